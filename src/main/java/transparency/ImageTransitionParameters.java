package transparency;

import java.awt.Color;
import java.util.Hashtable;

import standard.DoubleParameter;
import standard.EffectParameters;
import standard.IntegerParameter;
import standard.LinearTransitionProperties;
import standard.ObjectParameter;

import util.image.ExampleImageGenerator;

/**
 * @brief Parameters of the image transition process - transparency transition
 * data.
 */
public class ImageTransitionParameters extends EffectParameters {

    /** Horizontal transition start position in the picture. */
    public static final String PARAM_INT_TRANSITION_START_X 
            = "TRANSITION_START_X";

    /** Vertical transition start position in the picture. */
    public static final String PARAM_INT_TRANSITION_START_Y 
            = "TRANSITION_START_Y";

    /** Horizontal transition end position in the picture. */
    public static final String PARAM_INT_TRANSITION_END_X 
            = "TRANSITION_END_X";

    /** Vertical transition end position in the picture. */
    public static final String PARAM_INT_TRANSITION_END_Y 
            = "TRANSITION_END_Y";
    
    /** 
     * Position where 50 % of start/end color is replaced by end/start color.
     */
    public static final String PARAM_DOUBLE_TRANSITION_FIFTY_PERCENT_TRANSPARENCY_POS 
            = "TRANSITION_FIFTY_PERCENT_TRANSPARENCY_POS";
    
    /** The begin image of the transition. */
    public static final String PARAM_OBJECT_IMAGE1
            = "IMAGE1";
    
    /** The end image of the transition. */
    public static final String PARAM_OBJECT_IMAGE2
            = "IMAGE2";

    /**
     * @brief Creates the image transition parameter setting.
     */
    public ImageTransitionParameters() {

        // set the parameters
        super.setIntegerParameters(this.createIntegerParameters());
        // The double parameter table must be registered, or the fifty-percent position cannot be
        // read.
        super.setDoubleParameters(this.createDoubleParameters());
        // Object parameters hold the two images; both default to generated example images.
        super.setObjectParameters(this.createObjectParameters());

    }


    /***********************************************************************/
    /***********************************************************************/
    /*                          options extraction                         */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Returns the linear transition properties.
     * 
     * @return The linear transition properties.
     */
    public LinearTransitionProperties getLinearTransitionProperties() {
        
        // return the properties
        return 
            new LinearTransitionProperties(
            this.getIntegerParameterValue(PARAM_INT_TRANSITION_START_X),
            this.getIntegerParameterValue(PARAM_INT_TRANSITION_START_Y),
            this.getIntegerParameterValue(PARAM_INT_TRANSITION_END_X),
            this.getIntegerParameterValue(PARAM_INT_TRANSITION_END_Y),
            this.getDoubleParameterValue(PARAM_DOUBLE_TRANSITION_FIFTY_PERCENT_TRANSPARENCY_POS));
        
    }
    
    /**
     * @brief Sets the linear transition properties.
     * 
     * @param properties The linear transition properties.
     */
    public void setLinearTransitionProperties(LinearTransitionProperties properties) {
        
        // if the properties are invalid
        if(properties == null)
            return;
        
        // set the properties
        this.setIntegerParameterValue(PARAM_INT_TRANSITION_START_X, properties.getStartX());
        // Each value is written through the parameter setter, so the declared range of -50000 to
        // 50000 applies to it.
        this.setIntegerParameterValue(PARAM_INT_TRANSITION_START_Y, properties.getStartY());
        // End X default 400 and start X default 0 give a 400 pixel wide transition.
        this.setIntegerParameterValue(PARAM_INT_TRANSITION_END_X, properties.getEndX());
        // Equal start and end Y values keep the transition horizontal.
        this.setIntegerParameterValue(PARAM_INT_TRANSITION_END_Y, properties.getEndY());
        // The allowed range is 0.0 to 1.0, but the endpoints produce repeated gradient stops in
        // ImageTransition.
        this.setDoubleParameterValue(PARAM_DOUBLE_TRANSITION_FIFTY_PERCENT_TRANSPARENCY_POS, properties.getFiftyPercentTranparencyPos());
        
    }


    /***********************************************************************/
    /***********************************************************************/
    /*                     parameter collection creation                   */
    /***********************************************************************/
    /***********************************************************************/

    /**
     * @brief Creates an parameter set collection containing all necessary
     * integer parameters and its values for the process.
     *
     * @return Hashtable that contains all necessary effect parameters.
     */
    private Hashtable<String, IntegerParameter> createIntegerParameters() {

        // intialize parameters hashtable
        Hashtable<String, IntegerParameter> params  =
                new Hashtable<>();

        // add the parameters
        params.put(PARAM_INT_TRANSITION_START_X,
            new IntegerParameter(0, -50000, 50000));
        // Positions may be negative or outside the image, which moves the gradient partly or
        // wholly off the picture.
        params.put(PARAM_INT_TRANSITION_START_Y,
            new IntegerParameter(200, -50000, 50000));
        // With the defaults the transition runs from x 0 to x 400.
        params.put(PARAM_INT_TRANSITION_END_X,
            new IntegerParameter(400, -50000, 50000));
        // Matching start and end Y give a horizontal gradient.
        params.put(PARAM_INT_TRANSITION_END_Y,
            new IntegerParameter(200, -50000, 50000));
        
        // return parameter collection
        return params;

    }

    /**
     * @brief Creates an parameter set collection containing all necessary
     * double parameters and its values for the process.
     *
     * @return Hashtable that contains all necessary effect parameters.
     */
    private Hashtable<String, DoubleParameter> createDoubleParameters() {

        // intialize parameters hashtable
        Hashtable<String, DoubleParameter> params  =
                new Hashtable<>();

        // add the parameters
        params.put(PARAM_DOUBLE_TRANSITION_FIFTY_PERCENT_TRANSPARENCY_POS,
            new DoubleParameter(0.5, 0.0, 1.0));
        
        // return parameter collection
        return params;

    }
    
    /**
     * @brief Creates an parameter set collection containing all necessary
     * object parameters and its values for the process.
     *
     * @return Hashtable that contains all necessary object parameters.
     */
    private Hashtable<String, ObjectParameter> createObjectParameters() {
        
        // intialize parameters hashtable
        Hashtable<String, ObjectParameter> params  =
                new Hashtable<>();
        
        // image generator
        ExampleImageGenerator g = new ExampleImageGenerator();
        // The same generator is reused; the first image is generated with red corners before the
        // colors are changed.
        g.setLeftUpperColor(Color.RED);
        // Both corners are set to the same color.
        g.setRightLowerColor(Color.RED);
        
        // add the parameters
        params.put(PARAM_OBJECT_IMAGE1,
            new ObjectParameter(g.getImage()));
        
        // image generator
        g.setLeftUpperColor(Color.BLUE);
        // Blue corners for the second image; it is obtained only after the colors change, so the
        // two defaults differ and the transition is visible.
        g.setRightLowerColor(Color.BLUE);
        
        // add the parameters
        params.put(PARAM_OBJECT_IMAGE2,
            new ObjectParameter(g.getImage()));
        
        // return parameter collection
        return params;
        
    }

}
