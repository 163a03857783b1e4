/* Stand-in for the CSS host application's interface of a screen built by a GenericScreenMaker. */
package css.device.common.screens;

import css.core.screens.tools.StatusBarListener;
import css.device.common.service.Serviceable;

public interface ScreenInterface extends Serviceable
{
    void buildScreen(Object p_window, StatusBarListener p_statusBar, GenericScreenMaker p_maker);

    void initialize();
}
