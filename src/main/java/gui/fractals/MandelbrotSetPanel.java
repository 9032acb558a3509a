/*
 * Shows the Mandelbrot set through the shared fractal panel code and pairs it with its own
 * properties panel.
 */
package gui.fractals;

import fractals.MandelbrotSet;
import fractals.MandelbrotSetParameters;

import gui.AbstractPropertiesPanel;

public class MandelbrotSetPanel extends FractalSetPanel {
  
  private MandelbrotSetPropertiesPanel m_pPropertiesPanel = null;
  
  public MandelbrotSetPanel() {
    initPanel(new MandelbrotSetParameters(), new MandelbrotSet());
  }
  
  @Override
  public AbstractPropertiesPanel getPropertiesPanel() {
    // The properties panel is created on the first request and reused afterwards.
    if (m_pPropertiesPanel == null)
      m_pPropertiesPanel = new MandelbrotSetPropertiesPanel(this);
    
    return m_pPropertiesPanel;
  }

}
