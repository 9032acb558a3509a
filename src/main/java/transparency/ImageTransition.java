package transparency;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

import util.image.ExampleImageGenerator;

/**
 * @brief This class is used to blend two images using a linear 
 * transparency transition.
 */
public class ImageTransition extends ImageEffect {

    /***********************************************************************/
    /***********************************************************************/
    /*                              Variables                              */
    /***********************************************************************/
    /***********************************************************************/

    /** Parameter set of the image transition process. */
    private ImageTransitionParameters   m_pParameters;

    /** The resulting image data. */
    private BufferedImage               m_pResultImage;

    /** The begin image of the transition. */
    private BufferedImage               m_pImage1;
    
    /** The end image of the transition. */
    private BufferedImage               m_pImage2;

    /** Horizontal transition start position in the picture. */
    private float                       m_fStartX;

    /** Vertical transition start position in the picture. */
    private float                       m_fStartY;

    /** Horizontal transition end position in the picture. */
    private float                       m_fEndX;

    /** Vertical transition end position in the picture. */
    private float                       m_fEndY;

    /** 
     * Position where 50 % of start/end color is replaced by end/start color.
     */
    private float                       m_fFiftyPercentPos;
    
    /** The transparency transition colors. */
    private static final Color []       TRANSPARENCY_COLORS = {
        new Color(0, 0, 0, 255), new Color(0, 0, 0, 128), new Color(0, 0, 0, 0) };


    /***********************************************************************/
    /***********************************************************************/
    /*                            constructor                              */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Empty constructor.
     */
    public ImageTransition() {

        // call constructor
        this(new ImageTransitionParameters());

    }

    /**
     * @brief Constructor with the parameter set.
     *
     * @param parameters The parameter set of the image transition process.
     */
    public ImageTransition(ImageTransitionParameters parameters) {

        // invalid parameter set?
        if(parameters == null)
            parameters = new ImageTransitionParameters();

        // set class variable
        m_pParameters = parameters;

        // fetch the parameters
        this.fetchParameters();

    }


    /***********************************************************************/
    /***********************************************************************/
    /*                     main process public methods                     */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Sets the image transition parameter set.
     *
     * @param parameters The image transition parameter set.
     */
    public void setImageTransitionParameters(ImageTransitionParameters parameters) {

        // invalid parameter set?
        if(parameters == null)
            return;

        // set class variable
        m_pParameters = parameters;
        
        // fetch the parameters
        this.fetchParameters();

    }


    /***********************************************************************/
    /***********************************************************************/
    /*                      inherited methods public                       */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Sets the parameter collection of the transition parameters.
     * 
     * @param parameters The image transition parameter set.
     */
    @Override
    public void setEffectParameters(EffectParameters parameters) {
        
        // if parameters are invalid
        if(parameters == null)
            return;
        
        // if an image transition parameter set is given
        if(parameters instanceof ImageTransitionParameters)
            this.setImageTransitionParameters(
                    (ImageTransitionParameters)parameters);
        
    }
    
    /**
     * @brief Returns the current effect parameter settings.
     *
     * @return The parameter collection of the parameters.
     */
    @Override
    public EffectParameters getEffectParameters() {

        // return the parameters
        return m_pParameters;

    }

    
    /**
     * @brief Processes the image transition by using the current parameter
     * settings.
     * 
     * Important note: The process does not copy the image. That means the
     * resulting image may point to the same image input data as the original
     * image input data! If these two images are put into two different layers
     * and an alpha mask should be applied for their composition later then
     * you have to be careful because drawing one image over the other will also
     * cause the change of the lower image as it points to the same image
     * data anyway!
     */
    @Override
    public BufferedImage process() throws Exception {

        // invalid images? => Return test image
        if((m_pImage1 == null) && (m_pImage2 == null)) {
            // With neither image set, a generated example image is returned instead of null.
            ExampleImageGenerator g = new ExampleImageGenerator();
            // This returned image is newly generated on each call and is not stored in
            // m_pResultImage.
            return g.getImage();
        }
        else if(m_pImage1 == null) {
            // With only one image present, that image itself is returned, not a copy, so later
            // changes to the result also change the input.
            return m_pImage2;
        }
        else if(m_pImage2 == null) {
            // Same as above: the first image is returned by reference.
            return m_pImage1;
        }
        
        // get image size
        int w = m_pImage1.getWidth();
        // The result takes its size from the first image; a larger second image is clipped and a
        // smaller one leaves transparent areas in the overlay.
        int h = m_pImage1.getHeight();

        // create result image
        m_pResultImage = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);
        
