package com.talletia.ums.n3common.api.momng.msg;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import java.io.Serializable;

/**
 * MM的设备信息
 * 
 */
public class MmInfo implements Serializable {
	/**
	 * 组里的位置。在前处理模块中填充。"/"用来关联多ems。
	 */
	public String location;

	/**
	 * 前处理模块填充。需要移形的MO的类型。如IPOSPF,IPROUTE,IPBGP等。
	 */
	public String moType;

	/**
	 * 前处理module填充。
	 */
	public Serializable userData;

	/**
	 * Display method
	 */
	public ResourceData topoData;

	/**
	 * integer number to be used in changeInfo,addInfo and display
	 */
	public int operateType;

	/**
	 * Defaults to null, unlike the other fields, which are left unset. Readers must handle a
	 * missing node id.
	 */
	public String nodeId = null;

}
