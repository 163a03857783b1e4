/* Stand-in for the CSS host application's constant interface of this name; the RDM plug-in reads none of its constants. */
package css.device.common.util;

public interface DeviceErrorCodes
{
}
