/*
 * Holds the "NoiseGenerator."-prefixed keys for the noise settings and writes English defaults for
 * them into a caller's table. The keys cover an image, three noise kinds that each have a switch
 * and an intensity, and a standard deviation for the Gaussian kind.
 */
package applications;

import java.util.Hashtable;

public abstract class NoiseGeneratorLanguageProperties
{
	private static final String KEY_PREFIX = "NoiseGenerator.";
	public static final String KEY_IMAGE = KEY_PREFIX + "Image";
	public static final String KEY_NOISE_TYPES = KEY_PREFIX + "NoiseTypes";
	public static final String KEY_SALT_PEPPER_INTENSITY = KEY_PREFIX + "SaltAndPepperIntensity";
	public static final String KEY_GAUSS_INTENSITY = KEY_PREFIX + "GaussianIntensity";
	public static final String KEY_GAUSS_STDDEV = KEY_PREFIX + "GaussianStandardDeviation";
	public static final String KEY_RAND_COL_INTENSITY = KEY_PREFIX + "RandomColorIntensity";
	public static final String KEY_USE_SALT_PEPPER = KEY_PREFIX + "UseSaltAndPepperNoise";
	public static final String KEY_USE_GAUSS = KEY_PREFIX + "UseGaussianNoise";
	public static final String KEY_USE_RAND_COL = KEY_PREFIX + "UseRandomColorNoise";
	
	/**
	 * A null table is ignored; otherwise each of the nine keys is put, overwriting earlier values,
	 * e.g. KEY_GAUSS_STDDEV becomes "NoiseGenerator.GaussianStandardDeviation" with the text
	 * "Gaussian noise standard deviation".
	 */
	public static void addDefaultLanguageProperties(Hashtable<String, String> properties)
	{
		if (properties == null)
		{	return;	}
		
		properties.put(KEY_IMAGE, "Image");
		properties.put(KEY_NOISE_TYPES, "Noise types");
		properties.put(KEY_SALT_PEPPER_INTENSITY, "Salt and pepper intensity in %");
		properties.put(KEY_GAUSS_INTENSITY, "Gaussian noise intensity in %");
		properties.put(KEY_GAUSS_STDDEV, "Gaussian noise standard deviation");
		properties.put(KEY_RAND_COL_INTENSITY, "Random color noise intensity in %");
		properties.put(KEY_USE_SALT_PEPPER, "Salt and Pepper noise");
		properties.put(KEY_USE_GAUSS, "Gaussian noise");
		properties.put(KEY_USE_RAND_COL, "Random color noise");
	}
}
