/*
 * A Mandelbrot fractal effect that always has parameters, replacing null with defaults.
 */
package fractals;

public class MandelbrotSet extends FractalSetEffect{

	public MandelbrotSet(){
		this(new MandelbrotSetParameters());
	}
	
	public MandelbrotSet(MandelbrotSetParameters pParams){
		if(pParams == null)
			pParams = new MandelbrotSetParameters();
		super.setFractalSetParameters(pParams);
	}
}
