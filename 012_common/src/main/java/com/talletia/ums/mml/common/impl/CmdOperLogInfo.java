/*
 * Wraps an existing CmdLogMessage so that chosen fields can be overridden, while every other value
 * still comes from the wrapped log. Each setter stores its value in the inherited field and
 * records a key in modifyLog. Each matching getter checks that key and returns the override, or
 * else asks the wrapped log. A field can be set only once: later calls to the same setter are
 * ignored.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;

import java.util.Date;
import java.util.HashSet;

public class CmdOperLogInfo extends CmdLogMessage{
	
	private static final long serialVersionUID = -4118365984364279595L;
	
	/**
	 * modifyLog must exist before any setter or overridable getter runs. The wrapped log must not
	 * be null, or every delegating getter throws.
	 */
	public CmdOperLogInfo(CmdLogMessage log){
		cmdLog = log;
		modifyLog = new HashSet();
	}

	public void setCmdCode(String commandCode) {
		// Only the first call takes effect. For example, setCmdCode("A") then setCmdCode("B")
		// leaves getCmdCode() returning "A". Passing null still counts as an override, so the
		// getter then returns null instead of the wrapped value.
		if(!modifyLog.contains("CmdCode")){
			this.cmdCode = commandCode; 
			this.modifyLog.add("CmdCode");
		}
	}
    
	/**
	 * @param descInfo
	 *            录入操作信息
	 */
	public void setDescription(String descInfo) {
		if(!modifyLog.contains("Description")){
			this.description = descInfo;
			this.modifyLog.add("Description");
		}
    }

	/**
	 * The value is recorded under the key "Para", which is the key getPara reads.
	 */
	public void setDtailInfo(String detailInfo) {
		if(!modifyLog.contains("Para")){
			this.para = detailInfo;
			this.modifyLog.add("Para");
		}
	}

	public void setReserve(String[] reserve) {
		if(!modifyLog.contains("Reserve")){
			this.reserve = reserve;
			this.modifyLog.add("Reserve");
		}
	}


	public void setlogRank(int logRank) {
		if(!modifyLog.contains("LogRank")){
			this.logRank = logRank;
			this.modifyLog.add("LogRank");
		}	
	}

	public void setOperatResource(String operateResource) {
		if(!modifyLog.contains("OperateResource")){
			this.operatResource = operateResource;
			this.modifyLog.add("OperateResource");
		}	
	}
	
	public void setOperateSet(String operateSet) { 
		if(!modifyLog.contains("OperateSet")){
			this.operateSet = operateSet;
			this.modifyLog.add("OperateSet");
		}	
	}
	
	/**
	 * Getters for fields that have no setter here always delegate to the wrapped log.
	 */
	@Override
	public String[] getAllResourceDn()
	{
		return cmdLog.getAllResourceDn();
	}

	
	@Override
	public String[] getAllResourceType()
	{
		return cmdLog.getAllResourceType();
	}

	@Override
	public String getClientIp()
	{
		return cmdLog.getClientIp();
	}

	@Override
	public String getCmdCode() {
		// This key string must match the one the setter adds, or the override is never seen.
		if(modifyLog.contains("CmdCode")) return cmdCode;
		return cmdLog.getCmdCode();
	}

	
	@Override
	public String getConnectMode()
	{
		return cmdLog.getConnectMode();
	}

	@Override
	public String getDescription() {
		if(modifyLog.contains("Description")) return description;
		return cmdLog.getDescription();
	}

	/**
	 * 
	 * @return FailReason
	 */
	@Override
	public String getFailReason() {
		return cmdLog.getFailReason();
	}


	@Override
	public long getId() {
		return cmdLog.getId();
	}

	@Override
	public int getIsFilter() {
		return cmdLog.getIsFilter();
	}

	@Override
	public int getIsSucceed() {
		return cmdLog.getIsSucceed();
	}

	/**
	 * 日志结束时间
	 * @return Date
	 */
	@Override
	public Date getLogEndDate() {
		return cmdLog.getLogEndDate();
	}

	/**
	 * 初始化数据的时间
	 * 
	 * @return Date
	 */
	@Override
	public Date getLogInitDate() {
		
		return cmdLog.getLogInitDate();
	}

	@Override
	public int getLogRank() {
		if(modifyLog.contains("LogRank")) return logRank;
		return cmdLog.getLogRank();
	}

	/**
	 * @return Date
	 */
	@Override
	public Date getLogStartDate() {
		return cmdLog.getLogStartDate();
	}


	@Override
	public String getOperateSet() {
		if(modifyLog.contains("OperateSet")) return operateSet;
		return cmdLog.getOperateSet();
	}

	
	@Override
	public String getOperatResource() {
		if(modifyLog.contains("OperateResource")) return operatResource;
		return cmdLog.getOperatResource();
	}

	@Override
	public String getPara() {
		if(modifyLog.contains("Para")) return para;
		return cmdLog.getPara();
	}


	@Override
	public long getRelateId()
	{
		return cmdLog.getRelateId();
	}

	
	@Override
	public String[] getReserve() {
		if(modifyLog.contains("Reserve")) return reserve;
		return cmdLog.getReserve();
	}

	
	@Override
	public String[] getResourceDn(String arg0)
	{
		return cmdLog.getResourceDn(arg0);
	}
	
	
	@Override
	public int getSucess() {	
		return cmdLog.getSucess();
	}


	@Override
	public String getUserName() {
		return cmdLog.getUserName();
	}
	
	@Override
	public int getLogAccount(){
		return cmdLog.getLogAccount();
	}
	
	@Override
	public int getLogType(){
		return cmdLog.getLogType();
	}

	private CmdLogMessage cmdLog;
	
	/**
	 * Holds the key names of the fields already set. Each key blocks further setting of its field
	 * and routes its getter to the local value.
	 */
	private HashSet modifyLog;

}
