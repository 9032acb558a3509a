package io;

import standard.ImageSequence;

/** This class converts a #Configuration object to an #RenderingOutput
 * object for rendering effects to individual images.
 */
public class RenderingOutputConfiguration
{
	/**
	 * Configuration keys; the flag keys are case-sensitive camel case unlike the others.
	 */
	private static final String DIRECTORY = "renderingoutput.directory";
	private static final String FILEBASENAME = "renderingoutput.filebasename";
	private static final String FIRSTFRAME = "renderingoutput.firstframe";
	private static final String FILETYPE = "renderingoutput.filetype";
	private static final String LEADING_ZEROS = "renderingoutput.leadingZeros";
	private static final String CREATE_DIRECTORIES = "renderingoutput.createDirectories";
	private static final String OVERWRITE_IMAGE_FILES = "renderingoutput.overwriteImageFiles";
	
	
	
	/** Converts the given configuration to an object of #RenderingOutput.
	 * Note: We do not check whether the specified directory exists or not. All parameters are optional!
	 */
	public static RenderingOutput getRenderingOutput(Configuration config)
	{
		RenderingOutput renderingOutput = new RenderingOutput();
		int intValue;
		String stringValue;
		boolean boolValue;
		
		// With no configuration every default of RenderingOutput is kept.
		if (config==null) return renderingOutput;
		
		// Get directory for saving image files.
		stringValue = config.getParameterValueWithoutException(DIRECTORY);
		renderingOutput.setDirectory(stringValue);
		
		// Get base name.
		stringValue = config.getParameterValueWithoutException(FILEBASENAME);
		renderingOutput.setFileBaseName(stringValue);
		
		// Get first frame.
		try {
			// A missing or non-numeric value throws and leaves the default first frame of 1.
			stringValue  = config.getParameterValue(FIRSTFRAME);
			intValue = Integer.parseInt(stringValue );
			renderingOutput.setFirstFrame(intValue);
		} catch (Exception e) {
			// We keep the standard value!
		}
		
		// Get file type (0 = BMP, 1 = JPG, 2 = PNG).
		int fileType = ImageSequence.FILE_TYPE_PNG;	// PNG is also the default value.
		// Only "jpg", "jpeg" and "bmp" change the type; any other text, including "png", keeps
		// PNG.
		stringValue = config.getParameterValueWithoutException(FILETYPE);
		
		if (stringValue!=null)
		{
			if (stringValue.equalsIgnoreCase("jpeg") || stringValue.equalsIgnoreCase("jpg"))
				fileType = ImageSequence.FILE_TYPE_JPG;
			else if (stringValue.equalsIgnoreCase("BMP"))
				fileType = ImageSequence.FILE_TYPE_BMP;
		}
		
		renderingOutput.setFileType(fileType);
		
		// Get leading zero flag
		try {
			// Each flag is read in its own try block so a missing flag does not stop the later
			// ones.
			boolValue = config.getBooleanParameter(LEADING_ZEROS).getValue();
			renderingOutput.useLeadingZeros(boolValue);
		} catch (Exception e) {
			// We keep the standard value!
		}
		
		// Get createDirectories flag
		try {
			boolValue =  config.getBooleanParameter(CREATE_DIRECTORIES).getValue();
			renderingOutput.createDirectories(boolValue);
		} catch (Exception e) {
			// We keep the standard value!
		}
		
		// Get overwriteImageFiles flag
		try {
			boolValue =  config.getBooleanParameter(OVERWRITE_IMAGE_FILES).getValue();
			renderingOutput.overwriteImageFiles(boolValue);
		} catch (Exception e) {
			// We keep the standard value!
		}
		
		
		return renderingOutput;
	}
}
