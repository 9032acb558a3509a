/*
 * Compares two images pixel by pixel and draws the result as a new TYPE_INT_RGB image as wide as
 * the wider input and as high as the higher one. calculateAbsDiffImage works directly on the
 * packed RGB channels. Both luminance variants first turn each input into an [x][y] array of
 * weighted brightness through the private calculateLuminanceImage and then compare those arrays.
 * Every public method returns null when either input is null, compares the full area when the
 * sizes match, and otherwise compares only the common top-left region and fills the rest by its
 * own rule. All methods are static and keep no state between calls.
 */
package util.image;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ImageDifferenceOperations {

    /**
     * Erstellt ein Bild aus den absoluten Differenzen der Farbkanaele
     * von <tt>left</tt> und <tt>right</tt>.
     * 
     * Wenn die Höhen/Weiten der Bilder in <tt>left</tt> und
     * <tt>right</tt> nicht übereinstimmen, so hat das Ergebnis die größte Höhe/Weite
     * von Beiden; ausserhalb des gemeinsamen Bereichs werden die Pixel des
     * jeweils groesseren Bildes uebernommen.
     * 
     * @param left
     * @param right
     * @return
     */
    public static BufferedImage calculateAbsDiffImage(final BufferedImage left, 
            final BufferedImage right) {
        
        // A null input on either side yields null instead of an image, so callers must check the
        // result before using it.
        if(left == null 
                ||
                right == null) {
            
            return null;
        }
        
        
        final int iWidthLeft = left.getWidth();
        final int iWidthRight = right.getWidth();
        // The result spans the larger extent in each direction; e.g. a 100x40 and a 60x80 input
        // give a 100x80 result.
        final int iMaxWidth = Math.max(iWidthLeft, iWidthRight);
        
        final int iHeightLeft = left.getHeight();
        final int iHeightRight = right.getHeight();
        final int iMaxHeight = Math.max(iHeightLeft, iHeightRight);
        
        
        // A new TYPE_INT_RGB image starts with every pixel 0, i.e. black, so any pixel not written
        // below stays black; alpha in values passed to setRGB is dropped by this image type.
        BufferedImage resultImage = new BufferedImage(iMaxWidth, iMaxHeight, BufferedImage.TYPE_INT_RGB);
        
        
        // Haben die beiden Eingabebilder die gleiche Weite/Höhe
        boolean bImagesHaveSameNorm = false;
        
        if(iWidthLeft == iWidthRight 
                && 
                iHeightLeft == iHeightRight) {
            
            bImagesHaveSameNorm = true;
        }
        
        
        // With equal sizes every pixel exists in both images, so the full result area can be
        // differenced without bounds checks.
        if(bImagesHaveSameNorm) {
            // Farbdifferenz pro Farbkanal erstellen

            
            for(int x = 0; x < iMaxWidth; x++) {
                
                for(int y = 0; y < iMaxHeight; y++) {
                    
                    // Shifting and masking with 0xFF pulls each 8-bit channel out of the packed
                    // ARGB int, so the alpha byte takes no part in the difference.
                    final int leftColor = left.getRGB(x, y);
                    // Farbwerte des linken Pixels
                    final int iImageLeftRedComp = (leftColor >> 16) & 0xFF;
                    final int iImageLeftGreenComp = (leftColor >> 8) & 0xFF;
                    final int iImageLeftBlueComp = (leftColor >> 0) & 0xFF;
                    
                    final int rightColor = right.getRGB(x, y);
                    // Farbwerte des rechten Pixels
                    final int iImageRightRedComp = (rightColor >> 16) & 0xFF;
                    final int iImageRightGreenComp = (rightColor >> 8) & 0xFF;
                    final int iImageRightBlueComp = (rightColor >> 0) & 0xFF;
                    
                    // Each absolute channel difference lies in 0..255, so shifting it into its
                    // byte never spills into a neighbouring channel; e.g. (200,100,10) against
                    // (50,150,10) gives (150,50,0), and 0xFF000000 makes the pixel opaque.
                    final int iNewColor = 0xFF000000 | 
                        (Math.abs((iImageLeftRedComp - iImageRightRedComp)) << 16) | 
                        (Math.abs((iImageLeftGreenComp - iImageRightGreenComp)) << 8) | 
                        (Math.abs((iImageLeftBlueComp - iImageRightBlueComp)) << 0);
                    
                    resultImage.setRGB(	x, 
                            y,
                            iNewColor);
                }
            }
        }
        // Bilder unterschiedlicher Groesse
        else {
            
            // Only the top-left minWidth x minHeight block exists in both images, so it is the
            // only place where a difference can be computed.
            final int iMinWidth = Math.min(iWidthLeft, iWidthRight);
            final int iMinHeight = Math.min(iHeightLeft, iHeightRight);
            
            // Differenz nur im gemeinsamen Bereich beider Bilder
            for(int x = 0; x < iMinWidth; x++) {
                
                for(int y = 0; y < iMinHeight; y++) {
                    
                    final int leftColor = left.getRGB(x, y);
                    // Farbwerte des linken Pixels
                    final int iImageLeftRedComp = (leftColor >> 16) & 0xFF;
                    final int iImageLeftGreenComp = (leftColor >> 8) & 0xFF;
                    final int iImageLeftBlueComp = (leftColor >> 0) & 0xFF;
                    
                    final int rightColor = right.getRGB(x, y);
                    // Farbwerte des rechten Pixels
                    final int iImageRightRedComp = (rightColor >> 16) & 0xFF;
                    final int iImageRightGreenComp = (rightColor >> 8) & 0xFF;
                    final int iImageRightBlueComp = (rightColor >> 0) & 0xFF;
                    
                    final int iNewColor = 0xFF000000 | 
                        (Math.abs((iImageLeftRedComp - iImageRightRedComp)) << 16) | 
                        (Math.abs((iImageLeftGreenComp - iImageRightGreenComp)) << 8) | 
                        (Math.abs((iImageLeftBlueComp - iImageRightBlueComp)) << 0);
                    
                    resultImage.setRGB(	x, 
                            y,
                            iNewColor);
                }
            }
            
            
            // Linkes Bild ragt ueber den gemeinsamen Bereich hinaus
            if(iWidthLeft > iMinWidth) {
                
                // Strip right of the common block, as high as that block, copied from the left
                // image when it is the wider one.
                for(int x = iMinWidth; x < iWidthLeft; x++) {
                    
                    for(int y = 0; y < iMinHeight; y++) {
                        
                        resultImage.setRGB(	x, 
                                y,
                                left.getRGB(x, y));
                    }
                }
            }
            
            if(iHeightLeft > iMinHeight) {
                
                // Strip below the common block, as wide as that block, copied from the left image
                // when it is the taller one.
                for(int x = 0; x < iMinWidth; x++) {
                    
                    for(int y = iMinHeight; y < iHeightLeft; y++) {
                        
                        resultImage.setRGB(	x, 
                                y,
                                left.getRGB(x, y));
                    }
                }
            }
            
            // Rechte untere Ecke ausserhalb des anderen Bildes
            if(iWidthLeft > iMinWidth 
                    && 
                    iHeightLeft > iMinHeight) {
                
                // The bottom-right corner beyond both common limits is covered by neither strip
                // above, so it needs its own loop.
                for(int x = iMinWidth; x < iWidthLeft; x++) {
                    
                    for(int y = iMinHeight; y < iHeightLeft; y++) {
                        
                        resultImage.setRGB(	x, 
                                y,
                                left.getRGB(x, y));
                    }
                }
            }
            
            
            // Rechtes Bild ragt ueber den gemeinsamen Bereich hinaus
            if(iWidthRight > iMinWidth) {
                
                // The right image's blocks never overlap the left image's blocks, because beyond
                // minWidth or minHeight only the larger image in that direction has pixels.
                for(int x = iMinWidth; x < iWidthRight; x++) {
                    
                    for(int y = 0; y < iMinHeight; y++) {
                        
                        resultImage.setRGB(	x, 
                                y,
                                right.getRGB(x, y));
                    }
                }
            }
            
            if(iHeightRight > iMinHeight) {
                
                for(int x = 0; x < iMinWidth; x++) {
                    
                    for(int y = iMinHeight; y < iHeightRight; y++) {
                        
                        resultImage.setRGB(	x, 
                                y,
                                right.getRGB(x, y));
                    }
                }
            }
            
            // Rechte untere Ecke ausserhalb des anderen Bildes
            if(iWidthRight > iMinWidth 
                    && 
                    iHeightRight > iMinHeight) {
                
                // Corner block of the right image, filled only when the right image is both wider
                // and taller than the common region.
                for(int x = iMinWidth; x < iWidthRight; x++) {
                    
                    for(int y = iMinHeight; y < iHeightRight; y++) {
                        
                        resultImage.setRGB(	x, 
                                y,
                                right.getRGB(x, y));
                    }
                }
            }
        }
        
        
        return resultImage;
    }
    
    /**
     * Erstellt ein Grauwertbild aus den absoluten Helligkeitsdifferenzen
     * von <tt>left</tt> und <tt>right</tt>, indem
     * <tt>calculateAbsLumDiffImage(BufferedImage left, 
     *      BufferedImage right, 
     *      double	scaling)</tt> mit dem Faktor 1.0 aufgerufen wird.
     * 
     * Das Ergebnis hat die größte Höhe/Weite von <tt>left</tt> und <tt>right</tt>.
     * 
     * @param left
     * @param right
     * @return
     */
    public static BufferedImage calculateAbsLumDiffImage(final BufferedImage left, 
            final BufferedImage right) {
        
        // A factor of 1.0 leaves the differences unscaled; since the luminance weights sum to 1.0
        // they already lie within 0..255.
        return calculateAbsLumDiffImage(left, right, 1.0);
    }
    
    /**
     * Erstellt ein Grauwertbild aus den absoluten Helligkeitsdifferenzen
     * von <tt>left</tt> und <tt>right</tt>. Bright stains on the image mean, that here
     * are big differences between the pixels of the two pictures <tt>left</tt> and <tt>right</tt>.
     * 
     * Das Ergebnis hat die größte Höhe/Weite von <tt>left</tt> und <tt>right</tt>.
     * 
     * @param left
     * @param right
     * @param scaling Faktor, mit dem die Helligkeitsdifferenz bei gleich grossen Bildern
     * multipliziert wird, um auch kleine Differenzen sichtbar zu machen.
     * @return
     */
    public static BufferedImage calculateAbsLumDiffImage(final BufferedImage left, 
            BufferedImage right, 
            double	scaling) {
        
        if(left == null 
                ||
                right == null) {
            
            return null;
        }
        
        // A negative factor is treated as 0, which takes the early return below.
        if(scaling < 0) {
            scaling = 0;
        }
        
        
        final int iWidthLeft = left.getWidth();
        final int iWidthRight = right.getWidth();
        final int iMaxWidth = Math.max(iWidthLeft, iWidthRight);
        
        final int iHeightLeft = left.getHeight();
        final int iHeightRight = right.getHeight();
        final int iMaxHeight = Math.max(iHeightLeft, iHeightRight);
        
        
        final BufferedImage resultImage = new BufferedImage(iMaxWidth, iMaxHeight, BufferedImage.TYPE_INT_RGB);
        
        // With factor 0 every scaled difference would be 0, so the still all-black image is
        // returned without computing any luminance.
        if(scaling == 0.0) {
            
            return resultImage;
        }
        
        
        // Die Helligkeit aller Pixel beider Bilder holen
        final double[][] lumLeft		=	calculateLuminanceImage(left);
        
        final double[][] lumRight		=	calculateLuminanceImage(right);
        
        // Haben die beiden Eingabebilder die gleiche Weite/Höhe
        boolean bImagesHaveSameNorm = false;
        
        // The luminance arrays are indexed [x][y], so length is the width and [0].length the
        // height; a BufferedImage is at least one pixel wide, so index 0 exists.
        if(lumLeft.length == lumRight.length 
                && 
                lumLeft[0].length == lumRight[0].length) {
            
            bImagesHaveSameNorm = true;
        }
        
        double maxDifference = 0;
        int iMaxColor = 0;
        Color temp = null;
        
        if(bImagesHaveSameNorm) {
            
            for(int x = 0; x < iMaxWidth; x++) {
                
                for(int y = 0; y < iMaxHeight; y++) {
                    
                    // Example: luminance 120 against 100 gives 20, which scaling 4.0 turns into
                    // 80, the gray (80,80,80); a difference of 100 with the same factor becomes
                    // 400.
                    double colorDiff = Math.abs(lumLeft[x][y] - lumRight[x][y]);
                    
                    colorDiff *= scaling;
                    
                    // The clamp matters only after scaling, because Color rejects components above
                    // 255; e.g. the 400 above becomes full white.
                    if(colorDiff > 255.0) {
                        colorDiff = 255.0;
                    }
                    
                    // The cast truncates toward zero, so 80.9 becomes 80.
                    int colorDiffInt = (int)colorDiff;
                    
                    temp = new Color(colorDiffInt, colorDiffInt, colorDiffInt);
                    int tempRGB = temp.getRGB();
                    
                    resultImage.setRGB(	x, 
                            y,
                            tempRGB);
                }
            }
        }
        else {
            
            // Bereich ausserhalb des gemeinsamen Bereichs bleibt weiss
            final Graphics2D g = resultImage.createGraphics();
            // Painting the whole image white first leaves white everywhere outside the common
            // region, because the loop below overwrites only that region.
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, iMaxWidth, iMaxHeight);
            
            final int iMinWidth = Math.min(iWidthLeft, iWidthRight);
            final int iMinHeight = Math.min(iHeightLeft, iHeightRight);
            
            for(int x = 0; x < iMinWidth; x++) {
                
                for(int y = 0; y < iMinHeight; y++) {
                    
                    // The scaling factor is not applied in this branch, so for unequal sizes the
                    // raw luminance difference is drawn.
                    double colorDiff = Math.abs(lumLeft[x][y] - lumRight[x][y]);
                    
                    // Raw differences cannot exceed 255 because the weights sum to 1.0, so this
                    // clamp only guards the Color constructor.
                    if(colorDiff > 255.0) {
                        colorDiff = 255.0;
                    }
                    
                    int colorDiffInt = (int)colorDiff;
                    
                    temp = new Color(colorDiffInt, colorDiffInt, colorDiffInt);
                    int tempRGB = temp.getRGB();
                    
                    resultImage.setRGB(	x, 
                            y,
                            tempRGB);
                }
            }
        }
        
        
        return resultImage;
    }
    
    /**
     * Erstellt ein Grauwertbild aus den vorzeichenbehafteten Helligkeitsdifferenzen
     * von <tt>left</tt> und <tt>right</tt>, linear skaliert von der kleinsten
     * Differenz (schwarz) bis zur groessten Differenz (weiss).
     * 
     * Das Ergebnis hat die größte Höhe/Weite von <tt>left</tt> und <tt>right</tt>;
     * ausserhalb des gemeinsamen Bereichs wird die groesste Differenz eingesetzt.
     * 
     * @param left
     * @param right
     * @return
     */
    public static BufferedImage calculateLumDiffImage(final BufferedImage left, 
            final BufferedImage right) {
        
        if(left == null 
                ||
                right == null) {
            
            return null;
        }
        
        
        final int iWidthLeft = left.getWidth();
        final int iWidthRight = right.getWidth();
        final int iMaxWidth = Math.max(iWidthLeft, iWidthRight);
        
        final int iHeightLeft = left.getHeight();
        final int iHeightRight = right.getHeight();
        final int iMaxHeight = Math.max(iHeightLeft, iHeightRight);
        
        
        final BufferedImage resultImage = new BufferedImage(iMaxWidth, iMaxHeight, BufferedImage.TYPE_INT_RGB);
        
        
        // Die Helligkeit aller Pixel beider Bilder holen
        final double[][] lumLeft		=	calculateLuminanceImage(left);
        
        final double[][] lumRight		=	calculateLuminanceImage(right);
        
        
        // Both extremes start at 0, so the mapped range always contains zero; a zero difference
        // maps to black only when no difference is negative.
        double maxDifference = 0.0;
        double minDifference = 0.0;
        
        final double[][] lumDiff	=	new double[iMaxWidth][iMaxHeight];
        
        // Haben die beiden Eingabebilder die gleiche Weite/Hoehe
        boolean bImagesHaveSameNorm = false;
        
        if(lumLeft.length == lumRight.length 
                && 
                lumLeft[0].length == lumRight[0].length) {
            
            bImagesHaveSameNorm = true;
        }
        
        
        if(bImagesHaveSameNorm) {
            
            for(int x = 0; x < iMaxWidth; x++) {
                
                for(int y = 0; y < iMaxHeight; y++) {
                    
                    // Signed difference: positive where left is brighter, negative where right is
                    // brighter.
                    final double colorDiff = lumLeft[x][y] - lumRight[x][y];
                    
                    if(colorDiff > maxDifference) {
                        
                        maxDifference = colorDiff;
                    }
                    if(colorDiff < minDifference) {
                        
                        minDifference = colorDiff;
                    }
                    lumDiff[x][y] = colorDiff;
                }
            }
        }
        else {
            
            final int iMinWidth = Math.min(iWidthLeft, iWidthRight);
            final int iMinHeight = Math.min(iHeightLeft, iHeightRight);
            
            
            for(int x = 0; x < iMinWidth; x++) {
                
                for(int y = 0; y < iMinHeight; y++) {
                    
                    final double colorDiff = lumLeft[x][y] - lumRight[x][y];
                    
                    if(colorDiff > maxDifference) {
                        
                        maxDifference = colorDiff;
                    }
                    if(colorDiff < minDifference) {
                        
                        minDifference = colorDiff;
                    }
                    lumDiff[x][y] = colorDiff;
                }
            }
            
            // lumDiff-Array vervollstaendigen
            for(int x = iMinWidth; x < iMaxWidth; x++) {
                
                for(int y = 0; y < iMinHeight; y++) {
                    
                    // Pixels outside the common region receive the largest difference, which the
                    // scaling below maps to the top of the gray scale, 255 up to rounding.
                    lumDiff[x][y] = maxDifference;
                }
            }
            
            // This loop runs over the full width, so with the loop before it every pixel outside
            // the common region gets a value.
            for(int x = 0; x < iMaxWidth; x++) {
                
                for(int y = iMinHeight; y < iMaxHeight; y++) {
                    
                    lumDiff[x][y] = maxDifference;
                }
            }
        }
        
        
        
        // Maps [minDifference, maxDifference] linearly onto 0..255: for differences from -85 to
        // 170 the factor is 1.0, so -85 gives 0, 0 gives 85 and 170 gives 255. If every difference
        // is 0, the divisor is 0, the factor is Infinity, 0 times Infinity is NaN, and the int
        // cast turns NaN into 0, so the image comes out black.
        final double	factor		=	(255.0/(maxDifference-minDifference));
        
        // Skalierung auf Grauwerte
        int iWhite = 0;
        Color temp = null;
        
        for(int x = 0; x < iMaxWidth; x++) {
            
            for(int y = 0; y < iMaxHeight; y++) {
                
                // lumDiff never falls below minDifference, so iWhite is never negative and only
                // the upper bound needs clamping against rounding.
                iWhite = (int)((lumDiff[x][y]-minDifference)*factor);
                
                if(iWhite > 255) {
                    
                    iWhite = 255;
                }
                temp = new Color(iWhite, iWhite, iWhite);
                
                resultImage.setRGB(	x, 
                        y,
                        temp.getRGB());
            }
        }
        
        
        return resultImage;
    }
    
    /**
     * Liefert die Helligkeit jedes Pixels von <tt>pImage</tt> als
     * Array [x][y] mit Werten in [0, 255].
     * 
     * @param pImage
     * @return
     */
    private static double[][] calculateLuminanceImage(final BufferedImage pImage 
            ) {
        
        // Both callers reject null inputs before calling, so this return is not reached from
        // within this class.
        if(pImage == null) {
            
            return null;
        }
        
        final int iWidth = pImage.getWidth();
        final int iHeight = pImage.getHeight();
        
        // The first index runs over the width and the second over the height; the callers rely on
        // this order when they compare array lengths.
        final double[][] pLuminance = new double[iWidth][iHeight];
        Color temp = null;
        int iTempR = 0;
        int iTempG = 0;
        int iTempB = 0;
        double gray = 0.0;
        
        for(int x = 0; x < iWidth; x++) {
            
            for(int y = 0; y < iHeight; y++) {
                
                
                // Color(int) reads only the low 24 bits, so any alpha in the pixel is ignored.
                temp = new Color(	pImage.getRGB(x, y)	);
                
                iTempR = temp.getRed();
                iTempG = temp.getGreen();
                iTempB = temp.getBlue();
                
                
                //	0,2125 R + 0,7154 G + 0,0721 B
                gray = 0.2125*iTempR+0.7154*iTempG+0.0721*iTempB;
                
                // The weights 0.2125, 0.7154 and 0.0721 sum to 1.0, so gray stays within 0..255;
                // e.g. pure green (0,255,0) gives about 182.4 and white gives 255.
                pLuminance[x][y] = gray;
            }
        }
        
        
        return pLuminance;
    }
}
