/* Stand-in for the CSS host application's listener table: rows {source, commandId, expected, conditionMethod, valueMethod, flag}. */
package css.core.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GuiListenerRules
{
    private final Map<String, List<Object[]>> m_rows = new LinkedHashMap<String, List<Object[]>>();

    public GuiListenerRules(Object[][] p_table)
    {
        for (Object[] row : p_table)
        {
            m_rows.computeIfAbsent((String) row[0], p_source -> new ArrayList<Object[]>()).add(row);
        }
    }

    /** @return the rows of each source, sources and rows in table order */
    Map<String, List<Object[]>> getRows()
    {
        return m_rows;
    }
}
