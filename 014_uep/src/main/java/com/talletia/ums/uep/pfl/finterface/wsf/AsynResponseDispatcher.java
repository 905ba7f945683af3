/*
 * Receives asynchronous responses from a JMS topic and hands each one to the listener thread
 * registered for its invoke ID. Per request it keeps three maps keyed by invoke ID: the listener
 * thread, the wait object that the sending thread blocks on, and the wait dialog. Incoming
 * messages are filtered by session or node, decrypted, fetched by FTP for some codes, and then
 * delivered. Code 1412 delivers an exception and code 1400 completes the request. Completing or
 * failing a request calls unregisterListener, which wakes the sender and disposes the dialog.
 * releaseAll deregisters the JMS receiver and fails every pending request.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.psl.jmswrapper.AsyncReceiver;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

class AsynResponseDispatcher implements MessageListener {
    private final static MPPrn prn = new MPPrn(AsynResponseDispatcher.class.getName());
    private static DebugPrn dMsg = new DebugPrn(AsynResponseDispatcher.class.getName());

    /**
     * Created eagerly; the private constructor leaves this as the only instance, and it is also
     * the instance registered as the JMS listener.
     */
    private final static AsynResponseDispatcher SINGLE = new AsynResponseDispatcher();

    /**
     * Non-null exactly while a JMS receiver is registered; init and releaseAll both test it.
     */
    private AsyncReceiver segistryInfo = null;
    /**
     * Each map is locked on itself, not on the dispatcher, so delivery does not contend with the
     * synchronized init and releaseAll.
     */
    private HashMap listenerMap = new HashMap();
    private HashMap waitMap = new HashMap();
    private HashMap dlgMap = new HashMap();

    /**
     * Only read and written here, under the instance lock.
     */
    private boolean preLogout = false;

    synchronized void setPreLogout(boolean b){
        this.preLogout = b;
    }
    synchronized boolean isPreLogout(){
        return this.preLogout;
    }

    /**
     * Compared with the "uniqueNodeID" value of incoming messages to accept replies addressed to
     * this node.
     */
    private String uniqueNodeID = "";
    private AsynResponseDispatcher() {
    }

    /**
     * getSingleton
     * @return AsynResponseDispatcher
     */
    public static AsynResponseDispatcher getSingleton() {
        return SINGLE;
    }

    synchronized void init(String id) throws FIException {
        try {
            // A second init is a no-op, even with a different id; the first topic stays registered
            // until releaseAll.
            if (segistryInfo != null) {
                return;
            }
            long t1 = System.currentTimeMillis();
            this.releaseAll();

            // Keeps uniqueNodeID non-null, since onFIMessage calls equals on it.
            if (id == null) {
                id = "";
            }
            this.uniqueNodeID = id;
            //set class loader.
            ClassLoader currentClassLoader = Thread.currentThread().
                getContextClassLoader();
            try {
                // The JMS calls run with this class's loader as the context loader; the finally
                // restores the caller's loader even when registration fails.
                Thread.currentThread().setContextClassLoader(
                        AsynResponseDispatcher.class.getClassLoader());
                //set JMS-Topic property.
                try {
                    // A failure to set the topic property is logged and ignored; registration is
                    // still attempted.
                    Properties p = new Properties();
                    p.put("RcvInMyThd","inserver");
                    ServiceAccess.getMessageService().setTopicProperties(
                        "UEP_F_RESPONSE_TOPIC" + id ,p);
                } catch(Throwable ignore) {
                    dMsg.info("set jms topoic 'UEP_F_RESPONSE_TOPIC" +
                              id + "' property failed, ignore");
                }
                segistryInfo = ServiceAccess.getMessageService().
                    registAsyncReceiverDyn(
                    301,
                    "UEP_F_RESPONSE_TOPIC" + id, getSingleton());
            } finally {
                Thread.currentThread().setContextClassLoader(currentClassLoader);
            }
            long t2 = System.currentTimeMillis();

            prn.mpInfo("usf.fi.clnt.start.time.asyn.register", "0", 4,
                       "register asyn jms listener, time = " + (t2 - t1));
        } catch (Throwable e) {
            dMsg.warn("asyn init fail", e);
            // Any failure, including in registration, is wrapped as FIException 3081 with the
            // cause kept.
            throw new FIException(e, 3081);
        }
    }

    /**
     * releaseAll
     */
    public synchronized void releaseAll() {
        // Returns without side effects when no receiver is registered.
        if (this.segistryInfo == null) {
            return;
        }
        LinkedList list = new LinkedList();
        synchronized (SINGLE.listenerMap) {
            // The pending IDs are copied first because onException removes entries from
            // listenerMap through unregisterListener.
            list.addAll(SINGLE.listenerMap.keySet());

            ClassLoader currentClassLoader = Thread.currentThread().
            getContextClassLoader();
            try {
                Thread.currentThread().setContextClassLoader(
                        AsynResponseDispatcher.class.getClassLoader());

                ServiceAccess.getMessageService().deRegistAsyncReceive(this.
                        segistryInfo);
            } catch (Throwable ignore) {
                dMsg.info("deRegist Async Receive error", ignore);
            } finally {
                Thread.currentThread().setContextClassLoader(
                        currentClassLoader);
            }
            // Cleared so that a later init registers again.
            this.segistryInfo = null;
        }

        Iterator listIterator = list.iterator();
        while (listIterator.hasNext()) {
          // Each pending request gets exception 3063, which closes its thread, wakes its sender
          // and disposes its dialog.
          SINGLE.
                onException( (Integer) listIterator.next(),
                new FIException(3063, "asyn request is teminated"));
        }
        SINGLE.listenerMap.clear();
        // Dialog entries are removed only here; unregisterListener reads them without removing
        // them.
        SINGLE.dlgMap.clear();
    }

    /**
     * onFIMessage
     * @param fmsg FIMessage
     */
    private void onFIMessage(FIMessage fmsg) {
        String id = fmsg.getValue("uniqueNodeID");
        // A message is dropped only when both its session ID and its node ID differ from this
        // client's.
        if (fmsg.getSessionID() != ClientSessionManager.getSingleton().
            getSessionID() && !this.uniqueNodeID.equals(id)) {
            return;
        }
        Integer iInvokeId = new Integer(fmsg.getInvokeID());

        ResponseListenerThread thread = null;
        synchronized (listenerMap) {
            thread = (ResponseListenerThread) listenerMap.get(iInvokeId);
        }
        // Responses for unknown or already completed invoke IDs are ignored.
        if (thread == null) {
            return;
        }

        //decrypt
        MessageEncryptTool encryptTool = new MessageEncryptTool();
        try {
            fmsg = encryptTool.decrypt(fmsg);
        } catch (Exception ignore) {
            // A decryption failure ends the request with 3059 instead of delivering the message.
            FIException fex = new FIException(ignore,3059,ClientSessionManager.getErrorCodeLabel(3059,null));
            this.onException(iInvokeId, fex);
            return;
        }

        //ftp get
        if (fmsg != null && (fmsg.getCommandCode() == 1407 ||
            fmsg.getCommandCode() == 1430)) {
            // For codes 1407 and 1430 the message is replaced by one fetched through
            // ClientFtpTool; an FTP failure ends the request.
            try {
                fmsg = (FIMessage) ClientFtpTool.getFIMessageByFTP(fmsg);
            }
            catch (FIException ex) {
                this.onException(iInvokeId, ex);
                return;
            }

        }
        prn.mpInfo("uca.fi.clnt.asyn.msg.onmessage", "0", 4,
                   "requestID=" + iInvokeId);
        if (1412 == fmsg.getCommandCode()) {
            // For code 1412, section 0 holds an FIException, which is delivered as the request's
            // failure.
            FIObjectSection sec = (FIObjectSection) fmsg.getFISectionAt(0);
            FIException ex = (FIException) sec.getObject();
            this.onException(iInvokeId, ex);
        } else {
            thread.addMessage(fmsg);
            // Code 1400 is delivered first and then completes the request; any other code leaves
            // it open for more messages.
            if (1400 == fmsg.getCommandCode()) {
                thread.close();
                unregisterListener(fmsg.getInvokeID());
            }
        }
    }

    /**
     * onMessage
     * @param jmsMessage Message
     */
    public void onMessage(Message jmsMessage) {
        ObjectMessage om = (ObjectMessage) jmsMessage;
        try {
            Serializable object = om.getObject();
            // Payloads that are not FIMessage are ignored; JMS errors are only logged.
            if (object instanceof FIMessage) {
                this.onFIMessage( (FIMessage) object);
            }
        } catch (JMSException ex) {
            dMsg.info("JMSException", ex);
        }
    }

    /**
     * registerListener
     * @param request FIMessage
     * @param listener ResponseListener
     */
    void registerListener(FIMessage request, ResponseListener listener) {
        Integer iInvokeId = new Integer(request.getInvokeID());
        ResponseListenerThread thread = new ResponseListenerThread(request,
            request.getInvokeID(), request.getCommandCode(), listener);
        thread.start();

        synchronized (waitMap) {
            // The wait object is stored before the listener entry, so once onFIMessage finds the
            // thread, its wait object already exists.
            waitMap.put(iInvokeId, new Object());
        }

        synchronized (listenerMap) {
            listenerMap.put(iInvokeId, thread);
        }
    }

    /**
     * registerWaitDialog
     * @param request FIMessage
     * @param dlg SendCommandDialog
     */
    void registerWaitDialog(FIMessage request, SendCommandDialog dlg) {
        Integer iInvokeId = new Integer(request.getInvokeID());
        synchronized (dlgMap) {
            this.dlgMap.put(iInvokeId, dlg);
        }
    }

    /**
     * unregisterListener
     * @param invokeId int
     */
    void unregisterListener(int invokeId) {
        Integer iInvokeId = new Integer(invokeId);
        synchronized (waitMap) {
            // The wait object is removed before notifyAll, so the sender's check under the same
            // lock sees that the request is done and does not wait again.
            Object waitObj = waitMap.remove(iInvokeId);
            if (waitObj != null) {
                synchronized (waitObj) {
                    waitObj.notifyAll();
                }
            }
        }
        synchronized (listenerMap) {
            listenerMap.remove(iInvokeId);
        }
        SendCommandDialog dlg = null;
        synchronized(dlgMap) {
            dlg = (SendCommandDialog)dlgMap.get(iInvokeId);
        }
        if (dlg != null) {
            dlg.dispose();
        }
    }

    /**
     * getWaitObjct
     * @param invokeId int
     * @return Object
     */
    Object getWaitObjct(int invokeId) {
        Integer iInvokeId = new Integer(invokeId);
        // Returns null when the ID was never registered or has already been unregistered.
        return waitMap.get(iInvokeId);
    }

    /**
     * onException
     * @param invokeId int
     * @param fExcp FIException
     */
    public void onException(int invokeId, FIException fExcp) {
        Integer iInvokeId = new Integer(invokeId);

        ResponseListenerThread thread = null;
        synchronized (listenerMap) {
            thread = (ResponseListenerThread) listenerMap.get(iInvokeId);
        }
        if (thread == null) {
            // Unknown IDs are ignored, so a second failure or a failure after completion does
            // nothing.
            return;
        }
        thread.addException(fExcp);
        thread.close();
        unregisterListener(invokeId);
    }
}
