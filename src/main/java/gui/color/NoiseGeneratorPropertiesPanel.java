/*
 * Edits the settings of a noise effect through an image loader, three noise-type checkboxes and
 * four integer sliders. It keeps one NoiseGeneratorParameters object as the shared state that
 * every handler writes into. Each control registers this panel as its listener, so slider moves,
 * image loads and checkbox changes arrive at one of the applyChanges overloads or at stateChanged.
 * That handler updates the matching named parameter and passes the whole object to
 * fireApplyChanges. setEffectParameters can swap in a different parameter object, and later edits
 * then go into that object.
 */
package gui.color;

import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import color.NoiseGeneratorParameters;

import gui.AbstractPropertiesPanel;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SliderPanel;
import gui.image.IImageLoadPanelListener;
import gui.image.ImageLoadPanel;

import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import standard.EffectParameters;

public class NoiseGeneratorPropertiesPanel extends AbstractPropertiesPanel implements ISliderPanelListener, IImageLoadPanelListener, ChangeListener {

  private ImageLoadPanel m_pImageLoadPanel;
  private SliderPanel m_pSaltAndPepperIntensitySliderPanel;
  private SliderPanel m_pGaussianIntensitySliderPanel;
  private SliderPanel m_pGaussianStandardDeviationSliderPanel;
  private SliderPanel m_pRandomColorIntensitySliderPanel;
  private JPanel m_pNoiseTypesPanel;
  private JCheckBox m_pUseSaltAndPepperNoise;
  private JCheckBox m_pUseGaussianNoise;
  private JCheckBox m_pUseRandomColorNoise;

  /**
   * Shared target of every handler; setEffectParameters replaces it wholesale, and the handlers
   * recreate it if it is ever null.
   */
  private NoiseGeneratorParameters m_pNoiseGeneratorParameters;
  
  public NoiseGeneratorPropertiesPanel() {

    m_pNoiseGeneratorParameters = new NoiseGeneratorParameters();
    m_pImageLoadPanel = new ImageLoadPanel();
    m_pImageLoadPanel.addPanelListener(this);

    // Built before the sliders because it also assigns the three checkbox fields that stateChanged
    // and applyNewSettingsForChildren read.
    m_pNoiseTypesPanel = createNoiseTypesPanel(SettingsDialog.getSettings().getLanguageProperties());
    // Intensity sliders run 0 to 100 and are scaled to 0..1 in applyChanges; the standard
    // deviation slider runs 0 to 255 and is stored unscaled.
    m_pSaltAndPepperIntensitySliderPanel = new IntegerSliderPanel(0, 100, 50);
    m_pSaltAndPepperIntensitySliderPanel.addPanelListener(this);
    m_pGaussianIntensitySliderPanel = new IntegerSliderPanel(0, 100, 50);
    m_pGaussianIntensitySliderPanel.addPanelListener(this);
    m_pGaussianStandardDeviationSliderPanel = new IntegerSliderPanel(0, 255, 128);
    m_pGaussianStandardDeviationSliderPanel.addPanelListener(this);
    m_pRandomColorIntensitySliderPanel = new IntegerSliderPanel(0, 100, 50);
    m_pRandomColorIntensitySliderPanel.addPanelListener(this);

    initLayout();

  }

  private JPanel createNoiseTypesPanel(LanguageProperties p) {

    JPanel noiseTypesPanel = new JPanel();
    noiseTypesPanel.setLayout(new FlowLayout());

    m_pUseSaltAndPepperNoise = new JCheckBox(p.getProperty("NoiseGenerator.UseSaltAndPepperNoise"));
    // Selected before the change listener is attached, so this default does not reach stateChanged
    // or the parameters until some checkbox later fires a change.
    m_pUseSaltAndPepperNoise.setSelected(true);
    m_pUseSaltAndPepperNoise.addChangeListener(this);
    noiseTypesPanel.add(m_pUseSaltAndPepperNoise);

    m_pUseGaussianNoise = new JCheckBox(p.getProperty("NoiseGenerator.UseGaussianNoise"));
    m_pUseGaussianNoise.addChangeListener(this);
    noiseTypesPanel.add(m_pUseGaussianNoise);

    m_pUseRandomColorNoise = new JCheckBox(p.getProperty("NoiseGenerator.UseRandomColorNoise"));
    m_pUseRandomColorNoise.addChangeListener(this);
    noiseTypesPanel.add(m_pUseRandomColorNoise);

    return noiseTypesPanel;

  }

  public EffectParameters getEffectParameters() {

    return m_pNoiseGeneratorParameters;

  }

  @Override
  public Vector<JPanel> getPropertyPanels() {

    // Same order as getPropertyKeys: image, noise types, then the four sliders.
    Vector<JPanel> propertyPanels = new Vector<JPanel>();

    propertyPanels.add(m_pImageLoadPanel);
    propertyPanels.add(m_pNoiseTypesPanel);
    propertyPanels.add(m_pSaltAndPepperIntensitySliderPanel);
    propertyPanels.add(m_pGaussianIntensitySliderPanel);
    propertyPanels.add(m_pGaussianStandardDeviationSliderPanel);
    propertyPanels.add(m_pRandomColorIntensitySliderPanel);

    return propertyPanels;

  }

