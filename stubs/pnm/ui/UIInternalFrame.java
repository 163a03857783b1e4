/* Stand-in for the CSS host application's internal frame. */
package pnm.ui;

import javax.swing.JInternalFrame;

public class UIInternalFrame extends JInternalFrame
{
    private static final long serialVersionUID = 1L;

    public UIInternalFrame(String p_strTitle)
    {
        super(p_strTitle, true, true, true, true);
    }

    /** The host locks a frame while a command runs; the stand-in never locks it. */
    public void unlockWindow()
    {
    }
}
