/*
 * Runs as a pool thread that waits, rechecking every 100 ms, until its Scheduler has ready tasks
 * or a stop flag is set, then takes the next task and runs it on this thread. Task exceptions are
 * logged and the loop continues. On exit it updates the scheduler's stop counters.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

public class WorkerThread extends Thread {

    Scheduler scheduler = null;

    public WorkerThread(Scheduler scheduler, String name) {
        super(name);
        this.scheduler = scheduler;
    }

    public void run() {
        while (!Scheduler.STOP_ALL && !scheduler.STOP_THIS) {
            try {
                waitUntilAsked();
                Runnable runnable = scheduler.getNextTask();
                if (runnable != null)
                    runnable.run();
            } catch (Exception exception) {
                System.err.println(SnmpUtils.getString("Exception running task: ") + " " + exception);
                exception.printStackTrace();
            }
        }

        scheduler.NUM_THREADS_STOPPED++;
        Scheduler.TOTAL_THREADS--;
    }

    synchronized void waitUntilAsked() {
        // wakeUp notifies this monitor and cuts the 100 ms wait short.
        while (scheduler.ready_tasks.size() == 0 && !Scheduler.STOP_ALL && !scheduler.STOP_THIS)
            try {
                wait(100);
            } catch (InterruptedException interruptedexception) {
            }

    }

    synchronized void wakeUp() {
        notifyAll();
    }
}
