/*
 * Runs a console JVM from a test home and drives it through its controller stub. JUnit runs the
 * tests in name order, so the a_ to i_ checks see a running console and z_ shuts it down last.
 * startConsole adds the extra processes and starts the database and the log receiver. It then
 * launches StartConsole and polls until sleeper, javaproc and ticker all report "started". The
 * static home, console and controller are shared by every test; running() and request() read the
 * console's process table and request record, and waitFor() polls a condition.
 */
package com.talletia.ums.console.mainconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.tools.attach.VirtualMachine;
import com.talletia.ums.console.ConsoleTestHome;
import com.talletia.ums.console.ManagedJvm;
import com.talletia.ums.console.api.ConsoleServiceTool;
import com.talletia.ums.console.api.NoSuchProcessException;
import com.talletia.ums.console.api.SecurityEcxeption;
import com.talletia.ums.console.api.entity.ClientMessage;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.entity.ServerMessage;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.mainconsole.entry.PreBoot;
import com.talletia.ums.console.mainconsole.entry.ShutdownMain;
import com.talletia.ums.console.mainconsole.entry.StartConsole;
import com.talletia.ums.console.mainconsole.log.SysLogReceiver;
import com.talletia.ums.uep.psl.console.ProcessControlService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One console (StartConsole console1) in its own JVM, run from the example home with the home's
 * processes, sleeper (a "sleep" whose state the host agent tells) and server (011's
 * ServerLauncher), and two more: javaproc (a JVM that reports to the console itself) and ticker (a
 * "sleep" restarted every 10 seconds by its schedule). System logs go to an EMB server standing in
 * for the main node's log service. The last test shuts the console down.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConsoleDaemonTest {

    /**
     * Test home shared by all tests; its output(name) gives what the JVM started under that name
     * printed, which the failure messages show.
     */
    private static ConsoleTestHome home;

    /**
     * The console JVM; f_ checks it still runs after a refused exit, and z_ waits for it to end.
     */
    private static Process console;

    /**
     * Remote stub of the console, fetched once after StartConsole is launched and used by every
     * test and helper.
     */
    private static IMainController controller;

    @BeforeClass
    public static void startConsole() throws Exception {
        home = new ConsoleTestHome();
        // javaproc runs ManagedJvm, which, as a_ notes, reports its own start, so it is given a
        // start-timeout of 60.
        home.addProcess("javaproc", "<start-timeout>60</start-timeout>", ConsoleTestHome.javaRunFile(ManagedJvm.class.getName()));
        // ticker is a shell script ending in sleep, marked as a pseudo agent. Its cron
        // expression's leading seconds field 0/10 fires at seconds 0, 10, 20 and so on of each
        // minute, which c_ relies on.
        home.addProcess("ticker", "<pseudoagent>true</pseudoagent><pseudoagent-startingtime>500</pseudoagent-startingtime>"
            + "<max-diconnection>3</max-diconnection><schedule-restart type=\"cron\">0/10 * * * * ?</schedule-restart>",
            "#!/bin/sh", "@C_CMD@", "sleep 100000");
        home.write("ums-server/works/ticker/deploy/deploy-ticker.properties",
            "usf.consoleagent.process.ticker.agent.report.interval=1000");
        home.addServerHome();
        home.startDatabase();
        File logService = new File(home.umsHome, "log-service");
        ConsoleTestHome.copyBusFiles(logService);
        // The receiver gets a log-service folder holding the bus's config files and listens on the
        // home's EMB port; it is already running when the console starts, so the console's first
        // system logs have a server.
        home.java("receiver", SysLogReceiver.class.getName(), logService.getPath(), "" + home.embPort);
        // console1 is the console id; g_ and z_ name the same id.
        console = home.java("console", StartConsole.class.getName(), "console1");
        controller = home.mainController();
        // Only sleeper, javaproc and ticker are awaited here, for up to 90 seconds; h_ waits for
        // the server process through its own log.
        waitFor("all processes started", 90, () -> "started".equals(controller.getProcessStatus("sleeper"))
            && "started".equals(controller.getProcessStatus("javaproc")) && "started".equals(controller.getProcessStatus("ticker")));
    }

    @AfterClass
    public static void stop() throws Exception {
        // home stays null only if its constructor threw, and then there is nothing to close.
        if (home != null) {
            home.close();
        }
    }

    @Test
    public void a_startsTheConfiguredProcessesAndHandsOutItsStub() throws Exception {
        String[] sleeper = running("sleeper");
        assertNotNull(controller.getRunningProcesses().toString(), sleeper);
        assertEquals("sleeper", sleeper[1]);
        assertEquals("Sleeper", sleeper[3]);
        // The pid must belong to a live process whose command ends in sleep; get() throws if that
        // process is already gone.
        assertTrue(ProcessHandle.of(Long.parseLong(sleeper[0])).get().info().command().get().endsWith("sleep"));
        // the managed JVM reports "started" itself, under the label and serial the console gave it
        assertNotNull(running("javaproc"));
        // The console lists itself among the running processes under its own id.
        assertNotNull(running("console1"));
    }

    @Test
    public void b_aProcessThatEndsIsSeenAndRestarted() throws Exception {
        // The old pid is read before the kill so the wait can tell a new sleep from the old one.
        long pid = Long.parseLong(running("sleeper")[0]);
        ProcessHandle.of(pid).get().destroyForcibly();
        // Done only when sleeper is listed again with a different pid and its status reads
        // started.
        waitFor("sleeper restarted", 60, () -> {
            String[] now = running("sleeper");
            return now != null && Long.parseLong(now[0]) != pid && "started".equals(controller.getProcessStatus("sleeper"));
        });
        assertTrue(ProcessHandle.of(Long.parseLong(running("sleeper")[0])).get().isAlive());
        // The request record must also hold a restart for sleeper with reason
        // AutoRestartForNotExsit.
        assertNotNull(request("sleeper", "AutoRestartForNotExsit"));
    }

    @Test
    public void c_aScheduledRestartFires() throws Exception {
        // With a firing every 10 seconds, 40 seconds spans several; the wait ends once a scheduled
        // restart request for ticker has a result attached.
        waitFor("ticker restarted by its schedule", 40, () -> request("ticker", "AutoRestartForSchedule") != null
            && request("ticker", "AutoRestartForSchedule").getResult() != null);
        ProcessRequest restart = request("ticker", "AutoRestartForSchedule");
        // Scheduled restarts carry request type 2, the first type i_ sends.
        assertEquals(2, restart.getType());
        assertEquals("Success", restart.getResult().getResultStr());
    }

    @Test
    public void d_systemLogsGoOutOverEmb() throws Exception {
        // Matches the line SysLogReceiver prints, rank|source|task|detail|host, up to the detail;
        // the host part is not checked.
        waitFor("the start of sleeper in the system log", 40,
            () -> home.output("receiver").contains("SYSLOG 6|Console|Start Sleeper|started with the console Result: success"));
    }

    @Test
    public void e_clientsStopStartAndPrintTheStackOfProcesses() throws Exception {
        // The pid is read before the stop so the wait below can watch that exact process end.
        long pid = Long.parseLong(running("sleeper")[0]);
        // The status reads stopped as soon as stopProcess returns, but the sleep itself may take a
        // moment to die, hence the wait.
        ProcessResult stopped = controller.stopProcess("sleeper", true, "127.0.0.1", "GUIStop");
        assertEquals("Success", stopped.getResultStr());
        assertEquals("stopped", controller.getProcessStatus("sleeper"));
        waitFor("the sleep ends", 20, () -> !ProcessHandle.of(pid).isPresent() || !ProcessHandle.of(pid).get().isAlive());

        ProcessResult started = controller.startProcess("sleeper", true, "127.0.0.1", "GUIStart");
        assertEquals(started.toString(), "Success", started.getResultStr());
        assertEquals("started", controller.getProcessStatus("sleeper"));

        // printStack returns the path of a file holding javaproc's thread dump, read here as
        // UTF-8; it must show ManagedJvm's main frame.
        String stack = controller.printStack("javaproc");
        String dump = new String(Files.readAllBytes(new File(stack).toPath()), "UTF-8");
        assertTrue(dump, dump.contains(ManagedJvm.class.getName() + ".main"));

        // An id the home does not define is refused with NoSuchProcessException rather than a
        // failed result.
        try {
            controller.startProcess("nosuch", false, "127.0.0.1", "GUIStart");
            fail("started a process the console does not have");
        } catch (NoSuchProcessException expected) {
        }
    }

    @Test
    public void f_handShakeFromAnUnknownAddressAndExitOfAnotherGroupAreRefused() throws Exception {
        // The group id is the same for both handshakes and only the client id changes, so the
        // refusal turns on the address.
        ClientMessage message = new ClientMessage();
        message.setGroupId("another-system");
        message.setClientId("192.0.2.7");
        try {
            controller.handShake(message);
            fail("a client from an unknown address shook hands");
        } catch (SecurityEcxeption expected) {
        }
        // From the loopback address the handshake succeeds, and the reply names console1.
        message.setClientId("127.0.0.1");
        assertEquals("console1", ((ServerMessage) controller.handShake(message)).getConsoleInfo().getConsoleId());

        // An exit from a group other than the console's must be refused. The console is then
        // checked alive three ways: through the stub, as a JVM, and through ConsoleServiceTool
        // from the home's path.
        try {
            controller.exit("another-system", "127.0.0.1", null);
            fail("a client of another system ended the console");
        } catch (SecurityEcxeption expected) {
        }
        assertTrue(controller.isAlive());
        assertTrue(console.isAlive());
        assertTrue("the console API sees the console", ConsoleServiceTool.getInstance(home.umsHome.getPath()).isConsoleAlive());
    }

    @Test
    public void g_preBootListsTheConsolesOfThisMachine() throws Exception {
        File ids = new File(home.consoleHome, "console-id.txt");
        Process preBoot = home.java("preboot", PreBoot.class.getName());
        assertTrue(preBoot.waitFor(60, TimeUnit.SECONDS));
        // PreBoot writes console-id.txt into the console home, decoded here as GBK; with one
        // console the file is exactly console1 and a newline.
        assertEquals(home.output("preboot"), "console1\n", new String(Files.readAllBytes(ids.toPath()), Charset.forName("GBK")));
    }

    @Test
    public void h_theServerProcessIsStartedRestartedOnItsRequestAndStopped() throws Exception {
        File log = new File(home.umsHome, "ums-server/works/server/log");
        // The first file in the server's log folder must contain its start line; this can take up
        // to 90 seconds.
        waitFor("the launcher's start in the server's output", 90, () -> log.list() != null && log.list().length > 0
            && new String(Files.readAllBytes(log.listFiles()[0].toPath()), "UTF-8").contains("UMS server started"));
        long first = Long.parseLong(running("server")[0]);
        // the server asks for a restart (as its bus does when all command threads stay busy): its agent tells the console
        File agent = new File(home.umsHome, "restart-request.jar");
        // The jar holds nothing but its manifest, so RestartRequest has to load from the server's
        // own class path.
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Agent-Class", RestartRequest.class.getName());
        new JarOutputStream(new FileOutputStream(agent), manifest).close();
        // Attaches to the server JVM by its pid, runs RestartRequest.agentmain inside it, then
        // detaches.
        VirtualMachine server = VirtualMachine.attach(String.valueOf(first));
        server.loadAgent(agent.getPath());
        server.detach();
        waitFor("the server restarted", 90, () -> request("server", "AutoRestartByThread") != null
            && request("server", "AutoRestartByThread").getResult() != null);
        assertEquals("Success", request("server", "AutoRestartByThread").getResult().getResultStr());
        // A restart shows as a new pid for server.
        assertTrue(Long.parseLong(running("server")[0]) != first);
        long pid = Long.parseLong(running("server")[0]);
        // Here the stop's reason is ReqAccept rather than a Success result string, so the stop is
        // then awaited by polling the status and the old pid.
        assertEquals("ReqAccept", controller.stopProcess("server", false, "127.0.0.1", "GUIStop").getReason());
        waitFor("the server stops", 40, () -> "stopped".equals(controller.getProcessStatus("server"))
            && !ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false));
    }

    /** Loaded into the server's JVM: the state 017's CmdDispatcher sets when all command threads stay busy. */
    public static class RestartRequest {
        /**
         * The attach mechanism calls this entry point when the agent jar is loaded into the
         * running JVM.
         */
        public static void agentmain(String args) {
            ProcessControlService.setProcessState(ProcessControlService.PROCESS_NEED_RESTART_BY_THREAD, "busy",
                ProcessControlService.AUTO_RESTART);
        }
    }

    @Test
    public void i_aRestartOrStartOfAProcessTheConsoleDoesNotKnowIsRejected() throws Exception {
        // Both request types, 2 and then 1, for an unknown process must give result 2 and reason
        // ReqRejectByWrongProcess.
        for (int type : new int[] {2, 1}) {
            ProcessResult result = controller.request(new ProcessRequest(type, "nosuch", "nosuch", "AutoRestartForNotExsit"), null);
            assertEquals(2, result.getResult());
            assertEquals("ReqRejectByWrongProcess", result.getReason());
        }
    }

    @Test
    public void z_shutdownMainStopsTheConsoleAndItsProcesses() throws Exception {
        // sleeper's pid is read first, since the console, and with it the process list, goes away.
        long pid = Long.parseLong(running("sleeper")[0]);
        Process shutdown = home.java("shutdown", ShutdownMain.class.getName(), "console1");
        assertTrue(shutdown.waitFor(60, TimeUnit.SECONDS));
        // The console JVM must exit within 60 seconds of ShutdownMain finishing.
        assertTrue("the console still runs", console.waitFor(60, TimeUnit.SECONDS));
        waitFor("the sleep ends", 20, () -> !ProcessHandle.of(pid).isPresent() || !ProcessHandle.of(pid).get().isAlive());
        // "Exception in thread" is the prefix the JVM prints for an uncaught exception; shutdown's
        // output must hold none.
        assertFalse(home.output("shutdown"), home.output("shutdown").contains("Exception in thread"));
    }

    /**
     * Rows hold the pid at index 0 and the process id at index 2; for sleeper, a_ shows "sleeper"
     * at 1 and "Sleeper" at 3. Returns null when no row matches, for example while a process is
     * being restarted.
     */
    private static String[] running(String processId) throws Exception {
        for (String[] p : controller.getRunningProcesses()) {
            if (p[2].equals(processId)) {
                return p;
            }
        }
        return null;
    }

    /** The newest request of the console's record for the process with the reason. */
    private static ProcessRequest request(String processId, String reason) throws Exception {
        // A handshake with group ums1 returns the server message whose request list is searched;
        // each later match replaces an earlier one, so the last in list order is returned, or null
        // if none.
        ClientMessage message = new ClientMessage();
        message.setGroupId("ums1");
        ProcessRequest found = null;
        for (ProcessRequest r : ((ServerMessage) controller.handShake(message)).getRequestList()) {
            if (processId.equals(r.getDestionaiton()) && reason.equals(r.getReason())) {
                found = r;
            }
        }
        return found;
    }

    /**
     * Calls done every 500 ms until it returns true, and exceptions from done pass through. The
     * deadline is checked only after a false result, so a condition already true passes at once;
     * 90 seconds allows about 180 polls.
     */
    private static void waitFor(String what, int seconds, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; console output:\n" + home.output("console"));
            }
            Thread.sleep(500);
        }
    }
}
