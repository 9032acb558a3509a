package gui.image;

import applications.ISettingsListener;
import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import gui.JPanelWithListener;
import gui.io.IImageDisplayListener;
import gui.io.ImageDisplay;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This <CODE>ImageLoadPanel</CODE> class represents a panel in which an
 * <CODE>Image</CODE> can be loaded by using a <CODE>JFileChooser</CODE>.
 * <BR><BR>
 * This panel is used within the classes <CODE>AbstractPropertiesPanel</CODE>
 * and <CODE>MultipleImageLoadPanel</CODE>.
 *
 * @see gui.AbstractPropertiesPanel
 * @see gui.image.MultipleImageLoadPanel
 */
public class ImageLoadPanel extends JPanelWithListener<IImageLoadPanelListener>
implements ActionListener, IImageDisplayListener, ISettingsListener {
  /**
   * @serial This class variable stores the currently loaded image.
   */
  private BufferedImage m_pImage;

  /**
   * @serial This class variable stores the name of the currently loaded image
   * file.
   */
  private String m_pFileName;

  /**
   * @serial This class variable stores the label which displays the name of the
   * currently loaded image.
   */
  private JLabel m_pFileNameLabel;

  /**
   * @serial This class variable stores the load button.
   */
  private JButton m_pLoadButton;

  /**
   * @serial This class variable stores the image display.
   */
  private ImageDisplay m_pImageDisplay;

  /**
   * This <CODE>ImageLoadPanel</CODE> constructor creates a new instance of this
   * class by preparing the panel.
   * <BR><BR>
   * Afterwards the method <CODE>addPanelListener(IListener)</CODE> can be used
   * to add an <CODE>IImageLoadPanelListener</CODE>.
   */
  public ImageLoadPanel() {
    super();

    // get language properties
    LanguageProperties properties = SettingsDialog.getSettings().getLanguageProperties();

    // general data
    this.m_pImage = null;
    this.m_pFileName = null;

    // use flow layout
    this.setLayout(new FlowLayout(FlowLayout.LEFT));

    // create the load button
    this.m_pLoadButton = new JButton(properties.getProperty("ImageLoadPanel.Label"));
    this.m_pLoadButton.addActionListener(this);
    this.add(this.m_pLoadButton);

    // create the ImageDisplay
    this.m_pImageDisplay = new ImageDisplay();
    this.m_pImageDisplay.addPanelListener(this);
    this.add(this.m_pImageDisplay);

    // create the file name label
    this.m_pFileNameLabel = new JLabel(properties.getProperty("ImageLoadPanel.NoFileLabel"));
    this.add(this.m_pFileNameLabel);
  }

  /**
   * This method returns the currently loaded image.
   *
   * @return The currently loaded image (<CODE>null</CODE> if there is no image
   * loaded).
   */
  public BufferedImage getImage() {
    return this.m_pImage;
  }

  /**
   * This method returns the name of the currently loaded image.
   *
   * @return The name of the currently loaded image (<CODE>null</CODE> if there
   * is no image loaded).
   */
  public String getFileName() {
    return this.m_pFileName;
  }

  // --------------------------- GUI ---------------------------

  @Override
  protected void applyChangesToListener(IImageLoadPanelListener listener) {
    listener.applyChanges(this, this.m_pImage);
  }

  /**
   * This method is used to react on an action performed by the load button.
   * <BR><BR>
   * This method invokes a <CODE>JFileChooser</CODE> in order to load a new
   * image.
   * <BR><BR>
   * In the case an image was successfully loaded the listeners are informed
   * about the new image by the method <CODE>applyChanges()</CODE> of this
   * class.
   *
   * @param pActionEvent The performed action.
   */
  @Override
  public void actionPerformed(final ActionEvent pActionEvent) {
    JFileChooser pImageChooser = new JFileChooser();
    pImageChooser.setFileFilter(new FileNameExtensionFilter("Image files", "png", "bmp", "gif", "jpg", "jpeg"));
    pImageChooser.setMultiSelectionEnabled(false);
    pImageChooser.setDialogTitle(this.m_pLoadButton.getText());
    // set the current directory
    File pCurrentDirectory = null;
    Settings pSettings = SettingsDialog.getSettings();
    // A missing or invalid stored directory is ignored, and the chooser then starts from its
    // default directory.
    try {
      pCurrentDirectory = new File(pSettings.getProperty("LoadImage.directory"));
    } catch (Exception e) {}
    pImageChooser.setCurrentDirectory(pCurrentDirectory);

    // Cancelling the dialog leaves the previous image and file name unchanged and sends no
    // notification.
    if (pImageChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;

    // set the loaded image
    String fileName = null;
    try {
      File pSelectedFile = pImageChooser.getSelectedFile();
      fileName = pSelectedFile.getName();
      // If reading fails, an exception jumps to the error dialog before the file name, label and
      // preview are updated, but the image field may already hold the new value. A file that no
      // reader knows gives null, which fails the same way.
      BufferedImage pImage = ImageIO.read(pSelectedFile);
      if (pImage == null) throw new IOException("The file is no image of a known format.");
      this.m_pImage = pImage;
      // update the settings
      pSettings.setProperty("LoadImage.directory", pImageChooser.getCurrentDirectory().getAbsolutePath());
      pSettings.store(SettingsDialog.SETTINGS_PROPERTY_FILE);
      // set the new image data
      this.m_pFileName = fileName;
      this.m_pFileNameLabel.setText(this.m_pFileName);
      this.m_pImageDisplay.setImage(this.m_pImage);
    } catch (Exception e) {
      // The file name in this message is null when the failure happens before a file was picked.
      JOptionPane.showMessageDialog(this, "The image "+fileName+" could not be loaded! "+e.getMessage(), "Image load error", JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
      return;
    }

    // Listeners are told only after a successful load, never on cancel or error.
    this.applyChanges();
  }

  // --------------------------- GUI ---------------------------

  @Override
  public void imageLoadRequested(ImageDisplay imageDisplay) {
    // A click on the preview opens the same chooser as the load button, so no code here may rely
    // on the event, which is null on this path.
    this.actionPerformed(null);
  }

  @Override
  public void applyNewSettings(Settings pNewSettings) {
    if (pNewSettings == null) return;

    LanguageProperties properties = pNewSettings.getLanguageProperties();

    // change language specific items
    this.m_pLoadButton.setText(properties.getProperty("ImageLoadPanel.Label"));
    // The placeholder text is replaced only while no image is loaded, so a shown file name is kept
    // when the language changes.
    if (this.m_pImage == null) this.m_pFileNameLabel.setText(properties.getProperty("ImageLoadPanel.NoFileLabel"));
  }
}
