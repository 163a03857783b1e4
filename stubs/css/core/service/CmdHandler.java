/* Stand-in for the CSS host application's command handler: builds a table command, sends it, hands the answer on. */
package css.core.service;

import java.util.Map;
import java.util.function.Consumer;

public class CmdHandler
{
    private static final Map<String, Class<?>> TYPES = Map.of("Integer[]", Integer[].class,
            "String[]", String[].class, "String", String.class, "Integer", Integer.class, "Object", Object.class);

    private final CmdHandlerRules m_rules;
    private final String m_strSessionName;
    private final ProtocolMultiplexer m_multiplexer;
    private GuiUpdater m_guiUpdater;

    public CmdHandler(CmdHandlerRules p_rules, String p_strSessionName, ProtocolMultiplexer p_multiplexer)
    {
        m_rules = p_rules;
        m_strSessionName = p_strSessionName;
        m_multiplexer = p_multiplexer;
    }

    public void setGuiUpdater(GuiUpdater p_updater)
    {
        m_guiUpdater = p_updater;
    }

    /**
     * Sends command p_iId with the given parameter values (none when null); a "realTimeDataPipe"
     * parameter carries the pipe to the screen's realTimeUpdate.
     */
    void sendCommand(int p_iId, Object[] p_values)
    {
        Object[] row = m_rules.getRow(p_iId);
        String[] names = null == row[1] ? new String[0] : (String[]) row[1];
        DataObject data = new DataObject();
        data.setProtocolKey((Integer) row[3]);
        data.setSessionName(m_strSessionName);
        for (int i = 0; i < names.length; i++)
        {
            data.addParameter(names[i], TYPES.get(((String[]) row[2])[i]));
            if ("realTimeDataPipe".equals(names[i]))
            {
                data.setValue(names[i], (Consumer<Object>) m_guiUpdater::realTimeUpdate);
            }
            else if (null != p_values && i < p_values.length)
            {
                data.setValue(names[i], p_values[i]);
            }
        }
        m_multiplexer.process(data);
        m_guiUpdater.update(p_iId, data);
    }
}
