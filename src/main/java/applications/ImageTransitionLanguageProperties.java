/*
 * Holds the "ImageTransition."-prefixed keys and fills a caller's table with their English
 * defaults, skipping a null table and overwriting existing entries.
 */
package applications;

import java.util.Hashtable;

public class ImageTransitionLanguageProperties
{
	private static final String KEY_PREFIX = "ImageTransition.";
	public static final String KEY_IMAGES = KEY_PREFIX + "Images";
	public static final String KEY_TRANSITION_COORDINATES = KEY_PREFIX + "TransitionCoordinates";
	
	public static void addDefaultLanguageProperties(Hashtable<String, String> properties)
	{
		if (properties == null)
		{	return;	}
		
		properties.put(KEY_IMAGES, "Images");
		properties.put(KEY_TRANSITION_COORDINATES, "Transition coordinates");
	}
}
