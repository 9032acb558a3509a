package standard;

/**
 * Lets a type blend between two of its own values.
 */
public interface IInterpolated< T > {

  /**
   * @param dDistance
   *          should be between 0.0 and 1.0
   */
  public T interpolateLinearly( T oParameter, double dDistance );

}
