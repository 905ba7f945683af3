package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

import java.util.concurrent.CountDownLatch;

/**
 * The handler that the test action file names for the test codes: it echoes a request, or answers
 * an asynchronous one by itself.
 */
public class EmbTestHandler implements EMessageHandler
{
    public EMessage request(EMessage request) throws EMBException
    {
        String text = EmbTestNode.text(request);
        // An async request is answered through asyncResponse, and null is returned in place of a
        // direct reply.
        if (request.getMessageCode() == EmbTestNode.CODE_ASYNC)
        {
            FrameServiceAccess.getEMBService().asyncResponse(request, reply(request, "async " + text));
            return null;
        }
        // The node id in the text shows which node handled the request.
        return reply(request, "echo " + text + " from " + EmbTestNode.nodeId);
    }

    static EMessage reply(EMessage request, String text)
    {
        // The reply keeps the request's code.
        return FrameServiceAccess.getEMBService().newBinEMessage(request.getMessageCode(), null, null, text.getBytes());
    }

    /**
     * Named with threadnum 1 and buffer_max 1: holds its one thread for two seconds a request.
     */
    public static class Slow implements EMessageHandler
    {
        /**
         * Static, so that the busy job, in the same node JVM, can wait until the first request
         * holds the one thread.
         */
        static final CountDownLatch started = new CountDownLatch(1);

        public EMessage request(EMessage request) throws EMBException
        {
            // Counted down before the sleep, so the job sends its next requests while this thread
            // is busy.
            started.countDown();
            try
            {
                Thread.sleep(2000);
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag and still replies.
                Thread.currentThread().interrupt();
            }
            return reply(request, "slow");
        }
    }
}
