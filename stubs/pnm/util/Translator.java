/* Stand-in for the CSS host application's translator: the text is its own translation. */
package pnm.util;

public class Translator
{
    public static String defaultTranslate(int p_iKind, String p_strText)
    {
        return p_strText;
    }
}
