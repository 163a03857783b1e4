/* Stand-in for the CSS host application's interface of this name. */
package css.core.service;

import java.awt.event.ActionEvent;

public interface SessionIfc
{
    /** Sends the command; when it returns, the message holds the answer. */
    void sendCmd(MessageIfc p_message);

    ActionEvent getActionEvent();
}
