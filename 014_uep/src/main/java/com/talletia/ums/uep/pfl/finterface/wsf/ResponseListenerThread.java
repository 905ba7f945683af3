/*
 * Delivers the responses for one asynchronous request to a ResponseListener on a dedicated thread.
 * Producers call addMessage, which first passes the reply through the client response interceptor,
 * or addException. Both append to a LinkedList that also serves as the lock and wait/notify
 * monitor, then wake the run loop. run takes items in FIFO order and routes them: command code
 * 1400 goes to onFinish, any other message goes to onResponse, and exceptions go to onException.
 * When the listener is a MutableResponseListener, the invokeID overloads are used. After close,
 * items already queued are still delivered before the loop ends, and callback errors are logged
 * without stopping delivery.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.MutableResponseListener;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MyFIException;

import java.util.LinkedList;

class ResponseListenerThread extends Thread {

    /**
     * Shared logger for the thread start and stop events written in run.
     */
    private final static MPPrn prn = new MPPrn(
        ResponseListenerThread.class.getName());

    private final FIMessage requestMessage;
    /**
     * Read and written only while holding the messages monitor. Once true, new input is dropped,
     * and run exits as soon as the queue is empty.
     */
    private boolean closed = false;
    private ResponseListener listener;
    private ClientIntercepterHelper interceptorHelper;
    /**
     * Holds FIMessage and FIException objects in arrival order. It is also the lock and condition
     * object shared by the producers and run.
     */
    private LinkedList messages = new LinkedList();
    private int invokeID;
    private int commandCode;

    private static DebugPrn dMsg = new DebugPrn(
            ResponseListenerThread.class.getName());

    /**
     * The thread name carries the invoke ID and command code so a thread dump shows which request
     * it serves. The interceptor helper is fetched once here and reused for every reply.
     */
    ResponseListenerThread(FIMessage msg, int invokeID, int commandcode,
        ResponseListener listener) {
        this.requestMessage = msg;
        this.listener = listener;
        this.invokeID = invokeID;
        this.commandCode = commandcode;
        this.interceptorHelper = ClientIntercepterHelper.getInstance();
        setName("UCA_FINTERFACE ResponseListenerThread, requestID=" +
            invokeID + ", requestCode=" +
            commandCode + FICommon.getErtOriginalCommandCodeInfo(
            this.requestMessage));
    }

    /**
     * The interceptor runs outside the lock, so a slow interceptor never blocks the consumer or
     * other producers.
     */
    void addMessage(FIMessage fResponse) {
        FIMessage fmsg = null;
        try {
        	//处理拦截器
            fmsg = this.interceptorHelper.interceptResponse(fResponse);
        } catch (FIException e) {
            dMsg.error("FInterface Interceptor Error: " + e.getMessage());
            // An interceptor failure becomes a queued exception, so the listener's onException
            // sees it, and that also closes this thread.
            addException(e); //使客户端的onException捕获到
            return ;
        }
        synchronized (messages) {
            // Messages arriving after close are discarded silently.
            if (closed) {
                return;
            }
            messages.addLast(fmsg);
            messages.notifyAll();
        }
    }

    /**
     * The exception is the last item ever accepted: it is queued and the thread is closed in the
     * same locked step. It is still dispatched, because run drains the queue before exiting.
     */
    void addException(FIException fExp) {
        synchronized (messages) {
            if (closed) {
                return;
            }
            messages.addLast(fExp);
            // close re-enters the same monitor already held here, so the call is legal and cannot
            // interleave with another producer.
            close();
            messages.notifyAll();
        }
    }

    /**
     * Idempotent: a second call just returns. It wakes run so an idle wait notices the closed
     * flag.
     */
    void close() {
        synchronized (messages) {
            if (closed) {
                return;
            }
            closed = true;
            messages.notifyAll();
        }
    }

    public void run() {
        prn.mpInfo("uca.fi.clnt.asyn.msg.listener.thread", "0",
                4,
                "Response listener thread is started, requestID=" + invokeID +
                ", requestCode=" + commandCode + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage));
        Object mes = null;
        try {
            while (true) {
                if (mes == null) {
                    synchronized (messages) {
                        if (!messages.isEmpty()) {
                            mes = messages.removeFirst();
                        }
                        if (mes == null) {
                            // Looping around wait guards against spurious wakeups. Interrupts are
                            // ignored, so only a new item or close ends the wait.
                            while (messages.isEmpty() && !closed) {
                                try {
                                    messages.wait();
                                } catch (InterruptedException ignore) {}
                            }
                            if (!messages.isEmpty()) {
                                mes = messages.removeFirst();
                            } else {
                                // An empty queue here means closed was set, so the loop ends only
                                // after every queued item has been handed out.
                                if (closed) {
                                    break;
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                }
                try {
                    if (mes instanceof FIMessage) {
                        FIMessage fmsg = (FIMessage) mes;
                        // A reply with command code 1400 is treated as the end of the response
                        // stream and reaches the listener through onFinish instead of onResponse.
                        if (fmsg.getCommandCode() == 1400) {
                            if (this.listener instanceof MutableResponseListener) {
                                ((MutableResponseListener) this.listener).onFinish(invokeID);
                            } else {
                                this.listener.onFinish();
                            }
                        } else {
                            this.listener.onResponse(fmsg);

                        }
                    } else if (mes instanceof FIException) {
                        // A MyFIException is unwrapped so the listener receives the inner
                        // FIException it carries.
                        if (mes instanceof MyFIException) {
                            mes = ((MyFIException) mes).getFIException();
                        }
                        if (this.listener instanceof MutableResponseListener) {
                            ((MutableResponseListener) this.listener).
                            onException(invokeID,
                                        (FIException) mes);
                        } else {
                            this.listener.onException((FIException) mes);
                        }
                    }
                } catch (Throwable ignore) {
                    dMsg.info("Response Listener Error, invokeID = " +
                        invokeID +
                        ", requestCode=" + commandCode + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage), ignore);
                }
                // Clearing the item makes the next pass fetch from the queue again.
                mes = null;
            }
        } catch (Exception e) {
            try {
                dMsg.info("Dispatch Response Error, invokeID = " + invokeID +
                          ", requestCode=" + commandCode + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage), e);
                close();
                AsynResponseDispatcher.getSingleton().unregisterListener(
                    invokeID);
            } catch (Exception ignore) {
                dMsg.debug("Error:", ignore);
            }
        }
        // Logged both after a normal drain and after the error path.
        prn.mpInfo("uca.fi.clnt.asyn.msg.listener.thread", "0",
                4,
                "Response listener thread is closed, requestID=" + invokeID +
                ", requestCode=" + commandCode + FICommon.getErtOriginalCommandCodeInfo(this.requestMessage));
    }

}
