/*
 * Edits a brick texture effect through a brick color swatch, a color-randomizing magnitude slider
 * with a random-mode list, a bevel-mode list, a border checkbox with its own color, and width and
 * height sliders. Every control reports back to this panel, and each handler writes the matching
 * named value into one shared BrickTextureParameters object and passes it to fireApplyChanges.
 * That object starts as null and is created on the first edit or supplied by setEffectParameters.
 * Labels for the checkbox and both lists come from the language properties, at construction and
 * again when settings change.
 */
package gui.drawing;

import applications.LanguageProperties;
import applications.Settings;
import applications.SettingsDialog;

import drawing.BrickTextureParameters;

import gui.AbstractPropertiesPanel;
import gui.ComboBoxPanel;
import gui.IComboBoxPanelListener;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SliderPanel;
import gui.color.ColorDisplay;
import gui.color.IColorDisplayListener;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import standard.EffectParameters;

public class BrickTexturePropertiesPanel extends AbstractPropertiesPanel implements ISliderPanelListener, IColorDisplayListener, IComboBoxPanelListener {

  private BrickTextureParameters m_pBrickTexturePrameters = null;
  private SliderPanel m_pBrickColorRandomSliderPanel;
  private SliderPanel m_pBrickWidthSliderPanel;
  private SliderPanel m_pBrickHeightSliderPanel;
  private ColorDisplay m_pBrickColorDisplay = new ColorDisplay();
  private ColorDisplay m_pBrickBorderColorDisplay;
  private ComboBoxPanel m_pRandomModes;
  private ComboBoxPanel m_pBevelModes;
  private JCheckBox m_pDrawBrickBorder;
  private JPanel m_pBrickBorderPanel;

  public BrickTexturePropertiesPanel() {

    m_pBrickColorDisplay.setColor(Color.CYAN);
    m_pBrickColorDisplay.addPanelListener(this);

    // Magnitude runs 0 to 500, starting at 150, and is stored as the raw double in
    // RANDOMIZE_MAGNITUDE.
    m_pBrickColorRandomSliderPanel = new IntegerSliderPanel(0, 500, 150);
    m_pBrickColorRandomSliderPanel.addPanelListener(this);
    
    LanguageProperties p = SettingsDialog.getSettings().getLanguageProperties();
    
    // The list position is the value stored in RANDOM_MODE, so index 0 is the RGB entry and 13 the
    // SB entry; applyNewSettingsForChildren rebuilds this list in the same order so indices keep
    // their meaning.
    Vector<String> randomValueLabels = new Vector<String>();
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.RGB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Red"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Green"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Blue"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.RG"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.RB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.GB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.HSB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Hue"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Saturation"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Brightness"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.HS"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.HB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.SB"));
    
    m_pRandomModes = new ComboBoxPanel("", randomValueLabels, 0);
    m_pRandomModes.addPanelListener(this);

    Vector<String>bevelValueLabels = new Vector<String>();
    bevelValueLabels.add(p.getProperty("BrickTexture.BevelMode.None"));
    bevelValueLabels.add(p.getProperty("BrickTexture.BevelMode.Raised"));
    bevelValueLabels.add(p.getProperty("BrickTexture.BevelMode.Sunk"));
    // Starts with index 1 selected; the positions 0, 1 and 2 become BEVEL_MODE values.
    m_pBevelModes = new ComboBoxPanel("", bevelValueLabels, 1);
    m_pBevelModes.addPanelListener(this);

    m_pBrickBorderPanel = new JPanel();
    // Left-aligned with 10 pixel gaps so the checkbox and border swatch sit side by side in one
    // property row.
    m_pBrickBorderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
    
    m_pDrawBrickBorder = new JCheckBox(p.getProperty("BrickTexture.DrawBorder"));
    m_pDrawBrickBorder.setSelected(false);
    // An action listener is used here; action events fire on user toggles but not on setSelected
    // calls.
    m_pDrawBrickBorder.addActionListener(this);
    m_pBrickBorderPanel.add(m_pDrawBrickBorder);
    
    m_pBrickBorderColorDisplay = new ColorDisplay();
    m_pBrickBorderColorDisplay.setColor(Color.BLACK);
    m_pBrickBorderColorDisplay.addPanelListener(this);
    m_pBrickBorderPanel.add(m_pBrickBorderColorDisplay);
    
    // Width and height both range 0 to 500, starting at 20 and 10, and are stored as integers.
    m_pBrickWidthSliderPanel = new IntegerSliderPanel(0, 500, 20);
    m_pBrickWidthSliderPanel.addPanelListener(this);
    
    m_pBrickHeightSliderPanel = new IntegerSliderPanel(0, 500, 10);
    m_pBrickHeightSliderPanel.addPanelListener(this);
    
    initLayout();

  }

  /**
   * Returns the field itself, so a caller holds the same object later edits write into, and gets
   * null before the first edit or setEffectParameters call.
   */
  public EffectParameters getEffectParameters() {
    return m_pBrickTexturePrameters;
  }


  /**
   * Kept in the same order as getPropertyKeys; the combined border panel sits at the position of
   * the BrickBorderColor key.
   */
  public Vector<JPanel> getPropertyPanels() {
    Vector<JPanel>propertyPanels = new Vector<JPanel>();
    propertyPanels.add(m_pBrickColorDisplay);
    propertyPanels.add(m_pBrickColorRandomSliderPanel);
    propertyPanels.add(m_pRandomModes);
    propertyPanels.add(m_pBevelModes);
    propertyPanels.add(m_pBrickBorderPanel);
    propertyPanels.add(m_pBrickWidthSliderPanel);
    propertyPanels.add(m_pBrickHeightSliderPanel);
    return propertyPanels;
  }
  

