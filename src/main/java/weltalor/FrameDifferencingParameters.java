package weltalor;

import java.awt.Color;
import java.util.Hashtable;

import standard.BooleanParameter;
import standard.ColorParameter;
import standard.EffectParameters;
import standard.IntegerParameter;

/** This class is a container for all parameters of the differencing.
 * The default parameters are set.
 */
public class FrameDifferencingParameters extends EffectParameters {
	/* Every parameter is identified by a (usually unique) 'name'.
	 */
	/** Should the difference image be converted to a grayscale image? */
	public final static String PARAM_BOOL_CONVERT_DIFF_IM = "CONVERT_DIFF_IM";
	/** Should the original RGB frame be shown? */
	public final static String PARAM_BOOL_SHOW_ORIG_FRAME = "SHOW_ORIG_FRAME";
	/** Should the difference image be shown? */
	public final static String PARAM_BOOL_SHOW_DIFF_IM = "SHOW_DIFF_IM";
	/** Should the motion mask be shown? */
	public final static String PARAM_BOOL_SHOW_MOTION_MASK = "SHOW_MOTION_MASK";
	/** Should the history image be shown? */
	public final static String PARAM_BOOL_SHOW_HISTORY = "SHOW_HISTORY";
	/** Should the filled result image be shown, i.e. the mask filled with the history color in the original frame? */
	public final static String PARAM_BOOL_SHOW_RESULT = "SHOW_RESULT";
	/** Should a motion history image be used? */
	public final static String PARAM_BOOL_HISTORY_ON = "HISTORY_ON";
	/** Should every pixel that was part of the motion mask at some point stay in the history image? */
	public final static String PARAM_BOOL_HISTORY_KEEP = "HISTORY_KEEP";
	/** Should the history image values fade? */
	public final static String PARAM_BOOL_HISTORY_FADE = "HISTORY_FADE";
	/** Threshold for the foreground/background separation. */
	public final static String PARAM_INT_THRESHOLD = "THRESHOLD";
	/** Number of frames for which a motion pixel is kept in the history image. This value is only used when the history image is used. */
	public final static String PARAM_INT_HISTORY_FRAME_NUM = "HISTORY_FRAME_NUM";
	/** Number of frames for which the fading effect in the history image takes place. This value is only used when the history image is used and the fading is turned on. */
	public final static String PARAM_INT_HISTORY_FADE_FRAME_NUM = "HISTORY_FADE_FRAME_NUM";
	/** Color for filling the identified motion areas. */
	public final static String PARAM_COLOR_HISTORY_COLOR = "HISTORY_COLOR";
	
	/** Default constructor. */
	public FrameDifferencingParameters()
	{
		/* Specify available parameters.
		 */
		setBooleanParameters(createBooleanParameters());
		// No double parameters are registered for this effect.
		setIntegerParameters(createIntegerParameters());
		setColorParameters(createColorParameters());
	}	
	
	private Hashtable<String,BooleanParameter> createBooleanParameters()
	{
		Hashtable<String,BooleanParameter> pParams = new Hashtable<String,BooleanParameter>();
		
		// Defaults show only the filled result, computed on a grayscale difference without
		// history.
		pParams.put(PARAM_BOOL_CONVERT_DIFF_IM, new BooleanParameter(true));
		pParams.put(PARAM_BOOL_SHOW_ORIG_FRAME, new BooleanParameter(false));
		pParams.put(PARAM_BOOL_SHOW_DIFF_IM, new BooleanParameter(false));
		pParams.put(PARAM_BOOL_SHOW_MOTION_MASK, new BooleanParameter(false));
		pParams.put(PARAM_BOOL_SHOW_HISTORY, new BooleanParameter(false));
		pParams.put(PARAM_BOOL_SHOW_RESULT, new BooleanParameter(true));
		pParams.put(PARAM_BOOL_HISTORY_ON, new BooleanParameter(false));
		pParams.put(PARAM_BOOL_HISTORY_KEEP, new BooleanParameter(false));
		pParams.put(PARAM_BOOL_HISTORY_FADE, new BooleanParameter(false));
		
		return pParams;
	}
	
	private Hashtable<String,IntegerParameter> createIntegerParameters()
	{
		Hashtable<String,IntegerParameter> pParams = new Hashtable<String,IntegerParameter>();
		
		// Threshold range 0 to 255 matches the gray values of the difference image.
		pParams.put(PARAM_INT_THRESHOLD, new IntegerParameter(128, 0, 255));
		// Minimum 1 for both counts keeps the fade array non-empty and its step division by zero
		// away.
		pParams.put(PARAM_INT_HISTORY_FRAME_NUM, new IntegerParameter(25, 1, 250));
		pParams.put(PARAM_INT_HISTORY_FADE_FRAME_NUM, new IntegerParameter(25, 1, 250));
		
		return pParams;
	}
	
	private Hashtable<String,ColorParameter> createColorParameters()
	{
		Hashtable<String,ColorParameter> pParams = new Hashtable<String,ColorParameter>();
		
		// Red fills the detected motion areas in the result image.
		pParams.put(PARAM_COLOR_HISTORY_COLOR, new ColorParameter(Color.RED));
		
		return pParams;
	}
}
