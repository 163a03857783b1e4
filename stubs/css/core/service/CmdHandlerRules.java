/* Stand-in for the CSS host application's command table: rows {id, names[], types[], protocolKey}. */
package css.core.service;

import java.util.HashMap;
import java.util.Map;

public class CmdHandlerRules
{
    private final Map<Integer, Object[]> m_rows = new HashMap<Integer, Object[]>();

    public CmdHandlerRules(Object[][] p_table)
    {
        for (Object[] row : p_table)
        {
            m_rows.put((Integer) row[0], row);
        }
    }

    Object[] getRow(int p_iId)
    {
        return m_rows.get(p_iId);
    }
}
