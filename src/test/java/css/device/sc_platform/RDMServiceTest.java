/*
 * Checks the RDM service as a whole. It verifies that initiateService makes error codes resolve to
 * their message texts and fails when its resources can't be reached, that operation names open
 * their screens and reopen them after a close, and that unknown names and unsupported device types
 * are logged. Log checks work by attaching a java.util.logging handler to a class's logger and
 * collecting its records. Service setup and popup cleanup come from GuiTestSupport.
 */
package css.device.sc_platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import css.core.util.popup.ErrorPopup;
import css.device.sc_platform.rdm.RDMServiceMaker;
import css.device.sc_platform.rdm.RDMServiceOperationalHandler;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;

import org.junit.Test;

public class RDMServiceTest extends GuiTestSupport
{
    @Test
    public void initiateServiceLoadsTheMessagesAndFailsWithoutTheFile() throws Exception
    {
        assertEquals(0, new RDMServiceMaker().initiateService());
        // After initiation, a numeric error code shows as its text, which popups() reads from the
        // showing Error dialog.
        onEdt(() -> new ErrorPopup().display(-631001));
        assertEquals("Error in setting User Requested State for Reference Distribution Module.", popups().get(0));

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // With no URLs and a null parent, this loader finds nothing on the classpath, so
        // initiateService must report a nonzero result.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], null));
        try
        {
            assertNotEquals(0, new RDMServiceMaker().initiateService());
        }
        finally
        {
            // Restored in finally so later tests keep the real loader even when the assertion
            // fails.
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    @Test
    public void operationsOpenTheirScreensAndUnknownNamesOrModelsAreLogged() throws Exception
    {
        final CommonSCServiceOperationalHandler handler = new CommonSCServiceOperationalHandler();
        onEdt(() -> handler.operationSelected("Versions Screen", null));
        final JInternalFrame frame = frame("Versions Screen");
        assertTrue(frame.isShowing());
        // Closing only hides the frame, so the next selection must show this same frame object
        // again.
        onEdt(() -> frame.doDefaultCloseAction());
        assertFalse(frame.isShowing());
        onEdt(() -> handler.operationSelected("Versions Screen", null));
        assertTrue(frame.isShowing());

        // The handler is attached before the call so that the warning for the unknown name is the
        // first record collected.
        List<LogRecord> warnings = records(RDMServiceOperationalHandler.class);
        onEdt(() -> handler.operationSelected("Nonsense", null));
        assertNull(frame("Nonsense"));
        assertEquals(Level.WARNING, warnings.get(0).getLevel());

        List<LogRecord> errors = records(CommonSCServiceOperationalHandler.class);
        // An unsupported device type; it is put back in finally so later tests still run as the
        // RDM type.
        System.setProperty("css.core.deviceandhwtype", "XYZ 1000");
        try
        {
            new CommonSCServiceOperationalHandler().operationSelected("Versions Screen", null);
        }
        finally
        {
            System.setProperty("css.core.deviceandhwtype", "GCP 8000 RDM");
        }
        assertEquals(Level.SEVERE, errors.get(0).getLevel());
    }

    private static List<LogRecord> records(Class<?> p_class)
    {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Logger.getLogger(p_class.getName()).addHandler(new Handler()
        {
            public void publish(LogRecord p_record)
            {
                // Records below INFO are dropped, so get(0) in the tests is the first
                // INFO-or-higher record.
                if (p_record.getLevel().intValue() >= Level.INFO.intValue())
                {
                    records.add(p_record);
                }
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });
        return records;
    }
}
