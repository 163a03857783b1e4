/*
 * Shows an abstract Swing panel holding a read-only table of time reference sources, two rows by
 * four columns, with a Refresh button under it. buildScreen lays the panel out with a GridBag
 * layout. It builds the scroll pane, which in turn builds the table, then builds the button and
 * registers the button's status text with the status bar listener. Each setRefSvc* method writes
 * one cell of a given row. Source type and state codes are turned into text through static maps,
 * while number and alignment are stored as given. buildScreen must run before any setter, because
 * the table field stays null until then.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;
import css.core.util.component.CssJTable;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pnm.ui.UIInternalFrame;

abstract public class ReferenceServiceScreenGUI extends GenericScreen
{
	private static final long serialVersionUID = 1L;

	/**
	 * Header order matches the COL_* indices 0 to 3, and TABLE_TOOLTIPS gives one tooltip per
	 * header in the same order.
	 */
	private static final String[] TABLE_HEADERS = 
	{
		"Reference Number",
		"Time Reference Source Type",
		"Time Reference Source State",
		"Time Reference Alignment"
	};
	
	private static final String[] TABLE_TOOLTIPS = 
	{
		"Indicates the number of Time Reference.",
		"Indicates the type of Time Reference Source (GPS or Redundant).",
		"Indicates the state of the 1PPS external time reference source.",
		"Indicates the alignment of the 1PPS time references relative to the time reference being output from the RDM module."};
		
	/**
	 * The table model is built with exactly this many rows, so setter row indices must be 0 or 1;
	 * a larger index makes DefaultTableModel throw ArrayIndexOutOfBoundsException.
	 */
	private static final int TABLE_ROWS = 2;
	private static final int TABLE_COLS = 4;
	
	/**
	 * Column positions that the setters write into, matching the header order above.
	 */
	private static final int COL_NUMBER 		= 0;
	private static final int COL_SOURCE_TYPE 	= 1;
	private static final int COL_SOURCE_STATE 	= 2;
	private static final int COL_ALIGNMENT 		= 3;

	private static final String BUTTON_CAPTION  = "Refresh";
	private static final String BUTTON_TOOLTIP  = "Get the latest Reference Service information from the device.";
	private static final String BUTTON_STATUS	= "Click this button to get the latest Reference Service information from the device.";

	/** An indicator to show whether to show error or not.*/
	protected boolean	bError = false;
	/** A handle for ErrorPopup instance.*/
	protected ErrorPopup m_errorPopup = new ErrorPopup ();

	  /** The mapping table for converting ASN time reference source type to string. */
	private static final HashMap<Integer,String> mapSourceType = new HashMap<Integer,String>();
	static {
		// Only codes 1 and 2 have text; setRefSvcSourceType shows any other code, or null, as an
		// empty cell.
		mapSourceType.put(new Integer(1), new String("GPS"));
		mapSourceType.put(new Integer(2), new String("Redundant"));
	}

	/** The mapping table for converting ASN time reference source state to string. */
	private static final HashMap<Integer,String> mapSourceState = new HashMap<Integer,String>();
	static {
		// Only codes 1 to 3 have text; other codes show as an empty cell.
		mapSourceState.put(new Integer(1), new String("Inactive"));
		mapSourceState.put(new Integer(2), new String("Standby"));
		mapSourceState.put(new Integer(3), new String("Active"));
	}

	/**	A logger specific to this class.	 */	
	private static final CssLogger LOG 	    = CssLogger.getCssLogger(ReferenceServiceScreenGUI.class);
	
	
	/**
	 * All three components are created lazily by the create* methods during buildScreen and then
	 * reused.
	 */
	private CssJTable m_oTimeRefTable = null;
	private JButton   m_oRefreshButton = null;
	private JScrollPane m_oScrollPane = null;
	
	public ReferenceServiceScreenGUI()
	{
		initialize ();
	}
	
	/**
	 * Sets a provisional size that buildScreen later replaces with 672x100.
	 */
	public void initialize ()
	{
		this.setSize(new Dimension(318, 84));
		this.add(getRefreshButton(), null);
	}
	
	/**
	 * Create the panel that contains all the needed UI components
	 * Invoked by the ReferenceServiceScreenMaker.
	 */
	public void buildScreen(UIInternalFrame window, StatusBarListener oSBL)
	{
		LOG.enter("buildScreen");
		
		// Row 0 holds the table's scroll pane spanning three grid columns; the button goes in
		// column 1 of row 2.
		this.setLayout(new GridBagLayout());
		this.setSize(new Dimension(672, 100));

		GridBagConstraints oGBC = new GridBagConstraints ();
		oGBC.fill = GridBagConstraints.HORIZONTAL;
		oGBC.anchor = GridBagConstraints.PAGE_START;
		oGBC.weightx = 0;
		oGBC.gridwidth = 3;
		oGBC.gridx = 0;
		oGBC.gridy = 0;
		this.add(this.createScrollPane(), oGBC);

		// The same constraints object is reused, which works because GridBagLayout copies the
		// constraints on add. The fill HORIZONTAL and weightx 0 set above still carry over to the
		// button.
		oGBC.gridx = 1;
		oGBC.gridy = 2;
		oGBC.gridwidth = 1;
		oGBC.weighty = 0;
		// The 280-pixel left inset pushes the button toward the right, and PAGE_END anchors it to
		// the bottom of its cell.
		oGBC.insets = new Insets(10, 280, 0, 0);
		oGBC.anchor = GridBagConstraints.PAGE_END;
		this.add(this.createRefreshButton(), oGBC);
		
		// Relies on createRefreshButton having just set m_oRefreshButton, so this call must stay
		// after the add above.
		oSBL.registerComponent(m_oRefreshButton, BUTTON_STATUS);
		
		// Keeps the hosting frame in the field inherited from GenericScreen.
		this.m_window = window;
		
		LOG.exit("buildScreen");
	}
	
	private JTable createTimeRefTable ()
	{
		LOG.enter("createTimeRefTable");
		
		Object oValues[][] = new Object[TABLE_ROWS][TABLE_COLS];
		
		for(int i =0; i< TABLE_ROWS; i++)
		{
			// Every row starts as four empty strings, so cells render blank rather than "null"
			// until the first update arrives.
			oValues[i] = new Object[] {"", "", "", ""};
		}
		
		// Guard so that repeated calls return the existing table instead of replacing it.
		if(null == m_oTimeRefTable)
		{
			DefaultTableModel oTableModel = new DefaultTableModel (oValues, TABLE_HEADERS);
			m_oTimeRefTable = new CssJTable(oTableModel)
			{
				private static final long serialVersionUID = 1L;
				
				// No cell is user-editable; values change only through the setRefSvc* methods.
				public boolean isCellEditable (int r, int c)
				{
					return false;	
				}
			};
			
			// Show both grid lines
			m_oTimeRefTable.setShowHorizontalLines(true);
			m_oTimeRefTable.setShowVerticalLines(true);
			m_oTimeRefTable.setAllHeadersTooltips(TABLE_TOOLTIPS);
			
			// disallow column reordering
			m_oTimeRefTable.getTableHeader().setReorderingAllowed(false);
			// Columns shrink or grow together to fit the viewport width instead of producing a
			// horizontal scroll bar.
			m_oTimeRefTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			
			m_oScrollPane.add(m_oTimeRefTable);
		}
		LOG.exit("createTimeRefTable");
		return m_oTimeRefTable;
	}

	/**
	 * Returns the field as it is, without creating it, so callers get null before buildScreen. The
	 * screen maker calls this after buildScreen to attach its refresh rules.
	 */
	public JButton getRefreshButton()
	{
		LOG.enter("getRefreshButton");
		LOG.exit("getRefreshButton");
		return m_oRefreshButton;
	}
	
	private JButton createRefreshButton()
	{
		LOG.enter("createRefreshButton");
		
		// Creates the button and its listener only once, so repeated calls do not stack listeners.
		if (m_oRefreshButton == null)
		{
			m_oRefreshButton = new JButton();
			m_oRefreshButton.setText(BUTTON_CAPTION);
			m_oRefreshButton.setPreferredSize(new Dimension (100, 26));
			m_oRefreshButton.setMaximumSize(new Dimension(100, 26));
			m_oRefreshButton.setToolTipText(BUTTON_TOOLTIP);

			m_oRefreshButton.addActionListener(new ActionListener()
			{
				// This listener only clears bError; the data fetch happens in the rules that the
				// screen maker attaches to this same button.
				public void actionPerformed(ActionEvent e)
				{
					LOG.enter("actionPerformed");
					// reset the error flag
					bError = false;
					LOG.exit("actionPerformed");
				}
			});
		}
		LOG.exit("createRefreshButton");
		return m_oRefreshButton;
	}
	
	private JScrollPane createScrollPane ()
	{
		LOG.enter("createScrollPane");
		if(null == m_oScrollPane)
		{
			m_oScrollPane = new JScrollPane();
			m_oScrollPane.setPreferredSize(new Dimension (656, 59));
			// The table becomes the viewport view, so its header is shown in the scroll pane's
			// column header area.
			m_oScrollPane.setViewportView(createTimeRefTable ());
			
		}
		LOG.exit("createScrollPane");
		return m_oScrollPane;
	}
	
	/**
	 * Stores the Integer as it is, so a null value leaves the cell empty.
	 */
	public void setRefSvcInstance (int iRow, Integer oValue)
	{
		LOG.enter("setRefSvcInstance");
		m_oTimeRefTable.setValueAt(oValue, iRow, COL_NUMBER);
		LOG.exit("setRefSvcInstance");
	}
	
	public void setRefSvcSourceType (int iRow, Integer oValue)
	{
		LOG.enter("setRefSvcSourceType");
		// For example, a value of 2 gives "Redundant", while 5 finds no entry and becomes "".
		String s = mapSourceType.get(oValue);
		if (s == null) {
		    s = "";
		}
		m_oTimeRefTable.setValueAt(s, iRow, COL_SOURCE_TYPE);
		LOG.exit("setRefSvcSourceType");
	}
	
	public void setRefSvcSourceState (int iRow, Integer oValue)
	{
		LOG.enter("setRefSvcSourceState");
		// For example, a value of 3 gives "Active"; an unmapped code is written as "".
		String s = mapSourceState.get(oValue);
		if (s == null) {
		    s = "";
		}
		m_oTimeRefTable.setValueAt(s, iRow, COL_SOURCE_STATE);
		LOG.exit("setRefSvcSourceState");
	}
	
	/**
	 * The alignment value is shown as a raw number, with no mapping to text.
	 */
	public void setRefSvcAlignment (int iRow, Integer oValue)
	{
		LOG.enter("setRefSvcAlignment");
		m_oTimeRefTable.setValueAt(oValue, iRow, COL_ALIGNMENT);
		LOG.exit("setRefSvcAlignment");
	}
}
