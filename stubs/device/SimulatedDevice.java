/*
 * Stand-in for the RDM device (an SNMP agent and a serial port), not a real device. Its values come
 * from the plain text file named by the system property rdm.device.file, read again when it changes:
 * lines OID.INSTANCE=VALUE hold the SNMP values, lines NAME=VALUE the serial values. Status 0 is
 * success; whatever it cannot answer gets a non-zero status.
 */
package device;

import css.core.service.DataObject;
import css.core.service.RealTimeDataObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public class SimulatedDevice
{
    public static final String FILE_PROPERTY = "rdm.device.file";
    private static final String CALIBRATION_STATUS = "sCalibrationStatus";
    private static final int FAILURE = -1;

    private static final Map<String, String> s_columns = new HashMap<String, String>();
    private static final Map<String, String> s_snmp = new HashMap<String, String>();
    private static final Map<String, String> s_serial = new HashMap<String, String>();
    private static final Map<String, Consumer<Object>> s_pipes = new LinkedHashMap<String, Consumer<Object>>();
    private static File s_file;
    private static long s_lModified;

    /** Registers the column OID of an SNMP name. */
    public static synchronized void addOid(String p_strName, String p_strOid)
    {
        s_columns.put(p_strName, p_strOid);
    }

    /** Answers one command: its status and the values asked for go into the data object. */
    public static synchronized void process(DataObject p_data)
    {
        refresh();
        p_data.setError(answer(p_data));
    }

    /** Sends a real-time packet of NAME.INSTANCE=VALUE pairs and the device time to every registered pipe. */
    public static synchronized void trap(String... p_pairs)
    {
        String[] names = new String[p_pairs.length + 1];
        Object[] values = new Object[p_pairs.length + 1];
        for (int i = 0; i < p_pairs.length; i++)
        {
            names[i] = p_pairs[i].substring(0, p_pairs[i].indexOf('='));
            values[i] = p_pairs[i].substring(p_pairs[i].indexOf('=') + 1);
        }
        names[p_pairs.length] = "nmaDateTime";
        values[p_pairs.length] = Long.toString(System.currentTimeMillis() / 1000);
        for (Consumer<Object> pipe : new ArrayList<Consumer<Object>>(s_pipes.values()))
        {
            pipe.accept(new RealTimeDataObject(names, values));
        }
    }

    /** @return the value the device holds under an OID.INSTANCE or a serial name */
    public static synchronized String value(String p_strKey)
    {
        refresh();
        return p_strKey.startsWith(".") ? s_snmp.get(p_strKey) : s_serial.get(p_strKey);
    }

    private static void refresh()
    {
        File file = new File(System.getProperty(FILE_PROPERTY, ""));
        if (!file.equals(s_file) || file.lastModified() != s_lModified)
        {
            s_file = file;
            s_lModified = file.lastModified();
            s_snmp.clear();
            s_serial.clear();
            try
            {
                for (String line : Files.readAllLines(file.toPath()))
                {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.startsWith("#"))
                    {
                        (line.startsWith(".") ? s_snmp : s_serial).put(line.substring(0, eq).trim(),
                                line.substring(eq + 1).trim());
                    }
                }
            }
            catch (IOException e)
            {
                System.err.println("Device stand-in: cannot read " + file + ": " + e);
            }
        }
    }

    private static int answer(DataObject p_data)
    {
        switch (p_data.getProtocolKey())
        {
            case 1006:
                return get(p_data);
            case 1010:
                return set(p_data);
            case 1007:
                @SuppressWarnings("unchecked")
                Consumer<Object> pipe = (Consumer<Object>) p_data.getValue("realTimeDataPipe");
                s_pipes.put(p_data.getSessionName(), pipe);
                return 0;
            case 1008:
                return null == s_pipes.remove(p_data.getSessionName()) ? FAILURE : 0;
            case 22300:
                return 0;
            case 22301:
            case 22302:
            case 22303:
            case 22400:
                for (String name : p_data.getNames())
                {
                    if (!s_serial.containsKey(name))
                    {
                        return FAILURE;
                    }
                    p_data.setValue(name, s_serial.get(name));
                }
                return 0;
            case 22401:
                Object reference = p_data.getValue("scSourceReference");
                if (!s_serial.containsKey(CALIBRATION_STATUS)
                        || !("EXTERNAL".equals(reference) || "REDUNDANT".equals(reference)))
                {
                    return FAILURE;
                }
                s_serial.put(CALIBRATION_STATUS, "IN-PROGRESS");
                return 0;
            case 22402:
                if (!s_serial.containsKey(CALIBRATION_STATUS))
                {
                    return FAILURE;
                }
                s_serial.put(CALIBRATION_STATUS, "ABORTED");
                return 0;
            default:
                return FAILURE;
        }
    }

    /** Every value under each name's column OID, in instance order, as the parameter's type. */
    private static int get(DataObject p_data)
    {
        for (String name : p_data.getNames())
        {
            String column = s_columns.get(name);
            if (null == column)
            {
                return FAILURE;
            }
            TreeMap<List<Integer>, String> rows = new TreeMap<List<Integer>, String>(SimulatedDevice::compare);
            for (Map.Entry<String, String> entry : s_snmp.entrySet())
            {
                if (entry.getKey().startsWith(column + "."))
                {
                    List<Integer> instance = new ArrayList<Integer>();
                    for (String part : entry.getKey().substring(column.length() + 1).split("\\."))
                    {
                        instance.add(Integer.valueOf(part));
                    }
                    rows.put(instance, entry.getValue());
                }
            }
            if (rows.isEmpty())
            {
                return FAILURE;
            }
            try
            {
                p_data.setValue(name, convert(new ArrayList<String>(rows.values()), p_data.getType(name)));
            }
            catch (NumberFormatException e)
            {
                return FAILURE;
            }
        }
        return 0;
    }

    private static Object convert(List<String> p_values, Class<?> p_type)
    {
        if (Integer[].class == p_type)
        {
            Integer[] numbers = new Integer[p_values.size()];
            for (int i = 0; i < numbers.length; i++)
            {
                numbers[i] = Integer.valueOf(p_values.get(i));
            }
            return numbers;
        }
        if (Integer.class == p_type)
        {
            return Integer.valueOf(p_values.get(0));
        }
        return String.class == p_type ? p_values.get(0) : p_values.toArray(new String[0]);
    }

    /** Sets NAME + instance from the pair "NAME.instanceId" and "NAME"; an instance the device lacks is an error. */
    private static int set(DataObject p_data)
    {
        for (String name : p_data.getNames())
        {
            if (name.endsWith(".instanceId"))
            {
                String base = name.substring(0, name.length() - ".instanceId".length());
                String key = s_columns.get(base) + p_data.getValue(name);
                if (!s_columns.containsKey(base) || !s_snmp.containsKey(key) || null == p_data.getValue(base))
                {
                    return FAILURE;
                }
                s_snmp.put(key, p_data.getValue(base).toString());
                return 0;
            }
        }
        return FAILURE;
    }

    private static int compare(List<Integer> p_a, List<Integer> p_b)
    {
        for (int i = 0; i < Math.min(p_a.size(), p_b.size()); i++)
        {
            int diff = Integer.compare(p_a.get(i), p_b.get(i));
            if (diff != 0)
            {
                return diff;
            }
        }
        return Integer.compare(p_a.size(), p_b.size());
    }
}
