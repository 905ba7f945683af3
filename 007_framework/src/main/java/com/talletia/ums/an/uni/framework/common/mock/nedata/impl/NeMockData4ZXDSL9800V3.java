/*
 * Supplies fixed mock data for one simulated network element of type ZXDSL9800v3.x: an identifier
 * string, a node object built from it, and a device layout of one rack, two shelves, three cards
 * and no ports. getNodeData derives the IP from getNeMoi, and getDeviceInfo embeds a fresh node
 * object. getEntityInfo builds its card on its own instead of reading it from getDeviceInfo.
 */
package com.talletia.ums.an.uni.framework.common.mock.nedata.impl;

import com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniCardInfo;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniPortInfo;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniRackInfo;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniShelfInfo;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;
import com.talletia.ums.n3common.api.util.NodeObject;

/**
 * 模拟设备
 * 
 * @see INeMockData
 */
public class NeMockData4ZXDSL9800V3 implements INeMockData {

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getNeMoi()
	 */
	@Override
	public String getNeMoi() {
		return "ManagedElementID=0,IPADDRESS=10.61.94.47";
	}

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getNeType()
	 */
	@Override
	public String getNeType() {
		return "ZXDSL9800v3.x";
	}

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getNodeData()
	 */
	@Override
	public NodeObject getNodeData() {
		// Keeps the text after the last '=' in the identifier as the IP address; with no '=' at
		// all, lastIndexOf gives -1 and the whole string would be kept.
		String ipAddress = this.getNeMoi().substring( this.getNeMoi().lastIndexOf( "=" ) + 1 );
		NodeObject nodeData = new NodeObject();
		nodeData.setOid( this.getNeMoi() );
		nodeData.setMoc( this.getNeType() );
		nodeData.setIpAddress( ipAddress );

		nodeData.setName( "ne100" );

		return nodeData;
	}

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getDeviceInfo()
	 */
	@Override
	public DeviceInfo getDeviceInfo() {
		// Same text as getNeType() but a separate literal, so a change to one does not reach the
		// other.
		String strNeType = "ZXDSL9800v3.x";
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setNeType( strNeType );
		deviceInfo.setNodeData( getNodeData() );

		// 框信息, 数量为实际下发数量，但内容可不完整
		int newRackId = 131329;
		UniRackInfo[] rackInfo = new UniRackInfo[1];
		rackInfo[0] = new UniRackInfo( strNeType, 1, newRackId, 1 );
		deviceInfo.setAllRacksInfo( rackInfo );

		// 槽道信息, 数量为实际下发数量，但内容可不完整
		UniShelfInfo[] shelfInfo = new UniShelfInfo[2];
		shelfInfo[0] = new UniShelfInfo( strNeType, 1, 1, newRackId, 16 );
		// Unlike the first shelf, this one is given 255 rather than newRackId in the same argument
		// position.
		shelfInfo[1] = new UniShelfInfo( strNeType, 1, 6, 255, 1 );
		deviceInfo.setAllShelfsInfo( shelfInfo );

		// 板卡信息, 数量为实际下发数量，但内容可不完整
		UniCardInfo[] cardInfo = new UniCardInfo[13];
		// Thirteen slots are allocated but only three are filled, so indexes 3 to 12 of
		// getAllCardsInfo() stay null.
		int i = 0;
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 3, 139266, 4, 1, 64, 1 ); // LPU。槽位分别为3和6
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 6, 139266, 1, 1, 64, 1 );
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 9, 131332, 1, 1, 4, 1 );  // ETGB。槽位为9, 缺省选中
		deviceInfo.setAllCardsInfo( cardInfo );

		// 端口信息, 数量为实际下发数量，但内容可不完整
		UniPortInfo[] portInfo = new UniPortInfo[0];
		deviceInfo.setAllPortsInfo( portInfo );

		return deviceInfo;
	}

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getEntityInfo()
	 */
	@Override
	public EntityInfo getEntityInfo() {
		// Built with the same arguments as the slot 9 card in getDeviceInfo(), but as a separate
		// new object, so an edit to either call must be copied to the other to keep them matching.
		UniCardInfo cardInfo =  new UniCardInfo( "ZXDSL9800v3.x", 1, 1, 9, 131332, 1, 1, 4, 1 );
		return cardInfo;
	}

}
