/*
 * Holds a port's IGMP settings: fast leave, group limit, virtual interface ID, version, and
 * whether tags are stripped.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

/**
 * 网管数据管理模块-IGMP端口配置
 * 
 */
public class IgmpPortInfo {
	public int igmpFastLeave = -1;
	
	public int igmpGroupLimit = -1;
	
	public int igmpVinterfaceId = -1;
	
	public int igmpVersion = -1;
	
	/** 是否剥离tag */
	public String isTagStrip = "";
	
	/**
	 * Prints only the four int settings. isTagStrip is left out, and the last line has no trailing
	 * newline.
	 */
	public String toString(){
	    StringBuffer sbText = new StringBuffer();
	    sbText.append("  igmpFastLeave            = ").append(igmpFastLeave).append("\n");
	    sbText.append("  igmpGroupLimit           = ").append(igmpGroupLimit).append("\n");
	    sbText.append("  igmpVinterfaceId         = ").append(igmpVinterfaceId).append("\n");
	    sbText.append("  igmpVersion              = ").append(igmpVersion);
	    return sbText.toString();
	}
}
