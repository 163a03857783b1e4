/* Stand-in for the CSS host application's interface of this name: the callbacks of CommonSerialRules. */
package css.core.service.utils;

import css.core.service.MessageIfc;

public interface CommonSerialRulesHandler
{
    void OpenSerialPortHandler(int p_iStatus, MessageIfc p_message);

    void GetSerialProtocolVersionHandler(int p_iStatus, MessageIfc p_message);

    void GetHardwareTypeHandler(int p_iStatus, MessageIfc p_message);

    void GetApplicationTypeHandler(int p_iStatus, MessageIfc p_message);
}
