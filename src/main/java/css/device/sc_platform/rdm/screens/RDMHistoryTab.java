/*
 * A Swing tab that shows a table of device history events (time, object name, state, cause) and
 * can copy each event into a log file the user picks. buildScreen must run before the other
 * methods, because it creates the table, the buttons and the window reference they use. Callers
 * pass events to updateRDMHistoryTable, which formats the time, appends a tab-separated line to
 * the log when one is open, and adds a table row, filling the blank placeholder row first. The
 * start/stop button's label records whether a log session was started: actionPerformed opens a
 * Logger and notifies the main status panel, and closeFile sets the label back to Start Log.
 * writeToFile and appendString write extra text into the same log.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.GridBagAdder;
import css.core.util.Logger;
import css.core.util.component.MultiLineTextRenderer;
import css.core.util.popup.ErrorPopup;
import css.device.common.util.DeviceErrorCodes;
import css.device.common.util.LogFileClosable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pnm.ui.UIInternalFrame;
import pnm.util.path.PathConstants;

/**
 * Screen of the Device Status Manager interface that
 * displays history information on the specific Remote
 * Device being monitored.
 */
public class RDMHistoryTab extends JPanel implements ActionListener, CssConstants, DeviceErrorCodes, LogFileClosable
{
	private static final long serialVersionUID = 1L;

    /**
     * Button labels. actionPerformed compares the start/stop button's current text with START_LOG
     * to decide whether a press starts or stops logging, so the text also holds the toggle state.
     */
    private final String START_LOG = "Start Log";
    private final String STOP_LOG = "Stop Log";
    private final String CLEAR_LOG = "Clear Log";
    /**
     * Preferred size, in pixels, of the scroll pane that holds the table.
     */
    private final int TABLE_SIZE_X = 480;
    private final int TABLE_SIZE_Y = 250;
    
    /**
     * Column widths used by buildScreen. Their sum, 125+105+143+143 = 516, is wider than
     * TABLE_SIZE_X. Auto-resize is off, so the columns keep these widths and the scroll pane
     * scrolls sideways.
     */
    private final int DATE_SIZE = 125;
    private final int OBJECT_NAME_SIZE = 105;
    private final int STATE_SIZE = 143;
    private final int CAUSE_SIZE = 143;
    /**
     * Size of the blank spacer labels placed on either side of the start/stop button in the button
     * row.
     */
    private final int NULL_LABEL_X = 105;
    private final int NULL_LABEL_Y = 15;
    
    private final static CssLogger LOG = CssLogger.getCssLogger(RDMHistoryTab.class);
    /**
     * Both are created in buildScreen. Each clear replaces m_model with a fresh model and points
     * m_table at it.
     */
    private JTable m_table;    
    private DefaultTableModel m_model;

    private JButton m_startStopLogBtn;
    private JButton m_clearLogBtn;
    /**
     * Parent frame, assigned in buildScreen. popupError reads its visibility, so any error path
     * that goes through popupError relies on buildScreen having run.
     */
    private UIInternalFrame m_window;   
    private ErrorPopup m_errPopup = new ErrorPopup();
    /**
     * Both formatters use the same pattern. The constructor puts the device formatter in GMT,
     * while the host formatter keeps the JVM default zone. Device event times therefore show in
     * GMT, and start and stop stamps show in local time.
     */
    private SimpleDateFormat m_oDeviceDateFormatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
    private SimpleDateFormat m_oHostDateFormatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
    private RDMStatusPanel m_mainPanel;
    /**
     * The open log session, null until Start Log succeeds. Every write checks for null and also
     * checks isLogEnabled.
     */
    private Logger m_log;
   
    /**
     * Only stores the owning panel, sets GMT on the device formatter and sets the layout. The
     * table and buttons do not exist until buildScreen runs, so initialize and
     * clearRDMHistoryTable must not be called before it.
     */
    public RDMHistoryTab(RDMStatusPanel main)
    {
        LOG.enter("RDMHistoryTab", new Object[]{main});

        m_mainPanel = main;
        m_oDeviceDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        setLayout(new GridBagLayout());
        
        LOG.exit("RDMHistoryTab");
    }
    
    /**
     * Build the screen associatd with this tab
     * @param window parent - the parent window
     * @param listener Listener to report all text events to the status bar.
     */
    public void buildScreen(UIInternalFrame window, StatusBarListener listener)
    {
        LOG.enter("buildScreen", new Object[]{window, listener});
        
        m_window = window;
        // Spacer panel holding one empty label, added above the table.
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new GridLayout(1,3));
        infoPanel.add(new JLabel());
        
