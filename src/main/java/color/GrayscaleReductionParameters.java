package color;

import java.util.Hashtable;

import standard.EffectParameters;
import standard.IntegerParameter;
import standard.ObjectParameter;

import util.image.ExampleImageGenerator;

/**
 * All parameters for the grayscale reduction effect
 */
public class GrayscaleReductionParameters extends EffectParameters {
	
	/**Parameter key, the value of the parameter will be of type Integer*/
	public static final String PARAM_INT_GRAYSCALENUM 				= "GRAYSCALENUM";
	/**Parameter key, the value of the parameter will be of type Object*/
	public static final String PARAM_OBJECT_IMAGE 					= "IMAGE";
	
	/**
	 * Default Constructor
	 */
	public GrayscaleReductionParameters()
	{
		//set the integer parameters
		this.setIntegerParameters(this.createIntegerParameters());
		//set the object parameters
		this.setObjectParameters(this.createObjectParameters());
	}

	
	/**
	 * This method will create the hashtable containing all the integer parameters
	 * @return The hashtable with the integer parameters
	 */
	private Hashtable<String,IntegerParameter> createIntegerParameters()
	{
		Hashtable<String,IntegerParameter> integerParameters = new Hashtable<String,IntegerParameter>();
		
		// Default of 8 gray levels within the range 1 to 255.
		integerParameters.put(GrayscaleReductionParameters.PARAM_INT_GRAYSCALENUM, new IntegerParameter(8,1,255));
		
		return integerParameters;
	}
	
	/**
	 * This method will create the object for testing the application
	 * @return The hashtable with the test image
	 */
	private Hashtable<String,ObjectParameter> createObjectParameters()
	{
		Hashtable<String,ObjectParameter> objectParameters = new Hashtable<String,ObjectParameter>();
		
		ExampleImageGenerator imageGenerator = new ExampleImageGenerator();
		
		objectParameters.put(GrayscaleReductionParameters.PARAM_OBJECT_IMAGE, new ObjectParameter(imageGenerator.getImage()));
		
		return objectParameters;
	}	
	

}
