/* Stand-in for the CSS host application's engine: its class loader, main window and navigator. */
package pnm.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import pnm.ui.UIStatusBar;

public class EngineUtilities
{
    private static JFrame s_mainWindow;
    private static JDesktopPane s_desktop;
    private static UIStatusBar s_statusBar;
    private static final Navigator s_navigator = new Navigator();

    /** The loader that has the plug-in's classes and resources. */
    public static ClassLoader getCssClassLoader()
    {
        return Thread.currentThread().getContextClassLoader();
    }

    public static synchronized JFrame getMainApplicationWindow()
    {
        if (null == s_mainWindow)
        {
            s_mainWindow = new JFrame("CSS - " + System.getProperty("css.core.deviceandhwtype", "UNKNOWN"));
            s_desktop = new JDesktopPane();
            s_statusBar = new UIStatusBar();
            s_mainWindow.getContentPane().add(s_desktop, BorderLayout.CENTER);
            s_mainWindow.getContentPane().add(s_statusBar, BorderLayout.SOUTH);
            s_mainWindow.setSize(1000, 750);
        }
        return s_mainWindow;
    }

    public static UIStatusBar getMainStatusBar()
    {
        getMainApplicationWindow();
        return s_statusBar;
    }

    public static Navigator getMainApplicationNavigator()
    {
        return s_navigator;
    }

    /** The navigator keeps the workspace: the internal frames on the main window's desktop. */
    public static class Navigator
    {
        public void updateWorkspace(Component p_window, String p_strName)
        {
            if (p_window instanceof JInternalFrame)
            {
                getMainApplicationWindow();
                JInternalFrame frame = (JInternalFrame) p_window;
                if (frame.getParent() != s_desktop)
                {
                    frame.setLocation(30 * (s_desktop.getComponentCount() % 10), 30 * (s_desktop.getComponentCount() % 10));
                    s_desktop.add(frame);
                }
                frame.toFront();
            }
        }
    }
}
