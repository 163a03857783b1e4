/* Stand-in for the CSS host application's status bar listener: a component's text shows while the mouse is over it. */
package css.core.screens.tools;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import pnm.ui.UIStatusBar;

public class StatusBarListener
{
    private final UIStatusBar m_statusBar;

    public StatusBarListener(UIStatusBar p_statusBar)
    {
        m_statusBar = p_statusBar;
    }

    public void registerComponent(final Component p_component, final String p_strText)
    {
        p_component.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent p_event)
            {
                m_statusBar.setText(p_strText);
            }

            @Override
            public void mouseExited(MouseEvent p_event)
            {
                m_statusBar.setText(" ");
            }
        });
    }
}
