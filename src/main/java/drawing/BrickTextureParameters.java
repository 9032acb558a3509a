package drawing;

import java.awt.Color;
import java.util.Hashtable;

import standard.BooleanParameter;
import standard.ColorParameter;
import standard.DoubleParameter;
import standard.EffectParameters;
import standard.IntegerParameter;

/**
 * Provides the parameters necessary for the BrickTexture image effect. The
 * parameter <code>WIDTH</code> specifies the width of the resulting image. The
 * parameter <code>HEIGHT</code> specifies the height of the resulting image.
 * The parameter <code>BRICK_WIDTH</code> specifies the width of the bricks
 * inside the resulting image. The parameter <code>BRICK_HEIGHT</code> specifies
 * the height of the bricks inside the resulting image. The parameter
 * <code>DRAW_BORDER</code> specifies whether a border should be drawn. The
 * parameter <code>BORDER_COLOR</code> specifies the border color which is used
 * when <code>DRAW_BORDER</code> is true. The parameter <code>BRICK_COLOR</code>
 * specifies the initial background color of the bricks. The parameter
 * <code>BEVEL_MODE</code> specifies how the bricks should be beveled. The
 * parameter <code>RANDOMIZE_MAGNITUDE</code> specifies how much the color of
 * the bricks may differ from <code>BRICK_COLOR</code>. <br>
 * <ul>
 * <li><code>WIDTH</code>: The image width.</li>
 * <li><code>HEIGHT</code>: The image height.</li>
 * <li><code>BRICK_WIDTH</code>: The brick width.</li>
 * <li><code>BRICK_HEIGHT</code>: The brick height.</li>
 * <li><code>DRAW_BORDER</code>: {@link Boolean Yes} or
 * {@link Boolean No}.</li>
 * <li><code>BEVEL_MODE</code>: <code>0</code> &rarr; no beveling
 * <code>1</code>: &rarr; raised beveling, <code>2</code> &rarr; lowered
 * beveling.</li>
 * <li><code>RANDOM_MODE</code>: <code>0</code> to <code>6</code> randomize in
 * the RGB color space, <code>7</code> to <code>13</code> in the HSB color
 * space; the mode selects which color components are randomized.</li>
 * <li><code>RANDOMIZE_MAGNITUDE</code>: The color magnitude that specifies how
 * much a computed color may differ from the originally set.</li>
 * <li><code>BRICK_COLOR</code>: {@link ColorParameter Color}, the initial
 * background color of the bricks.</li>
 * <li><code>BORDER_COLOR</code>: {@link ColorParameter Color}, the border color
 * when <code>DRAW_BORDER</code> is true.</li>
 * </ul>
 */
public class BrickTextureParameters extends EffectParameters
{
	/** The integer parameter 'width'. */
	public static final String PARAM_INT_WIDTH = "WIDTH";
	/** The integer parameter 'height'. */
	public static final String PARAM_INT_HEIGHT = "HEIGHT";
	/** The integer parameter 'brick width'. */
	public static final String PARAM_INT_BRICK_WIDTH = "BRICK_WIDTH";
	/** The integer parameter 'brick height'. */
	public static final String PARAM_INT_BRICK_HEIGHT = "BRICK_HEIGHT";
	/** The integer parameter 'bevel mode'. */
	public static final String PARAM_INT_BEVEL_MODE = "BEVEL_MODE";
	/** The integer parameter 'random mode'. */
	public static final String PARAM_INT_RANDOM_MODE = "RANDOM_MODE";
	/** The color parameter 'brick color'. */
	public static final String PARAM_COLOR_BRICK = "BRICK_COLOR";
	/** The color parameter 'border color'. */
	public static final String PARAM_COLOR_BORDER = "BORDER_COLOR";
	/** The double parameter 'randomize magnitude'. */
	public static final String PARAM_DOUBLE_RANDOMIZE_MAGNITUDE = "RANDOMIZE_MAGNITUDE";
	/** The boolean parameter 'draw border'. */
	public static final String PARAM_BOOLEAN_DRAW_BORDER = "DRAW_BORDER";

