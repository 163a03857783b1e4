/* Stand-in for the CSS host application's generic listener: something an action listener can hang on. */
package css.core.util.component;

import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

public class GenericListener
{
    private final EventListenerList m_listeners = new EventListenerList();

    public void addActionListener(ActionListener p_listener)
    {
        m_listeners.add(ActionListener.class, p_listener);
    }
}
