/* Stand-in for the CSS host application's protocol multiplexer: every command goes to the device stand-in. */
package css.core.service;

import device.SimulatedDevice;

public class ProtocolMultiplexer
{
    private static final ProtocolMultiplexer s_core = new ProtocolMultiplexer();

    public static ProtocolMultiplexer getCoreProtocolMultiplexer()
    {
        return s_core;
    }

    /** Sends the command; when it returns, the data object holds the answer. */
    public void process(DataObject p_data)
    {
        SimulatedDevice.process(p_data);
    }
}
