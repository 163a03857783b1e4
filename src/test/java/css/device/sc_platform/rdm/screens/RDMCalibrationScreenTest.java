/*
 * Drives the GPS receiver calibration dialog through its states against the simulated device. Each
 * click runs on the event thread through onEdt. Each step then checks the status label, the start
 * button's text and the calibration status the device holds. A dialog is opened with invokeLater
 * and then polled for, because showing a modal dialog does not return until it closes, so an
 * invokeAndWait would block the test. JUnit makes a new instance for each test method, so m_maker
 * starts null and the dialog is built once per test, then reinitialized on later opens.
 */
package css.device.sc_platform.rdm.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.device.sc_platform.GuiTestSupport;
import css.device.sc_platform.rdm.RDMServiceOperationalHandler;

import device.SimulatedDevice;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RDMCalibrationScreenTest extends GuiTestSupport
{
    private static final String TITLE = "GPS Receiver Calibration";
    /**
     * Ten minutes in milliseconds (600000), the timeout the label shows as 10:00.
     */
    private static final int CALIBRATION_TIMEOUT = 10 * 60 * 1000;

    private RDMCalibrationScreenMaker m_maker;

    /** Opens the modal dialog as the operational handler does, built once per test, and waits until it shows. */
    private JDialog open() throws Exception
    {
        SwingUtilities.invokeLater(() ->
        {
            if (null == m_maker)
            {
                m_maker = new RDMCalibrationScreenMaker();
                m_maker.buildService();
            }
            else
            {
                m_maker.initialize();
            }
        });
        // Polls for at most 200 × 50 ms, about 10 seconds, and returns null if the dialog never
        // shows.
        for (int i = 0; i < 200 && null == dialog(); i++)
        {
            Thread.sleep(50);
        }
        // Lets the device commands started while the dialog opened come back before the label is
        // read.
        onEdt(() -> { });
        return dialog();
    }

    /** @return the calibration dialog showing now, or null */
    private static JDialog dialog()
    {
        for (Window window : Window.getWindows())
        {
            if (window.isShowing() && window instanceof Dialog && TITLE.equals(((Dialog) window).getTitle()))
            {
                // The cast assumes the titled dialog is a JDialog.
                return (JDialog) window;
            }
        }
        return null;
    }

    private static String label(JDialog p_dialog)
    {
        // The first label in tree order is the status text.
        return all(p_dialog, JLabel.class).get(0).getText();
    }

    @Test
    public void startRunsTheCalibrationAndAbortOrExitStopsIt() throws Exception
    {
        // With no edits the sample device file is used unchanged, so the last status starts as
        // NOT-STARTED.
        device();
        final JDialog dialog = open();
        assertEquals("Last calibration status: NOT-STARTED", label(dialog));
        final AbstractButton start = button(dialog, "Start Calibration");
        final AbstractButton exit = button(dialog, "Exit");
        assertTrue(start.isEnabled() && exit.isEnabled());

        onEdt(start::doClick);
        assertEquals("IN-PROGRESS", SimulatedDevice.value("sCalibrationStatus"));
        assertEquals("Calibration status: IN-PROGRESS. Time to timeout: 10:00", label(dialog));
        assertEquals("Abort Calibration", start.getText());

        // The same button now reads "Abort Calibration", so a second click aborts.
        onEdt(start::doClick);
        assertEquals("ABORTED", SimulatedDevice.value("sCalibrationStatus"));
        assertEquals("Calibration status: ABORTED", label(dialog));
        assertEquals("Start Calibration", start.getText());

        onEdt(start::doClick);
        final RDMCalibrationScreen screen = all(dialog, RDMCalibrationScreen.class).get(0);
        // Runs the timeout task directly with the full timeout instead of waiting ten minutes. It
        // must abort on the device, show the popup and the TIMEOUT label, and leave the dialog
        // open.
        onEdt(() -> screen.new TimeoutTask(CALIBRATION_TIMEOUT).run());
        assertEquals(Arrays.asList("Calibration didn't complete within 10 minutes timeout."), popups());
        assertEquals("ABORTED", SimulatedDevice.value("sCalibrationStatus"));
        assertEquals("Calibration status: TIMEOUT", label(dialog));
        assertTrue(dialog.isShowing());

        onEdt(start::doClick);
        // Registered before Exit is clicked; the watcher thread presses Yes on the "question"
        // dialog that Exit raises during a calibration.
        answer("question", "Yes");
        onEdt(exit::doClick);
        assertEquals("ABORTED", SimulatedDevice.value("sCalibrationStatus"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInvalidStatusARefusedStartAndAnUnsupportedProtocolGivePopups() throws Exception
    {
        // A status the screen does not accept gives the invalid-response popup as soon as the
        // dialog opens.
        device("sCalibrationStatus=DONE");
        JDialog dialog = open();
        assertEquals(Arrays.asList("Response from device is invalid."), popups());
        // Called directly so that only popups from the next steps are seen.
        closeDialogs();
        onEdt(button(dialog, "Exit")::doClick);

        // A bare key drops the status line, and the device then refuses the start.
        device("sCalibrationStatus");
        dialog = open();
        closeDialogs();
        onEdt(button(dialog, "Start Calibration")::doClick);
        assertEquals(Arrays.asList("Unable to start calibration."), popups());
        assertEquals("Calibration status: Unable to start calibration.", label(dialog));
        closeDialogs();
        onEdt(button(dialog, "Exit")::doClick);

        device("protocolVersion=9");
        dialog = open();
        assertEquals(Arrays.asList("Unsupported Protocol Version!"), popups());
        onEdt(button(dialog, "Exit")::doClick);
    }

    @Test
    public void anotherConnectionThanSerialOpensNothing() throws Exception
    {
        // A connection type other than serial; it is cleared in finally so later tests open the
        // dialog again.
        System.setProperty("css.core.connectiontype", "ethernet");
        try
        {
            onEdt(() -> new RDMServiceOperationalHandler().operationSelected(TITLE, null));
        }
        finally
        {
            System.clearProperty("css.core.connectiontype");
        }
        assertNull(dialog());
    }
}
