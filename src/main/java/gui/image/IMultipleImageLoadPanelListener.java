package gui.image;

import java.awt.image.BufferedImage;

/**
 * This <CODE>IMultipleImageLoadPanelListener</CODE> interface represents
 * objects which want to get informed by when an image was loaded in a
 * <CODE>MultipleImageLoadPanel</CODE>.
 * <BR><BR>
 * It is used by the class <CODE>MultipleImageLoadPanel</CODE>.
 *
 * @see gui.image.MultipleImageLoadPanel
 */
public interface IMultipleImageLoadPanelListener {
  /**
   * This method is used to inform this listener about new changes in an
   * <CODE>MultipleImageLoadPanel</CODE>.
   *
   * @param imageLoadPanel The source of the changes.
   * @param imageID The ID of the changed image.
   * @param image The currently selected loaded image (set to <CODE>null</CODE>
   * if there is no image loaded).
   */
  public void applyChanges(MultipleImageLoadPanel imageLoadPanel, int imageID, BufferedImage image);
}
