/*
 * Base class for client JMS listeners: it unwraps an ObjectMessage payload, keeps only messages
 * addressed to this client's session or to every session, and passes them to the subclass as
 * FMessage.
 */
package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.util.mml.parser.FMessage;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * this class for client
 */
public abstract class WsfMsgListener implements MessageListener,
        ExceptionListener {

    private static DebugPrn dMsg = new DebugPrn(WsfMsgListener.class.getName());

    /**
     * Unwraps the JMS object message and dispatches it to
     * {@link #onMessage(FMessage)} when it belongs to this client's session.
     */
    public void onMessage(Message jmsMessage) {
        try {
            Object fmsg = ((ObjectMessage)jmsMessage).getObject();
            
            // FMessage is tested before FIMessage because an FMessage is also an FIMessage and
            // needs no conversion.
            if (fmsg instanceof FMessage) {
            	 // message sessionID is same with clients sessionID, or 0, or -1.
            	int sessionID = ((FMessage)fmsg).getSessionID();
            	// Accepted session IDs are 0, -1, or the one FClientService reports for this
            	// client; for example, with a client session of 7, messages tagged 7, 0 or -1 pass
            	// and one tagged 8 is dropped without logging.
            	if (sessionID == 0 
            			|| (sessionID == (((FClientService)ServiceAccess.lookup(FClientService.ROLE)).getSessionID())) 
            			|| sessionID == -1) {
            		 onMessage((FMessage)fmsg);
            	}
               
            } else if (fmsg instanceof FIMessage) {
            	int sessionID = ((FIMessage)fmsg).getSessionID();
            	if (sessionID == 0 
            			|| (sessionID == (((FClientService)ServiceAccess.lookup(FClientService.ROLE)).getSessionID())) 
            			|| sessionID == -1) {
            		onFIMessage((FIMessage)fmsg);
            	}
            } else {
            	dMsg.warn("Received unknown message IN F Interface : " + fmsg);
                return;
            }
        } catch (Exception ignore) {
        	// A JMS message that is not an ObjectMessage, a failed service lookup and an exception
        	// thrown by the subclass handler all end here and are only logged at info level.
        	dMsg.info("Err Event Message", ignore);
        }

    }

    public abstract void onMessage(FMessage msg);
   
    private void onFIMessage(FIMessage fImsg){
    	FMessage fmsg = FMessage.convertFIMessage(fImsg);
    	onMessage(fmsg);
    }
    /**
     * @see javax.jms.ExceptionListener#onException(JMSException)
     */
    public void onException(JMSException jms) {
        // JMS connection errors are only logged at debug level; this method takes no other action.
        dMsg.debug("Recieve JMS Exception:" + jms);
    }

}
