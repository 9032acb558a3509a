/*
 * Builds an ImageSequence video from four required configuration values: base name, first frame
 * number, last frame number and file type. getVideo stops at the first problem it meets. A missing
 * parameter, a non-integer frame number or an unknown type each throws an Exception with a message
 * for the user, and the underlying cause is attached where there is one.
 */
package io;

import standard.IVideo;
import standard.ImageSequence;

/** This class converts a #Configuration object to an #IVideo object (e.g. an #ImageSequence).
 */
public class VideoConfiguration
{
	private static final String FILEBASENAME = "video.filebasename";
	private static final String FIRSTFRAME = "video.firstframe";
	private static final String LASTFRAME = "video.lastframe";
	private static final String FILETYPE = "video.filetype";
	
	
	
	/** Converts the given configuration to an object of #IVideo.
	 */
	public static IVideo getVideo(Configuration config) throws Exception
	{
		if (config==null)
			throw new NullPointerException("No configuration was specified!");
		
		// Get parameter values.
		String filebasename = null;
		String strFirstFrame = null;
		String strLastFrame = null;
		String fileType = null;
		int firstFrame = -1;
		int lastFrame = -1;
		
		// All four values are read before any conversion. A missing value is therefore reported
		// before a malformed frame number is.
		try {
			filebasename = config.getParameterValue(FILEBASENAME);
			strFirstFrame = config.getParameterValue(FIRSTFRAME);
			strLastFrame = config.getParameterValue(LASTFRAME);
			fileType = config.getParameterValue(FILETYPE);
		} catch (Exception e) {
			throw new Exception("The configuration file is invalid. A video parameter is missing!", e);
		}
		
		// Convert values.
		try {
			firstFrame = Integer.parseInt(strFirstFrame);
			lastFrame = Integer.parseInt(strLastFrame);
		} catch (Exception e) {
			throw new Exception(
					"The parameter values for 'video.firstframe' or 'video.lastframe' could not be converted to an integer!",
					e);
		}
		
		// File type: 0 = BMP, 1 = JPG, 2 = PNG.
		int fileTypeInt = -1;
		// The match ignores case, so "png", "Jpeg" and "JPG" are all accepted. Any other text is
		// rejected instead of falling back to a default type.
		if (fileType.equalsIgnoreCase("PNG"))
			fileTypeInt = ImageSequence.FILE_TYPE_PNG;
		else if (fileType.equalsIgnoreCase("BMP"))
			fileTypeInt = ImageSequence.FILE_TYPE_BMP;
		else if (fileType.equalsIgnoreCase("JPG") || fileType.equalsIgnoreCase("JPEG"))
			fileTypeInt = ImageSequence.FILE_TYPE_JPG;
		else
			throw new Exception("The parameter value for 'video.filetype' is not valid!");
		
		// Create the ImageSequence.
		return new ImageSequence(filebasename, firstFrame, lastFrame, fileTypeInt);
	}
}
