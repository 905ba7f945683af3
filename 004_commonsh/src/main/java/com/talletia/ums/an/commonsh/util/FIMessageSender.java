/*
 * Single entry point for sending FIMessages, either to the server through the ServiceAccess client
 * service or, in TestDebug debug mode, to a handler class loaded by name. Each send first calls
 * setDecouple and then forwards to the chosen IDecouple; when debug mode is off that is this
 * object, whose own sendFMsgToServer methods call the client service.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.awt.Component;

public class FIMessageSender implements IDecouple {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static FIMessageSender instance = new FIMessageSender();

    /**
     * Shared by all callers of the singleton and replaced on every send.
     */
    private IDecouple decouple = null;

    private FIMessageSender() {

    }

    public static FIMessageSender getInstance() {
        return instance;
    }

    public void sendFIMessage(FIMessage fIMessage, ResponseListener responseListener) {
        // DefaultServerMocker is the debug-mode handler for this overload and for
        // sendFIMessageSync.
        setDecouple("com.talletia.ums.an.commonsh.util.DefaultServerMocker");
        decouple.sendFMsgToServer(fIMessage, responseListener);
    }


    public FIMessage sendFIMessageSync(Component component, FIMessage fIMessage) throws FIException {
        setDecouple("com.talletia.ums.an.commonsh.util.DefaultServerMocker");
        return decouple.sendFMsgToServerSync(component, fIMessage);
    }

    
    /**
     * Lets the caller name the handler class used in debug mode.
     */
    public void sendFIMessage(FIMessage fIMessage, ResponseListener responseListener, 
    		String decoupleClassName) {
    	
        setDecouple(decoupleClassName);
        decouple.sendFMsgToServer(fIMessage, responseListener);
    }

        
    public void sendFMsgToServer(FIMessage fIMessage, ResponseListener responseListener) {
        ServiceAccess.getFClientService().requestxAsyn(fIMessage, responseListener);
    }

    public FIMessage sendFMsgToServerSync(Component component, FIMessage fIMessage) throws FIException {
        FIMessage rtnFIMessage = ServiceAccess.getFClientService().requestx(component, fIMessage);
        return rtnFIMessage;
    }

    // Outside debug mode messages go to the real server; in debug mode the named class handles them
    private void setDecouple(String decoupleClassName) {
        if (!TestDebug.isDebug()) {
            decouple = this;
        } else {
            // Debug mode creates a new handler on every send; if loading fails, decouple keeps its
            // previous value, which is null before any success.
            try {
                Class cc = Class.forName(decoupleClassName);
                decouple = (IDecouple) cc.newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
