/*
 * Runs end-to-end tests of the EMB bus across separate JVMs on loopback. The @BeforeClass step
 * copies the shipped configs into a temp folder and writes a test action file. It then picks three
 * ports and starts node B in serve mode, waiting for its READY line. Each test starts a fresh node
 * A with one job name, collects every marked line node A prints after READY until its output ends,
 * and compares those lines with the expected outcome. Node owns each child process and keeps its
 * output drained on a daemon thread. One test instead runs ActionFileLoader inside this JVM.
 */
package com.talletia.ums.uep.pfl.emb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Two EMB nodes on this machine, each a JVM of its own listening on its usf.emb.emb.socket.port on
 * loopback: node B serves; each test starts node A, which runs one job against B, against the
 * never started node C or on itself, and prints what came back. Both nodes load the bus's shipped
 * config and a test action file that names EmbTestHandler for the test codes. Messages are binary:
 * the bus encodes the others through 018's EMBMmlService, which these nodes do not have, and so
 * do mailbox registrations between nodes; the notification job therefore stays on node A.
 */
public class EmbNodesTest
{
    /**
     * Temp folder holding the copied and generated config, the node logs and the file one test
     * writes; its path is every node's first argument, and it is emptied and removed after the
     * class.
     */
    private static File confDir;

    /**
     * Ports are chosen once for the class, so every node A a test starts listens on the same port
     * and node B's peer list stays valid for each run.
     */
    private static int portA;

    private static int portB;

    /**
     * Listed as a peer in both nodes' arguments, but no process ever listens on it, which is what
     * the "down" job relies on.
     */
    private static int portC;

    /**
     * The one node B shared by all tests; it is null if startNodeB failed before creating it.
     */
    private static Node nodeB;

