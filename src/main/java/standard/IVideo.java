package standard;

import java.awt.image.BufferedImage;

/**
 * Gives access to a clip's frames, indexed from 0 up to getFrameNumber() minus one, which the base
 * interface does not enforce.
 */
public interface IVideo {

  /**
   * Retrieves the number of frames in this clip.
   * 
   * @return the number of frames in this clip.
   */
  public int getFrameNumber();

  /**
   * Gets the frame at the specified index.
   * 
   * @param iIndex
   *          The index of the frame to retrieve.
   * @return The frame at <code>iIndex</code>.
   */
  public BufferedImage getFrame( int iIndex );

}
