/* Stand-in for the CSS host application's GUI updater: calls the screen's method named for a command's answer. */
package css.core.service;

import css.core.util.CssLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GuiUpdater
{
    private static final CssLogger LOG = CssLogger.getCssLogger(GuiUpdater.class);

    private final GuiUpdaterRules m_rules;
    private final Object m_gui;

    public GuiUpdater(GuiUpdaterRules p_rules, Object p_gui, GuiListener p_listener)
    {
        m_rules = p_rules;
        m_gui = p_gui;
    }

    /** Calls the row's method with the status, and with every parameter value in order for {"-1"}. */
    void update(int p_iId, DataObject p_data)
    {
        Object[] row = m_rules.getRow(p_iId);
        if (null != row)
        {
            List<Object> args = new ArrayList<Object>();
            args.add(p_data.getError());
            if ("-1".equals(((String[]) row[2])[0]))
            {
                for (String name : p_data.getNames())
                {
                    args.add(p_data.getValue(name));
                }
            }
            call(m_gui, (String) row[1], args.toArray());
        }
    }

    void realTimeUpdate(Object p_packet)
    {
        call(m_gui, "realTimeUpdate", p_packet);
    }

    /** Follows the public fields of a dotted path from the root object. */
    static Object field(Object p_root, String p_strPath) throws ReflectiveOperationException
    {
        Object target = p_root;
        for (String name : p_strPath.split("\\."))
        {
            target = target.getClass().getField(name).get(target);
        }
        return target;
    }

    /** @return the public method at the end of a dotted path that takes p_iArgs arguments */
    static Method method(Object p_target, String p_strName, int p_iArgs) throws NoSuchMethodException
    {
        for (Method method : p_target.getClass().getMethods())
        {
            if (method.getName().equals(p_strName) && method.getParameterCount() == p_iArgs)
            {
                return method;
            }
        }
        throw new NoSuchMethodException(p_strName);
    }

    /** Calls the method at the end of a dotted path; an error is logged and gives null. */
    static Object call(Object p_root, String p_strPath, Object... p_args)
    {
        try
        {
            return method(target(p_root, p_strPath), last(p_strPath), p_args.length)
                    .invoke(target(p_root, p_strPath), p_args);
        }
        catch (ReflectiveOperationException e)
        {
            LOG.error("Cannot call " + p_strPath, e);
            return null;
        }
    }

    static Object target(Object p_root, String p_strPath) throws ReflectiveOperationException
    {
        int dot = p_strPath.lastIndexOf('.');
        return dot < 0 ? p_root : field(p_root, p_strPath.substring(0, dot));
    }

    static String last(String p_strPath)
    {
        return p_strPath.substring(p_strPath.lastIndexOf('.') + 1);
    }
}
