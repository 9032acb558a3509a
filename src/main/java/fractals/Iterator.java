package fractals;

import java.awt.Point;

import standard.ImageEffect;

import util.math.ComplexNumber;

/**
 * Generates an Raster from a set of puffered parameters and keeps track
 * whether a change requires an reevaluation of the raster's
 * contained values.
 * 
 * <p>
 * It has all responsibilties connected with the generation or the
 * modification of a Fractalset image.
 * <p>
 * If no parameters are given to the constructor, the default
 * parameters of a Mandelbrot set will be used.
 *
 */
public class Iterator
{
	/********************************************************************
	 * variables
	 *******************************************************************/
	
	/**
	 * number of iterations of one start value.
	 */
	private int m_iIterationDepth;
	
	/**
	 * area of the fractal set to be shownn.
	 */
	private double[] m_pWindow;
	
	/**
	 * number of pixels along axis x.
	 */
	private int m_iWidthPixels;
	
	/**
	 * number of pixels along axis y.
	 */
	private int m_iHeightPixels;
	
	/**
	 * parameter z of one iteration z=z^2+c.
	 * If null, a new value is created for each point in the set;
	 * otherwise all points use this same value.
	 */
	private ComplexNumber m_pZ;
	
	/**
	 * second parameter in one iteration z=z^2+c.
	 * If null, a new value is created for each point in the set;
	 * otherwise all points use this same value.
	 */
	private ComplexNumber m_pC;
	
	/**
	 * limit value for decision whether a point of the
	 * set is part of the set or not.
	 */
	private double m_dDecisionLimit;
	
	/**
	 * last fractal set fetched by this iterator
	 */
	private Raster m_pRaster;
	
	/**
	 * defines if the current raster is up to date or not.
	 */
	private boolean m_bRecalculateRaster;
	
	/********************************************************************
	 * constructoren
	 *******************************************************************/
	
	/**
	 * Creates a new iterator.
	 * 
	 * @param pFractalSetParameters
	 * 		the parameters to use, or null for Mandelbrot set defaults.
	 */
	public Iterator (FractalSetParameters pFractalSetParameters)
	{
		// With null, the Mandelbrot defaults are used instead.
		if(pFractalSetParameters == null)
		{
			pFractalSetParameters = new MandelbrotSetParameters();
		}
		
		// Reset first so that every comparison in fetchParameters differs from the values the real
		// parameters hold and the raster is marked for recalculation.
		initParameters();
		setParameters(pFractalSetParameters);
	}
	
	/********************************************************************
	 * methoden
	 *******************************************************************/
	
	/**
	 * sets the new parameters for this iterator.
	 * 
	 * @param pFractalSetParameters
	 * 		the new parameters; null is ignored.
	 */
	public void setParameters(FractalSetParameters pFractalSetParameters)
	{
		if(pFractalSetParameters == null)
		{
			return;
		}
		else
		{
			fetchParameters(pFractalSetParameters);
		}
	}

