/*
 * Holds the "Network."-prefixed keys for the network drawing settings and writes their English
 * defaults into a caller's table.
 */
package applications;

import java.util.Hashtable;

public abstract class NetworkLanguageProperties
{
	private static final String KEY_PREFIX = "Network.";
	public static final String KEY_POINT_NUM = KEY_PREFIX + "PointNum";
	public static final String KEY_CONNECTION_NUM = KEY_PREFIX + "ConnectionNum";
	public static final String KEY_POINT_SIZE = KEY_PREFIX + "PointSize";
	public static final String KEY_BACKGROUND_COLOR = KEY_PREFIX + "BackgroundColor";
	public static final String KEY_POINT_COLOR = KEY_PREFIX + "PointColor";
	public static final String KEY_LINE_COLOR = KEY_PREFIX + "LineColor";
	public static final String KEY_SIZE = KEY_PREFIX + "Size";
	/**
	 * The key suffix and its text use the spelling "Intend" as written, so a language file must
	 * match it exactly.
	 */
	public static final String KEY_POINT_INTEND = KEY_PREFIX + "PointIntend"; 
	
	/**
	 * Does nothing for a null table; otherwise puts all eight keys, replacing any texts already
	 * stored under them, e.g. "Network.PointNum" maps to "Number of points".
	 */
	public static void addDefaultLanguageProperties(Hashtable<String, String> properties)
	{
		if (properties == null)
		{	return;	}
		
		properties.put(KEY_POINT_NUM, "Number of points");
		properties.put(KEY_CONNECTION_NUM, "Maximum number of connections");
		properties.put(KEY_POINT_SIZE, "Point size");
		properties.put(KEY_BACKGROUND_COLOR, "Background color");
		properties.put(KEY_POINT_COLOR, "Point colors");
		properties.put(KEY_LINE_COLOR, "Line color");
		properties.put(KEY_SIZE, "Size");
		properties.put(KEY_POINT_INTEND, "Point intend");
	}
}
