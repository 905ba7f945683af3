/*
 * Throttles log4j events per category and shortens long messages. cut returns either the event
 * itself or a copy with a truncated message built by setMessage. control records each event's
 * time, relative to construction, under its category name and answers whether the event may be
 * written. The allowed flag is a single field shared by every category, set afresh in each control
 * call before the per-category flag history reads it.
 */
package com.talletia.ums.uep.util.impl.logging.appender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.spi.LoggingEvent;

//流控制
public class StreamControl {
	
	//100条日志允许的最短时间跨度(毫秒)，低于此值则限制打印
	private static final int LIMIT_TIME = 300000; 
	//记录定时器开始的时间，用来算取相对时间。相对时间用int保存。
	private long timer = 0;
	//Map用来保存每一个类产生的日志当前的时间
	private Map<String, List> control = null; 
	//用来判断是否允许打印日志
	private boolean allowed = true;
	//Map用来保存每一个类最近的是否允许打印的标记
	private Map<String, List<Boolean>> times = null;
	
	//单条日志信息最大长度
	private static final int LIMIT_MESLENGTH = 500; 
	
	StreamControl(){
		control = Collections.synchronizedMap(new HashMap<String, List>());
		times = Collections.synchronizedMap(new HashMap<String, List<Boolean>>());
		timer = System.currentTimeMillis();
	}
	
	public LoggingEvent cut(LoggingEvent event) {
		String message = event.getMessage().toString();
		
		int meslength = message.length();
		//LimitLength
		if(meslength >= LIMIT_MESLENGTH) {
			//检查字符串中是否有at和Excaption,如有则跳过
			if(message.indexOf("at ") < 0 || message.indexOf("Exception") < 0) {
				return setMessage(event, "StreamCut:" + message.substring(0,(LIMIT_MESLENGTH - 1)));
			}
		}
		return event;
	}

	/**
	 * log4j's LoggingEvent has no message setter: a copy of the event with the new message.
	 */
	static LoggingEvent setMessage(LoggingEvent event, String message) {
		return new LoggingEvent(event.fqnOfCategoryClass, event.getLogger(), event.timeStamp, event.level,
				message, event.getThrowableInformation() == null ? null : event.getThrowableInformation().getThrowable());
	}

	public boolean control(LoggingEvent event) {
		String categoryName = event.categoryName.toString();
		
		//获得当前系统时间
		long time = System.currentTimeMillis();
		//取相对时间
		Integer elapsed = (int)(time - timer); 
		if (control.containsKey(categoryName)) {
			//如果包含,则查看是否在LIMIT_TIME毫秒内过了100条
			List<Integer> list = control.get(categoryName);
			list.add(elapsed);
			
			// On a category's 100th stored time, the span from oldest to newest decides: within
			// 300000 ms the category is throttled. The oldest entry is then dropped, so the window
			// slides one event at a time.
			if (list.size() == 100) {
				int timedif = list.get(99) - list.get(0); 
				list.remove(0);
				if (timedif <= LIMIT_TIME) {
						allowed = false;
				}
				else
				{
					allowed = true;
				}
			}
			else
			{
				allowed = true;
			}
		} 
		else  
		{
			List<Integer> list = new ArrayList<Integer>();
			list.add(elapsed);
			control.put(categoryName, list);
			allowed = true;
		}
		
		//确定好是否允许打印后,加入一个值到times
		boolean write = true; 
		if(times.containsKey(categoryName)) { 
			//包含,该类曾经被打印到日志里面，检查近10次是否打印过日志，
			//如果打印过则允许打印，如果没打印过，根据allowed值确定是否打印
			List<Boolean> lt = times.get(categoryName);
			lt.add(allowed);
			
			// Once a category has ten flags, a throttled event is still written if any of the ten
			// oldest flags is true, and an allowed event is withheld if any of them is false; the
			// oldest flag is then dropped.
			if(lt.size() >= 10) {
				
				if(!allowed){
					write = false;
					int cut = 0;
					for(int i=0; i < 10; i++){ 
						if(lt.get(i)){ 
							write = true;
							cut = i;
							
						}
						
					}
					lt.remove(0);

				}
				if (allowed){ 
					int cut = 0;
					for(int j=0; j < 10; j++) 
					{ 
						if( !lt.get(j) ) 
						{ 
							write = false;
							cut = j;
							
						}
						
					}
					lt.remove(0);
				}
				
			} 
			
		}
		else
		{ 
			List<Boolean> list = new ArrayList<Boolean>();
			list.add(allowed);
			times.put(categoryName, list);
		}	
		return write;
	}
}
