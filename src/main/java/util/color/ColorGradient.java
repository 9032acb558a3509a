package util.color;

import java.awt.Color;
import java.util.Collections;
import java.util.Vector;

/**
 * Diese Klasse implementiert einen farbigen Farbverlauf zwischen 2 Farben
 * über beliebig viele Farbkontrollpunkte.
 * 
 */
public class ColorGradient {

    /**
     * Der Vector, indem die Farbkontrollpunkte dieses ColorGradients gespeichert werden.
     */
    private Vector<ColorPoint1D> m_pColorPoints;

    /**
     * Konstruktor der Klasse ColorGradient
     */
    public ColorGradient () {
        // A new gradient always starts with two points, black at 0 and white at 1, so lookups in
        // getRGBAtPosition always find a first and a last point.
        m_pColorPoints = new Vector<ColorPoint1D>();
        this.m_pColorPoints.add(new ColorPoint1D(Color.BLACK, 0.0));
        this.m_pColorPoints.add(new ColorPoint1D(Color.WHITE, 1.0));
    }

    /**
     * Setzt die Position des i.ten Farbpunktes auf den Wert <tt>pos</tt>,
     * begrenzt auf [0, 1], und sortiert die Farbpunkte neu.
     * 
     * @param i
     * @param pos
     */
    public void setPositionOfColorPoint(final int i, double pos) {

        // Out-of-range indices are ignored silently instead of throwing.
        if(i < 0) {
            return;
        }
        if(i >= this.m_pColorPoints.size()) {
            return;
        }

        // Positions are clamped to [0, 1], so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        if(pos < 0) {
            pos = 0.0;
        }
        if(pos > 1) {
            pos = 1.0;
        }

        this.m_pColorPoints.get(i).setPosition(pos);

