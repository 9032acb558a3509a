/*
 * Callbacks for reporting a background task's progress, its normal end, or its interruption.
 */
package standard;

public interface IThreadListener {

  public void setProgressStatus( double dPercent, String sMessage );

  public void endedProperly();

  public void interrupted( String sMessage );

}
