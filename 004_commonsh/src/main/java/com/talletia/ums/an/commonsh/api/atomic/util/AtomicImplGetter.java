/*
 * Static lookup helpers that hand out atomic management services. Each method asks
 * AtomicServiceFactoryGetter for a factory by a fixed string key, casts it to the matching factory
 * type and returns that factory's create result. Getters for node-scoped services pass the given
 * SnmpNode into create; the others call a no-argument create. No state is kept here, so whether a
 * caller gets a fresh or a shared instance is decided by the factory.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

import com.talletia.ums.an.commonsh.api.atomic.AlarmMgmt;
import com.talletia.ums.an.commonsh.api.atomic.CardMgmt;
import com.talletia.ums.an.commonsh.api.atomic.EquipmentHolderMgmt;
import com.talletia.ums.an.commonsh.api.atomic.InventoryDataMgmt;
import com.talletia.ums.an.commonsh.api.atomic.MaintenanceControlMgmt;
import com.talletia.ums.an.commonsh.api.atomic.NeConfFileUploadingMgmt;
import com.talletia.ums.an.commonsh.api.atomic.NeMgmt;
import com.talletia.ums.an.commonsh.api.atomic.OnuMgmt;
import com.talletia.ums.an.commonsh.api.atomic.PhysicalPortMgmt;
import com.talletia.ums.an.commonsh.api.atomic.ProtectionMgmt;
import com.talletia.ums.an.commonsh.api.atomic.ResDeletionMgmt;
import com.talletia.ums.an.commonsh.api.atomic.ResetResourceMgmt;
import com.talletia.ums.an.commonsh.api.atomic.ServiceFlowMgmt;
import com.talletia.ums.an.commonsh.api.atomic.SetCommonAttrMgmt;
import com.talletia.ums.an.commonsh.api.atomic.VlanMgmt;
import com.talletia.ums.an.commonsh.api.atomic.factory.AlarmMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.AtomicServiceFactoryGetter;
import com.talletia.ums.an.commonsh.api.atomic.factory.CardMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.EquipmentHolderMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.InventoryDataMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.MaintenanceControlMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.NeConfFileUploadingMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.NeMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.OnuMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.PhysicalPortMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ProtectionMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ResDeletionMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ResetResourceMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ServiceFlowMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.SetCommonAttrMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.VlanMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.factory.ressync.ResourceSyncMgmtFactory;
import com.talletia.ums.an.commonsh.api.atomic.ressync.ResourceSyncMgmt;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

/**
 * 原子服务接口获得器
 */
public class AtomicImplGetter
{
    /**
     * The key must equal the name the factory is registered under. If a different factory type is
     * registered there, the cast throws ClassCastException; if the lookup yields null, the create
     * call throws NullPointerException. The same holds for every getter below.
     */
    public static CardMgmt getCardMgmt( SnmpNode snmpNode )
    {
        CardMgmtFactory cardMgmtFactory = (CardMgmtFactory) AtomicServiceFactoryGetter.getFactory( "CardMgmt" );

        return cardMgmtFactory.create( snmpNode );
    }

    public static OnuMgmt getOnuMgmt( SnmpNode snmpNode )
    {
        OnuMgmtFactory onuMgmtFactory = (OnuMgmtFactory) AtomicServiceFactoryGetter
                .getFactory( "OnuMgmt" );

        return onuMgmtFactory.create( snmpNode );
    }

    /**
     * Alarm management is not bound to a node, so its factory is created without an SnmpNode.
     */
    public static AlarmMgmt getAlarmMgmt()
    {
        AlarmMgmtFactory alarmMgmtFactory = (AlarmMgmtFactory) AtomicServiceFactoryGetter
                .getFactory( "AlarmMgmt" );

        return alarmMgmtFactory.create();
    }

    /**
     * Passes the node on, so the returned port service is created for that SnmpNode; the VLAN
     * getter below works the same way.
     */
    public static PhysicalPortMgmt getPhysicalPortMgmt( SnmpNode snmpNode )
    {
        PhysicalPortMgmtFactory physicalPortMgmtFactory = (PhysicalPortMgmtFactory) AtomicServiceFactoryGetter
                .getFactory( "PhysicalPortMgmt" );

        return physicalPortMgmtFactory.create( snmpNode );
    }

    public static VlanMgmt getVlanMgmt( SnmpNode snmpNode )
    {
        VlanMgmtFactory vlanMgmtFactory = (VlanMgmtFactory) AtomicServiceFactoryGetter
                .getFactory( "VlanMgmt" );

        return vlanMgmtFactory.create( snmpNode );
    }

