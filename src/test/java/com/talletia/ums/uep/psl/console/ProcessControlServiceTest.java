/*
 * Starts a second JVM that runs ManagedProcess, which registers through ProcessControlService and
 * starts a sleep child. When a console label is set it also reports its state, queries the console
 * and sends a request, printing each result as key=value before ready. The console is a dynamic
 * proxy for IMainController that records each call in calls and gives fixed answers. It is
 * exported over loopback RMI, and its marshalled stub is served on a plain TCP port whose number
 * is passed to the child as a system property. After readUntilReady has parsed the output, the
 * tests check the recorded calls, or that the sleep child is gone once the managed JVM exits.
 */
package com.talletia.ums.uep.psl.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.entity.ProcessState;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.taskkill.ProcessOperate;
import com.talletia.ums.uep.psl.console.agent.ProcessAgent;
import com.talletia.ums.usf.serverconfig.ServerConfigServiceImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.MarshalledObject;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs a managed process (a JVM started with com.talletia.ums.console.jvmlabel) against the
 * smallest console the agent's protocol allows: a TCP port that hands out a MainController RMI stub.
 */
public class ProcessControlServiceTest {

    /** The managed process: registers with the console, reports, asks, and exits when stdin closes. */
    public static class ManagedProcess {
        /**
         * Runs in its own JVM; System.exit ends it once stdin is closed, even if threads started
         * by register are still running.
         */
        public static void main(String[] args) throws Exception {
            Properties p = new Properties();
            // Set before register is called.
            p.setProperty("agent.report.interval", "500");
            ProcessControlService.setConsoleAgentProperties("proc1", p);
            ProcessControlService.register();
            // Its pid is printed so the test can check whether it survives this JVM's exit.
            Process sleeper = new ProcessBuilder("sleep", "60").start();
            System.out.println("child=" + ProcessOperate.getPidFromProcess(sleeper));
            // Without the label only registration and the child happen;
            // exitOfRegisteredProcessKillsItsChildren runs this way.
            if (System.getProperty("com.talletia.ums.console.jvmlabel") != null) {
                ProcessControlService.setProcessState("started");
                System.out.println("status=" + ProcessControlService.getProcessStatus("proc2"));
                System.out.println("pids=" + Arrays.toString(ProcessControlService.getAllProcessPids()));
                // Type 2 and destination proc2 are what the console side checks on the recorded
                // request.
                ProcessResult r = ProcessAgent.getInstance().request(new ProcessRequest(2, "proc1", "proc2", "why"));
                System.out.println("result=" + r.getResultStr() + "," + r.getReason());
            }
            System.out.println("ready");
            // Blocks until the test closes this process's stdin.
            System.in.read();
            System.exit(0);
        }
    }

    /**
     * Travels inside the stub to the managed JVM, hence Serializable; it ignores the host and
     * always connects to loopback.
     */
    static class LoopbackClientSockets implements RMIClientSocketFactory, Serializable {
        private static final long serialVersionUID = 1L;

        public Socket createSocket(String host, int port) throws IOException {
            return new Socket(InetAddress.getLoopbackAddress(), port);
        }
    }

    /**
     * Binds the exported console only on the loopback address, with a backlog of 50.
     */
    static class LoopbackServerSockets implements RMIServerSocketFactory {
        public ServerSocket createServerSocket(int port) throws IOException {
            return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }
    }

    /** Records every call as {method name, args...} and answers the ones the agent makes. */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<Object[]>();

