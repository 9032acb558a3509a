package util.color;

import java.awt.Color;
import java.util.Random;

/**
 * Diese Klasse implementiert eine Farbe, die mithilfe eines <tt>Random</tt>-Objektes
 * zufällige Farbwert-Variationen beim HSB-Farbschema <i>und</i>  beim RGB-Farbschema
 * um ihre Farbe erzeugen kann.
 * 
 */
public class RandomColor {
    
    /**
     * Die Mittelwert-Farbe von der aus zufällige Farbwerte im
     * Farbraum dieser Farbe ausgebildet werden.
     */
    private Color m_pColor;
    
    /**
     * Das Objekt der Klasse Random, das diese Klasse
     * benutzen darf, um Random-Farbwerte auf m_pColor
     * zu addieren.
     */
    private Random m_pRandom;
    
    /**
     * Gibt an, um wie viel <b>rgb</b>-Werte von der
     * Farbe <tt>m_pColor</tt> nach oben/unten abweichen
     * dürfen, wenn Farb-Nachfolger generiert werden.
     */
    private double m_dRandomMagnitude;
    
    /**
     * Der Hue-Wert im HSB-Farbschema, auf den sich
     * m_pColor bezieht.
     */
    private float m_fHue;
    
    /**
     * Der Sättigungswert im HSB-Farbschema, auf den sich
     * m_pColor bezieht.
     */
    private float m_fSaturation;
    
    /**
     * Der Brightness-Wert im HSB-Farbschema, auf den sich
     * m_pColor bezieht.
     */
    private float m_fBrightness;
    
    /**
     * Konstruktor der Klasse RandomColor.
     * 
     * m_pColor besitzt die Farbe Color.BLACK. <br>
     * Das Objekt der Klasse Random ist neu und nicht mit <tt>setSeed()</tt> aus der Klasse
     * Random modifiziert. <br>
     * Das Maß der zufälligen Abweichung besitzt den Wert 150.
     */
    public RandomColor() {
        
        // The constructors go through the setters so that the cached HSB values and the null
        // handling are always applied.
        this.setColor(Color.BLACK);
        this.setRandom(new Random());
        
        // With the default of 150, each RGB channel varies by at most ±75.
        this.setRandomMagnitude(150.0);
    }
    
    /**
     * Konstruktor der Klasse RandomColor
     * 
     * @param pColor
     */
    public RandomColor(final Color pColor) {
        
        this.setColor(pColor);
        this.setRandom(new Random());
        
        this.setRandomMagnitude(150.0);
    }
    
    /**
     * Konstruktor der Klasse RandomColor
     * 
     * @param pColor
     *      Die Mittelwertfarbe des Raumes, in der zufällige Farbabweichungen 
     *      generiert werden.
     * @param pRandom
     *      Das Objekt der Klasse <tt>Random</tt>, dessen Funktion 
     *      <tt>nextDouble</tt> die Abweichungen von der
     *      Farbe <tt>pColor</tt> liefert.
     *      <br>
     *      <b>Vorsicht</b>: Wenn <tt>pRandom</tt> mit <tt>setSeed</tt> aus der Klasse
     *      <tt>Random</tt> gesetzt wurde, so ist die Folge der erzeugten
     *      Farbabweichungen durch diesen Seed festgelegt.
     */
    public RandomColor(final Color pColor,
            final Random pRandom) {
        
        this.setColor(pColor);
        this.setRandom(pRandom);
        
        this.setRandomMagnitude(150.0);
    }
    
    /**
     * Konstruktor der Klasse RandomColor
     * 
     * @param pColor
     *      Die Mittelwertfarbe des Raumes, in der zufällige Farbabweichungen 
     *      generiert werden.
     * @param pRandom
     *      Das Objekt der Klasse <tt>Random</tt>, dessen Funktion 
     *      <tt>nextDouble</tt> die Abweichungen von der
     *      Farbe <tt>pColor</tt> liefert.
     *      <br>
     *      <b>Vorsicht</b>: Wenn <tt>pRandom</tt> mit <tt>setSeed</tt> aus der Klasse
     *      <tt>Random</tt> gesetzt wurde, so ist die Folge der erzeugten
     *      Farbabweichungen durch diesen Seed festgelegt.
     * @param dRandomMagnitude
     *      Das Maß für die Obergrenze an <b>rgb</b>-Wert-Abweichung, die im 
     *      Farbraum gelten darf. <br>
     *      Falls dieser Parameter < 0 ist, so wird sein Absolutwert genommen.
     */
    public RandomColor(final Color pColor,
            final Random pRandom,
            double dRandomMagnitude) {
        
        this.setColor(pColor);
        this.setRandom(pRandom);
        
        this.setRandomMagnitude(dRandomMagnitude);
    }
    
