/*
 * Holds one color effect parameter inside an InterpolationContainer, always at timestamp 0.0, so
 * writing and reading both touch that single entry. Text is read either as one of thirteen color
 * names or as three comma-separated integers. Any accepted input goes through setValue(Color).
 */
package standard;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

public class ColorParameter implements IParameter, ActionListener {

  private InterpolationContainer< InterpolatedColor > m_pInterpolationContainer;

  public ColorParameter( Color oInitialValue ) {
    m_pInterpolationContainer = new InterpolationContainer< InterpolatedColor >();
    // A null start value becomes black, so an entry is stored at 0.0 from the start.
    if( oInitialValue == null ) {
      oInitialValue = Color.BLACK;
    }
    setValue( oInitialValue );
  }

  public void setValue( Color oNewValue ) {
    if( oNewValue == null ) {
      return;
    }
    InterpolatedColor iocValue = new InterpolatedColor( oNewValue );
    m_pInterpolationContainer.setValue( iocValue, 0.0 );
  }

  @Override
  public boolean setValue( String sParameterString ) {
    if( sParameterString == null ) {
      return false;
    }
    String sString = sParameterString.trim();
    // is it a known word?
    Hashtable< String, Color > pColorTable = new Hashtable< String, Color >();
    pColorTable.put( "black", Color.BLACK );
    pColorTable.put( "blue", Color.BLUE );
    pColorTable.put( "cyan", Color.CYAN );
    pColorTable.put( "darkgray", Color.DARK_GRAY );
    pColorTable.put( "gray", Color.GRAY );
    pColorTable.put( "green", Color.GREEN );
    pColorTable.put( "lightgray", Color.LIGHT_GRAY );
    pColorTable.put( "magenta", Color.MAGENTA );
    pColorTable.put( "orange", Color.ORANGE );
    pColorTable.put( "pink", Color.PINK );
    pColorTable.put( "red", Color.RED );
    pColorTable.put( "white", Color.WHITE );
    pColorTable.put( "yellow", Color.YELLOW );
    // The name is lowercased before lookup, so "Red" or " DarkGray " matches, but a name with
    // spaces such as "dark gray" does not.
    Color pColor = pColorTable.get( sString.toLowerCase() );
    if( pColor != null ) {
      setValue( pColor );
      return true;
    }
    // is it a comma separated list of 3 numbers?
    String[] asColorValues = sString.split( "," );
    if( asColorValues.length != 3 ) {
      return false;
    }
    try {
      int iRed = Integer.parseInt( asColorValues[ 0 ] );
      int iGreen = Integer.parseInt( asColorValues[ 1 ] );
      int iBlue = Integer.parseInt( asColorValues[ 2 ] );
      // Color throws for components outside 0 to 255, as with "300,0,0", and the catch turns that
      // into false.
      pColor = new Color( iRed, iGreen, iBlue );
      setValue( pColor );
      return true;
    } catch( Exception e ) {
      return false;
    }
  }

  public Color getValue() {
    InterpolatedColor iocValue = m_pInterpolationContainer.getValue( 0.0 );
    return iocValue;
  }

  @Override
  public void actionPerformed( ActionEvent evt ) {
  }

}
