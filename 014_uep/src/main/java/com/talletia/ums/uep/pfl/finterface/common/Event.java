package com.talletia.ums.uep.pfl.finterface.common;

/**
 * Manual-reset event: once setEvent() has been called, every waitEvent() returns at once.
 */
public class Event
{
	private boolean signaled = false;

	/**
	 * Signals the event and wakes all waiting threads.
	 */
	public synchronized void setEvent()
	{
		signaled = true;
		notifyAll();
	}

	/**
	 * Waits until the event is signaled.
	 */
	public synchronized void waitEvent()
	{
		while (!signaled)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * Waits at most timeout milliseconds for the event; 0 or less waits with no limit.
	 * @param timeout milliseconds
	 * @return true when the event is signaled, false on timeout
	 */
	public synchronized boolean waitEvent(long timeout)
	{
		if (timeout <= 0)
		{
			waitEvent();
			return signaled;
		}
		long end = System.currentTimeMillis() + timeout;
		while (!signaled)
		{
			long left = end - System.currentTimeMillis();
			if (left <= 0)
			{
				return false;
			}
			try
			{
				wait(left);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return signaled;
			}
		}
		return true;
	}
}
