/* Stand-in for the CSS host application's interface of this name. */
package css.core.service;

public interface MessageIfc
{
    void addParameter(String p_strName, Class<?> p_type);

    void setParameterValue(String p_strName, Object p_value);

    Object getParameterValue(String p_strName);

    void setProtocolKey(int p_iKey);

    DataObject getDataObject();
}
