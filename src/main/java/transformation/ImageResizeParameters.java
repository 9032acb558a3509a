package transformation;

import java.util.Hashtable;

import standard.EffectParameters;
import standard.IntegerParameter;
import standard.ObjectParameter;

import util.image.ExampleImageGenerator;

/**
 * @brief Parameters of the image resize process that defines the new image
 * width and height.
 */
public class ImageResizeParameters extends EffectParameters {

    /** New image width. */
    public static final String PARAM_INT_NEW_WIDTH 
            = "NEW_WIDTH";

    /** New image height. */
    public static final String PARAM_INT_NEW_HEIGHT 
            = "NEW_HEIGHT";

    /** The image to resize. */
    public static final String PARAM_OBJECT_IMAGE
            = "IMAGE";

    /**
     * @brief Creates the image resize parameter setting.
     */
    public ImageResizeParameters() {

        // set the parameters
        super.setIntegerParameters(this.createIntegerParameters());
        // Integer parameters are registered before object parameters; the image defaults to one
        // from the example generator, so process() has an input even when none is set.
        super.setObjectParameters(this.createObjectParameters());

    }

    /**
     * @brief Creates an parameter set collection containing all necessary
     * parameters and its values for the process.
     *
     * @return Hashtable that contains all necessary effect parameters.
     */
    private Hashtable<String, IntegerParameter> createIntegerParameters() {

        // intialize parameters hashtable
        Hashtable<String, IntegerParameter> params  =
                new Hashtable<>();

        // add parameters
        params.put(PARAM_INT_NEW_WIDTH,
                new IntegerParameter(1024, 1, 50000));
        // Defaults are 1024 by 768; both sides are bounded 1 to 50000.
        params.put(PARAM_INT_NEW_HEIGHT,
                new IntegerParameter(768, 1, 50000));
        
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
        
        // add parameters
        params.put(PARAM_OBJECT_IMAGE,
                new ObjectParameter(g.getImage()));
        
        // return parameter collection
        return params;
        
    }

}
