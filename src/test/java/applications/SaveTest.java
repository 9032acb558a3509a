/*
 * Drives File > Save image end to end: each test starts the application, opens an effect through
 * the Image effects menu, then answers the dialogs that saving raises and checks the written file,
 * the stored image folder or the message shown. Written files land in a per-test temporary folder.
 * A last test checks the View menu toggle of the properties panel.
 */
package applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.AbstractImageEffectPanel;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SaveTest extends GuiTest
{
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so saved files
	 * never leak between tests.
	 */
	@Rule
	public TemporaryFolder m_pFolder = new TemporaryFolder();

	private static AbstractImageEffectPanel open(GuiApplication app, String... path) throws Exception
	{
		clickMenu(app, path);
		// Read right after the click, since opening an effect sets this field to the new panel.
		AbstractImageEffectPanel panel = app.m_pCurrentImageEffectPanel;
		settledImage(panel::getEffectImage, null);
		return panel;
	}

	/** Saves through File > Save image and the file chooser. */
	private File save(GuiApplication app, String name) throws Exception
	{
		File file = new File(m_pFolder.getRoot(), name);
		// The later variant is used because dialogs follow the click, and the next call must
		// answer them.
		clickMenuLater(app, "File", "Save image");
		approveFileChooser(file);
		// Polls until the save has written something; existence alone could be seen before any
		// bytes arrive.
		waitFor(() -> file.exists() && file.length() > 0, done -> done);
		return file;
	}

	/** Ticks the given save options in the options dialog and presses OK. */
	private static void chooseOptions(boolean... ticks) throws Exception
	{
		// The first check box serves only to locate its dialog window.
		JCheckBox first = waitForDialogWith(JCheckBox.class);
		onEdt(() -> {
			java.awt.Container dialog = SwingUtilities.getWindowAncestor(first);
			// Boxes are ticked in the order findAll returns them; fewer ticks leave the rest as
			// they were, more ticks than boxes make get(i) throw.
			for (int i = 0; i < ticks.length; i++)
				findAll(dialog, JCheckBox.class).get(i).setSelected(ticks[i]);
			// doClick(0) presses without a hold delay.
			find(dialog, JButton.class, b -> b.getText().equals("OK")).doClick(0);
			return null;
		});
	}

	@Test
	public void mandelbrotIsSavedAsPngOfThePanelSizeAndTheFolderIsKept() throws Exception
	{
		GuiApplication app = startApplication();
		AbstractImageEffectPanel panel = open(app, "Image effects", "Fractals", "Mandelbrot set");

		BufferedImage saved = ImageIO.read(save(app, "mandelbrot.png"));
		assertEquals(panel.getWidth(), saved.getWidth());
		assertEquals(panel.getHeight(), saved.getHeight());
		// Saving records the chosen file's folder as the image directory setting.
		assertEquals(m_pFolder.getRoot().getAbsolutePath(), SettingsDialog.getSettings().getProperty(Settings.PROP_KEY_STORE_IMAGE_DIR));

		// a file that can't be written is reported
		clickMenuLater(app, "File", "Save image");
		// The parent folder "missing" does not exist, so writing must fail and raise the error
		// message.
		approveFileChooser(new File(m_pFolder.getRoot(), "missing" + File.separator + "mandelbrot.png"));
		assertEquals("The image could not be saved!", closeMessageDialog());
	}

	@Test
	public void juliaSelectSavesBothHalvesOrShowsTheErrorWithNoneTicked() throws Exception
	{
		GuiApplication app = startApplication();
		AbstractImageEffectPanel panel = open(app, "Image effects", "Fractals", "Julia set (Select)");

		File file = new File(m_pFolder.getRoot(), "both.png");
		clickMenuLater(app, "File", "Save image");
		chooseOptions(true, true);
		approveFileChooser(file);
		waitFor(() -> file.length() > 0, done -> done);
		// The combined save is checked only by its width matching the effect image.
		assertEquals(panel.getEffectImage().getWidth(), ImageIO.read(file).getWidth());

		clickMenuLater(app, "File", "Save image");
		// Unticking both options must give an error instead of a file chooser.
		chooseOptions(false, false);
		assertEquals("Either the Julia set or the Mandelbrot set has to be selected!", closeMessageDialog());

		// closing the options window saves nothing
		clickMenuLater(app, "File", "Save image");
		JCheckBox option = waitForDialogWith(JCheckBox.class);
		onEdt(() -> {
			Window dialog = SwingUtilities.getWindowAncestor(option);
			// WINDOW_CLOSING acts like pressing the window's close button.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		// A fixed pause gives any file chooser time to appear before the check below.
		Thread.sleep(1000);
		// No showing dialog may hold a file chooser, which proves the save went no further.
		assertFalse(onEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof JDialog
			&& !findAll((JDialog)w, JFileChooser.class).isEmpty())));
	}

	@Test
	public void imageTransitionWithAlphaIsSavedAsJpg() throws Exception
	{
		GuiApplication app = startApplication();
		AbstractImageEffectPanel panel = open(app, "Image effects", "Transparency", "Image transition");
		// The effect image carries alpha, which the .jpg save must still turn into a readable
		// file.
		assertTrue(panel.getEffectImage().getColorModel().hasAlpha());

		BufferedImage saved = ImageIO.read(save(app, "transition.jpg"));
		assertEquals(panel.getEffectImage().getWidth(), saved.getWidth());
	}

	@Test
	public void saveWithoutEffectShowsTheError() throws Exception
	{
		GuiApplication app = startApplication();
		// No effect has been opened, so there is nothing to save.
		clickMenuLater(app, "File", "Save image");
		assertEquals("There is no image that can be saved!", closeMessageDialog());
	}

	@Test
	public void viewMenuHidesAndShowsThePropertiesPanel() throws Exception
	{
		GuiApplication app = startApplication();
		open(app, "Image effects", "Drawing", "Brick texture");
		assertTrue(onEdt(() -> app.m_pCurrentPropertiesPanel.isVisible()));

		// The same menu item hides the panel on the first click and shows it again on the second.
		clickMenu(app, "View", "Show properties frame");
		assertFalse(onEdt(() -> app.m_pCurrentPropertiesPanel.isVisible()));
		clickMenu(app, "View", "Show properties frame");
		assertTrue(onEdt(() -> app.m_pCurrentPropertiesPanel.isVisible()));
	}
}