	/**
	 * Returns the Raster of the fractal set with the
	 * currently applied parameters, calculating it if needed.
	 * 
	 * @param pImageEffect
	 * 		ImageEffect whose running state is checked during
	 * 		the calculation.
	 * @return
	 * 		the calculated raster, the previous one if the calculation
	 * 		was stopped, or null if pImageEffect is null.
	 */
	public Raster getRaster(ImageEffect pImageEffect)
	{
		if(pImageEffect == null)
		{
			return null;
		}
		else
		{
			if(m_bRecalculateRaster == false)
			{
				return m_pRaster;
			}
		}
		
		int iIteration = 0;
		int pResults[][] = new int[m_iWidthPixels][m_iHeightPixels];

		// When a number is null, it is replaced by the pixel value at each point and restored to
		// null afterwards, so the next run again uses per-pixel values.
		boolean bCreateNewZ = m_pZ == null ? true : false;
		boolean bCreateNewC = m_pC == null ? true : false;		
		
		//new variables for fractal set
		double dRe = 0;
		double dIm = 0;
		
		//step width to move to next calculate value
		double dXStep = getXStep();
		double dYStep = getYStep();
		int x = 0, y = 0;
		dRe = m_pWindow[0];
		while(x < m_iWidthPixels)
		{
			// Columns run along x from the upper left real part; each column restarts at the upper
			// imaginary part and steps by dYStep, which is negative for a normal window.
			dIm = m_pWindow[2];
			y = 0;
			while(y < m_iHeightPixels)
			{
				if(bCreateNewZ == true)
				{
					m_pZ = new ComplexNumber(dRe, dIm);
				}
				if(bCreateNewC == true)
				{
					m_pC = new ComplexNumber(dRe, dIm);
				}
				
				iIteration = 0;
				
				// The iteration works on a copy, so a fixed m_pZ is never changed across pixels.
				ComplexNumber pTempZ = new ComplexNumber(m_pZ.m_dReal, m_pZ.m_dImaginary);

				//turn the iteration calculation so often till iteration depth
				//is reqached or the decision limit is reached.
				while
				(
					iIteration < m_iIterationDepth &&
					!(pTempZ.getLength() > m_dDecisionLimit)
				)
				{
					pTempZ.multiplyWithThis(pTempZ);
					pTempZ.addToThis(m_pC);
					iIteration++;
				}
				pResults[x][y++] = iIteration;
				// A stop leaves m_bRecalculateRaster set and returns the previous raster, which
				// may be null on the first run.
				if(pImageEffect.isRunning() == false)
				{
					//drop the per-point values so the next run creates them again
					if(bCreateNewZ == true)
					{
						m_pZ = null;
					}
					if(bCreateNewC == true)
					{
						m_pC = null;
					}
					return m_pRaster;
				}
				dIm += dYStep;
			}
			dRe += dXStep;
			x++;
		}

		//destroy objects created during execution
		if(bCreateNewZ == true)
		{
			m_pZ = null;
		}
		if(bCreateNewC == true)
		{
			m_pC = null;
		}
		
		// The flag is never cleared here, so every call computes the raster again.
		m_pRaster = new Raster(pResults, 0, m_iIterationDepth);

		return m_pRaster;
	}
	
	/**
	 * Calculates the complex number value of one pixel and returns it.
	 * The pixel position is not checked against the image size.
	 * 
	 * @param	iX	the x position of the pixel.
	 * @param	iY the y position of the pixel.
	 * @return	the complex number at position (iX, iY).
	 */
	public ComplexNumber getComplexNumberAt(int iX, int iY)
	{
		double dRe = m_pWindow[0] + iX * getXStep();
		double dIm = m_pWindow[2] + iY * getYStep();
		return new ComplexNumber(dRe, dIm);
	}
	
	/**
	 * Returns the Point which coordinates are equal to the
	 * nearest pixel of complex number.
	 * 
	 * @param	pComplexNumber
	 * 			complex number.
	 * @return
	 * 			Point which are equal to the nearest pixel, or (0,0)
	 * 			if the complex number is null.
	 */
	public Point getNearestPixelOfComplexNumber(ComplexNumber pComplexNumber)
	{
		Point pPointToReturn = null;
		double dXPixel, dYPixel;
		if(pComplexNumber == null)
		{
			pPointToReturn = new Point(0,0);
		}
		else
		{	
			// Inverse of getComplexNumberAt, rounded; the result may fall outside the image.
			dXPixel = (pComplexNumber.m_dReal - m_pWindow[0])/getXStep();
			dYPixel = (pComplexNumber.m_dImaginary - m_pWindow[2])/getYStep();
			pPointToReturn = new Point((int)Math.round(dXPixel), (int)Math.round(dYPixel));
		}
		return pPointToReturn;
	}

	/********************************************************************
	 * methoden test
	 *******************************************************************/

	/**
	 * Empty entry point.
	 * 
	 * @param argv
	 * 		parameters of the start line.
	 */
	public static void main(String[] argv)
	{
		
	}

