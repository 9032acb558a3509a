/*
 * Supplies the default English texts for the keys of several GUI panels and of the property frame.
 * Each public key is a private panel prefix plus a suffix, for example "ZoomPanel." + "FitWidth"
 * gives "ZoomPanel.FitWidth", and a language file must use exactly that name. The class holds only
 * static members and is declared abstract, so it is used without instances.
 */
package applications;

import java.util.Hashtable;

public abstract class GuiLanguageProperties
{
	private static final String KEY_IMAGE_LOAD_PREFIX = "ImageLoadPanel.";
	public static final String KEY_IMAGE_LOAD_LABEL = KEY_IMAGE_LOAD_PREFIX + "Label";
	public static final String KEY_IMAGE_LOAD_NO_FILE_LABEL = KEY_IMAGE_LOAD_PREFIX + "NoFileLabel";

	private static final String KEY_ZOOM_PANEL_PREFIX = "ZoomPanel.";
	public static final String KEY_ZOOM_PANEL_FIT_WIDTH = KEY_ZOOM_PANEL_PREFIX + "FitWidth";
	public static final String KEY_ZOOM_PANEL_FIT_HEIGHT = KEY_ZOOM_PANEL_PREFIX + "FitHeight";
	
	private static final String KEY_SIZING_PANEL_PREFIX = "SizingPanel.";
	public static final String KEY_SIZING_PANEL_WIDTH = KEY_SIZING_PANEL_PREFIX + "Width";
	public static final String KEY_SIZING_PANEL_HEIGHT = KEY_SIZING_PANEL_PREFIX + "Height";
	public static final String KEY_SIZING_PANEL_SIZE_MODE = KEY_SIZING_PANEL_PREFIX + "SizeMode";
	public static final String KEY_SIZING_PANEL_SIZE_MODE_PANEL = KEY_SIZING_PANEL_PREFIX + "SizeModePanel";
	public static final String KEY_SIZING_PANEL_SIZE_MODE_FIXED = KEY_SIZING_PANEL_PREFIX + "SizeModeFixed";

	private static final String KEY_LINEAR_TRANSITION_PANEL_PREFIX = "LinearTransitionPanel.";
	public static final String KEY_LINEAR_TRANSITION_PANEL_START = KEY_LINEAR_TRANSITION_PANEL_PREFIX + "Start";
	public static final String KEY_LINEAR_TRANSITION_PANEL_END = KEY_LINEAR_TRANSITION_PANEL_PREFIX + "End";
	public static final String KEY_LINEAR_TRANSITION_PANEL_FIFTYPERC = KEY_LINEAR_TRANSITION_PANEL_PREFIX + "FiftyPerc";

	/**
	 * Unlike the panel keys, this one has no separate prefix constant and is written out in full.
	 */
	public static final String KEY_PROPERTY_FRAME_TITLE = "PropertyFrame.Title";
	
	/**
	 * Writes every key of this class with its English text into the caller's table; a null table
	 * is ignored, and an entry already stored under the same key is overwritten by Hashtable.put.
	 */
	public static void addDefaultLanguageProperties(Hashtable<String, String> properties)
	{
		if (properties == null)
		{	return;	}
		
		properties.put(KEY_IMAGE_LOAD_LABEL, "Load new image");
		properties.put(KEY_IMAGE_LOAD_NO_FILE_LABEL, "No file loaded!");
		
		properties.put(KEY_ZOOM_PANEL_FIT_WIDTH, "Fit width");
		properties.put(KEY_ZOOM_PANEL_FIT_HEIGHT, "Fit height");
		
		properties.put(KEY_SIZING_PANEL_WIDTH, "Width:");
		properties.put(KEY_SIZING_PANEL_HEIGHT, "Height:");
		properties.put(KEY_SIZING_PANEL_SIZE_MODE, "Size mode:");
		properties.put(KEY_SIZING_PANEL_SIZE_MODE_PANEL, "Panel size");
		properties.put(KEY_SIZING_PANEL_SIZE_MODE_FIXED, "Fixed size");
		
		properties.put(KEY_PROPERTY_FRAME_TITLE, "Effect properties");
		
		properties.put(KEY_LINEAR_TRANSITION_PANEL_START, "Start position");
		properties.put(KEY_LINEAR_TRANSITION_PANEL_END, "End position");
		properties.put(KEY_LINEAR_TRANSITION_PANEL_FIFTYPERC, "Point of half transparency");
	}
}
