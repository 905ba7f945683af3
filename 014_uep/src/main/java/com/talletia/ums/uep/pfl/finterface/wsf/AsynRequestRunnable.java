/*
 * Runs one asynchronous request on the client and ties it to AsynResponseDispatcher by its invoke
 * ID. doRequest registers a listener thread (and a wait object), then intercepts, wraps, encrypts
 * and sends the message. It then blocks on the wait object until the dispatcher unregisters the
 * request, either on the final response or on an exception. Errors during sending are turned into
 * FIExceptions and routed through the dispatcher, so the listener gets them the same way as server
 * failures. The wait dialog is registered too, so the dispatcher can close it when the request
 * ends.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MsgUtil;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.awt.Window;

class AsynRequestRunnable extends RequestThreadx {
    /**
     * This field is replaced step by step in doRequest (intercepted, wrapped, encrypted), so later
     * methods see the last form that was built.
     */
    private FIMessage fmsg;
    private ResponseListener listener;
    /**
     * When true, processException forwards a stored failure to the listener.
     */
    private boolean processException;

    private static DebugPrn dMsg = new DebugPrn(AsynRequestRunnable.class.getName());

    /**
     * constructor
     * @param upFmsg FIMessage
     * @param respListener ResponseListener
     * @param processExceptionBySelf boolean
     */
    AsynRequestRunnable(FIMessage upFmsg, ResponseListener respListener, boolean processExceptionBySelf) {
        this.fmsg = upFmsg;
        this.listener = respListener;
        this.processException = processExceptionBySelf;
    }

    /* (non-Javadoc)
     * @see com.talletia.ums.uep.pfl.finterface.wsf.RequestThreadx#makeWaitDlgInEDT(java.awt.Window, java.lang.String)
     */
    public SendCommandDialog makeWaitDlgInEDT(final Window parent, String cmdDesc)
                        throws Throwable {
            SendCommandDialog dlg = super.makeWaitDlgInEDT(parent, cmdDesc);
            // Registering the dialog under the invoke ID lets unregisterListener dispose it once
            // the response is complete.
            AsynResponseDispatcher.getSingleton().registerWaitDialog(fmsg, dlg);
            return dlg;
    }

    /**
     * @param broker FServerBroker
     * @throws Throwable Throwable
     * @see RequestThreadx#doRequest(FServerBroker)
     */
    public final void doRequest(FServerBroker broker) throws Throwable {
        // This runs outside the try, so an access failure goes straight to the caller and never
        // reaches the dispatcher or the listener.
        this.checkAccessx(fmsg);

        try
        {
            // Registration comes before sending, so a fast response finds its listener thread and
            // the wait object read further down already exists.
            AsynResponseDispatcher.getSingleton().registerListener(fmsg, listener);
            // The invoke ID is saved before wrapping and set again on the wrapped message, so the
            // sent message still matches the registered key.
            int invokeid = this.fmsg.getInvokeID();
            this.fmsg = this.interceptorHelper.interceptRequest(this.fmsg);
            int cmdcode = this.fmsg.getCommandCode();

            WsfFIDataDeploy.getDispTypeByCmd(cmdcode);
            this.fmsg = MsgUtil.getWrappedMessage(this.fmsg, ClientSessionManager.getSingleton().getZipThreshold());
            this.fmsg.setInvokeID(invokeid);
            try {
                // The encryption error is rethrown into the enclosing try. An FIException reaches
                // the FIException branch; any other error is mapped to a code in the Throwable
                // branch.
                this.fmsg = encryptTool.encrypt(this.fmsg);
            } catch (Exception encryptError) {
                dMsg.warn("can not encrypt message:" + encryptError);
                dMsg.debug("Encrypt Error:", encryptError);
                throw encryptError;
            }
            broker.requestAsyn(this.fmsg);
            // block until the asynchronous response has been completely received
            Object waiObj = AsynResponseDispatcher.getSingleton().
                getWaitObjct(invokeid);
            if (waiObj != null) {
                synchronized (waiObj) {
                    // Re-checked under the lock: a response that completed before this point has
                    // already unregistered its wait object and will send no further notification.
                    if (AsynResponseDispatcher.getSingleton().getWaitObjct(invokeid) == waiObj) {
                        // This wait has no timeout; only the notifyAll in unregisterListener ends
                        // it.
                        waiObj.wait();
                    }
                }
            }
        } catch (FIException rex) {
          FIException ffex = rex;
          try {
               // Error 3005 is enriched with command details. For argument "42", the message gains
               // ":42(module:desc)" from the command info, and "[desc]" becomes the new argument.
               // Any failure while doing this is swallowed and the original exception is reported.
               if (rex.getErrorCode() == 3005) {
                 String[] args = rex.getArguments();
                 if (args != null) {
                     String tmp = rex.getArguments()[0];
                     Integer cmdIdValue = Integer.valueOf(tmp);
                     int cmdId = cmdIdValue.intValue();
                     CommandElement cm = WsfFIDataDeploy.getCmdInfo(cmdId);
                     String descForDebug = rex.getArguments()[0] + "(" +
                         cm.getModule() + ":" +
                         cm.getDesc() + ")";
                     String[] desc = {"[" + cm.getDesc() + "]"};
                     ffex = new FIException(rex, rex.getErrorCode(),
                                            rex.getMessage() + ":" + descForDebug, desc);
                   }
               }
         } catch (Throwable e) {
         }
          // The dispatcher adds the exception to the listener thread, closes it and unregisters
          // the request, which disposes the wait dialog.
          AsynResponseDispatcher.getSingleton().onException(fmsg.getInvokeID(), ffex);
        }catch (Throwable ignore) {
            // Unexpected failures clear the broker pool before being reported.
            ClientBroker.clearPool();
            dMsg.info("unknown exception", ignore);

            FIException fex;
            // The error is classified as follows: a network timeout gives 3083, another network
            // error gives 3058, and anything else gives 3031. Each code gets its label from
            // ClientSessionManager.
            if (FICommon.exceptionCausedByNetwork(ignore)) {
            	if (FICommon.exceptionCausedByTimeout(ignore)) {
            		fex = new FIException(ignore,3083,ClientSessionManager.getErrorCodeLabel(3083,null));
            	} else {
                    fex = new FIException(ignore, 3058,ClientSessionManager.getErrorCodeLabel(3058,null));
            	}
            } else {
                fex = new FIException(ignore, 3031,ClientSessionManager.getErrorCodeLabel(3031,null));
            }
            AsynResponseDispatcher.getSingleton().onException(fmsg.getInvokeID(), fex);
        }
    }

    /**
     * getResult
     * @return null
     */
    public Object getResult() {
        // Responses go to the ResponseListener, so there is never a direct result.
        return null;
    }

    /**
     * printExceptionInfo
     * @param fex FIException
     */
    protected void printExceptionInfo(FIException fex) {
        this.printExceptionInfo(fex, fmsg);
    }

    /**
     * processException
     */
    protected void processException() {
        // Runs only when the caller asked for it in the constructor; an exception thrown by the
        // listener is logged and not passed on.
        if (processException) {
            FIException fex = this.getFIException();
            if (fex != null) {
                try {
                    this.listener.onException(fex);
                } catch (Throwable ignore) {
                    dMsg.info("ResponseListener onException error", ignore);
                }
            }
        }
    }

    /**
     * setThreadNameByCommandInfo
     * @param notUseOriginalName boolean
     */
    protected void setThreadNameByCommandInfo(boolean notUseOriginalName) {
        // For invoke ID 7 and command 1200 the name gets "requestID=7, requestCode=1200" plus
        // whatever getErtOriginalCommandCodeInfo appends.
        String cmdinfo = "requestID=" + this.fmsg.getInvokeID() +
            ", requestCode=" + this.fmsg.getCommandCode() +
            FICommon.getErtOriginalCommandCodeInfo(fmsg);

        if (notUseOriginalName) {
            Thread.currentThread().setName("UCA_FINTERFACE AsynRequestThread " +cmdinfo);
        } else {
            Thread.currentThread().setName(Thread.currentThread().getName() + " - " + cmdinfo);
        }
    }
}
