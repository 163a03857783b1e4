package css.device.sc_platform.rdm.screens;

import css.core.service.DataObject;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.service.utils.CommonSerialRulesHandler;
import css.core.util.CssLogger;
import css.device.common.service.ScreenManager;
import css.device.common.service.ServiceProtocolMultiplexer;
import css.device.common.service.Serviceable;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import javax.swing.JOptionPane;

import pnm.ui.UIWindow;
import pnm.util.Translator;

/**
 * RDM Calibration screen implementation.
 */
public class RDMCalibrationScreen extends RDMCalibrationScreenGUI implements Serviceable, CommonSerialRulesHandler {

	/**
	 * The serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/** Calibration timeout - 10 minutes. */
	private static final int CALIBRATION_TIMEOUT = 10 * 60 * 1000;
	
	/** Polling interval - 5 seconds*/
	private static final int POLLING_INTERVAL = 5 * 1000;
	
	/** Countdown update - 1 second*/
	private static final int COUNTDOWN_UPDATE = 1 * 1000;

	/** Get calibration status error message. */
	protected static final String GET_STATUS_ERROR_MESSAGE = "Unable to get calibration status.";
	
	/** Invalid device response message. */
	protected static final String GET_STATUS_WRONG_RESPONSE = "Response from device is invalid.";	
	
	/** Internal logger. */
	private static final CssLogger LOG = CssLogger.getCssLogger(RDMCalibrationScreen.class);

	/** Abort calibration error message. */
	private static final String ABORT_ERROR_MESSAGE = "Unable to abort calibration.";
	
	/** Start calibration error message. */
	private static final String START_ERROR_MESSAGE = "Unable to start calibration.";
	
	/** Calibration timeout error message. */
	private static final String TIMEOUT_ERROR_MESSAGE = "TIMEOUT";
	
	/** Calibration didn't complete within timeout message. */	
	private static final String CALIBRATION_TIMEOUT_ERROR_MSG = "Calibration didn't complete within 10 minutes timeout.";	
	
	/** Time to timeout label. */	
	private static final String TIME_TO_TIMEOUT = ". Time to timeout: ";	
	
	/** Initial countdown time. */	
	private static final String INITIAL_COUNTDOWN_TIME = TIME_TO_TIMEOUT + "10:00";
	
	/** Valid calibration status values. */
	private static final String[] CALIBRATION_STATUSES =
		{
			"IN-PROGRESS",
			"SUCCESS",
			"FAILED",
			"ABORTED",
			"NOT-STARTED"
		};
	
	/** GPS Receiver calibration in progress confirmation message. */
	private static final String CONFIRMATION_MSG = "GPS Receiver calibration is in progress.\n" +
			"Do you want to abort current calibration and close GPS Receiver Calibration screen?";
	
	/** Calibration in progress status. */
	private static final String CALIBRATION_IN_PROGRESS = CALIBRATION_STATUSES[0];
	
	/** Local flag indicating whether screen is opening.*/
	private boolean m_bOpenScreen = true;
	
	/** TimeoutTask instance. */
	private TimeoutTask m_oTimeoutTask = null;
	
	/** PollingTask instance. */
	private PollingTask m_oPollingTask = null;
	
	/** CountdownTask instance. */
	private CountdownTask m_oCountdownTask = null;
	
	/** Message with counting down time.*/
	private String m_sCountdownTime = "";
	
	/** Local flag indicating should screen be closed after Stop command executed.*/
	private boolean m_bCloseWhenStopped = true;
	
	/**
	 * Default Constructor.
	 */
	public RDMCalibrationScreen()
	{
		m_butExit.addActionListener(new ActionListener() {
			/**
			 * This class receives events when the exit button is selected.
			 */
			public void actionPerformed(ActionEvent a_eEvent) {
				LOG.enter("actionPerformed");
				doExit();
				LOG.exit("actionPerformed");
			}
		});
	}

	/**
	 * Closes screen
	 */
	public void closeScreen(boolean a_bChildScreen) {
		LOG.enter("closeScreen");
        if (m_window != null)
        {
            // Change mouse cursor to default (pointer)
            m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      	  
            // Stops all timers before unregistering so no poll or countdown fires against a hidden
            // screen. No stop command is sent from here.
            CancelCalibration();
            // Unregister screen
            ScreenManager.removeScreen(this);
            m_window.setVisible(false);
        }  

		LOG.exit("closeScreen");
	}
	
