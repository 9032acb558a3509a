package transformation;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

/**
 * @brief This class is used to resize an image.
 */
public class ImageResize extends ImageEffect {

    /***********************************************************************/
    /***********************************************************************/
    /*                              Variables                              */
    /***********************************************************************/
    /***********************************************************************/

    /** Parameter set of the image resize process. */
    private ImageResizeParameters   m_pParameters;

    /** The resized image data. */
    private BufferedImage           m_pResizedImage;


    /** The original image to resize. */
    private BufferedImage           m_pImage;

    /** New image width. */
    private int                     m_iNewWidth;

    /** New image height. */
    private int                     m_iNewHeight;


    /***********************************************************************/
    /***********************************************************************/
    /*                            constructor                              */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Empty constructor.
     */
    public ImageResize() {

        // call constructor
        this(new ImageResizeParameters());

    }

    /**
     * @brief Constructor with the parameter set.
     *
     * @param parameters The parameter set of the image resize process.
     */
    public ImageResize(ImageResizeParameters parameters) {

        // invalid parameter set?
        if(parameters == null)
            parameters = new ImageResizeParameters();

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
     * @brief Sets the image resize parameter set.
     *
     * @param parameters The parameter set of the image resize process.
     */
    public void setImageResizeParameters(ImageResizeParameters parameters) {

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
     * @brief Sets the parameter collection of the image resize parameters.
     * 
     * @param parameters The image resize parameter set.
     */
    @Override
    public void setEffectParameters(EffectParameters parameters) {
        
        // if parameters are invalid
        if(parameters == null)
            return;
         
        // if an image resize parameter set is given
        if(parameters instanceof ImageResizeParameters)
            this.setImageResizeParameters((ImageResizeParameters)parameters);
        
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
     * @brief Processes the image resizing by using the current parameter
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

        // invalid image?
        if(m_pImage == null)
            return null;

        // get image size
        int w = m_pImage.getWidth();
        // The resize uses the input's own dimensions; the target size comes from the parameters,
        // whose defaults are 1024 by 768.
        int h = m_pImage.getHeight();

        // optimal size reached?
        if((w == m_iNewWidth) && (h == m_iNewHeight))
            return m_pImage;


        // calculate scale factors
        double sc_x = m_iNewWidth / (double)w;
        // Each factor is target size divided by source size; for example 1024 / 2048 gives 0.5 and
        // 768 / 1536 gives 0.5.
        double sc_y = m_iNewHeight / (double)h;


        // scale factor greater than 75 %?
        if((sc_x > 0.75) && (sc_y > 0.75)) {

            // directly scale the image
            m_pResizedImage = scaleImage(m_iNewWidth, m_iNewHeight, sc_x, sc_y,
                    m_pImage);

        }

        // scale down in steps of at most 25 %
        else {

            // original width/height
            int o_w = w;
            // Shrinking by more than 25 % in one pass is avoided; the image is reduced by at most
            // a factor of 0.75 per step until the target is reached.
            int o_h = h;

            // invalid scale value
            if(sc_x < 0.75) sc_x = 0.75;
            // Factors below 0.75 are raised to 0.75 for the first step; for example a factor of
            // 0.5 on 2048 wide gives a first step of 1536.
            if(sc_y < 0.75) sc_y = 0.75;

            // get scaled image size
            int s_w     = Math.max(m_iNewWidth, (int)(sc_x*o_w));
            // The cast truncates, so a step can come out one pixel smaller than the exact product;
            // for example 0.75 * 1001 gives 750. A step never goes below the target size.
            int s_h     = Math.max(m_iNewHeight, (int)(sc_y*o_h));

            // scale image
            BufferedImage img   = scaleImage(s_w, s_h, sc_x, sc_y, m_pImage);


            // Steps continue while either side is still larger than its target. For 2048 to 1024
            // the widths go 1536, 1152, 1024; on the last step the factor is 1024 / 1152, which is
            // above 0.75 and is used as is.
            while((s_w > m_iNewWidth) || (s_h > m_iNewHeight)) {

                // calculate new scale factors
                sc_x = m_iNewWidth / (double)s_w;
                // A side that is already at or below its target gets a factor of 1.0 or more, so
                // that axis keeps or increases its size while the other keeps shrinking.
                sc_y = m_iNewHeight / (double)s_h;

                // invalid scale value
                if(sc_x < 0.75) sc_x = 0.75;
                // Clamping keeps every intermediate step to at most a 25 % reduction per axis.
                if(sc_y < 0.75) sc_y = 0.75;

                // set new source image width/height
                o_w = s_w;
                // The previous step's output becomes the next step's source, so each pass scales
                // from the last result, not from the original.
                o_h = s_h;

                // get new scaled image size
                s_w = Math.max(m_iNewWidth, (int)(sc_x*o_w));
                // Truncation can leave the last step one pixel short of the target, so no step
                // goes below it.
                s_h = Math.max(m_iNewHeight, (int)(sc_y*o_h));

                // resize the image again
                img = scaleImage(s_w, s_h, sc_x, sc_y, img);

            }

            // copy final image
            m_pResizedImage = img;

        }

        // return the resized image
        return m_pResizedImage;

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
        m_pImage = (BufferedImage) 
                m_pParameters.getObjectParameterValue(
                ImageResizeParameters.PARAM_OBJECT_IMAGE);
        // The image is cast without a type check; a non-BufferedImage object parameter throws
        // ClassCastException here, including from the constructor.
        m_iNewWidth             = m_pParameters.getIntegerParameterValue(
                ImageResizeParameters.PARAM_INT_NEW_WIDTH);
        // Width and height are bounded 1 to 50000 by the parameter definitions, so the scale
        // factors never divide into zero targets.
        m_iNewHeight            = m_pParameters.getIntegerParameterValue(
                ImageResizeParameters.PARAM_INT_NEW_HEIGHT);

    }

    /**
     * @brief Gets the resized image for the given size.
     * 
     * @param newWidth New width of the image.
     * @param newHeight New height of the image.
     * @param sc_x Scale factor for the x-axis.
     * @param sc_y Scale factor for the y-axis.
     * @param img The image to scale.
     * @return The resized image.
     */
    private BufferedImage scaleImage(int newWidth, int newHeight, 
            double sc_x, double sc_y, BufferedImage img) {

        // create the target image
        BufferedImage out = new BufferedImage(newWidth,  newHeight,
                BufferedImage.TYPE_INT_RGB);

        // get writable image data
        Graphics2D graph = out.createGraphics();

        // set high quality rendering
        graph.setRenderingHint(RenderingHints.KEY_INTERPOLATION, 
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        // The bicubic interpolation hint is what smooths each downscaling step; the other hints
        // only ask for quality rendering.
        graph.setRenderingHint(RenderingHints.KEY_RENDERING, 
                RenderingHints.VALUE_RENDER_QUALITY);
        graph.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, 
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        // The target is TYPE_INT_RGB, so any alpha in the source is lost in the result.
        graph.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);

        // scaling
        graph.scale(sc_x, sc_y);

        // draw the image
        graph.drawImage(img, 0, 0, null);
        graph.dispose();

        // return the resized image
        return out;

    }

}
