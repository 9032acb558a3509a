/*
 * Wraps a double as an interpolable value. interpolateLinearly returns ratio times this value plus
 * one minus ratio times the other, and intValue rounds half to even via Math.rint, so 2.5 gives 2
 * and 3.5 gives 4.
 */
package standard;

public class InterpolatedDouble implements IInterpolated<InterpolatedDouble>
{
    private double m_dValue;

    public InterpolatedDouble(double dValue)
    {
        m_dValue = dValue;
    }

    public int intValue()
    {
        return (int)Math.rint(m_dValue);
    }

    public double doubleValue()
    {
        return m_dValue;
    }

    @Override
    public String toString()
    {
        return m_dValue+"";
    }

    @Override
    public InterpolatedDouble interpolateLinearly(InterpolatedDouble pValue, double dRatio)
    {
        // A null partner returns a copy of this value.
        if(pValue==null)
            return new InterpolatedDouble(m_dValue);

        double dTemp = dRatio*m_dValue + (1.0-dRatio)*pValue.doubleValue();
        InterpolatedDouble pResult = new InterpolatedDouble(dTemp);

        return pResult;
    }
}
