/*
 * Receives each finished image; ImageEffect.run calls it only with a non-null result.
 */
package standard;

import java.awt.image.BufferedImage;

public interface IImageEffectListener {

  public void setEffectImage( BufferedImage bimNewEffectImage );

}
