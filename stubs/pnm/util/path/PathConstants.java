/* Stand-in for the CSS host application's paths: the logs folder. */
package pnm.util.path;

import java.io.File;

public class PathConstants
{
    public static final File CSS_LOGS_CHAIN = new File(System.getProperty("css.logs.dir",
            System.getProperty("java.io.tmpdir") + File.separator + "css-logs"));

    static
    {
        CSS_LOGS_CHAIN.mkdirs();
    }
}
