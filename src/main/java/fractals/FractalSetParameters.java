package fractals;

import java.util.Hashtable;
import java.util.Vector;

import standard.DoubleParameter;
import standard.EffectParameters;
import standard.IntegerParameter;
import standard.ObjectParameter;

import util.color.ColorGradient;
import util.math.ComplexNumber;

/**
 * Base parameter set for fractals; subclasses supply the default window and which of z and c are
 * fixed, and must call createParameters() from their constructor.
 */
public abstract class FractalSetParameters extends EffectParameters
{
	/********************************************************************
	 * constants
	 *******************************************************************/
	/**
	 * Integer parameter for the maximum number of iterations
	 * of one start value.
	 */
	public static final String PARAM_INT_ITERATION_DEPTH = "ITERATION_DEPTH";
	
	/**
	 * Constant for the protected Integer parameter WIDTH.
	 * 
	 * It describes the width of the image.
	 */
	private static final String PARAM_INT_WIDTH = "WIDTH";
	
	/**
	 * Constant for the protected Integer parameter HEIGHT.
	 * 
	 * It describes the height of the image.
	 */
	private static final String PARAM_INT_HEIGHT = "HEIGHT";
	
	/**
	 * Decisionlimit of the set: the iteration of a point stops
	 * when the length of z exceeds this value.
	 * <p>
	 * Permitted values are x = [0.01, 100]. Default value is x=2.
	 */
	public static final String PARAM_DOUBLE_DECISION_LIMIT = "DECISION_LIMIT";
	
	/**
	 * Protected object parameter for the upper left window corner.
	 * <p>
	 * The default value is (-2,1.5).
	 */
	private static final String PARAM_OBJECT_UPPER_LEFT_WINDOW_CORNER = "UPPER_LEFT_WINDOW_CORNER";

	/**
	 * Protected object parameter for the lower right window corner.
	 * <p>
	 * The default value is (1,-1.5).
	 */
	private static final String PARAM_OBJECT_LOWER_RIGHT_WINDOW_CORNER = "LOWER_RIGHT_WINDOW_CORNER";
	
	/**
	 * Contains the <code>ColorGradient</code> to describe the
	 * coloring of the resulting image of the fractal set.
	 */
	public static final String PARAM_OBJECT_COLOR_GRADIENT = "COLOR_GRADIENT";
	
	/**
	 * Contains the starting <code>ComplexNumber z</code> to apply to one
	 * single iteration step z=z^2+c.
	 * <p>
	 * The default value depends on the actual fractal set; if it is null,
	 * the value of each pixel is used.
	 */
	public static final String PARAM_OBJECT_COMPLEX_NUMBER_Z = "COMPLEX_NUMBER_Z";
	
	/**
	 * Contains the <code>ComplexNumber c</code> to apply to one
	 * single iteration step z=z^2+c.
	 * <p>
	 * The default value depends on the actual fractal set; if it is null,
	 * the value of each pixel is used.
	 */
	public static final String PARAM_OBJECT_COMPLEX_NUMBER_C = "COMPLEX_NUMBER_C";

	/********************************************************************
	 * methoden - private
	 *******************************************************************/
	
	/**
	 * creates all parameters for this class
	 */
	protected void createParameters ()
	{
		setIntegerParameters(createIntegerParameters());
		// Width, height and window corners are protected, so they change only through
		// setEffectSize and setWindowCorners, which keep the window matching the aspect ratio.
		setProtectedIntegerParameters(createProtectedIntegerParameters());
		
		setDoubleParameters(createDoubleParameters());
		
		setObjectParameters(createObjectParameters());
		setProtectedObjectParameters(createProtectedObjectParameters());
	}
	
	/**
	 * Returns the default value of the upper left window corner.
	 * 
	 * @return 
	 * 			The desired default value.
	 */
	protected abstract ComplexNumber getDefaultUpperLeftWindowCorner();
	
	/**
	 * Returns the default value of the lower right window corner.
	 * 
	 * @return 
	 * 			The desired default value.
	 */
	protected abstract ComplexNumber getDefaultLowerRightWindowCorner();
	
