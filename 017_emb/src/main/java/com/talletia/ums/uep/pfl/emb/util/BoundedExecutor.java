package com.talletia.ums.uep.pfl.emb.util;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Semaphore;

/**
 * Executor front that lets at most bound tasks be queued or running at once; execute blocks the
 * submitter until a slot is free.
 */
public class BoundedExecutor
{
    private final Executor exec;

    private final Semaphore semaphore;

    public BoundedExecutor(Executor exec, int bound)
    {
        this.exec = exec;
        this.semaphore = new Semaphore(bound);
    }

    public void execute(final Runnable command)
    {
        // Taken before handing over, and without giving way to interrupts, so at most bound tasks
        // are ever queued or running.
        semaphore.acquireUninterruptibly();
        try
        {
            exec.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        command.run();
                    }
                    finally
                    {
                        // Released when the task ends, even if it throws.
                        semaphore.release();
                    }
                }
            });
        }
        catch (RejectedExecutionException e)
        {
            // A rejected task never runs, so its slot is given back here before the rejection is
            // passed on.
            semaphore.release();
            throw e;
        }
    }
}
