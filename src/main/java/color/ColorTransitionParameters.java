package color;

import java.awt.Color;
import java.util.Hashtable;

import standard.BooleanParameter;
import standard.ColorParameter;
import standard.EffectParameters;
import standard.IntegerParameter;
import standard.ObjectParameter;

import util.image.ExampleImageGenerator;

/**
 * Within this class all the parameters are stored for the creation of color transitions. To get an overview
 * of all the parameters, please look at the different keys defined in this class and at the comment for each key.
 * To test the application, an example image will be created with the ExampleImageGenerator class.
 */
public class ColorTransitionParameters extends EffectParameters 
{
	/**Parameter key, value of the parameter will be an integer*/
	public static final String PARAM_INT_TRANSITION_LENGTH 		= "TRANSITION_LENGTH";
	/**Parameter key, value of the parameter will be a color*/
	public static final String PARAM_COLOR_TRANSITION_COLOR 	= "TRANSITION_COLOR";
	/**Parameter key, value of the parameter will be an object*/
	public static final String PARAM_OBJECT_IMAGE 				= "IMAGE";
	/**Parameter key, value of the parameter will be a boolean*/
	public static final String PARAM_BOOL_TRANSITION_TOP 		= "TRANSITION_TOP";
	/**Parameter key, value of the parameter will be a boolean*/
	public static final String PARAM_BOOL_TRANSITION_BOTTOM 	= "TRANSITION_BOTTOM";
	
	/**
	 * Default Constructor
	 */
	public ColorTransitionParameters()
	{
		//set the integer parameters
		this.setIntegerParameters(this.createIntegerParameters());
		//set the color parameters
		this.setColorParameters(this.createColorParameters());
		//set the Object parameters
		this.setObjectParameters(this.createObjectParameters());
		//set the boolean parameters
		this.setBooleanParameters(this.createBooleanParameters());
	}
	
	
	/**
	 * This method will create the hashtable containing all the integer parameters
	 * @return The hashtable with the integer parameters
	 */
	private Hashtable<String,IntegerParameter> createIntegerParameters()
	{
		// Default length 80 with an allowed range of 0 to 50000.
		Hashtable<String,IntegerParameter> integerParameters = new Hashtable<String,IntegerParameter>();
		
		//set the transition length variable
		integerParameters.put(ColorTransitionParameters.PARAM_INT_TRANSITION_LENGTH, new IntegerParameter(80,0,50000));
		
		return integerParameters;
	}
	
	/**
	 * This method will create the hashtable containing all the color parameters
	 * @return The hashtable with the color parameters
	 */
	private Hashtable<String,ColorParameter> createColorParameters()
	{
		// Default transition color is a strong blue (50, 50, 255).
		Hashtable<String,ColorParameter> colorParameters = new Hashtable<String,ColorParameter>();
		
		//set the color of the transition
		colorParameters.put(ColorTransitionParameters.PARAM_COLOR_TRANSITION_COLOR, new ColorParameter(new Color(50,50,255)));
		
		return colorParameters;
	}
	
	/**
	 * This method will create the object for testing the application
	 * @return The hashtable with the test image
	 */
	private Hashtable<String,ObjectParameter> createObjectParameters()
	{
		// The example image is generated on every construction, so each default parameter object
		// carries its own test image.
		Hashtable<String,ObjectParameter> objectParameters = new Hashtable<String,ObjectParameter>();
		
		ExampleImageGenerator imageGenerator = new ExampleImageGenerator();
		
		objectParameters.put(ColorTransitionParameters.PARAM_OBJECT_IMAGE, new ObjectParameter(imageGenerator.getImage()));
		
		return objectParameters;
	}	
	
	/**
	 * This method will create the booleans parameters for defining where to apply the transition
	 * @return The hashtable with the boolean parameters
	 */
	private Hashtable<String,BooleanParameter> createBooleanParameters()
	{
		// By default only the bottom border gets a transition.
		Hashtable<String,BooleanParameter> booleanParameters = new Hashtable<String,BooleanParameter>();
		
		//define whether to calculate a transition on top or not 
		booleanParameters.put(ColorTransitionParameters.PARAM_BOOL_TRANSITION_TOP, new BooleanParameter(false));
		//define whether to calculate a transition at the bottom or not
		booleanParameters.put(ColorTransitionParameters.PARAM_BOOL_TRANSITION_BOTTOM, new BooleanParameter(true));
		
		return booleanParameters;
	}
}
