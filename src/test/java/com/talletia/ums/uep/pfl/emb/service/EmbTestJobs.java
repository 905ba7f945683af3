/*
 * Runs inside node A's JVM once EmbTestNode.main has started the bus, and carries out the one job
 * named on the command line through the EMBService bound in FrameServiceAccess. Each job builds
 * binary messages with EmbTestNode.binMessage for node "B", node "C" or this node's own id. It
 * prints either the answer's text or an EMBException's error code. print adds the OUT marker and
 * the upper-cased job name that EmbNodesTest matches on. Answers that arrive on listener threads
 * are handed back through a bounded queue and waited for at most 20 seconds. A job name matching
 * no branch prints nothing.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.pfl.emb.info.EMBInfo;

import java.lang.management.ManagementFactory;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The jobs an EmbTestNode runs against node "B" (up), node "C" (down) or itself; each prints its
 * outcome as lines "JOB text".
 */
class EmbTestJobs
{
    static void run(String job) throws Exception
    {
        EMBService emb = FrameServiceAccess.getEMBService();
        // Shared by the listeners of the async and notify jobs; add throws once ten items are
        // waiting, and poll returns null after 20 seconds, which is then printed as "null".
        final BlockingQueue<String> got = new ArrayBlockingQueue<String>(10);
        if ("sync".equals(job))
        {
            // The destination path carries node id "B", so the request goes to node B, whose
            // EmbTestHandler echoes the text.
            EMessage response = emb.syncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_ECHO, "B", "hello"));
            print(job, EmbTestNode.text(response));
        }
        else if ("async".equals(job))
        {
            // Exactly one of onMessage or onException queues something; onFinished adds nothing,
            // so the poll below sees either the answer text or "exception <code>".
            emb.asyncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_ASYNC, "B", "hi"), new AsyncMessageListener()
            {
                public void onMessage(EMessage message)
                {
                    got.add(EmbTestNode.text(message));
                }

                public void onFinished()
                {
                }

                public void onException(EMBException exception)
                {
                    got.add("exception " + exception.getErrorCode());
                }
            });
            print(job, got.poll(20, TimeUnit.SECONDS));
        }
        else if ("notify".equals(job))
        {
            // The listener is registered before the notification is sent, so the mailbox already
            // has a listener when the message reaches it on this same node.
            emb.registerNotification(EmbTestNode.MAILBOX, new NotificationListener()
            {
                public void onMessage(EMessage message)
                {
                    got.add(EmbTestNode.text(message));
                }
            });
            emb.sendNotification(EmbTestNode.MAILBOX, EmbTestNode.binMessage(EmbTestNode.CODE_NOTIFY,
                    EmbTestNode.nodeId, "ping"));
            print(job, got.poll(20, TimeUnit.SECONDS));
        }
        else if ("down".equals(job))
        {
            try
            {
                // C is in the peer map but not running, so this is expected to throw, and
                // "answered" would show that it did not.
                emb.syncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_ECHO, "C", "anyone?"));
                print(job, "answered");
            }
            catch (EMBException e)
            {
                print(job, String.valueOf(e.getErrorCode()));
            }
        }
        else if ("handler".equals(job))
        {
            // Addressed to this node's own id, so the action file loaded here decides which
            // handler answers.
            EMessage response = emb.syncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_ECHO, EmbTestNode.nodeId, "self"));
            print(job, EmbTestNode.text(response));
            try
            {
                // CODE_UNKNOWN is named by no action, so this request is expected to throw with
                // the no-handler error code.
                emb.syncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_UNKNOWN, EmbTestNode.nodeId, "self"));
                print(job, "answered");
            }
            catch (EMBException e)
            {
                print(job, String.valueOf(e.getErrorCode()));
            }
        }
        else if ("busy".equals(job))
        {
            // The first request goes to Slow's only thread; the await blocks until that thread has
            // started on it, so the next request can only wait in the buffer. The await's result
            // is not checked, so after 20 seconds the job continues anyway.
            emb.asyncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_SLOW, EmbTestNode.nodeId, "first"));
            EmbTestHandler.Slow.started.await(20, TimeUnit.SECONDS);
            emb.asyncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_SLOW, EmbTestNode.nodeId, "waits"));
            try
            {
                // The third request finds the thread busy and the one-slot buffer full, and its
                // error code is printed.
                emb.syncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_SLOW, EmbTestNode.nodeId, "refused"));
                print(job, "answered");
            }
            catch (EMBException e)
            {
                print(job, String.valueOf(e.getErrorCode()));
            }
        }
        else if ("info".equals(job))
        {
            // One echo request and one listener registration come before the bean is read, so the
            // counters and mailbox listing have something to report.
            emb.syncRequest(EmbTestNode.binMessage(EmbTestNode.CODE_ECHO, EmbTestNode.nodeId, "count me"));
            emb.registerNotification(EmbTestNode.MAILBOX, new NotificationListener()
            {
                public void onMessage(EMessage message)
                {
                }
            });
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName("uep.usf.emb:service=EMBInfo");
            // EMBInfo is registered on the platform MBean server here, and its attribute and
            // operations are then reached through JMX as a management client would.
            server.registerMBean(new EMBInfo(), name);
            print(job, "port " + server.getAttribute(name, "EMBPort"));
            String cmdInfo = (String) server.invoke(name, "showCmdInfo",
                    new Object[] { String.valueOf(EmbTestNode.CODE_ECHO) }, new String[] { String.class.getName() });
            // Collapsing every whitespace run to one space keeps each multi-line answer on a
            // single output line, which is how the test reads it.
            print(job, cmdInfo.replaceAll("\\s+", " "));
            String boxInfo = (String) server.invoke(name, "showMailBoxInfo", new Object[] { EmbTestNode.MAILBOX },
                    new String[] { String.class.getName() });
            print(job, boxInfo.replaceAll("\\s+", " "));
        }
    }

    private static void print(String job, String text)
    {
        System.out.println(EmbTestNode.OUT + job.toUpperCase() + " " + text);
        // Flushing right away hands the line to the test's reader without waiting for main's final
        // flush before halt.
        System.out.flush();
    }
}
