/*
 * Combines a color swatch and a 0 to 100 transparency slider into one RGBA color, and hands that
 * color to registered listeners whenever either control changes.
 */
package gui.color;

import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.JPanelWithListener;
import gui.SliderPanel;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;

public class TransparentColorPanel extends JPanelWithListener<ITransparentColorPanelListener>
    implements ISliderPanelListener, IColorDisplayListener {

  private ColorDisplay m_pColorDisplay;
  private SliderPanel m_pTransparencySliderPanel;

  public TransparentColorPanel() {

    setLayout(new FlowLayout());

    m_pColorDisplay = new ColorDisplay();
    m_pColorDisplay.setColor(Color.BLACK);
    m_pColorDisplay.addPanelListener(this);
    add(m_pColorDisplay);

    add(new JLabel("Transparency"));

    m_pTransparencySliderPanel = new IntegerSliderPanel(0, 100, 0);
    m_pTransparencySliderPanel.addPanelListener(this);
    add(m_pTransparencySliderPanel);

  }

  public Color getColor() {

    return calculateColor();

  }

  public void setText(String text) {

    m_pColorDisplay.setColorChooserTitle(text);

  }

  /**
   * newColor must not be null; the swatch gets the opaque RGB part while alpha goes to the slider
   * as whole-percent transparency, e.g. alpha 128 gives 128 / 2.55 = 50.2, truncated to 50, so the
   * slider shows 100 - 50 = 50.
   */
  public void setColor(Color newColor) {

    Color color = new Color(newColor.getRed(), newColor.getGreen(), newColor.getBlue());
    m_pColorDisplay.setColor(color);

    int alpha = newColor.getAlpha();
    double percentage = alpha / 2.55;
    int sliderValue = (int) percentage;

    m_pTransparencySliderPanel.setIntValue(100 - sliderValue);

  }

  public void applyChanges(SliderPanel slider, int intValue, double doubleValue) {

    applyChanges();

  }

  public void applyNewColor(ColorDisplay colorDisplay, Color color) {

    applyChanges();

  }

  private Color calculateColor() {

    Color color = m_pColorDisplay.getColor();
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();

    // Slider 50 gives alpha 50 / 100f = 0.5, which the float Color constructor turns back into
    // 128; at whole-percent resolution some alphas come back one step off, e.g. 200 reads back as
    // 199.
    int alpha = 100 - m_pTransparencySliderPanel.getIntValue();

    return new Color(((float) r) / 255.0f, ((float) g) / 255.0f, ((float) b) / 255.0f, ((float) alpha) / 100.0f);

  }

  protected void applyChangesToListener(ITransparentColorPanelListener listener) {

    listener.applyNewColor(this, calculateColor());

  }
}
