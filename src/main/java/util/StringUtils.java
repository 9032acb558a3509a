package util;

/**
 * Small helpers for strings.
 */
public class StringUtils
{
	/**
	 * True for a null or an empty string.
	 */
	public static boolean isEmpty(String value)
	{
		// Null is tested first, so equals is never called on a null value.
		return (value == null) || value.equals("");
	}
}
