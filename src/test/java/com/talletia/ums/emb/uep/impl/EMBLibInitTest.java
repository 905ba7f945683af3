/*
 * Starts one EMBLibInitNode server JVM for the class, keeps the first 11 lines it prints, and runs
 * a fresh client JVM for each test that needs one. Both JVMs share a temporary folder filled by
 * startServer with the shipped configs and two generated files. One file routes the demo path to
 * the server's port; the other names the client's listener port. Node wraps each JVM, queues its
 * marked lines and signals end of output with a sentinel; tests pick lines by index in the order
 * EMBLibInitNode prints them.
 */
package com.talletia.ums.emb.uep.impl;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The standalone EMB in two JVMs on this machine (EMBLibInitNode): a server on a free loopback
 * port, and for each client test a client whose emb-alone-config.xml routes the demo path to it.
 * Their folder holds the bus's shipped configs and the demo's handler and commands (shipped under
 * conf/), the route and a usf-embsocket-config.xml naming the client's port.
 */
public class EMBLibInitTest {

    /**
     * Classpath resources, copied flat into the folder under their last name segment, so conf/
     * subfolders are dropped.
     */
    private static final String[] SHIPPED = { "/usf-emb-embaction.xml", "/usf-emb-directcommand.xml",
        "/usf-embmml-embcommandcode.xml", "/usf-embmml-config.xml", "/special-parser-config.xml",
        "/conf/emb-config/emb-alone-embcommandcode.xml", "/conf/test-config/test-embaction.xml",
        "/conf/test-config/test-embcommandcode.xml" };

    private static File confDir;

    /**
     * Free ports from freePort(): the server listens on serverPort, and the client reads
     * clientPort from usf-embsocket-config.xml.
     */
    private static int serverPort;

    private static int clientPort;

    private static Node server;

    /**
     * By index: 0 EARLY, 1 READY, 2 EMB, 3 MML, 4 ROUTE, 5 LATE, 6 TYPE, 7 NODE, 8 OTHER, 9 FILES,
     * 10 JCA.
     */
    private static List<String> serverLines = new ArrayList<String>();

