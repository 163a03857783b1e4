/* Stand-in for the CSS host application's "Status Report Screen": a plain frame with its name. */
package css.device.common.screens;

public class CommonStatusReportPanelMaker extends PlainScreenMaker
{
    public CommonStatusReportPanelMaker()
    {
        super("Status Report Screen");
    }
}
