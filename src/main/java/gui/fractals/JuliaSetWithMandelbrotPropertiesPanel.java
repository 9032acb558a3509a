/*
 * Builds the property controls for a view that shows a Julia set beside a Mandelbrot set, with
 * separate iteration, gradient and navigation controls for each set and one C control for the
 * Julia set. Control events come back into this class as listener callbacks. Each callback
 * compares its source with the stored Julia control and forwards the value to the effect panel's
 * Julia or Mandelbrot setter, so any source that is not the Julia control counts as Mandelbrot.
 * The reverse path runs through setEffectParameters, which copies window corners and C from a
 * parameter object into the controls after the effect panel reports changes or after changes are
 * applied. The two gradient panels are resized to the free width when they are shown or the
 * container resizes.
 */
package gui.fractals;

import fractals.JuliaSetParameters;
import fractals.MandelbrotSetParameters;

import gui.AbstractImageEffectPanel;
import gui.AbstractPropertiesPanel;
import gui.IImageEffectPanelListener;
import gui.ISliderPanelListener;
import gui.IntegerSliderPanel;
import gui.SliderPanel;
import gui.color.ColorGradientPanel;
import gui.color.IColorGradientPanelListener;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.JPanel;

import standard.EffectParameters;

import util.color.ColorGradient;
import util.math.ComplexNumber;

/**
 * Registers itself as listener on every control it creates and on the effect panel, so one
 * instance handles changes in both directions.
 */
public class JuliaSetWithMandelbrotPropertiesPanel extends AbstractPropertiesPanel implements ISliderPanelListener, IImageEffectPanelListener, IColorGradientPanelListener, IFractalSetNavigationPanelListener, IFractalSetButtonNavigationPanelListener, IJuliaSetParameterCPanelListener {

  /**
   * Target of all forwarded changes and source of the parameters shown; the constructor uses it
   * without a null check, while the slider and gradient callbacks check it.
   */
  private JuliaSetWithMandelbrotPanel m_pEffectPanel;
  private IntegerSliderPanel m_pJuliaIterationDepth;
  private IntegerSliderPanel m_pMBIterationDepth;
  private ColorGradientPanel m_pJuliaColorGradient;
  private ColorGradientPanel m_pMBColorGradient;
  private FractalSetNavigationPanel m_pJuliaNavigationPanel;
  private FractalSetNavigationPanel m_pMBNavigationPanel;
  private FractalSetButtonNavigationPanel m_pJuliaButtonNavigationPanel;
  private FractalSetButtonNavigationPanel m_pMBButtonNavigationPanel;
  private JuliaSetParameterCPanel m_pParameterCPanel;
  
  /**
   * Order matters here: each navigation panel exists before setEffectParameters fills it, and the
   * C panel is created last, so the first Julia call skips it and a later call fills it;
   * initLayout runs only once every control exists.
   */
  public JuliaSetWithMandelbrotPropertiesPanel(JuliaSetWithMandelbrotPanel pEffectPanel) {
    super();
    
    m_pEffectPanel = pEffectPanel;
    m_pEffectPanel.addPanelListener(this);
    
    // Both iteration sliders are built with identical arguments, so the Julia and Mandelbrot
    // sliders start alike.
    m_pJuliaIterationDepth = new IntegerSliderPanel(10, 1000, 100);
    m_pJuliaIterationDepth.addPanelListener(this);
    
    m_pMBIterationDepth = new IntegerSliderPanel(10, 1000, 100);
    m_pMBIterationDepth.addPanelListener(this);
    
    m_pJuliaColorGradient = new ColorGradientPanel();
    m_pJuliaColorGradient.addPanelListener(this);
    // The 50 pixel height is kept later by updateColorGradientPanelWidth, which replaces only the
    // width.
    m_pJuliaColorGradient.setMinimumSize(new Dimension(400, 50));
    m_pJuliaColorGradient.setPreferredSize(new Dimension(400, 50));
    
    m_pMBColorGradient = new ColorGradientPanel();
    m_pMBColorGradient.addPanelListener(this);
    m_pMBColorGradient.setMinimumSize(new Dimension(400, 50));
    m_pMBColorGradient.setPreferredSize(new Dimension(400, 50));
    
    m_pJuliaNavigationPanel = new FractalSetNavigationPanel();
    // At this point m_pParameterCPanel is still null, so only the Julia window corners are copied.
    setEffectParameters(m_pEffectPanel.getJuliaSetParameters());
    m_pJuliaNavigationPanel.addPanelListener(this);
    
    
    m_pMBNavigationPanel = new FractalSetNavigationPanel();
    // Mandelbrot parameters take the other branch, which touches only m_pMBNavigationPanel,
    // created just above.
    setEffectParameters(m_pEffectPanel.getMandelbrotSetParameters());
    m_pMBNavigationPanel.addPanelListener(this);
    
    m_pJuliaButtonNavigationPanel = new FractalSetButtonNavigationPanel();
    m_pJuliaButtonNavigationPanel.addPanelListener(this);
    
    m_pMBButtonNavigationPanel = new FractalSetButtonNavigationPanel();
    m_pMBButtonNavigationPanel.addPanelListener(this);
    
    m_pParameterCPanel = new JuliaSetParameterCPanel();
    // Now that it exists, the C panel shows the C of the effect panel as well.
    setEffectParameters(m_pEffectPanel.getJuliaSetParameters());
    m_pParameterCPanel.addPanelListener(this);
    
    initLayout();
  }

