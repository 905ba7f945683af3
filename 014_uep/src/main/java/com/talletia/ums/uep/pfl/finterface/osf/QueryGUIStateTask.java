/*
 * Background loop that, after each heartbeat_interval, asks the SessionCenter singleton to check
 * GUI session states. It runs at the highest thread priority and swallows every error so that the
 * loop keeps going.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.util.DebugPrn;

class QueryGUIStateTask implements Runnable
{

    private static DebugPrn dMsg = new DebugPrn(QueryGUIStateTask.class
        .getName());

    private long heartbeat_interval;

    private Object waitObj = new Object();

    QueryGUIStateTask(long interval)
    {
        heartbeat_interval = interval;
    }

    @Override
    public void run()
    {
        Thread.currentThread().setName("UCA_FINTERFACE QueryGUIStateTask");
        // 10 is Thread.MAX_PRIORITY.
        Thread.currentThread().setPriority(10);

        while (true)
        {
            try
            {
                synchronized (waitObj)
                {
                    try
                    {
                        waitObj.wait(heartbeat_interval);
                    }
                    catch (InterruptedException ignore)
                    {
                        dMsg.info("Interrupted", ignore);
                    }
                }
                runOnce();
            }
            catch (Throwable ignore)
            {
            }
        }
    }

    private void runOnce()
    {
        SessionCenter.getSingleton().checkGUISessionState();
    }
}
