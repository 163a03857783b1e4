package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;
import css.core.util.component.CssJTable;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.service.Serviceable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pnm.ui.UIInternalFrame;

/**
 * GPS Information screen of the Reference Distribution Module. It shows
 * the GPS receiver values and channels reported by the device, and sets
 * the 1PPS cable delay offset.
 */

public class RDMGPSInfoScreen extends GenericScreen implements Serviceable
{
	private static final long serialVersionUID = 1L;

	/**	A logger specific to this class.	 */	
	private static final CssLogger LOG = CssLogger.getCssLogger(RDMGPSInfoScreen.class);

	protected static final String ERROR_MESSAGE = "Error In Getting Some Of The GPS Information Parameters.";
	protected static final String SET_ERROR_MESSAGE = "Error In Setting The 1PPS Cable Delay Offset.";
	protected static final String FORMAT_ERROR_MESSAGE = "The 1PPS Cable Delay Offset Must Be A Whole Number.";

	/** Names of the values, in the order of the GPS information command after the config index. */
	private static final String[] INFO_LABELS = 
	{
		"Box Number: ",
		"Latitude: ",
		"Longitude: ",
		"Altitude: ",
		"Current Time Message: ",
		"DOP: ",
		"Tracked Satellites: ",
		"Receiver Status: ",
		"1PPS Cable Delay Offset: "
	};

	/**
	 * Index of the 1PPS cable delay value in m_infoValues. It must stay the place of that label in
	 * INFO_LABELS, the ninth (8).
	 */
	private static final int CABLE_DELAY = 8;

	private static final String[] TABLE_HEADERS = 
	{
		"Channel Instance",
		"SVID",
		"Mode",
		"Signal Strength"
	};

	/** An indicator to show whether to show error or not.*/
	protected boolean	bError = false;
	/** A handle for ErrorPopup instance.*/
	protected ErrorPopup m_errorPopup = new ErrorPopup ();

	public JButton m_refreshButton = new JButton("Refresh");
	public JButton m_butSetCableDelayValue = new JButton("Set Cable Delay Offset");
	private JTextField m_txtCableDelayOffset = new JTextField(10);
	private JLabel[] m_infoValues = new JLabel[INFO_LABELS.length];
	/**
	 * No cell is editable, so the table only ever shows what the device reported.
	 */
	private DefaultTableModel m_channelModel = new DefaultTableModel(TABLE_HEADERS, 0)
	{
		private static final long serialVersionUID = 1L;

		public boolean isCellEditable (int r, int c)
		{
			return false;	
		}
	};

	/** GPS configuration instance of the device, used for the set. */
	private Integer m_configIndex = null;
	/** Cable delay offset last sent to the device. */
	private Integer m_newCableDelay = null;

	/**
	 * Create the panel that contains all the needed UI components.
	 * Invoked by the GenericScreenMaker.
	 */
	@Override
	public void buildScreen(Object orWindow, StatusBarListener orStatusBar, GenericScreenMaker orMaker)
	{
		LOG.enter("buildScreen", new Object[]{orWindow, orStatusBar, orMaker});

		m_window = (UIInternalFrame) orWindow;
		setLayout(new GridBagLayout());
		GridBagConstraints oGBC = new GridBagConstraints ();
		oGBC.fill = GridBagConstraints.HORIZONTAL;
		oGBC.insets = new Insets(5, 10, 5, 10);
		oGBC.gridx = 0;
		oGBC.gridwidth = 2;

		// One grid row per label, with its value label beside it. Screen order is therefore name,
		// value, name, value.
		JPanel infoPanel = new JPanel(new GridLayout(INFO_LABELS.length, 2));
		for (int i = 0; i < INFO_LABELS.length; i++)
		{
			infoPanel.add(new JLabel(INFO_LABELS[i]));
			m_infoValues[i] = new JLabel("");
			infoPanel.add(m_infoValues[i]);
		}
		oGBC.gridy = 0;
		add(infoPanel, oGBC);

		CssJTable oChannelTable = new CssJTable(m_channelModel);
		oChannelTable.setAllHeadersTooltips(TABLE_HEADERS);
		oChannelTable.getTableHeader().setReorderingAllowed(false);
		oChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		JScrollPane oScrollPane = new JScrollPane(oChannelTable);
		oScrollPane.setPreferredSize(new Dimension(600, 110));
		oGBC.gridy = 1;
		add(oScrollPane, oGBC);

		oGBC.gridy = 2;
		oGBC.gridwidth = 1;
		add(m_txtCableDelayOffset, oGBC);
		oGBC.gridx = 1;
		add(m_butSetCableDelayValue, oGBC);
		oGBC.gridx = 0;
		oGBC.gridy = 3;
		oGBC.gridwidth = 2;
		oGBC.fill = GridBagConstraints.NONE;
		add(m_refreshButton, oGBC);

		orStatusBar.registerComponent(m_refreshButton, "Click this button to get the latest GPS information from the device.");
		orStatusBar.registerComponent(m_butSetCableDelayValue, "Click this button to set the 1PPS cable delay offset on the device.");
		orStatusBar.registerComponent(m_txtCableDelayOffset, "New 1PPS cable delay offset.");

		LOG.exit("buildScreen");
	}

