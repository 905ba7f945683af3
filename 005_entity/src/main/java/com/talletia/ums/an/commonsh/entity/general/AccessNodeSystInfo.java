package com.talletia.ums.an.commonsh.entity.general;

/**
 * Plain holder of system-level node attributes; every field starts null or zero until filled.
 */
public class AccessNodeSystInfo {
	public String sysName;//网元名称
	public String inbandmac;//带内MAC地址
	public String outbandmac;//带外MAC地址
	public String version;//软件版本号
	public String vendorname;//厂商名称
	public String sysDescr;//网元描述信息
	public String sysLocation;
	public String sysObjectID;//网元类型
	public String sysContact;
	public long sysuptime;//系统运行时间
	
}
