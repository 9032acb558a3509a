package applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fractals.FractalSetParameters;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import util.math.ComplexNumber;

/**
 * Base of the tests that drive the GUI under Xvfb: keeps props/settings.properties as it was and
 * closes every window after each test.
 */
public abstract class GuiTest
{
	/**
	 * The settings file shared with the application, rewritten after every test.
	 */
	private static final Path SETTINGS = Paths.get(SettingsDialog.SETTINGS_PROPERTY_FILE);
	private byte[] m_pSettingsBackup;

	@Before
	public void backupSettings() throws Exception
	{
		// The file must exist; readAllBytes throws otherwise and the test does not run.
		m_pSettingsBackup = Files.readAllBytes(SETTINGS);
	}

	@After
	public void restoreSettings() throws Exception
	{
		// Every window, dialogs included, is disposed on the event thread before the file is
		// written back.
		onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
		Files.write(SETTINGS, m_pSettingsBackup);
	}

	/** Builds and shows the application as its main does. */
	protected static GuiApplication startApplication() throws Exception
	{
		return onEdt(() -> {
			GuiApplication app = new GuiApplication();
			app.setVisible(true);
			return app;
		});
	}

	protected static <T> T onEdt(Callable<T> call) throws Exception
	{
		// invokeAndWait throws when called from the event thread, so such calls run directly.
		if (SwingUtilities.isEventDispatchThread()) return call.call();
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		// An Exception comes back to the caller as is; an Error reaches it wrapped by
		// invokeAndWait.
		SwingUtilities.invokeAndWait(() -> {
			try { result.set(call.call()); } catch (Exception e) { error.set(e); }
		});
		if (error.get() != null) throw error.get();
		return result.get();
	}

	/** Clicks the menu item reached through the given labels, e.g. "Image effects", "Fractals", "Julia set". */
	protected static void clickMenu(GuiApplication app, String... path) throws Exception
	{
		onEdt(() -> {
			// Each label is looked up among the items of the menu found before; with duplicate
			// labels the last one wins.
			Component[] items = app.getJMenuBar().getComponents();
			JMenuItem current = null;
			for (String label : path)
			{
				current = null;
				for (Component c : items)
					if (c instanceof JMenuItem && label.equals(((JMenuItem)c).getText())) current = (JMenuItem)c;
				if (current == null) throw new AssertionError("No menu item " + label);
				if (current instanceof JMenu) items = ((JMenu)current).getMenuComponents();
			}
			// doClick(0) fires the item without a hold delay.
			current.doClick(0);
			return null;
		});
	}

	/** Clicks the menu item without waiting, for an item that opens a modal dialog. */
	protected static void clickMenuLater(GuiApplication app, String... path)
	{
		// invokeLater, so the caller is not blocked by the modal dialog; a failure is thrown on
		// the event thread, not the caller's.
		SwingUtilities.invokeLater(() -> {
			try { clickMenu(app, path); } catch (Exception e) { throw new RuntimeException(e); }
		});
	}

