package gui;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Diese Klasse verwaltet ein Panel mit einem Schieberegler,
 * über den kontinuierliche Werte eingestellt werden können.
 * Zusätzlich wird der Wert noch in einer SpinnerBox angezeigt
 * und darüber hinaus kann ein beliebiger Text angezeigt werden.
 *
 */
public abstract class SliderPanel extends JPanelWithListener<ISliderPanelListener> implements ChangeListener
{

  /**
   * Das Label, das oben angezeigt wird.
   */
  private JLabel m_pLabel;

  /**
   * Das Label, das das Minimum anzeigt.
   */
  private JLabel m_pMinLabel;

  /**
   * Das Label, das das Maximum anzeigt.
   */
  private JLabel m_pMaxLabel;

  /**
   * Der Schieberegler.
   */
  private JSlider m_pSlider;

  /**
   * Die SpinnerBox
   */
  private JSpinner m_pSpinner;




  /**
   * true, falls gerade die Veränderungen auf den konkreten Wert innerhalb des Listeners vorgenommen werden.
   */
  private boolean m_bChangeListenerInProgress;


  /**
   * Das Minimum.
   */
  private double m_dMin;

  /**
   * Das Maximum.
   */
  private double m_dMax;

  /**
   * Der Schrittwert.
   */
  private double m_dStepSize;





  /**
   * Initialisiert das Panel mit Minimum, Maximum, Startwert und Schrittweite.
   */
  protected void initPanel(double dMin, double dMax, double dCurrent, double dStepSize)
  {
    // Wenn das Maximum unter dem Minimum liegt, so ist dies falsch, und muss entsprechend korrigiert werden:
    if (dMin > dMax)
    {
      // Swapped bounds are put in order, so (10, 2) is treated as 2 to 10.
      double dHelp = dMin;
      dMin = dMax;
      dMax = dHelp;
    }

    // Die übergebenen Wertee in den Klassenattributen speichern:
    m_dMin = dMin;
    m_dMax = dMax;
    // The step size is used as a divisor, so 0 would make the slider positions meaningless.
    m_dStepSize = dStepSize;
    // Außerhalb liegende Werte ausgleichen:
    if (dCurrent < dMin)
      dCurrent = dMin;
    // The start value is clamped into the range, so -5 in 0 to 10 becomes 0.
    if (dCurrent > dMax)
      dCurrent = dMax;


    // Der Änderungslistener ist nicht im Änderungsprozess:
    m_bChangeListenerInProgress = false;

    // Das Layout einschalten:
    setLayout(new FlowLayout(FlowLayout.LEFT));

    // Das Label, in dem der Parameter selber steht (noch leer, muss jedoch schon gesetzt werden):
    m_pLabel = new JLabel("");
    add(m_pLabel);

    // Das Label, in dem das Minimum steht:
    m_pMinLabel = new JLabel(getMinMaxLabel(dMin));
    add(m_pMinLabel);

    // Der Schieberegler für die ersten Veränderungen, an diesem wird auch der Änderungslistener angebunden:
    m_pSlider = new JSlider(0, getSliderMax(), getSliderCurrentValue(dCurrent));
    m_pSlider.addChangeListener(this);
    add(m_pSlider);

    // Das Label, in dem das Maximum steht:
    m_pMaxLabel = new JLabel(getMinMaxLabel(dMax));
    add(m_pMaxLabel);

    // Das Spinnerfeld, in dem der ganz genaue Wert dann steht und geändert werden kann:
    // Wert mit Anfangswert, Minimum, Maximum und der Schrittweite:
    Double pCurrentVal = new Double(dCurrent), pMin = new Double(dMin), pMax = new Double(dMax), pStep = new Double(dStepSize);
    SpinnerNumberModel pModel = new SpinnerNumberModel(pCurrentVal, pMin, pMax, pStep);
    // Und die Spinnerbox hiermit erzeugen, und als Listener an sie den PropertyListener binden:
    m_pSpinner = new JSpinner(pModel);
    // Wenn die Einstellung des Spalteneditors (also die Anzahl von verfügbaren Zahlen) möglich ist, so soll dies auch durchgeführt werden:
    JComponent pEditor = m_pSpinner.getEditor();
    if (pEditor instanceof JSpinner.DefaultEditor)
      ((JSpinner.DefaultEditor)pEditor).getTextField().setColumns(getMinMaxLabel(m_dMax + m_dStepSize).length() + 1);
    m_pSpinner.addChangeListener(this);
    add(m_pSpinner);
  }


  /**
   * Liefert zu einem Wert, der als Minimum bzw. Maximum auftaucht, seine Textdarstellung.
   * @param dVal Der entsprechende Wert.
   * @return Die Label-Darstellung des Wertes..
   */
  abstract protected String getMinMaxLabel(double dVal);


  /**
   * Setzt den aktuellen Wert.
   * @param iNewValue Der neue Wert.
   */
  public void setIntValue(int iNewValue)
  {
    int iVal = iNewValue;
    // Notfalls den Wert ins Rechte Intervall schieben:
    if (iVal < m_dMin)
      iVal = (int)Math.ceil(m_dMin);
    if (iVal > m_dMax)
      iVal = (int)Math.floor(m_dMax);

    // Änderungen:
    m_bChangeListenerInProgress = true;
    m_pSlider.setValue(getSliderCurrentValue(iVal));
    m_pSpinner.setValue(new Double(iVal));
    m_bChangeListenerInProgress = false;
  }


