/*
 * Starts one RealSnmpGetData thread per local IP, all reporting into a single FutureSnmpGetData,
 * plus a TimeOutWatchThread on the same holder, and returns the holder at once without waiting.
 * The caller blocks on getValidIp to collect the result.
 */
package com.talletia.ums.an.commonsh.multinic;

public class MultiNicHost
{
    /**
     * Uses the MultiNicConst default retries and timeout for every local IP; a null localips array
     * throws before any thread starts.
     */
    public FutureSnmpGetData request(String[] localips, String neip)
    {
        FutureSnmpGetData future = new FutureSnmpGetData();
        int timeoutLong = 11000;
        for (int i = 0; i < localips.length; i++)
        {
            String localip = localips[i];
            RealSnmpGetData realData = new RealSnmpGetData(future);
            realData.setSnmpGet(localip, neip, MultiNicConst.SNMP_RETRIES,
                MultiNicConst.SNMP_TIMEOUT);
            realData.start();
        }

        TimeOutWatchThread timeoutThread = new TimeOutWatchThread(future);
        timeoutThread.start();
        return future;
    }

    /**
     * Same fan-out, but with caller-chosen retries and timeout; with an empty localips array only
     * the watch thread is started.
     */
    public FutureSnmpGetData request(String[] localips, String neip, int retries, int timeout)
    {
        FutureSnmpGetData future = new FutureSnmpGetData();
        for (int i = 0; i < localips.length; i++)
        {
            String localip = localips[i];
            RealSnmpGetData realData = new RealSnmpGetData(future);
            realData.setSnmpGet(localip, neip, retries, timeout);
            realData.start();
        }

        TimeOutWatchThread timeoutThread = new TimeOutWatchThread(future);
        timeoutThread.start();
        System.out.println("====================");
        return future;
    }
}
