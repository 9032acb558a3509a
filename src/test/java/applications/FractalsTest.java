/*
 * Drives the fractal effects of the running application with mouse events and spinners. It checks
 * pixel colours at chosen complex numbers and the window corners of the set parameters. colorAt
 * maps a complex number to a pixel through the corners. xStep gives the width of one pixel on the
 * real axis, and the tests use the same step on the imaginary axis, with the imaginary part
 * falling downwards. The tests cover zooming by drag and resetting by double click on the
 * Mandelbrot set, redrawing after a new C for the Julia set, and taking C from a click on the
 * Mandelbrot half of the select view.
 */
package applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import fractals.FractalSetParameters;
import fractals.JuliaSetParameters;

import gui.SizingPanel;
import gui.fractals.FractalSetPanel;
import gui.fractals.JuliaSetWithMandelbrotPanel;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JSpinner;

import org.junit.Test;

import util.math.ComplexNumber;

public class FractalsTest extends GuiTest
{
	/**
	 * Black, the colour of points that the images treat as inside the set.
	 */
	private static final int INSIDE = 0x000000;

	private static double xStep(FractalSetParameters params)
	{
		// For example, corners at -2 and 1 on an image 600 wide give 3 / 600 = 0.005 per pixel.
		return (params.getLowerRightWindowCorner().m_dReal - params.getUpperLeftWindowCorner().m_dReal) / params.getWidth();
	}

	@Test
	public void mandelbrotDrawsTheSetZoomsToTheDraggedRectangleAndResetsOnDoubleClick() throws Exception
	{
		GuiApplication app = startApplication();
		clickMenu(app, "Image effects", "Fractals", "Mandelbrot set");
		FractalSetPanel panel = (FractalSetPanel)app.m_pCurrentImageEffectPanel;
		FractalSetParameters params = panel.getFractalSetParameters();
		// With the panel given, the image must match the panel's size before it counts as settled.
		BufferedImage image = settledImage(panel::getEffectImage, panel);

		assertEquals(INSIDE, colorAt(image, params, 0, 0));
		assertNotEquals(INSIDE, colorAt(image, params, 0.9, 0));

		// The expected new upper-left corner is the point under the press at pixel (20, 30). Its
		// imaginary part is lowered by 30 steps, because y grows downwards.
		ComplexNumber expected = new ComplexNumber(params.getUpperLeftWindowCorner().m_dReal + 20 * xStep(params),
			params.getUpperLeftWindowCorner().m_dImaginary - 30 * xStep(params));
		// The new right edge is the real part under the release at pixel x 120.
		double expectedRight = params.getUpperLeftWindowCorner().m_dReal + 120 * xStep(params);
		// Mouse positions are relative to the panel, so the image's offset inside it is added to
		// reach a given image pixel.
		int xOff = panel.getImageXOffset(), yOff = panel.getImageYOffset();
		mouse(panel, MouseEvent.MOUSE_PRESSED, xOff + 20, yOff + 30, 1);
		// The first drag is an intermediate position. Only the release point, together with the
		// press, decides the new window.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, xOff + 70, yOff + 60, 1);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, xOff + 120, yOff + 60, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, xOff + 120, yOff + 60, 1);
		assertEquals(expected.m_dReal, params.getUpperLeftWindowCorner().m_dReal, 1e-9);
		assertEquals(expected.m_dImaginary, params.getUpperLeftWindowCorner().m_dImaginary, 1e-9);
		assertEquals(expectedRight, params.getLowerRightWindowCorner().m_dReal, 1e-9);
		// The test waits for the zoomed redraw before the next gesture, so that gesture acts on
		// the new image.
		imageAfter(panel::getEffectImage, image);

		// a drag straight down has no width and leaves the window as it is
		ComplexNumber upper = new ComplexNumber(params.getUpperLeftWindowCorner());
		mouse(panel, MouseEvent.MOUSE_PRESSED, xOff + 50, yOff + 20, 1);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, xOff + 50, yOff + 90, 1);
		mouse(panel, MouseEvent.MOUSE_RELEASED, xOff + 50, yOff + 90, 1);
		// A delta of 0 requires the corner to stay exactly the same.
		assertEquals(upper.m_dReal, params.getUpperLeftWindowCorner().m_dReal, 0);
		assertEquals(upper.m_dImaginary, params.getUpperLeftWindowCorner().m_dImaginary, 0);
		assertEquals(expectedRight, params.getLowerRightWindowCorner().m_dReal, 1e-9);

