package fractals;

/**
 * Julia set effect; c is fixed and z starts at each pixel value.
 */
public class JuliaSet extends FractalSetEffect
{
	/********************************************************************
	 * constructoren
	 *******************************************************************/
	
	/**
	 * Creates a new Julia Set image effect from a parameter class containing
	 * only default values. Same as JuliaSet(new JuliaSetParameters()).
	 */
	public JuliaSet()
	{	
		// Gives the same result as passing null to the other constructor.
		this(new JuliaSetParameters());
	}
	
	/**
	 * Creates a new Julia Set image by using a parameter class.
	 * If the parameter class is null default values
	 * will be used. Else the parameters can be modified
	 * by the user.
	 */
	public JuliaSet(JuliaSetParameters pJuliaSetParameters)
	{
		super();
		if(pJuliaSetParameters == null)
		{	
			pJuliaSetParameters = new JuliaSetParameters();
		}
		setFractalSetParameters(pJuliaSetParameters);
	}
}
