/*
 * Sends several messages in one batch call and collects one result per message. Mode 0 uses the
 * atomic broker call and mode 1 the try-best call; any other mode fails with 3046 before anything
 * is sent. Requests are access-checked, intercepted, wrapped and encrypted in that order.
 * Responses are decrypted, fetched by FTP when needed, unwrapped, have MyFIException entries
 * turned into FIExceptions, and then pass the response interceptors. Exceptions are neither
 * printed nor forwarded by this class.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.finterface.common.MsgUtil;
import com.talletia.ums.uep.pfl.finterface.common.MyFIException;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;

/**
 * Request thread sending a batch of messages.
 */
class BatchRequestThreadx extends RequestThreadx {
    /**
     * The caller's array is kept by reference, so the in-place replacements in doRequest also
     * change the caller's elements.
     */
    private FIMessage[] upFMsgs;
    private int iMode;
    /**
     * Written by doRequest and read by getResult; stays null until the broker call returns.
     */
    private volatile Object[] responses = null;
    private static DebugPrn dMsg = new DebugPrn(BatchRequestThreadx.class.getName());

    /**
     * constructor
     * @param fMsgs FIMessage[]
     * @param iCommitMode int
     */
    BatchRequestThreadx(FIMessage[] fMsgs,
                        int iCommitMode) {
        this.upFMsgs = fMsgs;
        this.iMode = iCommitMode;
    }

    protected void doRequest(FServerBroker broker) throws Throwable {
        if (iMode != 0 && iMode != 1)
        {
           throw new FIException(3046, ClientSessionManager.getErrorCodeLabel(3046, null));
        }
        // Every message is checked before any is intercepted, so a refused message stops the batch
        // before anything is changed.
        for (int i = 0; i < this.upFMsgs.length; i++) {
            this.checkAccessx(this.upFMsgs[i]);
        }
        for (int i = 0; i < this.upFMsgs.length; i++) {
            this.upFMsgs[i] = this.interceptorHelper.interceptRequest(this.
                upFMsgs[i]);
        }

           for (int i = 0; i < this.upFMsgs.length; i++) {
               this.upFMsgs[i] = MsgUtil.getWrappedMessage(this.upFMsgs[i],ClientSessionManager.getSingleton().getZipThreshold());
           }
           for (int i = 0; i < this.upFMsgs.length; i++) {
               try {
                   // The first encryption failure aborts the whole batch; nothing has been sent
                   // yet.
                   this.upFMsgs[i] = encryptTool.encrypt(this.upFMsgs[i]);
               } catch (Exception encryptError) {
                   dMsg.debug("Encrypt Error", encryptError);
                   dMsg.warn("Encrypt Error" + encryptError);
                   throw encryptError;
               }
           }
           if (iMode == 0) {
               responses = broker.requestBatchxAtomic(upFMsgs);
           } else if (iMode == 1) {
               responses = broker.requestBatchxTryBest(upFMsgs);
           }

           //decrypt .
           for (int j = 0; j < this.responses.length; j++) {
               // Only FIMessage entries are decrypted; other entries pass through. A single
               // decryption failure fails the whole call with 3059.
               if (responses[j] instanceof FIMessage) {
                   try {
                       this.responses[j] = encryptTool.decrypt( (FIMessage) this.
                           responses[j]);
                   } catch (Exception ignore) {
                       throw new FIException(ignore, 3059,ClientSessionManager.getErrorCodeLabel(3059,null));
                   }
               }

            }

           //ftp get
           if (responses != null && responses[0] instanceof FIMessage &&
               (((FIMessage) responses[0]).getCommandCode() ==
                1407 ||
                ((FIMessage) responses[0]).getCommandCode() ==
                1430)
            ) {
               // If the first entry has code 1407 or 1430, the whole response array is replaced by
               // the result fetched through ClientFtpTool.
               responses = (Object[]) ClientFtpTool.getFIMessageByFTP( (
                   FIMessage) responses[0]);
           }
           for (int i = 0; i < responses.length; i++) {
               if (responses[i] instanceof FIMessage) {
                   responses[i] = MsgUtil.getUnwrappedMessage( (FIMessage)
                       responses[i]);
               }

               // MyFIException entries are replaced by the FIException they carry, so callers see
               // only FIMessage or FIException values.
               if (responses[i] instanceof MyFIException) {
                   responses[i] = ( (MyFIException) responses[i]).
                       getFIException();
               }
           }
           if (iMode == 0) {//atomic
               // In atomic mode each entry is intercepted as an FIMessage, and an interceptor
               // exception ends the whole call.
               for (int i = 0; i < responses.length; i++) {
                   responses[i] = this.interceptorHelper.
                       interceptResponse((FIMessage) responses[i]);
               }
           } else if (iMode == 1) {//try best
               // In try-best mode an interceptor failure is stored in that entry's slot. With two
               // responses where only the second fails, the result is [response, FIException].
               for (int i = 0; i < responses.length; i++) {
                   if (responses[i] instanceof FIMessage) {
                       try {
                           responses[i] = this.interceptorHelper.
                               interceptResponse((FIMessage) responses[i]);
                       } catch (FIException e) {
                           responses[i] = e;
                       }
                   }
               }
           }
    }

    /**
     * getResult
     * @throws FIException FIException
     * @return Object
     */
    public Object getResult() throws FIException {
        if (responses == null) {
            // Null when doRequest has not reached the broker call or failed before it.
            return null;
        }

        // A shallow copy: callers can reorder or replace elements without affecting responses.
        return responses.clone();

    }

    /**
     * printExceptionInfo
     * @param fex FIException
     */
    protected void printExceptionInfo(FIException fex) {
    }

    /**
     * processException
     */
    protected void processException() {
    }

    /**
     * setThreadNameByCommandInfo
     * @param notUseOriginalName boolean
     */
    protected void setThreadNameByCommandInfo(boolean notUseOriginalName) {
        // Otherwise the thread keeps its current name unchanged.
        if (notUseOriginalName) {
            Thread.currentThread().setName("UCA_FINTERFACE BatchRequestThread");
        }
    }
}
