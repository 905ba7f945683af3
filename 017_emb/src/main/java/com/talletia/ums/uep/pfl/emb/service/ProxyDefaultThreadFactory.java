/*
 * Wraps the JDK default thread factory, so threads keep its non-daemon, normal-priority settings,
 * but every thread gets the single name passed to the constructor instead of a numbered name.
 */
package com.talletia.ums.uep.pfl.emb.service;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ProxyDefaultThreadFactory implements ThreadFactory 
{
	private ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
	private String threadName = null;
	public ProxyDefaultThreadFactory(String threadName)
	{
		this.threadName = threadName;
	}
	@Override
	public Thread  newThread(Runnable runnable)
	{
		Thread defaultThread = defaultThreadFactory.newThread(runnable);
		defaultThread.setName(threadName);
		return defaultThread;
	}
}
