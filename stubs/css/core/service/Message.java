/* Stand-in for the CSS host application's message: a command around its data object. */
package css.core.service;

public class Message implements MessageIfc
{
    private final DataObject m_data = new DataObject();

    public void addParameter(String p_strName, Class<?> p_type)
    {
        m_data.addParameter(p_strName, p_type);
    }

    public void setParameterValue(String p_strName, Object p_value)
    {
        m_data.setValue(p_strName, p_value);
    }

    public Object getParameterValue(String p_strName)
    {
        return m_data.getValue(p_strName);
    }

    public void setProtocolKey(int p_iKey)
    {
        m_data.setProtocolKey(p_iKey);
    }

    public DataObject getDataObject()
    {
        return m_data;
    }
}