  /**
   * Setzt den Text.
   * @param sText Der neue Text.
   */
  public void setLabelText(String sText)
  {
    if (sText == null)
      sText = "";
    m_pLabel.setText(sText.trim());
  }


  /**
   * Setzt den aktuellen Wert.
   * @param dNewValue Der neue Wert.
   */
  public void setDoubleValue(double dNewValue)
  {
    double dVal = dNewValue;
    // Notfalls den Wert ins Rechte Intervall schieben:
    if (dVal < m_dMin)
      dVal = m_dMin;
    if (dVal > m_dMax)
      dVal = m_dMax;

    // Änderungen:
    m_bChangeListenerInProgress = true;
    m_pSlider.setValue(getSliderCurrentValue(dVal));
    m_pSpinner.setValue(new Double(dVal));
    m_bChangeListenerInProgress = false;
  }


  /**
   * Setzt die neue Maximalzahl mit diesem Schieberegler.
   * @param dMax Das neue Maximum.
   */
  public void setMaximum(double dMax)
  {
    // A maximum at or below the minimum is ignored.
    if (dMax <= m_dMin)
      return;

    // Der aktuelle Wert:
    double dCurrent = getDoubleValue();
    boolean bChanging = false;
    if (dMax < dCurrent)
    {
      bChanging = true;
      dCurrent = dMax;
    }

    // Änderungen:
    m_bChangeListenerInProgress = true;
    m_dMax = dMax;
    m_pSlider.setValue(getSliderCurrentValue(dCurrent));
    m_pSlider.setMaximum(getSliderMax());
    // The new spinner model keeps the step passed to initPanel, as the slider does.
    Double pCurrentVal = new Double(dCurrent), pMin = new Double(m_dMin), pMax = new Double(m_dMax), pStep = new Double(m_dStepSize);
    SpinnerNumberModel pModel = new SpinnerNumberModel(pCurrentVal, pMin, pMax, pStep);
    m_pSpinner.setModel(pModel);
    m_pMaxLabel.setText(getMinMaxLabel(m_dMax));
    m_bChangeListenerInProgress = false;

    // Die Listener müssen noch einmal benachrichtigt werden, da sich ja der Wert des Sliders notfalls verändert hat:
    if (bChanging)
      applyChanges();
  }


  /**
   * Liefert den aktuellen zugrunde liegenden Wert.
   * @return Der aktuelle Wert.
   */
  public int getIntValue()
  {
    // Rounding, not truncation, is used here: 2.5 gives 3.
    return (int)Math.round(getDoubleValue());
  }


  /**
   * Liefert den aktuellen zugrunde liegenden Wert.
   * @return Der aktuelle Wert.
   */
  public double getDoubleValue()
  {
    return ((Double)m_pSpinner.getValue()).doubleValue();
  }


  /**
   * Hier werden alle Listener benachrichtigt.
   * @param pListener Listener.
   */
  @Override
  protected void applyChangesToListener(ISliderPanelListener pListener)
  {
    pListener.applyChanges(this, getIntValue(), getDoubleValue());
  }


  /**
   * Bei Änderungen des Schiebereglers bzw. der Spinnerbox-Werte wird der Änderungsstatus ermittelt
   * und alle Listener über die neuen Werte informiert.
   * @param e -
   */
  @Override
  public void stateChanged(ChangeEvent e)
  {
    // This blocks the re-entry caused by updating the other control, which would otherwise loop
    // between slider and spinner.
    if (m_bChangeListenerInProgress)
      return;
    m_bChangeListenerInProgress = true;

    Object pEventSource = e.getSource();

    double dNewVal = 0.0d;
    if (pEventSource.equals(m_pSlider))
    {
      // Der Slider wurde verändert, und nun sind die Änderungen auf die SpinnerBox vorzunehmen:
      dNewVal = getCurrentValueFromSlider(m_pSlider.getValue());
      // A slider change moves the spinner to the grid value; position 7 with minimum 1 and step
      // 0.5 gives 4.5.
      m_pSpinner.setValue(new Double(dNewVal));
    }
    else
    {
      // Die SpinnerBox wurde verändert, und nun sind die Änderungen auf den Slider vorzunehmen:
      dNewVal = getDoubleValue();
      m_pSlider.setValue(getSliderCurrentValue(dNewVal));
    }

    m_bChangeListenerInProgress = false;

    // The listeners are called after the flag is cleared, so they may set values again.
    applyChanges();
  }


  /**
   * Liefert den Endwert für den Slider.
   * @return Der Endwert für den Slider.
   */
  private int getSliderMax()
  {
    // Range 0 to 10 with step 0.25 gives 40 slider positions; a part of a step at the end is
    // dropped.
    return (int)((m_dMax - m_dMin) / m_dStepSize);
  }


  /**
   * Liefert den aktuellen Wert, den der Slider repräsentiert.
   * @param dVal Der korrekte Wert.
   * @return Der Wert, der auf der Slider entspricht.
   */
  private int getSliderCurrentValue(double dVal)
  {
    // The cast truncates, so 0.37 with minimum 0 and step 0.25 maps to position 1.
    return (int)((dVal - m_dMin) / m_dStepSize);
  }

  /**
   * Liefert den korrekten Wert zur internen Darstellung im Slider.
   * @param iSliderVal Der interne Sliderwert.
   * @return Der korrekte Wert.
   */
  private double getCurrentValueFromSlider(int iSliderVal)
  {
    return m_dMin + (iSliderVal * m_dStepSize);
  }

}
