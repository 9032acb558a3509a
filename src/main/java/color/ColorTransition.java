package color;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

/**
 * Application for the creation of color transitions at the borders of an image
 * 
 *
 */

public class ColorTransition extends ImageEffect 
{
	/**The parameters of the transformation*/
	private ColorTransitionParameters m_pParameters;
	/**The generated image*/
	private BufferedImage 	  m_pColorGradientImage;
	/**The source image*/
	private BufferedImage 	  m_pImage;
	/**The color of the transition*/
	private Color		m_pTransitionColor;
	/**The length of the transition*/
	private int			m_iTransitionLength;
	/**Defines if there is a transition at the top*/
	private boolean		m_bTransitionTop;
	/**Defines if there is a transition at the bottom*/
	private boolean		m_bTransitionBottom;	
	
	
	/**
	 * Default constructor
	 */
	public ColorTransition()
	{
		// Every instance starts from a full default parameter set, including the generated example
		// image, so process() has an image even if no parameters are supplied.
		this(new ColorTransitionParameters());
	}
	
	/**
	 * Constructor
	 * @param parameters The parameter object containing the information needed for the transformation
	 */
	public ColorTransition(ColorTransitionParameters parameters)
	{
		super();
		
		// A null argument falls back to the defaults instead of leaving the fields unset.
		if(parameters == null) parameters = new ColorTransitionParameters();
		
		m_pParameters = parameters;
		
		// The fields are copied from the parameter object here, so later changes made directly on
		// that object are not seen until parameters are set again.
		fetchParameters();		
	}
	
	/**
	 * Sets the color transition parameters of the image effect.
	 * @param parameters The parameters of the effect
	 */
	public void setColorTransitionParameters(ColorTransitionParameters parameters)
	{
		// A null argument keeps the current parameters.
		if(parameters == null) return;
	
		m_pParameters = parameters;
	
		fetchParameters();
	}
	
	@Override
	public void setEffectParameters(EffectParameters parameters) 
	{
		if(parameters == null) return;

		// Parameter objects of another effect's type are silently ignored.
		if(parameters instanceof ColorTransitionParameters) setColorTransitionParameters((ColorTransitionParameters)parameters);
	}

	@Override
	public EffectParameters getEffectParameters() 
	{
		return m_pParameters;
	}

	@Override
	public BufferedImage process() throws Exception
	{
		int width 	= m_pImage.getWidth();
		int height  = m_pImage.getHeight();
		
		//create the color gradient image
		m_pColorGradientImage = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		
		// The source is drawn into a new RGB copy, so the transition never alters the source image
		// and any alpha is dropped.
		Graphics2D pGraphics = m_pColorGradientImage.createGraphics();
		pGraphics.drawImage(m_pImage,0,0,null);
		pGraphics.dispose();
		
		if(m_bTransitionTop) createVerticalTransition(m_iTransitionLength - 1, -1);
		
		// With length 80 and height 600, rows 520 to 600 are walked; row 600 lies outside the
		// image and is skipped by the bounds check.
		if(m_bTransitionBottom) createVerticalTransition(height-m_iTransitionLength, height);
		
		return m_pColorGradientImage;
	}
	
	/**
	 * Will calculate the color gradient
	 * @param start The starting coordinate of the transition
	 * @param end The end coordinate of the transition
	 */
	private void createVerticalTransition(int start,int end)
	{
		double percentageColorValue = 0.0;
		// One step of the blend weight per row; for a span of 80 rows this is 1/80.
		double percentageColorIncrement = 1.0/(double)(end-start);
		int x = 0;
		int y = start;
		
		int direction = 1;
		
		if(end < start)
		{
			percentageColorIncrement = percentageColorIncrement*(-1);
			direction = -1;
		}
		
		int 	transitionR    = m_pTransitionColor.getRed();
		int 	transitionG    = m_pTransitionColor.getGreen();
		int 	transitionB    = m_pTransitionColor.getBlue();		
		int 	r1			   = 0;
		int 	g1			   = 0;
		int 	b1			   = 0;
		int 	r2			   = 0;
		int 	g2			   = 0;
		int 	b2			   = 0;
		
		boolean calculateTransition = true;
		
		//get the size of the image
		int height		= m_pColorGradientImage.getHeight();
		int width		= m_pColorGradientImage.getWidth();
		
		while(calculateTransition)
		{
			// The end row is still processed before the loop stops, so the walk includes both
			// start and end.
			if(y == end) calculateTransition = false;
			
			// The weight is raised before the row is drawn, so the first row already gets one
			// step; in the bottom example row 520 gets 1/80 and row 599 gets 80/80, the pure
			// transition color.
			percentageColorValue += percentageColorIncrement;
					
			// Rows outside the image are stepped over but still advance the weight, so a span
			// reaching past the border keeps its gradient.
			if(y >= 0 && y < height)
			{
				//go through the line
				for(x=0;x<width;x++)
				{
					//get the old color values
					Color oldColor = new Color(m_pColorGradientImage.getRGB(x, y));
					
					r1     		 	= oldColor.getRed();
					g1		   		= oldColor.getGreen();
					b1				= oldColor.getBlue();
					
					                    //old color values           new color values
					r2  = (int)((1.0-percentageColorValue)*r1 + percentageColorValue*transitionR);
					g2  = (int)((1.0-percentageColorValue)*g1 + percentageColorValue*transitionG);
					b2  = (int)((1.0-percentageColorValue)*b1 + percentageColorValue*transitionB);
					
					// Clamping keeps each channel in the 0 to 255 range the Color constructor
					// requires.
					if(r2 < 0) r2 = 0;
					if(r2 > 255) r2 = 255;
					
					if(g2 < 0) g2 = 0;
					if(g2 > 255) g2 = 255;
					
					if(b2 < 0) b2 = 0;
					if(b2 > 255) b2 = 255;
					
					m_pColorGradientImage.setRGB(x, y, (new Color(r2,g2,b2)).getRGB());
				}
				
			}
			
			y += direction; 
		}
	}
	
	
	/**
	 * Will take the information from the parameter object and write it to the local variables
	 * needed for the processing of the gradient.
	 */
	private void fetchParameters()
	{
		//get the image
		m_pImage 			  = (BufferedImage)m_pParameters.getObjectParameterValue(ColorTransitionParameters.PARAM_OBJECT_IMAGE);
		//get the transition color
		m_pTransitionColor    = m_pParameters.getColorParameterValue(ColorTransitionParameters.PARAM_COLOR_TRANSITION_COLOR);
		//get the transition length
		m_iTransitionLength   = m_pParameters.getIntegerParameterValue(ColorTransitionParameters.PARAM_INT_TRANSITION_LENGTH);
		//get the transition top boolean
		m_bTransitionTop      = m_pParameters.getBooleanParameterValue(ColorTransitionParameters.PARAM_BOOL_TRANSITION_TOP);
		//get the transition bottom boolean
		m_bTransitionBottom	  = m_pParameters.getBooleanParameterValue(ColorTransitionParameters.PARAM_BOOL_TRANSITION_BOTTOM);
	}

}
