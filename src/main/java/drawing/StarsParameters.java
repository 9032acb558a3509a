package drawing;

import java.awt.Color;
import java.util.Hashtable;

import standard.BooleanParameter;
import standard.ColorParameter;
import standard.EffectParameters;
import standard.IntegerParameter;

/**
 * Creates parameters to creat the effect draw stars. Simple as it is, the parameters are definied here
 * and not in the engine but the user or the gui can simply create a StarsParameters Object and call the
 * super setParameters by himself.
 *
 */
public class StarsParameters extends EffectParameters
{
	/********************************************************************
	 * constantes
	 *******************************************************************/

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_SPIKE_NUM = "SPIKE_NUM";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_SPIKE_LENGTH = "SPIKE_LENGTH";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_LINE_NUM = "LINE_NUM";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_HORIZONTAL_TRANSLATION = "HORIZONTAL_TRANSLATION";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_VERTICAL_TRANSLATION = "VERTICAL_TRANSLATION";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_ROTATION = "ROTATION";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_WIDTH = "WIDTH";

	/**
	 * Integer parameter, see description in documentation.
	 */
	public static final String PARAM_INT_HEIGHT = "HEIGHT";

	/**
	 * Color parameter, see description in documentation.
	 */
	public static final String PARAM_COLOR_LINE_COLOR = "LINE_COLOR";

	/**
	 * Color parameter, see description in documentation.
	 */
	public static final String PARAM_COLOR_BACKGROUND = "BACKGROUND";


	/********************************************************************
	 * constructoren
	 *******************************************************************/

	/**
	 * Constructs a new StarsParameters object. There is no need
	 * of a copy-constructor.
	 */
	public StarsParameters()
	{	
		// The tables are built by private helpers and handed to the super setters here, so every
		// new instance starts with default values and shares no table with another instance.
		setBooleanParameters (createBooleanParameters());
		setIntegerParameters (createIntegerParameters());
		setColorParameters (createColorParameters());
	}


	/********************************************************************
	 * methoden - private
	 *******************************************************************/

	/**
	 * Creates and returns the hastable for the boolean parameters. In StarsParameters
	 * there are no boolean parameters yet.
	 * 
	 * @return
	 * 		the new hashtable.
	 */
	private Hashtable<String, BooleanParameter> createBooleanParameters()
	{
		// Always an empty table rather than null, so lookups by key on the boolean parameters see
		// an empty set of keys.
		return new Hashtable <String, BooleanParameter>();
	}

	/**
	 * Creates and returns the hastable for the integer parameters. See documentation
	 * for parameter values, min-max bounds and default values.
	 * 
	 * @return
	 * 		the new hashtable.
	 */
	private Hashtable<String, IntegerParameter> createIntegerParameters()
	{
		Hashtable<String, IntegerParameter> table = new Hashtable<String, IntegerParameter>();

		// Each IntegerParameter is given as (default, min, max); the spike count starts at 4 and
		// may range from 3 to 255.
		table.put (PARAM_INT_SPIKE_NUM, new IntegerParameter(4,3,255));
		table.put (PARAM_INT_SPIKE_LENGTH, new IntegerParameter(180,10,10000));
		table.put (PARAM_INT_LINE_NUM, new IntegerParameter(10,1,1000));
		// Translations range from -1000 to 1000 around 0, so the default places the drawing
		// without any offset.
		table.put (PARAM_INT_HORIZONTAL_TRANSLATION, new IntegerParameter(0,-1000,1000));
		table.put (PARAM_INT_VERTICAL_TRANSLATION, new IntegerParameter(0,-1000,1000));
		// Rotation is limited to the range 0..360 and starts at 0.
		table.put (PARAM_INT_ROTATION, new IntegerParameter(0,0,360));
		table.put (PARAM_INT_WIDTH, new IntegerParameter(400,10,10000));
		table.put (PARAM_INT_HEIGHT, new IntegerParameter(400,10,10000));
		
		return table;
	}

	/**
	 * Creates and returns the hastable for the color parameters. See documentation
	 * for parameter values and default values.
	 * 
	 * @return
	 * 		the new hashtable.
	 */
	private Hashtable<String, ColorParameter> createColorParameters()
	{
		Hashtable<String, ColorParameter> table = new Hashtable<String, ColorParameter>();

		// Lines default to black on a white background.
		table.put (PARAM_COLOR_LINE_COLOR, new ColorParameter(Color.BLACK));
		table.put (PARAM_COLOR_BACKGROUND, new ColorParameter(Color.WHITE));
		
		return table;
	}

}