	/********************************************************************
	 * methoden - private
	 *******************************************************************/

	/**
	 * set all values for the parmeters
	 */
	private void initParameters ()
	{
		// -1 can never be a valid depth (min 5), so the first fetch always counts as a change.
		m_iIterationDepth = -1;
		m_pWindow = new double[4];
		m_pWindow[0] = 0;
		m_pWindow[1] = 0;
		m_pWindow[2] = 0;
		m_pWindow[3] = 0;
		m_iWidthPixels = 0;
		m_iHeightPixels = 0;
		m_pZ = null;
		m_pC = null;
		m_dDecisionLimit = 0;
		m_pRaster = null;
		
		m_bRecalculateRaster = true;
	}
	
	/**
	 * Modify the current parameter values to the values from a new set.
	 * 
	 * @param	pFractalSetParameters
	 * 			the parameters to be checked and the values to copy.
	 */
	private void fetchParameters(FractalSetParameters pFractalSetParameters)
	{
		m_iIterationDepth = getAndCompareIntParameter(pFractalSetParameters, FractalSetParameters.PARAM_INT_ITERATION_DEPTH, m_iIterationDepth);
		m_iWidthPixels = getAndCompareIntParameter(pFractalSetParameters.getWidth(), m_iWidthPixels);
		m_iHeightPixels = getAndCompareIntParameter(pFractalSetParameters.getHeight(), m_iHeightPixels);
		m_dDecisionLimit = getAndCompareDoubleParameter(pFractalSetParameters, FractalSetParameters.PARAM_DOUBLE_DECISION_LIMIT, m_dDecisionLimit);
		m_pZ = getAndCompareComplexNumberParameter(pFractalSetParameters, FractalSetParameters.PARAM_OBJECT_COMPLEX_NUMBER_Z, m_pZ);
		m_pC = getAndCompareComplexNumberParameter(pFractalSetParameters, FractalSetParameters.PARAM_OBJECT_COMPLEX_NUMBER_C, m_pC);

		//set other properties of the iterator
		ComplexNumber pUpperLeftWindowCorner = pFractalSetParameters.getUpperLeftWindowCorner();
		ComplexNumber pLowerRightWindowCorner = pFractalSetParameters.getLowerRightWindowCorner();
		
		// Compares against the previous window before the new one is stored; the order matters.
		if
		(
			m_pWindow[0]!=pUpperLeftWindowCorner.m_dReal ||
			m_pWindow[1]!=pLowerRightWindowCorner.m_dReal ||
			m_pWindow[2]!=pUpperLeftWindowCorner.m_dImaginary ||
			m_pWindow[3]!=pLowerRightWindowCorner.m_dImaginary
		)
		{
			m_bRecalculateRaster = true;
		}

		m_pWindow = new double[4];
		m_pWindow[0] = pUpperLeftWindowCorner.m_dReal;
		m_pWindow[1] = pLowerRightWindowCorner.m_dReal;
		m_pWindow[2] = pUpperLeftWindowCorner.m_dImaginary;
		m_pWindow[3] = pLowerRightWindowCorner.m_dImaginary;
	}
	
	/**
	 * returns the actual value of the parameter value for the key
	 * sParameterToCheck from the parameters pSource. If the value differs
	 * from pCurrentValue the flag for new raster will be set.
	 * 
	 * 
	 * @param	pSource
	 * 			Parameters where the value is used and were the hashtable
	 * 			of the values can be checked.
	 * @param	sParameterToCheck
	 * 			Key of the integer parameter whose value must be returned.
	 * @param	pCurrentValue
	 * 			Value to be compared with.
	 * 
	 * @return
	 * 			The new value.
	 * 
	 */
	private int getAndCompareIntParameter(FractalSetParameters pSource, String sParameterToCheck, int pCurrentValue)
	{
		//Integer value from hash table into primitive integer value to be returned to parameter
		int pIntegerValue = pSource.getIntegerParameterValue(sParameterToCheck);
		
		return getAndCompareIntParameter(pIntegerValue, pCurrentValue);
	}

