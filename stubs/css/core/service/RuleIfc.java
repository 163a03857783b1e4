/* Stand-in for the CSS host application's interface of this name. */
package css.core.service;

public interface RuleIfc
{
    boolean process(SessionIfc p_session);
}
