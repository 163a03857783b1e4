/*
 * Runs the RDM service from a console, in the way a host would. It picks a default device type,
 * shows the main window and initiates the service, then reads standard input one line at a time.
 * Every command is handed to the Swing event thread: a "trap" line becomes a simulated real-time
 * packet, any other nonblank line is an operation name for the common operational handler, and
 * "quit" or end of input ends the process.
 */
import css.device.sc_platform.CommonSCServiceOperationalHandler;
import css.device.sc_platform.rdm.RDMServiceMaker;

import device.SimulatedDevice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import pnm.util.EngineUtilities;

/**
 * Does the host's part for the RDM plug-in: shows the main window, initiates the service, then takes
 * typed lines: an operation name, "trap NAME.INST=VALUE ..." for a real-time packet, or "quit".
 */
public class RDMServiceExample
{
    private static final String[] OPERATIONS = {"Status Panel Screens", "Status Report Screen", "GPS Information",
        "Reference Service", "Versions Screen", "Vlan Screen", "GPS Receiver Calibration"};

    public static void main(String[] p_args) throws Exception
    {
        // The default is set only when the property is absent, so a -D option can choose another
        // device and hardware type.
        if (null == System.getProperty("css.core.deviceandhwtype"))
        {
            System.setProperty("css.core.deviceandhwtype", "GCP 8000 RDM");
        }
        // invokeAndWait blocks until the window is visible, so initiateService runs after it.
        SwingUtilities.invokeAndWait(() -> EngineUtilities.getMainApplicationWindow().setVisible(true));
        System.out.println("initiateService returned " + new RDMServiceMaker().initiateService());
        System.out.println("Operations: " + String.join(", ", OPERATIONS));
        System.out.println("Also: trap NAME.INST=VALUE ..., quit");

        final CommonSCServiceOperationalHandler handler = new CommonSCServiceOperationalHandler();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); null != line && !"quit".equals(line.trim()); line = in.readLine())
        {
            // A blank line trims to "" and splits to [""], so it is neither "trap" nor nonempty
            // and is skipped.
            final String[] words = line.trim().split("\\s+");
            if ("trap".equals(words[0]))
            {
                // The packet is made of the words after "trap": "trap scCommonFanState.1=4" passes
                // ["scCommonFanState.1=4"], and a bare "trap" passes an empty array.
                SwingUtilities.invokeLater(() -> SimulatedDevice.trap(Arrays.copyOfRange(words, 1, words.length)));
            }
            else if (!line.trim().isEmpty())
            {
                // The whole trimmed line is used rather than words[0], so names with spaces such
                // as "Status Panel Screens" stay whole.
                final String name = line.trim();
                SwingUtilities.invokeLater(() -> handler.operationSelected(name, null));
            }
        }
        // The visible window keeps the AWT threads running, so the JVM is ended explicitly.
        System.exit(0);
    }
}
