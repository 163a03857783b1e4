/* Stand-in for the CSS host application's logger: the calls the RDM plug-in makes, on java.util.logging (arguments formatted only when logged). */
package css.core.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CssLogger
{
    private final Logger m_logger;

    private CssLogger(Class<?> p_class)
    {
        m_logger = Logger.getLogger(p_class.getName());
    }

    public static CssLogger getCssLogger(Class<?> p_class)
    {
        return new CssLogger(p_class);
    }

    public void enter(String p_strMethod, Object... p_args)
    {
        m_logger.log(Level.FINER, "ENTER {0} {1}", new Object[] {p_strMethod, Arrays.asList(p_args)});
    }

    public void exit(String p_strMethod)
    {
        m_logger.log(Level.FINER, "EXIT {0}", p_strMethod);
    }

    public void exit(String p_strMethod, Object p_result)
    {
        m_logger.log(Level.FINER, "EXIT {0} {1}", new Object[] {p_strMethod, p_result});
    }

    public void info(String p_strMessage)
    {
        m_logger.logp(Level.INFO, m_logger.getName(), null, p_strMessage);
    }

    public void info(String p_strMessage, Throwable p_cause)
    {
        m_logger.logp(Level.INFO, m_logger.getName(), null, p_strMessage, p_cause);
    }

    public void warn(String p_strMessage)
    {
        m_logger.logp(Level.WARNING, m_logger.getName(), null, p_strMessage);
    }

    public void error(String p_strMessage)
    {
        m_logger.logp(Level.SEVERE, m_logger.getName(), null, p_strMessage);
    }

    public void error(String p_strMessage, Throwable p_cause)
    {
        m_logger.logp(Level.SEVERE, m_logger.getName(), null, p_strMessage, p_cause);
    }
}
