package util.image;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Diese Klasse implementiert einen Bilderzeuger, der mit
 * <tt>java.awt.GradientPaint</tt> einen Farbverlauf erzeugt und
 * dessen Farbgebung und Dimension (horizontal und vertikal) 
 * der Nutzerinteraktion unterliegt.
 *
 */
public class ExampleImageGenerator {

    /**
     * Die horizontale Bildausdehnung des erzeugten Bildes im
     * 2D-Koordinatensystem.
     */
    private int m_iWidth;
    
    /**
     * Die vertikale Bildausdehnung des erzeugten Bildes im
     * 2D-Koordinatensystem.
     */
    private int m_iHeight;
    
    /**
     * Die Farbe für den Startpunkt des Farbverlaufs
     * (links oben).
     */
    private Color m_pLeftUpperColor;
    
    /**
     * Die Farbe für den Endpunkt des Farbverlaufs
     * (rechts unten).
     */
    private Color m_pRightLowerColor;
    
    
    public ExampleImageGenerator() {

        // Default size is 400 x 400, with white at the top left and green at the bottom right.
        this.m_iWidth = 400;
        this.m_iHeight = 400;
        
        this.m_pLeftUpperColor = Color.WHITE;
        this.m_pRightLowerColor = Color.GREEN;
    }
    
    
    /**
     * Setzt die horizontale Bildausdehnung des erzeugten Bildes im
     * 2D-Koordinatensystem auf <tt>width</tt>.
     * 
     * Falls <tt>width</tt> kleiner als 1 ist, wird die Breite des
     * zurueckgegebenen Bildes auf den Wert 1 gesetzt.
     * 
     * @param width
     */
    public void setWidth(int width) {
        
        // BufferedImage rejects sizes below 1, so the width is clamped to at least 1.
        if(width < 1) {
            width = 1;
        }
        
        this.m_iWidth = width;
    }
    
    /**
     * Setzt die vertikale Bildausdehnung des erzeugten Bildes im
     * 2D-Koordinatensystem auf <tt>height</tt>.
     * 
     * Falls <tt>height</tt> kleiner als 1 ist, wird die Hoehe des
     * zurueckgegebenen Bildes auf den Wert 1 gesetzt.
     * 
     * @param height
     */
    public void setHeight(int height) {
        
        if(height < 1) {
            height = 1;
        }
        
        this.m_iHeight = height;
    }
    
    /**
     * Setzt die Farbe im Koordinatenursprung (links oben)
     * auf <tt>pColor</tt>. Bei <tt>null</tt> bleibt die bisherige Farbe.
     * 
     * @param pColor
     */
    public void setLeftUpperColor(final Color pColor) {
        
        // A null colour is ignored, so both colours stay non-null, as GradientPaint needs.
        if(pColor == null) {
            return;
        }
        
        this.m_pLeftUpperColor = pColor;
    }
    
    /**
     * Setzt die Farbe im Punkt mit
     * der horizontalen Bildausdehnung  <tt>m_iWidth</tt> und 
     * der vertikalen Bildausdehnung <tt>m_iHeight</tt> im 
     * Koordinatensystem auf <tt>pColor</tt>.
     * Bei <tt>null</tt> bleibt die bisherige Farbe.
     * 
     * @param pColor
     */
    public void setRightLowerColor(final Color pColor) {
        
        if(pColor == null) {
            return;
        }
        
        this.m_pRightLowerColor = pColor;
    }
    
    /**
     * Liefert ein zweidimensionales <tt>BufferedImage</tt> mit einem
     * Farbverlauf von links oben nach rechts unten.
     * 
     * @return
     */
    public BufferedImage getImage() {
        
        // TYPE_INT_RGB has no alpha channel, so the alpha of the chosen colours is dropped.
        final BufferedImage im = new BufferedImage(this.m_iWidth, this.m_iHeight, BufferedImage.TYPE_INT_RGB);
        
        final Graphics2D g2		=	im.createGraphics();
        
        // Farbverlauf von links oben nach rechts unten
        
        final GradientPaint farbverlauf		=	new GradientPaint(
                0, 
                0, 
                this.m_pLeftUpperColor, 
                this.m_iWidth, 
                this.m_iHeight, 
                this.m_pRightLowerColor);
        
        g2.setPaint( farbverlauf );
        // The Graphics2D is not disposed after drawing.
        g2.fillRect( 0, 0, this.m_iWidth, this.m_iHeight );
        
        return im;
    }
}
