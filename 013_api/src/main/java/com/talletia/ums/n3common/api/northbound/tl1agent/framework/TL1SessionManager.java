/*
 * Keeps a process-wide Vector of alarm-subscribed TL1 sessions with static add, remove and read
 * access, plus a daemon timer started at class load that drops disconnected sessions.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework;

import com.adventnet.tl1.TL1Session;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class TL1SessionManager {

	//处于告警订阅状态的会话对象
	private static Vector subscribeSessList = new Vector();
	
	/**
	 * The sweep holds the Vector's lock for the whole iteration, so add and remove wait until
	 * it finishes.
	 */
	private static void clearSubscribeSessList(){
		TL1Session session = null;
		synchronized(subscribeSessList){
		Iterator it = subscribeSessList.iterator();
		while(it.hasNext()){
			session = (TL1Session)it.next();
			if(!session.isConnected()){
				it.remove();
			}
		}
		}
	}
	
	/**
	 * A session already present, as judged by equals, is not added twice.
	 */
	public static void addSubscribeAlarmSession(TL1Session session){
		if(!subscribeSessList.contains(session)){
			subscribeSessList.add(session);
		}
	}
	
	public static void removeSubscribeAlarmSession(TL1Session session){
		if(subscribeSessList.contains(session)){
			subscribeSessList.remove(session);
		}
	}
	
	/**
	 * Returns the shared Vector itself, so callers iterating it should lock on it as the sweep
	 * does.
	 */
	public static Vector getSubscribeAlarmSessionList(){
		return subscribeSessList;
	}
	
	static{
		//启动定时清理任务
		Timer clearSubscribeSessTimer = new Timer(true);
		TimerTask task = new TimerTask(){
			public void run() {
				//每隔５分钟，对状态为非连接状态的会话对象进行清理。
				clearSubscribeSessList();
			}			
		};
		
		// First sweep runs 300000 ms after class load, then at that fixed rate; the daemon timer
		// does not keep the JVM alive.
		clearSubscribeSessTimer.scheduleAtFixedRate(task, 1000 * 60 * 5, 1000 * 60 * 5);	
	}
	
	
}
