package util.color;

import java.awt.Color;

/**
 * Ein Farbkontrollpunkt in einen ColorGradient.
 * 
 * Enthält die Position und den Farbwert des Kontrollpunktes
 * im ColorGradient.
 * 
 */
public class ColorPoint1D implements Comparable<ColorPoint1D> {

    /**
     * Die Farbe dieses Kontrollpunktes.
     */
    private Color m_pColor;

    /**
     * Die Position dieses Kontrollpunktes im ColorGradient.
     */
    private double m_dPosition;

    /**
     * Konstruktor der Klasse ColorPoint1D
     * 
     * @param pColor
     *      Die Farbe, die der Kontrollpunkt repräsentiert.
     *      Falls <tt>null</tt>, so besitzt der Kontrollpunkt die Farbe
     *      Color.BLACK.
     * @param dPosition
     *      Die Position des Kontrollpunktes im ColorGradient.
     */
    public ColorPoint1D(Color pColor,
            double dPosition) {

        // A null colour becomes black, so getColor never returns null and ColorGradient can call
        // equals on the result.
        if(pColor == null) {
            pColor = Color.BLACK;
        }

        this.m_pColor = pColor;
        // The position is stored without clamping; ColorGradient clamps positions to [0, 1] before
        // storing them.
        this.m_dPosition = dPosition;
    }

    /**
     * Legt die Farbe dieses Kontrollpunktes auf <tt>pColor</tt> fest.
     * Falls die Farbe <tt>null</tt> ist, so wird die Farbe des Kontrollpunktes
     * auf Color.BLACK festgelegt.
     * 
     * @param pColor
     */
    public void setColor(Color pColor) {

        if(pColor == null) {
            pColor = Color.BLACK;
        }

        this.m_pColor = pColor;
    }

    /**
     * Legt die Position dieses Kontrollpunktes im ColorGradient auf <tt>dPosition</tt>
     * fest.
     * 
     * @param dPosition
     */
    public void setPosition(double dPosition) {

        // Changing the position does not re-sort any list that holds this point; the owner has to
        // sort again.
        this.m_dPosition = dPosition;
    }

    /**
     * Liefert die Farbe, die dieser Kontrollpunkt repräsentiert.
     * 
     * @return
     */
    public Color getColor() {
        return this.m_pColor;
    }

    /**
     * Liefert die Position dieses Kontrollpunktes im ColorGradient.
     * 
     * @return
     */
    public double getPosition() {
        return this.m_dPosition;
    }

    /**
     * Methode <tt>compareTo()</tt> der Klasse ColorPoint1D.
     * 
     * Vergleicht die Positionen der Kontrollpunkte, so dass eine Sortierung
     * nach aufsteigender Position erfolgt.
     * 
     * @param obj
     *      Das Objekt dieser Klasse, das mit <tt>this</tt> verglichen werden soll.
     * @return
     *      -1 :    <tt>this.m_dPosition < obj.m_dPosition</tt><br>
     *      0  :    <tt>this.m_dPosition == obj.m_dPosition</tt><br>
     *      1  :    <tt>this.m_dPosition > obj.m_dPosition</tt>
     */
    @Override
    public int compareTo(ColorPoint1D obj) {

        // The comparison is by position only, so points with equal positions compare as 0 even if
        // their colours differ. The ordering is therefore not consistent with equals.
        final double dOtherPosition = obj.getPosition();

        // With NaN positions neither test is true and 0 is returned, which breaks the ordering
        // that sorting relies on.
        if(dOtherPosition < this.m_dPosition) {
            return 1;
        }

        else if(dOtherPosition > this.m_dPosition) {
            return -1;
        }

        return 0;
    }
}
