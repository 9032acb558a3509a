package gui.io;

/**
 * This <CODE>IImageDisplayListener</CODE> interface represents objects which
 * want to get informed by when the load image from the user in a
 * <CODE>ImageDisplay</CODE> is requested.
 * <BR><BR>
 * It is used by the class <CODE>ImageDisplay</CODE>.
 *
 * @see gui.io.ImageDisplay
 */
public interface IImageDisplayListener {
  /**
   * This method is used to inform this listener about new changes in an
   * <CODE>ImageDisplay</CODE>.
   *
   * @param imageDisplay The source of the changes.
   */
  public void imageLoadRequested(ImageDisplay imageDisplay);
}
