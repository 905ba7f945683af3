/*
 * Tests both routes FIMessageSender takes for a request. Normally the request goes to the
 * FClientService bound in ServiceAccess, which the first test replaces with a proxy answering
 * "server:" plus the request's name. With TestDebug on, the second test expects the request to be
 * answered by the executor named in a deployed PAR's command map. Each route is checked for a
 * synchronous send and for an asynchronous one whose answer lands in Listener's queue. Every
 * message carries one FIParaSection with a "name" parameter, built by request and reply and read
 * back by name.
 */
package com.talletia.ums.an.commonsh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * FIMessageSender: a message goes to the server through the F-interface client service, and in
 * debug mode to the server's executor run in this process.
 */
public class FIMessageSenderTest
{
    /** The server's executor of command 4006001: answers with the request's "name" in upper case. */
    public static class UpperCaseExecutor implements IExecutor
    {
        /**
         * Takes the "name" parameter of the first section and upper-cases it, so a request for
         * "olt" is answered with "OLT".
         */
        public FIMessage execute(FIMessage req) throws FIException
        {
            return reply(req, ((FIParaSection) req.getFISectionAt(0)).getSimpleParaValue("name").toUpperCase());
        }
    }

    /**
     * The answer keeps the request's command code and carries the value in a new single "name"
     * section.
     */
    private static FIMessage reply(FIMessage req, String value)
    {
        FIMessage ack = new FIMessage(req.getCommandCode());
        FIParaSection para = new FIParaSection();
        para.setSimpleParaValue("name", value);
        ack.addFISection(para);
        return ack;
    }

    private static FIMessage request(String name)
    {
        // 4006001 is also the cmdCode the debug test's command map binds to UpperCaseExecutor.
        FIMessage req = new FIMessage(4006001);
        FIParaSection para = new FIParaSection();
        para.setSimpleParaValue("name", name);
        req.addFISection(para);
        return req;
    }

    private static String name(FIMessage msg)
    {
        // Casts section 0 to FIParaSection, so it only works on messages built like request and
        // reply.
        return ((FIParaSection) msg.getFISectionAt(0)).getSimpleParaValue("name");
    }

    /** Collects the asynchronous answers. */
    private static class Listener implements ResponseListener
    {
        /**
         * Responses and exceptions go into one queue so a test can see which of the two arrived.
         * ArrayBlockingQueue.add throws once four entries are waiting; each test expects one
         * answer per listener.
         */
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);

        public void onResponse(FIMessage response)
        {
            answers.add(response);
        }

        public void onException(FIException ex)
        {
            answers.add(ex);
        }

        /**
         * The tests only look at the answers, so the end notification is ignored.
         */
        public void onFinish()
        {
        }
    }

    @Test
    public void sendsThroughClientService() throws Exception
    {
        // the platform's client service as the client hands it in: it answers like the server
        ServiceAccess.injectServiceBinding(FClientService.ROLE, FClientService.class, Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {FClientService.class}, new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method m, Object[] args)
                    {
                        // For requestxAsyn the request is the next-to-last argument and the
                        // listener the second. For every other method it is the last argument.
                        FIMessage req = (FIMessage) args[args.length - 1 - (m.getName().equals("requestxAsyn") ? 1 : 0)];
                        FIMessage ack = reply(req, "server:" + name(req));
                        // The asynchronous call is answered at once on the caller's thread and
                        // returns null. Other methods return the answer.
                        if (m.getName().equals("requestxAsyn"))
                        {
                            ((ResponseListener) args[1]).onResponse(ack);
                            return null;
                        }
                        return ack;
                    }
                }));

        // The answer comes from the proxy, hence the "server:" prefix.
        assertEquals("server:olt", name(FIMessageSender.getInstance().sendFIMessageSync(null, request("olt"))));
        Listener listener = new Listener();
        FIMessageSender.getInstance().sendFIMessage(request("onu"), listener);
        // poll waits up to ten seconds and yields null if nothing arrived, which fails the
        // comparison.
        assertEquals("server:onu", name((FIMessage) listener.answers.poll(10, TimeUnit.SECONDS)));
    }

    @Test
    public void debugModeRunsServerExecutorInProcess() throws Exception
    {
        try (DeployedHome home = new DeployedHome())
        {
            // the server's command map, as a deployed PAR ships it
            try (FileWriter w = new FileWriter(new File(home.newPar("an-commonsh-test"), "an-commonsh-test-command-map.xml")))
            {
                // Maps command 4006001 to UpperCaseExecutor by its binary class name, the form
                // Class.forName accepts for a nested class.
                w.write("<command-map>\n  <command-item cmdCode=\"4006001\" cmdClass=\""
                        + UpperCaseExecutor.class.getName() + "\"/>\n</command-map>\n");
            }
            // The factory is first obtained here, after the command map file is on disk.
            IExecutorFactory.getInstance();
            // The flag is reset in finally because JUnit does not fix test order, and the
            // client-service test expects debug mode off.
            TestDebug.setDebug(true);
            try
            {
                // "OLT" rather than "server:olt" shows the in-process executor answered, not the
                // client service.
                assertEquals("OLT", name(FIMessageSender.getInstance().sendFIMessageSync(null, request("olt"))));
                Listener listener = new Listener();
                FIMessageSender.getInstance().sendFIMessage(request("onu"), listener);
                Object answer = listener.answers.poll(10, TimeUnit.SECONDS);
                // An FIException delivered through onException would also be queued. This check
                // tells the two apart and prints whichever arrived.
                assertTrue(String.valueOf(answer), answer instanceof FIMessage);
                assertEquals("ONU", name((FIMessage) answer));
            }
            finally
            {
                TestDebug.setDebug(false);
            }
        }
    }
}
