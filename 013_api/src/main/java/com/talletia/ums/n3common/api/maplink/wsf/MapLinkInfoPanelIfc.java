package com.talletia.ums.n3common.api.maplink.wsf;

import com.talletia.ums.n3common.api.maplink.common.ExceptionInfo;

import javax.swing.JPanel;

/**
 * 拓扑连接几点的属性面板 区别于前面的基类，此处继承基类而且扩展了一些专业需要的方法
 * 
 */

public interface MapLinkInfoPanelIfc extends InfoPanelIfc {

	/**
	 * 新建拓扑连接时父管理对象信息.
	 * 
	 * @param stroid
	 *            父管理对象oid
	 * @param hostnebasearray
	 *            父管理对象信息
	 * @param nelist
	 *            相关设备信息
	 */
	void setParentInfo(String stroid, Object hostnebasearray, Object nelist);

    /**
     * 通过设备OID找到父相同设备相邻的设备信息.
     * 
     * @param srcKey
     *            设备OID
     * 
     * @return 设备名称数组
     * 
     * @throws ExceptionInfo
     *             the exception info
     */
    String[] getSvrNeList(String srcKey) throws ExceptionInfo;

	/**
	 * 通过设备OID及局向名称，找到设备相应端口列表.
	 * 
	 * @param srcNeOid
	 *            设备OID
	 * @param srcPortType
	 *            端口类型
	 * @param srcDirName
	 *            局向名称
	 * 
	 * @throws ExceptionInfo
	 *             the exception info
	 */
    void getSvrPortList(String srcNeOid, String srcPortType, String srcDirName)
        throws ExceptionInfo;

    /**
     * 通过目的端设备父设备OID，找到其对应相邻设备信息.
     * 
     * @param destKey
     *            设备信息
     * 
     * @return 设备名称数组
     * 
     * @throws ExceptionInfo
     *             the exception info
     */
    String[] getDestNeList(String destKey) throws ExceptionInfo;

	/**
	 * 通过父设备OID及局向，找到相邻设备的端口列表.
	 * 
	 * @param destNeOid
	 *            设备OID
	 * @param destPortType
	 *            端口类型
	 * @param destDirName
	 *            局向名称
	 * 
	 * @throws ExceptionInfo
	 *             the exception info
	 */
    void getDestPortList(String destNeOid, String destPortType, String destDirName)
        throws ExceptionInfo;

	/**
	 * 获得当前面板中专业面板.
	 * 
	 * @return 专业面板
	 */
	JPanel getUserPanel(int tabFlag);
}
