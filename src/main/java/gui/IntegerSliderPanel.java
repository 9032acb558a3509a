package gui;

/**
 * Diese Klasse verwaltet ein Panel mit einem Schieberegler,
 * über den kontinuierliche Werte eingestellt werden können.
 * Zusätzlich wird der Wert noch in einer SpinnerBox angezeigt
 * und darüber hinaus kann ein beliebiger Text angezeigt werden.
 *
 * Ganzzahlige Version.
 *
 */
public class IntegerSliderPanel extends SliderPanel
{

  /**
   * Erzeugt einen Schieberegler mit den Eckwerten des Bereichs und dem Anfangswert.
   * @param iMin Das Minimum.
   * @param iMax Das Maximum.
   * @param iCurrent Der Startwert.
   */
  public IntegerSliderPanel(int iMin, int iMax, int iCurrent)
  {
    // A step of 1 makes each slider tick match one integer value.
    initPanel(iMin, iMax, iCurrent, 1.0d);
  }


  /**
   * Liefert zu einem Wert, der als Minimum bzw. Maximum auftaucht, seine Textdarstellung.
   * @param dVal Der entsprechende Wert.
   * @return Die Label-Darstellung des Wertes..
   */
  @Override
  protected String getMinMaxLabel(double dVal)
  {
    // The cast truncates toward zero, so a bound of 2.9 is shown as "2" and -2.9 as "-2".
    return "" + (int)dVal;
  }

}