	/**
	 *  Invoke necessities when screen initialization is required
	 */
	@Override
	public void initialize() 
	{
		LOG.enter("initialize");
		// Clearing the flag lets a reopened screen show its error popup again. The old values are
		// blanked so nothing stale shows.
		bError = false;
		for (JLabel oValue : m_infoValues)
		{
			oValue.setText("");
		}
		m_channelModel.setRowCount(0);
		LOG.exit("initialize");
	}

	/**
	 * Close the screen.
	 * 
	 * @param val not used
	 */
	@Override
	public void closeScreen(boolean val) 
	{
		LOG.enter("closeScreen");
		// The window is set only by buildScreen, so a screen closed before it was built does
		// nothing.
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
	 * Reset the error flag, so that a failing round shows one popup.
	 */
	public void resetFlag()
	{
		LOG.enter("resetFlag");
		bError = false;
		LOG.exit("resetFlag");
	}

	/**
	 * Shows the GPS information of the first GPS row and keeps its config index.
	 */
	public void updateGPSInformation(int status, Integer[] boxNum, Integer[] configIndex, Integer[] latitude,
			Integer[] longitude, Integer[] altitude, Integer[] timeMessage, Integer[] dop, Integer[] trackedSat,
			Integer[] receiverStatus, Integer[] cableDelay)
	{
		LOG.enter("updateGPSInformation", new Object[]{Integer.toString(status)});
		// Only status 0 is success. Any other status gives at most one popup per round.
		if (0 == status)
		{
			// Order must match INFO_LABELS. The config index is left out of the labels but kept
			// for the set. Only element [0] of each array is read, so an empty array throws.
			Integer[][] values = {boxNum, latitude, longitude, altitude, timeMessage, dop, trackedSat,
					receiverStatus, cableDelay};
			for (int i = 0; i < values.length; i++)
			{
				m_infoValues[i].setText(values[i][0].toString());
			}
			// Without this, getCableDelayOffsetValue refuses the set.
			m_configIndex = configIndex[0];
		}
		else
		{
			showError();
		}
		LOG.exit("updateGPSInformation");
	}

	/**
	 * Shows one table row per GPS channel.
	 */
	public void updateGPSChannelTable(int status, Integer[] instance, Integer[] svid, Integer[] mode,
			Integer[] signalStrength)
	{
		LOG.enter("updateGPSChannelTable", new Object[]{Integer.toString(status)});
		if (0 == status)
		{
			// Cleared first so a refresh replaces the rows instead of appending. The other arrays
			// must be at least as long as instance.
			m_channelModel.setRowCount(0);
			for (int i = 0; i < instance.length; i++)
			{
				m_channelModel.addRow(new Object[]{instance[i], svid[i], mode[i], signalStrength[i]});
			}
		}
		else
		{
			showError();
		}
		LOG.exit("updateGPSChannelTable");
	}

	/**
	 * Gives the values of the set: the SNMP instance of the GPS config and the new offset.
	 * @return {"." + config index, Integer}, or null when the text is not a whole number
	 * or the GPS information has not given the config index yet
	 */
	public Object[] getCableDelayOffsetValue()
	{
		LOG.enter("getCableDelayOffsetValue");
		Object[] returnVal = null;
		try
		{
			// The trimmed text must parse as an int. A sign is allowed, and text out of int range
			// also fails with NumberFormatException. The parsed value is kept even when the config
			// index is missing.
			m_newCableDelay = Integer.valueOf(m_txtCableDelayOffset.getText().trim());
			if (null == m_configIndex)
			{
				m_errorPopup.display(SET_ERROR_MESSAGE);
			}
			else
			{
				// Config index 1 gives the instance ".1".
				returnVal = new Object[]{"." + m_configIndex, m_newCableDelay};
			}
		}
		catch (NumberFormatException nfe)
		{
			LOG.info("getCableDelayOffsetValue - not a whole number", nfe);
			m_errorPopup.display(FORMAT_ERROR_MESSAGE);
		}
		LOG.exit("getCableDelayOffsetValue", returnVal);
		return returnVal;
	}

	/**
	 * Shows the new offset, or an error when the device refused it.
	 */
	public void updateSetCableDelay(int status)
	{
		LOG.enter("updateSetCableDelay", new Object[]{Integer.toString(status)});
		if (0 == status)
		{
			// Shows the value parsed at the last getCableDelayOffsetValue, not a value read back
			// from the device.
			m_infoValues[CABLE_DELAY].setText(m_newCableDelay.toString());
		}
		else
		{
			LOG.error("updateSetCableDelay - Error in setting the 1PPS cable delay offset");
			m_errorPopup.display(SET_ERROR_MESSAGE);
		}
		LOG.exit("updateSetCableDelay");
	}

	/**
	 * Displays the error message once for a failing round.
	 */
	private void showError()
	{
		LOG.enter("showError");
		// Stays true until resetFlag or initialize, so later failures in the same round stay
		// silent.
		if (false == bError) {
			bError = true;
			m_errorPopup.display(ERROR_MESSAGE);
		}
		LOG.exit("showError");
	}
}
