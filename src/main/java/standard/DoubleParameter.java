/*
 * Holds one numeric effect parameter limited to a closed range, with values stored per timestamp
 * in an InterpolationContainer. Every setter clamps into [min, max] before storing. Changing
 * either bound first swaps reversed bounds and then re-clamps each stored value, so the values
 * stay inside the range. Calls without a time read and write timestamp 0.0.
 */
package standard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class DoubleParameter implements IParameter, ActionListener {

  private double                                   m_dMinValue;
  private double                                   m_dMaxValue;
  private InterpolationContainer< InterpolatedDouble > m_pInterpolationContainer;

  public DoubleParameter( double dInitialValue, double dMinValue, double dMaxValue ) {
    // The container must exist before validateTheVariables runs, because that method reads the
    // container's timestamps.
    m_pInterpolationContainer = new InterpolationContainer< InterpolatedDouble >();
    m_dMinValue = dMinValue;
    m_dMaxValue = dMaxValue;
    // Puts swapped bounds in order, as the setters do.
    validateTheVariables();
    setValue( dInitialValue );
  }

  @Override
  public boolean setValue( String sParameterString ) {
    if( sParameterString == null ) {
      return false;
    }
    try {
      // Double.parseDouble ignores leading and trailing whitespace, so " 2.5 " is accepted, and
      // the number is then clamped like any other.
      double dValue = Double.parseDouble( sParameterString );
      setValue( dValue );
      return true;
    } catch( Exception e ) {
      return false;
    }
  }

  /**
   * With a range of 0 to 10, 12.5 is stored as 10 and -3 as 0.
   */
  public void setValue( double dNewValue ) {
    if( dNewValue < m_dMinValue ) {
      dNewValue = m_dMinValue;
    }
    if( dNewValue > m_dMaxValue ) {
      dNewValue = m_dMaxValue;
    }
    InterpolatedDouble idValue = new InterpolatedDouble( dNewValue );
    m_pInterpolationContainer.setValue( idValue, 0.0 );
  }

  /**
   * Clamps the same way as above, but stores the value under dTimestamp instead of 0.0.
   */
  public void setValue( double dNewValue, double dTimestamp ) {
    if( dNewValue < m_dMinValue ) {
      dNewValue = m_dMinValue;
    }
    if( dNewValue > m_dMaxValue ) {
      dNewValue = m_dMaxValue;
    }
    InterpolatedDouble idValue = new InterpolatedDouble( dNewValue );
    m_pInterpolationContainer.setValue( idValue, dTimestamp );
  }

  /**
   * If the new minimum exceeds the maximum, the bounds swap: range 0 to 10 with setMinimum(15)
   * becomes 10 to 15, and stored values below 10 are raised to 10.
   */
  public void setMinimum( double dMinValue ) {
    m_dMinValue = dMinValue;
    validateTheVariables();
  }

  public void setMaximum( double dMaxValue ) {
    m_dMaxValue = dMaxValue;
    validateTheVariables();
  }

  public double getValue() {
    InterpolatedDouble idValue = m_pInterpolationContainer.getValue( 0.0 );
    return idValue.doubleValue();
  }

  public double getValue( double dAtThisTime ) {
    InterpolatedDouble idValue = m_pInterpolationContainer.getValue( dAtThisTime );
    return idValue.doubleValue();
  }

  public double getMinimum() {
    return m_dMinValue;
  }

  public double getMaximum() {
    return m_dMaxValue;
  }

  @Override
  public void actionPerformed( ActionEvent evt ) {
  }

  private void validateTheVariables() {
    // correct min or max, if min > max
    if( m_dMinValue > m_dMaxValue ) {
      double dTMPValue = m_dMinValue;
      m_dMinValue = m_dMaxValue;
      m_dMaxValue = dTMPValue;
    }
    // verify all registered values to fit with the new boundaries
    Vector< Double > doublesVector = m_pInterpolationContainer.getTimestamps();
    int iNumberOfValues = doublesVector.size();
    for( int iIndex = 0; iIndex < iNumberOfValues; iIndex++ ) {
      double dTimestamp = doublesVector.get( iIndex ).doubleValue();
      InterpolatedDouble idValue = m_pInterpolationContainer.getValue( dTimestamp );
      double dValue = idValue.doubleValue();
      boolean bValueWasOutsideBounds = false;
      // correct too small value
      if( dValue < m_dMinValue ) {
        dValue = m_dMinValue;
        bValueWasOutsideBounds = true;
      }
      // correct too big value
      if( dValue > m_dMaxValue ) {
        dValue = m_dMaxValue;
        bValueWasOutsideBounds = true;
      }
      // if value was outside bounds, correct it with the new corrected bounds
      if( bValueWasOutsideBounds ) {
        InterpolatedDouble idCorrectedValue = new InterpolatedDouble( dValue );
        m_pInterpolationContainer.setValue( idCorrectedValue, dTimestamp );
      }
    }
  }

}
