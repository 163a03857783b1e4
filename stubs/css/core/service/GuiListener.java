/*
 * Stand-in for the CSS host application's GUI listener: fires the table's commands on start ("INI"),
 * on the window's close button ("X") and on action events of the GUI's fields.
 */
package css.core.service;

import css.core.util.CssLogger;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class GuiListener
{
    private static final CssLogger LOG = CssLogger.getCssLogger(GuiListener.class);

    private final Object m_gui;
    private final CmdHandler m_cmdHandler;
    private final GuiListenerRules m_rules;

    public GuiListener(Object p_gui, Component p_window, CmdHandler p_cmdHandler, GuiListenerRules p_rules)
    {
        m_gui = p_gui;
        m_cmdHandler = p_cmdHandler;
        m_rules = p_rules;
        for (final Map.Entry<String, List<Object[]>> entry : p_rules.getRows().entrySet())
        {
            if ("X".equals(entry.getKey()))
            {
                ((JInternalFrame) p_window).addInternalFrameListener(new InternalFrameAdapter()
                {
                    @Override
                    public void internalFrameClosing(InternalFrameEvent p_event)
                    {
                        fire(entry.getValue());
                    }
                });
            }
            else if (!"INI".equals(entry.getKey()))
            {
                try
                {
                    Object source = GuiUpdater.field(p_gui, entry.getKey());
                    source.getClass().getMethod("addActionListener", ActionListener.class)
                            .invoke(source, (ActionListener) p_event -> fire(entry.getValue()));
                }
                catch (ReflectiveOperationException e)
                {
                    LOG.error("Cannot listen to " + entry.getKey(), e);
                }
            }
        }
    }

    /** Fires the "INI" commands. */
    public void startProcess()
    {
        List<Object[]> rows = m_rules.getRows().get("INI");
        if (null != rows)
        {
            fire(rows);
        }
    }

    /**
     * The condition and the values are taken at once; the commands go out after the event, in order.
     * A value method that returns null sends nothing; a void one sends no values.
     */
    private void fire(List<Object[]> p_rows)
    {
        for (Object[] row : p_rows)
        {
            if (null != row[3] && !Objects.equals(row[2], GuiUpdater.call(m_gui, (String) row[3])))
            {
                continue;
            }
            Object[] values = null;
            if (null != row[4])
            {
                Object result = GuiUpdater.call(m_gui, (String) row[4]);
                if (null == result && !isVoid((String) row[4]))
                {
                    continue;
                }
                values = (Object[]) result;
            }
            final int id = (Integer) row[1];
            final Object[] commandValues = values;
            SwingUtilities.invokeLater(() -> m_cmdHandler.sendCommand(id, commandValues));
        }
    }

    private boolean isVoid(String p_strPath)
    {
        try
        {
            Method method = GuiUpdater.method(GuiUpdater.target(m_gui, p_strPath), GuiUpdater.last(p_strPath), 0);
            return void.class == method.getReturnType();
        }
        catch (ReflectiveOperationException e)
        {
            return false;
        }
    }
}
