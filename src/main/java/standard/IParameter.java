/*
 * Lets a parameter be set from text and reports whether the text was accepted.
 */
package standard;

public interface IParameter {

  public boolean setValue( String sParameterString );

}
