/* Stand-in for the CSS host application's table cell renderer of wrapped text. */
package css.core.util.component;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class MultiLineTextRenderer extends JTextArea implements TableCellRenderer
{
    private static final long serialVersionUID = 1L;

    public MultiLineTextRenderer()
    {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    public Component getTableCellRendererComponent(JTable p_table, Object p_value, boolean p_bSelected,
            boolean p_bFocus, int p_row, int p_column)
    {
        setText(null == p_value ? "" : p_value.toString());
        setBackground(p_bSelected ? p_table.getSelectionBackground() : p_table.getBackground());
        setSize(p_table.getColumnModel().getColumn(p_column).getWidth(), Short.MAX_VALUE);
        int height = Math.max(getPreferredSize().height, 16);
        if (p_table.getRowHeight(p_row) < height)
        {
            p_table.setRowHeight(p_row, height);
        }
        return this;
    }
}
