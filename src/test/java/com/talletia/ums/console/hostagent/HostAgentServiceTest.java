/*
 * Each test builds a fresh ConsoleTestHome and writes a run file and a javaproc-hostAgent.xml for
 * the process "javaproc". Tests start HostAgentService as a child JVM and poll the agent's TCP
 * port until it sends a MarshalledObject holding an IProcessService stub. Through the stub they
 * start ManagedJvm, collect its output, dump its stack and heap, and stop it. They also check that
 * stop-all is refused for another system name and that the exit command obeys accept.exit.cmd. One
 * test runs DumpFileManager directly, and tearDown closes the home.
 */
package com.talletia.ums.console.hostagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.console.ConsoleTestHome;
import com.talletia.ums.console.ManagedJvm;
import com.talletia.ums.console.api.UmsVersionException;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.remote.IProcessService;
import com.talletia.ums.console.hostagent.entry.HostAgentService;
import com.talletia.ums.console.hostagent.entry.InstallHostAgent;
import com.talletia.ums.console.mainconsole.LoadConfigFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.MarshalledObject;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The host agent daemon (HostAgentService) in its own JVM, run from the example home, called
 * through the stub its TCP port hands out: it starts a Java process by its run file in the agent
 * home and works on it.
 */
public class HostAgentServiceTest {

    private ConsoleTestHome home;

    /**
     * Replaced on each startAgent call, so it always holds the most recently started agent JVM.
     */
    private Process agentJvm;

    @Before
    public void setUp() throws Exception {
        home = new ConsoleTestHome();
        // The file from javaRunFile starts ManagedJvm with this JVM's class path; it sits in the
        // console home, which is the agent's working folder.
        home.write("ums-server/utils/console/javaproc.sh", ConsoleTestHome.javaRunFile(ManagedJvm.class.getName()));
        // The agent port here matches home.agentPort. process-run-file "javaproc" names the
        // javaproc.sh written above.
        home.write("ums-server/works/javaproc/deploy/javaproc-hostAgent.xml", "<config><hostagent>",
            "<ipaddress>127.0.0.1</ipaddress><port>" + home.agentPort + "</port><process>",
            "<process-name>javaproc</process-name><process-run-file>javaproc</process-run-file>",
            "</process></hostagent></config>");
    }

    @After
    public void tearDown() throws Exception {
        home.close();
    }

    @Test
    public void startsAProcessByItsScriptPrintsItsStackDumpsItsHeapShowsItsOutputAndStopsIt() throws Exception {
        IProcessService agent = startAgent();
        ProcessInfo info = javaproc();
        ProcessResult started = agent.startProcess(info);
        assertEquals(started.toString(), "Success", started.getResultStr());
        assertTrue(started.isJavaProcess());
        // The pid is copied into info, because printStack, dumpHeap and stopProcess below work on
        // the process that info describes.
        info.setPid(started.getPid());
        ProcessHandle process = ProcessHandle.of(started.getPid()).get();
        assertTrue(process.isAlive());
        // 100 is the state the agent reports for its running process; after stopProcess the same
        // call must return 0.
        assertEquals(100, agent.getProcessState("javaproc", 0));

        StringBuilder output = new StringBuilder();
        long end = System.currentTimeMillis() + 30000;
        // Polls every 300 ms for up to 30 s and appends each result, so the line is still found if
        // it arrives split across polls.
        while (!output.toString().contains("managed jvm javaproc is up") && System.currentTimeMillis() < end) {
            String out = agent.getProcessOutPut().get("javaproc");
            if (out != null) {
                output.append(out);
            }
            Thread.sleep(300);
        }
        assertTrue(output.toString(), output.toString().contains("managed jvm javaproc is up"));

        // printStack returns a file path. ManagedJvm's main thread sleeps forever, so its main
        // frame must appear in the dump.
        String stack = new String(Files.readAllBytes(new File(agent.printStack(info)).toPath()), "UTF-8");
        assertTrue(stack, stack.contains(ManagedJvm.class.getName() + ".main"));
        // dumpHeap returns the path of the heap dump, which must not be empty.
        File heap = new File(agent.dumpHeap(info, true));
        assertTrue(heap.getPath(), heap.length() > 0);

        assertEquals("Success", agent.stopProcess(info).getResultStr());
        // get throws TimeoutException if the process has not exited within 20 s.
        assertTrue(process.onExit().get(20, TimeUnit.SECONDS) != null);
        assertEquals("a stopped process is no longer the agent's", 0, agent.getProcessState("javaproc", 0));
    }

