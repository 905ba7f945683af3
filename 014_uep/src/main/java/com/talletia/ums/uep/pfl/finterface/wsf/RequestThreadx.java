/*
 * Runs one client request on a worker thread and hands its outcome to waiting threads. run renames
 * the thread through a subclass hook and restores the name afterwards. run0 takes a broker from
 * ClientBroker, passes it to the subclass doRequest and returns it, turning every failure into a
 * stored FIException. In all cases run0 then calls processException, marks the object completed,
 * disposes any wait dialog and calls notifyAll on this, so callers wait on the instance and read
 * isCompleted and getFIException. checkAccessx records a rights verdict in the message, and
 * makeWaitDlgInEDT builds a modal wait dialog on the event dispatch thread.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;
import com.talletia.ums.uep.pfl.finterface.common.MyFIException;
import com.talletia.ums.uep.pfl.finterface.osf.FServerBroker;
import com.talletia.ums.uep.util.mml.parser.CommandElement;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

abstract class RequestThreadx implements Runnable {

    static DateFormat dateFormatter = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss,SSS");

    protected final static MPPrn prn = new MPPrn(RequestThreadx.class.getName());
    /**
     * Volatile because waiting threads read the flag while the worker writes it.
     */
    private volatile boolean bCompleted = false;
    private FIException fException = null;
    /**
     * Set by makeWaitDlgInEDT on the event dispatch thread and disposed by the worker at the end
     * of run0.
     */
    protected volatile SendCommandDialog dlg = null;
    protected ClientIntercepterHelper interceptorHelper = null;
    protected MessageEncryptTool encryptTool = new MessageEncryptTool();
    private static DebugPrn dMsg = new DebugPrn(RequestThreadx.class.getName());

    protected boolean changeName = true;

    public void donotChangeName() {
        changeName = false;
    }

    protected RequestThreadx() {
        bCompleted = false;// false means unfinished
    }

    private final void setCompleted(boolean bCompleted) {
        this.bCompleted = bCompleted;
    }

    public final boolean isCompleted() {
        return bCompleted;
    }

    private final void setFIException(FIException e) {
        fException = e;
    }

    public abstract Object getResult() throws FIException;

    public final FIException getFIException() {
        return fException;
    }

    /**
     * Never throws: on denial or error it marks the message with checked = false and the failure
     * text, and adds the operation for the command code if it can be resolved.
     */
    protected void checkAccessx(final FIMessage fmsg) {
        try {
            checkAccessx0(fmsg);
        }catch (final Throwable ex) {
            FIException fex;
            if (ex instanceof FIException) {
                fex = (FIException) ex;
            }else {
                fex = new FIException(3002, "check right failed");
            }

            fmsg.setValue("checked", "false");
            fmsg.setValue("checkfailreason", fex.getDisplayText());
            final int cmdcode = fmsg.getCommandCode();
            try {
                final String operation = ServiceAccess.getFClientService().getOperationByCmd(cmdcode);
                fmsg.setValue("checkedoperation", operation);
            }catch (Throwable e) {
                dMsg.info("can not get operation of command " + cmdcode);
            }
        }
    }

    private void checkAccessx0(final FIMessage fmsg) throws FIException {
        // A non-empty checked value means an earlier pass already decided, so the message is not
        // checked twice.
        if (!fmsg.getValue("checked").equals("")) {
            return;
        }

        try {
            final int cmdcode = fmsg.getCommandCode();
            final String operation = ServiceAccess.getFClientService().getOperationByCmd(cmdcode);

            // A command with no operation mapping is denied.
            if (operation == null) {
                throw new FIException(3002, "check right failed");
            }

            final int iResCount = fmsg.getResourceCount();
            // Without resources the operation is checked with a null resource list; otherwise each
            // resource's DN array must pass, and the first denial stops the loop. For three
            // resources with the second denied, 3002 is thrown and the third is not checked.
            if (iResCount == 0) {
                final boolean bResult = ServiceAccess.getRolePPUClientService().checkRight(operation, null);
                if (!bResult) {
                    throw new FIException(3002, "check right failed");
                }
            }

            for (int i = 0; i < iResCount; i++) {
                final String[] resDNs = fmsg.getResourceDN(i);
                final boolean bResult = ServiceAccess.getRolePPUClientService().checkRight(operation, resDNs);
                if (!bResult) {
                    throw new FIException(3002, "check right failed");
                }
            }

            fmsg.setValue("checked", "true");
            fmsg.setValue("checkedoperation", operation);
        }catch (final FIException fex) {
            throw fex;
        }catch (final Exception ex) {
            throw new FIException(3002, "check right failed");
        }
    }

    private void printStatckInfo(FIException fex){
        FIException ex;
        // MyFIException wraps another FIException, and the inner exception's error code decides
        // whether the stack is logged.
        if (fex instanceof MyFIException) {
            ex = ((MyFIException) fex).getFIException();
        }else {
            ex = fex;
        }

        if (ex.getErrorCode() == 3033
                || ex.getErrorCode() == 3006
                || ex.getErrorCode() == 3007
                || ex.getErrorCode() == 3017
                || ex.getErrorCode() == 3499) {

            dMsg.info("unexcepted exception", ex);
        }
    }

    protected void printExceptionInfo(FIException fex, FIMessage msg){
        FIException ex;
        if (fex instanceof MyFIException) {
            ex = ((MyFIException) fex).getFIException();
        }else {
            ex = fex;
        }

        if (ex.getErrorCode() == 3074) {
            dMsg.info("command exceed limit error, msg code = "+ msg.getCommandCode(), ex);
        }

    }


    public final void run() {
        // The name is restored in finally, so the thread does not keep the command-specific name
        // after the request, even when run0 throws.
        final String orginalName = Thread.currentThread().getName();

        try {
            // True unless donotChangeName was called before run.
            final boolean notUseOriginalName = changeName;
            setThreadNameByCommandInfo(notUseOriginalName);
            run0();
        }finally {
            Thread.currentThread().setName(orginalName);
        }
    }

    public final void run0() {
        FServerBroker broker = null;
        int loginCount = 0;
        try {
            interceptorHelper = ClientIntercepterHelper.getInstance();
            loginCount = ClientSessionManager.getSingleton().getLoginCount();
            broker = ClientBroker.getObjectx();
            doRequest(broker);
            // The broker is released here on success and in the FIException catch block on
            // failure.
            final FServerBroker usedBroker = broker;
            // Clearing the local first keeps the catch block from releasing the same broker a
            // second time if releaseObject itself throws FIException.
            broker = null;
            ClientBroker.releaseObject(usedBroker, loginCount);
        }catch (final FIException fex) {
            // broker is still null when getObjectx failed, so nothing is released in that case.
            if (broker != null) {
                try {
                    ClientBroker.releaseObject(broker, loginCount);
                }catch (final Throwable e) {
                    dMsg.info("can not release broker", e);
                }
            }

            printStatckInfo(fex);
            // Calls the subclass's one-argument hook.
            printExceptionInfo(fex);

            dMsg.info("Encounter a FIException");

            FIException ffex = fex;

            // For 3005 the first argument is a command code; if WsfFIDataDeploy knows it, the
            // exception is rebuilt with the message extended by code(module:desc) and the display
            // argument [desc]. With code 1428, module M and description D, the message gains
            // ":1428(M:D)".
            if (fex.getErrorCode() == 3005
                    && fex.getArguments() != null) {
                CommandElement cm = WsfFIDataDeploy.getCmdInfo(Integer
                        .valueOf(fex.getArguments()[0]));
                if (cm != null) {
                    String descForDebug =
                            fex.getArguments()[0] + "(" + cm.getModule() + ":"
                                    + cm.getDesc() + ")";
                    String[] desc = new String[] { "[" + cm.getDesc() + "]" };

                    ffex =
                            new FIException(fex, fex.getErrorCode(), fex
                                    .getMessage()
                                    + ":" + descForDebug, desc);
                    dMsg.info("Can't find the command code " + descForDebug);
                }
            }

            setFIException(ffex);
        }catch (final Throwable ignore) {
            dMsg.info("Encounter a Exception", ignore);
            // Any failure other than FIException clears the broker pool. Network failures become
            // 3083 when caused by a timeout and 3058 otherwise, and everything else becomes 3031.
            ClientBroker.clearPool();

            if (FICommon.exceptionCausedByNetwork(ignore)) {
                ClientBroker.clearPool();
                if (FICommon.exceptionCausedByTimeout(ignore)) {
                    setFIException(new FIException(ignore, 3083, ClientSessionManager.getErrorCodeLabel(3083, null)));
                }else {
                    setFIException(new FIException(ignore, 3058, ClientSessionManager.getErrorCodeLabel(3058, null)));
                }
            }else {
                dMsg.info("unknown exception", ignore);
                setFIException(new FIException(ignore, 3031, ClientSessionManager.getErrorCodeLabel(3031, null)));
            }
        }finally {
            // processException runs before completion is signalled, so a woken waiter sees the
            // final exception state.
            processException();

            // notify any thread waiting for the result
            synchronized (this) {
                // Completion and notifyAll happen under the monitor the waiters use, so a waiter
                // that checks isCompleted and waits while holding it cannot miss the notification.
                setCompleted(true);
                if (dlg != null) {
                    dlg.dispose();
                    dlg = null;
                }
                notifyAll();
            }
            ClientIntercepterHelper.releaseInstance(interceptorHelper);
        }
    }

    public SendCommandDialog makeWaitDlgInEDT(final Window parent, final String cmdDesc ) throws Throwable{
        // Off the event dispatch thread, the method calls itself on that thread through
        // invokeAndWait. result[0] carries back either the dialog or the thrown Throwable, which
        // is then rethrown here.
        if (!SwingUtilities.isEventDispatchThread()) {
            final Object[] result = new Object[1];

            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        // Also stored in dlg, so the worker's finally block can dispose this
                        // dialog.
                        dlg = makeWaitDlgInEDT(parent,cmdDesc );
                        result[0] = dlg;
                    }catch (Throwable e) {
                        result[0] = e;
                    }
                }
            });

            if (result[0] instanceof SendCommandDialog) {
                return (SendCommandDialog) result[0];
            }else {
                throw (Throwable) result[0];
            }
        }

        // An existing dialog is reused; only Dialog and Frame parents get a new modal dialog, and
        // for any other parent dlg keeps its value.
        if (dlg == null) {
            if (parent instanceof Dialog) {
                dlg = new SendCommandDialog((Dialog) parent, "",true, cmdDesc);
            }else if (parent instanceof Frame) {
                dlg = new SendCommandDialog((Frame) parent, "", true,cmdDesc);
            }
        }

        return dlg;
    }

    /**
     * Subclass hook that names the current thread after the command; the flag is false once
     * donotChangeName has been called.
     */
    protected abstract void setThreadNameByCommandInfo(boolean notUseOriginalName);

    /**
     * Performs the request with the borrowed broker; a thrown FIException is stored as the error,
     * and other throwables are mapped to error codes in run0.
     */
    protected abstract void doRequest(FServerBroker broker) throws Throwable;

    protected abstract void printExceptionInfo(FIException fex);

    protected abstract void processException();

}
