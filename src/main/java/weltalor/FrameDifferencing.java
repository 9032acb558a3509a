package weltalor;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;

import standard.IVideo;
import standard.VideoEffect;

import util.image.FillOperations;
import util.image.ImageCombineOperations;
import util.image.ImageDifferenceOperations;
import util.image.ImageTransformations;

/** Frame differencing. */
public class FrameDifferencing extends VideoEffect {
	/* ******************************************************************
	 * Attributes.
	 * ***************************************************************** */
	/** Parameters. */
	private FrameDifferencingParameters m_pParameters;
	/* ******************************************************************
	 * Constructors.
	 * ***************************************************************** */
	/** Constructor. */
	public FrameDifferencing(IVideo video,
							FrameDifferencingParameters parameters)
		throws NullPointerException {
		// Both checks fail fast at construction rather than during process().
		if (video == null) {
			throw new NullPointerException("No video was defined!");
		}
		
		if (parameters == null) {
			throw new NullPointerException("No parameters were defined!");
		}
		
		setVideo(video);
		setParameters(parameters);
	}
	
	/* ******************************************************************
	 * Other methods.
	 * ***************************************************************** */
	/** Sets the parameters of the frame differencing.
	 * @param parameters the parameters
	 */
	public void setParameters(FrameDifferencingParameters parameters) {
		// A null leaves the current parameters unchanged.
		if (parameters == null) {
			return;
		}
		m_pParameters = parameters;
	}

