/* Stand-in for the CSS host application's maker of a screen driven by the three rules tables. */
package css.device.common.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.util.CSSUtilities;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import pnm.util.EngineUtilities;

public abstract class GenericScreenMaker extends ScreenMaker
{
    protected String m_screenName;
    protected String m_sessionType;
    protected ScreenInterface m_gui;
    protected GenericScreenMaker m_handle;
    protected int m_screenSize_X;
    protected int m_screenSize_Y;

    private CssUIInternalFrame m_window;
    private GuiListener m_guiListener;

    /** Builds the window and the rules machinery; the window's close button closes the screen. */
    public void buildService()
    {
        m_window = new CssUIInternalFrame(m_screenName);
        m_window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_window.addInternalFrameListener(new InternalFrameAdapter()
        {
            @Override
            public void internalFrameClosing(InternalFrameEvent p_event)
            {
                m_gui.closeScreen(false);
            }
        });
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
        m_window.setSize(m_screenSize_X, m_screenSize_Y);
        m_gui.buildScreen(m_window, CSSUtilities.getCssStatusBarListenerHandle(), m_handle);
        m_window.getContentPane().add(new JScrollPane((Component) m_gui), "Center");

        CmdHandler cmdHandler = new CmdHandler(new CmdHandlerRules(m_cmdHandlerRulesTable), m_sessionType,
                ServiceProtocolMultiplexer.getServiceProtocolMultiplexer());
        m_guiListener = new GuiListener(m_gui, m_window, cmdHandler, new GuiListenerRules(m_guiListenerRulesTable));
        cmdHandler.setGuiUpdater(new GuiUpdater(new GuiUpdaterRules(m_guiUpdaterRulesTable), m_gui, m_guiListener));

        ScreenManager.registerScreen(m_gui);
        m_guiListener.startProcess();
        m_window.show();
    }

    /** Shows the screen again, read afresh. */
    public void initialize()
    {
        if (!m_window.isShowing())
        {
            m_gui.initialize();
            m_guiListener.startProcess();
            ScreenManager.registerScreen(m_gui);
            m_window.show();
        }
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window, m_screenName);
    }
}
