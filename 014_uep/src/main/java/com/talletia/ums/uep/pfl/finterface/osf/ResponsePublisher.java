/*
 * Sends each reply as a JMS ObjectMessage on a topic named UEP_F_RESPONSE_TOPIC plus the request's
 * uniqueNodeID, or plus its session id when that value is empty. publish copies the request's
 * invoke id, session id and node id onto the reply, lets FileTool shrink or offload it, tries to
 * encrypt it, and sends it through a cached Sender. Senders live in two maps used only under the
 * class lock, and a thread started at class load closes those idle for over five minutes. On
 * failure the sender is dropped, and an FIException is thrown unless a JMS cause reports a missing
 * destination.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.jmswrapper.Sender;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.MessageEncryptTool;

import java.util.HashMap;
import java.util.HashSet;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * Publishes response messages to the clients over per-session JMS topics.
 */
public class ResponsePublisher
{

    /**
     * RESPONSE_TOPIC
     */
    private static final String RESPONSE_TOPIC = "UEP_F_RESPONSE_TOPIC";

    private static DebugPrn dMsg = new DebugPrn(ResponsePublisher.class
        .getName());

    /**
     * 统计代码执行耗时
     */
    private static final MPPrn prn = new MPPrn(ResponsePublisher.class
        .getName());

    /**
     * Serves as both the sweep period and the idle limit: 300,000 ms.
     */
    private static final int SENDER_CHECK_INTERVAL = 5 * 60 * 1000;

    /**
     * Keyed by node id or by the session id as text; touched only inside synchronized static
     * methods.
     */
    private static HashMap<String, Sender> senderMap = new HashMap<String, Sender>();

    /**
     * Time of the last lookup per id in ms; getSender updates it on every lookup.
     */
    private static HashMap<String, Long> senderTimeMap = new HashMap<String, Long>();

    static
    {
        // One sweeper thread is started per class load.
        new ResponsePublisher.RemoveUnusedSenderThread().start();
    }

    private static class RemoveUnusedSenderThread extends Thread
    {

        @Override
        public void run()
        {
            Thread.currentThread().setName(
                "UCA_FINTERFACE RemoveUnusedSenderThread");
            while (true)
            {
                try
                {
                    // If the sleep fails, it is logged and the sweep runs at once.
                    Thread.sleep(SENDER_CHECK_INTERVAL);
                }
                catch (Throwable ignore)
                {
                    dMsg.info("sleep fail", ignore);
                }

                try
                {
                    dMsg.info("try to remove unused senders");
                    tryToRemoveUnusedSenders();
                }
                catch (Throwable ignore)
                {
                    dMsg.info("remove unused senders fail", ignore);
                }
            }
        }
    }

    private static synchronized void refeshSender(String id)
    {
        try
        {
            MessageService ms = ServiceAccess.getMessageService();
            // Example: id "17" gives the topic "UEP_F_RESPONSE_TOPIC17". On failure the error is
            // only logged and no entry is stored.
            Sender sender = ms.getSenderDyn(301,
                RESPONSE_TOPIC + id);
            senderMap.put(id, sender);
        }
        catch (Throwable e)
        {
            dMsg.warn("refesh jms sender failed", e);
        }
    }

    private static synchronized Sender getSender(String id)
    {
        Sender sender = senderMap.get(id);
        if (sender == null)
        {
            refeshSender(id);
        }
        senderTimeMap.put(id, System.currentTimeMillis());
        // The map is read again after the refresh, so this is null when getSenderDyn failed;
        // publish's send then throws into its own catch.
        return senderMap.get(id);
    }

    /**
     * remove sender.
     * 
     * @param sessionID
     *            sessionID
     */
    public static synchronized void removeSender(String sessionID)
    {
        dMsg.info("removeSender, sessionID = " + sessionID);
        // Both maps lose the entry, and an unknown id is simply a no-op.
        Sender sender = senderMap.remove(sessionID);
        senderTimeMap.remove(sessionID);
        if (sender != null)
        {
            try
            {
                sender.close();
            }
            catch (Throwable ignore)
            {
                dMsg.warn("close jms sender failed", ignore);
            }
        }
    }

    private static synchronized void tryToRemoveUnusedSenders()
    {
        long currentTime = System.currentTimeMillis();
        HashSet<String> idSet = new HashSet<String>();
        // The keys are copied because removeSender changes senderMap during the loop.
        idSet.addAll(senderMap.keySet());
        for (String sessionID : idSet)
        {
            Long l = senderTimeMap.get(sessionID);
            if (l == null)
            {
                // A sender with no time entry counts as just used and survives this pass.
                l = new Long(currentTime);
            }
            long usedTime = l;

            // Example: a sender last used 6 minutes ago gives 360,000 > 300,000, so it is closed.
            // Because the sweep runs every 5 minutes, a sender can sit idle for up to about 10
            // minutes before removal.
            if (Math.abs(currentTime - usedTime) > SENDER_CHECK_INTERVAL)
            {
                senderTimeMap.remove(sessionID);
                removeSender(sessionID);
            }
        }
    }

