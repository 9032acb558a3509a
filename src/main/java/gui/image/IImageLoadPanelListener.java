package gui.image;

import java.awt.image.BufferedImage;

/**
 * This <CODE>IImageLoadPanelListener</CODE> interface represents objects
 * which want to get informed by when an image was loaded in an
 * <CODE>ImageLoadPanel</CODE>.
 * <BR><BR>
 * It is used by the class <CODE>ImageLoadPanel</CODE>.
 *
 * @see gui.image.ImageLoadPanel
 */
public interface IImageLoadPanelListener {
  /**
   * This method is used to inform this listener about new changes in an
   * <CODE>ImageLoadPanel</CODE>.
   *
   * @param imageLoadPanel The source of the changes.
   * @param image The currently selected loaded image (set to <CODE>null</CODE>
   * if there is no image loaded).
   */
  public void applyChanges(ImageLoadPanel imageLoadPanel, BufferedImage image);
}
