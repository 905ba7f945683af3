package com.talletia.ums.api.common.unitsm.ppu.service;

import com.talletia.ums.api.common.unitsm.ppu.entity.NorthUserInfo;

import java.rmi.RemoteException;

/**
 * 此服务提供提供转发模式管理的服务器端接口<br/>
 */
public interface UnitSMServerService {
	/**
	 * 服务标识对象
	 */
	public static final String ROLE = UnitSMServerService.class.getName();

	/**
	 * 报文类型--转发模式管理
	 */
	public static final int EMB_CONVERT_OID = 10007698;
	/**
	 * 报文类型--转发模式管理
	 */
	public static final int EMB_ACT_CONVERT_OID = 10007699;
	/**
	 * 北向用户信息转换:Copy报文码
	 */
	public final int	EMB_CONVERT_OPCODE				= 10002205;

	/**
	 * 北向用户信息转换:动作报文码
	 */
	public final int	EMB_ACT_CONVERT_OPCODE			= 10002206;
	
	/**
	 * 转发模式：默认：Amo用户信息保留
	 */
	byte DEFAULT_TYPE = 0;

	/**
	 * 转发模式：UnitSM：UnitSM用户信息保留
	 */
	byte UNITSM_TYPE = 1;

	/**
	 * 转发模式：REFERTOUN：Association关联保存用户名密码
	 */
	byte ASSOCIATE_USER_TYPE = 2;

	/**
	 * 判断是否北向用户信息转换完成
	 * 
	 * @param userName 原用户名
	 * @return
	 * @throws RemoteException
	 */
	public boolean isRefreshAmoComplete(String userName) throws RemoteException;

	/**
	 * 获取关联转换后的Amo服务器上的用户名
	 * 
	 * @param userName
	 * @return
	 * @throws RemoteException
	 */
	public String getOmmUserName(String userName) throws RemoteException;

	/**
	 * 获取关联转换后的转发用户名密码
	 * 
	 * @param userName 原用户名
	 * @param srvType :服务器类型，例如：SERVER_TYPE_AMO,SERVER_TYPE_UNITSM等
	 * @return
	 * @throws RemoteException
	 */
	public NorthUserInfo getAssoicateNorthUser(String userName,String srvType) throws RemoteException;

	/**
	 * 获取转发模式
	 * 
	 * @return
	 * @throws RemoteException
	 */
	public byte getSMMapType() throws RemoteException;

}