        GridBagAdder.add(this, infoPanel,
                0, 0, .0,.0,
                1, 1, 
                GridBagConstraints.WEST,GridBagConstraints.BOTH, 
                0, 0, 0, 0, 0);
                
        // Add Table Header
        Object[][] data = {
                   {"", "", "", "", ""}
                };
        String[] columnNames = {"Date/Time", "Object Name", "State", "Cause"};
        // The model starts with one row of empty strings. updateRDMHistoryTable detects that blank
        // row by its empty first cell and fills it before it appends any new rows.
        m_model = new DefaultTableModel(data, columnNames);
        m_table = new JTable(m_model);

        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // DefaultTableModel reports Object as the class of every column, so this renderer draws
        // every cell.
        m_table.setDefaultRenderer(Object.class, new MultiLineTextRenderer());
        // Keeps the columns in place, so the fixed indexes used by setTableTooltips and by the
        // width loop always match the displayed order.
        m_table.getTableHeader().setReorderingAllowed(false);
        m_table.setShowHorizontalLines(true);
        m_table.setShowVerticalLines(true);
        JScrollPane scrollPane = new JScrollPane(m_table);
        scrollPane.setPreferredSize(new Dimension(TABLE_SIZE_X, TABLE_SIZE_Y));
 
        GridBagAdder.add(this, scrollPane,
                0, 1, 1.0,1.0,
                4, 4, 
                GridBagConstraints.WEST,GridBagConstraints.BOTH, 
                0, 0, 0, 0, 0);

        // Having trouble turning off editable property of first row
        // so hack sort of works.
        JTextField tf;
        // Each call asks the column-0 cell editor for its component set up for row 0 and column n,
        // casts it to JTextField and disables it.
        tf = (JTextField)m_table.getCellEditor(0,0).getTableCellEditorComponent(m_table,null,true,0,0);
        tf.setEnabled(false);
        tf = (JTextField)m_table.getCellEditor(0,0).getTableCellEditorComponent(m_table,null,true,0,1);
        tf.setEnabled(false);
        tf = (JTextField)m_table.getCellEditor(0,0).getTableCellEditorComponent(m_table,null,true,0,2);
        tf.setEnabled(false);
        tf = (JTextField)m_table.getCellEditor(0,0).getTableCellEditorComponent(m_table,null,true,0,3);
        tf.setEnabled(false);

        // Set Tooltips
        setTableTooltips(m_table.getColumnModel().getColumn(0));

