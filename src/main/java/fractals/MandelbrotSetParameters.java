/*
 * Default Mandelbrot parameters: a view from -2+1.5i to 1-1.5i, a square 3 units on each side,
 * with the iteration start value z set to zero.
 */
package fractals;

import java.util.Hashtable;

import util.math.ComplexNumber;

public class MandelbrotSetParameters extends FractalSetParameters{
	
	public MandelbrotSetParameters(){
		createParameters();
	}
	
	public void setDefaultMandelbrotSet(){
		super.setDefaultFractalSet();
	}

	@Override
	protected ComplexNumber getDefaultUpperLeftWindowCorner() {
		return new ComplexNumber(-2,1.5);
	}

	@Override
	protected ComplexNumber getDefaultLowerRightWindowCorner() {
		return new ComplexNumber(1,-1.5);
	}

	@Override
	protected Hashtable<String, ComplexNumber> getComplexNumberParameters() {
		Hashtable<String, ComplexNumber> pParams = new Hashtable<String, ComplexNumber>();
		// The Mandelbrot iteration starts every point at z = 0, and the pixel itself acts as c.
		pParams.put(PARAM_OBJECT_COMPLEX_NUMBER_Z, new ComplexNumber(0.0,0.0));
		return pParams;
	}
}
