/*
 * Captures the call stacks of requests and appends them to a trace file on a background thread,
 * active only when FConfig enables stack tracing. init starts the writer, and recordRequestStatck
 * queues the caller's stack. The writer takes traces through getTrace and writes them to
 * runtime/traceStack.txt below the deployed base directory. close clears enabled and wakes the
 * writer so it stops and closes the file. LOCK guards the queue and is the wait/notify monitor
 * between producers and the writer.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.LinkedList;

public class RequestRecorder {

    private final static Object LOCK = new Object();
    private static boolean enabled = false;
    private static WriteThreadRunnable writeRunnable = null;
    private final static LinkedList TRACELINK = new LinkedList();

    private RequestRecorder(){

    }

    static void init(){

        if (FConfig.getInstance().isStacktrace()) {
            enabled = true;
            writeRunnable = new WriteThreadRunnable();
            Thread thread = new Thread(writeRunnable);
            thread.start();
        }
    }

    static void close(){

        enabled = false;
        synchronized(LOCK) {
            LOCK.notifyAll();
        }
    }

    static void recordRequestStatck(){

        // Capture is skipped once 101 or more traces are waiting, so a slow writer cannot let the
        // queue grow without bound.
        if (enabled && TRACELINK.size() <= 100) {
            StackTraceElement[] stackTrace = (new Throwable("")).getStackTrace();
            synchronized(LOCK){
                TRACELINK.addLast(stackTrace);
                LOCK.notifyAll();
            }
        }
    }

    private static StackTraceElement[] getTrace(){
        StackTraceElement[] trace = null;
        synchronized(LOCK) {
            // Waits until a trace is queued or recording is disabled; null comes back only when
            // recording is disabled and the queue is empty.
            while (true) {
                if (!TRACELINK.isEmpty()) {
                    trace = (StackTraceElement[]) TRACELINK.removeFirst();
                }
                if (!enabled || trace != null) {
                    break;
                }else {
                    try {
                        LOCK.wait();
                    }catch (Exception ignor) {
                    }
                }

                if(!enabled){
                    break;
                }
            }
            // Wakes any other waiters on LOCK after a trace is taken or the loop ends.
            LOCK.notifyAll();
            return trace;
        }
    }

    private static class WriteThreadRunnable implements Runnable {

        public void run(){

            Thread.currentThread().setName("UCA_FINTERFACE WriteThreadRunnable");

            String strBaseDir = "";
            try {
                strBaseDir =
                        ServiceAccess.getSystemSupportService().getDeployedPar(
                                ClientFtpTool.class).getBaseDir();
            }catch (Exception ex) {
            }
            String strDataDir = strBaseDir + File.separator + "runtime";
            File dir = new File(strDataDir);
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
            }
            File file = new File(strDataDir + File.separator + "traceStack.txt");
            PrintStream ps = null;

            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opens in append mode, so traces from earlier runs are kept.
                FileOutputStream fos = new FileOutputStream(file, true);
                ps = new PrintStream(fos);
            }catch (Exception ex) {
            }

            while (enabled) {
                try {
                    StackTraceElement[] trace = getTrace();
                    // Leaves the loop once close has cleared enabled, even if a trace was just
                    // taken.
                    if (!enabled || trace == null) {
                        break;
                    }
                    int count = trace.length;
                    // Starts at index 3, skipping the first three frames, the first of which is
                    // recordRequestStatck itself; each trace is followed by two blank lines.
                    for (int i = 3; i < count; i++) {
                        ps.println(trace[i]);
                    }
                    ps.println("");
                    ps.println("");
                    ps.flush();
                }catch (Throwable e) {
                }
            }
            ps.close();
        }
    }
}
