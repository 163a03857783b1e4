/* Stand-in for the CSS host application's error message table. */
package css.core.util.popup;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import pnm.util.EngineUtilities;

public class PopupProperties
{
    private static final Properties s_messages = new Properties();

    /**
     * Loads the code=message lines of a resource found through the CSS class loader.
     * @return 0 on success, non-zero when the file is missing or unreadable
     */
    public static int addMessages(String p_strFile)
    {
        try (InputStream in = EngineUtilities.getCssClassLoader().getResourceAsStream(p_strFile))
        {
            if (null == in)
            {
                return -1;
            }
            s_messages.load(in);
            return 0;
        }
        catch (IOException e)
        {
            return -2;
        }
    }

    static String getMessage(int p_iCode)
    {
        return s_messages.getProperty(Integer.toString(p_iCode), Integer.toString(p_iCode));
    }
}