    /**
     * Setzt die Mittelwertfarbe, die dieses RandomColor besitzt, auf den Farbwert
     * <tt>pColor</tt>. Falls <tt>pColor</tt> <tt>null</tt> ist, wird Color.BLACK verwendet.
     * 
     * @param pColor
     */
    public void setColor(final Color pColor) {
        
        if(pColor == null) {
            this.m_pColor = Color.BLACK;
        }
        else {
            this.m_pColor = pColor;
        }
        
        // HSB is cached here once, so getNextColorHSB does not convert on every call. The colour
        // must therefore only be changed through setColor to keep the cache in step.
        float[] colorHSBA = Color.RGBtoHSB(this.m_pColor.getRed(), this.m_pColor.getGreen(), 
                this.m_pColor.getBlue(), null);
        
        this.m_fHue = colorHSBA[0];
        this.m_fSaturation = colorHSBA[1];
        this.m_fBrightness = colorHSBA[2];
    }
    
    /**
     * Setzt das Objekt der Klasse <tt>Random</tt>, dessen Funktion 
     * <tt>nextDouble</tt> die Abweichungen von der
     * Farbe <tt>m_pColor</tt> liefert, auf <tt>pRandom</tt>.
     * 
     * Wenn der Parameter <tt>null</tt> ist, so wird ein neues Objekt der Klasse
     * <tt>Random()</tt> erzeugt.
     * 
     * @param pRandom
     */
    public void setRandom(Random pRandom) {
        
        if(pRandom == null) {
            // With null, a fresh unseeded generator is used, so the sequence of colours cannot be
            // reproduced.
            pRandom = new Random();
        }
        
        this.m_pRandom = pRandom;
    }
    
    /**
     * Setzt das Maß für die Obergrenze an <b>rgb</b>-Wert-Abweichung
     * von der Mittelwertsfarbe auf <tt>dRandomMagnitude</tt>.
     * Pro Grundfarbwert liegt das Intervall, in dem die Abweichungswerte vorkommen,
     * jeweils von <tt>-dRandomMagnitude/2.0</tt> bis
     * <tt>+dRandomMagnitude/2.0</tt>
     * 
     * 
     * @param dRandomMagnitude
     */
    public void setRandomMagnitude(double dRandomMagnitude) {
        
        if(dRandomMagnitude < 0) {
            // Negative magnitudes are mirrored, so -80 behaves like 80.
            dRandomMagnitude *= -1.0;
        }
        
        this.m_dRandomMagnitude = dRandomMagnitude;
    }
    
    /**
     * Diese Methode gibt mithilfe des Objektes der Klasse <tt>Random</tt>, das in
     * <tt>m_pRandom</tt> gespeichert ist, im RGB-Farbschema eine Farbe aus, deren
     * ausgewählte Farbkanäle zufällig um bis zu <tt>m_dRandomMagnitude/2</tt>
     * von <tt>m_pColor</tt> abweichen und auf [0, 255] begrenzt sind.
     * Nicht ausgewählte Farbkanäle werden unverändert übernommen.
     * 
     * @param bUseRed
     * @param bUseGreen
     * @param bUseBlue
     * @return
     */
    public Color getNextColorRGB(final boolean    bUseRed, 
                                 final boolean    bUseGreen, 
                                 final boolean    bUseBlue) {
        
        
        final double[] pOffsetColorValues;
        
        pOffsetColorValues = new double[3];
        
        for(int i = 0; i < 3; i++) {
            // Three random values are drawn on every call, even for channels that are not
            // selected. A seeded sequence therefore advances by the same amount whatever flags are
            // passed.
            pOffsetColorValues[i] = (this.m_pRandom.nextDouble() - 0.5) * this.m_dRandomMagnitude;
        }
        
        // Einkalkulieren der Zufallswerte
        
        double dCurrentColorR = this.m_pColor.getRed();
        
        if(bUseRed) {
            // Example: red 100 plus an offset of -30.4 gives 69.6, which is later truncated to 69.
            dCurrentColorR += pOffsetColorValues[0];
            
            if(dCurrentColorR > 255) {
                dCurrentColorR = 255;
            }
            if(dCurrentColorR < 0) {
                dCurrentColorR = 0;
            }
        }
        
        
        double dCurrentColorG = this.m_pColor.getGreen();
        
        if(bUseGreen) {
            dCurrentColorG += pOffsetColorValues[1];
            
            if(dCurrentColorG > 255) {
                dCurrentColorG = 255;
            }
            if(dCurrentColorG < 0) {
                dCurrentColorG = 0;
            }
        }
        
        
        double dCurrentColorB = this.m_pColor.getBlue();
        
        if(bUseBlue) {
            dCurrentColorB += pOffsetColorValues[2];
            
            if(dCurrentColorB > 255) {
                dCurrentColorB = 255;
            }
            if(dCurrentColorB < 0) {
                dCurrentColorB = 0;
            }
        }
        
        // Truncation biases the result slightly downward. Alpha is not carried over, so the result
        // is always opaque.
        return new Color((int)dCurrentColorR, (int)dCurrentColorG, (int)dCurrentColorB);
    }
    
