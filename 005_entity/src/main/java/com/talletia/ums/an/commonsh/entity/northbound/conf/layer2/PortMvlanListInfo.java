/*
 * Links a bridge port to its multicast VLAN list, group limit and fast-leave status.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

import java.util.ArrayList;

/**
 * 网管数据管理模块-端口关联最大mvlan数量表  对应数据表
 * 
 */
public class PortMvlanListInfo {
	/** 该表项对应的端口信息*/
	public BridgePortInfo bridgePortInfo = null;

	/** 端口关联的mvlan列表*/
	public ArrayList mvlanIdList = null;

	/**
	 * 端口关联最大mvlan数量
	 */
	public int zxAnEponOnuMaxGroupNum = -1;

	/**
	 * fastleave功能状态
	 */
	public int fastleaveStatus = -1;

	/**
	 * Returns the port number, two spaces and the list joined by commas. For example, port 5 with
	 * list "10","20" gives "5  10,20", and a null or empty list gives "5  --". The first element
	 * must be a String for the cast.
	 */
	public String toString(){
		String rsltVlanList = "";
		if (null == mvlanIdList || 0 == mvlanIdList.size())
		{
			rsltVlanList = "--";
		}
		else
		{
		    rsltVlanList = (String) mvlanIdList.get(0);
		    for (int i = 1; i < mvlanIdList.size(); i++) {
		        rsltVlanList = rsltVlanList + "," + mvlanIdList.get(i);
			}   
		}

		// bridgePortInfo must be set before this is called.
		return (bridgePortInfo.bridgePortNo+"  "+rsltVlanList);
	}


}
