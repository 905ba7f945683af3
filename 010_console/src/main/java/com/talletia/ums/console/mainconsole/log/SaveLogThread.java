/*
 * Runs a background loop that, about every ten seconds, asks SysLogManager to push finished
 * console requests to the system log until the shared static stop flag is set. EMB errors from
 * that push are only logged, connect failures and server-not-started at debug level, and the loop
 * carries on. Any other exception escaping saveSystemLog, or an interrupt during the sleep, ends
 * the thread.
 */
package com.talletia.ums.console.mainconsole.log;

import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import org.apache.log4j.Logger;

public class SaveLogThread extends Thread
{

    private static Logger logger = Logger.getLogger(SaveLogThread.class);

    private static boolean runned = false;

    /**
     * Static and shared by all instances, so setStop(true) ends the loop of every running
     * SaveLogThread at its next check; the accessors are synchronized so the change is seen across
     * threads.
     */
    private static boolean stop = false;

    private ConsoleService consoleService = null;

    public SaveLogThread(ConsoleService consoleService)
    {
        super("SAVE_SYS_LOG_THREAD");
        this.consoleService = consoleService;
    }

    public void run()
    {
        while (!isStop())
        {
            try
            {
                saveSystemLog();
            }
            catch (Exception e)
            {
                logger.error("fail to save sys log", e);
                return;
            }

            try
            {
                Thread.sleep(10000);
            }
            catch (InterruptedException e)
            {
                logger.error("interrupted, break", e);
                break;
            }
        }

    }

    public void saveSystemLog() throws Exception
    {
        try
        {
            SysLogManager.saveSystemLog(consoleService);
        }
        catch (EMBException e)
        {
            if (e.getErrorCode() == EMBConst.SOCKET_CONNECT_FAIL)
            {
                logger.debug(e.toString());
            }
            else if (e.getErrorCode() == EMBConst.SERVER_NOT_START)
            {
                logger.debug(e.toString());
            }
            else
            {
                logger.error("save sys log error", e);
            }
        }
    }

    public static boolean isRunned()
    {
        return runned;
    }

    public static void setRunned(boolean runned)
    {
        SaveLogThread.runned = runned;
    }

    public static synchronized boolean isStop()
    {
        return stop;
    }

    public static synchronized void setStop(boolean stop)
    {
        SaveLogThread.stop = stop;
    }
}
