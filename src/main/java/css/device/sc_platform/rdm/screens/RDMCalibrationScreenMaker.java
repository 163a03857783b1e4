/*
 * Builds and shows the modal GPS Receiver Calibration dialog and wires it to a serial session.
 * buildService creates the dialog, puts an RDMCalibrationScreen panel inside a scroll pane with a
 * status bar below it, then creates a SessionManager whose open rule and button rule come from
 * registerAllRules; those rules need the session manager, so the order of steps in buildService
 * matters. initialize reshows an existing hidden dialog, reinitializing the panel and restarting
 * the session instead of rebuilding anything.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.ComplexRule;
import css.core.service.ProtocolMultiplexer;
import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.service.utils.CommonSerialRules;
import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

public class RDMCalibrationScreenMaker extends ScreenMaker
{
    private RDMCalibrationScreen m_gui                = null;

    /**
     * Set by buildService; initialize only reshows the dialog when this is non-null.
     */
    JDialog                       m_window             = null;

    private static final CssLogger LOG                  = CssLogger
                                                                .getCssLogger( RDMCalibrationScreenMaker.class );
  
    private static final String  SCREEN_TITLE = "GPS Receiver Calibration";

    @Override
    public void buildService()
    {
        LOG.enter( "buildService" );

        final UIStatusBar      statusBar         = new UIStatusBar();
        final StatusBarListener statusBarListener   = new StatusBarListener( statusBar );

        m_window = new JDialog( EngineUtilities.getMainApplicationWindow(),
                                SCREEN_TITLE,
                                true );
        // With DO_NOTHING_ON_CLOSE and a CloseMarkHandler that only logs, the window's close
        // control does not close the dialog.
        m_window.
            setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        m_window.
            setModal( true );
        m_window.
            setResizable( false );

        // The screen size is read here and used below to centre the dialog.
        int swidth = Toolkit.
                                            getDefaultToolkit().
                                            getScreenSize().width;
        int sheight = Toolkit.
                                            getDefaultToolkit().
                                            getScreenSize().height;
        ProtocolMultiplexer coreProtocolMultiplexer = ProtocolMultiplexer
                                                            .
                                                            getCoreProtocolMultiplexer();
        
        m_gui = new RDMCalibrationScreen();
        
        // Registered before buildScreen, and registered again each time initialize reshows the
        // dialog.
        ScreenManager.registerScreen( m_gui );

        final CloseMarkHandler closeMarkHandler = new CloseMarkHandler();
        m_window.addWindowListener( closeMarkHandler );

        m_gui.buildScreen( m_window, statusBarListener );

        JScrollPane jScrollPane = new JScrollPane( m_gui );
        
        m_window.getContentPane().
             add( jScrollPane, BorderLayout.CENTER );
        m_window.getContentPane().
             add( statusBar, BorderLayout.SOUTH );

        m_window.pack();
        // The fixed size replaces the packed size, so the dialog is 350 by 160 whatever the
        // panel's preferred size, and the scroll pane absorbs any overflow.
        m_window.setSize(350, 160);
        // Centres the dialog using the fixed size, e.g. on a 1920 by 1080 screen x is 960 - 175 =
        // 785 and y is 540 - 80 = 460.
        m_window.setLocation( swidth / 2 - m_window.getSize().width / 2, sheight / 2 - m_window
                .getSize().height / 2 );

        m_oSessionManager = new SessionManager( m_window,
                                                coreProtocolMultiplexer,
                                                SCREEN_TITLE );

        // Rules are added after the SessionManager is created, since registerAllRules calls it,
        // and before the components are registered and the process is started.
        registerAllRules();
        m_oSessionManager.
            registerAllComponents();
        m_oSessionManager.
            startProcess();

        // The dialog is modal, so setVisible(true) blocks until it is hidden, and updateWorkspace
        // runs only after that.
        m_window.setVisible( true );
        EngineUtilities.getMainApplicationNavigator().
                        updateWorkspace(	m_window, 
                        					"Status Panel Screens" );
        LOG.exit( "buildService" );
    }

    public void initialize()
    {
        LOG.enter( "initialize" );

        if( null != m_window )
        {
            // A dialog already showing is left untouched; only a hidden one is reinitialized, has
            // its session restarted and is shown again.
            if( m_window.isShowing() == false )
            {
                if( null != m_gui )
                {
                    m_gui.initialize();
                }
                else
                {
                    LOG.error( "initialize - Gui is null" );
                }
                if( null != m_oSessionManager )
                {
                    m_oSessionManager.startProcess();
                }
                else
                {
                    LOG.error( "initialize - session manager is null" );
                }

                if( null != m_gui )
                {
                    ScreenManager.registerScreen( m_gui );
                }
                
                m_window.setVisible( true );
            }
        }
        EngineUtilities.getMainApplicationNavigator().
                        updateWorkspace(	m_window, 
                        					"Status Panel Screens" );
        LOG.exit( "initialize" );
    }
   
    private class CloseMarkHandler extends WindowAdapter
    {
        @Override
        public void windowClosing( WindowEvent p_e )
        {
            LOG.enter( "windowClosing" );

            LOG.exit( "windowClosing" );
        }
    }

    private void registerAllRules()
    {
        RuleIfc                 rule              = null;
        CommonSerialRules       commonSerialRules = new CommonSerialRules( m_gui );

        LOG.enter( "registerAllRules" );

        // register all open rules
        rule = new ComplexRule( new RuleIfc[]
        { commonSerialRules.new OpenSerialPort(),
          commonSerialRules.new GetSerialProtocolVersion(),
          commonSerialRules.new GetHardwareType(),
          commonSerialRules.new GetApplicationType(),
          m_gui.new GetCalibrationStatus() } );

        // The five steps, serial open, protocol version, hardware type and application type
        // followed by the calibration status query, are wrapped in one ComplexRule and registered
        // as the single open rule.
        m_oSessionManager.addOpenRule( new RuleIfc[] { rule } );

        // register button rules
        rule = m_gui.new CalibrationTrigger();
        // The CalibrationTrigger rule is bound to the start button, which the panel relabels
        // between start and abort, so this one rule covers both labels.
        m_oSessionManager.addRule( m_gui.getStartCalibrationButton(), new RuleIfc[] { rule } );

        LOG.exit( "registerAllRules" );
    }

   
}