	/**
	 * Starts screen
	 */
	public void startScreen() {
		LOG.enter("startScreen");

		LOG.exit("startScreen");
	}
		
	/**
	 * This method is a callback for setup screen, which inquires serial protocol version
	 * and reports an unsupported protocol version.
	 * @param a_iStatus - callback status
	 * @param a_oMessage the Message reference.
	 */
    public void GetSerialProtocolVersionHandler(int a_iStatus, MessageIfc a_oMessage) {
    	LOG.enter("GetSerialProtocolVersionHandler");
        // Only the first serial error shows a popup, because bError is set once and never cleared
        // in this class.
        if(0 == a_iStatus)
		{
			final String sProtocolVersion = (String)a_oMessage.getParameterValue("protocolVersion");
			final int iProtocolVersion = Integer.parseInt(sProtocolVersion);

			// Check the version
			if(iProtocolVersion >= 9 && false == bError)
			{
				bError = true;
				m_errorPopup.display("Unsupported Protocol Version!");
			}
		}
		LOG.exit("GetSerialProtocolVersionHandler");
	}
	
	/**
	 * This method is a callback for open serial port, which reports a failure to open the port.
	 * @param a_iStatus - callback status
	 * @param a_oMessage the Message reference.
	 */
    public void OpenSerialPortHandler(int a_iStatus, MessageIfc a_oMessage){
    	LOG.enter("OpenSerialPortHandler");
        if(0 != a_iStatus && false == bError)
        {
        	bError = true;
        	m_errorPopup.display("Unable to Open Serial Port!");
        }
		LOG.exit("OpenSerialPortHandler");
	}
	
	/**
	 * This method is a callback for get application type, which reports a failure
	 * and restores the default cursor.
	 * @param a_iStatus - callback status
	 * @param a_oMessage the Message reference.
	 */
	public void GetApplicationTypeHandler(int a_iStatus, MessageIfc a_oMessage)
	{
    	LOG.enter("GetApplicationTypeHandler");
        if(0 != a_iStatus && false == bError)
        {
        	bError = true;
        	m_errorPopup.display("Unable to Open Serial Port!");
        }
		
    	// The cursor is restored whatever the status, so a failed request does not leave the wait
    	// cursor showing.
    	m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
		
		LOG.exit("GetApplicationTypeHandler");	
	}
	
	/**
	 * This method is a callback for get hardware type, which reports a failure.
	 * @param a_iStatus - callback status
	 * @param a_oMessage the Message reference.
	 */
	public void GetHardwareTypeHandler(int a_iStatus, MessageIfc a_oMessage)
	{
    	LOG.enter("GetHardwareTypeHandler");
        if(0 != a_iStatus && false == bError)
        {
        	bError = true;
        	m_errorPopup.display("Unable to Open Serial Port!");
        }		
		LOG.exit("GetHardwareTypeHandler");		
	}
	
	/**
	 * This method is a callback for close serial port, which reports a failure to close the port.
	 * @param a_iStatus - callback status
	 * @param a_oMessage the Message reference.
	 */
	public void CloseSerialPortHandler(int a_iStatus, MessageIfc a_oMessage){
    	LOG.enter("CloseSerialPortHandler");
        if(0 != a_iStatus && false == bError)
        {
        	bError = true;
        	m_errorPopup.display("Unable to Close Serial Port!");
        }
		LOG.exit("CloseSerialPortHandler");
	}
	
	/**
	 * Cancels calibration timers, clears the countdown text and re-enables controls.
	 */
	private void CancelCalibration()
	{
		LOG.enter("CancelCalibration");
		// Cleared first so any status label built afterwards carries no stale countdown text.
		m_sCountdownTime = "";
		m_butExit.setEnabled(true);
		m_butStartCalibration.setEnabled(true);
		m_voReferenceTypes.setEnabled(true);		
		
		// Each task reference is nulled after stopping, so repeated calls from timeout, status
		// replies and exit are harmless.
		if(null != m_oTimeoutTask)
		{
			m_oTimeoutTask.stop();
			m_oTimeoutTask = null;
		}
		if(null != m_oPollingTask)
		{
			m_oPollingTask.stop();
			m_oPollingTask = null;
		}
		if(null != m_oCountdownTask)
		{
			m_oCountdownTask.stop();
			m_oCountdownTask = null;
		}
		LOG.exit("CancelCalibration");
	}
	
