/* Stand-in for the CSS host application's internal frame of the CSS screens. */
package css.core.util.component;

import pnm.ui.UIInternalFrame;

public class CssUIInternalFrame extends UIInternalFrame
{
    private static final long serialVersionUID = 1L;

    public CssUIInternalFrame(String p_strTitle)
    {
        super(p_strTitle);
    }
}
