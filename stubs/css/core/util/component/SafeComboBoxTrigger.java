/* Stand-in for the CSS host application's interface of this name. */
package css.core.util.component;

public interface SafeComboBoxTrigger
{
    /** @return true when the change from the old to the new item must be confirmed */
    boolean isSafeSelect(Object p_oldValue, Object p_newValue);
}
