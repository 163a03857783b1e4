/* Stand-in for the CSS host application's combo box that asks before a change. */
package css.core.util.component;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class SafeComboBox extends JComboBox<Object>
{
    private static final long serialVersionUID = 1L;
    private final SafeComboBoxTrigger m_trigger;
    private final String m_strTitle;

    public SafeComboBox(SafeComboBoxTrigger p_trigger, String p_strTitle)
    {
        m_trigger = p_trigger;
        m_strTitle = p_strTitle;
    }

    /** When the trigger asks for it, a change is made only on yes; on no the old item stays and no action event fires. */
    @Override
    public void setSelectedItem(Object p_item)
    {
        Object old = getSelectedItem();
        if (null != old && !old.equals(p_item) && m_trigger.isSafeSelect(old, p_item))
        {
            hidePopup();
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
                    "Change from " + old + " to " + p_item + "?", m_strTitle, JOptionPane.YES_NO_OPTION))
            {
                return;
            }
        }
        super.setSelectedItem(p_item);
    }
}
