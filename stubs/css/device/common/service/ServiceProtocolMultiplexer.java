/* Stand-in for the CSS host application's device-side protocol multiplexer. */
package css.device.common.service;

import css.core.service.ProtocolMultiplexer;

public class ServiceProtocolMultiplexer extends ProtocolMultiplexer
{
    private static final ServiceProtocolMultiplexer s_service = new ServiceProtocolMultiplexer();

    public static ServiceProtocolMultiplexer getServiceProtocolMultiplexer()
    {
        return s_service;
    }
}
