/*
 * Checks the Reference Service screen against the simulated device: open() shows the screen and
 * finds its frame, row() reads one table row, and each test sets device values, opens, asserts,
 * presses Refresh and asserts again before closing.
 */
package css.device.sc_platform.rdm.screens;

import static org.junit.Assert.assertEquals;

import css.core.util.component.CssJTable;
import css.device.sc_platform.GuiTestSupport;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JInternalFrame;

import org.junit.Test;

public class ReferenceServiceScreenTest extends GuiTestSupport
{
    private static final String ERROR = "Error In Getting Some Of The Reference Service Parameters.";

    /**
     * Kept static and passed back into show, so later tests get back the maker an earlier open
     * returned.
     */
    private static ReferenceServiceScreenMaker s_maker;

    private static JInternalFrame open() throws Exception
    {
        s_maker = show(s_maker, ReferenceServiceScreenMaker::new);
        return frame("Reference Service Screen");
    }

    private static Object[] row(JInternalFrame p_frame, int p_row)
    {
        CssJTable table = all(p_frame, CssJTable.class).get(0);
        // Rows are compared as lists using equals, so each cell must hold an Integer or a String
        // matching the expected value; a Long 125 would not equal 125.
        return new Object[] {table.getValueAt(p_row, 0), table.getValueAt(p_row, 1), table.getValueAt(p_row, 2),
            table.getValueAt(p_row, 3)};
    }

    @Test
    public void theTableShowsBothReferencesAndRefreshReadsThemAgain() throws Exception
    {
        device();
        final JInternalFrame frame = open();
        assertEquals(Arrays.asList(1, "GPS", "Active", 125), Arrays.asList(row(frame, 0)));
        assertEquals(Arrays.asList(2, "Redundant", "Standby", -130), Arrays.asList(row(frame, 1)));

        // Only these device values change, and Refresh must read them again, so row 0 is then
        // expected to read Inactive and 300.
        device(P + "23.2.13.4.1.3.1=500000300", P + "23.2.13.4.1.2.1=1");
        onEdt(() -> button(frame, "Refresh").doClick());
        assertEquals(Arrays.asList(1, "GPS", "Inactive", 300), Arrays.asList(row(frame, 0)));
        onEdt(frame::doDefaultCloseAction);
    }

    @Test
    public void aFailingRoundShowsOnePopup() throws Exception
    {
        device(P + "23.2.13.4.1.");
        final JInternalFrame frame = open();
        assertEquals(Collections.singletonList(ERROR), popups());
        // The second assertion again expects exactly one popup, so a failing Refresh must raise no
        // more than one.
        closeDialogs();
        onEdt(() -> button(frame, "Refresh").doClick());
        assertEquals(Collections.singletonList(ERROR), popups());
        onEdt(frame::doDefaultCloseAction);
    }
}
