/*
 * Defines the lookup keys for the fractal-set screen texts and supplies English defaults for them.
 * Each key is the shared prefix joined to its own suffix. addDefaultLanguageProperties writes one
 * default text per key into a table the caller passes in. Hashtable.put replaces any earlier value
 * for the same key, so localized texts only survive if they are added after these defaults.
 */
package applications;

import java.util.Hashtable;

/**
 * In this class some language keys are defined whose values should be
 * locale-dependent. Default values for them are also defined.
 */

public abstract class FractalSetLanguageProperties
{
	/* The prefix shared by all keys below, like PREFIX.IterationDepth.
	 */
	private static final String KEY_PREFIX = "FractalSet.";

	/**
	 * The concatenation yields the full key, so this field holds "FractalSet.IterationDepth".
	 */
	public static final String KEY_ITERATION_DEPTH    = KEY_PREFIX +
		"IterationDepth";
	public static final String KEY_COLOR_GRADIENT     = KEY_PREFIX +
		"ColorGradient";
	public static final String KEY_SIZE               = KEY_PREFIX + "Size";
	/**
	 * Two separate navigation keys, so the two navigation groups can carry different labels
	 * ("Navigation" and "Navigation 2" by default).
	 */
	public static final String KEY_NAVIGATION         = KEY_PREFIX +
		"Navigation";
	public static final String KEY_NAVIGATION2        = KEY_PREFIX +
		"Navigation2";
	/**
	 * The default text for this key reads "Reset Mandelbrot set", so the reset it labels refers to
	 * the Mandelbrot view.
	 */
	public static final String KEY_RESET              = KEY_PREFIX + "Reset";
	public static final String KEY_LEFT_UPPER_CORNER  = KEY_PREFIX +
		"LeftUpperCorner";
	public static final String KEY_RIGHT_LOWER_CORNER = KEY_PREFIX +
		"RightLowerCorner";
	public static final String KEY_MOVE_LEFT          = KEY_PREFIX + "MoveLeft";
	public static final String KEY_MOVE_RIGHT         = KEY_PREFIX +
		"MoveRight";
	public static final String KEY_MOVE_UP            = KEY_PREFIX + "MoveUp";
	public static final String KEY_MOVE_DOWN          = KEY_PREFIX + "MoveDown";
	/**
	 * The field name says MOVE_STEP_SIZE, but the key string itself is "FractalSet.StepSize".
	 */
	public static final String KEY_MOVE_STEP_SIZE     = KEY_PREFIX + "StepSize";
	public static final String KEY_PARAMETER_C        = KEY_PREFIX +
		"ParameterC";
	/**
	 * The real and imaginary labels go with the parameter C key above; by default they read "Real"
	 * and "Imaginary".
	 */
	public static final String KEY_PARAMETER_REAL     = KEY_PREFIX + "Real";
	public static final String KEY_PARAMETER_IMAGINARY = KEY_PREFIX +
		"Imaginary";
	public static final String KEY_MANDELBROT_SET     = KEY_PREFIX +
		"MandelbrotSet";
	public static final String KEY_JULIA_SET          = KEY_PREFIX + "JuliaSet";

	/**
	 * Keys for the choice of which of the two sets to save.
	 */
	public static final String KEY_SAVE_JULIA_SET     = KEY_PREFIX +
		"SaveJuliaSet";
	public static final String KEY_SAVE_MANDELBROT_SET = KEY_PREFIX +
		"SaveMandelbrotSet";

	/* An error message.
	 */
	public static final String KEY_SAVE_JULIA_MB_EXCEPTION = KEY_PREFIX +
		"SaveJuliaMBException";

	/**
	 * Adds the default values for all keys defined above.
	 *
	 * @param langProp The hashtable where the default properties should be added.
	 */

	public static void addDefaultLanguageProperties(Hashtable<String,String> langProp)
	{
		// A null table is ignored and no exception is thrown.
		if(langProp == null)
			return;

		langProp.put(KEY_ITERATION_DEPTH, "Iteration depth");
		langProp.put(KEY_COLOR_GRADIENT, "Color gradient");
		langProp.put(KEY_SIZE, "Size");
		langProp.put(KEY_NAVIGATION, "Navigation");
		langProp.put(KEY_NAVIGATION2, "Navigation 2");
		langProp.put(KEY_RESET, "Reset Mandelbrot set");
		langProp.put(KEY_LEFT_UPPER_CORNER, "Left upper corner:");
		langProp.put(KEY_RIGHT_LOWER_CORNER, "Right lower corner:");
		langProp.put(KEY_MOVE_LEFT, "Move left");
		langProp.put(KEY_MOVE_RIGHT, "Move right");
		langProp.put(KEY_MOVE_UP, "Move up");
		langProp.put(KEY_MOVE_DOWN, "Move down");
		langProp.put(KEY_MOVE_STEP_SIZE, "Step size:");
		langProp.put(KEY_PARAMETER_C, "Parameter C");
		langProp.put(KEY_PARAMETER_REAL, "Real");
		langProp.put(KEY_PARAMETER_IMAGINARY, "Imaginary");
		langProp.put(KEY_MANDELBROT_SET, "Mandelbrot set");
		langProp.put(KEY_JULIA_SET, "Julia set");
		langProp.put(KEY_SAVE_JULIA_SET, "Save Julia set");
		langProp.put(KEY_SAVE_MANDELBROT_SET, "Save Mandelbrot set");
		// The two literals are joined into one sentence: "Either the Julia set or the Mandelbrot
		// set has to be selected!"
		langProp.put(KEY_SAVE_JULIA_MB_EXCEPTION, "Either the Julia set or the " +
			"Mandelbrot set has to be selected!");
	}
}
