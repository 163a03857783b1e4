/* Stand-in for the CSS host application's table with header tooltips. */
package css.core.util.component;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class CssJTable extends JTable
{
    private static final long serialVersionUID = 1L;
    private String[] m_headerTooltips = new String[0];

    public CssJTable(TableModel p_model)
    {
        super(p_model);
    }

    public void setAllHeadersTooltips(String[] p_tooltips)
    {
        m_headerTooltips = p_tooltips;
    }

    @Override
    protected JTableHeader createDefaultTableHeader()
    {
        return new JTableHeader(columnModel)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public String getToolTipText(MouseEvent p_event)
            {
                int column = columnAtPoint(p_event.getPoint());
                int model = column < 0 ? -1 : convertColumnIndexToModel(column);
                return model >= 0 && model < m_headerTooltips.length ? m_headerTooltips[model] : null;
            }
        };
    }
}