	/**
	 * This method is used to handle the processing for the exit button.
	 * It first checks if calibration is in progress. If it is asks for confirmation.
	 * Then it cancels any calibration that was started and invokes StopCalibration command,
	 * which closes the screen. Otherwise the screen is hidden.
	 */
	public void doExit()
	{
		LOG.enter("doExit");
		
		// Confirmation is only needed while the button shows the abort label. Otherwise the window
		// is just hidden with no command sent.
		if(ABORT_CALIBRATION_BUTTON_LABEL.equals(m_butStartCalibration.getText()))
		{
			int iResult = JOptionPane.showOptionDialog( 
					UIWindow.getPrimaryWindow(), 
					Translator.defaultTranslate(0,CONFIRMATION_MSG), 						
					Translator.defaultTranslate(2,"question"), 
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					null,
					null);
			
			// Cleared before the dialog result is checked, so answering No leaves the calibration
			// and screen untouched.
			m_bCloseWhenStopped = false;
			if(iResult == JOptionPane.YES_OPTION)
			{
				// Set back to true so the stop reply hides the window.
				m_bCloseWhenStopped = true;
				CancelCalibration();
				
				SessionIfc oSession = new Session4OldRules();					
				
				StopCalibration oStopCalibration = this.new StopCalibration();
				oStopCalibration.process(oSession);
			}
		}
		else
		{
		  m_window.setVisible(false);
		}
		
		LOG.exit("doExit");
	}
	
	/**
	 * 	Simple session that forwards commands to the service protocol multiplexer
	 * 	and does not handle any events.
	 */
	private class Session4OldRules implements SessionIfc
	{
		/**
		 * The method is called to send a Command to the Server.
		 * @param a_oMessage - reference to message.
		 */
		public void sendCmd(MessageIfc a_oMessage)
		{
			// Messages without a data object are silently dropped. Each sent object is tagged with
			// this screen's session name before dispatch.
			if(null != a_oMessage)
			{
				DataObject oData = a_oMessage.getDataObject();

				if(null != oData)
				{
					a_oMessage.getDataObject().setSessionName("GPS Receiver Calibration");	
					ServiceProtocolMultiplexer.getServiceProtocolMultiplexer().process(oData);
				}
			}
		}
		
		/**
		 * The method is called to get an ActionEvent.
		 * @return always null - this control generates no events.
		 */
		public ActionEvent getActionEvent()
		{
			return null;
		}
	}
	
	/**
	 * Class definition for timeout counting down.
	 */
	class CountdownTask extends TimerTask {
		private final CssLogger LOG = CssLogger.getCssLogger(CountdownTask.class);	
		private Timer timeoutTimer;
		private long nTime;
		public CountdownTask()
		{
			LOG.enter("CountdownTask");
			timeoutTimer = new Timer();
			nTime = CALIBRATION_TIMEOUT;
			// Ticks every second after a one-second delay, so the first update shows 09:59 and the
			// label holds INITIAL_COUNTDOWN_TIME until then.
			timeoutTimer.scheduleAtFixedRate(this, COUNTDOWN_UPDATE, COUNTDOWN_UPDATE);
			LOG.exit("CountdownTask");
		}
		
		//Decrement countdown time.
		public void run() 
		{
			LOG.enter("run");
			// Counts down from CALIBRATION_TIMEOUT: 600000 ms minus 1000 per tick gives 599000,
			// which formats as 09:59.
			nTime -= COUNTDOWN_UPDATE;
			// The "mm:ss" pattern covers only durations under an hour, which holds because the
			// timeout task ends the countdown at 10 minutes.
			SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
			// Format the remaining duration, not a local wall-clock time
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			m_sCountdownTime = TIME_TO_TIMEOUT +sdf.format(new Date(nTime));
			updateCalibrationStatusLabel(CALIBRATION_STATUS + CALIBRATION_IN_PROGRESS + m_sCountdownTime);
			LOG.exit("run");
		}
		
