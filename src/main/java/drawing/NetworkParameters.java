package drawing;

import java.awt.Color;
import java.util.Hashtable;

import standard.BooleanParameter;
import standard.ColorParameter;
import standard.DoubleParameter;
import standard.EffectParameters;
import standard.IntegerParameter;

/**
 * Provides the parameters necessary for the network image effect.
 */
public class NetworkParameters extends EffectParameters
{
	/** The integer parameter 'point num'. */
	public static final String PARAM_INT_POINT_NUM = "POINT_NUM";
	/** The integer parameter 'max connection num'. */
	public static final String PARAM_INT_MAX_CONNECTION_NUM = "MAX_CONNECTION_NUM";
	/** The integer parameter 'max point size'. */
	public static final String PARAM_INT_MAX_POINT_DRAWING_SIZE = "MAX_POINT_DRAWING_SIZE";
	/** The integer parameter 'image width'. */
	public static final String PARAM_INT_WIDTH = "WIDTH";
	/** The integer parameter 'image height'. */
	public static final String PARAM_INT_HEIGHT = "HEIGHT";
	/** The integer parameter 'point intend'. */
	public static final String PARAM_INT_POINT_INTEND = "POINT_INTEND";
	/** The double parameter 'point check percentage'. */
	public static final String PARAM_DOUBLE_POINT_CHECK_PERCENTAGE = "POINT_CHECK_PERCENTAGE ";

	/** The color parameter 'line color'. */
	public static final String PARAM_COLOR_LINE_COLOR = "LINE_COLOR";
	/** The color parameter 'background color'. */
	public static final String PARAM_COLOR_BACKGROUND_COLOR = "BACKGROUND_COLOR";
	/** The color parameter 'point color 1'. */
	public static final String PARAM_COLOR_POINT_COLOR1 = "POINT_COLOR1";
	/** The color parameter 'point color 2'. */
	public static final String PARAM_COLOR_POINT_COLOR2 = "POINT_COLOR2";
	/** The color parameter 'point color 3'. */
	public static final String PARAM_COLOR_POINT_COLOR3 = "POINT_COLOR3";
	/** The color parameter 'point color 4'. */
	public static final String PARAM_COLOR_POINT_COLOR4 = "POINT_COLOR4";

	/**
	 * Creates a new NetworkParameters with default values.
	 */
	public NetworkParameters()
	{
		// Every key read by Network must be registered here. There are no boolean parameters, so
		// that table stays empty.
		setBooleanParameters(createBooleanParameters());
		setIntegerParameters(createIntegerParameters());
		setDoubleParameters(createDoubleParameters());
		setColorParameters(createColorParameters());
	}

	// PRIVATE METHOD
	/**
	 * Creates the boolean parameters and their default values.
	 * @return A hashtable containing the boolean parameter instances associated with appropriate keys.
	 */
	private Hashtable<String, BooleanParameter> createBooleanParameters()
	{
		Hashtable<String, BooleanParameter> pTable = new Hashtable<String, BooleanParameter>();
		return pTable;
	}

	// PRIVATE METHOD
	/**
	 * Creates the integer parameters and their default values.
	 * @return A hashtable containing the integer parameter instances associated with appropriate keys.
	 */
	private Hashtable<String, IntegerParameter> createIntegerParameters()
	{
		Hashtable<String, IntegerParameter> pTable = new Hashtable<String, IntegerParameter>();
		// These entries supply the point count, connection limit, drawing size, image size and
		// edge margin that Network reads. The first four of them also trigger a rebuild when
		// changed, together with the margin.
		pTable.put(PARAM_INT_POINT_NUM, new IntegerParameter(200, 2, 10000));
		pTable.put(PARAM_INT_MAX_CONNECTION_NUM, new IntegerParameter(10, 1, 1000));
		pTable.put(PARAM_INT_MAX_POINT_DRAWING_SIZE, new IntegerParameter(30, 1, 100));
		pTable.put(PARAM_INT_WIDTH, new IntegerParameter(400, 10, 10000));
		pTable.put(PARAM_INT_HEIGHT, new IntegerParameter(400, 10, 10000));
		// The margin feeds iWidth - 2 * iIntend in Network, so it must stay below half the image
		// size.
		pTable.put(PARAM_INT_POINT_INTEND, new IntegerParameter(10, 0, 100));
		return pTable;
	}

	// PRIVATE METHOD
	/**
	 * Creates the color parameters and their default values.
	 * @return A hashtable containing the color parameter instances associated with appropriate keys.
	 */
	private Hashtable<String, ColorParameter> createColorParameters()
	{
		Hashtable<String, ColorParameter> pTable = new Hashtable<String, ColorParameter>();
		// The line color is black with 0.1 alpha, so areas crossed by many lines darken while
		// single lines stay faint.
		pTable.put(PARAM_COLOR_LINE_COLOR, new ColorParameter(new Color(0, 0, 0, 0.1f)));
		pTable.put(PARAM_COLOR_BACKGROUND_COLOR, new ColorParameter(Color.WHITE));
		// The four point colors map to size-ratio quarters: color 1 up to 0.25, color 2 up to 0.5,
		// color 3 up to 0.75 and color 4 above that.
		pTable.put(PARAM_COLOR_POINT_COLOR1, new ColorParameter(Color.BLACK));
		pTable.put(PARAM_COLOR_POINT_COLOR2, new ColorParameter(Color.BLUE));
		pTable.put(PARAM_COLOR_POINT_COLOR3, new ColorParameter(new Color(170, 0, 170)));
		pTable.put(PARAM_COLOR_POINT_COLOR4, new ColorParameter(Color.RED));
		return pTable;
	}

	// PRIVATE METHOD
	/**
	 * Creates the double parameters and their default values.
	 * @return A hashtable containing the double parameter instances associated with appropriate keys.
	 */
	private Hashtable<String, DoubleParameter> createDoubleParameters()
	{
		Hashtable<String, DoubleParameter> pTable = new Hashtable<String, DoubleParameter>();
		// This value sets how many extra random candidates per connection are compared, as a
		// fraction of the point count.
		pTable.put(PARAM_DOUBLE_POINT_CHECK_PERCENTAGE, new DoubleParameter(0.4, 0.0, 1.0));
		return pTable;
	}
}
