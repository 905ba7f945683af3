/*
 * Base for factories that build one fixed implementation: subclasses set atomicImplClassName in
 * their constructors, and create() loads and instantiates it reflectively, giving a new object per
 * call.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.n3common.api.ZXLogger;

import org.apache.log4j.Logger;

/**
 * 普通原子业务工厂基类
 * 用于创建普通原子业务服务类
 */
@SuppressWarnings("serial")
public class CommonAtomicServiceFactory implements AtomicServiceFactory {
	
	private Logger logger = ZXLogger.getLogger(this.getClass().getName());
	
	/**
	 * 原子业务类实现的类名
	 */
	protected String atomicImplClassName;
	
	public Object create() {
		Object atomicImpl = null;
		try {
			Class<?> aiClass = Class.forName(atomicImplClassName);
			atomicImpl = aiClass.newInstance();
		} catch (Exception e) {
			logger.error(e);
		}
		return atomicImpl;
	}

}
