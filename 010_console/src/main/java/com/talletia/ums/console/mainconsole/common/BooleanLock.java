package com.talletia.ums.console.mainconsole.common;

/**
 * A boolean that threads can wait on until another thread sets it.
 */
public class BooleanLock
{
    private boolean value;

    public BooleanLock(boolean initialValue)
    {
        value = initialValue;
    }

    public synchronized void setValue(boolean newValue)
    {
        // Waiters are woken only on a real change; setting the current value does nothing.
        if (newValue != value)
        {
            value = newValue;
            notifyAll();
        }
    }

    /**
     * @param msTimeout the longest wait in milliseconds; 0 waits without limit
     * @return the value when the wait ended: true, or false after the timeout
     */
    public synchronized boolean waitUntilTrue(long msTimeout) throws InterruptedException
    {
        if (msTimeout == 0L)
        {
            // Loops because wait can return spuriously or after the value was set back to false.
            while (!value)
            {
                wait();
            }
            return true;
        }
        long endTime = System.currentTimeMillis() + msTimeout;
        long msRemaining = msTimeout;
        while (!value && msRemaining > 0L)
        {
            wait(msRemaining);
            // Measured against the fixed deadline: with 1000 ms, woken after 300 ms, the next wait
            // is 700 ms. A negative timeout never waits.
            msRemaining = endTime - System.currentTimeMillis();
        }
        return value;
    }
}
