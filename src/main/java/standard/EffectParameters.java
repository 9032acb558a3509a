/*
 * Base class for an effect's named parameters, kept in separate name-to-parameter tables for each
 * kind: boolean, integer, double, color and object, plus protected integer and object tables.
 * Subclasses hand in the tables through the protected setters. Until a table is set, every
 * accessor for that kind behaves as if the name were unknown. Typed setters and getters each reach
 * one table, while setParameterValue searches the public tables by name and lets the parameter it
 * finds parse the text. A failed lookup gives false from setters and false, 0 or null from
 * getters.
 */
package standard;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class EffectParameters {

  private double                          m_dPosition;
  /**
   * Each table stays null until the matching protected setter receives a non-null table. The field
   * stores the caller's own table, so entries the caller adds later are seen here.
   */
  private Hashtable< String, BooleanParameter > m_pBooleanParameters           = null;
  private Hashtable< String, IntegerParameter > m_pIntegerParameters           = null;
  private Hashtable< String, DoubleParameter > m_pDoubleParameters             = null;
  private Hashtable< String, ColorParameter > m_pColorParameters               = null;
  private Hashtable< String, ObjectParameter > m_pObjectParameters             = null;
  /**
   * The two protected tables are reached only through protected methods; setParameterValue and the
   * name enumerations never look at them.
   */
  private Hashtable< String, IntegerParameter > m_pProtectedIntegerParameters  = null;
  private Hashtable< String, ObjectParameter > m_pProtectedObjectParameters    = null;

  /**
   * Returns false when the table is unset or has no such name, and true once the value is handed
   * over. Once the table exists, the name must not be null, since Hashtable.get throws
   * NullPointerException for a null key.
   */
  public boolean setBooleanParameterValue( String sParameterName, boolean bParameterValue ) {
    if( m_pBooleanParameters == null ) {
      return false;
    }
    BooleanParameter pParameter = m_pBooleanParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( bParameterValue );
    return true;
  }

  public boolean setIntegerParameterValue( String sParameterName, int iParameterValue ) {
    if( m_pIntegerParameters == null ) {
      return false;
    }
    IntegerParameter pParameter = m_pIntegerParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( iParameterValue );
    return true;
  }

  /**
   * Follows the same pattern as the public integer setter, against the protected table.
   */
  protected boolean setProtectedIntegerParameterValue( String sParameterName, int iParameterValue ) {
    if( m_pProtectedIntegerParameters == null ) {
      return false;
    }
    IntegerParameter pParameter = m_pProtectedIntegerParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( iParameterValue );
    return true;
  }

  /**
   * True does not mean the value was stored as given. DoubleParameter clamps, so with a range of 0
   * to 1, setting 5 stores 1 and still returns true.
   */
  public boolean setDoubleParameterValue( String sParameterName, double dParameterValue ) {
    if( m_pDoubleParameters == null ) {
      return false;
    }
    DoubleParameter pParameter = m_pDoubleParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( dParameterValue );
    return true;
  }

  /**
   * A null color is rejected here with false, although ColorParameter.setValue would ignore it
   * anyway.
   */
  public boolean setColorParameterValue( String sParameterName, Color oParameterValue ) {
    if( m_pColorParameters == null ) {
      return false;
    }
    if( oParameterValue == null ) {
      return false;
    }
    ColorParameter pParameter = m_pColorParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( oParameterValue );
    return true;
  }

  /**
   * Unlike the protected variant below, a null value is not rejected here but passed on to the
   * parameter.
   */
  public boolean setObjectParameterValue( String sParameterName, Object oParameterValue ) {
    if( m_pObjectParameters == null ) {
      return false;
    }
    ObjectParameter pParameter = m_pObjectParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( oParameterValue );
    return true;
  }

  protected boolean setProtectedObjectParameterValue( String sParameterName, Object oParameterValue ) {
    if( m_pProtectedObjectParameters == null ) {
      return false;
    }
    if( oParameterValue == null ) {
      return false;
    }
    ObjectParameter pParameter = m_pProtectedObjectParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    pParameter.setValue( oParameterValue );
    return true;
  }

  /**
   * A null name returns false before any table is searched, because Hashtable.get would throw on
   * it. Tables are searched in the order integer, double, boolean, color, object, and the first
   * hit wins. A name held in both the integer and the double table therefore only ever reaches the
   * integer parameter.
   */
  public boolean setParameterValue( String sParameterName, String sParameterValue ) {
    if( sParameterName == null ) {
      return false;
    }
    IParameter pParameter = null;
    if( m_pIntegerParameters != null ) {
      pParameter = m_pIntegerParameters.get( sParameterName );
    }
    if( ( pParameter == null ) && ( m_pDoubleParameters != null ) ) {
      pParameter = m_pDoubleParameters.get( sParameterName );
    }
    if( ( pParameter == null ) && ( m_pBooleanParameters != null ) ) {
      pParameter = m_pBooleanParameters.get( sParameterName );
    }
    if( ( pParameter == null ) && ( m_pColorParameters != null ) ) {
      pParameter = m_pColorParameters.get( sParameterName );
    }
    if( ( pParameter == null ) && ( m_pObjectParameters != null ) ) {
      pParameter = m_pObjectParameters.get( sParameterName );
    }
    if( pParameter == null ) {
      return false;
    }
    // The result is the parameter's own parse result. The boolean, double and color parameters
    // return false for null or unreadable text and keep their value.
    boolean bReturn = pParameter.setValue( sParameterValue );
    return bReturn;
  }

  /**
   * A null table is ignored, so once a table is set it can be replaced but not cleared.
   */
  protected void setBooleanParameters( Hashtable< String, BooleanParameter > pBooleanParameters ) {
    if( pBooleanParameters == null ) {
      return;
    }
    m_pBooleanParameters = pBooleanParameters;
  }

  protected void setIntegerParameters( Hashtable< String, IntegerParameter > pIntegerParameters ) {
    if( pIntegerParameters == null ) {
      return;
    }
    m_pIntegerParameters = pIntegerParameters;
  }

  protected void setProtectedIntegerParameters( Hashtable< String, IntegerParameter > pProtectedIntegerParameters ) {
    if( pProtectedIntegerParameters == null ) {
      return;
    }
    m_pProtectedIntegerParameters = pProtectedIntegerParameters;
  }

  protected void setDoubleParameters( Hashtable< String, DoubleParameter > pDoubleParameters ) {
    if( pDoubleParameters == null ) {
      return;
    }
    m_pDoubleParameters = pDoubleParameters;
  }

  protected void setColorParameters( Hashtable< String, ColorParameter > pColorParameters ) {
    if( pColorParameters == null ) {
      return;
    }
    m_pColorParameters = pColorParameters;
  }

  protected void setObjectParameters( Hashtable< String, ObjectParameter > pObjectParameters ) {
    if( pObjectParameters == null ) {
      return;
    }
    m_pObjectParameters = pObjectParameters;
  }

  protected void setProtectedObjectParameters( Hashtable< String, ObjectParameter > pProtectedObjectParameters ) {
    if( pProtectedObjectParameters == null ) {
      return;
    }
    m_pProtectedObjectParameters = pProtectedObjectParameters;
  }

  /**
   * A missing table or name yields false, which cannot be told apart from a stored false.
   */
  public boolean getBooleanParameterValue( String sParameterName ) {
    if( m_pBooleanParameters == null ) {
      return false;
    }
    BooleanParameter pParameter = m_pBooleanParameters.get( sParameterName );
    if( pParameter == null ) {
      return false;
    }
    boolean bReturn = pParameter.getValue();
    return bReturn;
  }

  /**
   * Returns 0 for a missing table or name, the same as a stored 0.
   */
  public int getIntegerParameterValue( String sParameterName ) {
    if( m_pIntegerParameters == null ) {
      return 0;
    }
    IntegerParameter pParameter = m_pIntegerParameters.get( sParameterName );
    if( pParameter == null ) {
      return 0;
    }
    int iReturn = pParameter.getValue();
    return iReturn;
  }

  protected int getProtectedIntegerParameterValue( String sParameterName ) {
    if( m_pProtectedIntegerParameters == null ) {
      return 0;
    }
    IntegerParameter pParameter = m_pProtectedIntegerParameters.get( sParameterName );
    if( pParameter == null ) {
      return 0;
    }
    int iReturn = pParameter.getValue();
    return iReturn;
  }

  /**
   * Reads the untimed value, which DoubleParameter keeps at timestamp 0.0; a missing name gives 0.
   */
  public double getDoubleParameterValue( String sParameterName ) {
    if( m_pDoubleParameters == null ) {
      return 0;
    }
    DoubleParameter pParameter = m_pDoubleParameters.get( sParameterName );
    if( pParameter == null ) {
      return 0;
    }
    double dReturn = pParameter.getValue();
    return dReturn;
  }

  /**
   * Null here means the table or the name is missing.
   */
  public Color getColorParameterValue( String sParameterName ) {
    if( m_pColorParameters == null ) {
      return null;
    }
    ColorParameter pParameter = m_pColorParameters.get( sParameterName );
    if( pParameter == null ) {
      return null;
    }
    Color oReturn = pParameter.getValue();
    return oReturn;
  }

  public Object getObjectParameterValue( String sParameterName ) {
    if( m_pObjectParameters == null ) {
      return null;
    }
    ObjectParameter pParameter = m_pObjectParameters.get( sParameterName );
    if( pParameter == null ) {
      return null;
    }
    Object oReturn = pParameter.getValue();
    return oReturn;
  }

  protected Object getProtectedObjectParameterValue( String sParameterName ) {
    if( m_pProtectedObjectParameters == null ) {
      return null;
    }
    ObjectParameter pParameter = m_pProtectedObjectParameters.get( sParameterName );
    if( pParameter == null ) {
      return null;
    }
    Object oReturn = pParameter.getValue();
    return oReturn;
  }

  /**
   * Returns null, not an empty enumeration, when the table is unset, so callers must check for
   * null before iterating.
   */
  public Enumeration< String > getBooleanParameterNames() {
    if( m_pBooleanParameters == null ) {
      return null;
    }
    Enumeration< String > oReturn = m_pBooleanParameters.keys();
    return oReturn;
  }

  public Enumeration< String > getIntegerParameterNames() {
    if( m_pIntegerParameters == null ) {
      return null;
    }
    Enumeration< String > oReturn = m_pIntegerParameters.keys();
    return oReturn;
  }

  public Enumeration< String > getDoubleParameterNames() {
    if( m_pDoubleParameters == null ) {
      return null;
    }
    Enumeration< String > oReturn = m_pDoubleParameters.keys();
    return oReturn;
  }

  public Enumeration< String > getColorParameterNames() {
    if( m_pColorParameters == null ) {
      return null;
    }
    Enumeration< String > oReturn = m_pColorParameters.keys();
    return oReturn;
  }

  public Enumeration< String > getObjectParameterNames() {
    if( m_pObjectParameters == null ) {
      return null;
    }
    Enumeration< String > oReturn = m_pObjectParameters.keys();
    return oReturn;
  }

}
