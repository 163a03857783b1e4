/* Stand-in for the CSS host application's connection service: the connection setting is the system property css.core.connectiontype. */
package css.core.appservices.cs;

public class ConnectionService
{
    public static boolean requestConnectionType(String p_strType)
    {
        return System.getProperty("css.core.connectiontype", "serial").equals(p_strType);
    }
}
