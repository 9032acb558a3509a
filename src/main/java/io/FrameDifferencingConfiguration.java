/*
 * Builds a frame differencing effect from a loaded Configuration. The input video comes from
 * VideoConfiguration, and thirteen settings are read as strings and handed to a
 * FrameDifferencingParameters object under that object's own parameter names. Each setting sits in
 * its own try block, so a missing key or a rejected value only prints a message to the console and
 * leaves that parameter as the fresh parameter set holds it. The configuration keys are dotted
 * paths built from the prefixes and suffixes declared below.
 */
package io;

import weltalor.FrameDifferencing;
import weltalor.FrameDifferencingParameters;

import standard.IVideo;

public class FrameDifferencingConfiguration {
	
	/**
	 * Top-level part of every key this class reads; the history and show prefixes nest below it,
	 * giving for example "framedifferencing.history.on".
	 */
	public static final String FRAME_DIFF_PREFIX = "framedifferencing";
	public static final String HISTORY_PREFIX = "history";
	public static final String SHOW_PREFIX = "show";
	
	/**
	 * Suffixes for keys directly under the frame differencing prefix, such as
	 * "framedifferencing.threshold".
	 */
	private static final String THRESHOLD = "threshold";
	private static final String MARKING_COLOR = "marking_color";
	private static final String CONVERT_TO_GRAY = "convert_to_gray";
	
	/**
	 * Suffixes for keys under "framedifferencing.history.".
	 */
	private static final String HISTORY_ON = "on";
	private static final String HISTORY_KEEP = "keep";
	private static final String HISTORY_FADE = "fade";
	private static final String HISTORY_FRAME_NUM = "frame_num";
	private static final String HISTORY_FADING_FRAME_NUM = "fading_frame_num";
	
	/**
	 * Suffixes for keys under "framedifferencing.show."; SHOW_HISTORY has the same text as
	 * HISTORY_PREFIX, but the two end up in different keys because of the prefix in front of them.
	 */
	private static final String SHOW_ORIGINAL = "original";
	private static final String SHOW_FRAME_DIFF = "frame_diff";
	private static final String SHOW_THRESHOLD_MASK = "threshold_mask";
	private static final String SHOW_HISTORY = "history";
	private static final String SHOW_RESULT = "result";

	/**
	 * With this method, a frame differencing effect will be created with the 
	 * video of the given configuration as input and with the settings in the 
	 * given configuration file.
	 * 
	 * @param configuration the configuration to take the parameters from
	 * @return the frame differencing effect with the specified configuration
	 * @throws Exception if the video could not be created from the configuration
	 */
	public static FrameDifferencing getEffect(Configuration configuration) throws Exception
	{
		// A null configuration is rejected before any video or parameter is read.
		if(configuration == null)
			throw new NullPointerException("No configuration was specified!");
		
		// Get the input video and create the parameter set for the frame differencing effect.
		IVideo movie = VideoConfiguration.getVideo(configuration);
		// Settings that cannot be read or set keep whatever value this new parameter set starts
		// with.
		FrameDifferencingParameters parameters = new FrameDifferencingParameters();
		
		// Threshold value
		try
		{
			// getParameterValue trims and lower-cases the key, and Configuration stores file keys
			// in lower case, so a file line "FrameDifferencing.Threshold = 20" matches
			// "framedifferencing.threshold". The value is passed on unparsed; setParameterValue
			// decides whether it is accepted, and a false return is turned into an exception so it
			// reaches the same print as a missing key.
			String prefix = FRAME_DIFF_PREFIX + '.';
			String paramName = prefix + THRESHOLD;
			if(parameters.setParameterValue("THRESHOLD", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			// The error is printed and swallowed, so the remaining settings are still read.
			System.out.println(e.getMessage());
		}
		
		// Marking color
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.';
			String paramName = prefix + MARKING_COLOR;
			// The marking color setting is stored under the parameter name HISTORY_COLOR, not a
			// name that matches its key.
			if(parameters.setParameterValue("HISTORY_COLOR", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// Convert to gray
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.';
			String paramName = prefix + CONVERT_TO_GRAY;
			// The convert_to_gray key sets the parameter CONVERT_DIFF_IM.
			if(parameters.setParameterValue("CONVERT_DIFF_IM", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		
		// History on
		try
		{
			// History keys carry both prefixes, for example "framedifferencing.history.keep" feeds
			// HISTORY_KEEP.
			String prefix = FRAME_DIFF_PREFIX + '.' + HISTORY_PREFIX + '.';
			String paramName = prefix + HISTORY_ON;
			if(parameters.setParameterValue("HISTORY_ON", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// History keep value
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + HISTORY_PREFIX + '.';
			String paramName = prefix + HISTORY_KEEP;
			if(parameters.setParameterValue("HISTORY_KEEP", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// History fade
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + HISTORY_PREFIX + '.';
			String paramName = prefix + HISTORY_FADE;
			if(parameters.setParameterValue("HISTORY_FADE", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// History frame num
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + HISTORY_PREFIX + '.';
			String paramName = prefix + HISTORY_FRAME_NUM;
			if(parameters.setParameterValue("HISTORY_FRAME_NUM", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// History fading frame num
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + HISTORY_PREFIX + '.';
			String paramName = prefix + HISTORY_FADING_FRAME_NUM;
			// The key suffix fading_frame_num feeds the parameter HISTORY_FADE_FRAME_NUM, whose
			// spelling differs from the suffix.
			if(parameters.setParameterValue("HISTORY_FADE_FRAME_NUM", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		
		// Show original
		try
		{
			// Show keys carry the show prefix; "framedifferencing.show.original" sets
			// SHOW_ORIG_FRAME, and the following show keys likewise feed names that differ from
			// their suffixes.
			String prefix = FRAME_DIFF_PREFIX + '.' + SHOW_PREFIX + '.';
			String paramName = prefix + SHOW_ORIGINAL;
			if(parameters.setParameterValue("SHOW_ORIG_FRAME", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// Show frame difference image
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + SHOW_PREFIX + '.';
			String paramName = prefix + SHOW_FRAME_DIFF;
			if(parameters.setParameterValue("SHOW_DIFF_IM", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// Show thresholded frame difference
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + SHOW_PREFIX + '.';
			String paramName = prefix + SHOW_THRESHOLD_MASK;
			// The threshold_mask key feeds the parameter SHOW_MOTION_MASK.
			if(parameters.setParameterValue("SHOW_MOTION_MASK", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// Show history
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + SHOW_PREFIX + '.';
			String paramName = prefix + SHOW_HISTORY;
			if(parameters.setParameterValue("SHOW_HISTORY", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// Show result
		try
		{
			String prefix = FRAME_DIFF_PREFIX + '.' + SHOW_PREFIX + '.';
			String paramName = prefix + SHOW_RESULT;
			if(parameters.setParameterValue("SHOW_RESULT", configuration.getParameterValue(paramName)) == false)
				throw new Exception("The value of the parameter '" + paramName + " could not be set!");
		}
		catch(Exception e){
			System.out.println(e.getMessage());
		}
		
		// Return the created frame differencing effect.
		try{
			// A NullPointerException from the constructor makes this method return null instead of
			// throwing, so callers have to check the result for null; any other exception from the
			// constructor still leaves the method.
			return new FrameDifferencing(movie, parameters);
		}
		catch(NullPointerException e){
			return null;
		}
	}

}