        // get graphics 2d
        Graphics2D g1 = m_pResultImage.createGraphics();
        
        // draw image 1
        g1.drawImage(m_pImage1, 0, 0, null);
        
        // create second transparent image
        BufferedImage img2 = new BufferedImage(w, h,
                BufferedImage.TYPE_INT_ARGB);
        
        // get graphics 2d
        Graphics2D g2 = img2.createGraphics();
        
        // set image 2 as source
        g2.drawImage(m_pImage2, 0, 0, null);
        
        // create gradient
        float [] stops  = {0.0f, m_fFiftyPercentPos, 1.0f};
        // The gradient stops must be increasing for LinearGradientPaint, and it throws
        // IllegalArgumentException otherwise. With a fifty-percent position of exactly 0.0 or 1.0
        // the stops repeat, and with equal start and end points the gradient cannot be built.
        LinearGradientPaint lgp = new LinearGradientPaint(
                m_fStartX, m_fStartY, m_fEndX, m_fEndY, stops, 
                TRANSPARENCY_COLORS);

        // apply gradient for the destination (second) image
        g2.setComposite(AlphaComposite.DstIn);
        // DstIn keeps the second image's pixels and multiplies their alpha by the paint's alpha.
        // The second image is opaque at the gradient start, half transparent at the fifty-percent
        // position (alpha 128 of 255), and fully transparent at the end.
        g2.setPaint(lgp);
        // The rectangle covers the whole image so every pixel gets its alpha from the gradient;
        // beyond the end points the edge colors are extended.
        g2.fillRect (0, 0, w, h);
        g2.dispose();
        
        // draw result to image
        g1.drawImage(img2, 0, 0, null);
        g1.dispose();
        
        // return the result image
        return m_pResultImage;

    }


    /***********************************************************************/
    /***********************************************************************/
    /*                       private helper methods                        */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Fetches the necessary parameters from the parameter set.
     */
    private void fetchParameters() {

        // initialize parameter holders
        m_pImage1 = 
                (BufferedImage)m_pParameters.getObjectParameterValue(
                ImageTransitionParameters.PARAM_OBJECT_IMAGE1);
        // Both images are cast without a type check; a different object type throws
        // ClassCastException.
        m_pImage2 = 
                (BufferedImage)m_pParameters.getObjectParameterValue(
                ImageTransitionParameters.PARAM_OBJECT_IMAGE2);
        // Positions are held as integer parameters and converted to float because
        // LinearGradientPaint takes float coordinates.
        m_fStartX = (float)m_pParameters.getIntegerParameterValue(
                ImageTransitionParameters.PARAM_INT_TRANSITION_START_X);
        // The start and end points must differ, or building the gradient in process() fails.
        m_fStartY = (float)m_pParameters.getIntegerParameterValue(
                ImageTransitionParameters.PARAM_INT_TRANSITION_START_Y);
        // The end point defines where the second image becomes fully transparent.
        m_fEndX = (float)m_pParameters.getIntegerParameterValue(
                ImageTransitionParameters.PARAM_INT_TRANSITION_END_X);
        // Start Y and end Y default to 200, which makes the default transition purely horizontal.
        m_fEndY = (float)m_pParameters.getIntegerParameterValue(
                ImageTransitionParameters.PARAM_INT_TRANSITION_END_Y);
        // This value becomes the middle gradient stop, so it has to lie strictly between 0.0 and
        // 1.0 for the stops to stay increasing.
        m_fFiftyPercentPos = 
                (float)m_pParameters.getDoubleParameterValue(
                ImageTransitionParameters.PARAM_DOUBLE_TRANSITION_FIFTY_PERCENT_TRANSPARENCY_POS);

    }

}
