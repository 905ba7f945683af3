/*
 * Adapts Log to a DebugPrn named after the target class, returning itself from each method for
 * chaining.
 */
package com.talletia.ums.n3common.api.rack.util;

import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 反向工程自动创建哪个使用日志的类,创建的日志工厂
 *
 */
public class LogProxy implements Log{

	DebugPrn log = null;
	
	public LogProxy(Class target){
		log = new DebugPrn(target.getName());
	}
	
	public Log error(Object obj) {
		log.error(obj);
		return this;
	}
	
	public Log info(Object obj) {
		log.info(obj);
		return this;
	}

	/**
	 * Logs the message and then the exception's message as two error lines, without the stack
	 * trace.
	 */
	public Log exception(Object obj, Exception ex) {
		log.error(obj);
		log.error(ex.getMessage());
		return this;
	}
}