    /**
     * Each call is recorded as {name, args...}, and call[1] onward are the arguments in order. The
     * answers below are what the managed process prints and the test asserts: status stopped, pids
     * [4242], result Success,ReqSuccess.
     */
    private final IMainController console = (IMainController) Proxy.newProxyInstance(
        IMainController.class.getClassLoader(), new Class[] { IMainController.class }, (proxy, m, a) -> {
            List<Object> call = new ArrayList<Object>();
            call.add(m.getName());
            if (a != null) {
                call.addAll(Arrays.asList(a));
            }
            calls.add(call.toArray());
            switch (m.getName()) {
                case "getProcessStatus":
                    return "stopped";
                case "getRunningProcesses":
                    return new ArrayList<String[]>(Collections.singletonList(new String[] { "4242", "proc2", "console1", "desc" }));
                case "request":
                    return new ProcessResult(1, "ReqSuccess");
                // Object's hashCode, equals and toString also reach this handler; returning null
                // for hashCode would throw on unboxing, so these get real answers.
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == a[0];
                case "toString":
                    return "test console";
                default:
                    return null;
            }
        });

    private Process startManaged(Map<String, String> props) throws IOException {
        List<String> cmd = new ArrayList<String>();
        // Uses the same java binary and classpath as the test, so the child loads the same
        // classes.
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        for (Map.Entry<String, String> e : props.entrySet()) {
            cmd.add("-D" + e.getKey() + "=" + e.getValue());
        }
        cmd.add(ManagedProcess.class.getName());
        // stderr is merged into stdout, so one reader sees all output and errors show up in the
        // early-end message.
        return new ProcessBuilder(cmd).redirectErrorStream(true).start();
    }

