/*
 * Fills a StarsParameters object from a Configuration and returns a Stars effect built from it.
 * For each of four value kinds (boolean, integer, double and color) it walks the parameter names
 * that StarsParameters declares. It looks each name up under the key "stars.<name>" and copies the
 * value over when the lookup succeeds. A parameter that is missing or of the wrong kind only
 * prints a note and keeps its StarsParameters default, so a configuration without star entries
 * still yields an effect.
 */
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
	 * Joined with a dot to each parameter name to form the configuration key, so a name N is
	 * looked up as "stars.N".
	 */
	public final static String EFFECT_PREFIX = "stars";
	
	/** Converts the given configuration to an object of type #Stars.
	 */
	public static Stars getEffect(Configuration config) throws NullPointerException
	{
		if (config==null)
			throw new NullPointerException("No configuration was specified!");
		
		StarsParameters params = new StarsParameters();
		Enumeration<String> parameterNames;
		
		/* Set all parameters.
		 */
		boolean bValue;
		int iValue;
		double dValue;
		Color cValue;
		
		// Boolean parameters.
		parameterNames = params.getBooleanParameterNames();
		
		// A null enumeration skips this value kind entirely.
		if (parameterNames!=null)
		{
			while (parameterNames.hasMoreElements())
			{
				String name = parameterNames.nextElement();
				// The configuration key carries the prefix, while the setter below receives the
				// bare name.
				String parameterName = EFFECT_PREFIX +"." + name;
				
				try {
					// Any exception from the lookup or the setter, including one for a missing
					// key, is caught for this parameter alone. One bad entry therefore does not
					// stop the remaining ones from being set.
					bValue = config.getBooleanParameter(parameterName).getValue();
					params.setBooleanParameterValue(name, bValue);					
					System.out.println("Parameter " + name + " was set!");
					
				} catch (Exception e) {
					System.out.println("Parameter " + name + " was NOT set! " + e.getMessage());
				}
			}
		}
		
		// Integer parameters.
		parameterNames = params.getIntegerParameterNames();
		
		if (parameterNames!=null)
		{
			while (parameterNames.hasMoreElements())
			{
				String name = parameterNames.nextElement();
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
		parameterNames = params.getDoubleParameterNames();
		
		if (parameterNames!=null)
		{
			while (parameterNames.hasMoreElements())
			{
				String name = parameterNames.nextElement();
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
		parameterNames = params.getColorParameterNames();
		
		if (parameterNames!=null)
		{
			while (parameterNames.hasMoreElements())
			{
				String name = parameterNames.nextElement();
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
		return new Stars(params);
	}
}
