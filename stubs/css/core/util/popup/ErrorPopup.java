/* Stand-in for the CSS host application's error popup: a non-modal dialog on the main window. */
package css.core.util.popup;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import pnm.ui.UIWindow;

public class ErrorPopup
{
    public void display(int p_iCode)
    {
        display(PopupProperties.getMessage(p_iCode));
    }

    public void display(String p_strText)
    {
        JDialog dialog = new JOptionPane(p_strText, JOptionPane.ERROR_MESSAGE)
                .createDialog(UIWindow.getPrimaryWindow(), "Error");
        dialog.setModal(false);
        dialog.setVisible(true);
    }
}
