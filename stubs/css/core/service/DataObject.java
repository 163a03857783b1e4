/* Stand-in for the CSS host application's data object: one command's key, parameters, values and answer status. */
package css.core.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataObject
{
    private final List<String> m_names = new ArrayList<String>();
    private final Map<String, Class<?>> m_types = new HashMap<String, Class<?>>();
    private final Map<String, Object> m_values = new HashMap<String, Object>();
    private int m_iProtocolKey;
    private String m_strSessionName;
    private int m_iError;

    public void addParameter(String p_strName, Class<?> p_type)
    {
        m_names.add(p_strName);
        m_types.put(p_strName, p_type);
    }

    public List<String> getNames()
    {
        return m_names;
    }

    public Class<?> getType(String p_strName)
    {
        return m_types.get(p_strName);
    }

    public Object getValue(String p_strName)
    {
        return m_values.get(p_strName);
    }

    public void setValue(String p_strName, Object p_value)
    {
        m_values.put(p_strName, p_value);
    }

    public int getProtocolKey()
    {
        return m_iProtocolKey;
    }

    public void setProtocolKey(int p_iKey)
    {
        m_iProtocolKey = p_iKey;
    }

    public String getSessionName()
    {
        return m_strSessionName;
    }

    public void setSessionName(String p_strName)
    {
        m_strSessionName = p_strName;
    }

    /** @return the answer's status: 0 for success */
    public int getError()
    {
        return m_iError;
    }

    public void setError(int p_iError)
    {
        m_iError = p_iError;
    }
}
