/*
 * Watchdog for a FutureSnmpGetData: it checks once per second and, once more than 40000 ms have
 * passed since construction rather than since start, calls updatetReady once and ends.
 */
package com.talletia.ums.an.commonsh.multinic;

import com.talletia.ums.n3common.api.ZXLogger;

import org.apache.log4j.Logger;

public class TimeOutWatchThread extends Thread{
	final private  FutureSnmpGetData future;
	final private  long startTime;
	private static Logger logger = ZXLogger.getLogger(TimeOutWatchThread.class.getName());

	public TimeOutWatchThread(FutureSnmpGetData future){
		this.future=future;
		startTime=System.currentTimeMillis();
	}

	public void run(){
		while(true){
			long nowTime=System.currentTimeMillis();
			long past = nowTime-startTime;

			if(past>40000){
				future.updatetReady();
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				logger.error("TimeOutWatchThread.run().InterruptedException:"+e.getMessage());
			}
		}
	}

}
