package gui.transformation;

import applications.Settings;

import gui.AbstractPropertiesPanel;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SliderPanel;
import gui.image.IImageLoadPanelListener;
import gui.image.ImageLoadPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import standard.EffectParameters;

import transformation.ImageResizeParameters;

/**
 * This <CODE>ImageResizePropertiesPanel</CODE> represents a panel in which the
 * parameters of the <CODE>ImageResize</CODE> class can be set up.
 */
public class ImageResizePropertiesPanel extends AbstractPropertiesPanel
implements ISliderPanelListener, IImageLoadPanelListener {
  /**
   * @serial This class variable stores the current settings.
   */
  private ImageResizeParameters m_pImageResizeParameters = new ImageResizeParameters();

  // ------------------------------- AVAILABLE SUB PANELS -------------------------------

  /**
   * @serial This class variable stores the image load panel.
   */
  private ImageLoadPanel m_pImageLoadPanel = new ImageLoadPanel();

  /**
   * @serial This class variable stores the image resize panel for specific ratio
   * resizing.
   */
  private SliderPanel m_pRatioResizeSliderPanel;
  private JPanel m_pRatioResizePanel;
  private JLabel m_pRatioResizeLabel;
  private JLabel m_pRatioResizeInformation;
  private JComboBox<String> m_pRatioResizeTypes;

  /**
   * This <CODE>ImageResizePropertiesPanel</CODE> constructor creates a new
   * instance of this class by setting the properties of the panel.
   */
  public ImageResizePropertiesPanel() {
    super();
    // add panel listeners
    this.m_pImageLoadPanel.addPanelListener(this);
    // create the ratio resize panel
    this.m_pRatioResizePanel = this.createRatioResizePanel();

    // init the layout
    this.initLayout();
  }

  // -------------------------------------- GUI -------------------------------------------

  private JPanel createRatioResizePanel() {
    JPanel pRatioResizePanel = new JPanel();
    pRatioResizePanel.setLayout(new FlowLayout());
    this.m_pRatioResizeLabel = new JLabel("Adapt:");
    pRatioResizePanel.add(this.m_pRatioResizeLabel);
    // create possible resize types
    Vector<String> pRatioVector = new Vector<String>();
    pRatioVector.add("Width");
    pRatioVector.add("Height");
    pRatioVector.add("Longer side");
    pRatioVector.add("Shorter side");
    this.m_pRatioResizeTypes = new JComboBox<String>(pRatioVector);
    this.m_pRatioResizeTypes.addActionListener(this);
    pRatioResizePanel.add(this.m_pRatioResizeTypes);
    // The slider allows 0 to 50000 with 1024 as the start value; a value of 0 gives a size of 0 in
    // both directions.
    this.m_pRatioResizeSliderPanel = new IntegerSliderPanel(0, 50000, 1024);
    this.m_pRatioResizeSliderPanel.addPanelListener(this);
    pRatioResizePanel.add(this.m_pRatioResizeSliderPanel);
    this.m_pRatioResizeInformation = new JLabel();
    pRatioResizePanel.add(this.m_pRatioResizeInformation);
    return pRatioResizePanel;
  }

  // ------------------------------------ GETTER AND SETTER -------------------------------------

  @Override
  public EffectParameters getEffectParameters() {
    return this.m_pImageResizeParameters;
  }

  /**
   * This method returns the actually selected image file name.
   *
   * @return The file name of the image (<CODE>null</CODE> if no image was
   * selected).
   */
  @Override
  public String getFileName() {
    return this.m_pImageLoadPanel.getFileName();
  }

  // -------------------------------------- GUI -------------------------------------------

  @Override
  public Vector<JPanel> getPropertyPanels() {
    // store the panels
    Vector<JPanel> panels = new Vector<JPanel>();
    panels.add(this.m_pImageLoadPanel);
    panels.add(this.m_pRatioResizePanel);
    return panels;
  }

  @Override
  public Vector<String> getPropertyKeys() {
    // store the keys
    Vector<String> keys = new Vector<String>();
    keys.add("ImageResize.Image");
    keys.add("ImageResize.MaximumSide");
    return keys;
  }

  // ------------------------------------ GETTER AND SETTER -------------------------------------

  @Override
  public void setEffectParameters(EffectParameters effectParameters) {
    if (effectParameters == null) return;
    if (effectParameters instanceof ImageResizeParameters) {
      // The parameters object passed in is kept as it is, so later slider changes write into that
      // same object.
      this.m_pImageResizeParameters = (ImageResizeParameters)effectParameters;

      this.updateControls();
    }
  }

  // --------------------------------------- GUI ----------------------------------------

  @Override
  public void applyChanges(SliderPanel pSliderPanel, int intValue, double doubleValue) {
    if (pSliderPanel == null) return;

    // This guards against parameters being replaced by null before the first slider event.
    if (this.m_pImageResizeParameters == null) this.m_pImageResizeParameters = new ImageResizeParameters();

    if (pSliderPanel.equals(this.m_pRatioResizeSliderPanel)) {
      // change the image resize parameters
      this.handleRatioResizeAction();
    }

    this.fireApplyChanges(this.m_pImageResizeParameters);
  }

  @Override
  public void applyChanges(ImageLoadPanel imageLoadPanel, BufferedImage image) {
    // A null image is ignored, so the last loaded image stays in the parameters.
    if (image == null) return;

    if (this.m_pImageResizeParameters == null) this.m_pImageResizeParameters = new ImageResizeParameters();

    // set the new image
    this.m_pImageResizeParameters.setObjectParameterValue("IMAGE", image);
    // change the image resize parameters
    this.handleRatioResizeAction();

    this.fireApplyChanges(this.m_pImageResizeParameters);
  }

  @Override
  protected void actionPerformedForChildren(ActionEvent pActionEvent) {
    // -------------------- RESIZE TYPE ACTION --------------------
    if (pActionEvent.getSource().equals(this.m_pRatioResizeTypes)) {
      // change the image resize parameters
      this.handleRatioResizeAction();

      this.fireApplyChanges(this.m_pImageResizeParameters);
      return;
    }
  }

  @Override
  protected void applyNewSettingsForChildren(Settings pNewSettings) {
    // let the image load panels apply the new settings
    if (this.m_pImageLoadPanel != null) m_pImageLoadPanel.applyNewSettings(pNewSettings);
  }

  // ---------------------------- SPECIFIC ACTIONS ---------------------------

  /**
   * This method is called after new parameters were set; it currently only
   * checks that parameters are available.
   */
  private void updateControls() {
    if (this.m_pImageResizeParameters == null) return;
  }

  /**
   * A new width and height are worked out from the loaded image's aspect ratio and the slider
   * value, then written as NEW_WIDTH and NEW_HEIGHT. Example: a 2000x1000 image with "Width" and
   * slider 1024 gives 1024x512.
   */
  private void handleRatioResizeAction() {
    BufferedImage oldImage = (BufferedImage)this.m_pImageResizeParameters.getObjectParameterValue("IMAGE");
    // no image loaded yet, so there is nothing to compute
    if (oldImage == null) return;
    int oldWidth = oldImage.getWidth();
    int oldHeight = oldImage.getHeight();
    Dimension newRatio;
    int changeMaximumSide = this.m_pRatioResizeSliderPanel.getIntValue();
    int resizeType = this.m_pRatioResizeTypes.getSelectedIndex();
    // These index checks follow the order of the entries added in createRatioResizePanel, so the
    // two must be changed together; any other index falls back to "Shorter side".
    if (resizeType == 0) newRatio = this.getRatioWidthSettings(oldWidth, oldHeight, changeMaximumSide);
    else if (resizeType == 1) newRatio = this.getRatioHeightSettings(oldWidth, oldHeight, changeMaximumSide);
    else if (resizeType == 2) newRatio = this.getRatioLongerSideSettings(oldWidth, oldHeight, changeMaximumSide);
    else newRatio = this.getRatioShorterSideSettings(oldWidth, oldHeight, changeMaximumSide);
    // update the ratio resize information
    this.m_pRatioResizeInformation.setText("("+newRatio.width+" x "+newRatio.height+")");
    // change the image resize parameters
    this.m_pImageResizeParameters.setIntegerParameterValue("NEW_WIDTH", newRatio.width);
    this.m_pImageResizeParameters.setIntegerParameterValue("NEW_HEIGHT", newRatio.height);
  }

  private Dimension getRatioWidthSettings(int oldWidth, int oldHeight, int width) {
    // The double division keeps the fraction until the final cast, which truncates: 1024/3000*2000
    // = 682.67 becomes 682.
    return new Dimension(width, (int)((double)width/oldWidth*oldHeight));
  }

  private Dimension getRatioHeightSettings(int oldWidth, int oldHeight, int height) {
    return new Dimension((int)((double)height/oldHeight*oldWidth), height);
  }

  private Dimension getRatioLongerSideSettings(int oldWidth, int oldHeight, int maximumSide) {
    int width = 0;
    int height = 0;
    // With equal sides, the height takes the slider value, which gives the same square result
    // either way.
    if (oldWidth>oldHeight) {
      width = maximumSide;
      height = (int)((double)width/oldWidth*oldHeight);
    } else {
      height = maximumSide;
      width = (int)((double)height/oldHeight*oldWidth);
    }
    return new Dimension(width, height);
  }

  private Dimension getRatioShorterSideSettings(int oldWidth, int oldHeight, int maximumSide) {
    int width = 0;
    int height = 0;
    // The shorter side gets the slider value. Example: 1000x2000 with 500 gives 500x1000.
    if (oldWidth<oldHeight) {
      width = maximumSide;
      height = (int)((double)width/oldWidth*oldHeight);
    } else {
      height = maximumSide;
      width = (int)((double)height/oldHeight*oldWidth);
    }
    return new Dimension(width, height);
  }
}