  public Vector<String> getPropertyKeys() {

    Vector<String> propertyKeys = new Vector<String>();

    propertyKeys.add("NoiseGenerator.Image");
    propertyKeys.add("NoiseGenerator.NoiseTypes");
    propertyKeys.add("NoiseGenerator.SaltAndPepperIntensity");
    propertyKeys.add("NoiseGenerator.GaussianIntensity");
    propertyKeys.add("NoiseGenerator.GaussianStandardDeviation");
    propertyKeys.add("NoiseGenerator.RandomColorIntensity");

    return propertyKeys;

  }

  public void setEffectParameters(EffectParameters parameters) {

    if (parameters == null) {
      return;
    }

    // Parameters of any other type are ignored and the current object is kept.
    if (parameters instanceof NoiseGeneratorParameters) {
      m_pNoiseGeneratorParameters = (NoiseGeneratorParameters) parameters;
      updateControls();
    }

  }

  public void applyChanges(SliderPanel slider, int intValue, double doubleValue) {

    if (slider == null) {
      return;
    }

    // Recreated on demand so an edit never writes into null.
    if (m_pNoiseGeneratorParameters == null) {
      m_pNoiseGeneratorParameters = new NoiseGeneratorParameters();
    }

    // The checks are independent ifs, but each slider is a distinct object so at most one matches;
    // an unrecognised slider still reaches fireApplyChanges with unchanged values.
    if (slider.equals(m_pSaltAndPepperIntensitySliderPanel)) {
      // A slider reading of 50 is stored as 50 / 100.0 = 0.5.
      m_pNoiseGeneratorParameters.setDoubleParameterValue("SALT_AND_PEPPER_INTENSITY", doubleValue / 100.0);
    }
    if (slider.equals(m_pGaussianIntensitySliderPanel)) {
      m_pNoiseGeneratorParameters.setDoubleParameterValue("GAUSSIAN_INTENSITY", doubleValue / 100.0);
    }
    if (slider.equals(m_pGaussianStandardDeviationSliderPanel)) {
      // Stored as read, so 128 stays 128.0.
      m_pNoiseGeneratorParameters.setDoubleParameterValue("GAUSSIAN_STANDARD_DEVIATION", doubleValue);
    }
    if (slider.equals(m_pRandomColorIntensitySliderPanel)) {
      m_pNoiseGeneratorParameters.setDoubleParameterValue("RANDOM_COLOR_INTENSITY", doubleValue / 100.0);
    }

    fireApplyChanges(m_pNoiseGeneratorParameters);

  }

  public void applyChanges(ImageLoadPanel panel, BufferedImage image) {

    // A null image leaves the previously stored image in place and fires nothing.
    if (image == null) {
      return;
    }

    if (m_pNoiseGeneratorParameters == null) {
      m_pNoiseGeneratorParameters = new NoiseGeneratorParameters();
    }

    m_pNoiseGeneratorParameters.setObjectParameterValue("IMAGE", image);

    fireApplyChanges(m_pNoiseGeneratorParameters);

  }

  /**
   * Swing sends checkbox change events on pressed and rollover transitions too, so each box is
   * compared with its stored flag and fireApplyChanges runs only when at least one flag actually
   * differs.
   */
  public void stateChanged(ChangeEvent changeEvent) {

    if (m_pNoiseGeneratorParameters == null) {
      m_pNoiseGeneratorParameters = new NoiseGeneratorParameters();
    }

    boolean valueChanged = false;

    if (m_pUseSaltAndPepperNoise.isSelected() != m_pNoiseGeneratorParameters.getBooleanParameterValue("CREATE_SALT_AND_PEPPER_NOISE")) {
      m_pNoiseGeneratorParameters.setBooleanParameterValue("CREATE_SALT_AND_PEPPER_NOISE", m_pUseSaltAndPepperNoise.isSelected());
      valueChanged = true;
    }
    if (m_pUseGaussianNoise.isSelected() != m_pNoiseGeneratorParameters.getBooleanParameterValue("CREATE_GAUSSIAN_NOISE")) {
      m_pNoiseGeneratorParameters.setBooleanParameterValue("CREATE_GAUSSIAN_NOISE", m_pUseGaussianNoise.isSelected());
      valueChanged = true;
    }
    if (m_pUseRandomColorNoise.isSelected() != m_pNoiseGeneratorParameters.getBooleanParameterValue("CREATE_RANDOM_COLOR_NOISE")) {
      m_pNoiseGeneratorParameters.setBooleanParameterValue("CREATE_RANDOM_COLOR_NOISE", m_pUseRandomColorNoise.isSelected());
      valueChanged = true;
    }

    if (valueChanged == true) {
      fireApplyChanges(m_pNoiseGeneratorParameters);
    }

  }

  public void applyNewSettingsForChildren(Settings settings) {

    if (settings == null) {
      return;
    }

    LanguageProperties p = settings.getLanguageProperties();

    // image load panel
    if (m_pImageLoadPanel != null) {
      m_pImageLoadPanel.applyNewSettings(settings);
    }

    // Re-reads the checkbox labels with the same keys used in createNoiseTypesPanel so they follow
    // a language change.
    m_pUseSaltAndPepperNoise.setText(p.getProperty("NoiseGenerator.UseSaltAndPepperNoise"));
    m_pUseGaussianNoise.setText(p.getProperty("NoiseGenerator.UseGaussianNoise"));
    m_pUseRandomColorNoise.setText(p.getProperty("NoiseGenerator.UseRandomColorNoise"));

  }

  private void updateControls() {

    if (m_pNoiseGeneratorParameters == null) {
      return;
    }

  }

}
