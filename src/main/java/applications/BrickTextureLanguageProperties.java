/*
 * Defines the lookup keys for the brick texture's labels and option names, and fills a shared
 * table with their English texts. Every key joins a common prefix with a field name, and the bevel
 * and random mode option keys add a second prefix, so all keys stay grouped under one namespace.
 * addDefaultLanguageProperties writes each key with its text into the table it is given, which
 * DefaultLanguageProperties passes in while building its own table.
 */
package applications;

import java.util.Hashtable;

public abstract class BrickTextureLanguageProperties {
	/**
	 * Prepended to every key below, so that for example KEY_BRICK_WIDTH is
	 * "BrickTexture.BrickWidth" and these keys share one namespace inside a common table.
	 */
	private static final String KEY_PREFIX = "BrickTexture.";
	
	public static final String KEY_BRICK_COLOR = KEY_PREFIX + "BrickColor";
	public static final String KEY_BRICK_BORDER_COLOR = KEY_PREFIX + "BrickBorderColor";
	public static final String KEY_DRAW_BORDER = KEY_PREFIX + "DrawBorder";
	public static final String KEY_BEVEL_MODE = KEY_PREFIX + "BevelMode";
	public static final String KEY_RANDOM_MODE = KEY_PREFIX + "RandomMode";
	public static final String KEY_BRICK_COL_RAND_MAGN = KEY_PREFIX + "BrickColorRandomMagnitude";
	public static final String KEY_BRICK_WIDTH = KEY_PREFIX + "BrickWidth";
	public static final String KEY_BRICK_HEIGHT = KEY_PREFIX + "BrickHeight";	
	
	/**
	 * Second level for the bevel option names: KEY_BEVEL_MODE_RAISED is
	 * "BrickTexture.BevelMode.Raised", which stays distinct from the label key KEY_BEVEL_MODE,
	 * "BrickTexture.BevelMode".
	 */
	private static final String KEY_BEVEL_PREFIX = "BevelMode.";
	public static final String KEY_BEVEL_MODE_NONE = KEY_PREFIX + KEY_BEVEL_PREFIX + "None";
	public static final String KEY_BEVEL_MODE_RAISED = KEY_PREFIX + KEY_BEVEL_PREFIX + "Raised";
	public static final String KEY_BEVEL_MODE_SUNK = KEY_PREFIX + KEY_BEVEL_PREFIX + "Sunk";
	
	/**
	 * Second level for the random mode options; the RGB and HSB groups each have one key for the
	 * whole model, one per single channel and one per channel pair, e.g. KEY_RANDOM_MODE_RG is
	 * "BrickTexture.RandomMode.RG".
	 */
	private static final String KEY_RANDOM_MODE_PREFIX = "RandomMode.";
	public static final String KEY_RANDOM_MODE_RGB = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "RGB";
	public static final String KEY_RANDOM_MODE_R = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "Red";
	public static final String KEY_RANDOM_MODE_G = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "Green";
	public static final String KEY_RANDOM_MODE_B = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "Blue";	
	public static final String KEY_RANDOM_MODE_RG = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "RG";
	public static final String KEY_RANDOM_MODE_RB = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "RB";
	public static final String KEY_RANDOM_MODE_GB = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "GB";
	public static final String KEY_RANDOM_MODE_HSB = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "HSB";
	public static final String KEY_RANDOM_MODE_H = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "Hue";
	public static final String KEY_RANDOM_MODE_S = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "Saturation";
	public static final String KEY_RANDOM_MODE_BR = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "Brightness";
	public static final String KEY_RANDOM_MODE_HS = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "HS";
	public static final String KEY_RANDOM_MODE_HB = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "HB";
	public static final String KEY_RANDOM_MODE_SB = KEY_PREFIX + KEY_RANDOM_MODE_PREFIX + "SB";
	
	/**
	 * A null table is ignored. Hashtable.put replaces an existing value, so calling this on a
	 * table that already holds one of these keys overwrites its text with the English default.
	 */
	public static void addDefaultLanguageProperties(Hashtable<String, String> properties) {
		if(properties==null)
			return;
		properties.put(KEY_BRICK_COLOR,"Brick color");
		properties.put(KEY_BRICK_BORDER_COLOR,"Brick border color");
		properties.put(KEY_DRAW_BORDER,"Draw brick border");
		properties.put(KEY_BEVEL_MODE,"Bevel mode");
		properties.put(KEY_RANDOM_MODE,"Random mode");
		properties.put(KEY_BRICK_COL_RAND_MAGN,"Randomize magnitude");
		properties.put(KEY_BRICK_WIDTH,"Brick width");
		properties.put(KEY_BRICK_HEIGHT,"Brick height");
		properties.put(KEY_BEVEL_MODE_NONE,"None");
		properties.put(KEY_BEVEL_MODE_RAISED,"Raised");
		properties.put(KEY_BEVEL_MODE_SUNK,"Sunk");
		properties.put(KEY_RANDOM_MODE_RGB,"RGB");
		properties.put(KEY_RANDOM_MODE_R,"Red");
		properties.put(KEY_RANDOM_MODE_G,"Green");
		properties.put(KEY_RANDOM_MODE_B,"Blue");
		properties.put(KEY_RANDOM_MODE_RG,"Red - Green");
		properties.put(KEY_RANDOM_MODE_RB,"Red - Blue");
		properties.put(KEY_RANDOM_MODE_GB,"Green - Blue");
		properties.put(KEY_RANDOM_MODE_HSB,"HSB");
		properties.put(KEY_RANDOM_MODE_H,"Hue");
		properties.put(KEY_RANDOM_MODE_S,"Saturation");
		properties.put(KEY_RANDOM_MODE_BR,"Brightness");
		properties.put(KEY_RANDOM_MODE_HS,"Hue - Saturation");
		properties.put(KEY_RANDOM_MODE_HB,"Hue - Brightness");
		properties.put(KEY_RANDOM_MODE_SB,"Saturation - Brightness");
	}
}
