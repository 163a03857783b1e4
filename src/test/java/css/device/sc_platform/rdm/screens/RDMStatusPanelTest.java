/*
 * Checks the RDM status panel: the values read from the device, the popup when one column is
 * missing, the confirmed or refused change of the requested state, and a real-time packet reaching
 * the status table, the history table and a log file. s_maker is static, so every open after the
 * first shows the same screen again. Components captured in one step, such as the combo, therefore
 * stay valid after a close and reopen. cell() reads the first CssJTable, which is the status
 * table; the history is a plain JTable.
 */
package css.device.sc_platform.rdm.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.component.CssJTable;
import css.core.util.component.SafeComboBox;
import css.device.sc_platform.GuiTestSupport;

import device.SimulatedDevice;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class RDMStatusPanelTest extends GuiTestSupport
{
    /**
     * Key of the requested-state value in the device file, read to see what a set wrote.
     */
    private static final String REQUESTED_STATE = P + "51.2.1.2.1.3.1";
    /**
     * Title of the confirmation dialog that a combo change raises, answered through answer().
     */
    private static final String CONFIRM = "Confirm Reference Distribution Module State change";

    private static RDMStatusPanelMaker s_maker;

    /** Opens the status panel as the operational handler does: built once, then shown again. */
    private static JInternalFrame open() throws Exception
    {
        s_maker = show(s_maker, RDMStatusPanelMaker::new);
        return frame("Status Panel Screens");
    }

    private static Object cell(JInternalFrame p_frame, int p_row, int p_column)
    {
        return all(p_frame, CssJTable.class).get(0).getValueAt(p_row, p_column);
    }

    @Test
    public void theTabShowsTheDeviceValuesAndAMissingColumnGivesAPopup() throws Exception
    {
        device();
        JInternalFrame frame = open();
        // anyMatch is used because the positions of these labels are not asserted.
        assertTrue(all(frame, JLabel.class).stream().anyMatch(p_label -> "RDM North".equals(p_label.getText())));
        assertTrue(all(frame, JLabel.class).stream().anyMatch(p_label -> "7".equals(p_label.getText())));
        assertEquals("Enabled", all(frame, SafeComboBox.class).get(0).getSelectedItem());
        // For each status row, column 1 holds the state text and column 2 the cause text.
        String[][] expected = {
            {"Enabled", "SC Powerup"},
            {"Enabled", "No Reason"},
            {"GPS state is operational", "GPS Unknown"},
            {"Switch state is enabled", "Switch No Reason"},
            {"Reference Service state is operational", "Reference Service Unknown"},
            {"Reference Service state is critically disabled", "Reference Service External reference signal not detected"}};
        for (int row = 0; row < expected.length; row++)
        {
            assertEquals(expected[row][0], cell(frame, row, 1));
            assertEquals(expected[row][1], cell(frame, row, 2));
        }
        assertTrue(popups().isEmpty());

        onEdt(frame::doDefaultCloseAction);
        assertFalse(frame.isShowing());
        // A bare prefix drops one column of the device table. One popup shows, row 1 is left as "
        // " and row 0 still reads "Enabled".
        device(P + "23.2.5.2.1.");
        frame = open();
        assertEquals(Arrays.asList("Error in getting Reference Distribution Module information from the device."),
                popups());
        assertEquals(" ", cell(frame, 1, 1));
        assertEquals("Enabled", cell(frame, 0, 1));
        onEdt(frame::doDefaultCloseAction);
    }

    @Test
    public void aConfirmedRequestedStateIsSetAndARefusedOneIsUndone() throws Exception
    {
        device();
        JInternalFrame frame = open();
        final SafeComboBox combo = all(frame, SafeComboBox.class).get(0);
        // The watcher starts before the change, because the change opens the modal confirmation,
        // and it presses Yes once the dialog shows; index 1 writes "3" to the device.
        answer(CONFIRM, "Yes");
        onEdt(() -> combo.setSelectedIndex(1));
        assertEquals("3", SimulatedDevice.value(REQUESTED_STATE));

        // Answering No sends nothing: the combo shows the new choice while the device keeps "3".
        answer(CONFIRM, "No");
        onEdt(() -> combo.setSelectedIndex(2));
        assertEquals("User Disabled", combo.getSelectedItem());
        assertEquals("3", SimulatedDevice.value(REQUESTED_STATE));
        onEdt(frame::doDefaultCloseAction);

        // With this line added the device refuses the set, so a popup shows and the combo returns
        // to "Enabled".
        device(P + "51.2.1.2.1.1000.1=5");
        frame = open();
        answer(CONFIRM, "Yes");
        onEdt(() -> combo.setSelectedIndex(2));
        assertEquals(Arrays.asList("Error in setting User Requested State for Reference Distribution Module."),
                popups());
        assertEquals("Enabled", combo.getSelectedItem());
        onEdt(frame::doDefaultCloseAction);

        // a reported state the combo does not list leaves the user's next change to be asked and sent
        device(REQUESTED_STATE + "=1");
        frame = open();
        answer(CONFIRM, "Yes");
        onEdt(() -> combo.setSelectedIndex(2));
        // Index 2 writes "4".
        assertEquals("4", SimulatedDevice.value(REQUESTED_STATE));
        onEdt(frame::doDefaultCloseAction);
    }

    @Test
    public void aRealTimePacketReachesTheTableTheHistoryAndTheLog() throws Exception
    {
        device();
        final JInternalFrame frame = open();
        final File log = File.createTempFile("rdm-history", ".log");
        // The watcher must be started before Start Log opens the save dialog it answers.
        chooseFile(log);
        onEdt(() -> button(frame, "Start Log").doClick());
        // Starting the log writes a header naming the history screen before any packet arrives.
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Object Name: History Screen"));

        // The packet for fan instance 1 must update status row 1, add a history row and append a
        // tab-separated line to the log.
        onEdt(() -> SimulatedDevice.trap("scCommonFanState.1=4", "scCommonFanCause.1=2"));
        assertEquals("Critical Malfunction", cell(frame, 1, 1));
        assertEquals("Hardware Failure", cell(frame, 1, 2));
        // The history table is the first JTable that is not a CssJTable.
        JTable history = all(frame, JTable.class).stream().filter(p_table -> !(p_table instanceof CssJTable))
                .findFirst().get();
        assertEquals(Arrays.asList("Fan", "Critical Malfunction", "Hardware Failure"), Arrays.asList(
                history.getValueAt(0, 1), history.getValueAt(0, 2), history.getValueAt(0, 3)));
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("\tFan\tCritical Malfunction\tHardware Failure\n"));

        // While logging, closing asks for confirmation: No keeps the frame showing, and Yes closes
        // it and writes the stop time.
        answer("log_close_confirmation", "No");
        onEdt(frame::doDefaultCloseAction);
        assertTrue(frame.isShowing());
        answer("log_close_confirmation", "Yes");
        onEdt(frame::doDefaultCloseAction);
        assertFalse(frame.isShowing());
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Stop Log Time is: "));
        // Once the frame is closed, packets no longer update it, so the cell keeps its earlier
        // value.
        onEdt(() -> SimulatedDevice.trap("scCommonFanState.1=2", "scCommonFanCause.1=1"));
        assertEquals("Critical Malfunction", cell(frame, 1, 1));
    }

    /** Chooses that file in the save dialog once it shows. */
    private static void chooseFile(final File p_file)
    {
        // Matches any window that holds a file chooser and approves the file as a user pressing
        // Save would.
        whenShowing(p_window -> !all(p_window, JFileChooser.class).isEmpty(), p_window ->
        {
            JFileChooser chooser = all(p_window, JFileChooser.class).get(0);
            chooser.setSelectedFile(p_file);
            chooser.approveSelection();
        });
    }
}
