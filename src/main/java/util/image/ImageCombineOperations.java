package util.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Sammlung statischer Methoden zum Zusammensetzen von Bildern.
 * 
 */
public class ImageCombineOperations {

    /**
     * Liefert ein Bild zurueck, das alle Bilder in <tt>pImages</tt>
     * beinhaltet, indem diese zeilenweise mit je 2 Bildern pro Zeile
     * zu einem Gesamtbild zusammengesetzt werden. Jede Zelle hat die
     * maximale Breite und Hoehe der Bilder; <tt>null</tt>-Eintraege werden uebersprungen.
     * 
     * Wenn es keine Bilder in <tt>pImages</tt> gibt, so wird null zurueckgegeben.
     * 
     * @param pImages
     * @return
     */
    public static BufferedImage concatenateImages(final Vector<BufferedImage> pImages) {

        if(pImages == null) {
            return null;
        }

        // Returns null when the list is empty or holds only null entries, since no image of size
        // at least 1 can then be built.
        if(pImages.size() == 0) {
            return null;
        }

        final int iSize = pImages.size();
        int iNotNullImages = 0;
        for(int i = 0; i < iSize; i++) {
            if(pImages.get(i) != null) {
                iNotNullImages++;
            }
        }

        if(iNotNullImages == 0) {
            return null;
        }
        int iRows = iNotNullImages;
        boolean bIsEven = iNotNullImages % 2 == 0;

        int maxWidth = 0;
        int maxHeight = 0;

        for(int i = 0; i < pImages.size(); i++) {

            final BufferedImage currentImage = pImages.get(i);
            if(currentImage != null) {

                if(maxWidth < currentImage.getWidth()) {
                    maxWidth = currentImage.getWidth();
                }
                if(maxHeight < currentImage.getHeight()) {
                    maxHeight = currentImage.getHeight();
                }
            }
        }
        int totalWidth;
        // Two columns are used as soon as there is more than one image; a single image gets one
        // column.
        if(iRows > 1) {
            totalWidth = 2 * maxWidth;
        }
        else {
            totalWidth = maxWidth;
        }
        // Rows are images/2 rounded up; for example, 5 images give 3 rows of maxHeight each.
        int totalHeight = maxHeight * (iRows / 2);
        if(!bIsEven) {
            totalHeight += maxHeight;
        }

        // Each cell has the largest width and height. Smaller images sit in the top left of their
        // cell, and the rest stays black.
        final BufferedImage totalImage = new BufferedImage(totalWidth, totalHeight, BufferedImage.TYPE_INT_RGB);
        final Graphics2D graphics = totalImage.createGraphics();

        int iCounter = 0;        // Hilfsvariable fuer Paarberechnung

        for(int i = 0; i < pImages.size(); i++) {

            final BufferedImage currentImage = pImages.get(i);
            if(currentImage != null) {

                // iCounter counts only the non-null images, so null entries leave no gaps. Even
                // counts go to the left column and odd counts to the right.
                graphics.drawImage(currentImage, (iCounter % 2)*maxWidth, (iCounter / 2)*maxHeight, null);
                iCounter++;
            }
        }

        // The Graphics2D is not disposed.
        return totalImage;
    }
}
