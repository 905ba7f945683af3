/*
 * Minimal logging contract; each method returns the Log so calls can be chained.
 */
package com.talletia.ums.n3common.api.rack.util;

/**
 * 反向工程自动创建哪个使用日志的类
 * 
 * 
 *
 */
public interface Log {
	public Log info(Object obj);
	public Log error(Object obj);	
	public Log exception(Object obj,Exception e);
}
