/*
 * Serializable record of one process's lifecycle times and restart counts, updated through
 * processProcessType. Each action stores its timestamp in currentTime. The next action uses that
 * value and the previous action type to move the start and stop times and to add elapsed time to
 * allRunTime. The setters let callers overwrite any field directly.
 */
package com.talletia.ums.console.mainconsole.umd;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class ProcessUmdInfo implements Serializable {
	private static final long serialVersionUID = -4898993035699092548L;
	static Logger log = Logger.getLogger(ProcessUmdInfo.class.getName());
	/**
	 * 操作发生时间
	 */
	private long currentTime;// 可变

	/**
	 * 第一次启动时间
	 */
	private long firstStartTime = 0;

	/**
	 * 当前进程重启总次数
	 */
	private int restartCount = 0;// 可变

	/**
	 * 当前进程手动重启次数
	 */
	private int restartCountByMeau = 0;// 可变

	/**
	 * 当前进程总运行时间
	 */
	private long allRunTime = 0;// 可变
	/**
	 * 最后启动时间
	 */
	private long lastStartTime = 0;// 可变

	/**
	 * 最后停止时间
	 */
	private long lastStopTime = 0;// 可变
	/**
	 * 进程当前状态
	 */
	private int currentActionType = -1;// 可变

	public ProcessUmdInfo(){
	    	// The first-start time is the construction time, not the time of the first start
	    	// action.
	    	firstStartTime = System.currentTimeMillis();
	}
	
	// action types: 0 = stop, 1 = start, 2 = restart
	private void processStartProcess(boolean isMeau){
		// Every start, including the first, increments restartCount; the manual counter also rises
		// when isMeau is true.
		restartCount++;
		if (isMeau) {
			restartCountByMeau++;
		}
		long current=System.currentTimeMillis();
		// Branches on the previous action; at the initial -1 no case matches, so only the counters
		// and currentTime change.
		switch(currentActionType){
		case 0:
			lastStopTime = currentTime;
			break;
		case 1:
			// A start following a start treats the span since the previous action as run time: a
			// previous action at 1000 and now 1300 adds 300.
			lastStartTime = currentTime;
			allRunTime += (current - lastStartTime);
			break;
		case 2:
			lastStartTime = currentTime;
			break;
		}
		currentTime=current;
	}
	
	private void processStopProcess(){
		// The previous action's time becomes the start of the run just ended: started at 1000 and
		// stopped at 1100 sets lastStartTime to 1000, currentTime to 1100 and adds 100 to
		// allRunTime.
		lastStartTime = currentTime;
		currentTime = System.currentTimeMillis();
		allRunTime += (currentTime - lastStartTime);
	}
	
	private void processReStartProcess(boolean isMeau){
		// A restart counts like a start, but it also adds the span since the previous action to
		// allRunTime.
		restartCount++;
		if (isMeau) {
			restartCountByMeau++;
		}
		lastStartTime = currentTime;
		currentTime = System.currentTimeMillis();
		allRunTime += (currentTime - lastStartTime);
	}
	
	/**
	 * Dispatches on the action type and records it as the previous action for the next call; an
	 * unknown type is logged and returns false with nothing changed.
	 */
	public boolean processProcessType(int type,boolean isMeau){
		switch (type) {
		case 1:
			processStartProcess(isMeau);
			break;
		case 0:
			processStopProcess();
			break;
		case 2:
			processReStartProcess(isMeau);
			break;
		default:
			log.warn("umdcheck,unknows type:"+type);
			return false;
		}
		currentActionType = type;
		return true;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setLastStartTime(long startTime) {
		this.lastStartTime = startTime;
	}

	public void setLastStopTime(long stopTime) {
		this.lastStopTime = stopTime;
	}

	public long getLastStartTime() {
		return lastStartTime;
	}

	public long getLastStopTime() {
		return lastStopTime;
	}

	public void setRestartCount(int restartCount) {
		this.restartCount = restartCount;
	}

	public void setAllRunTime(long allRunTime) {
		this.allRunTime = allRunTime;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public long getFirstStartTime() {
		return firstStartTime;
	}

	public int getRestartCount() {
		return restartCount;
	}

	public long getAllRunTime() {
		return allRunTime;
	}

	public void setFirstStartTime(long firstStartTime) {
		this.firstStartTime = firstStartTime;
	}

	public int getRestartCountByMeau() {
		return restartCountByMeau;
	}

	public void setRestartCountByMeau(int restartCountByMeau) {
		this.restartCountByMeau = restartCountByMeau;
	}

	public int getCurrentActionType() {
		return currentActionType;
	}

	@Override
	public String toString() {
		return "ProcessUmdInfo [currentTime=" + currentTime
				+ ", firstStartTime=" + firstStartTime + ", restartCount="
				+ restartCount + ", restartCountByMeau=" + restartCountByMeau
				+ ", allRunTime=" + allRunTime + ", lastStartTime="
				+ lastStartTime + ", lastStopTime=" + lastStopTime
				+ ", currentActionType=" + currentActionType + "]";
	}
	 
	/**
	 * Runs start, stop, start, stop, start, start with 100 ms pauses and prints the record after
	 * each step.
	 */
	public static void main(String[] args) throws InterruptedException {
		ProcessUmdInfo info = new ProcessUmdInfo();
		info.processProcessType(1,true);
		System.out.println(info);
		Thread.sleep(100);

		info.processProcessType(0,true);
		System.out.println(info);
		Thread.sleep(100);
		info.processProcessType(1,true);
		System.out.println(info);
		Thread.sleep(100);
		info.processProcessType(0,true);
		System.out.println(info);
		Thread.sleep(100);
		info.processProcessType(1,true);
		System.out.println(info);
		Thread.sleep(100);
		info.processProcessType(1,true);
		System.out.println(info);
		Thread.sleep(100);
		
	}
}