    /**
     * Diese Methode gibt mithilfe des Objektes der Klasse <tt>Random</tt>, das in
     * <tt>m_pRandom</tt> gespeichert ist, im HSB-Farbschema eine Farbe aus für eine
     * Konstellation (h, s, b) mit h,s,b aus [0, 1].
     * 
     * Die ausgewählten Faktoren <i>hue</i> (h), <i>saturation</i> (s)
     * und <i>brightness</i> (b) der Farbe <tt>m_pColor</tt> werden zufällig um bis zu
     * <tt>m_dRandomMagnitude/1000</tt> verändert. Der Hue-Wert wird dabei in [0, 1]
     * zurückgefaltet, Sättigung und Helligkeit werden auf [0, 1] begrenzt.
     * Nicht ausgewählte Faktoren bleiben unverändert.
     * 
     * @param bUseHue
     * @param bUseSaturation
     * @param bUseBrightness
     * @return
     */
    public Color getNextColorHSB(final boolean    bUseHue, 
                                 final boolean    bUseSaturation, 
                                 final boolean    bUseBrightness) {
        
        
        final double[] pOffsetHSBValues;
        
        pOffsetHSBValues = new double[3];
        
        for(int i = 0; i < 3; i++) {
            // Dividing by 500 with the default magnitude 150 gives offsets in ±0.15. That is
            // ±m_dRandomMagnitude/1000, matching the Javadoc.
            pOffsetHSBValues[i] = ((this.m_pRandom.nextDouble() - 0.5) * this.m_dRandomMagnitude)/500.0;
            
            // Nicht ausgewählte Faktoren erhalten keine Abweichung
            if(i == 0 && !bUseHue) {
                pOffsetHSBValues[i] = 0.0;
            }
            else if(i == 1 && !bUseSaturation) {
                pOffsetHSBValues[i] = 0.0;
            }
            else if(i == 2 && !bUseBrightness) {
                pOffsetHSBValues[i] = 0.0;
            }
        }
        
        
        // Einkalkulieren der Zufallswerte
        
        float fHue = this.m_fHue;
        
        fHue += pOffsetHSBValues[0];
        
        // Hue is circular, so wrapping preserves a continuous colour wheel. For example, 0.95 +
        // 0.1 gives 0.05. With very large magnitudes the loops just run several times.
        while(fHue > 1.0f) {
            fHue -= 1.0f;
        }
        while(fHue < 0.0f) {
            fHue += 1.0f;
        }
        
        
        float fSaturation = this.m_fSaturation;
        
        fSaturation += pOffsetHSBValues[1];
            
        // Saturation and brightness are not circular, so they are clamped instead of wrapped.
        if(fSaturation > 1.0f) {
            fSaturation = 1.0f;
        }
        if(fSaturation < 0.0f) {
            fSaturation = 0;
        }
        
        
        float fBrightness = this.m_fBrightness;
        
        fBrightness += pOffsetHSBValues[2];
        
        if(fBrightness > 1.0f) {
            fBrightness = 1.0f;
        }
        if(fBrightness < 0.0f) {
            fBrightness = 0;
        }
        
        return Color.getHSBColor(fHue, fSaturation, fBrightness);
    }
}