		// A click count of 2 is a double click, which must restore the default window: real -2 to
		// 1, with 1.5 as the top imaginary value.
		mouse(panel, MouseEvent.MOUSE_CLICKED, 50, 50, 2);
		assertEquals(-2.0, params.getUpperLeftWindowCorner().m_dReal, 1e-9);
		assertEquals(1.5, params.getUpperLeftWindowCorner().m_dImaginary, 1e-9);
		assertEquals(1.0, params.getLowerRightWindowCorner().m_dReal, 1e-9);
	}

	@Test
	public void juliaSetRedrawsWithTheCOfTheParameterPanel() throws Exception
	{
		GuiApplication app = startApplication();
		clickMenu(app, "Image effects", "Fractals", "Julia set");
		FractalSetPanel panel = (FractalSetPanel)app.m_pCurrentImageEffectPanel;
		FractalSetParameters params = panel.getFractalSetParameters();
		BufferedImage image = settledImage(panel::getEffectImage, panel);

		// The first spinner on the Parameter C page is the real part of C, as the assertion below
		// shows.
		JSpinner real = spinnerOn(app.m_pCurrentPropertiesPanel, "Parameter C");
		setSpinner(real, 1.0);
		image = imageAfter(panel::getEffectImage, image);
		// params is the panel's own Julia parameters object, so it shows the new C directly.
		assertEquals(1.0, ((JuliaSetParameters)params).getCParameter().m_dReal, 1e-9);
		// With C = 1 the origin escapes, so its pixel is not black.
		assertNotEquals(INSIDE, colorAt(image, params, 0, 0));

		// With C = 0 the filled set is the closed unit disc, so 0 and 0.9i are inside while 1.1i
		// and -1.1 are outside.
		setSpinner(real, 0.0);
		image = imageAfter(panel::getEffectImage, image);
		assertEquals(INSIDE, colorAt(image, params, 0, 0));
		assertEquals(INSIDE, colorAt(image, params, 0, 0.9));
		assertNotEquals(INSIDE, colorAt(image, params, 0, 1.1));
		assertNotEquals(INSIDE, colorAt(image, params, -1.1, 0));
	}

	@Test
	public void selectSetsCFromAClickOnTheMandelbrotHalfOnly() throws Exception
	{
		GuiApplication app = startApplication();
		clickMenu(app, "Image effects", "Fractals", "Julia set (Select)");
		JuliaSetWithMandelbrotPanel panel = (JuliaSetWithMandelbrotPanel)app.m_pCurrentImageEffectPanel;
		JuliaSetParameters julia = (JuliaSetParameters)panel.getJuliaSetParameters();
		FractalSetParameters mandelbrot = (FractalSetParameters)panel.getMandelbrotSetParameters();
		settledImage(panel::getEffectImage, panel);

		// A third of the Mandelbrot image's width and a quarter of its height give a point on that
		// image.
		int x = mandelbrot.getWidth() / 3, y = mandelbrot.getHeight() / 4;
		mouse(panel, MouseEvent.MOUSE_CLICKED, x, y, 1);
		ComplexNumber ul = mandelbrot.getUpperLeftWindowCorner();
		// C must be the complex number under the click, mapped the same way as the zoom corners.
		assertEquals(ul.m_dReal + x * xStep(mandelbrot), julia.getCParameter().m_dReal, 1e-9);
		assertEquals(ul.m_dImaginary - y * xStep(mandelbrot), julia.getCParameter().m_dImaginary, 1e-9);

		ComplexNumber before = new ComplexNumber(julia.getCParameter());
		// x equal to the Mandelbrot width is the first pixel past that image, so the click falls
		// on the other half and C must not change.
		mouse(panel, MouseEvent.MOUSE_CLICKED, mandelbrot.getWidth(), y, 1);
		assertEquals(before.m_dReal, julia.getCParameter().m_dReal, 0);
		assertEquals(before.m_dImaginary, julia.getCParameter().m_dImaginary, 0);

		// a fixed size smaller than the panel centres the image: a click is taken at its pixel
		onEdt(() -> {
			// The sizing panel is never shown. It is used only so its first two spinners send a
			// fixed width of 300 and height of 150 to the fractal panel.
			SizingPanel sizing = new SizingPanel();
			sizing.addPanelListener(panel);
			findAll(sizing, JSpinner.class).get(0).setValue(300);
			findAll(sizing, JSpinner.class).get(1).setValue(150);
			return null;
		});
		waitFor(panel::getEffectImage, i -> i.getWidth() == 300 && i.getHeight() == 150);
		// Once the image no longer matches the panel, a null panel is passed so that settling
		// checks only that the image stays the same.
		settledImage(panel::getEffectImage, null);
		int xOff = panel.getImageXOffset(), yOff = panel.getImageYOffset();
		assertTrue(xOff > 0 && yOff > 0);
		// With the offsets added, this is the pixel (50, 40) of the centred image, and C follows
		// from it as before.
		mouse(panel, MouseEvent.MOUSE_CLICKED, xOff + 50, yOff + 40, 1);
		ul = mandelbrot.getUpperLeftWindowCorner();
		assertEquals(ul.m_dReal + 50 * xStep(mandelbrot), julia.getCParameter().m_dReal, 1e-9);
		assertEquals(ul.m_dImaginary - 40 * xStep(mandelbrot), julia.getCParameter().m_dImaginary, 1e-9);
	}
}
