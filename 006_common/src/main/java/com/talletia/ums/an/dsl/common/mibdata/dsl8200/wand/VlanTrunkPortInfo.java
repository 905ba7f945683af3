/*
 * Holds one port's VLAN trunk settings and status as public mutable fields, mostly ints filled and
 * read by other code, with toString rendering most of them on one line for logs.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/**
 * Vlan Trunk Port Info
 * are used in VLAN Trunk mode
 */

public class VlanTrunkPortInfo implements Serializable, Cloneable {
	/**
	 * Every int field starts at 0, so a field that was never filled reads as 0; the comments below
	 * treat 0 as unknown for the ether interface values.
	 */
	public int dot1dBasePort;
	public int ifOperStatus;
	public int dot1qPvid;
	public int dot1qPortAcceptableFrameTypes;
	public int dot1qPortIngressFiltering;
	public int dot1qPortGvrpStatus;
	public int dot1dPortGmrpStatus;
	public int dot1dPortGarpJoinTime;
	public int dot1dPortGarpLeaveTime;
	public int dot1dPortGarpLeaveAllTime;
	public int wandOemArchIfProprity;
	public int wandOemArchIfBroadCast;
	
	/**
	 * Stays false until a caller sets it, and toString prints it as true or false.
	 */
	public boolean isVersionSupportBroadcastRestraint = false; //是否支持广播限制
	//配置 ATM Credit 速度
	public int etherIfaceCreditFlag = 0;
	//端口镜像 SWITCH   int 0 即为未知
	public int etherIfaceMirrorSwitch = 0;
	//端口镜像 MODE   int 0 即为未知
	public int etherIfaceMirrorMode = 0;
	//端口镜像 PORTLIST  BitMap
	public BitMap etherIfaceMirrorPortList = null;
	//端口双工模式 int  0 即为未知
	public int etherIfaceDuplex = 0;
	//端口速度 int  0 即为未知
	public int etherIfaceSpeed = 0;
	
	/**
	 * Builds one line of space-separated name= value pairs by concatenation. wandOemArchIfProprity
	 * and the etherIfaceMirrorPortList BitMap are not appended, so a null port list never reaches
	 * this output.
	 */
	public String toString(){
		String rtnStr = "dot1dBasePort= " + dot1dBasePort;
		rtnStr+= " " + "ifOperStatus= " + ifOperStatus;
		rtnStr+= " " + "dot1qPvid= " + dot1qPvid;
		rtnStr+= " " + "dot1qPortAcceptableFrameTypes= " + dot1qPortAcceptableFrameTypes;
		rtnStr+= " " +"dot1qPortIngressFiltering= " + dot1qPortIngressFiltering;
		rtnStr+= " " + "dot1qPortGvrpStatus= " + dot1qPortGvrpStatus;
		rtnStr+= " " + "dot1dPortGmrpStatus= " + dot1dPortGmrpStatus;
		rtnStr+= " " + "dot1dPortGarpJoinTime= " + dot1dPortGarpJoinTime;
		rtnStr+= " " +"dot1dPortGarpLeaveTime= " + dot1dPortGarpLeaveTime;
		rtnStr+= " " +"dot1dPortGarpLeaveAllTime= " + dot1dPortGarpLeaveAllTime;
		rtnStr+= " " +"wandOemArchIfBroadCast= " + wandOemArchIfBroadCast;
		rtnStr+= " " +"isVersionSupportBroadcastRestraint= " + isVersionSupportBroadcastRestraint;
		rtnStr+= " " +"etherIfaceCreditFlag= " + etherIfaceCreditFlag;
		rtnStr+= " " +"etherIfaceMirrorSwich= " + etherIfaceMirrorSwitch;
		rtnStr+= " " +"etherIfaceMirrorMode= " + etherIfaceMirrorMode;
		rtnStr+= " " + "etherIfaceDuplex= " + etherIfaceDuplex;
		rtnStr+= " " + "etherIfaceSpeed= " + etherIfaceSpeed;
		
		return rtnStr;
	}
	
	public Object clone()throws java.lang.CloneNotSupportedException
	{
		return null;
	}
}
