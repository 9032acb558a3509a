package color;

import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

public class GrayscaleReduction extends ImageEffect {
	
	private GrayscaleReductionParameters m_pParameters;
	
	private int m_iGrayscaleNum;
	
	private BufferedImage m_pImage;
	private BufferedImage m_pGrayscaleImage;
	private boolean   	  m_bRecalculateImage;
	
	
	/**
	 * Default Constructor
	 */
	public GrayscaleReduction()
	{
		this(new GrayscaleReductionParameters());
	}
	
	/**
	 * Constructor
	 * @param parameters The parameter object containing the information needed for the transformation
	 */
	public GrayscaleReduction(GrayscaleReductionParameters parameters)
	{
		super();
		
		if(parameters == null) parameters = new GrayscaleReductionParameters();
		
		m_pParameters = parameters;
		
		fetchParameters();		
	}
	
	/**
	 * Sets the grayscale reduction parameters of the image effect.
	 * @param parameters The parameters of the effect
	 */
	public void setGrayscaleReductionParameters(GrayscaleReductionParameters parameters)
	{
		if(parameters == null) return;

		m_pParameters = parameters;
	
		fetchParameters();
	}
	
	@Override
	public void setEffectParameters(EffectParameters parameters) 
	{
		if(parameters == null) return;

		if(parameters instanceof GrayscaleReductionParameters) setGrayscaleReductionParameters((GrayscaleReductionParameters)parameters);
	}

	@Override
	public EffectParameters getEffectParameters() 
	{
		return m_pParameters;
	}

	@Override
	public BufferedImage process() throws Exception 
	{
		
		//maps each gray value to the nearest of the reduced gray levels
		int[] lookup = new int[256];
		
		// Spacing between the reduced gray levels; with 8 levels it is 255/7, about 36.43.
		double m = 255.d/((double) (m_iGrayscaleNum - 1));
		
		for(int i = 0; i < 256; i++)
		{
			// Each gray value is rounded to the nearest level; with 8 levels, 100 becomes 3 *
			// 36.43, stored as 109.
			lookup[i] = (int) (m*Math.round(((double) i)/m));
		}
		
		// A stopped run returns null instead of an image, and callers must expect that.
		if(!isRunning()) return null;
		
		//initialize the grayscale image
		m_pGrayscaleImage = new BufferedImage(m_pImage.getWidth(), m_pImage.getHeight(),BufferedImage.TYPE_INT_RGB);
		
		int color;
		int l;
		
		//calculate the grayscale image
		for(int x = 0; x < m_pImage.getWidth(); x++)
		{
			for(int y = 0; y < m_pImage.getHeight(); y++)
			{
				//get the color of the current pixel of the original image
				color = m_pImage.getRGB(x, y);
				
				//get the luminance value of the current pixel
				l = (int) ((((color >> 16) & 0xFF) + ((color >> 8) & 0xFF) + (color & 0xFF))/3.d);
				// The mean of three 0 to 255 channels already stays in range, so these clamps only
				// guard the lookup index.
				if(l > 255) l = 255;
				if(l < 0)   l = 0;
				
				//save the luminance value of the current pixel into the other image
				m_pGrayscaleImage.setRGB(x, y, (lookup[l] << 24) | (lookup[l] << 16) | (lookup[l] << 8) | (lookup[l]));
			}
			
			// Cancellation is checked once per column, so a stop takes effect within one column.
			if(!isRunning()) return null;
		}
		
		
		return m_pGrayscaleImage;
		
	}
	
	
	/**
	 * Will take the information from the parameter object and write it to the local variables
	 * needed for the processing of the effect.
	 */
	private void fetchParameters()
	{
		m_iGrayscaleNum = m_pParameters.getIntegerParameterValue(GrayscaleReductionParameters.PARAM_INT_GRAYSCALENUM);
		
		m_pImage = (BufferedImage) (m_pParameters.getObjectParameterValue(GrayscaleReductionParameters.PARAM_OBJECT_IMAGE));
		
		m_bRecalculateImage = false;
	}
	
	
	
}