    @BeforeClass
    public static void startServer() throws Exception {
        confDir = Files.createTempDirectory("emb-alone").toFile();
        for (String name : SHIPPED) {
            InputStream in = EMBLibInitTest.class.getResourceAsStream(name);
            Files.copy(in, new File(confDir, new File(name).getName()).toPath());
            in.close();
        }
        serverPort = freePort();
        clientPort = freePort();
        // The route sends EMS/main/cn/cn-test/emf, EMBLibInitNode's DEST, to the server on
        // loopback.
        Files.write(new File(confDir, "emb-alone-config.xml").toPath(), Arrays.asList("<emb-alone-config>",
            "  <pe><path>EMS/main/cn/cn-test/emf</path><ip>127.0.0.1</ip><port>" + serverPort + "</port></pe>",
            "</emb-alone-config>"));
        Files.write(new File(confDir, "usf-embsocket-config.xml").toPath(), Arrays.asList("<emb_socket_config>",
            "  <listener_port>" + clientPort + "</listener_port>",
            "  <connect_port><begin>21889</begin><end>21899</end></connect_port>", "</emb_socket_config>"));
        server = new Node("server", "server", String.valueOf(serverPort));
        String line;
        // Reads until the node's output ends or 11 lines are held; a null read is stored too.
        do {
            line = server.readLine();
            serverLines.add(line);
        }
        while (line != null && serverLines.size() < 11);
        // Padding with null keeps every get(i) up to 10 in range, so a missing line fails its own
        // assertion instead of throwing.
        while (serverLines.size() < 11) {
            serverLines.add(null);
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            // destroy ends the server even while it blocks on standard input; the wait bounds its
            // exit to 10 seconds.
            server.process.destroy();
            server.process.waitFor(10, TimeUnit.SECONDS);
        }
        if (confDir != null) {
            // Reverse path order visits files before their folder, so each folder is empty when
            // deleted.
            Files.walk(confDir.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @Test
    public void startBindsTheBusAndItsMmlServiceAndReadsTheRoutesAndPort() throws Exception {
        assertEquals(server.output.toString(), "READY", serverLines.get(1));
        assertEquals("EMB EmbServiceImpl", serverLines.get(2));
        assertEquals("MML EMBMmlServiceImpl", serverLines.get(3));
        assertEquals("ROUTE emb://[127.0.0.1]:" + serverPort, serverLines.get(4));
        // A successful connect proves the server listens on its port.
        new Socket("127.0.0.1", serverPort).close();
        List<String> client = runClient();
        // Client lines by index: 0 EARLY, 1 READY, 2 PORT, 3 SYNC, 4 NOTIFY, 5 UNROUTED.
        assertEquals("usf-embsocket-config.xml gives the client's port", "PORT " + clientPort, client.get(2));
    }

    @Test
    public void clientExchangesTheDemoMessagesWithTheServer() throws Exception {
        List<String> client = runClient();
        assertEquals("TestMessageHandler answers", "SYNC 20000000", client.get(3));
        assertEquals("the server's mailbox hands the notification back", "NOTIFY 20001406 HELLO ALONE 123",
            client.get(4));
    }

    @Test
    public void aSendToAPathNoRouteNamesIsRefusedForItsPath() throws Exception {
        // The client prints the error code of the refused send to EMS/other/a/b/c, which no route
        // names.
        assertEquals("UNROUTED 1014023", runClient().get(5));
    }

    @Test
    public void standInServicesAnswerWhatTheBusAsks() throws Exception {
        assertEquals("TYPE server-iru", serverLines.get(6));
        assertEquals("NODE 3 " + serverPort, serverLines.get(7));
        assertEquals("a path no route names has no node", "OTHER null", serverLines.get(8));
        // The files are not found in a fixed order, so the names after FILES are sorted before
        // comparing.
        assertEquals("FILES usf-emb-embaction.xml test-embaction.xml",
            sortedAfterFirst(serverLines.get(9)));
        assertEquals("JCA java:/uep", serverLines.get(10));
    }

    @Test
    public void startWantsItsFoldersAndThePortIsFixedOnceStarted() throws Exception {
        assertEquals("EARLY init error!", serverLines.get(0));
        assertEquals("LATE Server is Running", serverLines.get(5));
    }

    private static String sortedAfterFirst(String line) {
        String[] words = line.split(" ");
        // Sorts words 1 to the end in descending order and leaves word 0 in place. For example,
        // "FILES test-embaction.xml usf-emb-embaction.xml" becomes "FILES usf-emb-embaction.xml
        // test-embaction.xml", since u sorts after t.
        Arrays.sort(words, 1, words.length, Comparator.reverseOrder());
        return String.join(" ", words);
    }

    private static List<String> runClient() throws Exception {
        Node client = new Node("client", "client");
        try {
            List<String> lines = new ArrayList<String>();
            // Reads until the sentinel or a 60-second silence; exactly six lines are expected.
            for (String line = client.readLine(); line != null; line = client.readLine()) {
                lines.add(line);
            }
            assertEquals(client.output.toString(), 6, lines.size());
            return lines;
        }
        finally {
            // The client halts by itself, but it is force-killed here too so a failed test leaves
            // no JVM behind.
            client.process.destroyForcibly();
            client.process.waitFor(10, TimeUnit.SECONDS);
        }
    }

    private static int freePort() throws IOException {
        // Port 0 makes the system pick a free port, which is then released; it is only known free
        // at that moment.
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /**
     * An EMBLibInitNode JVM working in the config folder. A reader thread keeps its standard output
     * drained and queues the lines it printed for the test; its log goes to NAME.log there.
     */
    private static class Node {
        /**
         * Sentinel queued once the output ends; readLine compares by identity, so only this
         * instance marks the end.
         */
        private static final String END = "";

        final Process process;

        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

        final StringBuffer output = new StringBuffer();

        Node(String name, String... role) throws IOException {
            // Uses the same Java and class path as the test and sets the log folder property to
            // the config folder. The folder is passed as the first argument, followed by the role
            // arguments.
            List<String> cmd = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dprogram.inst.log.dir=" + confDir.getPath() + File.separator,
                "-cp", System.getProperty("java.class.path"), EMBLibInitNode.class.getName(), confDir.getPath()));
            cmd.addAll(Arrays.asList(role));
            ProcessBuilder pb = new ProcessBuilder(cmd).directory(confDir);
            pb.redirectError(new File(confDir, name + ".log"));
            process = pb.start();
            Thread reader = new Thread() {
                public void run() {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        // Every line is kept in output; only lines carrying EMBLibInitNode's
                        // marker are queued, with the marker removed.
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            output.append(line).append('\n');
                            if (line.startsWith(EMBLibInitNode.OUT)) {
                                lines.add(line.substring(EMBLibInitNode.OUT.length()));
                            }
                        }
                    }
                    catch (IOException e) {
                        output.append(e);
                    }
                    // Queued after end of stream or a read error, so readLine stops waiting.
                    lines.add(END);
                }
            };
            // Daemon, so a reader blocked on a live node does not keep the test JVM running.
            reader.setDaemon(true);
            reader.start();
        }

        /**
         * The next line printed for the test, or null once the node has ended or after 60 seconds.
         */
        String readLine() throws InterruptedException {
            // poll returns null after 60 seconds without a line.
            String line = lines.poll(60, TimeUnit.SECONDS);
            if (line == END) {
                // Putting the sentinel back makes every later call return null as well.
                lines.add(END);
                return null;
            }
            return line;
        }
    }
}
