/*
 * A request thread variant that sends its message through TimeoutSynRequestManager, which submits
 * the message asynchronously and blocks for at most the given timeout. The broker argument is not
 * used. The reply, or the FIException raised by getMessage, becomes the outcome of doRequest.
 * Exception logging covers only two error codes: 3074, which the code's comment describes as
 * exceeding the command limit, and 3019, which is the timeout.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MyFIException;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;

import java.util.Date;

class SingleRequestWithTimeoutThreadx extends RequestThreadx{

    private static DebugPrn dMsg = new DebugPrn(SingleRequestWithTimeoutThreadx.class.getName());

    private FIMessage msg = null;
    private int timeout = 0;
    /**
     * Volatile so the reply written by the request thread is visible to getResult callers.
     */
    private volatile FIMessage result = null;

    SingleRequestWithTimeoutThreadx(FIMessage fmsg, int t) {
        this.msg = fmsg;
        this.timeout = t;
    }

    protected void doRequest(FServerBroker broker) throws Throwable{
        // The constructor already sends the request; getMessage then blocks, and any exception it
        // throws propagates out of doRequest.
        TimeoutSynRequestManager request = new TimeoutSynRequestManager(
            this.msg, this.timeout);
        this.result = request.getMessage();
    }

    public Object getResult() throws FIException {
        return this.result;
    }

    protected void printExceptionInfo(FIException fex) {
        FIException ex;
        // A MyFIException is unwrapped so its inner error code is the one tested.
        if (fex instanceof MyFIException) {
            ex = ( (MyFIException) fex).getFIException();
        }
        else {
            ex = fex;
        }

        // Any error code other than 3074 and 3019 is not logged here.
        if (ex.getErrorCode() == 3074) {
            //can not execute the command, exceed the command limit
            dMsg.info("command exceed limit error, msg code = " +
                      this.msg.getCommandCode(), ex);
        }
        else if (ex.getErrorCode() == 3019) {
            //request time out
            dMsg.info("command request time out, msg code = " +
                      this.msg.getCommandCode() + ", time = " + this.timeout,
                      ex);
        }

    }

    protected void processException() {
        ;
    }

    protected void setThreadNameByCommandInfo(boolean notUseOriginalName){
        String cmdinfo ="requestID=" + this.msg.getInvokeID() +
            ", requestCode=" + this.msg.getCommandCode() + FICommon.getErtOriginalCommandCodeInfo(this.msg) + ", timeout="  + timeout +
            ", begin=" + this.dateFormatter.format(new Date());
        // true replaces the thread name; false appends the request info, including the timeout, to
        // the current name.
        if(notUseOriginalName){
            Thread.currentThread().setName("UCA_FINTERFACE SynTimeoutRequestThread " + cmdinfo);
        }else{
            Thread.currentThread().setName(Thread.currentThread().getName() + " - " + cmdinfo);
        }
    }

}
