/* Stand-in for the CSS host application's interface of this name. */
package pnm.util;

public interface OperationHandlerIfc
{
    void operationSelected(String p_strName, Object p_object);
}
