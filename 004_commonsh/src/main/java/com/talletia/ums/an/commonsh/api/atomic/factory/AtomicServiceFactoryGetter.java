/*
 * Maps each atomic-service name constant to one factory instance and hands those factories out by
 * name. The static block fills the map once, when the class is initialised, so every caller of
 * getFactory shares the same factory objects and their per-instance state. Among the shown
 * factories, some expose a no-argument create() and others a create(SnmpNode). The
 * AtomicServiceFactory interface declares no methods, so a caller must cast the result to the
 * concrete factory that matches the name it asked for.
 */
package com.talletia.ums.an.commonsh.api.atomic.factory;

import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncCardOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncMfdOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncNeOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncOnuOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncPortOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResSyncServiceFlowOperFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResourceSyncMgmtFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 原子业务工厂获取类
 */
public class AtomicServiceFactoryGetter {

	/**
	 * 原子业务服务：VLAN管理
	 */
	public static final String ATOMIC_SERVICE_NAME_VLAN_MGMT = "VlanMgmt";
	
	/**
	 * 原子业务服务：物理端口管理
	 */
	public static final String ATOMIC_SERVICE_NAME_PHYSICAL_PORT_MGMT = "PhysicalPortMgmt";

	/**
	 * 原子业务服务：单板管理
	 */
	public static final String ATOMIC_SERVICE_NAME_CARD_MGMT = "CardMgmt";

	/**
	 * 原子业务服务：网元管理
	 */
	public static final String ATOMIC_SERVICE_NAME_NE_MGMT = "NeMgmt";

	/**
	 * 原子业务服务：ONU管理
	 */
	public static final String ATOMIC_SERVICE_NAME_ONU_MGMT = "OnuMgmt";

	/**
	 * 原子业务服务：告警管理
	 */
	public static final String ATOMIC_SERVICE_NAME_ALARM_MGMT = "AlarmMgmt";

	/**
	 * 原子业务服务：资源复位管理
	 */
	public static final String ATOMIC_SERVICE_NAME_RESET_RESOURCE_MGMT = "ResetResourceMgmt";
	
	/**
	 * 原子业务服务：业务流管理
	 */
	public static final String ATOMIC_SERVICE_NAME_SERVICE_FLOW_MGMT = "ServiceFlowMgmt";
	
	/**
	 * 原子业务服务：资源同步管理
	 */
	public static final String ATOMIC_SERVICE_NAME_RESOURCE_SYNC_MGMT = "ResourceSyncMgmt";
	
	/**
	 * 原子业务服务：清单数据管理
	 */
	public static final String ATOMIC_SERVICE_NAME_INVENTORY_DATA_MGMT = "InventoryDataMgmt";
	
	/**
	 * 原子业务服务：设备维护控制管理
	 */
	public static final String ATOMIC_SERVICE_NAME_MC_MGMT = "MaintenanceControlMgmt";
	
	/**
	 * 原子业务服务：通用配置管理
	 */
	public static final String ATOMIC_SERVICE_NAME_SET_COMMON_ATTRIBUTE_MGMT = "SetCommonAttributeMgmt";
	
	/**
	 * 原子业务服务：保护组管理
	 */
	public static final String ATOMIC_SERVICE_NAME_PG_MGMT = "ProtctionMgmt";
	
	/**
	 * 原子业务服务：资源删除管理
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_DELETION_MGMT = "ResDeletionMgmt";
	
	/**
	 * 原子业务服务：资源同步之ONU同步
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_SYNC_ONU = "ResSyncOnuOper";
	
	/**
	 * 原子业务服务：资源同步之NE同步
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_SYNC_NE = "ResSyncNeOper";
	
	/**
	 * 原子业务服务：资源同步之Port同步
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_SYNC_PORT = "ResSyncPortOper";
	
	/**
	 * 原子业务服务：资源同步之Card同步
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_SYNC_CARD = "ResSyncCardOper";
	
	/**
	 * 原子业务服务：资源同步之MFD同步
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_SYNC_MFD = "ResSyncMfdOper";
	
	/**
	 * 原子业务服务：资源同步之业务流同步
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_SYNC_SERVICEFLOW = "ResSyncServiceFlowOper";
	
	/**
	 * 原子业务服务：网元配置文件上载管理
	 */
	public static final String ATOMIC_SERVICE_NAME_RES_NE_CONF_FILE_UPLOADING_MGMT = "NeConfFileUploadingMgmt";

	/**
	 * 原子业务服务：设备插框Holder管理
	 */
	public static final String ATOMIC_SERVICE_NAME_EQUIPMENT_HOLDER_MGMT = "EquipmentHolderMgmt";


	/**
	 * 原子业务服务工厂Map，该Map会在static块中装载
	 */
	private static Map<String, AtomicServiceFactory> atomicServiceFactoryMap
			= new HashMap<String, AtomicServiceFactory>();

	/**
	 * 装载原子业务类工厂
	 */
	static {
		// Each of the 22 name constants is put exactly once with its own factory, so no entry
		// overwrites another and the order of puts has no effect. A constant declared above but
		// not registered here would make getFactory return null for it. Keys match only by exact
		// string, so callers should pass the constants rather than retyping literals such as
		// "ProtctionMgmt".
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_CARD_MGMT, new CardMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_PHYSICAL_PORT_MGMT, new PhysicalPortMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_VLAN_MGMT, new VlanMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_NE_MGMT, new NeMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_ONU_MGMT, new OnuMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_ALARM_MGMT, new AlarmMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RESET_RESOURCE_MGMT, new ResetResourceMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_SERVICE_FLOW_MGMT, new ServiceFlowMgmtFactory());
		// The resource-sync factories from the ressync subpackage share this map with the other
		// factories, each under its own constant, so they are looked up the same way.
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RESOURCE_SYNC_MGMT, new ResourceSyncMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_INVENTORY_DATA_MGMT, new InventoryDataMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_MC_MGMT, new MaintenanceControlMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_SET_COMMON_ATTRIBUTE_MGMT, new SetCommonAttrMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_PG_MGMT, new ProtectionMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_SYNC_ONU, new ResSyncOnuOperFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_SYNC_PORT, new ResSyncPortOperFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_SYNC_NE, new ResSyncNeOperFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_SYNC_CARD, new ResSyncCardOperFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_SYNC_MFD, new ResSyncMfdOperFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_SYNC_SERVICEFLOW, new ResSyncServiceFlowOperFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_NE_CONF_FILE_UPLOADING_MGMT, new NeConfFileUploadingMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_RES_DELETION_MGMT, new ResDeletionMgmtFactory());
		atomicServiceFactoryMap.put(ATOMIC_SERVICE_NAME_EQUIPMENT_HOLDER_MGMT, new EquipmentHolderMgmtFactory());
	}

	/**
	 * 获取原子业务类工厂的方法
	 * @param atomicServiceName 原子业务类名称
	 * @return 原子业务类工厂接口
	 */
	public static AtomicServiceFactory getFactory(String atomicServiceName) {
		// This is a plain HashMap lookup, so an unknown or null name returns null instead of
		// throwing. The result must be cast to the right factory class. For example,
		// ATOMIC_SERVICE_NAME_ALARM_MGMT gives an AlarmMgmtFactory whose create() takes no
		// argument. ATOMIC_SERVICE_NAME_CARD_MGMT gives a CardMgmtFactory whose create needs an
		// SnmpNode. Casting to the wrong factory class throws ClassCastException.
		return atomicServiceFactoryMap.get(atomicServiceName);
	}

}
