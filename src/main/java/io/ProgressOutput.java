package io;

import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import standard.IVideoEffectListener;

/**
 * A listener for video effects which prints the progress of the rendering 
 * to the console. For each rendered frame the progress, the rendering time 
 * of the last frame, the mean rendering time per frame, the overall 
 * rendering time and the estimated remaining time will be printed.
 */
public class ProgressOutput implements IVideoEffectListener
{
	/**
	 * This variable holds the start time of the rendering process. It will be 
	 * used to calculate the overall rendering time.
	 */
	private long m_lRenderStartTime;
	
	/**
	 * This variable holds the start time of the currently processed 
	 * frame. It will be used to calculate the processing time for the frame.
	 */
	private long m_lCurrentFrameStartTime;
	
	/**
	 * Id of a frame for the timing information; currently not used.
	 */
	private int m_iTimingFrameId;
	
	
	/**
	 * This method will be invoked when the processing starts. It initializes 
	 * the timing variables.
	 */
	public void processingStarted()
	{
		// Update the timing-variables to the new processing process.
		initTimingVariables();
	}
	
	/**
	 * Progress here is printed per frame in setCurrentVideoFrame, so this status is ignored.
	 */
	public void setProgressStatus(double newStatus, String toolTipText)
	{
	}
	
	/**
	 * Prints to the console that the rendering has finished successfully.
	 */
	public void endedProperly()
	{
		// Just show the text that the rendering has successfully finished.
		System.out.println("Rendering finished successfully!");
		System.out.println("");
		System.out.println("");
	}
	
	/**
	 * Prints to the console that the rendering has been interrupted, together 
	 * with the given reason. If the reason is <code>null</code>, an empty 
	 * reason will be printed.
	 * 
	 * @param reasonOfError the <code>String</code> with the reason for the interruption
	 */
	public void interrupted(String reasonOfError)
	{
		// Print the reason why the effect got interrupted.
		if(reasonOfError == null)
			reasonOfError = "";
		System.out.println("Rendering interrupted: " + reasonOfError);
		System.out.println("");
		System.out.println("");
	}
	
	public void setCurrentVideoFrame(BufferedImage frame, int frameNumber, int frameCount)
	{
		long currentTime = System.currentTimeMillis();
		// A frameCount of zero throws ArithmeticException here; frameNumber 3 of 12 gives 25 %.
		int processedPerc = (frameNumber * 100) / frameCount;
		
		// Calculate the processing time of the last frame.
		double lastFrameProcessingTime = ((double)(currentTime - m_lCurrentFrameStartTime)) / 1000.0;
		// Resetting the start makes the next call measure only the following frame.
		m_lCurrentFrameStartTime = currentTime;
		
		// Calculate the time for the overall rendering process until now, the mean time for the rendering of one frame of the effect and the estimated time for the rest until the full rendering has been finished.
		long overallRenderingDuration = currentTime - m_lRenderStartTime;
		String overallRenderingTime = convertSecondsToTime(overallRenderingDuration / 1000);
		// A frameNumber of zero divides by zero and gives infinity or NaN; 6000 ms over 3 frames
		// gives 2.000 sec per frame.
		double meanRenderingTimePerFrame = (double)overallRenderingDuration / (frameNumber * 1000);
		// With 12 frames, 3 done and 2.0 sec each, 9 times 2.0 gives 18 seconds, printed as
		// 0:00:18.
		String estimatedRenderingTimeLeft = convertSecondsToTime((frameCount - frameNumber) * meanRenderingTimePerFrame);
		
		// Define the labels for a nice looking presentation.
		String[] labels = {"Progress: ", 
						   "Last frame: ", 
						   "Mean frame rendering time: ", 
						   "Overall rendering time: ", 
						   "Remaining time: "};
		// Left align the labels (fill up with spaces at the end).
		labels = fillWithSpaces(labels, true);
		
		// Define the result for a nice looking presentation.
		DecimalFormat df = new DecimalFormat("#0.000");
		// Result order must match the labels, since the loop below pairs them by index.
		String[] results = {frameNumber + " of " + frameCount + " frames rendered! (" + processedPerc + " %)", 
							df.format(lastFrameProcessingTime) + " sec", 
							df.format(meanRenderingTimePerFrame) + " sec", 
							overallRenderingTime, 
							estimatedRenderingTimeLeft};
		// Align the labels once more (fill up with spaces at the beginning).
		labels = fillWithSpaces(labels, false);
		
		// Write all results in the console in the correct order.
		for(int i = 0; i < 5; i++)
			System.out.println(labels[i] + results[i]);
		
		System.out.println("");
		System.out.println("");
	}
	
