/*
 * Calls the command-line main with an effect name and a config file written to a temporary folder,
 * then reads the PNG files it produces. Stars writes output.png in the working directory.
 * FrameDifferencing writes files named from the configured base name and a frame number, in the
 * working directory unless a directory is configured. removeOutput deletes these working-directory
 * files after each test, so no test reads a file left by an earlier one. Config files hold one
 * "key = value" line per setting.
 */
package applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FXLibraryCmdTest
{
	@Rule
	public TemporaryFolder m_pFolder = new TemporaryFolder();

	/**
	 * A relative path, so it resolves against the working directory that the command writes into.
	 */
	private static final File OUTPUT = new File("output.png");

	@After
	public void removeOutput()
	{
		OUTPUT.delete();
		// Five input frames give four difference files, cmdtest1 to cmdtest4, and all of them are
		// removed.
		for (int i = 1; i <= 4; i++)
			new File("cmdtest" + i + ".png").delete();
	}

	private File config(String text) throws Exception
	{
		// newFile without a name creates a fresh, uniquely named empty file in the folder.
		File file = m_pFolder.newFile();
		Files.writeString(file.toPath(), text);
		return file;
	}

	private static Set<Integer> colors(BufferedImage image)
	{
		Set<Integer> result = new HashSet<Integer>();
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				result.add(image.getRGB(x, y) & 0xffffff);
		return result;
	}

	@Test
	public void starsWritesOutputOfTheConfiguredSizeAndColours() throws Exception
	{
		// The line colour is given by name and the background as red, green and blue values, and
		// both forms must reach the image.
		FXLibraryCmd.main(new String[] {"Stars", config("stars.width = 120\nstars.height = 80\nstars.spike_num = 5\n"
			+ "stars.line_color = red\nstars.background = 0,0,255\n").getPath()});

		BufferedImage image = ImageIO.read(OUTPUT);
		assertEquals(120, image.getWidth());
		assertEquals(80, image.getHeight());
		Set<Integer> colors = colors(image);
		assertTrue(colors.contains(0xff0000));
		assertTrue(colors.contains(0x0000ff));
	}

	@Test
	public void unparsableColourKeepsTheDefaultAndStillWrites() throws Exception
	{
		// 300 lies outside 0 to 255. The colour must stay at its default of black, and the command
		// must still write the image.
		FXLibraryCmd.main(new String[] {"Stars", config("stars.width = 50\nstars.height = 50\nstars.line_color = 300,0,0\n").getPath()});

		Set<Integer> colors = colors(ImageIO.read(OUTPUT));
		assertTrue(colors.contains(0x000000));
		assertFalse(colors.contains(0xff0000));
	}

	/** Writes five frames of a white square moving right on blue and returns the config text that reads them. */
	private String movingSquare() throws Exception
	{
		// For frame f the 8 by 8 square covers x 6f to 6f + 7 and y 10 to 17. For example, frame 1
		// covers x 6 to 13 and frame 2 covers x 12 to 19.
		for (int f = 1; f <= 5; f++)
		{
			BufferedImage frame = new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = frame.createGraphics();
			g.setColor(Color.BLUE);
			g.fillRect(0, 0, 60, 30);
			g.setColor(Color.WHITE);
			g.fillRect(f * 6, 10, 8, 8);
			ImageIO.write(frame, "png", new File(m_pFolder.getRoot(), "frame" + f + ".png"));
		}
		// The base name is the folder path followed by "frame", which with frames 1 to 5 and type
		// png names the files written above. The output base name has no directory part.
		return "video.filebasename = " + m_pFolder.getRoot() + File.separator + "frame\nvideo.firstframe = 1\n"
			+ "video.lastframe = 5\nvideo.filetype = png\nframedifferencing.threshold = 20\n"
			+ "framedifferencing.marking_color = 0,255,0\nrenderingoutput.filebasename = cmdtest\n";
	}

	@Test
	public void frameDifferencingMarksWhatMovedWithoutADirectoryInTheWorkingDirectory() throws Exception
	{
		FXLibraryCmd.main(new String[] {"FrameDifferencing", config(movingSquare()).getPath()});

		// With no directory configured, the output must not land at the file-system root, which a
		// separator put in front of the base name would give.
		assertFalse(new File(File.separator + "cmdtest1.png").exists());
		for (int i = 1; i <= 4; i++)
			assertTrue(new File("cmdtest" + i + ".png").exists());
		assertFalse(new File("cmdtest5.png").exists());
		// frame 2 holds the square at x 12..19, frame 1 at 6..13: both edges moved
		BufferedImage out = ImageIO.read(new File("cmdtest1.png"));
		// (7, 12) lies in the square only in frame 1, and (18, 12) only in frame 2, so both are
		// marked green. (40, 5) is never covered and stays blue.
		assertEquals(0x00ff00, out.getRGB(7, 12) & 0xffffff);
		assertEquals(0x00ff00, out.getRGB(18, 12) & 0xffffff);
		assertEquals(0x0000ff, out.getRGB(40, 5) & 0xffffff);
	}

	private BufferedImage lastHistory(boolean fade) throws Exception
	{
		// Each fade setting writes into its own subfolder, which createDirectories lets the
		// command create.
		File dir = new File(m_pFolder.getRoot(), fade ? "fade" : "plain");
		FXLibraryCmd.main(new String[] {"FrameDifferencing", config(movingSquare()
			+ "renderingoutput.directory = " + dir + "\nrenderingoutput.createDirectories = true\n"
			+ "framedifferencing.history.on = true\nframedifferencing.history.fade = " + fade + "\n"
			+ "framedifferencing.history.frame_num = 1\nframedifferencing.history.fading_frame_num = 2\n"
			+ "framedifferencing.show.history = true\nframedifferencing.show.result = false\n").getPath()});
		// cmdtest4 is the last of the four outputs, where the history has had the most frames to
		// build up.
		return ImageIO.read(new File(dir, "cmdtest4.png"));
	}

	@Test
	public void historyWithFadeDiffersFromHistoryWithout() throws Exception
	{
		BufferedImage plain = lastHistory(false);
		BufferedImage faded = lastHistory(true);

		// Without fade the history holds only black and white. With fade, at least one other
		// colour must appear.
		assertFalse(colors(plain).stream().anyMatch(c -> c != 0 && c != 0xffffff));
		assertTrue(colors(faded).stream().anyMatch(c -> c != 0 && c != 0xffffff));
	}

	@Test
	public void wrongArgumentsPrintUsageAndUnknownEffectPrintsTheValidOnes() throws Exception
	{
		// Both runs print to the redirected stream, and the finally block restores System.out even
		// if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text));
		try
		{
			// A single argument is the wrong count and must print the usage line.
			FXLibraryCmd.main(new String[] {"Stars"});
			// An unknown effect name must print the list of valid effects.
			FXLibraryCmd.main(new String[] {"Sparkles", config("").getPath()});
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(text.toString().contains("USAGE:   FXLibraryCmd <effectname> <configfile>"));
		assertTrue(text.toString().contains("Valid video effects:"));
		assertTrue(text.toString().contains("FrameDifferencing"));
		// Neither wrong call may write output.png.
		assertFalse(OUTPUT.exists());
	}
}
