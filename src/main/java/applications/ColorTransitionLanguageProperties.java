/*
 * Defines the keys for the color transition effect's labels, each prefixed with
 * "ColorTransition.", and writes their English texts into a given table; a null table is left
 * untouched.
 */
package applications;

import java.util.Hashtable;

public abstract class ColorTransitionLanguageProperties {
	private static final String KEY_PREFIX = "ColorTransition.";

	public static final String KEY_IMAGE = KEY_PREFIX + "Image";
	public static final String KEY_COLOR = KEY_PREFIX + "Color";
	public static final String KEY_TRANSITION_LENGTH = KEY_PREFIX + "TransitionLength";
	public static final String KEY_EDGES = KEY_PREFIX + "Edges";	

	public static void addDefaultLanguageProperties(Hashtable<String, String> properties) {
		if(properties==null)
			return;
		properties.put(KEY_IMAGE,"Image");
		properties.put(KEY_COLOR,"Color");
		properties.put(KEY_TRANSITION_LENGTH,"Transition length");
		properties.put(KEY_EDGES,"Edges");
	}
}
