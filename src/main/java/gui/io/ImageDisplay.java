package gui.io;

import gui.JPanelWithListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

/**
 * This <CODE>ImageDisplay</CODE> class represents a panel which displays one
 * loaded image.
 * <BR><BR>
 * This panel is used within the class <CODE>ImageLoadPanel</CODE>.
 *
 * @see gui.image.ImageLoadPanel
 */
public class ImageDisplay extends JPanelWithListener<IImageDisplayListener>
implements MouseListener {
  /**
   * @serial This class variable stores the currently shown image.
   */
  private BufferedImage m_pImage = null;

  /**
   * This <CODE>ImageDisplay</CODE> constructor creates a new instance of this
   * class by preparing the panel.
   */
  public ImageDisplay() {
    super();
    // This size gives a small thumbnail slot of 50 by 30 pixels in the flow layout.
    this.setPreferredSize(new Dimension(50, 30));
    this.setToolTipText("Click to change the image!");
    this.addMouseListener(this);
  }

  /**
   * This method returns the currently shown image.
   *
   * @return The currently shown image.
   */
  public BufferedImage getImage() {
    return this.m_pImage;
  }

  /**
   * This method sets the image which should be shown.
   *
   * @param image The new image.
   */
  public void setImage(BufferedImage image) {
    this.m_pImage = image;
    // repaint this component
    this.repaint();
  }

  @Override
  public void paintComponent(Graphics pGraphics) {
    Graphics2D pGraphics2D = (Graphics2D)pGraphics;
    // get the sizes
    int iWidth = this.getWidth();
    int iHeight = this.getHeight();
    // draw the image
    if (this.m_pImage == null) {
      // fill with black when there is no image
      pGraphics2D.setColor(Color.BLACK);
      pGraphics2D.fillRect(0, 0, iWidth, iHeight);
    } else {
      // draw the image
      pGraphics2D.drawImage(this.m_pImage, 0, 0, iWidth, iHeight, null);
    }
  }

  // ------------------------------------------- EVENTS -------------------------------------------

  @Override
  public void mouseClicked(MouseEvent event) {
    // Any click, with any button, asks the listeners to load a new image; the panel does not load
    // anything itself.
    this.applyChanges();
  }
  @Override
  public void mouseEntered(MouseEvent event) {}
  @Override
  public void mouseExited(MouseEvent event) {}
  @Override
  public void mousePressed(MouseEvent event) {}
  @Override
  public void mouseReleased(MouseEvent event) {}

  // ------------------------------------------- GUI -------------------------------------------

  @Override
  protected void applyChangesToListener(IImageDisplayListener listener) {
    listener.imageLoadRequested(this);
  }
}
