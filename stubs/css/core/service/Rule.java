/* Stand-in for the CSS host application's rule: one command sent and its answer handed back. */
package css.core.service;

public abstract class Rule implements RuleIfc
{
    public abstract MessageIfc getMessage(SessionIfc p_session);

    public abstract boolean update(SessionIfc p_session, int p_iStatus, MessageIfc p_message);

    public boolean process(SessionIfc p_session)
    {
        MessageIfc message = getMessage(p_session);
        p_session.sendCmd(message);
        return update(p_session, message.getDataObject().getError(), message);
    }
}
