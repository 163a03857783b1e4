/*
 * Checks the GPS Information screen against the simulated device: the nine information values, the
 * channel table, one popup when the reads fail, and the cable delay offset set. s_maker is static,
 * so the first test builds the screen and later opens only reinitialize it. values() depends on
 * the information grid coming first in tree order, where labels alternate between name and value.
 */
package css.device.sc_platform.rdm.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import css.core.util.component.CssJTable;
import css.device.sc_platform.GuiTestSupport;

import device.SimulatedDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

public class RDMGPSInfoScreenTest extends GuiTestSupport
{
    /**
     * Key under which the simulated device holds the cable delay offset that the set writes.
     */
    private static final String CABLE_DELAY = P + "23.2.9.4.1.10.1";

    private static RDMGPSInfoScreenMaker s_maker;

    private static JInternalFrame open() throws Exception
    {
        s_maker = show(s_maker, RDMGPSInfoScreenMaker::new);
        return frame("GPS Information");
    }

    /** @return the texts of the value labels, in screen order */
    private static List<String> values(JInternalFrame p_frame)
    {
        List<String> texts = new ArrayList<String>();
        List<JLabel> labels = all(p_frame, JLabel.class);
        // Odd indexes 1, 3, … 17 give the nine value labels, skipping the name label before each
        // one.
        for (int i = 1; i < 18; i += 2)
        {
            texts.add(labels.get(i).getText());
        }
        return texts;
    }

    @Test
    public void theScreenShowsTheGPSRowAndItsChannels() throws Exception
    {
        device();
        JInternalFrame frame = open();
        // Box number through cable delay in screen order; the config index is kept but not shown.
        assertEquals(Arrays.asList("7", "41523456", "-87654321", "212", "1", "3", "4", "2", "120"), values(frame));
        CssJTable channels = all(frame, CssJTable.class).get(0);
        assertEquals(4, channels.getRowCount());
        // Row 3 is the fourth channel: instance, SVID, mode and signal strength.
        assertEquals(Arrays.asList(4, 24, 2, 30), Arrays.asList(channels.getValueAt(3, 0), channels.getValueAt(3, 1),
                channels.getValueAt(3, 2), channels.getValueAt(3, 3)));
        onEdt(frame::doDefaultCloseAction);

        // Two bare prefixes drop both GPS tables, so both updates fail. Only one popup shows
        // because the error flag stays set for the round, and the table stays empty after
        // initialize cleared it.
        device(P + "23.2.9.4.1.", P + "23.2.9.6.1.");
        frame = open();
        assertEquals(Arrays.asList("Error In Getting Some Of The GPS Information Parameters."), popups());
        assertEquals(0, all(frame, CssJTable.class).get(0).getRowCount());
        onEdt(frame::doDefaultCloseAction);
    }

    @Test
    public void theCableDelayOffsetIsSetOnlyFromAWholeNumber() throws Exception
    {
        device();
        final JInternalFrame frame = open();
        final JTextField offset = all(frame, JTextField.class).get(0);
        onEdt(() ->
        {
            // The text is set and the button pressed in one event-thread task, so the set reads
            // "250".
            offset.setText("250");
            button(frame, "Set Cable Delay Offset").doClick();
        });
        assertEquals("250", SimulatedDevice.value(CABLE_DELAY));
        // Refresh reads the device again, and the ninth value label (index 8) must show the stored
        // offset.
        onEdt(() -> button(frame, "Refresh").doClick());
        assertEquals("250", values(frame).get(8));
        assertTrue(popups().isEmpty());

        onEdt(() ->
        {
            // A non-number gives the format popup, and the device keeps 250.
            offset.setText("abc");
            button(frame, "Set Cable Delay Offset").doClick();
        });
        assertEquals(Arrays.asList("The 1PPS Cable Delay Offset Must Be A Whole Number."), popups());
        assertEquals("250", SimulatedDevice.value(CABLE_DELAY));
        onEdt(frame::doDefaultCloseAction);
    }
}
