package standard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class wraps a parameter of the type string. The difference to the standard usage of String is the fact
 * that in this case a GUI object of the type combo box could be generated.
 */
public class OptionParameter implements ActionListener {
    /**
     * The constructor sets none of these fields, so they stay null and setLabelValue returns at
     * once.
     */
    private Hashtable<String,String>	m_pAvailableOptions;
    private String[]		            m_pOptionValues;
    private double[]		            m_pTimestamps;

    /**
     * Standard constructor.
     *
     * @param pAvailableOptions The set of possible values. The keys of the hash table are internal identifiers,
     * the values are the labels.
     */
    public OptionParameter(Hashtable<String,String> pAvailableOptions)
    {
    }

    /**
     * Sets the value of the parameter based on the value label.
     * @param pValue The value label.
     */
    public void setLabelValue(String pValue)
    {
        if(m_pAvailableOptions==null)
            return;

        // Labels are matched after trimming on both sides; a null label would throw here.
        String pTemp=pValue.trim();
        Enumeration<String> pKeys = m_pAvailableOptions.keys();
        String      pCurrent;
        String      pInternalKey = null;

        // Hashtable enumeration order is unspecified, so when two keys share a label either one
        // may be chosen.
        while(pKeys.hasMoreElements())
        {
            pCurrent=pKeys.nextElement();

            if(m_pAvailableOptions.get(pCurrent).trim().equals(pTemp))
            {
                pInternalKey=pCurrent;
                break;
            }
        }

        if(pInternalKey==null)
            return;

        // Only the first option slot is written, and an unknown label leaves the current value
        // unchanged.
        m_pOptionValues[0] = pInternalKey;
    }

    @Override
    public void actionPerformed(ActionEvent pEvent)
    {
    }

    private void validateTheVariables()
    {

    }
}
