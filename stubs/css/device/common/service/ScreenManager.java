/* Stand-in for the CSS host application's registry of open screens and their close operations. */
package css.device.common.service;

import java.util.LinkedHashSet;
import java.util.Set;

public class ScreenManager
{
    private static final Set<Serviceable> s_screens = new LinkedHashSet<Serviceable>();
    private static final Set<ServicePrecloseable> s_precloseOperations = new LinkedHashSet<ServicePrecloseable>();

    public static void registerScreen(Serviceable p_screen)
    {
        s_screens.add(p_screen);
    }

    public static void removeScreen(Serviceable p_screen)
    {
        s_screens.remove(p_screen);
    }

    public static void registerPrecloseOperation(ServicePrecloseable p_operation)
    {
        s_precloseOperations.add(p_operation);
    }
}