  public Vector<String> getPropertyKeys() {

    Vector<String> propertyKeys = new Vector<String>();
    
    propertyKeys.add("BrickTexture.BrickColor");
    propertyKeys.add("BrickTexture.BrickColorRandomMagnitude");
    propertyKeys.add("BrickTexture.RandomMode");
    propertyKeys.add("BrickTexture.BevelMode");
    propertyKeys.add("BrickTexture.BrickBorderColor");
    propertyKeys.add("BrickTexture.BrickWidth");
    propertyKeys.add("BrickTexture.BrickHeight");

    return propertyKeys;
  }


  public void setEffectParameters(EffectParameters parameters) {

    if (parameters == null) {
      return;
    }
    
    // Parameters of another type are ignored; a matching object replaces the current one and its
    // brick color is copied to the swatch.
    if (parameters instanceof BrickTextureParameters) {
      m_pBrickTexturePrameters = (BrickTextureParameters) parameters;
      updateControls();
    }

  }

  public void applyChanges(SliderPanel slider, int intValue, double doubleValue) {

    if (slider == null) {
      return;
    }
    if (m_pBrickTexturePrameters == null) {
      m_pBrickTexturePrameters = new BrickTextureParameters();
    }

    // Each slider is a distinct object, so at most one branch matches; intValue feeds the integer
    // parameters and doubleValue the magnitude.
    if (slider.equals(m_pBrickColorRandomSliderPanel)) {
      m_pBrickTexturePrameters.setDoubleParameterValue("RANDOMIZE_MAGNITUDE", doubleValue);
    }
    if (slider.equals(m_pBrickWidthSliderPanel)) {
      m_pBrickTexturePrameters.setIntegerParameterValue("BRICK_WIDTH", intValue);
    }
    if (slider.equals(m_pBrickHeightSliderPanel)) {
      m_pBrickTexturePrameters.setIntegerParameterValue("BRICK_HEIGHT", intValue);
    }
    
    fireApplyChanges(m_pBrickTexturePrameters);

  }
  
  public void applyChanges(ComboBoxPanel comboBox, int index) {

    if (comboBox == null) {
      return;
    }
    if (m_pBrickTexturePrameters == null) {
      m_pBrickTexturePrameters = new BrickTextureParameters();
    }

    // The selected index is stored unchanged, so list order and the stored mode numbers must stay
    // aligned.
    if (comboBox.equals(m_pBevelModes)) {
      m_pBrickTexturePrameters.setIntegerParameterValue("BEVEL_MODE", index);
    }
    if (comboBox.equals(m_pRandomModes)) {
      m_pBrickTexturePrameters.setIntegerParameterValue("RANDOM_MODE", index);
    }

    fireApplyChanges(m_pBrickTexturePrameters);

  }

  public void applyNewColor(ColorDisplay colorDisplay, Color color) {

    if (m_pBrickTexturePrameters == null) {
      m_pBrickTexturePrameters = new BrickTextureParameters();
    }

    // Both colors are read back from their swatches whichever display fired, so either event
    // leaves both parameters matching what is on screen.
    m_pBrickTexturePrameters.setColorParameterValue("BRICK_COLOR", m_pBrickColorDisplay.getColor());
    m_pBrickTexturePrameters.setColorParameterValue("BORDER_COLOR", m_pBrickBorderColorDisplay.getColor());


    fireApplyChanges(m_pBrickTexturePrameters);

  }

  public void actionPerformedForChildren(ActionEvent actionEvent) {

    // Only the border checkbox is handled; events from any other source fall through without
    // effect.
    if (actionEvent.getSource().equals(m_pDrawBrickBorder)) {
      drawBrickBorderActionPerformed();
      return;
    }
    
  }

  public void applyNewSettingsForChildren(Settings settings) {

    if (settings == null) {
      return;
    }
    
    LanguageProperties p = settings.getLanguageProperties();

    // Rebuilds labels with the same keys and order as the constructor, so the stored BEVEL_MODE
    // and RANDOM_MODE indices still match.
    m_pDrawBrickBorder.setText(p.getProperty("BrickTexture.DrawBorder"));
        
    Vector<String> valueLabels = new Vector<String>();
    valueLabels.add(p.getProperty("BrickTexture.BevelMode.None"));
    valueLabels.add(p.getProperty("BrickTexture.BevelMode.Raised"));
    valueLabels.add(p.getProperty("BrickTexture.BevelMode.Sunk"));
    
    m_pBevelModes.setValueLabels(valueLabels);
    
    Vector<String> randomValueLabels = new Vector<String>();
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.RGB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Red"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Green"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Blue"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.RG"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.RB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.GB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.HSB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Hue"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Saturation"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.Brightness"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.HS"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.HB"));
    randomValueLabels.add(p.getProperty("BrickTexture.RandomMode.SB"));
    
    m_pRandomModes.setValueLabels(randomValueLabels);

  }

  private void updateControls() {

    if (m_pBrickTexturePrameters == null) {
      return;
    }

    // Only the brick color is pushed to the screen; the other controls keep their current
    // positions.
    m_pBrickColorDisplay.setColor(m_pBrickTexturePrameters.getColorParameterValue("BRICK_COLOR"));

  }

  private void drawBrickBorderActionPerformed() {

    if (m_pBrickTexturePrameters == null) {
      m_pBrickTexturePrameters = new BrickTextureParameters();
    }
    
    // The checkbox state after the click is written to DRAW_BORDER, then the whole object is
    // passed to fireApplyChanges.
    boolean drawBorder = m_pDrawBrickBorder.isSelected();
    m_pBrickTexturePrameters.setBooleanParameterValue("DRAW_BORDER", drawBorder);
    fireApplyChanges(m_pBrickTexturePrameters);
    
  }
  

}
