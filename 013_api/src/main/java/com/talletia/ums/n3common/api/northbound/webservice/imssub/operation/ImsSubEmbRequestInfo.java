/*
 * Serializable request that bundles an operation flag, a target NE IP, the subscription entity, a
 * command code and a service implementation class name. All of these are set through setters,
 * except that the operation flag can also be passed to the int constructor.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubInfoEntity;

import java.io.Serializable;

public class ImsSubEmbRequestInfo implements Serializable {
	
	/**
	 * Operation flag values run consecutively from 1001 to 1004; the no-arg constructor leaves
	 * operationFlag at 0, which matches none of them.
	 */
	public static final int OPERATION_FLAG_ADD = 1001;
	public static final int OPERATION_FLAG_UPDATE = 1002;
	public static final int OPERATION_FLAG_DELETE = 1003;
	public static final int OPERATION_FLAG_GET = 1004;
	
	private int operationFlag;
	private String neIp;
	private ImsSubInfoEntity imsSubInfoEntity;
	
	//命令字
	private int commandCode;
	
	/**
	 * Held as a class name string, not a Class object; nothing in this class loads or checks it.
	 */
	private String serviceImplClass;
	
	public ImsSubEmbRequestInfo() {

	}
	
	public ImsSubEmbRequestInfo(int operationFlag) {
		this.operationFlag = operationFlag;
	}
	
	public int getOperationFlag() {
		return operationFlag;
	}

	public void setOperationFlag(int operationFlag) {
		this.operationFlag = operationFlag;
	}

	public String getServiceImplClass() {
		return serviceImplClass;
	}

	public void setServiceImplClass(String serviceImplClass) {
		this.serviceImplClass = serviceImplClass;
	}

	public int getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(int commandCode) {
		this.commandCode = commandCode;
	}

	public String getNeIp() {
		return neIp;
	}

	public void setNeIp(String neIp) {
		this.neIp = neIp;
	}

	public ImsSubInfoEntity getImsSubInfoEntity() {
		return imsSubInfoEntity;
	}

	public void setImsSubInfoEntity(ImsSubInfoEntity imsSubInfoEntity) {
		this.imsSubInfoEntity = imsSubInfoEntity;
	}
}
