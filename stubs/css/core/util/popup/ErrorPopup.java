/* Stand-in for the CSS host application's error popup: a non-modal dialog on the active window. */
package css.core.util.popup;

import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import pnm.ui.UIWindow;

public class ErrorPopup
{
    public void display(int p_iCode)
    {
        display(PopupProperties.getMessage(p_iCode));
    }

    /** On the active window; a modal dialog it shows that is not active yet blocks it, so the popup goes on that dialog. */
    public void display(String p_strText)
    {
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (null == owner)
        {
            owner = (Window) UIWindow.getPrimaryWindow();
        }
        for (Window owned : owner.getOwnedWindows())
        {
            if (owned instanceof Dialog && ((Dialog) owned).isModal() && owned.isVisible())
            {
                owner = owned;
            }
        }
        JDialog dialog = new JOptionPane(p_strText, JOptionPane.ERROR_MESSAGE).createDialog(owner, "Error");
        dialog.setModal(false);
        dialog.setVisible(true);
    }
}
