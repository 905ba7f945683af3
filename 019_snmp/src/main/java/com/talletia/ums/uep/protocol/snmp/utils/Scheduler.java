package com.talletia.ums.uep.protocol.snmp.utils;

import java.applet.Applet;
import java.util.Date;
import java.util.Vector;

/**
 * Runs Runnable tasks at given times. The scheduler thread moves each task whose time has come
 * to ready_tasks, where its WorkerThreads pick it up with getNextTask.
 */
public class Scheduler extends Thread {

    /** Stops every scheduler and its workers. */
    public static boolean STOP_ALL = false;

    /** Worker threads running in all schedulers. */
    public static int TOTAL_THREADS = 0;

    /**
     * Number of worker threads each scheduler starts in run().
     */
    static final int THREADS_PER_SCHEDULER = 2;

    /** Stops this scheduler and its workers. */
    public boolean STOP_THIS = false;

    public int NUM_THREADS_STOPPED = 0;

    /** Tasks whose time has come, in the order they became due. */
    Vector ready_tasks = new Vector();

    /**
     * tasks and times are parallel: entry i of one belongs to entry i of the other, and both are
     * ordered by ascending time.
     */
    private Vector tasks = new Vector();

    private Vector times = new Vector();

    private WorkerThread[] workers;

    private Scheduler(String name) {
        super(name);
        setDaemon(true);
    }

    public static Scheduler createScheduler(String name) {
        return createScheduler(null, name);
    }

    /**
     * The scheduler is returned unstarted. Its workers exist only once start() has run run().
     */
    public static Scheduler createScheduler(Applet applet, String name) {
        return new Scheduler(name);
    }

    /**
     * Queues the task to run at the given time; a time already past runs it at once.
     */
    public synchronized void scheduleTask(Runnable task, Date when) {
        int i = 0;
        long t = when.getTime();
        // The scan stops after entries with the same time, so tasks due together keep the order
        // they were scheduled in.
        while (i < times.size() && ((Long) times.elementAt(i)).longValue() <= t)
            i++;
        tasks.insertElementAt(task, i);
        times.insertElementAt(new Long(t), i);
        // Wakes the scheduler so that a task due before the end of its current wait of up to a
        // second is not delayed.
        notifyAll();
    }

    /**
     * Drops every pending or ready entry of the task.
     */
    public synchronized void removeTask(Runnable task) {
        int i;
        // A task scheduled twice has two entries, and all of them go. A task a worker has already
        // taken still runs.
        while ((i = tasks.indexOf(task)) >= 0) {
            tasks.removeElementAt(i);
            times.removeElementAt(i);
        }
        // Locks this and then ready_tasks, the same order run() uses, so the two cannot deadlock.
        synchronized (ready_tasks) {
            while (ready_tasks.removeElement(task))
                ;
        }
    }

    /**
     * Takes the next ready task, or null when none is ready.
     */
    public Runnable getNextTask() {
        synchronized (ready_tasks) {
            if (ready_tasks.size() == 0)
                return null;
            Runnable r = (Runnable) ready_tasks.elementAt(0);
            ready_tasks.removeElementAt(0);
            return r;
        }
    }

    public void run() {
        workers = new WorkerThread[THREADS_PER_SCHEDULER];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new WorkerThread(this, getName() + "-" + i);
            workers[i].setDaemon(true);
            TOTAL_THREADS++;
            workers[i].start();
        }
        while (!STOP_ALL && !STOP_THIS) {
            boolean moved = false;
            synchronized (this) {
                long now = System.currentTimeMillis();
                while (times.size() > 0 && ((Long) times.elementAt(0)).longValue() <= now) {
                    synchronized (ready_tasks) {
                        ready_tasks.addElement(tasks.elementAt(0));
                    }
                    tasks.removeElementAt(0);
                    times.removeElementAt(0);
                    moved = true;
                }
                if (!moved) {
                    // There is at most a second between checks, so the stop flags are seen within
                    // about that time. A task due in 300 ms gives a wait of 300 ms.
                    long wait = 1000;
                    if (times.size() > 0)
                        wait = Math.min(wait, ((Long) times.elementAt(0)).longValue() - now);
                    try {
                        // wait(0) would wait with no timeout, so the wait is at least 1 ms.
                        wait(Math.max(wait, 1));
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Workers are woken after the lock on this has been released.
            if (moved)
                for (int i = 0; i < workers.length; i++)
                    workers[i].wakeUp();
        }
    }
}