  @Override
  public EffectParameters getEffectParameters() {
    if (m_pEffectPanel == null)
      return null;
    
    return m_pEffectPanel.getEffectParameters();
  }
  
  @Override
  public Vector<JPanel> getPropertyPanels() {
    Vector<JPanel> vecPanels = new Vector<JPanel>();
    
    vecPanels.add(m_pMBIterationDepth);
    vecPanels.add(m_pMBColorGradient);
    vecPanels.add(m_pMBNavigationPanel);
    vecPanels.add(m_pMBButtonNavigationPanel);
    
    vecPanels.add(m_pJuliaIterationDepth);
    vecPanels.add(m_pJuliaColorGradient);
    vecPanels.add(m_pJuliaNavigationPanel);
    vecPanels.add(m_pJuliaButtonNavigationPanel);
    
    vecPanels.add(m_pParameterCPanel);
    
    return vecPanels;
  }
  
  @Override
  public Vector<String> getPropertyKeys() {
    Vector<String> vecKeys = new Vector<String>();
    
    vecKeys.add("FractalSet.MandelbrotSet;: ;FractalSet.IterationDepth");
    vecKeys.add("FractalSet.MandelbrotSet;: ;FractalSet.ColorGradient");
    vecKeys.add("FractalSet.MandelbrotSet;: ;FractalSet.Navigation");
    vecKeys.add("FractalSet.MandelbrotSet;: ;FractalSet.Navigation2");
    
    vecKeys.add("FractalSet.JuliaSet;: ;FractalSet.IterationDepth");
    vecKeys.add("FractalSet.JuliaSet;: ;FractalSet.ColorGradient");
    vecKeys.add("FractalSet.JuliaSet;: ;FractalSet.Navigation");
    vecKeys.add("FractalSet.JuliaSet;: ;FractalSet.Navigation2");
    
    vecKeys.add("FractalSet.JuliaSet;: ;FractalSet.ParameterC");
    
    return vecKeys;
  }
  
  @Override
  public void setEffectParameters(EffectParameters pParameters) {
    if (pParameters == null)
      return;
    
    if (pParameters instanceof JuliaSetParameters) {
      JuliaSetParameters pJuliaSetParameters;
      ComplexNumber pUpperLeft;
      ComplexNumber pLowerRight; 
      
      pJuliaSetParameters = (JuliaSetParameters)pParameters;
      pUpperLeft = pJuliaSetParameters.getUpperLeftWindowCorner();
      pLowerRight = pJuliaSetParameters.getLowerRightWindowCorner();

      m_pJuliaNavigationPanel.setWindowCorners(pUpperLeft.m_dReal, pUpperLeft.m_dImaginary, pLowerRight.m_dReal, pLowerRight.m_dImaginary);
     
      // the parameter C panel does not exist yet while the constructor sets the initial parameters
      if (m_pParameterCPanel != null) {
        ComplexNumber pCParameter;
        
        pCParameter = pJuliaSetParameters.getCParameter();
        m_pParameterCPanel.setParameterC(pCParameter.m_dReal, pCParameter.m_dImaginary);
      }
    } else if (pParameters instanceof MandelbrotSetParameters) {
      MandelbrotSetParameters pMandelbrotSetParameters;
      ComplexNumber pUpperLeft;
      ComplexNumber pLowerRight; 
      
      pMandelbrotSetParameters = (MandelbrotSetParameters)pParameters;
      pUpperLeft = pMandelbrotSetParameters.getUpperLeftWindowCorner();
      pLowerRight = pMandelbrotSetParameters.getLowerRightWindowCorner();
      
      m_pMBNavigationPanel.setWindowCorners(pUpperLeft.m_dReal, pUpperLeft.m_dImaginary, pLowerRight.m_dReal, pLowerRight.m_dImaginary);
    }
  }
  
  @Override
  protected void fireApplyChanges(EffectParameters pParameters) {
    super.fireApplyChanges(pParameters);
    setEffectParameters(pParameters);
  }
  
  /* IImageEffectPanelListener */
  
  @Override
  public void applyImageEffectPanelChanges(AbstractImageEffectPanel pSource) {
    setEffectParameters(pSource.getEffectParameters());
    
    if (pSource instanceof JuliaSetWithMandelbrotPanel) {
      JuliaSetWithMandelbrotPanel pEffectPanel = (JuliaSetWithMandelbrotPanel)pSource; 
      setEffectParameters(pEffectPanel.getMandelbrotSetParameters());
    }
  }
  
  /* ISliderPanelListener */
  @Override
  public void applyChanges(SliderPanel pSource, int iValue, double dValue) {
    boolean bIsJuliaSet;
    
    if (pSource == null)
      return;
    
    if (m_pEffectPanel == null) 
      return;
    
    bIsJuliaSet = pSource.equals(m_pJuliaIterationDepth);
    m_pEffectPanel.setIterationDepth(bIsJuliaSet, iValue);
  }

