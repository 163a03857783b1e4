/* Stand-in for the CSS host application's exception of this name. */
package css.core.service;

public class NotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NotFoundException(String p_strMessage)
    {
        super(p_strMessage);
    }
}
