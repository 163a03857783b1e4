/* Stand-in for the CSS host application's utilities: OID registration with the SNMP interface, the status bar, log files. */
package css.core.util;

import css.core.screens.tools.StatusBarListener;
import css.core.service.DataObject;
import css.core.util.popup.ErrorPopup;

import device.SimulatedDevice;

import java.io.File;

import pnm.util.EngineUtilities;

public class CSSUtilities
{
    /**
     * Registers each row {name, OID, type} of the table with the SNMP interface.
     * The answer's error is non-zero when a row is malformed.
     */
    public static DataObject addOID(Object[][] p_table, String p_strDescription)
    {
        DataObject ret = new DataObject();
        for (Object[] row : p_table)
        {
            if (row.length != 3 || !(row[0] instanceof String) || !(row[1] instanceof String)
                    || !((String) row[1]).startsWith(".") || !(row[2] instanceof Byte))
            {
                ret.setError(-1);
                return ret;
            }
            SimulatedDevice.addOid((String) row[0], (String) row[1]);
        }
        return ret;
    }

    public static StatusBarListener getCssStatusBarListenerHandle()
    {
        return new StatusBarListener(EngineUtilities.getMainStatusBar());
    }

    /** A log file must be a file that can be written: a folder or a read-only file is refused with a popup. */
    public static boolean isValidLogFile(File p_file, ErrorPopup p_popup)
    {
        boolean bValid = !p_file.isDirectory() && (p_file.exists() ? p_file.canWrite()
                : p_file.getAbsoluteFile().getParentFile().canWrite());
        if (!bValid)
        {
            p_popup.display("Cannot write the log file " + p_file.getPath());
        }
        return bValid;
    }
}
