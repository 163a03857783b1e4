/* Stand-in for the CSS host application's own screens: an internal frame with the screen's name. */
package css.device.common.screens;

import css.core.screens.tools.ScreenMaker;

import javax.swing.JLabel;
import javax.swing.WindowConstants;

import pnm.ui.UIInternalFrame;
import pnm.util.EngineUtilities;

abstract class PlainScreenMaker extends ScreenMaker
{
    private final String m_strName;
    private UIInternalFrame m_window;

    PlainScreenMaker(String p_strName)
    {
        m_strName = p_strName;
    }

    public void buildService()
    {
        m_window = new UIInternalFrame(m_strName);
        m_window.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        m_window.getContentPane().add(new JLabel(m_strName + " of the CSS host application", JLabel.CENTER));
        m_window.setSize(400, 200);
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_strName);
        m_window.show();
    }

    public void initialize()
    {
        m_window.show();
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_strName);
    }
}
