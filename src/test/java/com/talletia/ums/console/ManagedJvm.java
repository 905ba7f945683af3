package com.talletia.ums.console;

import com.talletia.ums.uep.psl.console.ProcessControlService;

import java.util.Properties;

/**
 * A managed Java process as the console's tests start it through a run file: it registers with the
 * console named by the flags the host agent gives it, reports "started" every second and prints
 * a line, then waits to be stopped.
 */
public class ManagedJvm {

    public static void main(String[] args) throws Exception {
        Properties p = new Properties();
        // 1000 gives the one-second "started" reports.
        p.setProperty("agent.report.interval", "1000");
        ProcessControlService.setConsoleAgentProperties(System.getProperty("console.process.nodename"), p);
        ProcessControlService.register();
        ProcessControlService.setProcessState("started");
        // The tests wait for this exact text in the process output.
        System.out.println("managed jvm " + System.getProperty("console.process.nodename") + " is up");
        System.out.flush();
        // Never returns; the process runs until its agent stops it.
        while (true) {
            Thread.sleep(60000);
        }
    }
}