	/** The labels of the menus on the menu bar. */
	protected static List<String> menuTexts(GuiApplication app) throws Exception
	{
		return onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (int i = 0; i < app.getJMenuBar().getMenuCount(); i++)
				texts.add(app.getJMenuBar().getMenu(i).getText());
			return texts;
		});
	}

	/**
	 * Depth first, parents before children; the root itself is not included.
	 */
	protected static <T extends Component> List<T> findAll(Container root, Class<T> type)
	{
		List<T> result = new ArrayList<T>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c)) result.add(type.cast(c));
			if (c instanceof Container) result.addAll(findAll((Container)c, type));
		}
		return result;
	}

	protected static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match)
	{
		for (T c : findAll(root, type))
			if (match.test(c)) return c;
		throw new AssertionError("No " + type.getSimpleName() + " found");
	}

	/** Polls the call until its result passes the check, for at most 20 seconds. */
	protected static <T> T waitFor(Callable<T> call, Predicate<T> check) throws Exception
	{
		// Polls every 50 ms for up to 20 s; a null result counts as not ready.
		long end = System.currentTimeMillis() + 20000;
		T value = null;
		while (System.currentTimeMillis() < end)
		{
			value = onEdt(call);
			if (value != null && check.test(value)) return value;
			Thread.sleep(50);
		}
		throw new AssertionError("Timed out, last value " + value);
	}

	/**
	 * Waits until the image that the call returns has the size of the panel (when given) and has not
	 * changed for half a second, and returns it.
	 */
	protected static BufferedImage settledImage(Callable<BufferedImage> image, Component panel) throws Exception
	{
		BufferedImage last = null;
		// Each check may wait up to 20 s, within an overall 30 s.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end)
		{
			// Widths are halved by integer division, so 400 and 401 match; heights must be equal.
			BufferedImage current = waitFor(image, i -> panel == null
				|| (i.getWidth() / 2 == panel.getWidth() / 2 && i.getHeight() == panel.getHeight()));
			// The same object half a second apart means no new image was set. Identity, not
			// pixels, is compared.
			if (current == last) return current;
			last = current;
			Thread.sleep(500);
		}
		throw new AssertionError("The image did not settle");
	}

	/** Waits for an image other than the one before and returns it once it has settled. */
	protected static BufferedImage imageAfter(Callable<BufferedImage> image, BufferedImage before) throws Exception
	{
		// Identity: an equal but new image counts as changed.
		waitFor(image, i -> i != before);
		return settledImage(image, null);
	}

	/** Shows the page of the properties panel and returns the first component of the type on it. */
	protected static <T extends Component> T onPage(Container properties, String page, Class<T> type) throws Exception
	{
		return onEdt(() -> {
			// The first combo box of the properties panel picks the page.
			find(properties, JComboBox.class, c -> true).setSelectedItem(page);
			return findAll(properties, type).get(0);
		});
	}

	protected static JSpinner spinnerOn(Container properties, String page) throws Exception
	{
		return onPage(properties, page, JSpinner.class);
	}

	/** Types the value into the spinner, as a user does. */
	protected static void setSpinner(JSpinner spinner, Object value) throws Exception
	{
		// setValue fires the spinner's change listeners as a typed value does.
		onEdt(() -> { spinner.setValue(value); return null; });
	}

	/** Presses the given "Load new image" button of the panel and picks the file in the chooser. */
	protected static void loadImage(Container panel, int button, File file) throws Exception
	{
		JButton load = onEdt(() -> {
			List<JButton> buttons = new ArrayList<JButton>();
			for (JButton b : findAll(panel, JButton.class))
				if (b.getText().equals("Load new image")) buttons.add(b);
			return buttons.get(button);
		});
		// Clicked later, since the click opens a modal chooser that would block onEdt.
		SwingUtilities.invokeLater(() -> load.doClick(0));
		approveFileChooser(file);
	}

	/** Checks that a star of black lines on white, centred in the image, has the given spikes. */
	protected static void assertSpikes(BufferedImage image, int spikes, int length)
	{
		int cx = image.getWidth() / 2, cy = image.getHeight() / 2;
		// Samples at 0.9 of the length: for length 180, r = 162.
		double r = length * 0.9;
		for (int k = 0; k < spikes; k++)
		{
			double spike = 2 * Math.PI * k / spikes, between = spike + Math.PI / spikes;
			int x = (int)Math.round(cx + r * Math.cos(spike)), y = (int)Math.round(cy + r * Math.sin(spike));
			int darkest = 255;
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					darkest = Math.min(darkest, image.getRGB(x + dx, y + dy) & 0xff);
			assertTrue("spike " + k, darkest < 128);
			// Halfway between two spikes must be white, e.g. π/7 past each spike for seven.
			assertEquals(0xffffff, image.getRGB((int)(cx + r * Math.cos(between)), (int)(cy + r * Math.sin(between))) & 0xffffff);
		}
	}

	/** The colour of the fractal image at the complex number, found from the window corners. */
	protected static int colorAt(BufferedImage image, FractalSetParameters params, double re, double im)
	{
		ComplexNumber ul = params.getUpperLeftWindowCorner(), lr = params.getLowerRightWindowCorner();
		// Linear map from the window to pixels: for real -2 to 1 over 600 pixels, re 0 gives x
		// 400.
		int x = (int)((re - ul.m_dReal) / (lr.m_dReal - ul.m_dReal) * params.getWidth());
		// The imaginary range is negative downwards, so y grows as im falls.
		int y = (int)((im - ul.m_dImaginary) / (lr.m_dImaginary - ul.m_dImaginary) * params.getHeight());
		return image.getRGB(x, y) & 0xffffff;
	}

	/** Sends a mouse event of the given kind to the component, as a user's mouse does. */
	protected static void mouse(Component target, int id, int x, int y, int clicks) throws Exception
	{
		onEdt(() -> {
			// Left button, no modifiers, sent straight to the component's listeners.
			target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, x, y, clicks, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	/** Waits for a shown modal dialog that holds the given component type. */
	protected static <T extends Component> T waitForDialogWith(Class<T> type) throws Exception
	{
		// The first showing dialog that holds the type; null keeps waitFor polling.
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !findAll((JDialog)w, type).isEmpty())
					return findAll((JDialog)w, type).get(0);
			return null;
		}, c -> true);
	}

	/** Approves the file chooser that the program has opened with the given file. */
	protected static void approveFileChooser(File file) throws Exception
	{
		JFileChooser chooser = waitForDialogWith(JFileChooser.class);
		onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
	}

	/** Reads and closes the message dialog that the program has opened. */
	protected static String closeMessageDialog() throws Exception
	{
		JOptionPane pane = waitForDialogWith(JOptionPane.class);
		return onEdt(() -> {
			String message = String.valueOf(pane.getMessage());
			// Disposing the dialog's window ends its modal loop.
			SwingUtilities.getWindowAncestor(pane).dispose();
			return message;
		});
	}
}
