package io.fendavio;

import drawing.Stars;
import drawing.StarsParameters;

import io.Configuration;

import java.awt.Color;
import java.util.Enumeration;

/** This class converts a #Configuration object to an #Stars object (image effect).
 */
public class StarsConfiguration
{
	/**
	 * Configuration keys are this prefix, a dot and the parameter name, e.g. "stars.<name>".
	 */
	public final static String EFFECT_PREFIX = "stars";
	
	/** Converts the given configuration to an object of type #Stars.
	 */
	public static Stars getEffect(Configuration config) throws NullPointerException
	{
		if (config==null)
			throw new NullPointerException("No configuration was specified!");
		
		StarsParameters params = new StarsParameters();
		Enumeration enum2;
		
		/* Set all parameters.
		 */
		boolean bValue;
		int iValue;
		double dValue;
		Color cValue;
		
		// Boolean parameters.
		enum2 = params.getBooleanParameterNames();
		
		if (enum2!=null)
		{
			while (enum2.hasMoreElements())
			{
				// Names come from the parameter object, so only parameters it declares are looked
				// up.
				String name = (String)enum2.nextElement();
				String parameterName = EFFECT_PREFIX +"." + name;
				
				try {
					// A missing or malformed entry throws and is only logged; the parameter keeps
					// its default.
					bValue = config.getBooleanParameter(parameterName).getValue();
					params.setBooleanParameterValue(name, bValue);					
					System.out.println("Parameter " + name + " was set!");
					
				} catch (Exception e) {
					System.out.println("Parameter " + name + " was NOT set! " + e.getMessage());
				}
			}
		}
		
		// Integer parameters.
		enum2 = params.getIntegerParameterNames();
		
		// The same pattern repeats per value type; a null enumeration means no parameters of that
		// type.
		if (enum2!=null)
		{
			while (enum2.hasMoreElements())
			{
				String name = (String)enum2.nextElement();
				String parameterName = EFFECT_PREFIX +"." + name;
				
				try {
					iValue = config.getIntegerParameter(parameterName).getValue();
					params.setIntegerParameterValue(name, iValue);					
					System.out.println("Parameter " + name + " was set!");
					
				} catch (Exception e) {
					System.out.println("Parameter " + name + " was NOT set! " + e.getMessage());
				}
			}
		}
		
		// Double parameters.
		enum2 = params.getDoubleParameterNames();
		
		if (enum2!=null)
		{
			while (enum2.hasMoreElements())
			{
				String name = (String)enum2.nextElement();
				String parameterName = EFFECT_PREFIX +"." + name;
				
				try {
					dValue = config.getDoubleParameter(parameterName).getValue();
					params.setDoubleParameterValue(name, dValue);					
					System.out.println("Parameter " + name + " was set!");
					
				} catch (Exception e) {
					System.out.println("Parameter " + name + " was NOT set! " + e.getMessage());
				}
			}
		}
		
		// Color parameters.
		enum2 = params.getColorParameterNames();
		
		if (enum2!=null)
		{
			while (enum2.hasMoreElements())
			{
				String name = (String)enum2.nextElement();
				String parameterName = EFFECT_PREFIX +"." + name;
				
				try {
					cValue = config.getColorParameter(parameterName).getValue();
					params.setColorParameterValue(name, cValue);					
					System.out.println("Parameter " + name + " was set!");
					
				} catch (Exception e) {
					System.out.println("Parameter " + name + " was NOT set! " + e.getMessage());
				}
			}
		}
		
		// Create and return the #Stars object.
		Stars stars = new Stars(params);
		
		return stars;
	}
}
