/*
 * Turns device replies into reference service GUI values through four inner Rule classes. Each
 * rule's getMessage builds a request for one Integer[] parameter under protocol key 1006, and its
 * update, when the status is 0, hands at most the first two array entries to a matching setter;
 * the alignment rule subtracts 500000000 from each entry first. A failed status shows
 * ERROR_MESSAGE once, guarded by a bError flag that all four rules share and that initialize
 * clears. closeScreen unlocks the window, removes the screen from ScreenManager and hides it;
 * buildScreen only logs.
 */
package css.device.sc_platform.rdm.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.service.Message;
import css.core.service.MessageIfc;
import css.core.service.Rule;
import css.core.service.SessionIfc;
import css.core.util.CssLogger;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.service.ScreenManager;
import css.device.common.service.Serviceable;

/**
 * Reference Service screen of the Reference Distribution Module. It
 * fills the reference service GUI from the device responses.
 */

public class ReferenceServiceScreen 
        extends ReferenceServiceScreenGUI 
        implements Serviceable
{
    private static final long serialVersionUID = 1L;
    private static final CssLogger LOG = CssLogger.getCssLogger(ReferenceServiceScreen.class);
    /**
     * Every rule's failure path shows this text, and the shared bError flag limits it to one popup
     * per initialize, whichever of the four requests fails first.
     */
    protected static final String ERROR_MESSAGE = "Error In Getting Some Of The Reference Service Parameters.";
    
    /**
     *  Invoke necessities when screen initialization is required
     */
    @Override
    public void initialize() 
    {
        /* 
         * Clean up some previous fields
         */
        bError = false;
    }

    /**
     * Close the screen.
     * 
     * @param val not used
     */
    @Override
    public void closeScreen(boolean val) 
    {
        LOG.enter("closeScreen");
        // With no window there is nothing to close; val is ignored, so a true value does not
        // dispose the frame either.
        if (m_window != null) 
        {
            m_window.unlockWindow();
            ScreenManager.removeScreen(this);
            // Just Close the window... don't destroy it
            m_window.setVisible(false);

        }
        LOG.exit("closeScreen");
    }
  
    /**
     * Only logs; none of the arguments are used.
     */
    @SuppressWarnings("unused") 
    @Override
    public void buildScreen(Object orWindow, StatusBarListener orStatusBar, GenericScreenMaker orMaker) 
    {
        LOG.enter("buildScreen");
        LOG.exit("buildScreen");
    }

    /**
     * 
     * Requests the source alignment of the reference services and
     * passes it on to setRefSvcAlignment.
     */
    public class GetRefSvcSourceAlignment extends Rule 
    {
        /**
         * The same name is used to request the value and to read it back from the reply, so both
         * uses must stay the same string.
         */
        public static final String scCommonRefSvcSourceAlignment 
        = "scCommonRefSvcSourceAlignment";

        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            MessageIfc message = new Message();
            // update casts the reply value to Integer[], so the class requested here and that cast
            // must agree.
            message.addParameter(scCommonRefSvcSourceAlignment, Integer[].class);
            message.setProtocolKey(1006);
            LOG.exit("getMessage");
            return message;
        }

        @SuppressWarnings("unchecked") public boolean update(SessionIfc session, int status, MessageIfc message) 

        {
            LOG.enter("update");
            // The loop stops at two entries or at the end of the array, whichever comes first, so
            // an empty array changes nothing. Both paths return true.
            if (0 == status) {
                Integer[] response = (Integer[])message.getParameterValue(scCommonRefSvcSourceAlignment);
                // The device reports the alignment offset by 500000000
                for (int count=0;
                count<2 && count<response.length; count++)
                {
                    // For example, a reported 500000250 is shown as 250, and 499999990 is shown as
                    // -10.
                    setRefSvcAlignment(count, response[count].intValue()-500000000);
                }
            } else {
                // bError is cleared only by initialize, so after the first failure, later failures
                // from any of the four rules stay silent.
                if (false == bError) {
                    /* Display an error message */
                    bError = true;  
                    m_errorPopup.display(ERROR_MESSAGE);
                }
            }
            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * 
     * Requests the source state of the reference services and
     * passes it on to setRefSvcSourceState.
     */
    @SuppressWarnings("unused") 
    public class GetRefSvcSourceState extends Rule 
    {
        /**
         * Same pattern as the alignment rule: this name is both requested and read back.
         */
        public static final String scCommonRefSvcSourceState 
        = "scCommonRefSvcSourceState";

        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            MessageIfc message = new Message();
            message.addParameter(scCommonRefSvcSourceState, Integer[].class);
            message.setProtocolKey(1006);
            LOG.exit("getMessage");
            return message;
        }

        @SuppressWarnings("unchecked") public boolean update(SessionIfc session, int status, MessageIfc message) 

        {
            LOG.enter("update");
            if (0 == status) {
                Integer[] response = (Integer[])message.getParameterValue(scCommonRefSvcSourceState);
                for (int count=0;
                count<2 && count<response.length; count++)
                {
                    // Passes the Integer entry as it is, with no unboxing or shift, unlike the
                    // alignment rule.
                    setRefSvcSourceState(count, response[count]);
                }
            } else {
                if (false == bError) {
                    /* Display an error message */
                    bError = true;  
                    m_errorPopup.display(ERROR_MESSAGE);
                }
            }
            // Continue with the Update Loop
            LOG.exit("update", true);
            return true;
        }
    }


    /**
     * 
     * Requests the source type of the reference services and
     * passes it on to setRefSvcSourceType.
     */
    @SuppressWarnings("unused") 
    public class GetRefSvcSourceType extends Rule 
    {
        public static final String scCommonRefSvcSourceType 
        = "scCommonRefSvcSourceType";

        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage");
            MessageIfc message = new Message();
            message.addParameter(scCommonRefSvcSourceType, Integer[].class);
            message.setProtocolKey(1006);
            LOG.exit("getMessage");
            return message;
        }

        @SuppressWarnings("unchecked") public boolean update(SessionIfc session, int status, MessageIfc message) 

        {
            LOG.enter("update");
            if (0 == status) {
                Integer[] response = (Integer[])message.getParameterValue(scCommonRefSvcSourceType);
                for (int count=0;
                count<2 && count<response.length; count++)
                {
                    // Same handling as the source state rule, at most two entries, passed
                    // unchanged.
                    setRefSvcSourceType(count, response[count]);
                }
            } else {
                if (false == bError) {
                    /* Display an error message */
                    bError = true;   
                    m_errorPopup.display(ERROR_MESSAGE);
                }
            }
            // Continue with the Update Loop;
            LOG.exit("update", true);
            return true;
        }
    }

    /**
     * 
     * Requests the source instance IDs of the reference services and
     * passes them on to setRefSvcInstance.
     */
    @SuppressWarnings("unused") 
    public class GetRefSvcInstance extends Rule 
    {
        public static final String scCommonRefSvcSourceInstanceID 
        =   "scCommonRefSvcSourceInstanceID";

        public MessageIfc getMessage(SessionIfc session)
        {
            LOG.enter("getMessage"); 
            MessageIfc message = new Message();
            message.addParameter(scCommonRefSvcSourceInstanceID, Integer[].class);
            message.setProtocolKey(1006);
            LOG.exit("getMessage");
            return message;
        }

        @SuppressWarnings("unchecked") public boolean update(SessionIfc session, int status, MessageIfc message) 

        {
            LOG.enter("update");
            if (0 == status) {
                Integer[] response = (Integer[])message.getParameterValue(scCommonRefSvcSourceInstanceID);
                for (int count=0;
                count<2 && count<response.length; count++)
                {
                    // At most two instance IDs are copied, by position.
                    setRefSvcInstance(count, response[count]);
                }
            } else {
                if (false == bError) {
                    /* Display an error message */
                    bError = true;  
                    m_errorPopup.display(ERROR_MESSAGE);
                }
            }
            // Continue with the Update Loop;
            LOG.exit("update",true);
            return true;
        }
    }
}