    @BeforeClass
    public static void startNodeB() throws Exception
    {
        confDir = Files.createTempDirectory("emb-test").toFile();
        // The shipped files come from the test classpath, so the nodes' file search finds them
        // next to the test action file; a missing resource gives a null stream and the copy fails.
        for (String name : new String[] { "usf-embsocket-config.xml", "usf-emb-directcommand.xml",
                "usf-emb-embaction.xml" })
        {
            InputStream in = EmbNodesTest.class.getResourceAsStream("/" + name);
            Files.copy(in, new File(confDir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            in.close();
        }
        // Common start of each action line; each use appends only its code attribute and, for
        // CODE_ASYNC, async-resp.
        String handler = "        <action desc-key=\"test\" priority=\"1\" log-enabled=\"false\" version=\"1\" ";
        // The singleton handler answers the echo and async codes. Slow gets one thread and a
        // buffer of one, so the busy job can fill it with two requests. CODE_NOTIFY and
        // CODE_UNKNOWN appear in no action, so a request with either code finds no handler.
        Files.write(new File(confDir, "emb-test-embaction.xml").toPath(), Arrays.asList(
                "<embaction>",
                "    <mailbox>" + EmbTestNode.MAILBOX + "</mailbox>",
                "    <handler impl=\"" + EmbTestHandler.class.getName() + "\" ppuName=\"emb-test\""
                        + " pmuName=\"emb-test-pmu\" pmuFunc=\"server\" singleton=\"true\">",
                handler + "code=\"" + EmbTestNode.CODE_ECHO + "\"/>",
                handler + "code=\"" + EmbTestNode.CODE_ASYNC + "\" async-resp=\"true\"/>",
                "    </handler>",
                "    <handler impl=\"" + EmbTestHandler.Slow.class.getName() + "\" ppuName=\"emb-test\""
                        + " pmuName=\"emb-test-pmu\" pmuFunc=\"server\" threadflag=\"true\" threadnum=\"1\""
                        + " buffer_max=\"1\">",
                handler + "code=\"" + EmbTestNode.CODE_SLOW + "\"/>",
                "    </handler>",
                "</embaction>"));
        // freePort closes its socket before returning, so each port is only known to be free at
        // that moment; the nodes bind them later.
        portA = freePort();
        portB = freePort();
        portC = freePort();
        // Node B takes A and C as peers and the role "serve", so it blocks on its standard input
        // and runs until destroyed.
        nodeB = new Node("B", portB, "A=" + portA + ",C=" + portC, "serve");
        // readLine waits at most 60 seconds; a null, meaning the node ended or timed out, fails
        // with everything node B printed so far.
        assertEquals("node B did not start: " + nodeB.output, "READY", nodeB.readLine());
    }

    @AfterClass
    public static void stopNodeB() throws Exception
    {
        // startNodeB may have thrown before nodeB or confDir was set, so each part of the cleanup
        // checks for null.
        if (nodeB != null)
        {
            nodeB.process.destroy();
            // Waiting lets the process release its port and log file before the folder is deleted.
            nodeB.process.waitFor(10, TimeUnit.SECONDS);
        }
        if (confDir != null)
        {
            // Only the files directly in the folder are deleted before the folder itself.
            for (File f : confDir.listFiles())
            {
                f.delete();
            }
            confDir.delete();
        }
    }

    @Test
    public void syncRequestIsAnsweredByThePeer() throws Exception
    {
        // Node A sends the echo code to B, and EmbTestHandler there answers with the text and its
        // own node id, which the job prints behind "SYNC".
        assertEquals("SYNC echo hello from B", runJob("sync"));
    }

    @Test
    public void asyncRequestIsAnsweredToItsListener() throws Exception
    {
        // B's handler answers CODE_ASYNC itself through asyncResponse and returns null, and A's
        // listener receives the "async hi" body.
        assertEquals("ASYNC async hi", runJob("async"));
    }

    @Test
    public void notificationReachesTheListenerRegisteredOnTheMailbox() throws Exception
    {
        // The listener and the notification are both on node A, so no mailbox registration crosses
        // nodes.
        assertEquals("NOTIFY ping", runJob("notify"));
    }

    @Test
    public void requestToANodeThatIsDownFailsWithEMBException() throws Exception
    {
        // C has a port in A's peer map but no process behind it, so the sync request is expected
        // to fail with this error code.
        assertEquals("DOWN 1014007", runJob("down"));
    }

    @Test
    public void handlerOfTheActionFileAnswersItsCodesOnly() throws Exception
    {
        // Two lines: the echo A sent to itself, then the error code for CODE_UNKNOWN.
        List<String> lines = runJobLines("handler");
        assertEquals("HANDLER echo self from A", lines.get(0));
        assertEquals("a code no action names gets 'can not found handler'", "HANDLER 1014006", lines.get(1));
    }

    @Test
    public void handlerRunsNoMoreThreadsThanItsThreadnumAndRefusesCommandsOverItsBufferMax() throws Exception
    {
        // The first request holds Slow's only thread, the second fills its one-slot buffer, and
        // the third, a sync request, is expected to be refused with this code.
        assertEquals("BUSY 1014001", runJob("busy"));
    }

    @Test
    public void managementBeanReportsHandlerAndMailboxCounters() throws Exception
    {
        List<String> lines = runJobLines("info");
        // The EMBPort attribute of node A's EMBInfo bean should equal the port it was started on.
        assertEquals("INFO port " + portA, lines.get(0));
        assertTrue(lines.get(1), lines.get(1).contains(EmbTestHandler.class.getName()));
        // The info job sends exactly one echo request before asking, so the handler is expected to
        // count one in and one out.
        assertTrue(lines.get(1), lines.get(1).contains("in-count: 1 out-count: 1"));
        // The mailbox line names the listener's class; the anonymous listener in EmbTestJobs has a
        // class name that starts with EmbTestJobs's own name, so contains matches it.
        assertTrue(lines.get(2), lines.get(2).contains(EmbTestNode.MAILBOX + " " + EmbTestJobs.class.getName()));
    }

    @Test
    public void actionFileThatFailedToLoadLoadsWhenAddedAgain() throws Exception
    {
        // This part runs in the test JVM, not in a node, so it binds a SystemLocalService proxy
        // for the loader. EmbTestNode.Frame answers its calls from EmbTestNode's static fields.
        FrameServiceAccess.injectServiceBinding(SystemLocalService.ROLE, SystemLocalService.class,
                Proxy.newProxyInstance(SystemLocalService.class.getClassLoader(),
                        new Class[] { SystemLocalService.class }, new EmbTestNode.Frame()));
        // The file does not exist yet, so the first addActionFile must throw EMBException.
        File file = new File(confDir, "retry-action.xml");
        URL url = file.toURI().toURL();
        ActionFileLoader loader = new ActionFileLoader();
        try
        {
            loader.addActionFile(url, url);
            fail("a missing action file loaded");
        }
        catch (EMBException e)
        {
        }
        // A minimal action file with one mailbox and no handler is written. The same loader then
        // loads the same URL again, and the test expects the earlier failure not to block it.
        Files.write(file.toPath(), Arrays.asList("<embaction><mailbox>EMB_RETRY_MAILBOX</mailbox></embaction>"));
        loader.addActionFile(url, url);
        assertTrue(Arrays.asList(loader.getAllMailBoxName()).contains("EMB_RETRY_MAILBOX"));
    }

    private static String runJob(String job) throws Exception
    {
        // Only the first outcome line; jobs that print more use runJobLines.
        return runJobLines(job).get(0);
    }

    /**
     * Starts node A for one job and returns the outcome lines it printed after READY.
     */
    private static List<String> runJobLines(String job) throws Exception
    {
        // Every job gets a fresh node A on the shared portA; the finally block kills it, so the
        // port is free for the next test even when an assertion fails.
        Node nodeA = new Node("A", portA, "B=" + portB + ",C=" + portC, "job", job);
        try
        {
            List<String> lines = new ArrayList<String>();
            assertEquals("node A did not start: " + nodeA.output, "READY", nodeA.readLine());
            // Lines are read until readLine returns null: node A halts after its job, which ends
            // its output, or the 60-second poll gives up.
            for (String line = nodeA.readLine(); line != null; line = nodeA.readLine())
            {
                lines.add(line);
            }
            assertTrue("no outcome: " + nodeA.output, !lines.isEmpty());
            return lines;
        }
        finally
        {
            // Node A normally halts by itself; the kill covers a node that hangs or was never read
            // to its end.
            nodeA.process.destroyForcibly();
        }
    }

    /**
     * Port 0 lets the system pick a free port, which is read and released for a node to bind.
     */
    private static int freePort() throws IOException
    {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /**
     * An EmbTestNode JVM. A reader thread keeps its standard output drained; the lines it printed
     * for the test (marked EmbTestNode.OUT) are queued, its log goes to NODE.log in the config
     * folder.
     */
    private static class Node
    {
        /**
         * Sentinel the reader thread queues once the output ends; readLine compares it by
         * reference.
         */
        private static final String END = "";

        final Process process;

        /**
         * Marked lines with the OUT prefix removed, filled by the reader thread and taken by
         * readLine.
         */
        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

        /**
         * Every line the node printed, used in failure messages; the reader thread appends while
         * the test thread reads it.
         */
        final StringBuffer output = new StringBuffer();

        Node(String node, int port, String peers, String... role) throws IOException
        {
            // Same java binary and classpath as this JVM, then EmbTestNode with folder, node id,
            // own port and peers; role adds "serve" or "job" and the job name.
            List<String> cmd = new ArrayList<String>(Arrays.asList(
                    new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("java.class.path"),
                    EmbTestNode.class.getName(), confDir.getPath(), node, String.valueOf(port), peers));
            cmd.addAll(Arrays.asList(role));
            ProcessBuilder pb = new ProcessBuilder(cmd);
            // Standard error, where the node's log goes, is written to NODE.log in the config
            // folder, for example A.log.
            pb.redirectError(new File(confDir, node + ".log"));
            process = pb.start();
            Thread reader = new Thread()
            {
                public void run()
                {
                    try
                    {
                        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        for (String line = in.readLine(); line != null; line = in.readLine())
                        {
                            output.append(line).append('\n');
                            // Only marked lines are queued, so log lines on standard output cannot
                            // be mistaken for outcomes.
                            if (line.startsWith(EmbTestNode.OUT))
                            {
                                lines.add(line.substring(EmbTestNode.OUT.length()));
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        output.append(e);
                    }
                    // The sentinel is queued after the output ends or a read fails, so readLine
                    // returns null at once instead of waiting out its 60 seconds.
                    lines.add(END);
                }
            };
            // Daemon, so a reader still blocked on a live process does not keep the test JVM from
            // exiting.
            reader.setDaemon(true);
            reader.start();
        }

        /**
         * Returns the next line printed for the test, or null once the node has ended or after
         * 60 seconds.
         */
        String readLine() throws InterruptedException
        {
            // poll returns null when nothing arrives within 60 seconds.
            String line = lines.poll(60, TimeUnit.SECONDS);
            if (line == END)
            {
                // The sentinel is put back, so every later call also returns null instead of
                // blocking.
                lines.add(END);
                return null;
            }
            return line;
        }
    }
}
