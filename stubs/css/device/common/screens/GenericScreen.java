/* Stand-in for the CSS host application's base of a device screen. */
package css.device.common.screens;

import css.core.util.popup.ErrorPopup;

import javax.swing.JPanel;

import pnm.ui.UIInternalFrame;

public abstract class GenericScreen extends JPanel implements ScreenInterface
{
    private static final long serialVersionUID = 1L;

    protected UIInternalFrame m_window;

    public void startScreen()
    {
    }

    public void popupError(int p_iError)
    {
        new ErrorPopup().display(p_iError);
    }
}
