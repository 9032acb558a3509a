/*
 * Copies the source image into a new RGB image, then applies up to three independent noise passes
 * in a fixed order: Gaussian perturbation, salt and pepper, then random color. fetchParameters
 * caches the parameter values in fields; it runs in the constructor and each time new parameters
 * are set, and process reads only those fields. Each pass visits every pixel and selects it with a
 * probability equal to its intensity. The last two passes overwrite selected pixels outright, so
 * they can replace pixels changed by an earlier pass. One Random instance drives all passes.
 */
package color;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Random;

import standard.EffectParameters;
import standard.ImageEffect;

/**
 * This class realizes the generation of different types of image noise
 */
public class NoiseGenerator extends ImageEffect 
{
	private NoiseGeneratorParameters m_pParameters;
	private BufferedImage m_pNoisyImage;
	private BufferedImage m_pImage;
	
	private boolean		  m_bCreateSaltAndPepperNoise;
	private boolean		  m_bCreateGaussianNoise;
	private boolean 	  m_bCreateRandomColorNoise;
	
	/**
	 * Intensities are per-pixel probabilities compared against nextDouble, which returns values in
	 * [0,1): 0.5 selects about half the pixels, 0.0 selects none and 1.0 selects every pixel.
	 */
	private double		  m_dSaltAndPepperIntensity;
	private double        m_dGaussianIntensity;
	private double		  m_dGaussianStandardDeviation;
	private double   	  m_dRandomColorIntensity;
	
	
	/**
	 * Default Constructor
	 */
	public NoiseGenerator()
	{
		this(new NoiseGeneratorParameters());
	}
	
	/**
	 * Constructor
	 * @param parameters The parameter object containing the information needed for the transformation
	 */
	public NoiseGenerator(NoiseGeneratorParameters parameters)
	{
		super();
		
		// A null argument falls back to the default parameters, so fetchParameters always has an
		// object to read.
		if(parameters == null) parameters = new NoiseGeneratorParameters();
		
		m_pParameters = parameters;
		
		fetchParameters();		
	}
	
	/**
	 * Sets the noise generator parameters of the image effect.
	 * @param parameters The parameters of the effect
	 */
	public void setNoiseGeneratorParameters(NoiseGeneratorParameters parameters)
	{
		if(parameters == null) return;
	
		m_pParameters = parameters;
	
		fetchParameters();
	}
	
	@Override
	public void setEffectParameters(EffectParameters parameters) 
	{
		if(parameters == null) return;

		// Parameter objects of any other EffectParameters type are ignored, and the previous
		// settings stay in effect.
		if(parameters instanceof NoiseGeneratorParameters) setNoiseGeneratorParameters((NoiseGeneratorParameters)parameters);
	}

	@Override
	public EffectParameters getEffectParameters() 
	{
		return m_pParameters;
	}

