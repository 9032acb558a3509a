package util.image;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Sammlung statischer Methoden zum Fuellen von Bildern.
 * 
 */
public class FillOperations {

    /**
     * Fuellt eine Kopie des Bildes <tt>pImage</tt> mit der Farbe <tt>pFillColor</tt>
     * und schraenkt diesen Algorithmus durch die Schablone <tt>pMask</tt> ein.
     * 
     * Fuer eine weisse Stelle in <tt>pMask</tt> wird die Fuellfarbe
     * eingesetzt, wobei der urspruengliche Farbwert ganz verworfen wird;
     * fuer schwarze Stellen in <tt>pMask</tt> wird nichts veraendert.
     * Fuer alle anderen Werte aus <tt>pMask</tt> wird jeder Farbkanal
     * linear zwischen Bildfarbe und Fuellfarbe interpoliert, mit dem
     * entsprechenden Farbkanal der Maske (skaliert auf [0.0, 1.0]) als Faktor.
     * 
     * Wenn eine der Eingabeparameter null ist, so wird null zurueckgegeben.
     * 
     * @param pImage
     * @param pFillColor
     * @param pMask
     * @return
     */
    public static BufferedImage fillMaskCopy(final BufferedImage pImage,
            final Color pFillColor,
            final BufferedImage pMask) {

        if(pImage == null) {
            return null;
        }
        if(pFillColor == null) {
            return null;
        }
        if(pMask == null) {
            return null;
        }

        // The input is copied so that pImage stays unchanged.
        BufferedImage pImageCopy = ImageTransformations.copyImage(pImage);

        // Only the overlap of image and mask is processed; outside it the copy keeps the original
        // pixels.
        final int iWidth = Math.min(pImage.getWidth(), pMask.getWidth());
        final int iHeight = Math.min(pImage.getHeight(), pMask.getHeight());

        final int rgbFillColor = pFillColor.getRGB();

        final int iRedComp = pFillColor.getRed();
        final int iGreenComp = pFillColor.getGreen();
        final int iBlueComp = pFillColor.getBlue();

        final int rgbBlack = Color.BLACK.getRGB();
        final int rgbWhite = Color.WHITE.getRGB();

        for(int x = 0; x < iWidth; x++) {

            for(int y = 0; y < iHeight; y++) {

                final int rgbMaskPixel = pMask.getRGB(x, y);

                // The mask pixels are compared as full ARGB values, so they match only if alpha is
                // fully opaque. A black or white mask pixel with another alpha falls through to
                // the blend.
                if(rgbMaskPixel == rgbBlack) {

                    continue;
                }
                else if(rgbMaskPixel == rgbWhite) {

                    // The fill colour is written with its own alpha.
                    pImageCopy.setRGB(x, y, rgbFillColor);
                }

                else {

                    final int rgbPixelImage = pImageCopy.getRGB(x, y);

                    // Farbwerte des zu veraendernden Pixels in [0, 255]
                    final int iImageRedComp = (rgbPixelImage >> 16) & 0xFF;
                    final int iImageGreenComp = (rgbPixelImage >> 8) & 0xFF;
                    final int iImageBlueComp = (rgbPixelImage >> 0) & 0xFF;

                    // Farbwerte der Maskenstelle
                    final int iMaskRedComp = (rgbMaskPixel >> 16) & 0xFF;
                    final int iMaskGreenComp = (rgbMaskPixel >> 8) & 0xFF;
                    final int iMaskBlueComp = (rgbMaskPixel >> 0) & 0xFF;

                    // Alpha-Faktoren in [0.0, 1.0]
                    final double lerpR = (double)iMaskRedComp / 255.0;
                    final double lerpG = (double)iMaskGreenComp / 255.0;
                    final double lerpB = (double)iMaskBlueComp / 255.0;

                    // Lineare Interpolation zwischen den beiden RGB-Werten: <br>
                    // Hinzufuegefarbe, Farbe des zu veraendernden Pixels in pImage
                    final double dR = lerpR * 
                        (double)iRedComp + 
                        (1.0 - lerpR) * 
                        (double)iImageRedComp;
                    final double dG = lerpG * 
                        (double)iGreenComp + 
                        (1.0 - lerpG) * 
                        (double)iImageGreenComp;
                    final double dB = lerpB * 
                        (double)iBlueComp + 
                        (1.0 - lerpB) * 
                        (double)iImageBlueComp;

                    // The result is truncated and forced to opaque; the original alpha of the
                    // pixel is dropped.
                    final int iNewRGBValue = 0xFF000000 | ((int)dR << 16) | ((int)dG << 8) | ((int)dB << 0);

                    pImageCopy.setRGB(x, y, iNewRGBValue);
                }
            }
        }

        return pImageCopy;
    }
}
