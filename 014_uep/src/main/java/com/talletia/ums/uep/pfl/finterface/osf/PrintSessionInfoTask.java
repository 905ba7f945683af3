/*
 * Logs the session count and every session held by SessionCenter, triggered from two sides. run
 * loops forever and prints after each printInterval. The static moniterSessionsChange prints when
 * the net count of session adds and removes reaches ten, or when an hour has passed since its last
 * time-based print. The counter and timestamp are static, so all instances and callers share them.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PrintSessionInfoTask.java
 * 
 */
public class PrintSessionInfoTask implements Runnable
{

    private static DebugPrn dMsg = new DebugPrn(
        PrintSessionInfoTask.class.getName());

    private long printInterval;

    private Object waitObj = new Object();

    private static long LAST_PRINT_TIME = 0;

    /**
     * One hour, which is 3,600,000 ms.
     */
    private static long PRINTSESSIONINFO_INTERVAL = 1 * 60 * 60 * 1000;

    private static int CHANGEDSESSION_NUMBER = 10;

    private static AtomicInteger currentNumber = new AtomicInteger(0);

    public PrintSessionInfoTask(long printsessioninfo_interval)
    {
        printInterval = printsessioninfo_interval;
    }

    @Override
    public void run()
    {
        Thread.currentThread().setName("UCA_FINTERFACE PrintSessionInfoTask");
        while (true)
        {
            try
            {
                synchronized (waitObj)
                {
                    try
                    {
                        // Nothing notifies this private object, so the wait acts as a timed pause.
                        // An interval of 0 waits with no timeout, and a negative one throws
                        // IllegalArgumentException, which the outer catch swallows, so the loop
                        // repeats without pausing.
                        waitObj.wait(printInterval);
                    }
                    catch (InterruptedException ignore)
                    {
                        dMsg.info("UCA_FINTERFACE PrintSessionInfoTask is "
                            + "Interrupted!", ignore);
                    }
                }
                printSessionInfo();
            }
            catch (Throwable ignore)
            {
            }
        }
    }

    /**
     * moniterSessionsChange.
     * 
     * @param isAdd
     *            add or remove
     */
    public static void moniterSessionsChange(boolean isAdd)
    {
        int changedNumber = 0;
        if (isAdd)
        {
            // Adds and removes cancel out. Example: 6 adds then 4 removes leave 2, so nothing
            // prints; 10 removes reach -10, whose absolute value of 10 does trigger a print.
            changedNumber = Math.abs(currentNumber.incrementAndGet());
        }
        else
        {
            changedNumber = Math.abs(currentNumber.decrementAndGet());
        }
        if (changedNumber >= CHANGEDSESSION_NUMBER)
        {
            // Counting restarts from zero; this print does not move LAST_PRINT_TIME.
            currentNumber.set(0);
            printSessionInfo();
        }
        else if (Math
            .abs(System.currentTimeMillis() - LAST_PRINT_TIME) >= PRINTSESSIONINFO_INTERVAL)
        {
            // LAST_PRINT_TIME starts at 0, so the first call that misses the count threshold
            // prints at once unless setLastPrintTime ran first. The abs also fires when the clock
            // moves back by more than an hour.
            LAST_PRINT_TIME = System.currentTimeMillis();
            printSessionInfo();
        }
    }

    private static void printSessionInfo()
    {
        // This call sits outside the try, so an error from getAllSession reaches the caller; only
        // failures while sizing or logging are caught.
        List<SessionElement> allSessions = SessionCenter.getSingleton()
            .getAllSession();
        try
        {
            int numberOfSessions = allSessions.size();
            dMsg.info("Current number of sessions are: " + numberOfSessions);
            if (numberOfSessions > 0)
            {
                dMsg.info("All sessions information: ");
                for (SessionElement tmp : allSessions)
                {
                    dMsg.info(tmp);
                }
            }
        }
        catch (Exception e)
        {
            dMsg.info("Failed to get and print sessions infomation", e);
        }
    }

    /**
     * set last print time.
     * 
     * @param last_print_time
     *            last print time
     */
    public static void setLastPrintTime(long last_print_time)
    {
        PrintSessionInfoTask.LAST_PRINT_TIME = last_print_time;
    }

}
