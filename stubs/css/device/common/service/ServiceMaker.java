/* Stand-in for the CSS host application's base of a device plug-in's service maker. */
package css.device.common.service;

public abstract class ServiceMaker
{
    protected String m_deviceType;

    /** @return 0 when the service is ready */
    public abstract int initiateService();
}