		//Stops countdown.
		public void stop()
		{
			LOG.enter("stop");
			// Cancelling this task's own Timer also ends its background thread. A new Timer is
			// created per task, so each stop releases one thread.
			timeoutTimer.cancel();
			LOG.exit("stop");
		}
	}
	
	/**
	 * Class definition for checking serial status every 5 seconds.
	 */
	class PollingTask extends TimerTask {
		private final CssLogger LOG = CssLogger.getCssLogger(PollingTask.class);	
		private Timer timeoutTimer;
		/**
		 * Constructor. 
		 */
		public PollingTask()
		{
			LOG.enter("PollingTask");
			timeoutTimer = new Timer();
			timeoutTimer.scheduleAtFixedRate(this, POLLING_INTERVAL, POLLING_INTERVAL);
			LOG.exit("PollingTask");
		}
		
		public void run() 
		{
			LOG.enter("run");
			/** Polls calibration status. */
			SessionIfc oSession = new Session4OldRules();					
			
			GetCalibrationStatus oGetCalibrationStatus = new GetCalibrationStatus();
			oGetCalibrationStatus.process(oSession);
			LOG.exit("run");
		}
		
		//Stops polling.
		public void stop()
		{
			LOG.enter("stop");
			timeoutTimer.cancel();
			LOG.exit("stop");
		}
	}
	
	/**
	 * Class definition for timeout timer.
	 */
	class TimeoutTask extends TimerTask {
		private final CssLogger LOG = CssLogger.getCssLogger(TimeoutTask.class);	
		private Timer timeoutTimer;
		
		/**
		 * Constructor. 
		 * @param a_iDelay - timeout (calibration reply timeout).
		 */
		public TimeoutTask(int a_iDelay)
		{
			LOG.enter("TimeoutTask", new Object []{Integer.toString(a_iDelay)});
			timeoutTimer = new Timer();
			timeoutTimer.schedule(this, a_iDelay);
			LOG.exit("TimeoutTask");
		}
		
		public void run() 
		{
			LOG.enter("run");
			// Cancels its own timer first. CancelCalibration then calls stop on the same task
			// again, which only repeats the cancel.
			timeoutTimer.cancel(); 
			CancelCalibration();
			
			m_errorPopup.display(CALIBRATION_TIMEOUT_ERROR_MSG);
			SessionIfc oSession = new Session4OldRules();					
					
			// Must be set before the stop command is processed so that StopCalibration.update
			// leaves the screen open to show the timeout status.
			m_bCloseWhenStopped = false;
			StopCalibration oStopCalibration = new StopCalibration();
			oStopCalibration.process(oSession);			
			
			updateCalibrationButton(START_CALIBRATION_BUTTON_LABEL);
			updateCalibrationStatusLabel(CALIBRATION_STATUS + TIMEOUT_ERROR_MESSAGE);
			LOG.exit("run");
		}
		
		//Stops timer.
		public void stop()
		{
			LOG.enter("stop");
			timeoutTimer.cancel();
			LOG.exit("stop");
		}
	}
	
	
	/**
	 * This sub-class manages the StopCalibration command.
	 */
	public class StopCalibration extends Rule
	{
		/**
		 * This predicate generates the Requested Command.
		 * @param a_oSession service context.
		 * @return Message instance to send to server.
		 */
		public MessageIfc getMessage(css.core.service.SessionIfc a_oSession)
		{
			LOG.enter("getMessage");
			
			m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));				
			
			MessageIfc oMessage = new Message();
			oMessage.setProtocolKey(22402);