    /**
     * Like the alarm getter, this one takes no SnmpNode, so NE management is obtained
     * independently of any node.
     */
    public static NeMgmt getNeMgmt()
    {
        NeMgmtFactory neMgmtFactory = (NeMgmtFactory) AtomicServiceFactoryGetter
                .getFactory( "NeMgmt" );
        
        return neMgmtFactory.create();
    }

    public static ResetResourceMgmt getResetResourceMgmt(SnmpNode snmpNode){
    	ResetResourceMgmtFactory resetResourceMgmtfactory = (ResetResourceMgmtFactory) AtomicServiceFactoryGetter
                .getFactory( "ResetResourceMgmt" );
        return resetResourceMgmtfactory.create(snmpNode);
    }
    
	public static ServiceFlowMgmt getServiceFlowMgmt(SnmpNode snmpNode)
	{
		ServiceFlowMgmtFactory factory = (ServiceFlowMgmtFactory) AtomicServiceFactoryGetter.getFactory( "ServiceFlowMgmt" );
		
		return factory.create( snmpNode );
	}

	/**
	 * The resource sync service comes from a factory in the ressync subpackage; the per-resource
	 * sync operations are obtained from ResSyncAtomicImplGetter instead.
	 */
	public static ResourceSyncMgmt getResourceSyncMgmt(SnmpNode snmpNode)
	{
		
		ResourceSyncMgmtFactory resMgmtFac = (ResourceSyncMgmtFactory) AtomicServiceFactoryGetter
		.getFactory( "ResourceSyncMgmt" );
		 
		return  resMgmtFac.create( snmpNode );
	}
	
	/**
	 * This getter and every getter after it, up to getResDeletionMgmt, use a no-argument create
	 * call.
	 */
	public static InventoryDataMgmt getInventoryDataMgmt()
	{
		InventoryDataMgmtFactory inventoryDataMgmtFactory = (InventoryDataMgmtFactory) AtomicServiceFactoryGetter
				.getFactory( "InventoryDataMgmt" );

		return inventoryDataMgmtFactory.create();
	}
	
	public static MaintenanceControlMgmt getMaintenanceControlMgmt()
	{
		MaintenanceControlMgmtFactory maintenanceControlMgmtFactory = (MaintenanceControlMgmtFactory) AtomicServiceFactoryGetter.getFactory( "MaintenanceControlMgmt" );
		return maintenanceControlMgmtFactory.create();
	}
	
	/**
	 * 获取设置基本属性接口
	 */
	public static SetCommonAttrMgmt getCommonAttributeMgmt()
	{
		// The lookup key SetCommonAttributeMgmt differs from the SetCommonAttrMgmt type name; the
		// string, not the type, decides which factory is found.
		SetCommonAttrMgmtFactory setCommonAttributeMgmtFactory = (SetCommonAttrMgmtFactory) AtomicServiceFactoryGetter.
				getFactory( "SetCommonAttributeMgmt" );
		
		return setCommonAttributeMgmtFactory.create();
	}
	
	public static ProtectionMgmt getProtectionMgmt()
	{
		// The key is used exactly as spelled here and must stay in step with the string the
		// protection factory is registered under.
		ProtectionMgmtFactory protectionMgmtFactory = (ProtectionMgmtFactory)AtomicServiceFactoryGetter.getFactory("ProtctionMgmt");
		return protectionMgmtFactory.create();
	}
	
	public static NeConfFileUploadingMgmt getNeConfFileUploadingMgmt()
	{
		NeConfFileUploadingMgmtFactory factory = (NeConfFileUploadingMgmtFactory) AtomicServiceFactoryGetter.
		getFactory("NeConfFileUploadingMgmt");
		return factory.create();
	}
	
	public static ResDeletionMgmt getResDeletionMgmt()
	{
		ResDeletionMgmtFactory resDeletionMgmtFactory = (ResDeletionMgmtFactory)AtomicServiceFactoryGetter.getFactory("ResDeletionMgmt");
		
		return resDeletionMgmtFactory.create();
	}
	
	/**
	 * 获取设备管理实例
	 */
	public static EquipmentHolderMgmt getEquipmentHolderMgmt(SnmpNode snmpNode)
    {

        // Node-scoped like the card and port getters, the equipment holder service receives the
        // SnmpNode through create.
        EquipmentHolderMgmtFactory factory = (EquipmentHolderMgmtFactory) AtomicServiceFactoryGetter
                .getFactory("EquipmentHolderMgmt");
        return factory.create(snmpNode);
    }
    
}
