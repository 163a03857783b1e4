/* Stand-in for the CSS host application's real-time packet: names and values pushed by the device. */
package css.core.service;

public class RealTimeDataObject
{
    private final String[] m_names;
    private final Object[] m_values;

    public RealTimeDataObject(String[] p_names, Object[] p_values)
    {
        m_names = p_names;
        m_values = p_values;
    }

    public int getSize()
    {
        return m_names.length;
    }

    public String getName(int p_iIndex) throws NotFoundException
    {
        check(p_iIndex);
        return m_names[p_iIndex];
    }

    public Object getValue(int p_iIndex) throws NotFoundException
    {
        check(p_iIndex);
        return m_values[p_iIndex];
    }

    private void check(int p_iIndex) throws NotFoundException
    {
        if (p_iIndex < 0 || p_iIndex >= m_names.length)
        {
            throw new NotFoundException("No entry " + p_iIndex);
        }
    }
}
