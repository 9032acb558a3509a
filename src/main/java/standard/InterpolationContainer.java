package standard;

import java.util.Vector;

public class InterpolationContainer<E extends IInterpolated<E>>
{
    /**
     * Both lists are kept parallel and sorted by ascending timestamp; index i of one matches index
     * i of the other.
     */
    private volatile Vector<E>      m_pValues;
    private volatile Vector<Double> m_pTimestamps;

    public InterpolationContainer()
    {
        m_pValues      = new Vector<E>(5);
        m_pTimestamps  = new Vector<Double>(5);
    }

    /**
     * Adds a value having the given timestamp. A new scale point is added. If a scale point already exists for this
     * timestamp, it is replaced.
     *
     * @param pValue The new value.
     * @param dTimestamp The timestamp.
     */
    public void setValue(E pValue, double dTimestamp)
    {
        // Timestamps are clamped to 0.0 to 1.0, so out-of-range keys merge with the end points.
        if(dTimestamp<0.0)
            dTimestamp=0.0;

        if(dTimestamp>1.0)
            dTimestamp=1.0;

        int iSize = m_pValues.size();

        if(iSize==0)
        {
            m_pValues.add(pValue);
            m_pTimestamps.add(new Double(dTimestamp));

            return;
        }

        for(int iCounter=0;iCounter<iSize;iCounter++)
        {
            // Exact double comparison is used; a timestamp that differs only by rounding becomes a
            // separate keyframe.
            if(dTimestamp==m_pTimestamps.get(iCounter).doubleValue())
            {
                m_pValues.remove(iCounter);
                m_pValues.add(iCounter,pValue);

                return;
            }
        }

        int iIndex=-1;

        // The duplicate check above ensures that one of these three cases always finds a strict
        // position, keeping the lists sorted.
        if(dTimestamp<m_pTimestamps.get(0).doubleValue())
            iIndex=0;
        else if(dTimestamp>m_pTimestamps.get(iSize-1).doubleValue())
            iIndex=iSize;
        else
        {
            for(int iCounter=1;iCounter<iSize;iCounter++)
            {
                if((dTimestamp>m_pTimestamps.get(iCounter-1).doubleValue())&&
                   (dTimestamp<m_pTimestamps.get(iCounter).doubleValue()))
                {
                    iIndex=iCounter;
                    break;
                }
            }
        }

        m_pValues.add(iIndex,pValue);
        m_pTimestamps.add(iIndex,new Double(dTimestamp));
    }

    /**
     * Removes the value having the given timestamp. A scale point is removed. If this timestamp does not exist, nothing
     * happens.
     *
     * @param dTimestamp The timestamp.
     *
     * @return Returns the value associated with the given timestamp. If this timestamp does not exist, null is returned.
     */
    public E removeValue(double dTimestamp)
    {
        if(dTimestamp<0.0)
            dTimestamp=0.0;

        if(dTimestamp>1.0)
            dTimestamp=1.0;

        int iSize = m_pValues.size();

        for(int iCounter=0;iCounter<iSize;iCounter++)
        {
            if(dTimestamp==m_pTimestamps.get(iCounter).doubleValue())
            {
                m_pTimestamps.remove(iCounter);

                return m_pValues.remove(iCounter);
            }
        }

        return null;
    }

    /**
     * Removes all values.
     */
    public void removeAllValues()
    {
        m_pValues.removeAllElements();
        m_pTimestamps.removeAllElements();
    }

    /**
     * Gets the value for the given timestamp. If a value exactly for this timestamp exists, it is returned. Otherwise,
     * the value is computed on-the-fly by linear interpolation between the two neighbouring timestamps. If the
     * timestamp lies outside the range of the stored timestamps, null is returned.
     *
     * @param dTimestamp The timestamp.
     *
     * @return Returns the associated value.
     */
    public E getValue(double dTimestamp)
    {
        if(dTimestamp<0.0)
            dTimestamp=0.0;

        if(dTimestamp>1.0)
            dTimestamp=1.0;

        int iSize = m_pValues.size();

        if(iSize==0)
            return null;

        // A single keyframe holds for every timestamp, so constant parameters need no
        // interpolation.
        if(iSize==1)
            return m_pValues.get(0);

        for(int iCounter=0;iCounter<iSize;iCounter++)
        {
            if(m_pTimestamps.get(iCounter).doubleValue()==dTimestamp)
                return m_pValues.get(iCounter);
        }

        // Here, general interpolation is computed.
        double        dT1;
        double        dT2;
        E             pV1       = null;
        E             pV2       = null;
        double        dRatio    = 0.0;

        // The clamped timestamp lies strictly between two keys here; if it falls before the first
        // or after the last key, null is returned.
        for(int iCounter=0;iCounter<(iSize-1);iCounter++)
        {
            dT1 = m_pTimestamps.get(iCounter).doubleValue();
            dT2 = m_pTimestamps.get(iCounter+1).doubleValue();

            if((dT1<dTimestamp)&&(dT2>dTimestamp))
            {
                pV1    = m_pValues.get(iCounter);
                pV2    = m_pValues.get(iCounter+1);
                // The weight for the earlier value; halfway between keys 0.2 and 0.6 at 0.4 gives
                // 0.5, and nearer dT1 the earlier value dominates.
                dRatio = (dT2 - dTimestamp) / (dT2 - dT1);

                return pV1.interpolateLinearly(pV2,dRatio);
            }
        }

        return null;
    }

    public Vector<Double> getTimestamps()
    {
        // The internal list itself is returned, so changes made by callers change the container's
        // order.
        return m_pTimestamps;
    }
}
