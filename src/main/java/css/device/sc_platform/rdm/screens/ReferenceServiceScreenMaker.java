/*
 * Builds and later re-shows the Reference Service internal frame. buildService creates the frame,
 * status bar and screen, and places the screen in a scroll pane. It then creates a SessionManager
 * on the core protocol multiplexer and registers one set of four rules to run when the screen
 * opens and another on each Refresh click. Finally it starts the session, shows the frame and adds
 * it to the navigator workspace. initialize re-shows a frame that is no longer showing: it
 * restarts the session and registers the screen again.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.ScreenMaker;
import css.core.screens.tools.StatusBarListener;
import css.core.service.ProtocolMultiplexer;
import css.core.service.RuleIfc;
import css.core.service.SessionManager;
import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import pnm.ui.UIInternalFrame;
import pnm.ui.UIStatusBar;
import pnm.util.EngineUtilities;

public class ReferenceServiceScreenMaker extends ScreenMaker
{
	/**	A logger specific to this class.	 */	
	private static final CssLogger LOG = CssLogger.getCssLogger(ReferenceServiceScreenMaker.class);
	
	/**
	 * Both are null until buildService runs; initialize checks them before use.
	 */
	private ReferenceServiceScreen 	m_gui		= null;
	UIInternalFrame				 	m_window	= null;

	/**
	 * Creates the Reference Service screen.
	 *
	 */
	public void buildService ()
	{
		final String oTitle = "Reference Service Screen";
			
		LOG.enter("buildService");

		UIStatusBar oUIStatusBar = new UIStatusBar();
		StatusBarListener oSBL = new StatusBarListener(oUIStatusBar);
		m_window 	= new UIInternalFrame(oTitle);
		// Default close handling neither hides nor disposes the frame.
		m_window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		m_window.setClosable(true);
		m_window.setResizable(true);
		
		ProtocolMultiplexer oMpx = ProtocolMultiplexer.getCoreProtocolMultiplexer();
		m_gui = new ReferenceServiceScreen ();
		ScreenManager.registerScreen(m_gui);
		// buildScreen must run before registerAllRules, because the refresh button does not exist
		// until then.
		m_gui.buildScreen(m_window, oSBL);

		JScrollPane oView = new JScrollPane (m_gui);
		m_window.getContentPane().add(oView, BorderLayout.CENTER);		
		m_window.getContentPane().add(oUIStatusBar , BorderLayout.SOUTH);
		// pack lays out the components, then the fixed 680x160 size overrides the packed size.
		m_window.pack();
		m_window.setSize(680, 160);
		
		m_oSessionManager = new SessionManager(m_window, oMpx, oTitle);
		// Rules are registered before registerAllComponents and startProcess, so the session
		// starts with them in place.
		registerAllRules ();
		m_oSessionManager.registerAllComponents ();
		m_oSessionManager.startProcess ();

		m_window.show();
		
		EngineUtilities.getMainApplicationNavigator ()
		  .updateWorkspace(m_window, "Status Panel Screens");
		
		LOG.exit("buildService");
	}

	/**
	 * Registers the rules that update the GUI screen on open and on refresh.
	 *
	 */
	private void registerAllRules()
	{
    	LOG.enter("registerAllRules");

		// Each rule is an inner-class instance bound to m_gui, and the Refresh list below builds
		// its own separate instances.
		m_oSessionManager.addOpenRule(new RuleIfc[]
		{
    		m_gui.new GetRefSvcInstance(),
    		m_gui.new GetRefSvcSourceType(),
    		m_gui.new GetRefSvcSourceState(),
    		m_gui.new GetRefSvcSourceAlignment()
	    });
	
		m_oSessionManager.addRule
		(
			m_gui.getRefreshButton(), new RuleIfc[]
			{
				m_gui.new GetRefSvcInstance(),
				m_gui.new GetRefSvcSourceType(),
				m_gui.new GetRefSvcSourceState(),
				m_gui.new GetRefSvcSourceAlignment()
			}
		);
    	LOG.exit("registerAllRules");
	}

	/**
	 * Do the initialization needed before the screen is shown to the user.
	 */
	public void initialize ()
	{
    	LOG.enter("initialize");
		// Nothing is rebuilt if the frame was never built, or if it is already showing.
		if (null != m_window)
		{
			if (!m_window.isShowing())
			{
			    if (null != m_gui)
			    {
			        m_gui.initialize ();
			    }
			    else
			    {
			        LOG.error("initialize - Gui is null");
			    }
			    
			    if (null != m_oSessionManager)
			    {
			    	m_oSessionManager.startProcess();
			    }
			    else
			    {
			    	LOG.error("initialize - session manager is null");
			    }
			    
				if ( null != m_gui ) {
				    ScreenManager.registerScreen (m_gui);
				}

				m_window.show();
			}
		}
		
        // This runs on every call, whether or not the frame was re-shown above.
        EngineUtilities.getMainApplicationNavigator ()
          .updateWorkspace(m_window, "Status Panel Screens");

    	LOG.exit("initialize");
	}
}
