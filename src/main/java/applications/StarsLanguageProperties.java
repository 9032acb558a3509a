package applications;

import java.util.Hashtable;

/**
 * uitilities with keys for language properties for stars
 *
 */
public abstract class StarsLanguageProperties 
{	
	//key prefix
	private static final String KEY_PREFIX = "Stars.";
		
	//configuration keys
	/** String constant used as key for the language properties */
	public static final String KEY_PIKE_NUM = KEY_PREFIX + "PikeNum";
	/** String constant used as key for the language properties */
	public static final String KEY_PIKE_LENGTH = KEY_PREFIX + "PikeLength";
	/** String constant used as key for the language properties */
	public static final String KEY_LINE_NUM = KEY_PREFIX + "LineNum";
	/** String constant used as key for the language properties */
	public static final String KEY_LINE_COLOR = KEY_PREFIX + "LineColor";
	/** String constant used as key for the language properties */
	public static final String KEY_BACKGROUND_COLOR = KEY_PREFIX + "BackgroundColor";
	/** String constant used as key for the language properties */
	public static final String KEY_TRANSLATION_X = KEY_PREFIX + "HorTrans";
	/** String constant used as key for the language properties */
	public static final String KEY_TRANSLATION_Y = KEY_PREFIX + "VerTrans";
	/** String constant used as key for the language properties */
	public static final String KEY_ROTATION = KEY_PREFIX + "Rotation";
	/** String constant used as key for the language properties */
	public static final String KEY_SIZING = KEY_PREFIX + "Sizing";

	
	/**
	 * Adds the keys of all parameters of this class to the given hashtable which is suppsed 
	 * to store the keys (identifier in the property file) and their values in the current 
	 * language.
	 * @param languageProperties
	 */
	public static void addDefaultLanguageProperties(Hashtable<String,String> languageProperties)
	{
		// A null table is ignored rather than rejected, so callers need no check of their own.
		if(languageProperties == null) return;
		
		// These texts are the English defaults; the keys must match the entries of the property
		// file, so renaming a constant breaks that file lookup.
		languageProperties.put(KEY_PIKE_NUM, "Number of pikes");
		languageProperties.put(KEY_PIKE_LENGTH, "Length of pikes");
		languageProperties.put(KEY_LINE_NUM, "Number of lines");
		languageProperties.put(KEY_LINE_COLOR, "Line color");
		languageProperties.put(KEY_BACKGROUND_COLOR, "Background color");
		languageProperties.put(KEY_TRANSLATION_X, "Horizontal translation");
		languageProperties.put(KEY_TRANSLATION_Y, "Vertical translation");
		languageProperties.put(KEY_ROTATION, "Rotation");
		languageProperties.put(KEY_SIZING, "Effect size");
	}
}
