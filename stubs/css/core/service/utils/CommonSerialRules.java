/*
 * Stand-in for the CSS host application's common serial rules. Keys: 22300 open the serial port,
 * 22301 protocol version, 22302 hardware type, 22303 application type.
 */
package css.core.service.utils;

import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;

import java.util.function.BiConsumer;

public class CommonSerialRules
{
    private final CommonSerialRulesHandler m_handler;

    public CommonSerialRules(CommonSerialRulesHandler p_handler)
    {
        m_handler = p_handler;
    }

    /** A serial command with its key, the text parameter of its answer, if any, and the handler's callback. */
    private abstract class SerialRule extends Rule
    {
        private final int m_iKey;
        private final String m_strAnswer;
        private final BiConsumer<Integer, MessageIfc> m_callback;

        SerialRule(int p_iKey, String p_strAnswer, BiConsumer<Integer, MessageIfc> p_callback)
        {
            m_iKey = p_iKey;
            m_strAnswer = p_strAnswer;
            m_callback = p_callback;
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

        public boolean update(SessionIfc p_session, int p_iStatus, MessageIfc p_message)
        {
            m_callback.accept(p_iStatus, p_message);
            return true;
        }
    }

    public class OpenSerialPort extends SerialRule
    {
        public OpenSerialPort()
        {
            super(22300, null, m_handler::OpenSerialPortHandler);
        }
    }

    public class GetSerialProtocolVersion extends SerialRule
    {
        public GetSerialProtocolVersion()
        {
            super(22301, "protocolVersion", m_handler::GetSerialProtocolVersionHandler);
        }
    }

    public class GetHardwareType extends SerialRule
    {
        public GetHardwareType()
        {
            super(22302, "hardwareType", m_handler::GetHardwareTypeHandler);
        }
    }

    public class GetApplicationType extends SerialRule
    {
        public GetApplicationType()
        {
            super(22303, "applicationType", m_handler::GetApplicationTypeHandler);
        }
    }
}
