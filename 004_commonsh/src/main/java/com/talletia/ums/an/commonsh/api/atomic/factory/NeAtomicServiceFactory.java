/*
 * Base for factories that choose the implementation by the node's MOC. Subclasses register
 * MOC-to-class-name entries in their constructors, and create looks up the node's MOC, then loads
 * and instantiates that class reflectively.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.ZXLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 网元类原子业务工厂基类，用于创建网元类原子业务服务类
 */
@SuppressWarnings("serial")
public class NeAtomicServiceFactory implements AtomicServiceFactory {

	private Logger logger = ZXLogger.getLogger(this.getClass().getName());

	/**
	 * 网元类型对应创建的原子业务类型Map
	 */
	protected Map<String, String> neTypeAndAtomicImplMap = new HashMap<String, String>();
	
	protected Object create(SnmpNode neSnmpNode) {
		// The lookup runs before the try block, so a null node throws NullPointerException
		// straight to the caller.
		String atomicImplClassName = getAtomicImplClassName(neSnmpNode);
		Object atomicImpl = null;
		try {
			Class<?> aiClass = Class.forName(atomicImplClassName);
			atomicImpl = aiClass.newInstance();
		} catch(Exception e) {
			logger.error(e);
		}
		return atomicImpl;
	}

	private String getAtomicImplClassName(SnmpNode neSnmpNode) {
		return neTypeAndAtomicImplMap.get(neSnmpNode.getMoc());
	}

}
