/*
 * Runs one background thread that wakes every 30 seconds and disconnects and unregisters each
 * shared session idle longer than the interval in milliseconds. startMonitor sets the interval and
 * starts the thread, and stopMonitor clears the running flag.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public final class ShellMonitor
{
	public static ShellMonitor getInstance()
	{
		if (instance == null)
			instance = new ShellMonitor();
		return instance;
	}

	/**
	 * The interval is updated on every call, but the thread starts only when it is not running and
	 * the interval is above zero.
	 */
	public synchronized void startMonitor(int interval) { this.interval = interval;
	if ((!isRunning) && (this.interval > 0)) {
		isRunning = true;
		this.monitor.start();
		logger.info("Started [shell] session monitor...");
	}
	}

	public synchronized void stopMonitor()
	{
		if (isRunning)
		{
			isRunning = false;
			Thread monitor = this.monitor;
			Thread.yield();
			// Interrupting cuts the sleep short; the loop still scans once more before it sees the
			// cleared flag.
			this.monitor.interrupt();
			logger.info("Stopped [shell] session monitor...");
		}
	}

	private ShellMonitor()
	{
	}

	private class MonitorService
			implements Runnable
			{
		public void run()
		{
			long activedTime = 0L;
			long currentTime = 0L;

			while (ShellMonitor.this.isRunning) {
				try {
					Thread.sleep(30000L);
				}
				catch (InterruptedException ignore)
				{
				}

				currentTime = System.currentTimeMillis();
				List sessions = ShellUtils.getSessions();
				Session item = null;
				for (Iterator iterator = sessions.iterator(); iterator.hasNext(); ) {
					item = (Session)iterator.next();
					activedTime = item.getActivedTime();
					// Example: interval 120000, last active at 1000, scanned at 125000; 125000 >
					// 121000, so the session is closed.
					if (currentTime > activedTime + ShellMonitor.this.interval)
					{
						item.disconnect();

						// The key is rebuilt from the session's UserInfo, matching the one used at
						// registration.
						ShellUtils.delSession(ShellUtils.makeKey(item.getUserInfo()));

						ShellMonitor.logger.info("Closed idle shell-session [" + item.getName() + "] a=" + activedTime + " c=" + currentTime);
					}
				}
			}
		}
			}

	private boolean isRunning = false;
	private int interval = 120000;

	private Thread monitor = new Thread(new MonitorService());

	private static ShellMonitor instance = null;

	private static final Logger logger = Logger.getLogger(ShellMonitor.class.getName());
}