	/**
	 * Returns the complex number parameters and its default values.
	 * Allowed keys are PARAM_OBJECT_COMPLEX_NUMBER_Z and PARAM_OBJECT_COMPLEX_NUMBER_C.
	 * Only complex number keys in the string vector defined in createObjectParameters()
	 * will be used.
	 * 
	 * @return 
	 * 			The complex number parameters and its default values in a hashtable.
	 */
	protected abstract Hashtable<String, ComplexNumber> getComplexNumberParameters();
	
	/************************************************
	 * hashtable creation
	 ***********************************************/
	
	/**
	 * Creates its own Integer parameter hashtable.
	 * 
	 * @return
	 * 		a new hashtable with the integer parameters.
	 */
	private Hashtable<String, IntegerParameter> createIntegerParameters()
	{	
		Hashtable<String, IntegerParameter> pIntParams = new Hashtable<String, IntegerParameter>();
		
		pIntParams.put
		(
			PARAM_INT_ITERATION_DEPTH, 
			new IntegerParameter(100,5,50000)
		);
		
		return pIntParams;
	}
	
	/**
	 * Creates its own protected Integer parameter hashtable.
	 * 
	 * @return
	 * 		a new hashtable with the protected integer parameters.
	 */
	private Hashtable<String, IntegerParameter> createProtectedIntegerParameters()
	{
		Hashtable<String, IntegerParameter> pIntParams = new Hashtable<String, IntegerParameter>();
		
		pIntParams.put(PARAM_INT_WIDTH, new IntegerParameter(400,2,50000));
		pIntParams.put(PARAM_INT_HEIGHT, new IntegerParameter(400,2,50000));
		
		return pIntParams;
	}
	
	/**
	 * Creates its own double parameter hashtable.
	 * 
	 * @return
	 * 		a new hashtable with the double parameters.
	 */
	private Hashtable<String, DoubleParameter> createDoubleParameters()
	{
		Hashtable<String, DoubleParameter> pDblParams = new Hashtable<String, DoubleParameter>();
		
		pDblParams.put
		(
			PARAM_DOUBLE_DECISION_LIMIT, 
			new DoubleParameter(2.0,0.01,100.0)
		);
		
		return pDblParams;
	}
	
	/**
	 * Creates its own object parameter hashtable.
	 * 
	 * @return
	 * 		a new hashtable with the object parameters.
	 */
	private Hashtable<String, ObjectParameter> createObjectParameters()
	{
		Hashtable<String, ObjectParameter> pObjParams = new Hashtable<String, ObjectParameter>();
		
		pObjParams.put(PARAM_OBJECT_COLOR_GRADIENT, new ObjectParameter(new ColorGradient()));
		
		// Must be called during construction: this depends on the subclass override, so it runs
		// before the subclass's own fields are initialised.
		Hashtable<String, ComplexNumber> pParameters = getComplexNumberParameters();
		
		//If you modify the vector content, don't foregt to apply this modifications to the getComplexNumberParameters in 
		//this class.
		Vector<String> pClassComplexNumberParameters = new Vector<String>();
		pClassComplexNumberParameters.add(PARAM_OBJECT_COMPLEX_NUMBER_Z);
		pClassComplexNumberParameters.add(PARAM_OBJECT_COMPLEX_NUMBER_C);
		
		String sNextExpectedParameter = null;
		// Both Z and C are always registered; a key the subclass does not supply gets a null
		// value, which tells the iterator to use the value of each pixel for that number.
		for(int iNext=0; iNext<pClassComplexNumberParameters.size(); iNext++)
		{
			sNextExpectedParameter = pClassComplexNumberParameters.get(iNext);
			if(pParameters.containsKey(sNextExpectedParameter)==true)
			{
				pObjParams.put(sNextExpectedParameter, new ObjectParameter(pParameters.get(sNextExpectedParameter)));
			}
			else
			{
				pObjParams.put(sNextExpectedParameter, new ObjectParameter(null));
			}
		}
		
		return pObjParams;
	}
	
