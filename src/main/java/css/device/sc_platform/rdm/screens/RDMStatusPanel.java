package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.NotFoundException;
import css.core.service.RealTimeDataObject;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServicePrecloseable;
import css.device.common.service.Serviceable;
import css.device.common.util.DeviceErrorCodes;
import css.device.common.util.LoggerClosingHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyVetoException;

import javax.swing.JTabbedPane;

import pnm.ui.UIInternalFrame;

/**
 * Status panel of the Reference Distribution Module. It holds the
 * site controller tab and the history tab.
 */

public class RDMStatusPanel extends GenericScreen 
        implements CssConstants, DeviceErrorCodes, Serviceable 
{

    /**
     * The history tab is built first and handed to the site controller tab, so both are null until
     * buildScreen has run.
     */
    private static final long serialVersionUID = 7839175512010919521L;
    public RDMSiteControllerTab m_siteController;
    public RDMHistoryTab m_history;
    
    /* TabbedPane to hold the tabs. */
    private JTabbedPane m_tabbedPane;
    
    /* Parent Window for this GUI */
    private UIInternalFrame m_window;
    
    /* Handle for displaying Errors */
    private ErrorPopup m_errPopup = new ErrorPopup();
    
    /**
     * Stays null when the no-argument constructor is used, and isLogClosed needs it set.
     */
    private LoggerClosingHandler m_oLoggerClosingHandler = null;

    private static final CssLogger LOG = CssLogger.getCssLogger(RDMStatusPanel.class);
    /** 
     * Constructor to be used by the MAKER
     * 
     *
     */
    public RDMStatusPanel() 
    {
        setLayout(new GridBagLayout());
    }

    /**
     * Constructor to be used by the RDMStatusPanelMaker
     * 
     * @param orLoggerClosingHandler
     */
    public RDMStatusPanel(ServicePrecloseable orLoggerClosingHandler)
    {
        this();
        LOG.enter("RDMStatusPanel",new Object[]{orLoggerClosingHandler});
        // The argument must be a LoggerClosingHandler; any other ServicePrecloseable makes this
        // cast throw ClassCastException.
        m_oLoggerClosingHandler = ((LoggerClosingHandler)orLoggerClosingHandler);
        LOG.exit("RDMStatusPanel");
    }

    /**
     * This is the routine that gets called by the MAKER to create the GUI.
     * 
     * @param window Handle to the parent Window
     * @param statusBar Handle to the Status Bar for logging messages
     */
    public void buildScreen(UIInternalFrame window, StatusBarListener statusBar) 
    {
        LOG.enter("buildScreen",new Object[]{window,statusBar});
        
        m_window = window;
        m_tabbedPane = new JTabbedPane();
        
        // The order in which these objects are instantiated in important
        // because the site controller tab depends on the history tab to
        // add the log entry in it.
        m_history = new RDMHistoryTab(this);
        // The history tab must exist before this line because the site controller tab takes it to
        // add its log entries.
        m_siteController = new RDMSiteControllerTab(m_history);
        
        // Add the tabs
        m_siteController.buildScreen(m_window, statusBar);
        m_history.buildScreen(m_window, statusBar);
        m_tabbedPane.addTab("Reference Distribution Module", m_siteController);
        m_tabbedPane.addTab("History", m_history);
        
        // The tabbed pane sits alone in one cell. With weighty 1.0 its row takes the spare
        // vertical space, and with the default fill it keeps its preferred size.
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        add(m_tabbedPane, constraints);
        LOG.exit("buildScreen");
    }

    /**
     *    This routine gets invoked when the screen is open. This routine 
     *    should be used to populate the GUI with initial data    
     */
    @Override
    public void initialize()
    {
        LOG.enter("initialize");
        m_siteController.initialize();
        m_history.initialize();
        // Every open starts on the site controller tab, whichever tab was showing before.
        m_tabbedPane.setSelectedIndex(0);
        LOG.exit("initialize");
    }
    
    /**
     * If got an error while registering, display an error popup.
     * 
     * @param status The status received in the response message.
     */
    public void updateRegistration(int status)
    {
        LOG.enter("updateRegistration",new Object[]{Integer.toString(status)});
        // Any non-zero status counts as a failure.
        if (status != 0) 
        {
            LOG.info("Error in Registering with the Device. Closing the Screen");
            // The popup must come before the window is hidden, because popupError shows nothing
            // once the window is invisible.
            popupError(-458752);
            m_window.setVisible(false);
        }
        LOG.exit("updateRegistration");
    }

    /**
     * If got an error while deregistering, display an error popup.
     * 
     * @param status The status received in the response message.
     */
    public void updateDeRegistration(int status)
    {
        LOG.enter("updateDeRegistration",new Object[]{Integer.toString(status)});
        if (status != 0) 
        {
            LOG.info("Error in Deregistering with the Device. Closing the Screen anyways");
            // Unlike a failed registration, this leaves the window as it is.
            popupError(-458753);
        }
        LOG.exit("updateDeRegistration");
    }

    /**
     * Real Time Update handle. Parse out the RealTimeData Packet, and 
     * pass the state, cause and time on to the site controller tab.
     *
     * @param realdatapkt RealTimeData Packet which bundles all the 
     *                     data being push at the screen.
     */
    public void realTimeUpdate(Object realdatapkt)
    {
        String state = "";
        String statecause = "";
        String datetime = "";
        int indx1, indx2, indx3;
        // -1 marks a field that was not found in the packet.
        indx1 = indx2 = indx3 = -1;
        String[] names = null;

        LOG.enter("realTimeUpdate",new Object[]{realdatapkt});
        RealTimeDataObject rtpkt = (RealTimeDataObject)realdatapkt;
        int size = rtpkt.getSize();
        names = new String[size];
        for (int i = 0; i < size; i++) 
        {
            // If getName throws, the name stays empty, matches nothing, and the indexOf calls
            // never see null.
            names[i] = "";
            try 
            {
                names[i] = rtpkt.getName(i);
            }
            catch (NotFoundException e) 
            {
                LOG.info("Got NotFoundException while retrieving Data ", e);
            }
            // These are substring matches checked in this order. A name holding both "State" and
            // "Cause" counts as the state, and when several entries match, the last one wins.
            if (names[i].indexOf("State")!= -1)
                indx1 = i;
            else if (names[i].indexOf("Cause") != -1)
                indx2 = i;
            else if (names[i].equalsIgnoreCase("nmaDateTime")) 
            {
                indx3 = i;
            }
        }
        // A packet lacking any of state, cause or time is dropped whole.
        if(indx1 == -1 ||  indx2 == -1 || indx3 == -1)
        {
            LOG.info("Couldn't Interpret the RealTimeData Packet correctly");
            LOG.exit("realTimeUpdate");
            return;
        }
        try 
        {
            // If one lookup throws, it and the later fields keep their empty defaults and are
            // still forwarded below.
            state = (String)rtpkt.getValue(indx1); 
            statecause = (String)rtpkt.getValue(indx2);
            datetime = (String)rtpkt.getValue(indx3);
        }
        catch (NotFoundException e) {
            LOG.info("Got NotFoundException while retrieving Data", e);
        }
        // Every branch makes the same call, so this chain only limits forwarding to these five
        // state names.
        if(names[indx1].indexOf("scCommonBoxState") != -1)
        {
            m_siteController.realTimeUpdate(datetime, names[indx1],state,names[indx2],statecause);
        }
        else if (names[indx1].indexOf("scCommonFanState") != -1)
        {
            m_siteController.realTimeUpdate(datetime, names[indx1],state,names[indx2],statecause);
        }
        else if (names[indx1].indexOf("scCommonGPSState") != -1)
        {
            m_siteController.realTimeUpdate(datetime, names[indx1],state,names[indx2],statecause);
        }
        else if (names[indx1].indexOf("scCommonSwitchState") != -1)
        {
            m_siteController.realTimeUpdate(datetime, names[indx1],state,names[indx2],statecause);
        }
        else if (names[indx1].indexOf("scCommonRefSvcState") != -1)
        {
            m_siteController.realTimeUpdate(datetime, names[indx1],state,names[indx2],statecause);
        }
        else
            LOG.info("Couldn't Interpret the RealTimeData Packet correctly");
        LOG.exit("realTimeUpdate");
    }
    
    /**
     * Instruct all the tabs to start their file output process.
     */
    public void startWriteToFile()
    {
        LOG.enter("startWriteToFile");
        m_siteController.writeToFile();
        m_history.writeToFile();
        LOG.exit("startWriteToFile");
    }

    /**
     * Checks with the history tab to determine if it is done writing 
     * to its file and is ready to be closed
     */
    public boolean isLogClosed()
    {
        LOG.enter("isLogClosed");
        // Needs the handler passed to the one-argument constructor.
        boolean isClosed = m_oLoggerClosingHandler.isLogClosed(m_history);
        LOG.exit("isLogClosed",Boolean.toString(isClosed));
        return isClosed;
    }

    /**
     * Close the screen.
     */
    public void closeScreen() 
    {
        LOG.enter("closeScreen");
        // Does nothing if called before buildScreen has set the window.
        if (m_window != null) 
        {
            m_window.unlockWindow();
            ScreenManager.removeScreen(this);
            // Just Close the window... don't destroy it
            m_window.setVisible(false);

        }
        LOG.exit("closeScreen");
    }
    
    /**
     * Start the screen.
     */
    @Override
    public void startScreen() 
    {
        LOG.enter("startScreen");
        initialize();
        // Relies on the static listener set by RDMStatusPanelMaker.buildService; it is null before
        // that runs.
        RDMStatusPanelMaker.getGuiListener().startProcess();
        LOG.exit("startScreen");
    }
    
    /**
     * If the window is visible, display the error in a pop up.
     * @param error the error code to be displayed
     */
    @Override
    public void popupError(int error) 
    {
        LOG.enter("popupError");
        // Errors raised while the window is hidden are logged on entry only and never shown.
        if(m_window.isVisible())
            m_errPopup.display(error);
        LOG.exit("popupError");
    }
    
        @Override
        public void closeScreen(boolean val)
        {
            LOG.enter("closeScreen",new Object[]{Boolean.toString(val)});
            // true disposes of the window through setClosed. false only hides it so it can be
            // shown again. A vetoed close is logged and leaves the window open.
            if(val)
            {
                // Close the Window
                try {
                    m_window.setClosed(true);
                } catch (PropertyVetoException e) {
                    LOG.info("Error while closing the window",e);
                }
            }
            else
                //  Just Close the window... don't destroy it
                m_window.setVisible(false);
            LOG.exit("closeScreen");
        }

        @Override
        public void buildScreen(Object window, StatusBarListener statusBar,
                GenericScreenMaker maker )
        {
            // Does nothing; the GUI is built by the UIInternalFrame overload.
            LOG.enter("buildScreen");
            LOG.exit("buildScreen");
            return;
        }
}
