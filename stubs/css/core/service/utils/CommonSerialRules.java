/*
 * Stand-in for the CSS host application's common serial rules. Keys: 22300 open the serial port,
 * 22301 protocol version, 22302 hardware type, 22303 application type.
 */
package css.core.service.utils;

import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;

public class CommonSerialRules
{
    private final CommonSerialRulesHandler m_handler;

    public CommonSerialRules(CommonSerialRulesHandler p_handler)
    {
        m_handler = p_handler;
    }

    /** A serial command with its key and the text parameter of its answer, if any. */
    private abstract class SerialRule extends Rule
    {
        private final int m_iKey;
        private final String m_strAnswer;

        SerialRule(int p_iKey, String p_strAnswer)
        {
            m_iKey = p_iKey;
            m_strAnswer = p_strAnswer;
        }

        public MessageIfc getMessage(SessionIfc p_session)
        {
            MessageIfc message = new Message();
            if (null != m_strAnswer)
            {
                message.addParameter(m_strAnswer, String.class);
            }
            message.setProtocolKey(m_iKey);
            return message;
        }
    }

    public class OpenSerialPort extends SerialRule
    {
        public OpenSerialPort()
        {
            super(22300, null);
        }

        public boolean update(SessionIfc p_session, int p_iStatus, MessageIfc p_message)
        {
            m_handler.OpenSerialPortHandler(p_iStatus, p_message);
            return true;
        }
    }

    public class GetSerialProtocolVersion extends SerialRule
    {
        public GetSerialProtocolVersion()
        {
            super(22301, "protocolVersion");
        }

        public boolean update(SessionIfc p_session, int p_iStatus, MessageIfc p_message)
        {
            m_handler.GetSerialProtocolVersionHandler(p_iStatus, p_message);
            return true;
        }
    }

    public class GetHardwareType extends SerialRule
    {
        public GetHardwareType()
        {
            super(22302, "hardwareType");
        }

        public boolean update(SessionIfc p_session, int p_iStatus, MessageIfc p_message)
        {
            m_handler.GetHardwareTypeHandler(p_iStatus, p_message);
            return true;
        }
    }

    public class GetApplicationType extends SerialRule
    {
        public GetApplicationType()
        {
            super(22303, "applicationType");
        }

        public boolean update(SessionIfc p_session, int p_iStatus, MessageIfc p_message)
        {
            m_handler.GetApplicationTypeHandler(p_iStatus, p_message);
            return true;
        }
    }
}
