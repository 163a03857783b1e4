/* Stand-in for the CSS host application's status bar. */
package pnm.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class UIStatusBar extends JLabel
{
    private static final long serialVersionUID = 1L;

    public UIStatusBar()
    {
        super(" ");
        setBorder(BorderFactory.createLoweredBevelBorder());
    }
}
