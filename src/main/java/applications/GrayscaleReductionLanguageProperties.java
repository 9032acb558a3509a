package applications;

import java.util.Hashtable;

/**
 * Two key values for special language-dependent values are provided.
 */

public abstract class GrayscaleReductionLanguageProperties
{
	/**
	 * A prefix is used for all values below.
	 */
	private static final String KEY_PREFIX = "GrayscaleReduction.";

	// Label for the source image.
	public static final String KEY_IMAGE            = KEY_PREFIX + "Image";

	// Label for the number of grayscales.
	public static final String KEY_GRAYSCALE_NUM    = KEY_PREFIX +
		"GrayscaleNum";

	/**
	 * @param langProp The hashtable that should be filled with values for
	 * all defined language properties.
	 */

	public static void addDefaultLanguageProperties(Hashtable<String,String> langProp)
	{
		// A null table is ignored, so this may be called without checking.
		if(langProp == null)
			return;

		// Existing entries under these keys are overwritten by the defaults.
		langProp.put(KEY_IMAGE, "Image");
		langProp.put(KEY_GRAYSCALE_NUM, "Number of grayscales");
	}
}
