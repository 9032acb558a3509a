package gui.image;

import applications.ISettingsListener;
import applications.Settings;

import gui.JPanelWithListener;

import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * This <CODE>MultipleImageLoadPanel</CODE> class represents a panel in which
 * specific number of images can be loaded.
 * <BR><BR>
 * This panel manages several <CODE>ImageLoadPanel</CODE> objects.
 *
 * @see gui.image.ImageLoadPanel
 */
public class MultipleImageLoadPanel extends JPanelWithListener<IMultipleImageLoadPanelListener>
implements IImageLoadPanelListener, ISettingsListener {
  /**
   * @serial This class variable stores a <CODE>Vector</CODE> of all the
   * <CODE>ImageLoadPanel</CODE> containing the images which can be loaded.
   */
  private Vector<ImageLoadPanel> m_pImageLoadPanels;

  /**
   * @serial This class variable stores the ID of the last modified image.
   */
  private int m_iModifiedImageId;

  /**
   * This <CODE>MultipleImageLoadPanel</CODE> constructor creates a new instance
   * of this class by setting the number of images and preparing the panel.
   * <BR><BR>
   * Afterwards the method <CODE>addPanelListener(IListener)</CODE> can be used
   * to add an <CODE>IMultipleImageLoadPanelListener</CODE>.
   *
   * @param imageCount The number of images.
   */
  public MultipleImageLoadPanel(int imageCount) {
    super();

    // use flow layout
    this.setLayout(new FlowLayout(FlowLayout.LEFT));

    // create image properties panels
    if (imageCount<1) imageCount = 1;
    // Panels are stored in creation order, so a panel's position in this vector is the image ID
    // sent to the listeners; a count below one is raised to one so there is always an index zero.
    this.m_pImageLoadPanels = new Vector<ImageLoadPanel>(imageCount);
    for (int i = 0; i<imageCount; i++) {
      ImageLoadPanel pImageLoadPanel = new ImageLoadPanel();
      pImageLoadPanel.addPanelListener(this);
      // Each child panel reports to this panel, which then finds the child's index and forwards
      // the change with that index as the image ID.
      this.m_pImageLoadPanels.add(pImageLoadPanel);
      this.add(pImageLoadPanel);
    }
    this.m_iModifiedImageId = 0;
  }

  // --------------------------- GUI ---------------------------

  @Override
  public void applyChanges(ImageLoadPanel imageLoadPanel, BufferedImage image) {
    // Resetting to zero first keeps the ID in range for the get call in applyChangesToListener,
    // even when the source panel is not one of ours.
    this.m_iModifiedImageId = 0;
    for (int i = 0; i<this.m_pImageLoadPanels.size(); i++) {
      // The search starts from index zero on every call, so a panel not found in the vector is
      // reported as image 0.
      if (imageLoadPanel.equals(this.m_pImageLoadPanels.get(i))) {
        this.m_iModifiedImageId = i;
        break;
      }
    }
    this.applyChanges();
  }

  @Override
  protected void applyChangesToListener(IMultipleImageLoadPanelListener listener) {
    // The image is read back from the child panel rather than taken from the event, so listeners
    // always get whatever that panel currently holds.
    listener.applyChanges(this,
        this.m_iModifiedImageId,
        this.m_pImageLoadPanels.get(this.m_iModifiedImageId).getImage());
  }

  // --------------------------- GUI ---------------------------

  @Override
  public void applyNewSettings(Settings pNewSettings) {
    if (pNewSettings == null) return;

    // apply the new settings for all the image load panels
    int iSize = this.m_pImageLoadPanels.size();
    // Every child panel gets the same settings object, so the load buttons of all images switch
    // language together.
    for (int i = 0; i<iSize; i++) {
      this.m_pImageLoadPanels.get(i).applyNewSettings(pNewSettings);
    }
  }
}
