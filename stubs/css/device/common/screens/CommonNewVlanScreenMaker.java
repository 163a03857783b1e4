/* Stand-in for the CSS host application's "Vlan Screen": a plain frame with its name. */
package css.device.common.screens;

public class CommonNewVlanScreenMaker extends PlainScreenMaker
{
    public CommonNewVlanScreenMaker()
    {
        super("Vlan Screen");
    }
}
