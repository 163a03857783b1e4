/* Stand-in for the CSS host application's question before a screen with an open log closes. */
package css.device.common.util;

import css.device.common.service.ServicePrecloseable;

import javax.swing.JOptionPane;

import pnm.ui.UIWindow;

public class LoggerClosingHandler implements ServicePrecloseable
{
    private final String m_strKey;

    public LoggerClosingHandler(String p_strKey)
    {
        m_strKey = p_strKey;
    }

    /** Nothing is kept between two openings of a screen in this stand-in. */
    public void reset()
    {
    }

    /** @return true when no log is open, or when the user agrees to close it (it is then closed) */
    public boolean isLogClosed(LogFileClosable p_closable)
    {
        if (!p_closable.isFileOpen())
        {
            return true;
        }
        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(UIWindow.getPrimaryWindow(),
                "A log file is open. Close it?", m_strKey, JOptionPane.YES_NO_OPTION))
        {
            return false;
        }
        p_closable.closeFile();
        return true;
    }
}
