package css.device.sc_platform;

import css.core.screens.tools.ScreenMaker;
import css.device.sc_platform.rdm.RDMServiceMaker;

import device.SimulatedDevice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;

import pnm.util.EngineUtilities;

/**
 * What the GUI tests share: the service initiated as the host does it, a device file of the test's
 * own, work on the event thread, and the dialogs a user would see and answer.
 */
public abstract class GuiTestSupport
{
    /**
     * OID prefix the tests build their device file keys on.
     */
    public static final String P = ".1.3.6.1.4.1.161.3.6.";

    @BeforeClass
    public static void initiateService() throws Exception
    {
        // Set before initiating, since the service is started for this device type.
        System.setProperty("css.core.deviceandhwtype", "GCP 8000 RDM");
        // A sample device file must exist and its property must be set before the service starts.
        device();
        onEdt(() -> EngineUtilities.getMainApplicationWindow().setVisible(true));
        if (0 != new RDMServiceMaker().initiateService())
        {
            throw new IllegalStateException("initiateService failed");
        }
    }

    @After
    public void closeDialogs() throws Exception
    {
        // Closing error popups after each test means popups() in the next test sees only its own.
        onEdt(() ->
        {
            for (Window window : Window.getWindows())
            {
                if (window instanceof Dialog && "Error".equals(((Dialog) window).getTitle()))
                {
                    window.dispose();
                }
            }
        });
    }

    /**
     * Writes a device file from the sample: "KEY=VALUE" sets a line, a bare prefix drops every
     * line whose key starts with it.
     */
    public static void device(String... p_edits) throws Exception
    {
        List<String> lines = new ArrayList<String>(Files.readAllLines(Paths.get("stubs", "rdm-device.txt")));
        for (String edit : p_edits)
        {
            // The key keeps its '=', so "x.1=5" replaces "x.1=3" but leaves "x.10=3". A bare
            // prefix removes every line starting with it.
            final String key = edit.contains("=") ? edit.substring(0, edit.indexOf('=') + 1) : edit;
            lines.removeIf(p_line -> p_line.startsWith(key));
            if (edit.contains("="))
            {
                lines.add(edit);
            }
        }
        // Each call writes a fresh file, and the property then points the simulated device at it.
        File file = File.createTempFile("rdm-device", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), lines);
        System.setProperty(SimulatedDevice.FILE_PROPERTY, file.getPath());
    }

    /** Runs on the event thread, then lets the commands it started come back. */
    public static void onEdt(Runnable p_work) throws Exception
    {
        SwingUtilities.invokeAndWait(p_work);
        // Three empty round trips let the events that the work posted run, and the events those
        // post, up to three levels deep.
        for (int i = 0; i < 3; i++)
        {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /** @return the texts of the error popups showing now */
    public static List<String> popups()
    {
        List<String> texts = new ArrayList<String>();
        for (Window window : Window.getWindows())
        {
            if (window.isShowing() && window instanceof Dialog && "Error".equals(((Dialog) window).getTitle()))
            {
                // Reads the first option pane, taking one message per error dialog.
                texts.add(String.valueOf(all((Container) window, JOptionPane.class).get(0).getMessage()));
            }
        }
        return texts;
    }

    /** Presses the button of the modal dialog with that title once it shows. */
    public static void answer(final String p_strTitle, final String p_strButton)
    {
        whenShowing(p_window -> p_window instanceof Dialog && p_strTitle.equals(((Dialog) p_window).getTitle()),
                p_window -> button(p_window, p_strButton).doClick());
    }

    /** Once a window that matches shows, does the action with it on the event thread. */
    public static void whenShowing(final Predicate<Window> p_match, final Consumer<Window> p_action)
    {
        // Waits on its own thread because the caller is about to block in a modal dialog. It gives
        // up silently after 200 × 50 ms, about 10 s.
        new Thread(() ->
        {
            for (int i = 0; i < 200; i++)
            {
                for (final Window window : Window.getWindows())
                {
                    if (window.isShowing() && p_match.test(window))
                    {
                        // Only the first match is acted on, and on the event thread.
                        SwingUtilities.invokeLater(() -> p_action.accept(window));
                        return;
                    }
                }
                try
                {
                    Thread.sleep(50);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        }).start();
    }

    /** Shows a screen as the operational handler does: built the first time, shown again after. */
    public static <T extends ScreenMaker> T show(final T p_maker, final Supplier<T> p_new) throws Exception
    {
        // The list carries the maker out of the lambda, which cannot assign to a local.
        final List<T> shown = new ArrayList<T>();
        onEdt(() ->
        {
            if (null == p_maker)
            {
                shown.add(p_new.get());
                shown.get(0).buildService();
            }
            else
            {
                p_maker.initialize();
                shown.add(p_maker);
            }
        });
        return shown.get(0);
    }

    /** @return the internal frame of that title on the main window's desktop, or null */
    public static JInternalFrame frame(String p_strTitle)
    {
        for (JInternalFrame frame : all(EngineUtilities.getMainApplicationWindow(), JInternalFrame.class))
        {
            if (p_strTitle.equals(frame.getTitle()))
            {
                return frame;
            }
        }
        return null;
    }

    /** @return every component of that type in the container, in tree order */
    public static <T> List<T> all(Container p_root, Class<T> p_type)
    {
        List<T> found = new ArrayList<T>();
        for (Component child : p_root.getComponents())
        {
            if (p_type.isInstance(child))
            {
                found.add(p_type.cast(child));
            }
            if (child instanceof Container)
            {
                // Depth first, with a parent before its children.
                found.addAll(all((Container) child, p_type));
            }
        }
        return found;
    }

    /** @return the button with that text in the container */
    public static AbstractButton button(Container p_root, String p_strText)
    {
        for (AbstractButton button : all(p_root, AbstractButton.class))
        {
            if (p_strText.equals(button.getText()))
            {
                return button;
            }
        }
        throw new AssertionError("No button " + p_strText);
    }
}
