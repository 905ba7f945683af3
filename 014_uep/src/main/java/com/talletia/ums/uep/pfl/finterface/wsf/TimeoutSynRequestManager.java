/*
 * Turns an asynchronous request into a blocking call with a time limit. The constructor marks the
 * message with returnSyn=true, logs it, and submits it through requestxAsyn with this object as
 * the listener. The callbacks store a response or exception and then set the shared Event.
 * getMessage waits on that Event for up to the timeout; it throws the stored exception, or a new
 * 3019 FIException if the wait returned false, and otherwise returns the stored response. Because
 * sending happens in the constructor, callbacks can arrive before getMessage is called.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.Event;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;

public class TimeoutSynRequestManager implements ResponseListener {

    private final static MPPrn prn = new MPPrn(
        TimeoutSynRequestManager.class.getName());

    private FIMessage requestMessage;
    private int timeout;
    /**
     * The single signal between the callback thread and the thread blocked in getMessage.
     */
    private Event waitEvent = new Event();
    private FIMessage responseMessage = null;
    private FIException exception = null;

    public TimeoutSynRequestManager(FIMessage fmsg, int t) {
        this.requestMessage = fmsg;
        // This modifies the caller's message object itself, not a copy made here.
        this.requestMessage.setValue("returnSyn", "true");
        this.timeout = t;
        String cmdinfo = "requestID=" + this.requestMessage.getInvokeID() +
            ", requestCode=" + this.requestMessage.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage) +
            ", timeout=" + this.timeout;
        prn.mpInfo("uca.fi.clnt.syn.msg.timeout.requst", "0",
                   4,
                   cmdinfo);

        // Passing this as the listener means callbacks may run before the constructor returns.
        ServiceAccess.getFClientService().requestxAsyn(this.requestMessage, this);
    }

    /**
     * A later callback overwrites an earlier stored exception, and each callback sets the same
     * Event.
     */
    public void onException(FIException ex) {
        this.exception = ex;
        this.waitEvent.setEvent();
    }

    /**
     * Sets the Event without storing a response, so getMessage returns whatever onResponse stored
     * earlier, or null.
     */
    public void onFinish() {
        this.waitEvent.setEvent();
    }

    public void onResponse(FIMessage msg) {
        this.responseMessage = msg;
        this.waitEvent.setEvent();
    }

    public FIMessage getMessage() throws FIException {

        // The timeout value is passed to the Event unchanged; false means no callback signalled in
        // time.
        boolean response = this.waitEvent.waitEvent(this.timeout);
        if (!response) {
            this.exception = new FIException(3019,
                ClientSessionManager.getErrorCodeLabel(3019, null));
        }

        if (this.exception != null) {
            prn.mpInfo("uca.fi.clnt.syn.msg.timeout.thread.exception",
                       "0", 4,
                       "requestID=" + this.requestMessage.getInvokeID() +
                       ", requestCode=" + this.requestMessage.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage) +
                       ", response=" + response);
            // The stored exception, or the 3019 timeout, is rethrown to the caller.
            throw this.exception;
        }
        else {
            prn.mpInfo("uca.fi.clnt.syn.msg.timeout.thread.getmessage",
                       "0", 4,
                       "requestID=" + this.requestMessage.getInvokeID() +
                       ", requestCode=" + this.requestMessage.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage) +
                       ", response=" + response);
            // May be null when the stream ended through onFinish without any response.
            return this.responseMessage;
        }
    }
}
