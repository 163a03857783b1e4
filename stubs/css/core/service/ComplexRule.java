/* Stand-in for the CSS host application's rule made of rules run one after another. */
package css.core.service;

public class ComplexRule implements RuleIfc
{
    private final RuleIfc[] m_rules;

    public ComplexRule(RuleIfc[] p_rules)
    {
        m_rules = p_rules;
    }

    public boolean process(SessionIfc p_session)
    {
        for (RuleIfc rule : m_rules)
        {
            rule.process(p_session);
        }
        return true;
    }
}
