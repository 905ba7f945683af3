/*
 * Supplies fixed mock data for one simulated network element of type MSG6020: an identifier
 * string, a node object built from it, and a device layout of one rack, one shelf, six cards and
 * no ports. getNodeData derives the IP from getNeMoi, and getDeviceInfo embeds a fresh node
 * object. getEntityInfo builds a whole new device just to pick one card from it. Each call returns
 * new objects, and no state is shared between calls.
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
public class NeMockData4MSG6020 implements INeMockData {

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getNeMoi()
	 */
	@Override
	public String getNeMoi() {
		return "ManagedElementID=0,IPADDRESS=10.63.198.157";
	}

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getNeType()
	 */
	@Override
	public String getNeType() {
		return "MSG6020";
	}

	/**
	 * @see com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData#getNodeData()
	 */
	@Override
	public NodeObject getNodeData() {
		// Takes everything after the last '=', so for a value shaped 'A=0,B=x' the result is 'x';
		// if no '=' were present, lastIndexOf gives -1 and the whole string is kept.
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
		// Same text as getNeType() but a separate literal, so editing one does not update the
		// other.
		String strNeType = "MSG6020";
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setNeType( strNeType );
		deviceInfo.setNodeData( getNodeData() );

		// 框信息, 数量为实际下发数量，但内容可不完整
		int newRackId = 590084;
		// newRackId is passed to both the rack constructor here and the shelf constructor below,
		// so changing it once keeps the two in step.
		UniRackInfo[] rackInfo = new UniRackInfo[1];
		rackInfo[0] = new UniRackInfo( strNeType, 1, newRackId, 3 );
		deviceInfo.setAllRacksInfo( rackInfo );

		// 槽道信息, 数量为实际下发数量，但内容可不完整
		UniShelfInfo[] shelfInfo = new UniShelfInfo[1];
		shelfInfo[0] = new UniShelfInfo( strNeType, 1, 1, newRackId, 11 );
		deviceInfo.setAllShelfsInfo( shelfInfo );

		// 板卡信息, 数量为实际下发数量，但内容可不完整
		UniCardInfo[] cardInfo = new UniCardInfo[12];
		// The array has twelve slots but only six are filled below, so code reading
		// getAllCardsInfo() meets null entries from index 6 to 11.
		int i = 0;
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 0, 595202, 1, 1, 2, 0 );// 主控板，缺省选中. 槽位分别为0号和1号
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 1, 595202, 1, 1, 2, 0 );
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 2, 600066, 1, 1, 32, 0 );// 2号6M交换板
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 3, 600068, 1, 1, 32, 0 );// 3号622M交换板
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 1, 4, 600065, 1, 1, 0, 0 );// 4号2M交换板
		cardInfo[i++] = new UniCardInfo( strNeType, 1, 6, 1, 65535, 1, 1, 0, 1 );// DCM卡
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
		// Index 1 is the card built for slot 1, the second main control card. The whole device is
		// rebuilt on every call just to read it.
		return (UniCardInfo) this.getDeviceInfo().getAllCardsInfo()[1];// 主控板，缺省选中
	}

}
