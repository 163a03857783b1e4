/* Stand-in for the CSS host application's window registry: the primary window is the main window. */
package pnm.ui;

import java.awt.Component;

import pnm.util.EngineUtilities;

public class UIWindow
{
    public static Component getPrimaryWindow()
    {
        return EngineUtilities.getMainApplicationWindow();
    }
}
