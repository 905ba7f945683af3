/*
 * Runs a background thread that, every interval seconds, asks its ThreadPool to check its spare
 * and busy controllers. start creates the thread with the pool's daemon setting, fires a start
 * event on the pool and launches the thread. terminate sets the flag and wakes the waiting thread,
 * so shutdown does not have to wait out the interval.
 */
package com.talletia.ums.n3common.api.util;

public class MonitorRunnable implements Runnable {
	ThreadPool threadPool;
	Thread monitorThread;
	/**
	 * Seconds between checks; run multiplies this by 1000 to get the wait time in milliseconds.
	 */
	int interval = 60; // sec
	boolean shouldTerminate;

	private MonitorRunnable() {
	}

	MonitorRunnable(ThreadPool threadPool) {
		if (threadPool == null)
			throw new IllegalArgumentException("Invalid Input Parameter Monitor ThreadPool is null." + "Constructor Failure.");
		this.threadPool = threadPool;
	}

	public void start() {
		// Cleared before the thread is created, so a monitor that was terminated can be started
		// again.
		shouldTerminate = false;
		monitorThread = new Thread(this);
		monitorThread.setDaemon(threadPool.isDaemon());
		monitorThread.setName("com.talletia.ums.zxnm01.common.util.MonitorRunnable");

		threadPool.firePoolEvent(131, "    The threads pool[" + threadPool.getName() + "]'s monitor Thread [" + monitorThread.getName() + "] started.\r\n"
				+ "    The monitor thread's interval is [" + interval + " s]\r\n");

		monitorThread.start();
	}

	

	public int getInterval() {
		return interval;
	}

	public void setInterval(int i) {
		if (i < 1)
			throw new IllegalArgumentException("Invalid Input Parameter Monitor Interval too small." + "Setting Failure.");

		this.interval = i;
	}



	@Override
	public void run() {
		// an error restarts the monitoring loop; only termination ends it
		while (true) {
			try {
				while (true) {
					synchronized (this) {
						// Waits on this object's monitor, which terminate notifies, so a stop
						// request ends the wait early.
						this.wait(this.interval * 1000);
					}

					if (shouldTerminate)
						break;

					threadPool.checkSpareControllers();
					threadPool.checkBusyControllers();

				}
			} catch (Throwable t) {
				t.printStackTrace();
				continue;
			}

			// Reached only through the break on shouldTerminate, so the shutdown event fires once
			// just before the thread ends.
			threadPool.firePoolEvent(132, "    The threads pool[" + threadPool.getName() + "]'s monitor Thread [" + monitorThread.getName() + "] shutdown.");
			return;
		}
	}

	public void stop() {
		this.terminate();
	}

	/**
	 * Synchronized because notify may only be called while holding this object's monitor.
	 */
	public synchronized void terminate() {
		shouldTerminate = true;
		notify();
	}

}