			LOG.exit("getMessage");
			return(oMessage);
		}
		
		/**
		 * This predicate evaluates the Ack reply and then
		 * generate the Error message if needed.
		 * @param a_oSession service context.
		 * @param a_iStatus callback status.
		 * @param a_oMessage requested data.
		 * @return always true.
		 */
		public boolean update(css.core.service.SessionIfc a_oSession, int a_iStatus, MessageIfc a_oMessage)
		{
			LOG.enter("update");
		   	
			// This popup does not set bError, so later errors can still be reported.
			if(0 != a_iStatus && false == bError)
			{
				m_errorPopup.display("Unable to stop auto-calibration on the device.");
			}
			
			m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			// False after a timeout or a declined exit confirmation, so the window stays visible.
			if(true == m_bCloseWhenStopped)
			{
				m_window.setVisible(false);
			}
			
			LOG.exit("update", true);
			return(true);
		}
	}	
	
	/**
	 * This sub-class starts or aborts calibration on the device.
	 */
	public class CalibrationTrigger extends Rule
	{
		/** Calibration trigger reference type parameter. */
		public static final String scSourceReference = "scSourceReference";
		
		/**
		 * This predicate generates the Requested Command.
		 * @param a_oSession service context.
		 * @return Message instance to send to server.
		 */
		public MessageIfc getMessage(css.core.service.SessionIfc a_oSession)
		{
			LOG.enter("getMessage");
			m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			m_butStartCalibration.setEnabled(false);
			MessageIfc oMessage = new Message();
			
			/** If calibration is in progress or is started then aborts it otherwise starts calibration. */
			if(ABORT_CALIBRATION_BUTTON_LABEL.equals(getCalibrationButtonLabel()))
			{
				// Abort uses the same protocol key as StopCalibration.
				oMessage.setProtocolKey(22402);
				// Timers are stopped before the abort is sent, so the countdown cannot overwrite
				// the status label while the reply is pending.
				CancelCalibration();
			}
			else
			{
				oMessage.addParameter(scSourceReference, String.class);
				oMessage.setParameterValue(scSourceReference, getSourceReference());
				oMessage.setProtocolKey(22401);
				m_voReferenceTypes.setEnabled(false);
			}
			m_butExit.setEnabled(false);			

			LOG.exit("getMessage");
			return(oMessage);
		}
		
		/**
		 * This predicate evaluates the Ack reply and then
		 * generate the Requested Data or Error message.
		 * @param a_oSession service context.
		 * @param a_iStatus callback status.
		 * @param a_oMessage requested data.
		 * @return always true.
		 */
		public boolean update(css.core.service.SessionIfc a_oSession, int a_iStatus, MessageIfc a_oMessage)
		{
			LOG.enter("update");
			
			// getMessage does not change the label, so this check sees the same branch that built
			// the request.
			String sLabel = getCalibrationButtonLabel();

			if(0 == a_iStatus)
			{
				/** Abort acknowledged, refresh the calibration status.*/
				if(ABORT_CALIBRATION_BUTTON_LABEL.equals(sLabel))
				{
					SessionIfc oSession = new Session4OldRules();					
					
					GetCalibrationStatus oGetCalibrationStatus = new GetCalibrationStatus();
					oGetCalibrationStatus.process(oSession);
				}
				else
				{
					/** Calibration is started, show timeout and run timeout, polling and countdown tasks. */
					m_sCountdownTime = INITIAL_COUNTDOWN_TIME;
					updateCalibrationButton(ABORT_CALIBRATION_BUTTON_LABEL);
					updateCalibrationStatusLabel(CALIBRATION_STATUS + CALIBRATION_IN_PROGRESS + m_sCountdownTime);
					// Three independent timers start together: a 10-minute timeout, a status poll
					// every 5 seconds and a label countdown every second.
					m_oTimeoutTask = new TimeoutTask(CALIBRATION_TIMEOUT);
					m_oPollingTask = new PollingTask();
					m_oCountdownTask = new CountdownTask();
				}
			}
			else
			{
				// Start and abort failures are reported only if no earlier serial error was shown.
				// The buttons are re-enabled below in every case.
				if(false == bError)
				{
					/** Calibration in progress or started. */
					if(ABORT_CALIBRATION_BUTTON_LABEL.equals(sLabel))
					{
						/** Failed to abort calibration. */
						updateCalibrationStatusLabel(CALIBRATION_STATUS + ABORT_ERROR_MESSAGE);
						m_errorPopup.display(ABORT_ERROR_MESSAGE);
					}
					else
					{
						/** Failed to start calibration. */
						updateCalibrationStatusLabel(CALIBRATION_STATUS + START_ERROR_MESSAGE);
						m_errorPopup.display(START_ERROR_MESSAGE);
						// The reference selector is unlocked again only after a failed start.
						// After a successful start it stays disabled until CancelCalibration.
						m_voReferenceTypes.setEnabled(true);
					}
				}
			}
			m_butStartCalibration.setEnabled(true);
			m_butExit.setEnabled(true);
			m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			LOG.exit("update", true);
			return(true);
		}
	}
	
	/**
	 * This sub-class manages the GetCalibrationStatus command.
	 */
	public class GetCalibrationStatus extends Rule
	{
		
		/** 
		 * GetCalibrationStatus calibration status parameter. 
		 * */
		public static final String sCalibrationStatus = "sCalibrationStatus";
		
		/**
		 * This predicate generates the Requested Command.
		 * @param a_oSession service context.
		 * @return Message instance to send to server.
		 */
		public MessageIfc getMessage(css.core.service.SessionIfc a_oSession)
		{
			LOG.enter("getMessage");
				        
			MessageIfc oMessage = new Message();
			oMessage.addParameter(sCalibrationStatus, String.class);
			oMessage.setProtocolKey(22400);

			LOG.exit("getMessage");
			return(oMessage);
		}
		
		/**
		 * This predicate evaluates the Ack reply and then
		 * generate the Requested Data or Error message.
		 * @param a_oSession service context.
		 * @param a_iStatus callback status.
		 * @param a_oMessage requested data.
		 * @return always true.
		 */
		public boolean update(css.core.service.SessionIfc a_oSession, int a_iStatus, MessageIfc a_oMessage)
		{
			LOG.enter("update");
			boolean bCorrectStatus = false;
			/** Validates the reported calibration status. */
			if(0 == a_iStatus)
			{
				final String sCalibrationStatusString = 
					(String)a_oMessage.getParameterValue(sCalibrationStatus);
				
				for(String sStatus : CALIBRATION_STATUSES)
				{
					if(true == sStatus.equals(sCalibrationStatusString))
					{
						bCorrectStatus = true;
						break;
					}
				}
	
				if(true == bCorrectStatus)
				{
					// Cannot throw on null here. A null status matches no entry in
					// CALIBRATION_STATUSES, so it takes the invalid-response branch instead.
					if(true == sCalibrationStatusString.equals(CALIBRATION_IN_PROGRESS))
					{
						updateCalibrationButton(ABORT_CALIBRATION_BUTTON_LABEL);
						// A running calibration keeps its timers and leaves both buttons usable,
						// so the user can abort or exit.
						m_butExit.setEnabled(true);
						m_butStartCalibration.setEnabled(true);
					}
					else
					{
						updateCalibrationButton(START_CALIBRATION_BUTTON_LABEL);
						// Any final status stops the timers and clears m_sCountdownTime, so the
						// label below shows no countdown text.
						CancelCalibration();
					}
					
					// Only the first status reply after opening is labelled as the last
					// calibration status. Every later reply uses the current-status label.
					String sLabelText = m_bOpenScreen ? LAST_CALIBRATION_STATUS : CALIBRATION_STATUS ;
	
					updateCalibrationStatusLabel(sLabelText + sCalibrationStatusString + m_sCountdownTime);
				}
				else
				{
					// A status outside CALIBRATION_STATUSES, compared case-sensitively, is treated
					// as a failure and stops all timers.
					CancelCalibration();
					m_errorPopup.display(GET_STATUS_WRONG_RESPONSE);
					updateCalibrationStatusLabel(CALIBRATION_STATUS + GET_STATUS_WRONG_RESPONSE);
					updateCalibrationButton(START_CALIBRATION_BUTTON_LABEL);
				}
			}
			else
			{
				// Reply errors are shown only when no earlier serial error has been reported.
				// Timers keep running if bError is already set.
				if(false == bError)
				{
					CancelCalibration();
					m_errorPopup.display(GET_STATUS_ERROR_MESSAGE);
					updateCalibrationStatusLabel(CALIBRATION_STATUS + GET_STATUS_ERROR_MESSAGE);
					updateCalibrationButton(START_CALIBRATION_BUTTON_LABEL);
				}
			}
			// Cleared on every reply, including errors, so the last-status label is used at most
			// once.
			m_bOpenScreen = false;
			
			m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			LOG.exit("update", true);
			return(true);
		}
	}
}
