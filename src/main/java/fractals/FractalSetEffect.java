package fractals;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

import util.color.ColorGradient;
import util.math.ComplexNumber;

/**
 * Base for fractal image effects: the parameters are held here and evaluated by an Iterator that
 * is created lazily and reused between calls to process().
 */
public abstract class FractalSetEffect extends ImageEffect
{
	/**
	 * Parameters of this image effect.
	 */
	private FractalSetParameters m_pParameters = null;
	
	/**
	 * Iterator to get the raster.
	 */
	private Iterator m_pIterator = null;
	
	/**
	 * Stores the raster when calculated. This way the same
	 * instance can be reused when the parameter haven't change.
	 */
	private Raster m_pRaster = null;
	
	/**
	 * defines if the current iterator uses up to date data.
	 */
	private boolean m_bFetchParameters = true;
	
	/**
	 * defines if a new raster must be created or the old one can
	 * be used.
	 */
	private boolean m_bRecalculateRaster = true;
	
	/********************************************************************
	 * methoden - public
	 *******************************************************************/
	
	/**
	 * Returns the ComplexNumber at Pixel x,y.
	 * Returns null if no iterator has been created yet.
	 * 
	 * @param	x
	 * 			The x position of a pixel.
	 * @param	y
	 * 			The y position of a pixel.
	 * @return
	 * 			A ComplexNumber or null.
	 */
	public ComplexNumber getComplexNumberAt(int x, int y)
	{
		// The iterator only exists after the first process() call, so callers must handle null
		// until then.
		if(m_pIterator == null)
		{
			return null;
		}
		else
		{
			return m_pIterator.getComplexNumberAt(x, y);
		}
	}
	
	/**
	 * Returns the Point which coordinates are equal to the
	 * nearest pixel of complex number.
	 * 
	 * @param	pComplexNumber	
	 * 			The complex number.
	 * @return
	 * 			The nearest pixel of complex number as a point, (0,0) if
	 * 			the complex number is null, or null if no iterator has
	 * 			been created yet.
	 */
	public Point getNearestPixelOfComplexNumber (ComplexNumber pComplexNumber)
	{
		if (m_pIterator == null)
		{
			return null;
		}
		return m_pIterator.getNearestPixelOfComplexNumber(pComplexNumber);
	}

	
	/**
	 * Returns a reference to the effect parameters.
	 * 
	 * @return
	 * 			The EffectParameters used by this ImageEffect.
	 * @see standard.ImageEffect#getEffectParameters()
	 */
	@Override
	public EffectParameters getEffectParameters()
	{
		return m_pParameters;
	}

	/**
	 * Sets the new parameters of this image effect. Same as setEffectParameters(EffectParameters).
	 * 
	 * @param	pParameters
	 * 			The parameters to define this image effect.
	 */
	public void setFractalSetParameters(FractalSetParameters pParameters)
	{
		if(pParameters == null)
		{
			return;
		}
		else
		{
			m_pParameters = pParameters;
			// Marks the iterator as stale; the next process() passes these parameters to it before
			// it computes a raster.
			m_bFetchParameters = true;
		}
	}
	
	/**
	 * Sets the new parameters of this image effect. If pParameters is not a FractalSetParameters
	 * nothing will happen.
	 * 
	 * @param	pParameters
	 * 			The parameters to define this image effect, must be FractalSetParameters.
	 * @see standard.ImageEffect#setEffectParameters(standard.EffectParameters)
	 */
	@Override
	public void setEffectParameters(EffectParameters pParameters)
	{
		if(pParameters == null)
		{
			return;
		}
		// Parameters of any other type are ignored silently, and the current ones stay in place.
		if(pParameters instanceof FractalSetParameters)
		{
			setFractalSetParameters( (FractalSetParameters) pParameters );
		}
	}
	
	/**
	 * 
	 * @see standard.ImageEffect#process()
	 */
	@Override
	public BufferedImage process() throws Exception
	{
		// check if facts are changed and something must be done
		if(m_bFetchParameters == true || m_pIterator == null)
		{
			// Also runs on the first call, when no iterator exists yet, so the iterator is created
			// here and never earlier.
			fetchParameters();
		}
		
		// create raster
		Raster pRaster = m_pIterator.getRaster(this);
		
		// get color gradients
		ColorGradient pColorGradient = null;
		try
		{
			// When the gradient cannot be read, a default ColorGradient is used, so rendering
			// still goes ahead.
			pColorGradient = (ColorGradient) m_pParameters.getObjectParameterValue(FractalSetParameters.PARAM_OBJECT_COLOR_GRADIENT);
		}
		catch(Exception pException)
		{
			pColorGradient = new ColorGradient();
		}
		
		// create image
		BufferedImage pImage = pRaster.getImage(this, pColorGradient, Color.BLACK);
		
		return pImage;
	}
	
	/**
	 * Updates the reference of the parameter class.
	 */
	private void fetchParameters()
	{
		if(m_pIterator == null)
		{
			// A null m_pParameters makes the Iterator fall back to Mandelbrot defaults.
			m_pIterator = new Iterator(m_pParameters);
		}
		else
		{
			m_pIterator.setParameters(m_pParameters);
		}
		// Cleared only after the iterator holds the current parameters.
		m_bFetchParameters = false;
	}
}
