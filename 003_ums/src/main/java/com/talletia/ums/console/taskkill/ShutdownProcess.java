/*
 * A thread that finds the pid of the running JVM and forcibly kills that process's child
 * processes, leaving the JVM itself running. If DealWithProcessID fails, it falls back to the
 * runtime MXBean name. With no usable pid, it logs a warning and stops.
 */
package com.talletia.ums.console.taskkill;

import com.talletia.ums.uep.psl.console.agent.DealWithProcessID;

import java.lang.management.ManagementFactory;

import org.apache.log4j.Logger;

/**
 * kill all children processes of the current process
 */
public class ShutdownProcess extends Thread{
	private static Logger logger = Logger.getLogger(ShutdownProcess.class);
	@Override
	public void run(){
		long currentPid = 0;
		try {
			currentPid = DealWithProcessID.getInstance().getCurrentPID();
		} catch (Throwable qe) {
			String name = ManagementFactory.getRuntimeMXBean().getName();
			logger.info("get current pid:"+name);
			if(name != null && name.indexOf("@") > -1){
				// Takes the text before the first '@'; for a name like "12345@host" the pid is
				// 12345.
				currentPid = Long.parseLong(name.split("@")[0]);
			}
		}
		
		if(currentPid <= 0){
			logger.warn("can not get current pid");
			return;
		}

		try {
			logger.info("start to kill sub processes");
			// Kill failures are only logged, so this thread always ends normally.
			ProcessOperate.killChidrenForcedly(currentPid);
		}
		catch (Throwable t) {
			logger.warn("", t);
		}
	}
	
	
}