	/**
	 * Creates its own protected object parameter hashtable.
	 * 
	 * @return
	 * 		a new hashtable with the window corners.
	 */
	private Hashtable<String, ObjectParameter> createProtectedObjectParameters()
	{
		Hashtable<String, ObjectParameter> pObjParams = new Hashtable<String, ObjectParameter>();
		
		// These corners are only an initial window; the subclass defaults are used by
		// setDefaultFractalSet(), and no aspect correction is applied at construction.
		pObjParams.put
		(
			PARAM_OBJECT_UPPER_LEFT_WINDOW_CORNER, 
			new ObjectParameter(new ComplexNumber(-2d,1.5))
		);
		
		pObjParams.put
		(
			PARAM_OBJECT_LOWER_RIGHT_WINDOW_CORNER, 
			new ObjectParameter(new ComplexNumber(1d,-1.5))
		);
		
		return pObjParams;
	}

	/********************************************************************
	 * methoden - public
	 *******************************************************************/
	
	/**
	 * shifts the fractal down.
	 * @param pShiftingFactor
	 * 		distance to shift in the complex plane.
	 */
	public void moveDown(double pShiftingFactor)
	{
		moveWorker(0d, -1d*pShiftingFactor);
	}
	
	/**
	 * shifts the fractal up.
	 * @param pShiftingFactor
	 * 		distance to shift in the complex plane.
	 */
	public void moveUp(double pShiftingFactor)
	{
		moveWorker(0d, pShiftingFactor);
	}
	
	/**
	 * shifts the fractal left.
	 * @param pShiftingFactor
	 * 		distance to shift in the complex plane.
	 */
	public void moveLeft(double pShiftingFactor)
	{
		moveWorker(-1d*pShiftingFactor, 0d);
	}
	
	/**
	 * shifts the fractal right.
	 * @param pShiftingFactor
	 * 		distance to shift in the complex plane.
	 */
	public void moveRight(double pShiftingFactor)
	{
		moveWorker(pShiftingFactor, 0d);
	}
	
	/**
	 * Sets the size of the new window of the fractal set.
	 * 
	 * @param pUpperLeftRe
	 * 		real part of the upper left corner.
	 * @param pUpperLeftIm
	 * 		imaginary part of the upper left corner.
	 * @param pLowerRightRe
	 * 		real part of the lower right corner.
	 * @param pLowerRightIm
	 * 		imaginary part of the lower right corner.
	 */
	public void setWindowCorners(double pUpperLeftRe, double pUpperLeftIm, double pLowerRightRe, double pLowerRightIm)
	{
		setWindowCorners(new ComplexNumber(pUpperLeftRe,pUpperLeftIm), new ComplexNumber(pLowerRightRe,pLowerRightIm));
	}

	/**
	 * Sets the size of the new window of the fractal set.
	 * 
	 * @param pUpperLeft
	 * 		is the upper left complex corner to the window in the fractal set.
	 * @param pLowerRight
	 * 		is the lower right complex corner to the window in the fractal set.
	 */
	public void setWindowCorners(ComplexNumber pUpperLeft, ComplexNumber pLowerRight)
	{
		boolean bUpperNewer = false;
		if(pUpperLeft != null)
		{
			// The upper corner counts as newer only when it really changed; recalculateCorner then
			// keeps it and moves the lower corner, otherwise the lower corner is kept.
			if(pUpperLeft.equals(getUpperLeftWindowCorner()) == false)
			{
				setProtectedObjectParameterValue(PARAM_OBJECT_UPPER_LEFT_WINDOW_CORNER, pUpperLeft);
				bUpperNewer = true;
			}
		}
		if(pLowerRight != null)
		{
			// The lower corner is stored even when it is unchanged, but it may be overwritten
			// again by recalculateCorner.
			setProtectedObjectParameterValue(PARAM_OBJECT_LOWER_RIGHT_WINDOW_CORNER, pLowerRight);
		}
		recalculateCorner(bUpperNewer);
	}

	/**
	 * Set the new size for the image to be created by this
	 * EffectParameters. The lower right window corner is modified
	 * to keep the relation between height and width.
	 * 
	 * @param pWidthPixelPerArea
	 * 		width in pixel of the image.
	 * @param pHeightPixelPerArea
	 * 		height in pixel of the image.
	 */
	public void setEffectSize(int pWidthPixelPerArea, int pHeightPixelPerArea)
	{
		setProtectedIntegerParameterValue(PARAM_INT_WIDTH, pWidthPixelPerArea);
		setProtectedIntegerParameterValue(PARAM_INT_HEIGHT, pHeightPixelPerArea);
		
		// The upper left corner is kept and the lower imaginary part is moved to match the new
		// pixel ratio.
		recalculateCorner(true);
	}

