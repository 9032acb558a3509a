/*
 * Runs two applets inside a host built by the test and checks what they draw and report. run gives
 * each applet a stub that reads its parameters from a map, and a context proxy that records every
 * status line in m_pStatus. It then initialises, starts and shows the applet in a frame on the
 * event thread. The tests move a control or drag on a panel, then read back the redrawn image, the
 * recorded status or the label texts with the waiting and colour helpers of GuiTest.
 */
package applets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import applications.GuiTest;

import fractals.FractalSetParameters;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The applet API is marked for removal in recent JDKs, and this annotation silences the warnings
 * that the use of JApplet, AppletStub and AppletContext would give.
 */
@SuppressWarnings("removal")
public class AppletsTest extends GuiTest
{
	/**
	 * Holds the last text the applet passed to showStatus. It is null until the applet reports
	 * one, and each later call overwrites it.
	 */
	private String m_pStatus;

	/** Plays the host: parameters from the map, the status line kept in m_pStatus. */
	private <T extends JApplet> T run(T applet, Map<String, String> parameters) throws Exception
	{
		// The proxy answers every AppletContext method with null. showStatus is the only call with
		// an effect: it stores its first argument.
		AppletContext context = (AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletContext.class}, (proxy, method, args) -> {
				if (method.getName().equals("showStatus")) m_pStatus = (String)args[0];
				return null;
			});
		// The stub always reports the applet as active and gives null document and code bases.
		// getParameter returns Map.get of the name, so any parameter missing from the map is null.
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return parameters.get(name); }
			public AppletContext getAppletContext() { return context; }
			public void appletResize(int width, int height) {}
		});
		// init has to run before start, and both run on the event thread before the frame adds and
		// shows the applet at 600 by 700.
		return onEdt(() -> {
			applet.init();
			applet.start();
			JFrame frame = new JFrame();
			frame.add(applet);
			frame.setSize(600, 700);
			frame.setVisible(true);
			return applet;
		});
	}

	@Test
	public void starsAppletRedrawsWithThePikesOfTheSlider() throws Exception
	{
		StarsApplet applet = run(new StarsApplet(), Map.of());
		// The status must already have been set during init or start, before any control is
		// touched.
		assertEquals("started!!! ", m_pStatus);

		// The canvas is read right after this returns, with no waiting, so the redraw has to
		// happen inside the slider's change handling on the event thread.
		onEdt(() -> { applet.m_pPikeNumSlider.setValue(7); return null; });
		// assertSpikes looks for dark pixels at 0.9 × 180 = 162 pixels from the centre along each
		// of the 7 spike angles, and for white pixels halfway between them.
		assertSpikes((BufferedImage)((ImageIcon)applet.m_pCanvas.getIcon()).getImage(), 7, 180);
		assertTrue(m_pStatus, m_pStatus.startsWith("Number of pikes: 7 - Number of lines: 10"));
	}

	@Test
	public void starsAppletSpeaksGermanWhenAsked() throws Exception
	{
		StarsApplet applet = run(new StarsApplet(), Map.of("language", "german"));

		// findAll walks the content pane recursively, so labels nested in inner panels are found
		// too.
		List<JLabel> labels = findAll(applet.getContentPane(), JLabel.class);
		assertTrue(labels.stream().anyMatch(l -> "Anzahl der Spitzen:".equals(l.getText())));
		assertTrue(labels.stream().anyMatch(l -> "Linienfarbe:".equals(l.getText())));
	}

	@Test
	public void mandelbrotAppletDrawsTheSetAndRedrawsWithANewGradient() throws Exception
	{
		MandelbrotApplet applet = run(new MandelbrotApplet(), Map.of());
		// This is the panel's own parameters object, and colorAt reads its current window corners
		// each time it is called.
		FractalSetParameters params = applet.m_pMandelbrotSetPanel.getFractalSetParameters();
		// settledImage returns only when the image matches the panel in height and in half its
		// width, and has stayed the same object for half a second.
		BufferedImage image = settledImage(applet.m_pMandelbrotSetPanel::getEffectImage, applet.m_pMandelbrotSetPanel);
		// 0 is black, the colour at the origin, which lies inside the set. The point 0.9 on the
		// real axis lies outside the set and gets a gradient colour.
		assertEquals(0, colorAt(image, params, 0, 0));
		int outside = colorAt(image, params, 0.9, 0);
		assertNotEquals(0, outside);

		// drag the second colour point of the gradient to its right end
		int x = (int)(applet.m_pColorGradientPanel.getWidth() * 0.0784313725490196);
		mouse(applet.m_pColorGradientPanel, MouseEvent.MOUSE_PRESSED, x, 5, 1);
		mouse(applet.m_pColorGradientPanel, MouseEvent.MOUSE_DRAGGED, applet.m_pColorGradientPanel.getWidth() - 1, 5, 1);
		mouse(applet.m_pColorGradientPanel, MouseEvent.MOUSE_RELEASED, applet.m_pColorGradientPanel.getWidth() - 1, 5, 1);
		// imageAfter waits for a new image object before it waits for that image to settle.
		image = imageAfter(applet.m_pMandelbrotSetPanel::getEffectImage, image);

		assertEquals(0, colorAt(image, params, 0, 0));
		// Only the low byte, the blue channel, is compared: after the drag the outside point must
		// be less blue than before. The old colour is shown in hex if this fails.
		assertTrue(Integer.toHexString(outside), (colorAt(image, params, 0.9, 0) & 0xff) < (outside & 0xff));
	}
}
