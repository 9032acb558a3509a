/*
 * Wraps an int as an interpolable value. interpolateLinearly blends in double precision and rounds
 * back to int with Math.rint.
 */
package standard;

public class InterpolatedInteger implements IInterpolated<InterpolatedInteger>
{
    private int m_iValue;

    public InterpolatedInteger(int iValue)
    {
        m_iValue = iValue;
    }

    public int intValue()
    {
        return m_iValue;
    }

    public double doubleValue()
    {
        return m_iValue;
    }

    @Override
    public String toString()
    {
        return m_iValue+"";
    }

    @Override
    public InterpolatedInteger interpolateLinearly(InterpolatedInteger pValue, double dRatio)
    {
        if(pValue==null)
            return new InterpolatedInteger(m_iValue);

        // With 3 here, 6 there and ratio 0.5, the blend is 4.5, which rint rounds to even, giving
        // 4.
        double dTemp = dRatio*m_iValue + (1.0-dRatio)*pValue.doubleValue();
        InterpolatedInteger pResult = new InterpolatedInteger((int)Math.rint(dTemp));

        return pResult;
    }
}
