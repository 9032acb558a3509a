package standard;

/**
 * This class wraps a parameter of any type. Optionally, it can make sure that a value is of a valid type.
 */
public class ObjectParameter implements IParameter {
    private Object         m_pParameterValue;
    /**
     * Null only when both the constructor class and the initial value were null, in which case
     * every value is accepted.
     */
    private Class       m_pClass;

    /**
     * Standard constructor. The class used for later type checks is taken from the parameter value, if it is not
     * null.
     *
     * @param pParameterValue The parameter value.
     */
    public ObjectParameter(Object pParameterValue)
    {
        this(pParameterValue,null);
    }

    /**
     * Version of the constructor that sets the class used for type checks in setValue(Object). If the class is null,
     * the class of the parameter value is used.
     *
     * @param pParameterValue The parameter value.
     * @param pClass The parameter value class. This can be null.
     */
    public ObjectParameter(Object pParameterValue, Class pClass)
    {
        m_pParameterValue = pParameterValue;
        m_pClass          = pClass;

        if((m_pClass==null)&&(pParameterValue!=null))
            m_pClass=pParameterValue.getClass();
    }

    /**
     * Shortcut for passing a value other than a String object to the parameter wrapper. The type check is
     * dependent on the variable m_pClass. It is set during the instantiation.
     *
     * @param pParameterValue The parameter value.
     * @return Whether the value was accepted.
     */
    public boolean setValue(Object pParameterValue)
    {
        if(m_pClass!=null)
        {
            try
            {
                // Class.cast throws ClassCastException for a wrong type, and this turns it into
                // false; null always passes the cast.
                m_pClass.cast(pParameterValue);
            }
            catch(Exception pE)
            {
                return false;
            }
        }

        m_pParameterValue=pParameterValue;
        return true;
    }

    @Override
    public boolean setValue(String pParameterValue)
    {
        // Text input is always rejected, since no conversion from String to the wrapped type
        // exists here.
        return false;
    }

    /**
     * Returns the value of the parameter.
     * @return The value of the parameter.
     */
    public Object getValue()
    {
        return m_pParameterValue;
    }
}