        // Gives each of the four columns, chosen by index, a fixed minimum and preferred width.
        for (int i=0; i<columnNames.length; i++) {
            if(i==0) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(DATE_SIZE);
                tc1.setPreferredWidth(DATE_SIZE);
                tc1.setMinWidth(DATE_SIZE);
            }
            else if(i==1) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(OBJECT_NAME_SIZE);
                tc1.setPreferredWidth(OBJECT_NAME_SIZE);
                tc1.setMinWidth(OBJECT_NAME_SIZE);
            }
            else if(i==2) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(STATE_SIZE);
                tc1.setPreferredWidth(STATE_SIZE);
                tc1.setMinWidth(STATE_SIZE);
            }
            else if(i==3) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(CAUSE_SIZE);
                tc1.setPreferredWidth(CAUSE_SIZE);
                tc1.setMinWidth(CAUSE_SIZE);
            }
        }

        // The button row is a 1x4 grid: spacer, Start/Stop, spacer, Clear.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1,4));
        
        JLabel nullLabel1;
        nullLabel1 = new JLabel();
        nullLabel1.setMinimumSize(new Dimension(NULL_LABEL_X, NULL_LABEL_Y));
        nullLabel1.setPreferredSize(new Dimension(NULL_LABEL_X, NULL_LABEL_Y));
        
        JLabel nullLabel2;
        nullLabel2 = new JLabel();
        nullLabel2.setMinimumSize(new Dimension(NULL_LABEL_X, NULL_LABEL_Y));
        nullLabel2.setPreferredSize(new Dimension(NULL_LABEL_X, NULL_LABEL_Y));
        
        buttonPanel.add(nullLabel1);
        
        m_startStopLogBtn = new JButton(START_LOG);
        m_startStopLogBtn.addActionListener(this);
        m_startStopLogBtn.setToolTipText("Starts/Stops the storing of event logs.");
        buttonPanel.add(m_startStopLogBtn);
        buttonPanel.add(nullLabel2);
        
        m_clearLogBtn = new JButton(CLEAR_LOG);
        m_clearLogBtn.addActionListener(this);
        m_clearLogBtn.setToolTipText("Clears the entries in the displayed table.");
        buttonPanel.add(m_clearLogBtn);
        
        // Registers the hint text the status bar shows for each button.
        listener.registerComponent(m_clearLogBtn, "Click this button to clear the entries in the displayed table.");
        listener.registerComponent(m_startStopLogBtn, "Click this button to start/stop the storing of event logs.");
        
        GridBagAdder.add(this, buttonPanel,
                0, 7, .0,.0,
                1, 1, 
                GridBagConstraints.WEST,GridBagConstraints.BOTH, 
                0, 0, 0, 0, 0);
        LOG.exit("buildScreen");
    }
    
    /**
     * Resets the table to its single blank row. It needs m_table, which only buildScreen creates.
     */
    public void initialize()
    {
        LOG.enter("initialize");
        clearRDMHistoryTable();
        LOG.exit("initialize");
    }
    
    /**
     * Clears all the entries in the table display.
     */
    public void clearRDMHistoryTable()
    {
        LOG.enter("clearRDMHistoryTable");

        // For Clear/Start we need toclear out the table
        Object[][] data = {
                {"", "", "", ""}
            };
        String[] columnNames = {"Date/Time", "Object Name", "State", "Cause"};
        // A new model discards all earlier rows. Setting it on the table rebuilds the table's
        // columns, so the tooltips and widths must be applied again afterward.
        m_model = new DefaultTableModel(data, columnNames);
        m_table.setModel(m_model);
        // Reset tooltips
        setTableTooltips(m_table.getColumnModel().getColumn(0));
        // Applies widths of 125, 85, 85 and 140 pixels to the rebuilt columns.
        for (int i=0; i<columnNames.length; i++) {
            if(i==0) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(DATE_SIZE);
                tc1.setPreferredWidth(DATE_SIZE);
                tc1.setMinWidth(DATE_SIZE);
            }
            else if(i==1) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(85);
                tc1.setPreferredWidth(85);
                tc1.setMinWidth(85);
            }
            else if(i==2) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(85);
                tc1.setPreferredWidth(85);
                tc1.setMinWidth(85);
            }
            else if(i==3) {
                TableColumn tc1; 
                tc1= m_table.getColumnModel().getColumn(i);
                tc1.setMinWidth(140);
                tc1.setPreferredWidth(140);
                tc1.setMinWidth(140);
            }
        }

        LOG.exit("clearRDMHistoryTable");
    }
    
    /**
     * Handle all button presses
     * @param event 
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        LOG.enter("actionPerformed", new Object[]{event});
        // Starts as cancel, so a start attempt goes on only when the save dialog returns
        // APPROVE_OPTION.
        int response = JFileChooser.CANCEL_OPTION;
        File logFile;

        // Any source other than the clear button is handled as the start/stop button.
        if(event.getSource() == m_clearLogBtn)
        {
            // The clear button had been pressed
            clearRDMHistoryTable();
        }
        else
        {
            // Pressed the Start or Stop Log button
            if(START_LOG.equals(m_startStopLogBtn.getText()))
            {
                // Open/Create Dialog
                JFileChooser oFileDialog = new JFileChooser(PathConstants.CSS_LOGS_CHAIN.toString());
                // The dialog opens in the CSS log directory. Cancelling leaves both the button
                // label and m_log unchanged.
                response = oFileDialog.showSaveDialog(m_window);

                if(response == JFileChooser.APPROVE_OPTION)
                {
                    logFile = oFileDialog.getSelectedFile();
                    // isValidLogFile receives m_errPopup. If it returns false, logging stays off
                    // and the label still reads Start Log.
                    if(CSSUtilities.isValidLogFile(logFile, m_errPopup))
                    {
                        try
                        {
                            // The label changes to Stop Log, and the main panel is told to start
                            // writing, only after the Logger is created and the start stamp is
                            // written. If any step fails, the label stays at Start Log.
                            m_log = new Logger(logFile);
                            Date currentTime = new Date();
                            String pcDateTime = m_oHostDateFormatter.format(currentTime);
                            m_log.write("Start Log Time is: " + pcDateTime + "\n");
    
                            m_startStopLogBtn.setText(STOP_LOG);
                            m_mainPanel.startWriteToFile();
                        }
                        catch (IOException ioe)
                        {
                            LOG.info("Unable to create file for writing", ioe);
                            // Errors during start go straight to m_errPopup, not through
                            // popupError. closeFile(false) then closes m_log if it is set, writes
                            // no stop stamp, and resets the label.
                            m_errPopup.display(-327859);
                            closeFile(false);
                        }
                        catch (Exception ex)
                        {
                            LOG.info("Unable to create file", ex);
                            m_errPopup.display(-327860);
                            closeFile(false);
                        }
                    }
                }
            }
            else
            {
                // Pressed the Stop Log button
                closeFile(true);
            }
        }
        LOG.exit("actionPerformed");
    }

    /**
     * This method will close the log file
     */
    public void closeFile(boolean writeStopTime)
    {
        // When writeStopTime is true, a local-time stop stamp is appended before the file is
        // closed. The label goes back to Start Log in every case, even when m_log is null. m_log
        // itself is not set back to null here.
        LOG.enter("closeFile", new Object[]{Boolean.toString(writeStopTime)});
        if (m_log != null)
        {
            if (writeStopTime)
            {
                try
                {
                    Date stopTime = new Date();
                    String pcDateTime = m_oHostDateFormatter.format(stopTime);
                    m_log.write("Stop Log Time is: " + pcDateTime + "\n");
                    m_log.close();
                }
                catch (IOException ioe)
                {
                    // If writing the stop stamp or closing fails, the error is shown when the
                    // window is visible. The method then calls closeFile(false), which tries the
                    // close once more without writing and does not recurse again.
                    popupError(-327859);
                    LOG.info("Unable to close file for writing", ioe);
                    closeFile(false);
                }
            }
            else
            {
                try
                {
                    m_log.close();
                }
                catch (IOException ioe)
                {
                    LOG.info("Unable to close file for writing", ioe);
                }
            }
        }
        m_startStopLogBtn.setText(START_LOG);

        LOG.exit("closeFile");
    }
    
    /**
     * Close the file.  This will just call the close file with 
     * indication that it should write the log stop time.
     */
    @Override
    public void closeFile() {
        LOG.enter("closeFile");
        // Meets LogFileClosable by calling the overload with writeStopTime set to true.
        closeFile(true);
        LOG.exit("closeFile");
    }
    
    /**
     * Update the table with the values given
     * @param time time of the event
     * @param objectName name
     * @param state state
     * @param cause cause of the event
     */
    public void updateRDMHistoryTable(
            String time,
            String objectName,
            String state,
            String cause)
    {
        LOG.enter("updateRDMHistoryTable", new Object[]{ time,  objectName,  state,  cause});
       
        String dateTimeStr = "";
        // The incoming time is read as whole seconds, and appending "000" turns it into
        // milliseconds. For example, "5" becomes "5000", five seconds after the epoch, formatted
        // in GMT. An empty string becomes "000" and parses to 0, the epoch. Null becomes
        // "null000", which fails to parse, as does any other non-numeric text.
        String millTime = time + "000";
        try
        {
            long lTime = new Long( millTime ).longValue();
            Date deviceTime = new Date(lTime);
            dateTimeStr = m_oDeviceDateFormatter.format(deviceTime);
        }
        catch(NumberFormatException nfe)
        {
            // A time that cannot be parsed is replaced by the host's current time, formatted in
            // the local zone rather than GMT.
            LOG.info("Couldn't get time. Using current time", nfe);
            Date currentTime = new Date();
            dateTimeStr = m_oHostDateFormatter.format(currentTime);
        }
       
        // If we're logging the data
        if ((m_log != null) && (m_log.isLogEnabled())) {
        	try
        	{
        		// Log line fields are tab-separated in table column order and use the already
        		// formatted time. Each write is flushed right away, so the file stays current even
        		// if the session never closes normally.
        		String sData = dateTimeStr + "\t" +
        				objectName + "\t" +
        				state + "\t" +
        				cause + "\n";
        		m_log.write(sData);
        		m_log.flush();
        	}
        	catch (IOException ioe)
        	{
        		// A write failure shows the error if the window is visible, closes the log without
        		// a stop stamp and resets the label. The event is still added to the table below.
        		popupError(-327859);
        		closeFile(false);
        		LOG.info("Unable to write to File", ioe);
        	}
        }
        // dateTimeStr is always a formatted date, so only the placeholder row left by buildScreen
        // or a clear can have an empty first cell. The first event fills that row, and each later
        // event is appended at the end.
        if( ((String)m_table.getValueAt(0, 0)).equals("") ) {
            // Table is blank then fill first row
            m_table.setValueAt(dateTimeStr, 0, 0);
            m_table.setValueAt(objectName, 0, 1);
            m_table.setValueAt(state, 0, 2);
            m_table.setValueAt(cause, 0, 3);
        } else {
            String[] data = { dateTimeStr, objectName, state, cause };
            m_model.addRow(data);
            m_table.setModel(m_model);
        }                 
        LOG.exit("updateRDMHistoryTable");
    }
    
    /**
     * Write the Table to File in text format, one line per row,
     *     tab delimited through the columns, ending with a
     *     newline.
     */
    public void writeToFile() {
        LOG.enter("writeToFile");
        
        // Writes the whole table as a titled, tab-separated block, one line per row. It goes
        // through appendString, so nothing is written unless a log session is open.
        String data = "Object Name: History Screen\n";
        data+= "Time/Date\tObject Name\tState\tCause\n";
        for(int i=0;i<m_table.getRowCount();i++) {
            for(int j=0;j<m_table.getColumnCount();j++) {
                // Every cell is followed by a tab, the last one in a row included. On a cleared
                // table, the blank placeholder row is written as a line of four tabs.
                data+= m_table.getValueAt(i,j) + "\t";
            }
            data+="\n";
        }
        
        appendString(data);
        LOG.exit("writeToFile");
    }

    /**
     * Append a String directly to this screen's log file
     *    without writing to the table.
     * 
     * @param pData The data to append.
     */
    public void appendString(String pData) {
        LOG.enter("appendString", new Object[]{pData});
        
        // Does nothing when no session is open. If a write fails, it reports the error, closes the
        // log without a stop stamp and resets the label.
        if ((m_log != null) && (m_log.isLogEnabled())) {
            try
            {
                m_log.write(pData);                    
                m_log.flush();
            }
            catch (IOException ioe)
            {
                LOG.info("Unable to write to File", ioe);
                popupError(-327859);
                closeFile(false);
            }
        }

        LOG.exit("appendString");
    }
        
    /**
     * Check to see if write to file is enabled
     * 
     * @return Is logging session open
     */
    @Override
    public boolean isFileOpen()
    {
        LOG.enter("isFileOpen");
        boolean isOpen = false;
        // True only when a Logger exists and reports that logging is enabled. closeFile does not
        // clear m_log, so after a close the result depends on the Logger's own state.
        if ((m_log != null) && (m_log.isLogEnabled()))
        {
            isOpen = true;
        }
        
        LOG.exit("isFileOpen", Boolean.toString(isOpen));
        
        return isOpen;       
    }

    /**
     * Popup an error dialog.  Instead of popping up the ErrorPopup
     * directly, we say "isVisible()" so that if we're not currently
     * on this screen we won't see any error messages.
     * 
     * @param errorCode Error code to display
     */
    private void popupError(int errorCode) {
        // Errors are shown only while the parent frame is visible. m_window is set only in
        // buildScreen.
        if (m_window.isVisible()) {
            m_errPopup.display(errorCode);
        } 
    }
    
    /**
     * Sets the Tooltips for the headers of the table.  If not
     *    called with a valid default TableColumn then the
     *    default tooltips won't be displayed.
     *
     * @param pTC The table column which we'll use to set the
     *     tooltips.  The best way to pass this is
     *     table.getColumnModel().getColumn(0)
     */
    private void setTableTooltips(TableColumn pTC) {
        LOG.enter("setTableTooltips", new Object[]{pTC});
        // A column's header tooltip is set only when that column has its own header renderer and
        // that renderer is a DefaultTableCellRenderer. Any other column gets no tooltip. Column 0
        // comes from the argument, while columns 1 to 3 are read from m_table directly.
        TableCellRenderer tcr = null;
        DefaultTableCellRenderer dtcr = null;

        // Set Tooltip for Time_Date
        tcr = pTC.getHeaderRenderer();
        if(tcr instanceof DefaultTableCellRenderer) {
            dtcr = (DefaultTableCellRenderer)tcr;
            dtcr.setToolTipText("Date/Time");
        }

        // Set the Tooltips based on column order
        // Set Tooltip for Object Name
        tcr = m_table.getColumnModel().getColumn(1).getHeaderRenderer();
        if(tcr instanceof DefaultTableCellRenderer) {
            dtcr = (DefaultTableCellRenderer)tcr;
            dtcr.setToolTipText("Object Name");
        }        

        // Set Tooltip for State
        tcr = m_table.getColumnModel().getColumn(2).getHeaderRenderer();
        if(tcr instanceof DefaultTableCellRenderer) {
            dtcr = (DefaultTableCellRenderer)tcr;
            dtcr.setToolTipText("State");
        }        
        
        // Set Tooltip for Cause
        tcr = m_table.getColumnModel().getColumn(3).getHeaderRenderer();
        if(tcr instanceof DefaultTableCellRenderer) {
            dtcr = (DefaultTableCellRenderer)tcr;
            dtcr.setToolTipText("Cause");
        }        
        
        // Repaints so the table shows the updated header renderers.
        m_table.repaint();
        LOG.exit("setTableTooltips");
    }
}
