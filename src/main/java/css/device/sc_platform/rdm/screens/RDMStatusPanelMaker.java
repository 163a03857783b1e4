/*
 * Creates the status panel screen and wires it to the device service layer. The constructor fills
 * three rule tables that use the same set of integer ids: command rows name what each request
 * carries, listener rows tie each id to entries such as field paths inside the panel, and updater
 * rows name the panel method that takes each reply. buildService builds the frame, panel, command
 * handler, listener and updater in dependency order, registers the panel and starts the listener,
 * while initialize reopens a hidden screen. buildService must run first, because initialize, the
 * static getters and the panel's startScreen all use fields that only it sets.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.CmdHandler;
import css.core.service.CmdHandlerRules;
import css.core.service.GuiListener;
import css.core.service.GuiListenerRules;
import css.core.service.GuiUpdater;
import css.core.service.GuiUpdaterRules;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.component.CssUIInternalFrame;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.util.LoggerClosingHandler;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import pnm.util.EngineUtilities;

public class RDMStatusPanelMaker extends ScreenMaker implements CssConstants 
{
    private RDMStatusPanel m_gui;
    /**
     * Set to DO_NOTHING_ON_CLOSE in buildService, so the frame's own close control does not close
     * it; initialize uses isShowing on this frame to decide whether the screen needs a full
     * restart.
     */
    private CssUIInternalFrame m_window;
    
    /**
     * Handed out to the screen through the static getters.
     */
    private static GuiListener m_guiListener = null;
    /**
     * Static like the listener, so every instance of this maker shares one value and each
     * buildService call replaces whatever an earlier call stored; null until buildService runs.
     */
    private static CmdHandler m_cmdHandler = null;
    
    /**
     * Width of the window
     */
    private static final int X_SIZE = 580;

    /**
     * Height of the window
     */
    private static final int Y_SIZE = 450;
    
    /**
     * One handler per maker, handed into the panel, which asks it in isLogClosed whether the
     * history tab's log is closed; initialize resets it and registers it again each time it
     * reopens the screen.
     */
    private LoggerClosingHandler m_oLoggerClosingHandler=new LoggerClosingHandler("log_close_confirmation");
    
    private static final CssLogger LOG = CssLogger.getCssLogger(RDMStatusPanelMaker.class);
    
    /**
     * Default constructor to establish the rules.
     * 
     */
    public RDMStatusPanelMaker() 
    {
        // Each row holds an id, the request's parameter names, their type names and a further
        // integer key. Ids 3, 4, 7, 8 and 9 each pair one State name with one Cause name, matching
        // the five state names that RDMStatusPanel.realTimeUpdate forwards to the site controller
        // tab. Id 10002 carries no parameters. A new id here also needs matching rows in the
        // listener and updater tables.
        m_cmdHandlerRulesTable = new Object[][]    {
              {new Integer(10001),
               new String[] {"realTimeDataPipe"},
               new String[] {"Object"},
               new Integer(1007)},

              // Reference properties
              {new Integer(2), new String[] {
                          "scCommonBoxInstanceID",
                          "scBoxNum",
                          "scCommonBoxRequestedState",
                          "scBoxName"},
               new String[] {"Integer[]","Integer[]","Integer[]","String[]"},
               new Integer(1006)},

              {new Integer(3), new String[] {
                          "scCommonBoxState",
                          "scCommonBoxCause"},
               new String[] {"Integer[]","Integer[]"},
               new Integer(1006)},

              {new Integer(4), new String[] {
                          "scCommonFanState",
                          "scCommonFanCause"},
               new String[] {"Integer[]","Integer[]"},
               new Integer(1006)},
              {new Integer(7), new String[] {
                          "scCommonGPSState",
                          "scCommonGPSCause"},
               new String[] {"Integer[]","Integer[]"},
               new Integer(1006)},
              {new Integer(8), new String[] {
                          "scCommonSwitchState",
                          "scCommonSwitchCause"},
               new String[] {"Integer[]","Integer[]"},
               new Integer(1006)},
              {new Integer(9), new String[] {
                          "scCommonRefSvcState",
                          "scCommonRefSvcCause"},
               new String[] {"Integer[]","Integer[]"},
               new Integer(1006)},
              {new Integer(10002),null,null,
               new Integer(1008)},
               
              {new Integer(6), new String[] {
                          "scCommonBoxRequestedState.instanceId",
                          "scCommonBoxRequestedState"},
               new String[] {"String","String"},
               new Integer(1010)},
              };

        // BELOW HERE SHOULD NOT CHANGE
        m_guiListenerRulesTable = new Object[][] 
        {
    {"INI", new Integer(10001), null,null,null,new Boolean(true)},

    {"INI", new Integer(2), null,null,null,null},
    {"INI", new Integer(3), null,null,null,null},
    {"INI", new Integer(4), null,null,null,null},
    {"INI", new Integer(7), null,null,null,null},
    {"INI", new Integer(8), null,null,null,null},
    {"INI", new Integer(9), null,null,null,null},

    {"X", new Integer(10002),new Boolean(true),"isLogClosed","closeScreen",null},

    {"m_siteController.m_scReqStateCbBox", new Integer(6),new Boolean(true),
    "m_siteController.isSetRequired", "m_siteController.getScReqState", null},


    {"m_siteController.m_genericListener", new Integer(2), null,null,null,null},
    {"m_siteController.m_genericListener", new Integer(3),null,null,null,null},
    {"m_siteController.m_genericListener", new Integer(4),null,null,null,null},
    {"m_siteController.m_genericListener", new Integer(7),null,null,null,null},
    {"m_siteController.m_genericListener", new Integer(8),null,null,null,null},
    {"m_siteController.m_genericListener", new Integer(9),null,null,null,null}
        };

        // Maps each id to the method that receives the reply, as a path from the panel, with a
        // string array argument. Ids 10001 and 10002 go to updateRegistration and
        // updateDeRegistration, which show an error popup when the status is non-zero; a failed
        // registration also hides the window.
        m_guiUpdaterRulesTable = new Object[][] 
        {
    {new Integer(10001), "updateRegistration",new String[]{"-2"}},
    {new Integer(2), "m_siteController.updateSCInstanceNumReqState",new String[]{"-1"}},
    {new Integer(3), "m_siteController.updateScStateCause",new String[]{"-1"}},
    {new Integer(4), "m_siteController.updateScFanStateCause",new String[]{"-1"}},
    {new Integer(10002), "updateDeRegistration",new String[]{"-2"}},
    {new Integer(6), "m_siteController.updateSCReqState",new String[]{"-2"}},
    {new Integer(7), "m_siteController.updateGPSStateCause",new String[]{"-1"}},
    {new Integer(8), "m_siteController.updateSwitchStateCause",new String[]{"-1"}},
    {new Integer(9), "m_siteController.updateRefStateCause",new String[]{"-1"}}
        };
    }
    
    /**
     * This routine gets called when the screen must be initialized, 
     * resized from minimal, or constructed if required.
     * 
     */
    public void initialize()
    {
        LOG.enter("initialize");
        // A window that is already showing means the screen is open, so only the workspace entry
        // below is refreshed; a hidden one, as left by closeScreen, gets the full restart.
        if (!m_window.isShowing()) 
        {
            m_gui.initialize();
            m_guiListener.startProcess();
            // The panel's closeScreen removes it from ScreenManager, so it has to be registered
            // again on every reopen.
            ScreenManager.registerScreen(m_gui);
            m_oLoggerClosingHandler.reset();
            ScreenManager.registerPrecloseOperation(m_oLoggerClosingHandler);
            m_window.show();
        }
        // Runs on both paths, so the workspace entry is refreshed even when the screen was already
        // open.
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window,"Status Panel Screens");
        LOG.exit("initialize");
    }
    
    /**
     * Order matters here: the panel is built before it is wrapped in the scroll pane, the command
     * handler is created before the listener that takes it, the listener before the updater that
     * takes it, and the listener is started only once all three are linked.
     */
    public void buildService()
    {
        LOG.enter("buildService");
        m_window = new CssUIInternalFrame("Status Panel Screens");
        m_window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        EngineUtilities.getMainApplicationNavigator().updateWorkspace(m_window,"Status Panel Screens");
        StatusBarListener status = CSSUtilities.getCssStatusBarListenerHandle();
        // The same handler instance goes to the panel and to the preclose registration below, so
        // both act on one object.
        m_gui = new RDMStatusPanel(m_oLoggerClosingHandler);
        m_window.setSize(X_SIZE, Y_SIZE);
        m_window.setMinimumSize(new Dimension(X_SIZE, Y_SIZE));
        // Creates the tabs, so it must run before the panel goes into the scroller.
        m_gui.buildScreen(m_window, status);
        JScrollPane scroller = new JScrollPane(m_gui);
        m_window.getContentPane().add(scroller, "Center");
        
        ServiceProtocolMultiplexer proto = ServiceProtocolMultiplexer.getServiceProtocolMultiplexer();
        CmdHandlerRules cmdrules = new CmdHandlerRules(m_cmdHandlerRulesTable);
        m_cmdHandler = new CmdHandler(cmdrules, "Status Panel Screens", proto);
        GuiListenerRules guilist = new GuiListenerRules(m_guiListenerRulesTable);
        m_guiListener = new GuiListener(m_gui, m_window, m_cmdHandler, guilist);
      
        GuiUpdaterRules guirules = new GuiUpdaterRules(m_guiUpdaterRulesTable);
        GuiUpdater guiupdate = new GuiUpdater(guirules, m_gui, m_guiListener);
        m_cmdHandler.setGuiUpdater(guiupdate);
        
        ScreenManager.registerPrecloseOperation(m_oLoggerClosingHandler);
        ScreenManager.registerScreen(m_gui);
        m_guiListener.startProcess();
        m_window.show();
        LOG.exit("buildService");
    }
    
    /**
     * Returns null until buildService has run; RDMStatusPanel.startScreen calls startProcess on
     * this result.
     */
    static public GuiListener getGuiListener()
    {
        LOG.enter("getGuiListener");
        LOG.exit("getGuiListener",m_guiListener);
        return m_guiListener;
    }

    /**
     * Returns the handler from the latest buildService call, or null before any call.
     */
    static public CmdHandler getCmdHandler()
    {
        LOG.enter("getCmdHandler");
        LOG.exit("getCmdHandler",m_cmdHandler);
        return m_cmdHandler;
    }
}