        // Moving a point can change its rank, so the list is re-sorted; an index i may refer to a
        // different point after this call.
        Collections.sort(this.m_pColorPoints);
    }

    /**
     * Setzt die Farbe des i.ten Farbpunktes auf <tt>pColor</tt>.
     * 
     * @param i
     * @param pColor
     */
    public void setColorOfColorPoint(final int i, final Color pColor) {

        if(i < 0) {
            return;
        }
        if(i >= this.m_pColorPoints.size()) {
            return;
        }
        if(pColor == null) {
            return;
        }

        this.m_pColorPoints.get(i).setColor(pColor);
    }

    /**
     * Entfernt den i.ten Farbkontrollpunkt aus diesem ColorGradients, falls ein solcher
     * existiert und danach noch mindestens 2 Farbkontrollpunkte übrig bleiben.
     * 
     * @param i
     */
    public void removeColorPoint(final int i) {

        if(i < 0) {
            return;
        }
        if(i >= this.m_pColorPoints.size()) {
            return;
        }

        // At least two points must remain, because the interpolation needs a left and a right
        // neighbour and the lookups read the first and last entry.
        if(this.m_pColorPoints.size() == 2) {
            return;
        }

        this.m_pColorPoints.remove(i);
    }

    /**
     * Fügt diesem ColorGradient einen neuen Farbpunkt bei Position <tt>pos</tt>
     * hinzu.
     * 
     * @param pColor
     * @param pos
     */
    public void addColorPoint(final Color pColor, double pos) {

        if(pos < 0) {
            pos = 0.0;
        }
        if(pos > 1) {
            pos = 1.0;
        }

        if(pColor == null) {
            return;
        }

        final ColorPoint1D pNewPoint = new ColorPoint1D(pColor, pos);

        // Adding at an existing position keeps both points; since Collections.sort is stable, the
        // new point ends up after the older one at the same position.
        this.m_pColorPoints.add(pNewPoint);

        // Re-sorting keeps the list ascending by position, which the interval search in
        // getRGBAtPosition relies on.
        Collections.sort(this.m_pColorPoints);
    }

    /**
     * Sucht nach dem ersten Auftreten (von links) des Farbkontrollpunktes,
     * der die Farbe <tt>pColor</tt> besitzt.
     * Returned dessen Index in <tt>m_pColorPoints</tt>.
     * 
     * @param pColor
     * @return
     */
    public int getIdOfColorPointWithColor(final Color pColor) {

        if(pColor == null) {
            return -1;
        }

        final int iSize = this.m_pColorPoints.size();
        for(int i = 0; i < iSize; i++) {

            // The search runs in sorted position order, so the returned index is that of the
            // leftmost point with an equal colour, or -1 if none matches.
            if(this.m_pColorPoints.get(i).getColor().equals(pColor)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Liefert die Anzahl der Farbpunkte in diesem ColorGradient
     * 
     * @return
     */
    public int getColorPointNum() {
        return this.m_pColorPoints.size();
    }

    /**
     * Liefert die Position des i.ten Farbpunktes dieses ColorGradients
     * 
     * @param i
     * @return
     */
    public double getPositionOfColorPoint(final int i) {

        // Indices below the range yield 0.0 and indices above it yield 1.0, the ends of the
        // position range, rather than an error.
        if(i < 0) {
            return 0.0;
        }
        if(i >= this.m_pColorPoints.size()) {
            return 1.0;
        }

        return this.m_pColorPoints.get(i).getPosition();
    }

    /**
     * Liefert die Farbe des i.ten Farbpunktes dieses ColorGradients
     * 
     * @param i
     * @return
     */
    public Color getColorOfColorPoint(final int i) {

        // Out-of-range indices yield null, so callers must check before using the colour.
        if(i < 0) {
            return null;
        }
        if(i >= this.m_pColorPoints.size()) {
            return null;
        }

        return this.m_pColorPoints.get(i).getColor();
    }

    /**
     * Liefert die Farbe des ColorGradient an der Position <tt>pos</tt>.
     * 
     * Wenn die Position für den ColorGradient zu klein oder zu groß ist, wird die erste, bzw. letzte Farbe des ColorGradient geliefert.
     * 
     * Sonst wird das Intervall zwischen 2 Farbkontrollpunkten gesucht, in dem <tt>pos</tt> liegt,
     * und linear interpoliert: <br>
     * color_l ------- color_pos ------- color_r <br>
     * colorPos_l ---- pos ---- colorPos_r <br>
     * 
     * lerp = 0 ==> color_pos = color_l <br>
     * lerp = 1 ==> color_pos = color_r <br>
     * <br> 
     * 
     *  color_l * (1 - lerp) + lerp * color_r = color_pos 
     * 
     * lerp = (pos - colorPos_l) / (colorPos_r - colorPos_l)  
     * 
     * @param pos
     * @return
     */
    public Color getColorAtPosition(final double pos) {
        // The alpha of the point colours is ignored; getRGBAtPosition always returns an opaque
        // value.
        return new Color(getRGBAtPosition(pos));
    }

    /**
     * Interpolierter Farbwert bei einer Position im ColorGradient 
     * 
     * @param pos
     * @return
     */
    public int getRGBAtPosition(final double pos) {

        // Vor dem ersten Farbkontrollpunkt: dessen Farbe
        if(pos <= this.m_pColorPoints.get(0).getPosition()) {
            // This also covers positions below 0 and the case where several points share the first
            // position.
            return this.m_pColorPoints.get(0).getColor().getRGB();
        }

        final int iSize = this.m_pColorPoints.size();

        // Nach dem letzten Farbkontrollpunkt: dessen Farbe
        if(pos >= this.m_pColorPoints.get(iSize-1).getPosition()) {
            // Checking the last point first means pos equal to the last position never reaches the
            // search loop, where the strict "> pos" test would miss it.
            return this.m_pColorPoints.get(iSize-1).getColor().getRGB();
        }

        // Suche nach 2 Stuetzwerten fuer den Interpolationswert pos
        ColorPoint1D pCurrentLeft = null;
        ColorPoint1D pCurrentRight = null;

        // Because pos lies strictly between the first and last position here, some adjacent pair
        // with left <= pos < right exists in the sorted list.
        for(int i = 0; i < iSize-1; i++) {

            if(this.m_pColorPoints.get(i).getPosition() <= pos
                    && this.m_pColorPoints.get(i+1).getPosition() > pos) {
                pCurrentLeft = this.m_pColorPoints.get(i);
                pCurrentRight = this.m_pColorPoints.get(i+1);
                break;
            }
        }

        // Not expected after the bounds checks above; in that case the method returns 0, which is
        // transparent black.
        if(pCurrentLeft == null) {
            return 0;
        }
        if(pCurrentRight == null) {
            return 0;
        }

        // Berechnung der Interpolationsposition

        final double leftcp = pCurrentLeft.getPosition();
        final double rightcp = pCurrentRight.getPosition();
        // The divisor cannot be zero, because the chosen right point lies strictly above pos and
        // the left point at or below it. Example: points at 0.2 and 0.6 with pos 0.3 give lerp
        // 0.25.
        final double lerp = (pos - leftcp) / (rightcp - leftcp);

        // Bestimmen der interpolierten Farbe
        final Color colorLeft = pCurrentLeft.getColor();
        final Color colorRight = pCurrentRight.getColor();

        // For example, red 0 on the left, 200 on the right and lerp 0.25 give 50.
        double interpolatedR = colorLeft.getRed() * (1.0-lerp) + lerp * colorRight.getRed();
        double interpolatedG = colorLeft.getGreen() * (1.0-lerp) + lerp * colorRight.getGreen();
        double interpolatedB = colorLeft.getBlue() * (1.0-lerp) + lerp * colorRight.getBlue();

        // Begrenzung auf [0, 255]
        // A convex combination of 0..255 values stays in range; the clamp only guards against
        // rounding.
        if(interpolatedR > 255) interpolatedR = 255;
        if(interpolatedR < 0) interpolatedR = 0;

        if(interpolatedG > 255) interpolatedG = 255;
        if(interpolatedG < 0) interpolatedG = 0;

        if(interpolatedB > 255) interpolatedB = 255;
        if(interpolatedB < 0) interpolatedB = 0;

        // The cast truncates, so 127.9 becomes 127; alpha is forced to fully opaque.
        return 0xFF000000 | ((int)interpolatedR << 16) | ((int)interpolatedG << 8) | (int)interpolatedB;
    }


    /**
     * Gibt ein LookUpTable der Größe <tt>size</tt> aus, dessen Einträge
     * die Farben des ColorGradients an gleichmäßig verteilten Positionen von 0 bis 1 sind.
     * 
     * Wenn <tt>size</tt> kleiner als 2 ist, so besitzt das LookUpTable die Größe 2.
     * 
     * @param size
     * @return
     */
    public int[] getRGBLookupTable(int size) {

        // At least two entries are needed so that the step 1/(size-1) is defined and both ends, 0
        // and 1, are sampled.
        if(size < 2) {
            size = 2;
        }

        final int[] pRGBCodes = new int[size];

        // For size 5 the step is 0.25, so the samples lie at 0, 0.25, 0.5, 0.75 and 1.
        final double d = 1.0 / (double)(size-1);
        double partition = 0.0;

        for(int i = 0; i < pRGBCodes.length; i++) {

            final int rgb = getRGBAtPosition(partition);

            pRGBCodes[i] = rgb;

            // The position is built up by repeated addition, so floating-point error can leave the
            // last sample slightly below or above 1.0. That is harmless, because getRGBAtPosition
            // clamps both ends.
            partition += d;
        }

        return pRGBCodes;
    }
}
