/* Stand-in for the CSS host application's session manager: runs a screen's open rules and its buttons' rules. */
package css.core.service;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class SessionManager implements SessionIfc
{
    private final ProtocolMultiplexer m_multiplexer;
    private final String m_strTitle;
    private final List<RuleIfc> m_openRules = new ArrayList<RuleIfc>();
    private final Map<AbstractButton, RuleIfc[]> m_buttonRules = new LinkedHashMap<AbstractButton, RuleIfc[]>();
    private ActionEvent m_event;

    /** Closing an internal frame of a session hides it. */
    public SessionManager(final Component p_window, ProtocolMultiplexer p_multiplexer, String p_strTitle)
    {
        m_multiplexer = p_multiplexer;
        m_strTitle = p_strTitle;
        if (p_window instanceof JInternalFrame)
        {
            ((JInternalFrame) p_window).addInternalFrameListener(new InternalFrameAdapter()
            {
                @Override
                public void internalFrameClosing(InternalFrameEvent p_event)
                {
                    p_window.setVisible(false);
                }
            });
        }
    }

    public void addOpenRule(RuleIfc[] p_rules)
    {
        for (RuleIfc rule : p_rules)
        {
            m_openRules.add(rule);
        }
    }

    public void addRule(AbstractButton p_button, RuleIfc[] p_rules)
    {
        m_buttonRules.put(p_button, p_rules);
    }

    public void registerAllComponents()
    {
        for (final Map.Entry<AbstractButton, RuleIfc[]> entry : m_buttonRules.entrySet())
        {
            entry.getKey().addActionListener(p_event -> run(entry.getValue(), p_event));
        }
    }

    public void startProcess()
    {
        run(m_openRules.toArray(new RuleIfc[0]), null);
    }

    /** The rules run after the event that started them, as the device's answers come back. */
    private void run(final RuleIfc[] p_rules, final ActionEvent p_event)
    {
        SwingUtilities.invokeLater(() ->
        {
            m_event = p_event;
            for (RuleIfc rule : p_rules)
            {
                rule.process(this);
            }
        });
    }

    public void sendCmd(MessageIfc p_message)
    {
        p_message.getDataObject().setSessionName(m_strTitle);
        m_multiplexer.process(p_message.getDataObject());
    }

    public ActionEvent getActionEvent()
    {
        return m_event;
    }
}