	/**
	 * This method will get invoked at the start of a rendering. It initializes 
	 * the timing-variables of the rendering process.
	 */
	private void initTimingVariables()
	{
		// Initialize the timing variables.
		m_lRenderStartTime = System.currentTimeMillis();
		// Both times start equal, so the first frame's time is measured from the render start.
		m_lCurrentFrameStartTime = m_lRenderStartTime;
	}
	
	/**
	 * Converts the given number of seconds into a <code>String</code> of the 
	 * following format: h:mm:ss
	 * This means: "h" gives the full hours, "mm" gives the full minutes 
	 * (without the full hours) and "ss" the seconds.
	 * 
	 * @param seconds the number of seconds to show in clock time format
	 * @return the <code>String</code> with the time in the format: h:mm:ss
	 */
	private String convertSecondsToTime(double seconds)
	{
		// Calculate the number of full hours from the initial number of seconds.
		double hours = seconds / (60. * 60.);
		// Hours are truncated and not padded; 3725 seconds gives 1, then 125 seconds remain for 02
		// minutes and 05 seconds, so "1:02:05".
		String timeString = (int)hours + ":";
		// Calculate the number of full minutes (after an extraction of the full hours).
		seconds = seconds - (int)hours * 60 * 60;
		double minutes = seconds / 60.;
		String minutesString = "" + (int)minutes;
		if(minutesString.length() < 2)
			minutesString = "0" + minutesString;
		timeString += minutesString + ":";
		// Calculate the number of seconds (after an extraction of the full minutes).
		String secondsString = "" + (int)(seconds - (int)minutes * 60);
		if(secondsString.length() < 2)
			secondsString = "0" + secondsString;
		timeString += secondsString;
		
		return timeString;
	}
	
	/**
	 * The given array of <code>String</code>s have to be filled with spaces (' 
	 * ') up to the maximum length of string values within the array. If 
	 * <code>right</code> is <code>true</code> all of them will be right filled 
	 * with spaces, otherwise left filled with spaces. All values, that are 
	 * smaller than the maximum String size, will be filled in the described 
	 * way.
	 * 
	 * @param stringsToAlign the <code>String[]</code> with the values to align to each other
	 * @param right whether the <code>Strings</code> will be right filled with spaces (left aligned) or left filled with spaces (right aligned)
	 * @return the <code>String[]</code> with all items within the given <code>Strings</code> being aligned to each other
	 */
	private String[] fillWithSpaces(String[] stringsToAlign, boolean right)
	{
		if(stringsToAlign == null)
			return null;
		
		int itemCount = stringsToAlign.length;
		if(itemCount == 0)
			return stringsToAlign;
		else
		{
			// The longest string sets the width; a null entry throws a NullPointerException here
			// or in the loop.
			int maxLength = stringsToAlign[0].length();
			int tempLength;
			
			// Find out the maximum length which can be found within the given strings.
			for(int i = 1; i < itemCount; i++)
			{
				if((tempLength = stringsToAlign[i].length()) > maxLength)
					maxLength = tempLength;
			}
			
			String currentItem;
			if(right == true)
			{
				// Right fill the strings which are not long enough with spaces.
				for(int i = 0; i < itemCount; i++)
				{
					currentItem = stringsToAlign[i];
					while(currentItem.length() < maxLength)
						currentItem += " ";
					
					// The array passed in is changed in place and also returned.
					stringsToAlign[i] = currentItem;
				}
			}
			else
			{
				// Left fill the strings which are not long enough with spaces.
				for(int i = 0; i < itemCount; i++)
				{
					currentItem = stringsToAlign[i];
					while(currentItem.length() < maxLength)
						currentItem = " " + currentItem;
					
					stringsToAlign[i] = currentItem;
				}
			}
		}
		
		return stringsToAlign;
	}
}