	/**
	 * returns pNewValue. If the value differs from pOldValue the flag
	 * for new raster will be set.
	 * 
	 * @param	pNewValue
	 * 			New value to be compared.
	 * @param	pOldValue
	 * 			Old value to be compared.
	 * 
	 * @return
	 * 			The new value.
	 * 
	 */
	private int getAndCompareIntParameter(int pNewValue, int pOldValue)
	{
		//modify flag for new generation of raster
		if(pNewValue!=pOldValue)
		{
			m_bRecalculateRaster = true;
		}
		
		return pNewValue;
	}
	
	/**
	 * returns the actual value of the parameter value for the key
	 * sParameterToCheck from the parameters pSource. If the value differs
	 * from dCurrentValue the flag for new raster will be set.
	 * 
	 * @param	pSource
	 * 			Parameters where the value is used and were the hashtable
	 * 			of the values can be checked.
	 * @param	sParameterToCheck
	 * 			Key of the double parameter whose value must be returned.
	 * @param	dCurrentValue
	 * 			Value to be compared with.
	 * 
	 * @return
	 * 			The new value.
	 * 
	 */
	private double getAndCompareDoubleParameter(FractalSetParameters pSource, String sParameterToCheck, double dCurrentValue)
	{
		//Double value from hash table into primitive double value to be returned to parameter
		double dDoubleValue = pSource.getDoubleParameterValue(sParameterToCheck);
		
		//modify flag for new generation of raster
		if(dDoubleValue!=dCurrentValue)
		{
			m_bRecalculateRaster = true;
		}
		
		return dDoubleValue;
	}
	
	/**
	 * returns the actual value of the parameter value for the key
	 * sParameterToCheck from the parameters pSource. If the value differs
	 * from pCurrentValue the flag for new raster will be set.
	 * <p>
	 * The returned value is a new instance, the previous instance still stays as it was
	 * before.
	 * 
	 * @param	pSource
	 * 			Parameters where the value is used and were the hashtable
	 * 			of the values can be checked.
	 * @param	sParameterToCheck
	 * 			Key of the complex number object parameter whose value must be returned.
	 * @param	pCurrentValue
	 * 			Value to be compared with.
	 * 
	 * @return
	 * 			A copy of the new value, or null.
	 * 
	 */
	private ComplexNumber getAndCompareComplexNumberParameter(FractalSetParameters pSource, String sParameterToCheck, ComplexNumber pCurrentValue)
	{
		//complex number value from hash table
		ComplexNumber pCNumberValue = (ComplexNumber)pSource.getObjectParameterValue(sParameterToCheck);
		//new instance
		ComplexNumber pCNewValue = null;
		
		if(pCNumberValue == null)
		{
			if(pCurrentValue != null)
			{
				m_bRecalculateRaster = true;
			}
			return null;
		}
		else
		{
			// A copy is stored so that later changes to the parameter object do not alter the
			// iterator state without being seen.
			pCNewValue = new ComplexNumber(pCNumberValue);
		}
		
		if(pCurrentValue == null)
		{
			m_bRecalculateRaster = true;
			return pCNewValue;
		}
		
		//modify flag for new generation of raster
		if(pCNewValue.equals(pCurrentValue) == false)
		{
			m_bRecalculateRaster = true;
		}
		
		return pCNewValue;
	}

	/**
	 * Returns the width of one pixel along x-axis.
	 *
	 */
	private double getXStep()
	{
		// The width is at least 2 by its parameter bounds, so there is no division by zero once
		// parameters are fetched.
		return (m_pWindow[1] - m_pWindow[0])/m_iWidthPixels;
	}
	
	/**
	 * Returns the width of one pixel along y-axis.
	 *
	 */
	private double getYStep()
	{
		return (m_pWindow[3] - m_pWindow[2])/m_iHeightPixels;
	}
}
