/* Stand-in for the CSS host application's interface of what runs before a screen closes. */
package css.device.common.service;

public interface ServicePrecloseable
{
}
