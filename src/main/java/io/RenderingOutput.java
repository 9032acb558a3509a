package io;

import java.awt.image.BufferedImage;
import java.io.File;

import standard.IVideoEffectListener;
import standard.ImageSequence;

/**
 * Writes each rendered frame to its own image file named directory + base name + frame number +
 * suffix; all other listener events are ignored.
 */
public class RenderingOutput implements IVideoEffectListener
{
	/** Index of the first frame. */
	private int     m_iFirstFrame = FIRSTFRAME;
	/** Type of file (0 = BMP, 1 = JPG, 2 = PNG). */
	private int     m_iFileType   = FILETYPE;
	/** Base name of the output file. */
	private String  m_pFileBaseName = FILEBASENAME;
	/** Directory where the files are saved. */
	private String  m_pDirectory = DIRECTORY;
	/** Specifies whether leading zeros are added to the image file names. */
	private boolean m_bLeadingZeros = LEADING_ZEROS;
	/** Specifies whether a directory is automatically created when it does not exist. */
	private boolean m_bCreateDirectories = CREATE_DIRECTORIES;
	/** Specifies whether existing images are overwritten with the new images.  */
	private boolean m_bOverwriteImageFiles = OVERWRITE_IMAGE_FILES;
	
	/* Default values.
	 */
	private static final int FIRSTFRAME = 1;
	private static final int FILETYPE   = ImageSequence.FILE_TYPE_PNG;
	private static final String FILEBASENAME = "rendered";
	private static final String DIRECTORY    = "";
	private static final boolean LEADING_ZEROS = false;
	private static final boolean CREATE_DIRECTORIES = false;
	private static final boolean OVERWRITE_IMAGE_FILES = false;
	
	
	/* ******************************************************************
	 * Parameter methods
	 * ***************************************************************** */
	/** Sets the number of the first frame which is added to the name of the image file.
	 * The value must be positive.
	 * @param fn
	 */
	public void setFirstFrame(int fn)
	{
		// Zero is accepted and only negatives are ignored, so the first printed number can be 0.
		if (fn < 0) return;
		
		m_iFirstFrame = fn;
	}

	/** Sets the file type of the output images
	 * @param t file type
	 */
        public void setFileType(int t)
           {
           	// Any value other than 0 or 1 falls back to PNG, so invalid types never reach the save
           	// call.
           	if (t==ImageSequence.FILE_TYPE_BMP)
           		m_iFileType = ImageSequence.FILE_TYPE_BMP;
           	else if (t==ImageSequence.FILE_TYPE_JPG)
           		m_iFileType = ImageSequence.FILE_TYPE_JPG;
           	else
           		m_iFileType = ImageSequence.FILE_TYPE_PNG;
           }

	/** Sets the base name of the output files
	 * @param bn base name
	 */
        public void setFileBaseName(String bn)
           {
           	// A null leaves the previous base name in place; an empty string is accepted.
           	if (bn==null) return;
           	
           	m_pFileBaseName = bn;
           }

	/** Sets the directory name for saving the image files
	 * @param d directory name
	 */
        public void setDirectory(String d)
           {
           	// A null keeps the previous directory; an empty string means no directory prefix.
           	if (d==null) return;
           	
           	m_pDirectory = d;
           }
        
        /** Use leading zeros in the filenames */
        public void useLeadingZeros(boolean bLeading)
        {
        	m_bLeadingZeros = bLeading;
        }
        
        /** Automatically create directories when they don't exist */
        public void createDirectories(boolean bCreateDirs)
        {
        	m_bCreateDirectories = bCreateDirs;
        }
        
        /** Overwrite image files if they exist */
        public void overwriteImageFiles(boolean bOverwrite)
        {
        	m_bOverwriteImageFiles = bOverwrite;
        }
           
	/* ******************************************************************
	 * Implementation of IVideoEffectListener
	 * ***************************************************************** */
	/**
	 * Called when the processing started.
	 */
	public void processingStarted()
	{
	}
	
	/**
	 * @param progress The progress as a value between 0 and 1 (1 means 100%).
	 * @param text Text describing the progress.
	 */
	public void setProgressStatus(double progress, String text)
	{
	}
	
