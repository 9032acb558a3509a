/*
 * Holds the settings of a linear transition: a start point, an end point, and a position at which
 * transparency is fifty percent. Each has a plain getter and setter with no checks.
 */
package standard;

/**
 * This class wraps a set of properties needed for the application of a linear transition.
 */
public class LinearTransitionProperties
{
    private int    m_iStartX;
    private int    m_iStartY;
    private int    m_iEndX;
    private int    m_iEndY;
    /**
     * Stored exactly as given, with no range check.
     */
    private double m_dFiftyPercentTransparencyPos;

    public LinearTransitionProperties(
            int iStartX,
            int iStartY,
            int iEndX,
            int iEndY,
            double dFiftyPercentTransparencyPos)
    {
        // The constructor routes every argument through its setter, so any logic added to a setter
        // also applies at construction.
        setStartX(iStartX);
        setStartY(iStartY);
        setEndX(iEndX);
        setEndY(iEndY);
        setFiftyPercentTranparencyPos(dFiftyPercentTransparencyPos);
    }

    public void setStartX(int iStartX)
    {
        m_iStartX = iStartX;
    }

    public void setStartY(int iStartY)
    {
        m_iStartY = iStartY;
    }

    public void setEndX(int iEndX)
    {
        m_iEndX = iEndX;
    }

    public void setEndY(int iEndY)
    {
        m_iEndY = iEndY;
    }

    public void setFiftyPercentTranparencyPos(double dFiftyPercentTransparencyPos)
    {
        m_dFiftyPercentTransparencyPos = dFiftyPercentTransparencyPos;
    }

    public int getStartX()
    {
        return m_iStartX;
    }

    public int getStartY()
    {
        return m_iStartY;
    }

    public int getEndX()
    {
        return m_iEndX;
    }

    public int getEndY()
    {
        return m_iEndY;
    }

    public double getFiftyPercentTranparencyPos()
    {
        return m_dFiftyPercentTransparencyPos;
    }

    @Override
    public String toString()
    {
        // Lists the four coordinates but not the fifty percent position.
        return "StartX="+m_iStartX+",StartY="+m_iStartY+",EndX:"+m_iEndX+",EndY="+m_iEndY;
    }
}
