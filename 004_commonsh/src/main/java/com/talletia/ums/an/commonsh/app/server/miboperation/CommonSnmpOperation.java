package com.talletia.ums.an.commonsh.app.server.miboperation;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.protocol.snmp.beans.DataException;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 功能：提供对MIB节点的操作接口
 */
public class CommonSnmpOperation 
{
	private static Logger logger =  ZXLogger.getLogger(CommonSnmpOperation.class.getName());
	
	/**
	 * SNMP MIB文件的操作类
	 */
	private MibOperations mibOps = null ;
	/**
	 * 目标网元信息。
	 */
	private SnmpTarget target = null ;
	/**
	 * 端口号。
	 */
	private int ifIndex ;
	/**
	 * 元素值。
	 */
	private List list = null ;
	/**
	 * 逻辑端口信息的SNMP数据值。
	 */
	private SnmpVar snmpVars[] = null ;
	/**
	 * 默认的构造函数。
	 */
	public CommonSnmpOperation()
	{
		
	}
	/**
	 * 构造函数，参数初始化。
	 * @param target - 目标网元信息
	 * @param ifIndex - 端口号
	 */
	public CommonSnmpOperation( SnmpTarget target, int ifIndex) {
		init(target,  ifIndex);
	}
	/**
	 * 网元参数初始化
	 * @param target
	 * @param ifIndex
	 */
	public void init(SnmpTarget target, int ifIndex)
	{
		this.target = target ;		
		this.ifIndex = ifIndex ;
	}
	
	/**
	 * 初始化了MIB节点参数及其值。
	 * @param list - MIB节点列表
	 * @throws FIProxyException
	 */
	public void initSnmpValues(List<String> list) throws FIProxyException
	{
		// A null SnmpTarget makes this throw a NullPointerException; call init or setTarget before
		// this method.
		target.setObjectIDList(null);
		for (int i = 0; i < list.size(); i++)
			target.addObjectID(getObjectID(list.get(i)));

		// Clears the OID list first, then adds one OID per name, so the returned variables line up
		// with the list order by index.
		SnmpVar rtnVars[] = target.snmpGetVariables();
		if (rtnVars == null)
		{
			String errStr = "rtnVars == null  Error : " + target.getErrorString();
			logger.error(errStr);
			// A failed get throws with code 4000000, carrying the target's error string, and
			// leaves any earlier snmpVars in place.
			throw new FIProxyException(4000000, errStr);
		}
		snmpVars = rtnVars;
	}

	/**
	 * 根据索引获取SNMP的字符串值
	 * @param index
	 * @return String
	 */
	public String getStringFromSnmpValues(int index)
	{
		
		// The index follows the order of the names given to initSnmpValues; a variable that is not
		// a SnmpString throws ClassCastException.
		return ((SnmpString)snmpVars[index]).toString();
	}
	
	/**
	 * 根据索引获取SNMP的整数值
	 * @param index
	 * @return int
	 */
	public int getIntFromSnmpValues(int index)
	{
		
		// Same index rule as the string getter; the variable at this index must be a SnmpInt.
		return ((SnmpInt)snmpVars[index]).intValue();
	}
	
	/**
	 * 设置MIB节点的值。
	 * @param list - 设置界面选中的数据和原始数据区别的列表（或者称为MIB节点值的列表）
	 * @return SnmpVar[] - MIB节点的数据类型列表
	 */
	public SnmpVar[] setSnmpValues(List<OidEntity> list)
	{
		// setVars[i] holds the value for the i-th OID added below, so both stay in the same order
		// as the list.
		SnmpVar setVars[] = new SnmpVar[list.size()];
		SnmpVar rtnVars[];
		
        try
        {
        	target.setObjectIDList(null);
            for (int i = 0; i < list.size(); i++)
            {
            	OidEntity bean = list.get(i);
            	target.addObjectID(getObjectID(bean.getCurrentOIDName()));
            	setVars[i] = SnmpVar.createVariable(bean.getCurrentValue(), bean.getCurrentType());
            }

            rtnVars = target.snmpSetVariables(setVars);
            return rtnVars;
        }
        catch (SnmpException e)
        {
        	logger.error("Can not set the value, detail:", e);
            // On SnmpException or DataException the error is logged and null is returned, so
            // callers must check for null.
            return null;
        }
        catch (DataException e)
        {
        	logger.error("Can not get the value, detail:", e);
            return null;
        }		
	}

	/**
	 * 根据MIB节点名获取元素的OID。
	 * @param oidName - 字符串类型的MIB节点名
	 * @return String - 元素的OID，通过getMibOps().getSnmpOID(oidName)获取
	 */
	private String getObjectID(String oidName)
	{
		StringBuffer objectId = new StringBuffer();
		// Appends the ifIndex as the instance suffix: an OID of 1.3.6.1.2.1.2.2.1.7 with ifIndex 5
		// gives 1.3.6.1.2.1.2.2.1.7.5. setMibOps must run first or this throws
		// NullPointerException.
		objectId.append(getMibOps().getSnmpOID(oidName).toString());
		objectId.append(".");
		objectId.append(getIfIndex());

		return objectId.toString();		
	}
	
	/*
	 * get 和 set函数
	 */
	
	/**
	 * @return the mibOps
	 */
	public MibOperations getMibOps() {
		return mibOps;
	}


	/**
	 * @param mibOps the mibOps to set
	 */
	public void setMibOps(MibOperations mibOps) {
		this.mibOps = mibOps;
	}


	/**
	 * @return the target
	 */
	public SnmpTarget getTarget() {
		return target;
	}


	/**
	 * @param target the target to set
	 */
	public void setTarget(SnmpTarget target) {
		this.target = target;
	}


	/**
	 * @return the ifIndex
	 */
	public int getIfIndex() {
		return ifIndex;
	}


	/**
	 * @param ifIndex the ifIndex to set
	 */
	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}


	/**
	 * @return the list
	 */
	public List getList() {
		return list;
	}


	/**
	 * @param list the list to set
	 */
	public void setList(List list) {
		this.list = list;
	}

}
