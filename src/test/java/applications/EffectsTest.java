/*
 * Drives image effects of the running application through its menus and property pages, and checks
 * the images they produce. open starts the application, picks an effect and stores its panel in
 * m_pPanel, which image, change and load then read, so each test calls open first. change and load
 * take the current image before they act. They return the next settled image through imageAfter,
 * which waits for an image object different from that one. Pixel checks go through rgb, which
 * drops the alpha byte. Small helpers count non-white pixels or allow the blending's rounding.
 */
package applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gui.AbstractImageEffectPanel;
import gui.IZoomPanelListener;
import gui.ZoomPanel;
import gui.transparency.LinearTransitionPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standard.LinearTransitionProperties;

public class EffectsTest extends GuiTest
{
	/**
	 * JUnit creates this folder before each test and deletes it afterwards. It holds the images
	 * written to disk so the load buttons can pick them.
	 */
	@Rule
	public TemporaryFolder m_pFolder = new TemporaryFolder();

	/**
	 * Set by open and read by every helper below, so it is null until open has run.
	 */
	private GuiApplication m_pApp;
	private AbstractImageEffectPanel m_pPanel;

	/** Opens the effect from the Image effects menu and returns its first settled image. */
	private BufferedImage open(String menu, String item) throws Exception
	{
		m_pApp = startApplication();
		clickMenu(m_pApp, "Image effects", menu, item);
		m_pPanel = m_pApp.m_pCurrentImageEffectPanel;
		// With a null panel, settledImage only waits for the image to stay the same object for
		// half a second, whatever its size.
		return settledImage(image(), null);
	}

	private Callable<BufferedImage> image()
	{
		// The method reference binds the panel held at the moment image() is called, so each call
		// takes the current panel.
		return m_pPanel::getEffectImage;
	}

	private JSpinner spinner(String page) throws Exception
	{
		return spinnerOn(m_pApp.m_pCurrentPropertiesPanel, page);
	}

	/** Sets the spinner of the page and returns the image that this gives. */
	private BufferedImage change(String page, Object value) throws Exception
	{
		// The before image is read on the event thread so that imageAfter compares against what
		// existed just before the change. If the new value gives no new image, waitFor fails after
		// 20 seconds.
		BufferedImage before = onEdt(image());
		setSpinner(spinner(page), value);
		return imageAfter(image(), before);
	}

	/** Loads the image through the panel's load button and returns the effect's image of it. */
	private BufferedImage load(int button, BufferedImage source) throws Exception
	{
		// The button index is in the file name, so loading into button 0 and then button 1 in one
		// test writes two files. TemporaryFolder.newFile throws if the name is already taken.
		File file = m_pFolder.newFile("image" + button + ".png");
		ImageIO.write(source, "png", file);
		BufferedImage before = onEdt(image());
		loadImage(m_pApp.m_pCurrentPropertiesPanel, button, file);
		return imageAfter(image(), before);
	}

