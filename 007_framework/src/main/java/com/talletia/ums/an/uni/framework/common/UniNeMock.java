/*
 * Supplies canned network-element data so UI configuration panels can run without a live device.
 * The MOCKMOI strings and the default neMockData are filled from NeMockDataFactory when the class
 * is first loaded. The per-type methods look their data up from the factory again on each call.
 * The two invoke overloads take the default node, device and entity data and pass them to a config
 * object's init.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData;
import com.talletia.ums.an.uni.framework.common.mock.nedata.NeMockDataFactory;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniCardInfo;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;
import com.talletia.ums.n3common.api.rackmap.ui.UIConfigParameter_I;
import com.talletia.ums.n3common.api.rackmap.ui.UIConfig_I;
import com.talletia.ums.n3common.api.util.NodeObject;
import com.talletia.ums.n3common.api.util.TestDebug;

public class UniNeMock {
	
	/**
	 * Every factory-built MOCKMOI field is evaluated once during class initialization, so an
	 * exception from any of these lookups stops initialization and every later use of UniNeMock
	 * fails.
	 */
	public static String MOCKMOI_ZXDSL9800V3 = NeMockDataFactory.getMockData("ZXDSL9800v3.x").getNeMoi();

	/**
	 * Unlike the factory-built neighbours, this MOI and MOCKMOI_MSG5208 are fixed strings in the
	 * ManagedElementID=0,IPADDRESS=... form.
	 */
	public static String MOCKMOI_ZXDSL9803V3= "ManagedElementID=0,IPADDRESS=10.61.94.48";
	
	public static String MOCKMOI_MSAG5200V3 = NeMockDataFactory.getMockData("MSAG5200V3").getNeMoi();
	
	public static String MOCKMOI_MSG6000 = NeMockDataFactory.getMockData("MSG6000").getNeMoi();
	
	public static String MOCKMOI_MSG6020 = NeMockDataFactory.getMockData("MSG6020").getNeMoi();
	
	public static String MOCKMOI_C220V11 = NeMockDataFactory.getMockData("C220v1.1").getNeMoi();
	public static String MOCKMOI_MSG5208 = "ManagedElementID=0,IPADDRESS=10.63.192.139";


	
	/**
	 * neType is read only once, by the neMockData initializer below, so assigning another value
	 * later does not change what the default mock methods or invoke return.
	 */
	public static String neType = "MSG6000";
	
	/**
	 * Must stay declared after neType: static initializers run in textual order, and declaring it
	 * above neType would pass null to the factory.
	 */
	private static INeMockData neMockData = NeMockDataFactory.getMockData(neType);
	
	

	/**
     * mock节点的数据
     * @return
     */
    public static NodeObject mockNodeData()
    {
    	return neMockData.getNodeData();
    }
    
    /**
     * mock 设备信息
     * @return
     */
    public static DeviceInfo mockDeviceInfo()
    {
    	return neMockData.getDeviceInfo();
    }
    
    /**
     * mock 当前选择的Entity
     * @return
     */
    public static EntityInfo mockCurrEntityInfo()
    {
    	return neMockData.getEntityInfo();
    }
    
    /**
     * The node, the mock selected entity and the mock device info go to init in that order.
     */
    public static void invoke(NodeData nodeData,UIConfig_I config) {
		TestDebug.setDebug(true);

		// A non-null caller value is used as given while device and entity still come from the
		// mock; mockNodeData returns a NodeObject, so NodeObject must be assignable to NodeData.
		if(nodeData==null) nodeData = mockNodeData();
		
		DeviceInfo deviceInfo = mockDeviceInfo();		
		EntityInfo currSelectedCard = mockCurrEntityInfo();	
		config.init(nodeData,currSelectedCard,deviceInfo);
	}
    
    /**
     * Same steps as the UIConfig_I overload; the only difference is the fourth init argument,
     * which is always null.
     */
    public static void invoke(NodeData nodeData,UIConfigParameter_I config) {
		TestDebug.setDebug(true);

		if(nodeData==null) nodeData = mockNodeData();
		
		DeviceInfo deviceInfo = mockDeviceInfo();		
		EntityInfo currSelectedCard = mockCurrEntityInfo();	
		config.init(nodeData,currSelectedCard,deviceInfo,null);
	}
    
    /**
     * mock节点的数据 for ZXDSL9800v3
     * @return
     */
    public static NodeObject mockNodeDataForZXDSL9800V3()
    {
    	// The factory keys must match exactly, e.g. "ZXDSL9800v3.x" with a lowercase v and a ".x"
    	// suffix, which differs from the method names.
    	return NeMockDataFactory.getMockData("ZXDSL9800v3.x").getNodeData();
    }
    
    /**
     * mock 设备信息 for ZXDSL9800v3
     * @return
     */
    public static DeviceInfo mockDeviceInfoForZXDSL9800V3()
    {
    	return NeMockDataFactory.getMockData("ZXDSL9800v3.x").getDeviceInfo();
    }

    /**
     * mock 当前选择的Entity for ZXDSL9800v3
     * @return
     */
    public static EntityInfo mockCurrEntityInfoForZXDSL9800V3()
    {
    	return NeMockDataFactory.getMockData("ZXDSL9800v3.x").getEntityInfo();
    }

    /**
     * mock节点的数据 for MSAG5200V3
     * @return
     */
    public static NodeObject mockNodeDataForMSAG5200V3()
    {
    	return NeMockDataFactory.getMockData("MSAG5200V3").getNodeData();
    }
    
    /**
     * mock 设备信息 for MSAG5200V3
     * @return
     */
    public static DeviceInfo mockDeviceInfoForMSAG5200V3()
    {
    	return NeMockDataFactory.getMockData("MSAG5200V3").getDeviceInfo();
    }

    /**
     * mock 当前选择的Entity for MSAG5200V3
     * @return
     */
    public static EntityInfo mockCurrEntityInfoForMSAG5200V3()
    {
    	return NeMockDataFactory.getMockData("MSAG5200V3").getEntityInfo();
    }

    /**
     * Takes the entry at index 3 (the fourth) of the C220 device's card array and casts it, so the
     * mock device must list at least four cards and that entry must be a UniCardInfo.
     */
    public static EntityInfo mockCurrEntityInfoForC220V11()
    {
    	UniCardInfo currCardInfo = (UniCardInfo)mockDeviceInfoForC220V11().getAllCardsInfo()[3];
		return currCardInfo;
    }
    
    /**
     * mock节点的数据 for MSG6000
     * @return
     */
    public static NodeObject mockNodeDataForMSG6000()
    {
    	return NeMockDataFactory.getMockData("MSG6000").getNodeData();
    }
    
    /**
     * mock 设备信息 for MSG6000
     * @return
     */
    public static DeviceInfo mockDeviceInfoForMSG6000()
    {
    	return NeMockDataFactory.getMockData("MSG6000").getDeviceInfo();
    }

    /**
     * mock 当前选择的Entity for MSG6000
     * @return
     */
    public static EntityInfo mockCurrEntityInfoForMSG6000()
    {
    	return NeMockDataFactory.getMockData("MSG6000").getEntityInfo();
    }
    
    /**
     * mock节点的数据 for MSG6020
     * @return
     */
    public static NodeObject mockNodeDataForMSG6020()
    {
    	return NeMockDataFactory.getMockData("MSG6020").getNodeData();
    }
    
    /**
     * mock 设备信息 for MSG6020
     * @return
     */
    public static DeviceInfo mockDeviceInfoForMSG6020()
    {
    	return NeMockDataFactory.getMockData("MSG6020").getDeviceInfo();
    }

    /**
     * mock节点的数据 for C220V11
     * @return
     */
    public static NodeObject mockNodeDataForC220V11()
    {
    	return NeMockDataFactory.getMockData("C220v1.1").getNodeData();
    }
    
    /**
     * mock 设备信息 for C220V11
     * @return
     */
    public static DeviceInfo mockDeviceInfoForC220V11()
    {
    	return NeMockDataFactory.getMockData("C220v1.1").getDeviceInfo();
    }

}
