/*
 * Thread listener that also receives each processed video frame with its index and total count,
 * plus a notice when processing starts.
 */
package standard;

import java.awt.image.BufferedImage;

public interface IVideoEffectListener extends IThreadListener {

  public void setCurrentVideoFrame( BufferedImage bimNewCurrentFrame, int iCurrentFrame, int iTotalFrames );

  public void processingStarted();

}