    /** Reads the managed process's output up to "ready" into key=value pairs. */
    private static Map<String, String> readUntilReady(Process p) throws IOException {
        Map<String, String> out = new HashMap<String, String>();
        // The watchdog kills the process if ready has not been seen after 30 seconds; readLine
        // then returns null, so the loop cannot hang.
        CountDownLatch ready = new CountDownLatch(1);
        Thread watchdog = new Thread(() -> {
            try {
                if (!ready.await(30, TimeUnit.SECONDS)) {
                    p.destroyForcibly();
                }
            } catch (InterruptedException ignore) {
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line;
        while ((line = r.readLine()) != null && !line.equals("ready")) {
            int i = line.indexOf('=');
            // i > 0 skips lines with no '=' or a leading '='; a repeated key keeps its last value.
            if (i > 0) {
                out.put(line.substring(0, i), line.substring(i + 1));
            }
        }
        ready.countDown();
        // line is null only when the output ended before ready.
        assertEquals("managed process ended early: " + out, "ready", line);
        // Keeps draining output so the child never blocks on a full pipe.
        new Thread(() -> { try { while (r.readLine() != null) { } } catch (IOException ignore) { } }).start();
        return out;
    }

    private static boolean isAlive(long pid) throws IOException {
        // a killed child that nobody has reaped yet is a zombie ("Z"): it counts as gone
        File stat = new File("/proc/" + pid + "/stat");
        if (!stat.exists()) {
            return false;
        }
        String s = new String(Files.readAllBytes(stat.toPath()));
        // stat reads "pid (name) state ...": the state letter sits two characters after the last
        // ')', which also copes with names that contain ')'. For "123 (sleep) S 1", that gives "S
        // 1", so the process counts as alive.
        return !s.substring(s.lastIndexOf(')') + 2).startsWith("Z");
    }

    private static void stopChild(long pid) {
        if (pid > 0) {
            // Does nothing for -1, the value kept when the pid was never read, or for a process
            // already gone.
            ProcessHandle.of(pid).ifPresent(ProcessHandle::destroyForcibly);
        }
    }

    @Test
    public void agentReportsStateToConsoleAndPassesRequests() throws Exception {
        // Exported on any free port with the loopback factories; this must happen before toStub
        // below.
        UnicastRemoteObject.exportObject(console, 0, new LoopbackClientSockets(), new LoopbackServerSockets());
        ServerSocket stubPort = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Process managed = null;
        long child = -1;
        try {
            // Serialized once, so every connection receives the same stub bytes.
            final MarshalledObject<IMainController> stub =
                new MarshalledObject<IMainController>((IMainController) UnicastRemoteObject.toStub(console));
            Thread handout = new Thread(() -> {
                // Ends when finally closes stubPort: accept then throws and isClosed turns true.
                while (!stubPort.isClosed()) {
                    try (Socket s = stubPort.accept()) {
                        ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                        out.writeObject(stub);
                        out.flush();
                    } catch (IOException ignore) {
                    }
                }
            });
            handout.setDaemon(true);
            handout.start();

            Map<String, String> props = new HashMap<String, String>();
            // The jvmlabel property turns on the reporting branch in ManagedProcess; the last two
            // properties point at the port that hands out the stub.
            props.put("com.talletia.ums.console.jvmlabel", "label1");
            props.put("com.talletia.ums.console.jvmserial", "serial1");
            props.put("console.process.nodename", "proc1");
            props.put("com.talletia.ums.console.mainconroller.ipaddress", "127.0.0.1");
            props.put("com.talletia.ums.console.mainconroller.socketport", String.valueOf(stubPort.getLocalPort()));
            managed = startManaged(props);
            Map<String, String> out = readUntilReady(managed);
            child = Long.parseLong(out.get("child"));

            assertEquals("stopped", out.get("status"));
            assertEquals("[4242]", out.get("pids"));
            assertEquals("Success,ReqSuccess", out.get("result"));

            ProcessState started = null;
            ProcessRequest request = null;
            long end = System.currentTimeMillis() + 20000;
            // Calls can arrive in any order and mixed with others, so the loop waits up to 20
            // seconds until both wanted calls are seen.
            while ((started == null || request == null) && System.currentTimeMillis() < end) {
                Object[] call = calls.poll(1, TimeUnit.SECONDS);
                if (call == null) {
                    continue;
                }
                // After the name come the arguments: the state, then the label and serial passed
                // as properties.
                if (call[0].equals("setProcessState") && ((ProcessState) call[1]).getState().equals("started")) {
                    started = (ProcessState) call[1];
                    assertEquals("label1", call[2]);
                    assertEquals("serial1", call[3]);
                }
                if (call[0].equals("request")) {
                    request = (ProcessRequest) call[1];
                    assertEquals("label1", call[2]);
                }
            }
            assertNotNull("no state report 'started'", started);
            assertEquals("proc1", started.getName());
            // The reported pid is the managed JVM's own, not the sleep child's.
            assertEquals(managed.pid(), started.getProcessID());
            assertNotNull("no request", request);
            assertEquals(2, request.getType());
            assertEquals("proc2", request.getDestionaiton());
        } finally {
            if (managed != null) {
                // Closing stdin lets main reach System.exit; the child is force-killed only if it
                // does not exit within 20 seconds.
                managed.getOutputStream().close();
                if (!managed.waitFor(20, TimeUnit.SECONDS)) {
                    managed.destroyForcibly();
                }
            }
            stopChild(child);
            stubPort.close();
            // Forced, so a call still running cannot keep the console exported.
            UnicastRemoteObject.unexportObject(console, true);
        }
    }

    @Test
    public void exitOfRegisteredProcessKillsItsChildren() throws Exception {
        // No properties, so the child only registers and starts its sleep child.
        Process managed = startManaged(new HashMap<String, String>());
        long child = -1;
        try {
            child = Long.parseLong(readUntilReady(managed).get("child"));
            assertTrue(isAlive(child));
            managed.getOutputStream().close();
            assertTrue(managed.waitFor(20, TimeUnit.SECONDS));
            long end = System.currentTimeMillis() + 10000;
            // The sleep child may die some time after its parent exits, so this polls for up to 10
            // seconds.
            while (isAlive(child) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertFalse("child of the exited process still runs", isAlive(child));
        } finally {
            managed.destroyForcibly();
            stopChild(child);
        }
    }

    @Test(expected = SecurityException.class)
    public void configServiceRunsNoMethodTheConsoleDoesNotName() throws Exception {
        // The test expects invoke to refuse System.lineSeparator with a SecurityException rather
        // than call it.
        new ServerConfigServiceImpl().invoke("java.lang.System", "lineSeparator", null, null);
    }
}