	private static BufferedImage plain(int width, int height, Color color)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		return image;
	}

	private static int rgb(BufferedImage image, int x, int y)
	{
		// The mask keeps red, green and blue and drops alpha, so the result can be compared with
		// plain values such as 0xffffff.
		return image.getRGB(x, y) & 0xffffff;
	}

	/** Each channel may be off by one, which the blending's rounding gives. */
	private static void assertNear(int expected, int actual)
	{
		// Shifts 0, 8 and 16 check blue, green and red. For example, expected 0x3232ff passes with
		// actual 0x3331fe, since each channel is off by at most one.
		for (int shift = 0; shift < 24; shift += 8)
			assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 1);
	}

	private static int inkPixels(BufferedImage image)
	{
		// Counts every pixel that is not pure white, as the amount of drawing in the image.
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (rgb(image, x, y) != 0xffffff) count++;
		return count;
	}

	@Test
	public void starsDrawsTheSetSpikeCount() throws Exception
	{
		open("Drawing", "Stars");
		m_pPanel = m_pApp.m_pCurrentImageEffectPanel;
		// The value is a Double, because the spinner's number model holds doubles.
		BufferedImage image = change("Number of pikes", 7.0);

		assertSpikes(image, 7, 180);
	}

	@Test
	public void networkDrawsTheSetPointsAndConnections() throws Exception
	{
		open("Drawing", "Network");
		// with the smallest point size only the connections are drawn
		int defaultInk = inkPixels(change("Point size", 1.0));
		change("Number of points", 50.0);
		// With 50 points allowed at most three connections each, the drawing must use less than
		// half the ink of the default settings at point size 1. For example, 3000 default ink
		// pixels allow at most 1499.
		int ink = inkPixels(change("Maximum number of connections", 3.0));

		assertEquals(50, m_pPanel.getEffectParameters().getIntegerParameterValue("POINT_NUM"));
		assertTrue(ink + " of " + defaultInk, ink * 2 < defaultInk);
	}

	@Test
	public void brickTextureHasJointsAtTheBrickSize() throws Exception
	{
		open("Drawing", "Brick texture");
		change("Brick width", 40.0);
		// The two changes set the bricks to 40 by 16 pixels, and the returned image is the one
		// drawn after the second change.
		BufferedImage image = change("Brick height", 16.0);

		// a column inside a brick of every row, and a row inside the first row of bricks
		int x = 10, y = 8;
		for (int iy = 1; iy < image.getHeight(); iy++)
			if (rgb(image, x, iy) != rgb(image, x, iy - 1))
				assertTrue("edge at y " + iy, iy % 16 <= 1 || iy % 16 == 15);
		// Each row boundary must also show a change just above it. For row 1, y 15 is compared
		// with y 14.
		for (int row = 1; row < image.getHeight() / 16; row++)
			assertTrue(rgb(image, x, row * 16 - 1) != rgb(image, x, row * 16 - 2));
		// The same check runs along the row at y 8, with the brick width of 40 in place of 16.
		for (int ix = 1; ix < image.getWidth(); ix++)
			if (rgb(image, ix, y) != rgb(image, ix - 1, y))
				assertTrue("edge at x " + ix, ix % 40 <= 1 || ix % 40 == 39);
	}

	@Test
	public void grayscaleReductionLeavesTheSetNumberOfGreys() throws Exception
	{
		open("Color", "Grayscale reduction");
		// Each column x is filled with the grey of value x, so all 256 grey levels appear in the
		// source.
		BufferedImage source = new BufferedImage(256, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 256; x++)
			for (int y = 0; y < 64; y++)
				source.setRGB(x, y, new Color(x, x, x).getRGB());
		load(0, source);
		BufferedImage image = change("Number of grayscales", 4.0);

		Set<Integer> greys = new HashSet<Integer>();
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
			{
				Color c = new Color(image.getRGB(x, y));
				// Every pixel must stay grey, and exactly four distinct levels must remain.
				assertTrue(c.getRed() == c.getGreen() && c.getGreen() == c.getBlue());
				greys.add(c.getRed());
			}
		assertEquals(4, greys.size());
	}

	@Test
	public void colorTransitionReachesTheColourAtTheEdgeAndLengthZeroChangesNothing() throws Exception
	{
		open("Color", "Color transition");
		BufferedImage image = load(0, plain(100, 200, Color.WHITE));
		// The default length of 80 is checked before anything changes.
		assertEquals(80.0, spinner("Transition length").getValue());
		// After a click on the first checkbox of the Edges page, rows 0 and 199 both take the
		// colour while the middle row stays white.
		JCheckBox top = onPage(m_pApp.m_pCurrentPropertiesPanel, "Edges", JCheckBox.class);
		onEdt(() -> { top.doClick(0); return null; });
		image = imageAfter(image(), image);

		assertNear(0x3232ff, rgb(image, 50, 0));
		assertNear(0x3232ff, rgb(image, 50, 199));
		assertEquals(0xffffff, rgb(image, 50, 100));
		// Row 1 already differs from the full colour, so the colour is reached only at the edge
		// row itself.
		assertTrue(rgb(image, 50, 1) != 0x3232ff);

		// A length of 0 must leave every pixel of column 50 white again.
		image = change("Transition length", 0.0);
		for (int y = 0; y < 200; y++)
			assertEquals(0xffffff, rgb(image, 50, y));
	}

	@Test
	public void noiseGeneratorChangesAboutTheSetShareOfPixels() throws Exception
	{
		open("Color", "Noise generator");
		// Color.GRAY is 0x808080, the value that the noise count below compares against.
		BufferedImage image = load(0, plain(200, 200, Color.GRAY));

		// a file that is no image is reported and changes nothing
		File text = m_pFolder.newFile("notes.png");
		Files.writeString(text.toPath(), "no image");
		loadImage(m_pApp.m_pCurrentPropertiesPanel, 0, text);
		// closeMessageDialog waits until a dialog holding a JOptionPane is shown, reads its
		// message and disposes of the dialog.
		assertTrue(closeMessageDialog().startsWith("The image notes.png could not be loaded!"));
		// assertSame checks that the panel still holds the very same image object, so the failed
		// load produced no redraw.
		assertSame(image, onEdt(image()));

		image = change("Salt and pepper intensity in %", 20.0);

		int changed = 0;
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++)
				if (rgb(image, x, y) != 0x808080) changed++;
		// The check allows 0.17 to 0.23 of the 40000 pixels, that is 6800 to 9200 changed pixels.
		// Noise that happens to give exactly 0x808080 counts as unchanged.
		assertEquals(0.2, changed / 40000.0, 0.03);
	}

	@Test
	public void zoomChoiceReachesEveryListener() throws Exception
	{
		open("Drawing", "Brick texture");
		// The first ZoomPanel found anywhere inside the effect panel is used.
		ZoomPanel zoom = findAll(m_pPanel, ZoomPanel.class).get(0);
		List<Double> factors = new ArrayList<Double>();
		// The listener is added and the item selected in one event-thread task. The list is
		// checked right after, so the factor must arrive during setSelectedItem.
		onEdt(() -> {
			zoom.addPanelListener(new IZoomPanelListener() {
				public void setZoomFactor(double dFactor) { factors.add(dFactor); }
				public void setFitWidth() {}
				public void setFitHeight() {}
			});
			find(zoom, JComboBox.class, c -> true).setSelectedItem("50 %");
			return null;
		});
		assertEquals(List.of(0.5), factors);
	}

	@Test
	public void resizeGivesExactlyTheAskedSizeKeepingTheAspectRatio() throws Exception
	{
		open("Transformations", "Resize");
		load(0, plain(640, 480, Color.ORANGE));
		// A 640 by 480 image with a maximum side of 120 becomes 120 wide and 480 × 120 / 640 = 90
		// high.
		BufferedImage image = change("Maximum side", 120.0);

		assertEquals(120, image.getWidth());
		assertEquals(90, image.getHeight());
	}

	@Test
	public void imageTransitionBlendsAlongTheLineAndTheSliderEndsWork() throws Exception
	{
		open("Transparency", "Image transition");
		load(0, plain(400, 300, Color.RED));
		BufferedImage image = load(1, plain(400, 300, Color.BLUE));

		// The left edge shows the second image in pure blue, the right edge is nearly pure red,
		// and the middle column is close to half of each.
		assertEquals(0x0000ff, rgb(image, 0, 200));
		assertTrue(new Color(image.getRGB(399, 200)).getRed() > 250);
		Color middle = new Color(image.getRGB(200, 200));
		assertEquals(128, middle.getBlue(), 3);
		assertEquals(127, middle.getRed(), 3);

		JSlider fifty = onPage(m_pApp.m_pCurrentPropertiesPanel, "Transition coordinates", JSlider.class);
		// The loop moves the slider first to its minimum and then to its maximum, and waits for a
		// new image after each move. If a move gives no new image, the test times out.
		for (boolean start : new boolean[] {true, false})
		{
			BufferedImage before = onEdt(image());
			onEdt(() -> { fifty.setValue(start ? fifty.getMinimum() : fifty.getMaximum()); return null; });
			image = imageAfter(image(), before);
		}
		// After the slider ends at its maximum, the pixel at x 300 is more than half blue.
		assertTrue(new Color(image.getRGB(300, 200)).getBlue() > 128);

		// the transition panel shows the properties it is given
		List<JSpinner> shown = onEdt(() -> findAll(new LinearTransitionPanel(
			new LinearTransitionProperties(10, 20, 300, 40, 0.25)), JSpinner.class));
		// The spinners follow the constructor order, except that the fifth argument, 0.25, appears
		// third and as the percentage 25.0.
		assertEquals(List.of(10, 20, 25.0, 300, 40), shown.stream().map(JSpinner::getValue).collect(Collectors.toList()));
	}
}