	/**
	 * Creates a new BrickTextureParameters with default values.
	 */
	public BrickTextureParameters()
	{
		// Every key that BrickTexture.process reads must be registered here, since process looks
		// up each value by its key name at render time.
		setBooleanParameters(createBooleanParameters());
		setIntegerParameters(createIntegerParameters());
		setColorParameters(createColorParameters());
		setDoubleParameters(createDoubleParameters());
	} // BrickTextureParameters()

	// PRIVATE METHOD
	/**
	 * Creates the boolean parameters and their default values.
	 * 
	 * @return A hashtable containing the boolean parameter instances associated
	 *         with appropriate keys.
	 */
	private Hashtable<String, BooleanParameter> createBooleanParameters()
	{
		Hashtable<String, BooleanParameter> pTable = new Hashtable<String, BooleanParameter>();
		// Borders are off by default, so the border color is only used once DRAW_BORDER is
		// switched on.
		pTable.put(PARAM_BOOLEAN_DRAW_BORDER, new BooleanParameter(false));
		return pTable;
	} // createBooleanParameters()

	// PRIVATE METHOD
	/**
	 * Creates the integer parameters and their default values.
	 * 
	 * @return A hashtable containing the integer parameter instances associated
	 *         with appropriate keys.
	 */
	private Hashtable<String, IntegerParameter> createIntegerParameters()
	{
		Hashtable<String, IntegerParameter> pTable = new Hashtable<String, IntegerParameter>();
		// Each integer parameter is built from its default followed by its bounds. Width and
		// height default to 400 within 10 to 10000.
		pTable.put(PARAM_INT_WIDTH, new IntegerParameter(400, 10, 10000));
		pTable.put(PARAM_INT_HEIGHT, new IntegerParameter(400, 10, 10000));
		// The lower bound of 2 keeps the half-brick offset of odd rows at least one pixel. It also
		// keeps the drawing loops in process advancing.
		pTable.put(PARAM_INT_BRICK_WIDTH, new IntegerParameter(20, 2, 1000));
		pTable.put(PARAM_INT_BRICK_HEIGHT, new IntegerParameter(10, 2, 1000));
		// Bevel default 1 gives raised bricks. Mode 0 is flat and mode 2 is lowered.
		pTable.put(PARAM_INT_BEVEL_MODE, new IntegerParameter(1, 0, 2));
		// The range 0 to 13 covers seven component choices in RGB (0 to 6) and the same seven in
		// HSB (7 to 13). Default 0 alters every RGB component.
		pTable.put(PARAM_INT_RANDOM_MODE, new IntegerParameter(0, 0, 13));
		return pTable;
	} // createIntegerParameters()

	// PRIVATE METHOD
	/**
	 * Creates the color parameters and their default values.
	 * 
	 * @return A hashtable containing the color parameter instances associated
	 *         with appropriate keys.
	 */
	private Hashtable<String, ColorParameter> createColorParameters()
	{
		Hashtable<String, ColorParameter> pTable = new Hashtable<String, ColorParameter>();
		// Cyan is only the base color. Each brick's color is derived from it by RandomColor using
		// the randomize magnitude.
		pTable.put(PARAM_COLOR_BRICK, new ColorParameter(Color.CYAN));
		// Black borders are drawn only while DRAW_BORDER is true.
		pTable.put(PARAM_COLOR_BORDER, new ColorParameter(Color.BLACK));
		return pTable;
	} // createColorParameters()

	// PRIVATE METHOD
	/**
	 * Creates the double parameters and their default values.
	 * 
	 * @return A hashtable containing the double parameter instances associated
	 *         with appropriate keys.
	 */
	private Hashtable<String, DoubleParameter> createDoubleParameters()
	{
		Hashtable<String, DoubleParameter> pTable = new Hashtable<String, DoubleParameter>();
		// The magnitude defaults to 150 within the range 0 to 500 and is handed to
		// RandomColor.setRandomMagnitude.
		pTable.put(PARAM_DOUBLE_RANDOMIZE_MAGNITUDE, new DoubleParameter(150.0,
				0.0, 500.0));
		return pTable;
	} // createDoubleParameters()
}
