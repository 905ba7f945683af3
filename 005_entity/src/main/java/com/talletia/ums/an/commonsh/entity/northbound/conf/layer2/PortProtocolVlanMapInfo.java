/*
 * Maps a bridge port and an Ethernet protocol type to a VLAN ID and CoS value, for both the
 * single-tag case and the double-tag C-VLAN case. The port is identified by a GUI-side and a
 * device-side CPN. The class can be cloned and serialized, and its int fields start at -1.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * <p>
 *  网管数据管理模块 - 端口协议vlan映射表 对应数据表
 * </p>
 */
public class PortProtocolVlanMapInfo implements Serializable, Cloneable{

    /**
     * 端口GUI侧的CPN
     */
    public CPN guiCpn = null;
    
    /**
     * 端口设备侧的CPN
     */
    public CPN subCpn = null;
    
	/**
	 * 网桥端口ID
	 */
	public int zxAnBrgUsrPortId  = -1;

	/**
	 * 协议类型值
	 */
	public int zxAnEtherProtocolType   = -1;

	/**
	 * 单tag协议映射vlan标识ID
	 */
	public int zxAnVlanIfProtoMapVid  = -1;

	/**
	 * 对应cos值
	 */
	public int zxAnVlanIfProtoMapCos   = -1;

	/**
     * 双tag协议映射vlan标识ID
     */
	public int zxAnVlanIfProtoMapCVid = -1;
	
    /**
     * 对应cos值
     */
	public int zxAnVlanIfProtoMapCtagCos = -1;

	
	public static final int ETHER_PROTOCOL_TYPE_IP        =1;
	public static final int ETHER_PROTOCOL_TYPE_APP       =2;
	public static final int ETHER_PROTOCOL_TYPE_PPPOE_DISCOVERY =3;
	public static final int ETHER_PROTOCOL_TYPE_PPPOE_SESSION =4;

	
    /**
     * Object.clone makes a shallow copy, so the copy shares the same guiCpn and subCpn objects as
     * the original. Because the class implements Cloneable, super.clone does not throw here.
     */
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
	/**
	 * Prints each CPN through its own toString, or a "null" line when it is missing, then the six
	 * mapping fields as indented "name =value" lines.
	 */
	public String toString(){
	    StringBuffer sbText = new StringBuffer();
	    if (guiCpn != null) {
	        sbText.append(guiCpn.toString());
	    }
	    else {
	        sbText.append("  guiCpn = null \n");
	    }
        if (subCpn != null) {
            sbText.append(subCpn.toString());
        }
        else {
            sbText.append("  subCpn = null \n");
        }
	    
	    sbText.append("  zxAnBrgUsrPortId           =").append(zxAnBrgUsrPortId).append("\n");
	    sbText.append("  zxAnEtherProtocolType      =").append(zxAnEtherProtocolType).append("\n");
	    sbText.append("  zxAnVlanIfProtoMapVid      =").append(zxAnVlanIfProtoMapVid).append("\n");
	    sbText.append("  zxAnVlanIfProtoMapCos      =").append(zxAnVlanIfProtoMapCos).append("\n");
	    sbText.append("  zxAnVlanIfProtoMapCVid     =").append(zxAnVlanIfProtoMapCVid).append("\n");
	    sbText.append("  zxAnVlanIfProtoMapCtagCos  =").append(zxAnVlanIfProtoMapCtagCos).append("\n");
		return sbText.toString();
	}
}
