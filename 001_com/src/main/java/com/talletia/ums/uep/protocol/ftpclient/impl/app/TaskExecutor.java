/*
 * Shares one thread pool, sized from FtpAppProperties when the class loads, for running submitted
 * tasks.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.app;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static ThreadPoolExecutor executor = null;

    static {
        // When all threads are busy and the 10000-slot queue is full, CallerRunsPolicy runs the
        // task on the submitting thread instead of rejecting it.
        executor = new ThreadPoolExecutor(FtpAppProperties.getMinThread(),
           FtpAppProperties.getMaxThread(),
           FtpAppProperties.getThreadAliveTime(),
           TimeUnit.MILLISECONDS, new ArrayBlockingQueue(10000),
           new ThreadPoolExecutor.CallerRunsPolicy());

    }


    private TaskExecutor() {
        super();
    }

    public static void execute(Runnable cmd) throws InterruptedException {
        executor.execute(cmd);
    }
}
