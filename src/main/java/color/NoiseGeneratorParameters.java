package color;

import java.util.Hashtable;

import standard.BooleanParameter;
import standard.DoubleParameter;
import standard.EffectParameters;
import standard.ObjectParameter;

import util.image.ExampleImageGenerator;

/**
 * All parameters for the noise generator class
 */
public class NoiseGeneratorParameters extends EffectParameters 
{
	/**Parameter key, the value of the parameter will be of type Boolean*/
	public static final String PARAM_BOOLEAN_CREATE_SALT_AND_PEPPER_NOISE 			= "CREATE_SALT_AND_PEPPER_NOISE";
	/**Parameter key, the value of the parameter will be of type Boolean*/
	public static final String PARAM_BOOLEAN_CREATE_GAUSSIAN_NOISE					= "CREATE_GAUSSIAN_NOISE";
	/**Parameter key, the value of the parameter will be of type Boolean*/
	public static final String PARAM_BOOLEAN_CREATE_RANDOM_COLOR_NOISE				= "CREATE_RANDOM_COLOR_NOISE";
	/**Parameter key, the value of the parameter will be of type Double*/
	public static final String PARAM_DOUBLE_SALT_AND_PEPPER_INTENSITY				= "SALT_AND_PEPPER_INTENSITY";
	/**Parameter key, the value of the parameter will be of type Double*/
	public static final String PARAM_DOUBLE_GAUSSIAN_INTENSITY						= "GAUSSIAN_INTENSITY";
	/**Parameter key, the value of the parameter will be of type Double*/
	public static final String PARAM_DOUBLE_GAUSSIAN_STANDARD_DEVIATION				= "GAUSSIAN_STANDARD_DEVIATION";
	/**Parameter key, the value of the parameter will be of type Double*/
	public static final String PARAM_DOUBLE_RANDOM_COLOR_INTENSITY					= "RANDOM_COLOR_INTENSITY";
	/**Parameter key, the value of the parameter will be of type Object*/
	public static final String PARAM_OBJECT_IMAGE 									= "IMAGE";
	
	
	/**
	 * Default Constructor
	 */
	public NoiseGeneratorParameters()
	{
		// Only boolean, object and double parameters are set, since this effect reads no integer
		// or color values.
		this.setBooleanParameters(this.createBooleanParameters());
		this.setObjectParameters(this.createObjectParameters());
		this.setDoubleParameters(this.createDoubleParameters());
	}	
	
	/**
	 * This method will create the hashtable containing all the boolean parameters
	 * @return The hashtable with the boolean parameters
	 */
	private Hashtable<String,BooleanParameter> createBooleanParameters()
	{
		// By default only salt and pepper noise is on.
		Hashtable<String,BooleanParameter> booleanParameters = new Hashtable<String,BooleanParameter>();
		
		//Sets whether to create salt and pepper noise or not
		booleanParameters.put(NoiseGeneratorParameters.PARAM_BOOLEAN_CREATE_SALT_AND_PEPPER_NOISE, new BooleanParameter(true));
		//Sets whether to create gaussian noise or not
		booleanParameters.put(NoiseGeneratorParameters.PARAM_BOOLEAN_CREATE_GAUSSIAN_NOISE, new BooleanParameter(false));
		//Sets whether to create random color noise or not
		booleanParameters.put(NoiseGeneratorParameters.PARAM_BOOLEAN_CREATE_RANDOM_COLOR_NOISE, new BooleanParameter(false));

		return booleanParameters;
	}

	/**
	 * This method will create the hashtable containing all the double parameters
	 * @return The hashtable with the double parameters
	 */
	private Hashtable<String,DoubleParameter> createDoubleParameters()
	{
		Hashtable<String,DoubleParameter> doubleParameters = new Hashtable<String,DoubleParameter>();
		
		//set the intensity of salt and pepper noise
		doubleParameters.put(NoiseGeneratorParameters.PARAM_DOUBLE_SALT_AND_PEPPER_INTENSITY, new DoubleParameter(0.5d,0.0d,1.0d));
		//set the intensity of gaussian noise
		doubleParameters.put(NoiseGeneratorParameters.PARAM_DOUBLE_GAUSSIAN_INTENSITY, new DoubleParameter(0.5d,0.0d,1.0d));
		//set the standard deviation of gaussian noise
		doubleParameters.put(NoiseGeneratorParameters.PARAM_DOUBLE_GAUSSIAN_STANDARD_DEVIATION, new DoubleParameter(128.0d,0.0d,255.0d));
		//set the intensity of random color noise
		doubleParameters.put(NoiseGeneratorParameters.PARAM_DOUBLE_RANDOM_COLOR_INTENSITY, new DoubleParameter(0.5d,0.0d,1.0d));

		
		return doubleParameters;
	}
	
	/**
	 * This method will create the object for testing the application
	 * @return The hashtable with the test image
	 */
	private Hashtable<String,ObjectParameter> createObjectParameters()
	{
		Hashtable<String,ObjectParameter> objectParameters = new Hashtable<String,ObjectParameter>();
		
		// A fresh example image is generated for each parameter object to give the effect a test
		// input.
		ExampleImageGenerator imageGenerator = new ExampleImageGenerator();
		
		objectParameters.put(NoiseGeneratorParameters.PARAM_OBJECT_IMAGE, new ObjectParameter(imageGenerator.getImage()));
		
		return objectParameters;
	}	
	
}
