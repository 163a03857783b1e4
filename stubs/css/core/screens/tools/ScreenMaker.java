/* Stand-in for the CSS host application's screen maker: the fields and the two calls of every maker. */
package css.core.screens.tools;

import css.core.service.SessionManager;

public abstract class ScreenMaker
{
    protected SessionManager m_oSessionManager;
    protected Object[][] m_cmdHandlerRulesTable;
    protected Object[][] m_guiListenerRulesTable;
    protected Object[][] m_guiUpdaterRulesTable;

    /** Builds the screen and shows it the first time. */
    public abstract void buildService();

    /** Shows the built screen again. */
    public abstract void initialize();
}
