/*
 * Holds one on/off effect parameter that can be set from code, from text, or through Swing
 * checkboxes it builds. The boolean field is the value. setValue(boolean) also ticks or clears the
 * newest checkbox, and actionPerformed copies a click back into the field, so the two stay in step
 * while only that checkbox is in use.
 */
package standard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class BooleanParameter implements IParameter, ActionListener {

  private boolean   m_bParameterValue;
  private JCheckBox m_pCheckBox;

  public BooleanParameter( boolean bInitialValue ) {
    m_bParameterValue = bInitialValue;
    m_pCheckBox = null;
  }

  public void setValue( boolean bParameterValue ) {
    m_bParameterValue = bParameterValue;
    if( m_pCheckBox != null ) {
      m_pCheckBox.setSelected( bParameterValue );
    }
  }

  @Override
  public boolean setValue( String sParameterString ) {
    if( sParameterString == null ) {
      return false;
    }
    // Spaces around the text are trimmed and case is ignored, so " TRUE " and "T" both give true;
    // empty or any other text changes nothing and returns false.
    String sString = sParameterString.trim();
    String[] possibleTrueValues = { "1", "t", "true" };
    for( int i = 0; i < possibleTrueValues.length; i++ ) {
      if( sString.equalsIgnoreCase( possibleTrueValues[ i ] ) ) {
        setValue( true );
        return true;
      }
    }
    String[] possibleFalseValues = { "0", "f", "false" };
    for( int i = 0; i < possibleFalseValues.length; i++ ) {
      if( sString.equalsIgnoreCase( possibleFalseValues[ i ] ) ) {
        setValue( false );
        return true;
      }
    }
    return false;
  }

  public boolean getValue() {
    return m_bParameterValue;
  }

  public JCheckBox getImageEffectGUIElement( String sLabel ) {
    if( sLabel == null ) {
      sLabel = "";
    }
    // Each call builds a fresh checkbox and replaces the stored one, while earlier boxes keep this
    // object as their listener.
    m_pCheckBox = new JCheckBox( sLabel );
    m_pCheckBox.setSelected( m_bParameterValue );
    m_pCheckBox.addActionListener( this );
    return m_pCheckBox;
  }

  @Override
  public void actionPerformed( ActionEvent evt ) {
    if( m_pCheckBox == null ) {
      return;
    }
    // The value comes from the checkbox that was clicked, which need not be the newest one.
    m_bParameterValue = ( (JCheckBox)evt.getSource() ).isSelected();
  }

}