	/**
	 * Called when the process ended properly.
	 */
	public void endedProperly()
	{
	}
	
	/**
	 * Called when the process was interrupted.
	 * @param message The reason for the interruption.
	 */
	public void interrupted(String message)
	{
	}
	
	/**
	 * @param image The current frame.
	 * @param frame The number of the current frame.
	 * @param frames The number of frames of the video.
	 */
	public void setCurrentVideoFrame(BufferedImage image, int frame, int frames)
	{
		// The directory check and creation run again for every frame, so a directory removed
		// mid-run is caught or recreated.
		if (m_pDirectory == null) m_pDirectory = "";
		m_pDirectory = m_pDirectory.trim();
		
		// An empty directory skips the existence check entirely.
		if (!m_pDirectory.equals(""))
		{
			File directory = new File(m_pDirectory);
			
			/* Create directory if it does not exist. */
			if (!directory.exists())
			{
				if (!m_bCreateDirectories)
				{
					System.out.println("The directory '" + m_pDirectory + "' does not exist! No file is saved!");
					return;
				}
				else
				{
					boolean bCreated = false;
					String errorReason = "";
					
					try
					{
						// mkdirs also returns false when the directory appeared in the meantime,
						// which is reported as a failure here.
						bCreated = directory.mkdirs();
					}
					catch (Exception ex)
					{
						bCreated = false;
						errorReason = ex.getMessage();
					}
					
					if (!bCreated)
					{
						System.out.println("The directory '" + m_pDirectory + "' could not be created! " + errorReason + " No file is saved!");
						return;
					}
				}
			}
		}
		
		/* Build the file name. */
		String directoryAndFileBaseName = "";
		
		// With an empty directory the name has no directory prefix, e.g. "rendered1.png".
		if (!m_pDirectory.equals(""))
			directoryAndFileBaseName += m_pDirectory;
		
		/* Add a file separator. */
		if (!m_pDirectory.equals("") && !directoryAndFileBaseName.endsWith(File.separator))
			directoryAndFileBaseName += File.separator;
		
		directoryAndFileBaseName += m_pFileBaseName;
		
		// This copy receives only the padding zeros, not the number or suffix, and is what gets
		// passed to saveImage along with the number.
		String directoryAndFileBaseNameUpdated = directoryAndFileBaseName;	// This basename may change because of leading zeros.
		
		// Frame indices are shifted so the first frame gets m_iFirstFrame; e.g. first frame 1 and
		// frame 5 gives 5.
		int printedFrameNumber = m_iFirstFrame + frame - 1;
		String frameNumberString = "" + printedFrameNumber;
		
		if (m_bLeadingZeros)
		{
			// Padding width comes from the largest number this run can print; e.g. 120 frames from
			// 1 gives 3 digits, so frame 7 becomes "007".
			int framesUpToNow = frames + m_iFirstFrame - 1;
			int maxDigits = ("" + framesUpToNow).length();
			
			/* Add leading zeros. */
			while (frameNumberString.length() < maxDigits)
			{
				frameNumberString = 	"0" + frameNumberString;
				directoryAndFileBaseNameUpdated += "0";
			}
		}
		
		// This full name is used only for the existence check, not for saving.
		directoryAndFileBaseName += frameNumberString;
		
		/* Add file suffix. */
		String fileSuffix = ".png";
		// The suffix must match the one saveImage writes, or the overwrite check looks at the
		// wrong file.
		if (m_iFileType == ImageSequence.FILE_TYPE_JPG)
			fileSuffix = ".jpg";
		else if (m_iFileType == ImageSequence.FILE_TYPE_BMP)
			fileSuffix = ".bmp";
		
		directoryAndFileBaseName += fileSuffix;
		
		File file = new File(directoryAndFileBaseName);
	
		/* Check if the file does already exist. */
		if (file.exists() && !m_bOverwriteImageFiles)
		{
			/* We do not save the image. */
			System.out.println("The file '" + file.getAbsolutePath() + "' does already exist! No file is saved!");
			return;
		}
		
		/* Save the image. */
		ImageSequence.saveImage(image, printedFrameNumber, directoryAndFileBaseNameUpdated, m_iFileType);		
	}

}