    /**
     * 发布SMS...
     * 
     * @param request
     *            request
     * @param response
     *            response
     * @exception FIException
     *                Exception
     */
    public static void publish(FIMessage request, FIMessage response)
        throws FIException
    {
        String id = null;
        try
        {
            int invokeid = request.getInvokeID();
            int clnSessionid = request.getSessionID();
            String uniqueNodeID = request.getValue("uniqueNodeID");

            // These are set before FileTool runs, so they are inside any serialized or compressed
            // copy.
            response.setInvokeID(invokeid);
            response.setSessionID(clnSessionid);
            if (!uniqueNodeID.isEmpty())
            {
                response.setValue("uniqueNodeID", uniqueNodeID);
            }

            int sizeThreshold = SessionCenter.getSingleton()
                .getSessionMsgSizeThreshold(request.getSessionID());
            int transSizeThreshold = SessionCenter.getSingleton()
                .getSessionMsgTransSizeThreshold(request.getSessionID());
            // The result may be the response itself or a new wrapper message.
            FIMessage rtnMsg = FileTool.saveFIMessageToFile(response,
                sizeThreshold, transSizeThreshold);

            MessageEncryptTool encryptTool = new MessageEncryptTool();
            try
            {
                // If encryption fails, the message is sent as it stood after FileTool.
                rtnMsg = encryptTool.encrypt(rtnMsg);
            }
            catch (Exception ex)
            {
                dMsg.warn("can not encrypt message:" + ex);
                dMsg.debug("Encrypt Error:", ex);
            }
            // Applied again because rtnMsg may be a new message from FileTool or encryption that
            // lacks these values.
            rtnMsg.setInvokeID(invokeid);
            rtnMsg.setSessionID(clnSessionid);
            if (!uniqueNodeID.isEmpty())
            {
                rtnMsg.setValue("uniqueNodeID", uniqueNodeID);
            }

            MessageService ms = ServiceAccess.getMessageService();
            ObjectMessage om = ms.createObjectMessage();
            om.setObject(rtnMsg);
            // The session id goes here even when the topic is named by the node id.
            om.setShortProperty("SESSIONID", request.getSessionID());
            if (!uniqueNodeID.isEmpty())
            {
                id = uniqueNodeID;
            }
            else
            {
                id = "" + request.getSessionID();
            }
            Sender sender = getSender(id);
            sender.send(om);
        }
        catch (Throwable ignore)
        {
            // Dropping the cached sender lets the next publish build a fresh one; id is still null
            // when the failure came before it was chosen.
            removeSender(id != null ? id : "" + request.getSessionID());

            boolean topicNotFound = false;
            Throwable cause = ignore;
            // Only the causes are examined, not the caught throwable itself. The first
            // JMSException whose message contains the text ends the search.
            while ((cause = cause.getCause()) != null)
            {
                if (cause instanceof JMSException)
                {
                    String message = cause.getMessage();
                    if (message != null
                        && message.indexOf("destination does not exist") >= 0)
                    {
                        topicNotFound = true;
                        break;
                    }
                }
            }

            if (topicNotFound)
            {
                dMsg.warn("topic not found, ignore");
                return; // ignore the error
            }

            dMsg.warn("jms error", ignore);
            // Code 3024 is passed together with its label.
            throw new FIException(ignore, 3024, FIInitManager
                .getErrorCodeLabel(3024, null));
        }
        finally
        {
            // This runs on success, on an ignored missing topic, and on failure alike.
            prn.mpInfo("uca.fi.svr.asyn.msg.publish", "0",
                4,
                "requestID=" + request.getInvokeID() + ", requestCode="
                    + request.getCommandCode()
                    + FICommon.getErtOriginalCommandCodeInfo(request)
                    + ", sessionID=" + request.getSessionID());
        }
    }

    /**
     * convert a FIException to FIMessage
     * 
     * @param ex
     *            FIException
     * @return FIMessage
     */
    private static FIMessage exceptionToMessage(FIException ex)
    {
        // The exception object rides in an object section of a 1412 message, which is then
        // published like any other response.
        FIMessage fmsg = new FIMessage(1412);
        FIObjectSection objSection = new FIObjectSection();
        objSection.setObject(ex);
        fmsg.addFISection(objSection);

        return fmsg;
    }

    /**
     * 发布SMS...
     * 
     * @param request
     *            request
     * @param ex
     *            ex
     * @throws FIException
     *             Exception
     */
    public static void publish(FIMessage request, FIException ex)
        throws FIException
    {
        publish(request, exceptionToMessage(ex));
    }

    // class ResponsePublisher
}