	/** Starts the processing of the video and sends the result frames
	 * to the output object.
	 */
	public void process() {
		IVideo video = getVideo();
		
		if (video == null) {
			fireInterruptedEvent("No valid video was specified!!!");
			return;
		}
		
		/* inform that processing started 
		 */
		fireProcessingStarted();
		
		/* loop over all frames.
		 */		
		int fromFrameNo = getPosition();
		// Used as an exclusive upper bound, so this is treated as the frame count and indices run
		// from 0.
		int toFrameNo = video.getFrameNumber();
		boolean bConvertToGrayscale; // Should the difference image be converted to a grayscale image? (default: true)
		boolean bShowOrigFrame; // Should the original RGB frame be shown?
		boolean bShowDiffImage; // show difference image?
		boolean bShowMask; // show foreground / motion mask?
		boolean bShowHistoryMask; // show history image?
		boolean bShowResult; // show the foreground?
		
		boolean bHistoryOn;
		boolean bHistoryKeep;
		boolean bHistoryFade;
		BufferedImage imgCurrFrame;		// current frame
		BufferedImage imgNextFrame;		// next frame
		BufferedImage imgDiff; 			// difference image
		BufferedImage imgMask; 			// foreground mask
		BufferedImage imgHistory; 		// history image
		BufferedImage imgFilled; 		// filled frame
	
		/* Get parameters. */
		bConvertToGrayscale = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_CONVERT_DIFF_IM);
		bShowOrigFrame = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_SHOW_ORIG_FRAME);
		bShowDiffImage = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_SHOW_DIFF_IM);
		bShowMask = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_SHOW_MOTION_MASK);
		bShowHistoryMask = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_SHOW_HISTORY);
		bShowResult = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_SHOW_RESULT);
	
		bHistoryOn = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_HISTORY_ON);
		bHistoryFade = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_HISTORY_FADE);
		bHistoryKeep = m_pParameters
			.getBooleanParameterValue(FrameDifferencingParameters.PARAM_BOOL_HISTORY_KEEP);
		
		/* Get first frame.
		 */
		imgCurrFrame = video.getFrame(fromFrameNo);
	
		// The first frame has no predecessor, so the first emitted frame is fromFrameNo + 1.
		fromFrameNo++;	/* Skip first frame. */
		
		
		if (!bHistoryOn) {
			/* ****************************************************************
			 * This is the simple case with no history.
			 * We simply display the difference between two frames.
			 * ***************************************************************
			 */
			for (int i = fromFrameNo; i < toFrameNo; i++) {
				/* Get next which is compared to the previous one.
				 */
				imgNextFrame = video.getFrame(i);
				
				/* Calculate difference image.
				 */
				imgDiff = ImageDifferenceOperations.calculateAbsDiffImage(
							imgCurrFrame, imgNextFrame);
				
				/* Convert difference image to grayscale. 
				 */
				if (bConvertToGrayscale) {
					// Converts in place, so the grayscale difference is what gets shown and
					// thresholded.
					ImageTransformations.convertToGrayscaleImage2(imgDiff);
				}
				
				/* Create foreground mask.
				 */
				imgMask = ImageTransformations.convertToBinaryImageCopy(imgDiff,
						m_pParameters.getIntegerParameterValue(
								FrameDifferencingParameters.PARAM_INT_THRESHOLD));
				
				/* Create filled image.
				 */
				imgFilled = FillOperations.fillMaskCopy(imgNextFrame, 
										m_pParameters.getColorParameterValue(
												FrameDifferencingParameters.PARAM_COLOR_HISTORY_COLOR),
										imgMask);
							
				/* Current image is previous image.
				 */
				imgCurrFrame = imgNextFrame;
				
				/* Assemble result image. */
				Vector<BufferedImage> pImages =
						new Vector<BufferedImage>(4);

				// Show flags decide grid order: original, difference, mask, then result.
				if (bShowOrigFrame)
					pImages.add(imgNextFrame);

				if (bShowDiffImage)
					pImages.add(imgDiff);

				if (bShowMask)
					pImages.add(imgMask);

				if (bShowResult)
					pImages.add(imgFilled);

				// With every show flag off, null is sent to the listeners.
				BufferedImage result = null;

				if (pImages.size() > 1) {
					// Several images are concatenated as a grid.
					result = ImageCombineOperations
							.concatenateImages(pImages);
				} else if (pImages.size() == 1) {
					result = pImages.get(0);
				}
				
				/* Send current result frame to the output object. 
				 */
				fireSetCurrentVideoFrame(result, i, toFrameNo);					
				// Progress uses i + 1, so the last frame reports exactly 1.0.
				fireProgressStatusEvent((i+1) * 1.0 / toFrameNo,
								"Frame differencing: Frame " + (i+1) + " from " + toFrameNo + " rendered.");
				
				/* Check whether the processing was aborted. */
				if (isVideoEffectAborted()) {
					fireInterruptedEvent("The processing of the video was interrupted by the user.");
					return;
				}				
			}
		} else {
			/* ****************************************************************
			 * With history image.
			 * ***************************************************************
			 */
			/* We use a scoreboard which stores, at the pixel positions,
			 * the frame numbers whenever a pixel was foreground last time.
			 */
			int imgWidth = imgCurrFrame.getWidth();
			int imgHeight = imgCurrFrame.getHeight();
			
			// Sized from the first frame; later frames of other sizes are clipped to this size
			// below.
			int[][] pScoreboard = new int[imgWidth][imgHeight];
			
			/* Set scoreboard values to -1 => don't show pixel. */
			for (int x = 0; x < imgWidth; x++) {
				for (int y = 0; y < imgHeight; y++) {
					// -1 is below any frame index, so untouched pixels always fall into the
					// background branch.
					pScoreboard[x][y] = -1;
				}
			}
			
			imgHistory = new BufferedImage(imgWidth, imgHeight,
						BufferedImage.TYPE_INT_RGB);
				
			/* Loop over all frames. */
			for (int i = fromFrameNo; i < toFrameNo; i++) {
				/* Get next which is compared to the previous one.
				 */
				imgNextFrame = video.getFrame(i);
				
				/* Calculate difference image.
				 */
				imgDiff = ImageDifferenceOperations.calculateAbsDiffImage(
							imgCurrFrame, imgNextFrame);
				
				/* Convert difference image to grayscale. 
				 */
				if (bConvertToGrayscale) {
					ImageTransformations.convertToGrayscaleImage2(imgDiff);
				}
				
				/* Create foreground mask.
				 */
				imgMask = ImageTransformations.convertToBinaryImageCopy(imgDiff,
						m_pParameters.getIntegerParameterValue(
								FrameDifferencingParameters.PARAM_INT_THRESHOLD));
							
				/* Create history image.
				 */
				// Loop over all foreground pixels and update the scoreboard.
				final int fgColor = Color.WHITE.getRGB();
				// Clipping to both sizes keeps getRGB and the scoreboard inside bounds if frame
				// sizes differ.
				int minWidth = Math.min(imgMask.getWidth(), imgWidth);
				int minHeight = Math.min(imgMask.getHeight(), imgHeight);
				
				for (int x = 0; x < minWidth; x++) {
					for (int y = 0; y < minHeight; y++) {
						// Only exact white counts as foreground, matching the binary mask output.
						if (imgMask.getRGB(x, y) == fgColor) {
							// Stores the latest frame in which the pixel moved; older values are
							// overwritten.
							pScoreboard[x][y] = i;
						}
					}					
				}
				
				/* Before the history image is created, we specify the number
				 * of frames for which a foreground pixel is shown. */
				int iHistoryFrame;
				
				if (bHistoryFade) {
					/* With fading of the history image. */
					/* Get parameters. */
					int iFadeStartFrame; // frame number where fading starts
					int iLastFrame; // frame number where fading ends
					int iFadeFrames; // number of frames for fading
					int iFadeValue; // value for fading (RGB between 0 and 255)
								
					/* 1. 'iHistoryFrame': the pixel values of the history image are set
					 *    to the foreground color for pixels, which are
					 *    foreground since 'iHistoryFrame'.
				 	 * 2. 'iFadeStartFrame': frames larger than this value are faded.
					 * 3. 'iLastFrame': frames smaller than this value are set to
					 *    the background color.
					 */
					iHistoryFrame = i - m_pParameters
							.getIntegerParameterValue(
									FrameDifferencingParameters.PARAM_INT_HISTORY_FRAME_NUM);

					// Clamped to 0 so early frames compare against valid indices.
					if (iHistoryFrame < 0)
						iHistoryFrame = 0;

					iFadeFrames = m_pParameters
							.getIntegerParameterValue(
								FrameDifferencingParameters.PARAM_INT_HISTORY_FADE_FRAME_NUM);
					// Pixels between iLastFrame and iHistoryFrame fade; e.g. i = 100, history 25,
					// fade 25 gives a fade range of 50 to 74.
					iLastFrame = i - m_pParameters
						.getIntegerParameterValue(
							FrameDifferencingParameters.PARAM_INT_HISTORY_FRAME_NUM) 
						- iFadeFrames;

					if (iLastFrame < 0)
						iLastFrame = 0;

					// The fade array is indexed from iLastFrame, so the oldest faded pixel gets
					// the darkest value.
					iFadeStartFrame = iLastFrame;
					
					/* Maximum gray value reached by the fading. */
					iFadeValue = 255;

					/* Create the fade colors. */
					int[] pHistoryColors = new int[iFadeFrames]; /* Colors of the
																fading operation. */

					/* Spread the gray values over the fading frames. */
					double factor = (double) iFadeValue
									* 1 / iFadeFrames;
					
					for (int k = 0; k < iFadeFrames; k++) {
						int iColor = (int)(k * factor);

						if (iColor > 255) {
							iColor = 255;
						}

						// Builds an opaque gray ARGB value from one channel.
						pHistoryColors[k] = (255 << 24) | (iColor << 16)
										 | (iColor << 8) | iColor;
					}

					/* Loop over all pixels and set the pixel color. */
					final int drawColor = Color.WHITE.getRGB();
					final int bgColor = Color.BLACK.getRGB();
					
					for (int x = 0; x < minWidth; x++) {
						for (int y = 0; y < minHeight; y++) {
							// Within the first frames iLastFrame clamps to 0 while iHistoryFrame
							// shrinks less, so the index difference stays below iFadeFrames.
							if (pScoreboard[x][y] >= iHistoryFrame) {
								// recent foreground pixel
								imgHistory.setRGB(x,y, drawColor);
							} else if (pScoreboard[x][y] < iLastFrame) {
								// never shown in the history as foreground or old index
								imgHistory.setRGB(x,y, bgColor);
							} else {
								// Add a color.
								int color = 
									pHistoryColors[pScoreboard[x][y] - iFadeStartFrame];
								
								imgHistory.setRGB(x, y, color);
							}
						}
					}										
				} else {
					/* Without the fading operation. */
					iHistoryFrame = i
						- m_pParameters.getIntegerParameterValue(
								FrameDifferencingParameters.PARAM_INT_HISTORY_FRAME_NUM);

					if (iHistoryFrame < 0)
						iHistoryFrame = 0;
					
					if (bHistoryKeep) {
						// Keep shows every pixel ever in motion, since any set scoreboard value is
						// at least 0; the fade branch ignores this flag.
						iHistoryFrame = 0;
					}

					/* Loop over all pixels and set the pixel color. */
					final int drawColor = Color.WHITE.getRGB();
					final int bgColor = Color.BLACK.getRGB();
					
					for (int x = 0; x < minWidth; x++) {
						for (int y = 0; y < minHeight; y++) {
							if (pScoreboard[x][y] >= iHistoryFrame) {
								// recent foreground pixel
								imgHistory.setRGB(x,y, drawColor);
							} else {
								// never shown in the history as foreground or old index
								imgHistory.setRGB(x,y, bgColor);
							}
						}
					}
				}
				
				/* Create filled image. */
				imgFilled = FillOperations.fillMaskCopy(imgNextFrame, 
							m_pParameters.getColorParameterValue(
									FrameDifferencingParameters.PARAM_COLOR_HISTORY_COLOR),
									imgHistory);
				
				/* Current image is previous image.
				 */
				imgCurrFrame = imgNextFrame;

				/* Assemble result image. */
				Vector<BufferedImage> pImages = new Vector<BufferedImage>(
						4);

				// The history image sits between mask and result in the grid.
				if (bShowOrigFrame)
					pImages.add(imgNextFrame);

				if (bShowDiffImage)
					pImages.add(imgDiff);

				if (bShowMask)
					pImages.add(imgMask);

				if (bShowHistoryMask)
					pImages.add(imgHistory);

				if (bShowResult)
					pImages.add(imgFilled);

				BufferedImage result = null;

				if (pImages.size() > 1) {
					// Several images are concatenated as a grid.
					result = ImageCombineOperations
						.concatenateImages(pImages);
				} else if (pImages.size() == 1) {
					result = pImages.get(0);
				}

				/* Send current result frame to the output object. */
				fireSetCurrentVideoFrame(result, i, toFrameNo);
				
				// Progress and abort check follow the frame event, so an aborted run still emits
				// the current frame.
				fireProgressStatusEvent((i+1) * 1.0 / toFrameNo,
						"Frame differencing: Frame " + (i+1) + " from " + toFrameNo + " rendered.");
		
				/* Check whether the processing was aborted. */
				if (isVideoEffectAborted()) {
					fireInterruptedEvent("The processing of the video was interrupted by the user.");
					return;
				}
			}
		}
		
		/* Success. */
		fireEndedProperlyEvent();
	}
}
