/*
 * Properties panel for a Mandelbrot view, built by the shared fractal properties code.
 */
package gui.fractals;

public class MandelbrotSetPropertiesPanel extends FractalSetPropertiesPanel {

  public MandelbrotSetPropertiesPanel(MandelbrotSetPanel pFractalSetPanel) {
    super();
    
    initPanel(pFractalSetPanel);
  }
  
}