    @Test
    public void startsAJavaProcessWhoseRunFileNamesNoJavaPath() throws Exception {
        // no "echo @JAVA@" line, and the java command goes through a folder named java
        File javaDir = new File(home.umsHome, "jdk/java");
        // A link named java pointing to java.home, so the command path below runs through a folder
        // called java.
        Files.createSymbolicLink(javaDir.toPath(), new File(System.getProperty("java.home")).toPath());
        // The file has only the @JAVA_CMD@ marker and the command, without the echo @JAVA@ line;
        // the agent still has to start it and capture its output.
        home.write("ums-server/utils/console/javaproc.sh", "#!/bin/sh", "@JAVA_CMD@", new File(javaDir, "bin/java").getPath()
            + " -cp " + System.getProperty("java.class.path") + " " + ManagedJvm.class.getName());
        IProcessService agent = startAgent();
        ProcessInfo info = javaproc();
        ProcessResult started = agent.startProcess(info);
        assertEquals(started.toString(), "Success", started.getResultStr());
        info.setPid(started.getPid());
        StringBuilder output = new StringBuilder();
        long end = System.currentTimeMillis() + 30000;
        while (!output.toString().contains("managed jvm javaproc is up") && System.currentTimeMillis() < end) {
            String out = agent.getProcessOutPut().get("javaproc");
            if (out != null) {
                output.append(out);
            }
            Thread.sleep(300);
        }
        assertTrue(output.toString(), output.toString().contains("managed jvm javaproc is up"));
        assertEquals("Success", agent.stopProcess(info).getResultStr());
    }

    @Test
    public void stopAllIsRefusedForAnotherSystem() throws Exception {
        IProcessService agent = startAgent();
        try {
            // A system name other than the home's must raise UmsVersionException; the call with
            // "ums1" below must return normally.
            agent.stopAllProcesses("another-system", "console1");
            fail("the agent took stop-all from another system");
        } catch (UmsVersionException expected) {
        }
        agent.stopAllProcesses("ums1", "console1");
    }

    @Test
    public void dumpsCompressedInTheSameSecondAreAllKept() throws Exception {
        File dumps = new File(home.umsHome, "dumps");
        // Two dump files with the same extension in one folder.
        home.write("dumps/dump-1.hprof", "first");
        home.write("dumps/dump-2.hprof", "second");
        new DumpFileManager("javaproc", dumps.getPath(), 2, dumps.getPath(), "javaproc", 1).run();
        // Both dumps end up as separate zip files, so compressing them within the same second does
        // not let one archive replace the other.
        assertEquals(2, dumps.listFiles((dir, name) -> name.endsWith(".zip")).length);
    }

    @Test
    public void exitEndsTheAgentOnlyWhenItsSettingsAllowIt() throws Exception {
        // Written before startAgent, because the agent JVM reads hostagent.properties when it
        // starts.
        home.setProperties("ums-server/utils/console/conf/hostagent.properties", "accept.exit.cmd", "false");
        IProcessService agent = startAgent();
        agent.exit();
        // Gives the agent two seconds to end, if it were going to, before checking that it is
        // still alive.
        Thread.sleep(2000);
        assertTrue(agent.isAlive());
        assertTrue(agentJvm.isAlive());
        // Killed so that the second agent can listen on the same agentPort.
        agentJvm.destroyForcibly().waitFor(10, TimeUnit.SECONDS);

        home.setProperties("ums-server/utils/console/conf/hostagent.properties", "accept.exit.cmd", "true");
        startAgent();
        // Runs InstallHostAgent stop as a child JVM in the console home. It must end within 60 s,
        // end the agent within 30 s and print no "Exception".
        Process stop = home.java("stop", InstallHostAgent.class.getName(), "stop");
        assertTrue(stop.waitFor(60, TimeUnit.SECONDS));
        assertTrue("InstallHostAgent stop did not end the agent", agentJvm.waitFor(30, TimeUnit.SECONDS));
        assertFalse(home.output("stop"), home.output("stop").contains("Exception"));
    }

    private IProcessService startAgent() throws Exception {
        // The loop below retries until the port sends a stub, 60 s pass or the agent JVM dies; any
        // failure carries the agent's output.
        agentJvm = home.java("agent", HostAgentService.class.getName());
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket socket = new Socket()) {
                // A 2 s connect timeout. While the agent is not yet listening, connect throws
                // IOException and the loop retries after 500 ms.
                socket.connect(new InetSocketAddress("127.0.0.1", home.agentPort), 2000);
                ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
                // The first object on the stream is a MarshalledObject, and get() unmarshals the
                // stub from it.
                return (IProcessService) ((MarshalledObject) in.readObject()).get();
            } catch (IOException e) {
                if (System.currentTimeMillis() > end || !agentJvm.isAlive()) {
                    throw new AssertionError(home.output("agent"), e);
                }
                Thread.sleep(500);
            }
        }
    }

    /** The process as a console hands it to its agent to start: read from its *-hostAgent.xml, in console1, starting. */
    private ProcessInfo javaproc() throws Exception {
        ProcessInfo info = LoadConfigFile.loadProcessConfig(
            new File(home.umsHome, "ums-server/works/javaproc/deploy/javaproc-hostAgent.xml"), "javaproc");
        ConsoleInfo console = new ConsoleInfo();
        console.setConsoleId("console1");
        console.setIpaddress("127.0.0.1");
        info.getHostAgent().setConsoleInfo(console);
        info.setMainControllerIpAddress("127.0.0.1");
        // serverPort is the port ConsoleTestHome writes into console1's settings as
        // console.serversocket.port.
        info.setMainControllerPort(home.serverPort);
        info.setProcessState("starting");
        return info;
    }
}