	/**
	 * sets the default fractal set for this fractal set parameters.
	 */
	public void setDefaultFractalSet()
	{
		setProtectedObjectParameterValue(PARAM_OBJECT_UPPER_LEFT_WINDOW_CORNER, getDefaultUpperLeftWindowCorner());
		setProtectedObjectParameterValue(PARAM_OBJECT_LOWER_RIGHT_WINDOW_CORNER, getDefaultLowerRightWindowCorner());
		recalculateCorner(true);
	}

	/**
	 * Receive the complex number in the upper left window corner.
	 * @return
	 * 		Upper left complex number.
	 */
	public ComplexNumber getUpperLeftWindowCorner ()
	{
		return (ComplexNumber) getProtectedObjectParameterValue(PARAM_OBJECT_UPPER_LEFT_WINDOW_CORNER);
	}

	/**
	 * Receive the complex number in the lower right window corner.
	 * @return
	 * 		Lower right complex number.
	 */
	public ComplexNumber getLowerRightWindowCorner ()
	{
		return (ComplexNumber) getProtectedObjectParameterValue(PARAM_OBJECT_LOWER_RIGHT_WINDOW_CORNER);
	}

	/**
	 * Receive the width of the image to be created by this
	 * EffectParameters in pixel.
	 * @return
	 * 		width in pixel of the image.
	 */
	public int getWidth()
	{
		return getProtectedIntegerParameterValue(PARAM_INT_WIDTH);
	}

	/**
	 * Receive the height of the image to be created by this
	 * EffectParameters in pixel.
	 * @return
	 * 		height in pixel of the image.
	 */
	public int getHeight()
	{
		return getProtectedIntegerParameterValue(PARAM_INT_HEIGHT);
	}
	
	/********************************************************************
	 * methoden - intern
	 *******************************************************************/
	
	/**
	 * Adjusts one window corner so that the window keeps the aspect
	 * ratio of the image.
	 * 
	 * @param bUseNewUpper
	 * 		true to keep the upper left corner and move the lower right one,
	 * 		false to keep the lower right corner and move the upper left one.
	 */
	private void recalculateCorner(boolean bUseNewUpper)
	{
		// Derives the imaginary extent from the real extent. For example, a 400x200 image with
		// real parts -2..1 gives ratio 0.5 and an extent of 1.5, so a kept upper imaginary of 1.5
		// gives a lower imaginary of 0.
		double dAspectRatio = (double)getHeight()/(double)getWidth();

		ComplexNumber pUpperLeft = getUpperLeftWindowCorner();
		ComplexNumber pLowerRight = getLowerRightWindowCorner();

		// The real parts of both corners are never changed here; only the imaginary part of one
		// corner is.
		double dWidth = (pLowerRight.m_dReal-pUpperLeft.m_dReal)*dAspectRatio;
		if(bUseNewUpper == true)
		{
			setProtectedObjectParameterValue
			(
				PARAM_OBJECT_LOWER_RIGHT_WINDOW_CORNER, 
				new ComplexNumber(pLowerRight.m_dReal, pUpperLeft.m_dImaginary-dWidth)
			);
		}
		else
		{
			setProtectedObjectParameterValue
			(
				PARAM_OBJECT_UPPER_LEFT_WINDOW_CORNER, 
				new ComplexNumber(pUpperLeft.m_dReal, pLowerRight.m_dImaginary+dWidth)
			);
		}
	}
	
	/**
	 * shifts the fractal.
	 * @param dShiftX
	 * 		shift along the real axis.
	 * @param dShiftY
	 * 		shift along the imaginary axis.
	 */
	private void moveWorker(double dShiftX, double dShiftY)
	{
		// These may be the stored instances, so addToThis may change the stored corners in place;
		// the equals check in setWindowCorners can then find no change and keep the lower corner
		// instead.
		ComplexNumber pNewUpper = getUpperLeftWindowCorner();
		ComplexNumber pNewLower = getLowerRightWindowCorner();

		ComplexNumber pShift = new ComplexNumber(dShiftX, dShiftY);
		
		pNewUpper.addToThis(pShift);
		pNewLower.addToThis(pShift);
		setWindowCorners(pNewUpper, pNewLower);
	}

}
