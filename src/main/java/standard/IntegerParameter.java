package standard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * This class wraps a parameter of type integer. It makes sure that a value can only be within the given
 * minimum/maximum range. Moreover, a timestamp can be assigned to each value. This way, it is possible to define
 * different values within a video. If so, interpolation can be used to obtain any required value in-between.
 */
public class IntegerParameter implements IParameter, ActionListener {
    /**
     * The bounds are kept ordered by validateTheVariables, so every stored value lies in this
     * range once they are set.
     */
    private int													m_iMinValue;
    private int													m_iMaxValue;
    /**
     * Values are stored as keyframes with timestamps clamped to the range 0.0 to 1.0 by the
     * container.
     */
    private InterpolationContainer<InterpolatedInteger>	m_pInterpolationContainer;

    /**
     * Standard constructor. Make sure that a value can only be within the given minimum/maximum range.
     * @param iValue The value.
     * @param iMinValue The minimum value for the corresponding parameter.
     * @param iMaxValue The maximum value for the corresponding parameter.
     */
    public IntegerParameter(int iValue, int iMinValue, int iMaxValue)
    {
        m_pInterpolationContainer = new InterpolationContainer<InterpolatedInteger>();
        m_iMinValue               = iMinValue;
        m_iMaxValue               = iMaxValue;
        // Puts swapped bounds in order, as the setters do.
        validateTheVariables();

        // Passes through setValue so an initial value outside the range is clamped before it is
        // stored.
        setValue(iValue);
    }

    @Override
    public boolean setValue(String pValue)
    {
        if(pValue==null)
            return false;

        try
        {
            // Non-numeric or out-of-int-range text is rejected with false; numeric text is
            // clamped, not rejected.
            int iTemp = Integer.parseInt(pValue);
            setValue(iTemp);
        }
        catch(Exception pE)
        {
            return false;
        }

        return true;
    }

    /**
     * Sets the value without a timestamp. Ensures that the assigned value stays within the given minimum/maximum range.
     * If iValue is smaller than getMinimum(), iValue is set to this value. If iValue is larger than getMaximum(),
     * iValue is set to this value. A timestamp of 0.0 will be assigned.
     *
     * @param iValue The value.
     */
    public void setValue(int iValue)
    {
        if(iValue<m_iMinValue)
            iValue=m_iMinValue;

        if(iValue>m_iMaxValue)
            iValue=m_iMaxValue;

        // Writes at timestamp 0.0, replacing only that keyframe; values stored at other timestamps
        // stay.
        m_pInterpolationContainer.setValue(new InterpolatedInteger(iValue),0.0);
    }

    /**
     * Sets the value utilizing a timestamp. Ensures that the assigned value stays within the given minimum/maximum
     * range. If iValue is smaller than getMinimum(), iValue is set to this value. If iValue is larger than
     * getMaximum(), iValue is set to this value. A timestamp of dTimestamp will be assigned.
     *
     * @param iValue The value.
     * @param dTimestamp The timestamp.
     */
    public void setValue(int iValue, double dTimestamp)
    {
        if(iValue<m_iMinValue)
            iValue=m_iMinValue;

        if(iValue>m_iMaxValue)
            iValue=m_iMaxValue;

        m_pInterpolationContainer.setValue(new InterpolatedInteger(iValue),dTimestamp);
    }

    /**
     * Sets the minimum value for the possible values of the internal parameter. If the minimum value is larger than
     * the maximum value, both values are exchanged. If the current value is smaller than the new minimum value, the
     * current value is adapted. This happens for all available timestamps.
     *
     * @param iValue The minimum value for the corresponding parameter.
     */
    public void setMinimum(int iValue)
    {
        m_iMinValue = iValue;
        validateTheVariables();
    }

    /**
     * Sets the maximum value for the possible values of the internal parameter. If the minimum value is larger than
     * the maximum value, both values are exchanged. If the current value is larger than the new maximum value, the
     * current value is adapted. This happens for all available timestamps.
     *
     * @param iValue The maximum value for the corresponding parameter.
     */
    public void setMaximum(int iValue)
    {
        m_iMaxValue = iValue;
        validateTheVariables();
    }

    /**
     * Returns the value without a given timestamp. A timestamp of 0.0 is used.
     * @return The value.
     */
    public int getValue()
    {
        // The container returns null when it holds no values, which would make this call throw;
        // the constructor always stores one.
        return m_pInterpolationContainer.getValue(0.0).intValue();
    }

    /**
     * Returns the value at a given timestamp. If no value was stored for this timestamp, the value will be computed
     * by using linear interpolation.
     * @param dTimestamp The timestamp.
     * @return The value.
     */
    public int getValue(double dTimestamp)
    {
        // Interpolated integers are rounded with rint, so halfway values round to the even
        // neighbour.
        return m_pInterpolationContainer.getValue(dTimestamp).intValue();
    }

    /**
     * Returns the list of timestamps for this parameter.
     * @return The list of timestamps for this parameter.
     */
    public Vector<Double> getTimestamps()
    {
        return m_pInterpolationContainer.getTimestamps();
    }

    /**
     * Returns the minimum value for the corresponding parameter.
     * @return The minimum value for the corresponding parameter.
     */
    public int getMinimum()
    {
        return m_iMinValue;
    }

    /**
     * Returns the maximum value for the corresponding parameter.
     * @return The maximum value for the corresponding parameter.
     */
    public int getMaximum()
    {
        return m_iMaxValue;
    }

    @Override
    public void actionPerformed(ActionEvent pEvent)
    {
    }

    /**
     * Swaps inverted bounds, then clamps every stored keyframe into the new range.
     */
    private void validateTheVariables()
    {
        if(m_iMinValue>m_iMaxValue)
        {
            int iTempValue=m_iMinValue;
            m_iMinValue=m_iMaxValue;
            m_iMaxValue=iTempValue;
        }

        // The container's own list is returned here, but setValue only replaces values at existing
        // timestamps, so the size stays fixed during the loop.
        Vector<Double> pTimestamps = m_pInterpolationContainer.getTimestamps();
        int            iSize       = pTimestamps.size();

        for(int iCounter=0;iCounter<iSize;iCounter++)
        {
            double  dCurrent  = pTimestamps.get(iCounter);
            int     iValue    = m_pInterpolationContainer.getValue(dCurrent).intValue();
            boolean bModified = false;

            if(iValue<m_iMinValue)
            {
                iValue=m_iMinValue;
                bModified=true;
            }

            if(iValue>m_iMaxValue)
            {
                iValue=m_iMaxValue;
                bModified=true;
            }

            if(bModified)
                m_pInterpolationContainer.setValue(new InterpolatedInteger(iValue),dCurrent);
        }
    }
}
