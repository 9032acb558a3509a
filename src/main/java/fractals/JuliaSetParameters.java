package fractals;

import java.util.Hashtable;

import util.math.ComplexNumber;

public class JuliaSetParameters extends FractalSetParameters
{
	/********************************************************************
	 * constructoren
	 *******************************************************************/	

	/**
	 * Creates a new JuliaSet by parameters containing only default values.
	 */
	public JuliaSetParameters()
	{
		//create parameter classes and default values for filed objects
		createParameters();
	}

	/********************************************************************
	 * methoden - public
	 *******************************************************************/
	
	public void setDefaultJuliaSet()
	{
		//define new parameters to set the parameters to the required
		//position and size of the julia set
		setDefaultFractalSet();
	}
	
	/**
	 * Replaces the fixed c used for every pixel; the iterator notices the change on its next
	 * fetch.
	 */
	public void setCParameter(double pRealPart, double pImaginaryPart)
	{
		setObjectParameterValue(PARAM_OBJECT_COMPLEX_NUMBER_C, new ComplexNumber(pRealPart, pImaginaryPart));
	}

	public ComplexNumber getCParameter()
	{
		return (ComplexNumber) getObjectParameterValue(PARAM_OBJECT_COMPLEX_NUMBER_C);
	}

	
	/********************************************************************
	 * methoden - inherited
	 *******************************************************************/
	
	/**
	 * Returns the default value of the upper left window corner.
	 * 
	 * @return 
	 * 			The desired default value.
	 */
	@Override
	protected ComplexNumber getDefaultUpperLeftWindowCorner()
	{
		// A square window of 4 by 4 around the origin; setDefaultFractalSet() applies it and then
		// adjusts it to the image aspect ratio.
		return new ComplexNumber(-2d, 2d);
	}
	
	/**
	 * Returns the default value of the lower right window corner.
	 * 
	 * @return 
	 * 			The desired default value.
	 */
	@Override
	protected ComplexNumber getDefaultLowerRightWindowCorner()
	{
		return new ComplexNumber(2d, -2d);
	}
	
	/**
	 * @see fractals.FractalSetParameters#getComplexNumberParameters()
	 */
	@Override
	protected Hashtable<String, ComplexNumber> getComplexNumberParameters()
	{
		Hashtable<String, ComplexNumber> pClassComplexNumberParameters=new Hashtable<String, ComplexNumber>();
		
		// Only c is given, so z stays null and each pixel gives the start value; the default c is
		// 0.
		pClassComplexNumberParameters.put(PARAM_OBJECT_COMPLEX_NUMBER_C, new ComplexNumber(0,0));
		
		return pClassComplexNumberParameters;
	}

}
