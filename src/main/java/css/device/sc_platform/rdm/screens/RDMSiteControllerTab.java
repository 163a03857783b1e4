/*
 * Shows one reference distribution module in a Swing panel: its number and name, a combo box for
 * the state the user asks for, and a six-row table giving the state and cause of the box, fan,
 * GPS, switch and two reference services. The constructor only sets the layout, so buildScreen
 * must run before any other method, because it creates the labels, combo box and table that every
 * other method uses. Polled results reach the table through the update methods, where a status of
 * 0 means success. Trap values arrive through realTimeUpdate, which also adds a line to the
 * history tab. The m_userInitiated flag is shared by the combo box trigger, every programmatic
 * selection, isSetRequired and updateSCReqState.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.component.CssJTable;
import css.core.util.component.GenericListener;
import css.core.util.component.MultiLineTextRenderer;
import css.core.util.component.SafeComboBox;
import css.core.util.component.SafeComboBoxTrigger;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;

public class RDMSiteControllerTab extends JPanel implements CssConstants,
		DeviceErrorCodes {
	
	private static final long serialVersionUID = 1L;
	private static final CssLogger LOG = CssLogger
			.getCssLogger(RDMSiteControllerTab.class);
	
	// String constants for setting labels
	private final String SC_NUMBER = "Reference Distribution Module No: ";
	private final String OBJECT_NAME = "Reference Distribution Module Name: ";
	private final String USER_REQ_SC_STATE = "User Requested State: ";
	private final String N_A = "N/A";
	private final String ENABLED = "Enabled";
	private final String USER_DISABLED = "User Disabled";
	private final String RESTART = "Restart";
	
	// SC State names
	private final String SC_UNKNOWN = "Unknown";
	private final String SC_ENABLED = "Enabled";
	private final String SC_USER_DISABLED = "User Disabled";
	private final String SC_RESTART = "Restart";
	private final String SC_INITIALIZATION = "Initialization";
	private final String SC_CRITICAL_MALFUNCTION = "Critical Malfunction";
	
	// FAN State names
	private final String FAN_ENABLED = "Enabled";
	private final String FAN_CRITICAL_MALFUNCTION = "Critical Malfunction";
	private final String FAN_MAJOR_MALFUNCTION = "Major Malfunction";
	
	// Cause names
	private final String SC_NO_REASON = "No Reason";
	private final String SC_USER_REQUESTED = "User Requested";
	private final String SC_POWER_UP = "SC Powerup";
	private final String SC_CORRUPT_NVM = "NVM is corrupted";
	private final String SC_SOFTWARE_VER_MISMATCH = "Software Version Mismatch";
	private final String FAN_NO_REASON = "No Reason";
	private final String FAN_FAILURE = "Hardware Failure";

	// components of the info panel
	private JLabel m_scNumberLbl, m_scNameLbl;
	
	// combo box for the requested state
	public JComboBox m_scReqStateCbBox;
	
	// Boolean indicating if the state change was initiated by the user
	private boolean m_userInitiated = true;
	
	// Generic listener
	public GenericListener m_genericListener;
	
	// variable holding associated site controller instance
	private Integer m_scInstance;
	
	// reference to the main window
	private UIInternalFrame m_window;
	
	// Error Popup panel
	private ErrorPopup m_errPopup = new ErrorPopup();
	
	// Reference to the History Tab
	private RDMHistoryTab m_history;
	
	// Holds previous selected index
	private int m_originalIndex = -1;
	
	// Equipment Status Table
	private CssJTable m_table;
	
	// Variables to identify rows of the status table
	private static int TABLE_ROW_BOX = 0, TABLE_ROW_FAN = 1, TABLE_ROW_GPS = 2,
						TABLE_ROW_SWITCH = 3, TABLE_ROW_REF1 = 4, TABLE_ROW_REF2 = 5;
	
	// Lookup tables translating state and cause numbers into the text
	// placed in the status table
	
	private static HashMap<Integer, String> m_GPSCauses = new HashMap<Integer, String>();
	/**
	 * These static maps are filled once, when the class loads, and every instance shares them; the
	 * map name picks the row whose cause it translates.
	 */
	private static HashMap<Integer, String> m_SwitchCauses = new HashMap<Integer, String>();
	private static HashMap<Integer, String> m_RefCauses = new HashMap<Integer, String>();
	private static HashMap<Integer, String> m_CommonStates = new HashMap<Integer, String>();

	
	static {
		// Looking up a number with no entry returns null, which string concatenation later prints
		// as the word null.
		m_GPSCauses.put(new Integer(1), "Unknown");
		m_GPSCauses.put(new Integer(2), "GPS Hardware Failure");
		m_GPSCauses.put(new Integer(3), "Not enough satellite visible");
		m_GPSCauses.put(new Integer(4), "GPS cable delay offset not calibrated");
		
		m_SwitchCauses.put(new Integer(1), "No Reason");
		m_SwitchCauses.put(new Integer(2), "Connectivity problem between two SCs");
		m_SwitchCauses.put(new Integer(3), "Connectivity problem between SC and X-Hub");
		m_SwitchCauses.put(new Integer(4),"Power Supply on one of the X-Hubs as failed");
		m_SwitchCauses.put(new Integer(5), "Fan on one of the X-Hubs as failed");
		m_SwitchCauses.put(new Integer(6),"Failure to apply switch port security settings");
		
		m_RefCauses.put(new Integer(1), "Unknown");
		m_RefCauses.put(new Integer(2), "External reference signal not detected");
		m_RefCauses.put(new Integer(3),"Site Controller card physical installation is incorrect");
		m_RefCauses.put(new Integer(4),"Excessive Timing delta between the Primary reference and Secondary reference");
		m_RefCauses.put(new Integer(5), "Excessive Jitter fault");
		m_RefCauses.put(new Integer(6), "Reference Untrainable");


		// Used for the state column of the GPS, switch and both reference service rows; keys run 1
		// to 8 and then 10, with no entry for 9.
		m_CommonStates.put(new Integer(1), "state is unknown");
		m_CommonStates.put(new Integer(2), "state is enabled");
		m_CommonStates.put(new Integer(3), "state is operational");
		m_CommonStates.put(new Integer(4), "state is critically disabled");
		m_CommonStates.put(new Integer(5), "state is majority disabled");
		m_CommonStates.put(new Integer(6), "state is minority disabled");
		m_CommonStates.put(new Integer(7), "state is warning disabled");
		m_CommonStates.put(new Integer(8), "state is initializing");
		m_CommonStates.put(new Integer(10), "state is not configured");
	}
	
	/**
	 * Creates the <code>RDMSiteControllerTab</code>.
	 * @param history RDMHistoryTab which will receive the history messages
	 */
	public RDMSiteControllerTab(RDMHistoryTab history) {
		// Only the history tab and the layout are set here; components exist only after
		// buildScreen.
		LOG.enter("RDMSiteControllerTab", new Object[] { history });
		
		m_history = history;
		
		setLayout(new GridBagLayout());
		
		LOG.exit("RDMSiteControllerTab");
	}
	
	/**
	 * Creates and inserts all tab components
	 * into the <code>RDMSiteControllerTab</code>.
	 * @param window InternalFrame which holds the tab
	 * @param listener Status Bar listener
	 */
	public void buildScreen(UIInternalFrame window, StatusBarListener listener) {
		LOG.enter("buildScreen", new Object[] { window, listener });
		
		m_window = window;
		
		JPanel infoPanel = new JPanel();
		// Four rows of two cells, but only six labels are added, so the fourth row stays empty and
		// the third holds two blank labels, one of which carries a tooltip.
		infoPanel.setLayout(new GridLayout(4, 2));

		JLabel label = new JLabel(SC_NUMBER);
		label.setToolTipText("Reference Distribution Module Identification Number");
		infoPanel.add(label);
		m_scNumberLbl = new JLabel(N_A);
		infoPanel.add(m_scNumberLbl);
		JLabel scName = new JLabel(OBJECT_NAME);
		scName.setToolTipText("Name assigned to the Reference Distribution Module");
		JLabel scCause = new JLabel("");
		scCause.setToolTipText("Current Status of the Reference Distribution Module");
		m_scNameLbl = new JLabel(N_A);
		infoPanel.add(scName);
		infoPanel.add(m_scNameLbl);
		JLabel scCause1 = new JLabel("");
		infoPanel.add(scCause);
		infoPanel.add(scCause1);


		GridBagAdder.add(this, infoPanel, 0, 0, 0.0, 0.0, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				20, 20, 0, 20, 0);

		JPanel stateRowPanel = new JPanel(new GridLayout(1, 2));
		JLabel stateLabel = new JLabel(USER_REQ_SC_STATE);
		stateLabel.setToolTipText("Set the state of Reference Distribution Module as per Users Request");
		stateRowPanel.add(stateLabel);
		
		// The combo box asks the trigger on each selection change, and the trigger answers with
		// m_userInitiated, so a selection made while code holds the flag false is told apart from
		// one the user makes.
		m_genericListener = new GenericListener();
		m_scReqStateCbBox = new SafeComboBox(new SafeComboBoxTrigger() {
			public boolean isSafeSelect(Object oldValue, Object newValue) {
				LOG.enter("isSafeSelect", new Object[] {oldValue, newValue});
				LOG.exit("isSafeSelect", m_userInitiated);
				return m_userInitiated;
			}
		}, "Confirm Reference Distribution Module State change");
		// Item order matters: index plus 2 is the number sent by getScReqState, and
		// updateSCInstanceNumReqState maps numbers 2, 3 and 4 back to indices 0, 1 and 2.
		m_scReqStateCbBox.addItem(ENABLED);
		m_scReqStateCbBox.addItem(USER_DISABLED);
		m_scReqStateCbBox.addItem(RESTART);
		stateRowPanel.add(m_scReqStateCbBox);
		
		GridBagAdder.add(this, stateRowPanel, 0, 1, 0.0, 0.0, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				0, 20, 30, 20, 0);
		
		// Creating Equipment Status Table
		
		Object[][] data = { 
				{"Box", " ", " "}, 
				{"Fan", " ", " "},
				{"GPS", " ", " "},
				{"Switch", " ", " "},
				{"Reference Service 1", " ", " "},
				{"Reference Service 2", " ", " "}
		};

		// Row order in data must match the TABLE_ROW_ constants, because the update methods
		// address rows only by those numbers.
		String[] colnames = {"Object Name", "State", "Cause"};
		
		DefaultTableModel model = new DefaultTableModel(data, colnames);

		m_table = new CssJTable(model);
		// Resizing is off, so the preferred widths set below (120 + 180 + 175 = 475) stay fixed
		// and fit just inside the 480-pixel preferred width of the scroll pane.
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Rendering for every Object column goes through the multi-line renderer, so long cause
		// text can wrap inside its cell.
		m_table.setDefaultRenderer(Object.class, new MultiLineTextRenderer());

		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(true);

		// The three casts that follow assume the editor returned for cell 0,0 hands back a
		// JTextField for columns 0, 1 and 2.
		JScrollPane scrollPane = new JScrollPane(m_table);
		scrollPane.setPreferredSize(new Dimension(480, 200));
		GridBagAdder.add(this, scrollPane, 0, 2, 0.0, 0.0, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				0, 20, 0, 20, 0);
		
		// Disable the editor components of the table cells
		((JTextField) m_table.getCellEditor(0, 0).getTableCellEditorComponent(m_table, null, true, 0, 0))
				.setEnabled(false);
		((JTextField) m_table.getCellEditor(0, 0).getTableCellEditorComponent(m_table, null, true, 0, 1))
				.setEnabled(false);
		((JTextField) m_table.getCellEditor(0, 0).getTableCellEditorComponent(m_table, null, true, 0, 2))
				.setEnabled(false);

		// setting column 0 of Equipment Table size width to 120, column 1 size width to 180 and column 2 size width to 175
		TableColumn column = null;
	     for (int i = 0; i < colnames.length; i++) {
	         column = m_table.getColumnModel().getColumn(i);
	         if (i == 0) {
	             column.setPreferredWidth(120);
	         } else if (i == 1) {
	                column.setPreferredWidth(180);
	         } else if (i == 2) {
	                column.setPreferredWidth(175);
	         }
	     }

		// Runs only after the table and labels exist, because initialize writes to both.
		initialize();

			// Registration of Status Bar Listener with "User Requested State" combo box
		 listener.registerComponent(m_scReqStateCbBox,
					"Select State of Reference Distribution Module from the Drop down Combo Box");
			
		LOG.exit("buildScreen");
	}
	
	/**
	 * Clears the tab.
	 */
	public void initialize() {
		// Called at the end of buildScreen and can be called again to blank the tab; it must not
		// run before buildScreen.
		LOG.enter("initialize");
		
		// Clear lables
		m_scNameLbl.setText(N_A);
		m_scNumberLbl.setText(N_A);
		
		// Set combo box to enabled
		m_userInitiated = false;
		// The flag is lowered around this selection so the trigger sees a programmatic change, and
		// it is raised again right after.
		m_scReqStateCbBox.setSelectedIndex(0);
		m_userInitiated = true;
		
		// Column 0 holds the fixed object names, so only the state and cause columns (from index
		// 1) are reset to the single space used when the table is built.
		for (int i = 0 ; i < m_table.getRowCount() ; i++) {
			for (int j = 1 ; j < m_table.getColumnCount() ; j++) {
				m_table.setValueAt(" ", i, j);
			}
		}
		
		LOG.exit("initialize");
	}
	
	/**
	 * Updates instance number, name and requested state.
	 * The requested state is selected without being treated as user initiated.
	 */
	public void updateSCInstanceNumReqState(int status, Integer[] scInstances,
			Integer[] numbers, Integer[] reqState, String[] scNames) {
		// Only element 0 of each array is read; any other value of status logs an error and shows
		// the popup, leaving the labels and selection untouched.
		LOG.enter("updateSCInstanceNumReqState", new Object[] { Integer.toString(status), 
				scInstances, numbers, reqState, scNames});
		if (status == 0) {
			m_scNameLbl.setText(scNames[0]);
			m_scInstance = scInstances[0];
			m_scNumberLbl.setText(numbers[0].toString());
			m_userInitiated = false;
			// Requested-state numbers 2, 3 and 4 select Enabled, User Disabled and Restart. Any
			// other number leaves the current selection as it is, yet that index is still recorded
			// below.
			switch (reqState[0].intValue()) {
			case 2:
				m_scReqStateCbBox.setSelectedIndex(0);
				break;
			case 3:
				m_scReqStateCbBox.setSelectedIndex(1);
				break;
			case 4:
				m_scReqStateCbBox.setSelectedIndex(2);
				break;
			}
			// The index recorded here is the one updateSCReqState restores if a later set fails.
			m_userInitiated = true;
			m_originalIndex = m_scReqStateCbBox.getSelectedIndex();
		} else {
			LOG.error("updateSCInstanceNumReqState - Error in getting Site Controller Number, Instance ID, Name, Req State");
			popupError(-631000);
		}
		LOG.exit("updateSCInstanceNumReqState");
	}
	
	/**
	 * Determines if a state change should be initialized by this widget.
	 * @return Return true if state change requires SNMP-action
	 */
	public boolean isSetRequired() {
		// Returns the flag and raises it again, so after updateSCReqState lowers it on failure,
		// the first call answers false and later calls answer true.
		LOG.enter("isSetRequired");
		
		boolean returnVal = m_userInitiated;
		if (!m_userInitiated)
			m_userInitiated = true;
		
		LOG.exit("isSetRequired", returnVal);
		return returnVal;
	}
	
	/**
	 * Updates the state and cause of Reference Distribution Module
	 */
	public void updateScStateCause(int status, Integer[] scState, Integer[] scCause) {
		LOG.enter("updateScStateCause", new Object[] { Integer.toString(status), scState, scCause });
		
		String state = null;
		String cause = null;

		// A call succeeds only if status is 0 and both element 0 values are present. Otherwise the
		// table keeps its old text, the error is logged and the popup shows the same code.
		if (status == 0) {
			if(scState[0] != null && scCause[0] != null) {
				state = convBoxStateNumToName(scState[0]);
				// The box row is translated through the switch-based converters below, so an
				// unlisted number becomes N/A instead of null.
				m_table.setValueAt(state, TABLE_ROW_BOX, 1);
				cause = convBoxCauseNumToName(scCause[0]);
				m_table.setValueAt(cause, TABLE_ROW_BOX, 2);			
			} else {
				LOG.error("updateScStateCause - Error in getting Site Controller State and Cause");
				popupError(-631000);				
			}
		} else {
			LOG.error("updateScStateCause - Error in getting Site Controller State and Cause");
			popupError(-631000);
		}
		
		LOG.exit("updateScStateCause");
	}
	
	/**
	 * Updates the state and cause of the Fan
	 */
	public void updateScFanStateCause(int status, Integer[] fanState, Integer[] fanCause) {
		LOG.enter("updateScFanStateCause", new Object[] { Integer.toString(status), fanState, fanCause });
		
		String state = null;
		String cause = null;

		// Same checks as the box row, with the fan converters; fan state numbers 1 and 3 have no
		// case and show N/A.
		if (status == 0) {
			if(fanState[0] != null && fanCause[0] != null) {
				state = convFanStateNumToName(fanState[0]);
				m_table.setValueAt(state, TABLE_ROW_FAN, 1);
				cause = convFanCauseNumToName(fanCause[0]);
				m_table.setValueAt(cause, TABLE_ROW_FAN, 2);			
			} else {
				LOG.error("updateScFanStateCause - Error in getting Fan State and Cause");
				popupError(-631000);				
			}
		} else {
			LOG.error("updateScFanStateCause - Error in getting Fan State and Cause");
			popupError(-631000);
		}
		
		LOG.exit("updateScFanStateCause");
	}
	
	/**
	 * Updates the state and cause of the GPS
	 */
	public void updateGPSStateCause(int status, Integer[] gpsState, Integer[] gpsCause) {
		LOG.enter("updateGPSStateCause", new Object[] { Integer.toString(status), gpsState, gpsCause });
		
		String state = null;
		String cause = null;

		// GPS numbers are looked up in the shared maps and prefixed with "GPS "; for example,
		// state 3 and cause 3 give "GPS state is operational" and "GPS Not enough satellite
		// visible".
		if (status == 0) {
			if(gpsState[0] != null && gpsCause[0] != null) {
				state = "GPS " + m_CommonStates.get(gpsState[0]);
				m_table.setValueAt(state, TABLE_ROW_GPS, 1);
				cause = "GPS " + m_GPSCauses.get(gpsCause[0]);
				m_table.setValueAt(cause, TABLE_ROW_GPS, 2);			
			} else {
				LOG.error("updateGPSStateCause - Error in getting GPS State and Cause");
				popupError(-631000);				
			}
		} else {
			LOG.error("updateGPSStateCause - Error in getting GPS State and Cause");
			popupError(-631000);
		}
		
		LOG.exit("updateGPSStateCause");
	}
	
	/**
	 * Updates the state and cause of the Switch
	 */
	public void updateSwitchStateCause(int status, Integer[] switchState, Integer[] switchCause) {
		LOG.enter("updateSwitchStateCause", new Object[] { Integer.toString(status), switchState, switchCause });
		
		String state = null;
		String cause = null;

		// Switch numbers go through the common state map and the switch cause map, each prefixed
		// with "Switch ".
		if (status == 0) {
			if(switchState[0] != null && switchCause[0] != null) {
				state = "Switch " + m_CommonStates.get(switchState[0]);
				m_table.setValueAt(state, TABLE_ROW_SWITCH, 1);
				cause = "Switch " + m_SwitchCauses.get(switchCause[0]);
				m_table.setValueAt(cause, TABLE_ROW_SWITCH, 2);			
			} else {
				LOG.error("updateSwitchStateCause - Error in getting Switch State and Cause");
				popupError(-631000);				
			}
		} else {
			LOG.error("updateSwitchStateCause - Error in getting Switch State and Cause");
			popupError(-631000);
		}
		
		LOG.exit("updateSwitchStateCause");
	}
	
	/**
	 * Updates the state and cause of the References [s1,s2]
	 */
	public void updateRefStateCause(int status, Integer[] refState, Integer[] refCause) {
		LOG.enter("updateRefStateCause", new Object[] { Integer.toString(status), refState, refCause });
		
		String state = null;
		String cause = null;

		if (status == 0) {
			// At most two entries are used, and never more than the shorter array holds. Index 0
			// fills the first reference service row and index 1 the second. A null pair at one
			// index shows the popup for that index only, while the other index is still written.
			for(int i = 0; i < refState.length && i < refCause.length && i < 2; i++) {
				if(refState[i] != null && refCause[i] != null) {
					state = "Reference Service " + m_CommonStates.get(refState[i]);
					m_table.setValueAt(state, ((i == 0) ? TABLE_ROW_REF1 : TABLE_ROW_REF2), 1);
					cause = "Reference Service " + m_RefCauses.get(refCause[i]);
					m_table.setValueAt(cause, ((i == 0) ? TABLE_ROW_REF1 : TABLE_ROW_REF2), 2);			
				} else {
					LOG.error("updateRefStateCause - Error in getting Ref State and Cause");
					popupError(-631000);				
				}
			}
		} else {
			LOG.error("updateRefStateCause - Error in getting Ref State and Cause");
			popupError(-631000);
		}
		
		LOG.exit("updateRefStateCause");
	}
	
	/**
	 * Transforms state entered by user to the SNMP-state
	 * (selected combo box index + 2).
	 * @return Object[] [0] = SNMP-instance.
	 * [1] String-object requested state.
	 */
	public Object[] getScReqState() {
		LOG.enter("getScReqState");
				
		// Index 1 (User Disabled) gives 3, which updateSCInstanceNumReqState turns back into index
		// 1.
		Integer reqState = m_scReqStateCbBox.getSelectedIndex() + 2;
		// m_scInstance is set only by a successful updateSCInstanceNumReqState, which must have
		// run first. For instance 7 and index 0 the result is {".7", "2"}.
		Object[] returnVal = new Object[] {"." + m_scInstance.toString(), reqState.toString()};
		
		LOG.exit("getScReqState", returnVal);
		return returnVal;
	}
	
	/**
	 * Handles the result of setting the requested state.
	 * On failure the previous selection is restored.
	 */
	public void updateSCReqState(int status) {
		LOG.enter("updateSCReqState", new Object[] { Integer.toString(status) });
		
		// On failure the selection goes back to the last confirmed index with the flag lowered, so
		// the restore is seen as programmatic. The flag stays low until isSetRequired or another
		// update raises it. If no index was ever recorded, -1 clears the selection.
		if (status != 0) {
			LOG.error("updateSCReqState - Error in setting User Requested State for Reference Distribution Module");
			popupError(-631001);
			m_userInitiated = false;
			// On success the new selection becomes the index to restore after a later failure.
			m_scReqStateCbBox.setSelectedIndex(m_originalIndex);
		} else
			m_originalIndex = m_scReqStateCbBox.getSelectedIndex();
		
		LOG.exit("updateSCReqState");
	}
	
	/**
	 * Updates the status and calles methods to
	 * write to history-tabs file.
	 */
	public void realTimeUpdate(String time, String oid, String stateValue, String causeName, String causeValue) {
		LOG.enter("realTimeUpdate", new Object[] { time, oid, stateValue, causeName, causeValue });
		
		String state = null;
		String cause = null;
		
		// Both values default to -1, and the converters show -1 as N/A. If stateValue fails to
		// parse, neither is set. If only causeValue fails, the state is kept and the cause stays
		// -1.
		Integer iState = -1;
		Integer iCause = -1;
		
		try {
			iState = new Integer(stateValue);
			iCause = new Integer(causeValue);
		} catch (NumberFormatException nfe) {
			LOG.error("realTimeUpdate - Number Format Exception while processing the Trap", nfe);
		}
		
		// Each check below is independent and matches by substring, so an OID containing several
		// of these names updates each matching row and writes one history line per match.
		if(oid.indexOf("scCommonBoxState") != -1) {
			state = convBoxStateNumToName(iState.intValue());
			m_table.setValueAt(state, TABLE_ROW_BOX, 1);
			cause = convBoxCauseNumToName(iCause.intValue());
			m_table.setValueAt(cause, TABLE_ROW_BOX, 2);
			m_history.updateRDMHistoryTable(time, "Reference Distribution Module", state, cause);
		}
		if(oid.indexOf("scCommonFanState") != -1) {
			state = convFanStateNumToName(iState.intValue());
			m_table.setValueAt(state, TABLE_ROW_FAN, 1);
			cause = convFanCauseNumToName(iCause.intValue());
			m_table.setValueAt(cause, TABLE_ROW_FAN, 2);			
			m_history.updateRDMHistoryTable(time, "Fan", state, cause);
		}
		// Unlike updateGPSStateCause, the cause text here is the bare map value, without the "GPS
		// " prefix; the same holds for the switch and reference rows below.
		if(oid.indexOf("scCommonGPSState") != -1) {
			state = "GPS " + m_CommonStates.get(iState); 
			m_table.setValueAt(state, TABLE_ROW_GPS, 1);
			cause = m_GPSCauses.get(iCause);
			m_table.setValueAt(cause, TABLE_ROW_GPS, 2);			
			m_history.updateRDMHistoryTable(time, "GPS", state, cause);
		}
		if(oid.indexOf("scCommonSwitchState") != -1) {
			state = "Switch " + m_CommonStates.get(iState);
			m_table.setValueAt(state, TABLE_ROW_SWITCH, 1);
			cause = m_SwitchCauses.get(iCause);
			m_table.setValueAt(cause, TABLE_ROW_SWITCH, 2);			
			m_history.updateRDMHistoryTable(time, "Switch", state, cause);
		}
		if(oid.indexOf("scCommonRefSvcState") != -1) {
			// reference service number taken from the last OID element
			int refServiceNumber = -1;
			
			// The service number is the text after the last dot; for example, an OID ending in
			// ".2" gives 2.
			try {
				refServiceNumber = new Integer(oid.substring(oid.lastIndexOf(".") + 1));
			} catch (NumberFormatException nfe) {
				LOG.error("realTimeUpdate - Number Format Exception while processing the Trap");
			}
			
			state = "Reference Service " + m_CommonStates.get(iState);
			// Only number 1 selects the first reference row; 2, any other number, and -1 after a
			// parse failure all write to the second row.
			m_table.setValueAt(state, ((refServiceNumber == 1) ? TABLE_ROW_REF1 : TABLE_ROW_REF2), 1);
			cause = m_RefCauses.get(iCause);
			m_table.setValueAt(cause, ((refServiceNumber == 1) ? TABLE_ROW_REF1 : TABLE_ROW_REF2), 2);			
			// The history label carries the parsed number, so a parse failure is logged as
			// "Reference Service -1".
			m_history.updateRDMHistoryTable(time, "Reference Service " + refServiceNumber, state, cause);
		}
		
		LOG.exit("realTimeUpdate");
	}
	
	/**
	 * Converts state number into <code>String</code>.
	 * @param num State number
	 * @return <code>String</code> of state name.
	 */
	private String convBoxStateNumToName(int num) {
		LOG.enter("convBoxStateNumToName", new Object[] { Integer.toString(num) });
		
		// N/A is the default, so any number without a case, including the -1 fallback from
		// realTimeUpdate, returns N/A.
		String retString = N_A;
		
		switch (num) {
		case 1:
			retString = SC_UNKNOWN;
			break;
		case 2:
			retString = SC_ENABLED;
			break;
		case 3:
			retString = SC_USER_DISABLED;
			break;
		case 4:
			retString = SC_RESTART;
			break;
		case 5:
			retString = SC_INITIALIZATION;
			break;
		case 6:
			retString = SC_CRITICAL_MALFUNCTION;
			break;
		}
		
		LOG.exit("convBoxStateNumToName", retString);
		return retString;
	}
	
	/**
	 * Converts cause number into <code>String</code>.
	 * @param num Cause number
	 * @return <code>String</code> of cause name.
	 */
	private String convBoxCauseNumToName(int num) {
		LOG.enter("convBoxCauseNumToName", new Object[] { Integer.toString(num) });
		
		String retString = N_A;
		
		// Cause numbers 4, 5 and 6 have no case and return N/A.
		switch (num) {
		case 1:
			retString = SC_NO_REASON;
			break;
		case 2:
			retString = SC_USER_REQUESTED;
			break;
		case 3:
			retString = SC_POWER_UP;
			break;
		case 7:
			retString = SC_CORRUPT_NVM;
			break;
		case 8:
			retString = SC_SOFTWARE_VER_MISMATCH;
			break;
		}
		
		LOG.exit("convBoxCauseNumToName", retString);
		return retString;
	}
	
	private String convFanStateNumToName(int num) {
		LOG.enter("convFanStateNumToName", new Object[] { Integer.toString(num) });
		
		// Only 2, 4 and 5 are named; every other fan state number returns N/A.
		String retString = N_A;
		
		switch (num) {
		case 2:
			retString = FAN_ENABLED;
			break;
		case 4:
			retString = FAN_CRITICAL_MALFUNCTION;
			break;
		case 5:
			retString = FAN_MAJOR_MALFUNCTION;
			break;
		}
		
		LOG.exit("convFanStateNumToName", retString);
		return retString;
	}
	
	private String convFanCauseNumToName(int num) {
		LOG.enter("convFanCauseNumToName", new Object[] { Integer.toString(num) });
		
		// Only 1 and 2 are named; every other fan cause number returns N/A.
		String retString = N_A;
		
		switch (num) {
		case 1:
			retString = FAN_NO_REASON;
			break;
		case 2:
			retString = FAN_FAILURE;
			break;
		}
		
		LOG.exit("convFanCauseNumToName", retString);
		return retString;
	}
	
	/**
	 * Sends String to history-tab to write to log-file.
	 */
	public void writeToFile() {
		LOG.enter("writeToFile");
		
		// Only the module number label and the selected requested state are written; the name
		// label and the status table are not included.
		String fileContent = "Object Name: Reference Distribution Module" + "\n";
		// firstColumn of first line of Info Panel (equipment number)
		fileContent += "Reference Distribution Module Number: " + m_scNumberLbl.getText() + "\n";
		// selected entry of the requested state combo box
		fileContent += "User Requested Reference Distribution Module State: " + m_scReqStateCbBox.getSelectedItem() + "\n";
		fileContent += "\n";
		
		fileContent += "\n";
		// The block ends with two newlines so the next appended entry is separated by a blank
		// line.
		m_history.appendString(fileContent);
		
		LOG.exit("writeToFile");
	}
	

	
	/**
	 * If window visible, pops up the error-message.
	 * @param status error code to display
	 */
	private void popupError(int status) {
		LOG.enter("popupError", new Object[] { Integer.toString(status) });
		
		// The error has already been logged by each caller, so hiding the popup while the window
		// is not visible loses nothing from the log. m_window is set in buildScreen, which must
		// have run first.
		if(m_window.isVisible())
			m_errPopup.display(status);
		
		LOG.exit("popupError");
	}
}
