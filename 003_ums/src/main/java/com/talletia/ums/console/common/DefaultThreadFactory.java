/*
 * Wraps the JDK default thread factory so every thread it creates carries the one name given at
 * construction.
 */
package com.talletia.ums.console.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DefaultThreadFactory implements ThreadFactory {
	
	private final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
	private String threadName;
	
	public DefaultThreadFactory(String threadName){
		this.threadName=threadName;
	}
	
	@Override
	public Thread newThread(Runnable command) {
		final Thread defaultThread = defaultThreadFactory.newThread(command);
		// Replaces the default pool-N-thread-M name, so all threads from this factory share a
		// single name.
		defaultThread.setName(threadName);
		return defaultThread;
	}

}