  /* IColorGradientPanelListener */
  
  @Override
  public void colorGradientChanged(ColorGradientPanel pSource) {
    boolean bIsJuliaSet;
    ColorGradient pColorGradient;
    
    if (pSource == null)
      return;
    
    if (m_pEffectPanel == null) 
      return;
    
    pColorGradient = pSource.getColorGradient();
    
    if (pColorGradient == null)
      return;
    
    bIsJuliaSet = pSource.equals(m_pJuliaColorGradient);
    m_pEffectPanel.setColorGradient(bIsJuliaSet, pColorGradient);
  }
  
  /* Protected Methods */
  
  @Override
  protected void componentResizedForChildren(ComponentEvent pEvent, JPanel pPanel) {
    handleColorGradientPanelSet(pPanel);
  }
  
  @Override
  protected void propertyPanelChanged(JPanel pPanel) {
    handleColorGradientPanelSet(pPanel);
  }
  
  /* IFractalSetNavigationPanelListener */
  
  @Override
  public void applyResetFractalSet(FractalSetNavigationPanel pSource) {
    if (pSource.equals(m_pJuliaNavigationPanel)) {
      m_pEffectPanel.setDefaultJuliaSet();
    } else {
      m_pEffectPanel.setDefaultMandelbrotSet();
    }
  }
  
  @Override
  public void applyCornerChange(FractalSetNavigationPanel pSource, double dUpperLeftReal, 
                                 double dUpperLeftImaginary, double dLowerRightReal, double dLowerRightImaginary) {
    if (pSource.equals(m_pJuliaNavigationPanel)) {
      m_pEffectPanel.setJuliaWindowCorners(dUpperLeftReal, dUpperLeftImaginary, dLowerRightReal, dLowerRightImaginary);
    } else {
      m_pEffectPanel.setMandelbrotWindowCorners(dUpperLeftReal, dUpperLeftImaginary, dLowerRightReal, dLowerRightImaginary);
    }
  }

  /* IFractalSetButtonNavigationPanelListener */
  
  @Override
  public void moveDown(FractalSetButtonNavigationPanel pSource, double dPercent) {
    if (pSource.equals(m_pJuliaButtonNavigationPanel)) {
      m_pEffectPanel.moveDownJulia(dPercent);
    } else {
      m_pEffectPanel.moveDownMandelbrot(dPercent);
    }
  }

  @Override
  public void moveUp(FractalSetButtonNavigationPanel pSource, double dPercent) {
    if (pSource.equals(m_pJuliaButtonNavigationPanel)) {
      m_pEffectPanel.moveUpJulia(dPercent);
    } else {
      m_pEffectPanel.moveUpMandelbrot(dPercent);
    }
  }

  @Override
  public void moveLeft(FractalSetButtonNavigationPanel pSource, double dPercent) {
    if (pSource.equals(m_pJuliaButtonNavigationPanel)) {
      m_pEffectPanel.moveLeftJulia(dPercent);
    } else {
      m_pEffectPanel.moveLeftMandelbrot(dPercent);
    }
  }

  @Override
  public void moveRight(FractalSetButtonNavigationPanel pSource, double dPercent) {
    if (pSource.equals(m_pJuliaButtonNavigationPanel)) {
      m_pEffectPanel.moveRightJulia(dPercent);
    } else {
      m_pEffectPanel.moveRightMandelbrot(dPercent);
    }
  }
  

  /* IJuliaSetParameterCPanelListener */
  
  @Override
  public void setParameterC(JuliaSetParameterCPanel pSource, double dReal, double dImaginary) {
    m_pEffectPanel.setCParameter(dReal, dImaginary);    
  }
  
  /* Private Methods */
  
  private void handleColorGradientPanelSet(JPanel pPanel) {
    
    if (isColorGradientPanel(pPanel)) {
      updateColorGradientPanelWidth((ColorGradientPanel)pPanel);
    }
  }
  
  private boolean isColorGradientPanel(JPanel pPanel) {
    if (pPanel == null)
      return false;
    
    if (pPanel.equals(m_pJuliaColorGradient))
      return true;
    
    if (pPanel.equals(m_pMBColorGradient))
      return true;
    
    return false;
  }
  
  /**
   * revalidate lets the layout pick up the new preferred size; the height stays 50, as set in the
   * constructor.
   */
  private void updateColorGradientPanelWidth(ColorGradientPanel pColorGradientPanel) {
    pColorGradientPanel.setPreferredSize(new Dimension(getColorGradientPanelWidth(), 50));
    pColorGradientPanel.repaint();
    pColorGradientPanel.revalidate();
  }
  
  private int getColorGradientPanelWidth() {
    // The space left after the properties selection area and a 50 pixel margin. For example, a
    // width of 800 with a 200 wide selection gives 550. A narrow panel can give zero or a negative
    // width.
    return getWidth() - 50 - getPropertiesSelectionWidth();
  }
  
}
