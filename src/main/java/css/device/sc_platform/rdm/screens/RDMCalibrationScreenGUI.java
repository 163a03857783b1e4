/*
 * Lays out a GPS receiver calibration panel and gives subclasses small helpers to change it.
 * buildScreen places a status label on the top row, then a source-reference label, a disabled
 * External/Redundant combo box and the start button on the second row, and an Exit button on the
 * third, registering status-bar hints for the combo box and both buttons. The StatusBarListener
 * and dialog passed to buildScreen are kept in fields, so updateCalibrationButton depends on
 * buildScreen having run first. Subclasses read the selection with getSourceReference and switch
 * the button between its start and abort labels, which also changes its tooltip and status-bar
 * message.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class RDMCalibrationScreenGUI extends JPanel
{
    private static final long  serialVersionUID                 = 1L;

    private static final CssLogger LOG                                  = CssLogger
                                                                                .getCssLogger( RDMCalibrationScreenGUI.class );

    private static final String      START_BUTTON_MSG                      = 
                                                                              "Starts the GPS Receiver Calibration procedure on the device.";

    private static final String      ABORT_BUTTON_MSG                      = 
                                                                              "Aborts the GPS Receiver Calibration procedure on the device.";

    protected static final String    START_CALIBRATION_BUTTON_LABEL        = 
                                                                              "Start Calibration";

    /**
     * updateCalibrationButton compares its argument with this exact text, so a caller must pass
     * this constant for the button to get the abort tooltip and status message.
     */
    protected static final String    ABORT_CALIBRATION_BUTTON_LABEL        = 
                                                                              "Abort Calibration";

    private static final String      EXIT_BUTTON_STATUS_MSG               =
                                                                              "Click this button to close the screen.";
    
    private static final String      EXIT_BUTTON_TOOLTIP               =
                                                                              "Click this button to close the screen.";

    protected static final String    LAST_CALIBRATION_STATUS               = 
                                                                              "Last calibration status: ";

    protected static final String    CALIBRATION_STATUS                    = 
                                                                              "Calibration status: ";

    private static final String      RECEIVING_STATUS                      = 
                                                                              "Receiving status from the device";
    private static final String      STATUS_LBL_TOOLTIP                    = 
                                                                             "Current Status of GPS Receiver Calibration procedure.";
    private static final String      SOURCE_REFERENCE_TOOLTIP              = 
                                                                             "Source reference for GPS Receiver calibration procedure.";
    private static final String      SOURCE_REFERENCE_STATUS_MSG                      = 
                                                                            "Source reference: External or Redundant.";
    protected static final String   EXTERNAL_REFERENCE_TYPE               =
                                                                             "External";
    protected static final String   REDUNDANT_REFERENCE_TYPE               =
                                                                            "Redundant";

    /**
     * DefaultComboBoxModel selects the first array entry when built from a non-empty array, so
     * External is the initial selection that getSourceReference returns until the selection
     * changes.
     */
    protected static final String[] REFERENCE_TYPES                       = 
    { EXTERNAL_REFERENCE_TYPE, REDUNDANT_REFERENCE_TYPE};

    private static final String      EXIT                                  = 
                                                                              "Exit";
    
    protected boolean                bError                               = false;
    
    protected ErrorPopup             m_errorPopup                          = 
                                                                              new ErrorPopup();

    protected JButton                  m_butStartCalibration               =
                                                                             new JButton();
    protected JButton                  m_butExit                           =
                                                                             new JButton();

    /**
     * Starts as the last-status prefix joined with the receiving message;
     * updateCalibrationStatusLabel replaces the whole text, so callers must include any prefix
     * such as CALIBRATION_STATUS themselves.
     */
    protected JLabel                   m_labCalibrationStatus              =
                                                                             new JLabel(
                                                                                    LAST_CALIBRATION_STATUS
                                                                                    + RECEIVING_STATUS );
    protected JLabel                   m_labReference                      =
                                                                             new JLabel(
                                                                             "Source reference:" );
    
    private ComboBoxModel             m_oReferenceTypes =
                                                                             new DefaultComboBoxModel<String>( REFERENCE_TYPES );
    /**
     * Raw JComboBox type, so getSelectedItem returns Object and getSourceReference casts it to
     * String.
     */
    protected JComboBox                 m_voReferenceTypes              =
                                                                             new JComboBox<String>(m_oReferenceTypes);
    

    /**
     * Null until buildScreen stores the listener; updateCalibrationButton dereferences it, so that
     * method must not run before buildScreen.
     */
    private StatusBarListener          m_oStatusBarListener;


    /**
     * Exposed as AbstractButton so RDMCalibrationScreenMaker can bind the calibration trigger rule
     * to it; the same button serves for both start and abort.
     */
    public AbstractButton getStartCalibrationButton()
    {
        LOG.enter( "getStartCalibrationButton" );

        LOG.exit( "getStartCalibrationButton", m_butStartCalibration );

        return m_butStartCalibration;
    }

    public AbstractButton getExitButton()
    {
        LOG.enter( "getExitButton" );

        LOG.exit( "getExitButton", m_butExit );

        return m_butExit;
    }
    
    /**
     * initialize is public and overridable, and an override runs here, before any subclass field
     * initializers have been applied.
     */
    public RDMCalibrationScreenGUI()
    {
        initialize();
    }

    public void buildScreen( JDialog p_window, StatusBarListener p_oStatusBar )
    {
        LOG.enter( "buildScreen" );

        // Stored before the layout code because every registerComponent call below goes through
        // this field.
        m_oStatusBarListener = p_oStatusBar;

        setLayout( new GridBagLayout() );
        // One constraints object is reused for all components; each block overwrites the fields it
        // needs, and any field not reset keeps its previous value.
        GridBagConstraints cc = new GridBagConstraints();
        
        //CALIBRATE STATUS LABEL
        cc.fill = GridBagConstraints.HORIZONTAL;
        cc.anchor = GridBagConstraints.PAGE_START;
        cc.weightx = 0;
        // Spans all three columns of the row below, so the status text can be as wide as the
        // label, combo box and button together.
        cc.gridwidth = 3;
        cc.gridx = 0;
        cc.gridy = 0;
        cc.insets = new Insets( 0, 20, 0, 0 );
        
        m_labCalibrationStatus.setToolTipText( STATUS_LBL_TOOLTIP );
        add( m_labCalibrationStatus, cc );
        
        //LABEL SOURCE OF REFERENCE
        cc.fill = GridBagConstraints.HORIZONTAL;
        cc.anchor = GridBagConstraints.PAGE_START;
        cc.weightx = 0;
        cc.gridwidth = 1;
        cc.gridx = 0;
        cc.gridy = 1;
        cc.insets = new Insets( 13, 20, 0, 5 );

        add( m_labReference, cc );
        
        //BOX SOURCE OF REFERENCE
        cc.fill = GridBagConstraints.HORIZONTAL;
        cc.anchor = GridBagConstraints.PAGE_START;
        cc.weightx = 0;
        cc.gridwidth = 1;
        cc.gridx = 1;
        cc.gridy = 1;
        cc.insets = new Insets( 10, 0, 0, 0 );
        // The combo box starts disabled; its selection can still be read through
        // getSourceReference.
        m_voReferenceTypes.setEnabled( false );
        m_voReferenceTypes.setToolTipText( SOURCE_REFERENCE_TOOLTIP );
        m_oStatusBarListener.registerComponent( m_voReferenceTypes, SOURCE_REFERENCE_STATUS_MSG);
        add( m_voReferenceTypes, cc );

        //BUTTON CALIBRATE
        cc.fill = GridBagConstraints.HORIZONTAL;
        cc.anchor = GridBagConstraints.PAGE_START;
        cc.weightx = 0;
        cc.gridwidth = 1;
        cc.gridx = 2;
        cc.gridy = 1;
        cc.insets = new Insets( 8, 10, 0, 20 );
        
        m_butStartCalibration.setText( START_CALIBRATION_BUTTON_LABEL );
        m_butStartCalibration.setToolTipText( START_BUTTON_MSG );
        m_oStatusBarListener.registerComponent( m_butStartCalibration, START_BUTTON_MSG );
        // Starts disabled with the start label; updateCalibrationButton later changes only its
        // text, tooltip and status message, not its enabled state.
        m_butStartCalibration.setEnabled( false );
        add( m_butStartCalibration, cc );
        
        //BUTTON EXIT
        cc.fill = GridBagConstraints.NONE;
        cc.anchor = GridBagConstraints.CENTER;
        // The only non-zero horizontal weight; with fill NONE and a CENTER anchor the Exit button
        // keeps its preferred size centred across the three columns, and it inherits the start
        // button's insets because they are not reset here.
        cc.weightx = 0.6;
        cc.gridwidth = 3;
        cc.gridx = 0;
        cc.gridy = 2;
       
        m_butExit.setText( EXIT );
        m_butExit.setToolTipText( EXIT_BUTTON_TOOLTIP );
        m_butExit.setEnabled( false );
        m_oStatusBarListener.registerComponent( m_butExit, EXIT_BUTTON_STATUS_MSG );
        add( m_butExit, cc );
        
        // Assigned last, so m_window stays null until the whole layout has been added.
        m_window = p_window;

        LOG.exit( "buildScreen" );
    }

    public JDialog                                   m_window = null;
   
    
    public void initialize() // will be called more than once!
    {
        LOG.enter( "initialize" );

        LOG.exit( "initialize" );
    }

    
    /**
     * Ustawia tekst na labelu m_labCalibrationStatus
     *
     * @param p_strCalibrationStatus tekst do wyświetlenia na labelu
     */
    protected void updateCalibrationStatusLabel( String p_strCalibrationStatus )
    {
        LOG.enter( "updateCalibrationStatusLabel", p_strCalibrationStatus );
        // A null text is logged as an error and the label keeps its current text.
        if( null != p_strCalibrationStatus )
        {
            m_labCalibrationStatus.setText( p_strCalibrationStatus );
        }
        else
        {
            LOG.error( "updateCalibrationStatusLabel - null parameter!" );
        }
        LOG.exit( "updateCalibrationStatusLabel" );
    }

    protected void updateCalibrationButton( String p_strCalibrationButton )
    {
        LOG.enter( "updateCalibrationButton", p_strCalibrationButton );
        if( null != p_strCalibrationButton )
        {
            m_butStartCalibration.setText( p_strCalibrationButton );
            // Exact, case-sensitive match: passing the abort label gives the abort tooltip and
            // status message, while the start label or any other text gets the start ones.
            if( true == ABORT_CALIBRATION_BUTTON_LABEL
                        .equals( p_strCalibrationButton ) )
            {
                // Registers the button again with the message matching its new label, so the
                // status bar is given the abort hint.
                m_oStatusBarListener.registerComponent( m_butStartCalibration, ABORT_BUTTON_MSG );
                m_butStartCalibration.setToolTipText( ABORT_BUTTON_MSG );
            }
            else
            {
                m_oStatusBarListener.registerComponent( m_butStartCalibration, START_BUTTON_MSG );
                m_butStartCalibration.setToolTipText( START_BUTTON_MSG );
            }
        }
        else
        {
            LOG.error( "updateCalibrationButton - null parameter!" );
        }
        LOG.exit( "updateCalibrationButton" );
    }
    
    protected String getSourceReference() 
    {
        LOG.enter( "getSourceReference" );
        
        // The model holds only the two REFERENCE_TYPES entries, so the selection is one of them.
        String strSourceReference = ( String ) m_voReferenceTypes.getSelectedItem();

        LOG.exit( "getSourceReference", strSourceReference );

        // Upper-cased on return, e.g. Redundant becomes REDUNDANT, while the log records the
        // original mixed-case value.
        return strSourceReference.toUpperCase();
    }

    
    /**
     * Return current label of the calibration button.
     *
     * @return Calibration button label or null
     */
    protected String getCalibrationButtonLabel()
    {
        LOG.enter( "getCalibrationButtonLabel" );

        // Reads the button text at call time, e.g. the start label after buildScreen or the abort
        // label after updateCalibrationButton has switched it.
        String strCalibrationButtonLabel = m_butStartCalibration.getText();

        LOG.exit( "getCalibrationButtonLabel", strCalibrationButtonLabel );

        return strCalibrationButtonLabel;
    }

   
}
