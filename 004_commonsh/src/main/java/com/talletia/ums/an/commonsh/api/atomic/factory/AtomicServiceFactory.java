package com.talletia.ums.an.commonsh.api.atomic.factory;

/**
 * 原子业务工厂接口
 */
public interface AtomicServiceFactory {
	
}
