package com.talletia.ums.api.common.unitsm.ppu.service;

import com.talletia.ums.api.common.unitsm.ppu.entity.NorthUserInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

/**
 * 此服务提供提供转发模式管理的windows客户端接口<br/>
 */
public interface UnitSMClientService {
	/**
	 * 服务标识对象
	 */
	public static final String ROLE = UnitSMClientService.class.getName();

	/**
	 * 报文类型--转发模式管理
	 */
	public static final int EMB_CONVERT_OID = 10007698;
	/**
	 * 报文类型--转发模式管理
	 */
	public static final int EMB_ACT_CONVERT_OID = 10007699;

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
	 * @throws FIException
	 */
	public boolean isRefreshAmoComplete(String userName) throws FIException;

	/**
	 * 获取关联转换后的Amo服务器上的用户名
	 * 
	 * @param userName
	 * @return
	 * @throws FIException
	 */
	public String getOmmUserName(String userName) throws FIException;

	/**
	 * 获取关联转换后的转发用户名密码
	 * 
	 * @param userName 原用户名
	 * @return
	 * @throws FIException
	 */
	public NorthUserInfo getAssoicateNorthUser(String userName) throws FIException;

	/**
	 * 获取转发模式
	 * 
	 * @return
	 * @throws FIException
	 */
	public byte getSMMapType() throws FIException;
	
	/**
	 *修改密码，提供给密码管理
	 */
	public void setUserPassword (String userName, String oldPassword,String newPassword );

}
