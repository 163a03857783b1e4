/* Stand-in for the CSS host application's "Versions Screen": a plain frame with its name. */
package css.device.common.screens;

public class CommonVersionMaker extends PlainScreenMaker
{
    public CommonVersionMaker()
    {
        super("Versions Screen");
    }
}
