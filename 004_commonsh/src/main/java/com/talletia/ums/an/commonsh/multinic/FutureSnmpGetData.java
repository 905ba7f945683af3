/*
 * Single-use result holder between worker threads and a waiter: the first non-null IP passed to
 * setRealData wins, updatetReady releases waiters with whatever IP is set (possibly null), and
 * getValidIp blocks until one of the two happens.
 */
package com.talletia.ums.an.commonsh.multinic;

import com.talletia.ums.n3common.api.ZXLogger;

import org.apache.log4j.Logger;

public class FutureSnmpGetData
{
    private String localIp = null;

    private boolean ready = false;

    private static Logger logger =
        ZXLogger.getLogger(FutureSnmpGetData.class.getName());

    public synchronized void setRealData(String localIp)
    {
        // After the holder is ready, later offers are ignored, so the first thread to report
        // decides the result.
        if (ready)
        {
            return;
        }

        // A null offer does not mark the holder ready, so waiters keep waiting for another thread
        // or for updatetReady.
        if (localIp == null)
        {
            return;
        }
        this.localIp = localIp;
        ready = true;
        notifyAll();
    }

    public synchronized void updatetReady()
    {
        ready = true;
        notifyAll();
    }

    public synchronized String getValidIp()
    {
        // The loop checks the flag again after each wake-up; an interrupt is only logged, and the
        // wait goes on.
        while (!ready)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                logger.error("FutureSnmpGetData.getValidIp()", e);
            }
        }
        return localIp;
    }
}