	@Override
	public BufferedImage process() throws Exception {
		
		int width = m_pImage.getWidth();
		int height = m_pImage.getHeight();
		
		m_pNoisyImage = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		
		// Drawing the source into a TYPE_INT_RGB image converts it to that type, so the passes
		// below write only to this copy.
		m_pNoisyImage.createGraphics().drawImage(m_pImage, 0, 0, null);

		Random generator = new Random();
		
		if(m_bCreateGaussianNoise)
		{
			for(int x = 0; x < width; x++)
			{
				for(int y = 0; y < height; y++)
				{
					if(generator.nextDouble() < m_dGaussianIntensity)
					{
						Color oldColor = new Color(m_pNoisyImage.getRGB(x, y));
					
						// Each channel gets its own Gaussian sample, scaled by the standard
						// deviation and truncated toward zero; for example, a sample of 0.5 with
						// the default deviation of 128 adds 64.
						int r = oldColor.getRed() + (int) (generator.nextGaussian() * m_dGaussianStandardDeviation);
						int g = oldColor.getGreen() + (int) (generator.nextGaussian() * m_dGaussianStandardDeviation);
						int b = oldColor.getBlue() + (int) (generator.nextGaussian() * m_dGaussianStandardDeviation);
										
						// The Color constructor throws IllegalArgumentException for channel values
						// outside 0..255, so each shifted value is clamped first.
						if(r < 0) r = 0;
						if(r > 255) r = 255;
										
						if(g < 0) g = 0;
						if(g > 255) g = 255;
										
						if(b < 0) b = 0;
						if(b > 255) b = 255;
						
						m_pNoisyImage.setRGB(x, y, (new Color(r,g,b)).getRGB());
					}
				}
			}
		}
		
		if(m_bCreateSaltAndPepperNoise)
		{
			Color white  = Color.WHITE;
			Color black  = Color.BLACK;
			
			int whiteRGB = white.getRGB();
			int blackRGB = black.getRGB();

			for(int x = 0; x < width; x++)
			{
				for(int y = 0; y < height; y++)
				{
					if(generator.nextDouble() < m_dSaltAndPepperIntensity)
					{
						// nextBoolean chooses white or black with equal chance.
						if(generator.nextBoolean()) m_pNoisyImage.setRGB(x, y, whiteRGB);
						else m_pNoisyImage.setRGB(x, y, blackRGB);
					}
				}
			}
		}
		
		if(m_bCreateRandomColorNoise)
		{
			for(int x = 0; x < width; x++)
			{
				for(int y = 0; y < height; y++)
				{
					if(generator.nextDouble() < m_dRandomColorIntensity)
					{
						// nextInt(256) yields 0..255 for each channel, so these values need no
						// clamping.
						Color newColor = new Color(generator.nextInt(256),generator.nextInt(256),generator.nextInt(256));
						
						m_pNoisyImage.setRGB(x, y, newColor.getRGB());
					}
				}
			}
		}
		
		return m_pNoisyImage;
	}
	
	
	
	
	/**
	 * Will take the information from the parameter object and write it to the local variables
	 * needed for the processing of the noise.
	 */
	private void fetchParameters()
	{
		//get the image
		m_pImage 			  				   = (BufferedImage)m_pParameters.getObjectParameterValue(NoiseGeneratorParameters.PARAM_OBJECT_IMAGE);
		// The boolean and double values are copied into primitive fields, so later changes to the
		// parameter object take effect only after parameters are set again.
		m_bCreateSaltAndPepperNoise 		   = m_pParameters.getBooleanParameterValue(NoiseGeneratorParameters.PARAM_BOOLEAN_CREATE_SALT_AND_PEPPER_NOISE);
		m_bCreateGaussianNoise      		   = m_pParameters.getBooleanParameterValue(NoiseGeneratorParameters.PARAM_BOOLEAN_CREATE_GAUSSIAN_NOISE);
		m_bCreateRandomColorNoise   		   = m_pParameters.getBooleanParameterValue(NoiseGeneratorParameters.PARAM_BOOLEAN_CREATE_RANDOM_COLOR_NOISE);
		m_dSaltAndPepperIntensity   		   = m_pParameters.getDoubleParameterValue(NoiseGeneratorParameters.PARAM_DOUBLE_SALT_AND_PEPPER_INTENSITY);
		m_dGaussianIntensity        		   = m_pParameters.getDoubleParameterValue(NoiseGeneratorParameters.PARAM_DOUBLE_GAUSSIAN_INTENSITY);
		m_dGaussianStandardDeviation     	   = m_pParameters.getDoubleParameterValue(NoiseGeneratorParameters.PARAM_DOUBLE_GAUSSIAN_STANDARD_DEVIATION); 	
		m_dRandomColorIntensity       		   = m_pParameters.getDoubleParameterValue(NoiseGeneratorParameters.PARAM_DOUBLE_RANDOM_COLOR_INTENSITY);
	}
	
	
}
