/*
 * Builds a new LogProxy for the given class on every call, without caching.
 */
package com.talletia.ums.n3common.api.rack.util;

/**
 * 反向工程自动创建哪个使用日志的类,简单写了一个日志工厂
 */
public class LogFactory {

	public static Log getLog(Class clazz){
		return new LogProxy(clazz);
	}
}
