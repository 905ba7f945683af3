package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.SubscriptionInfo;

/**
 * 定义支持IMS设备的服务接口
 */
public abstract interface ImsUserService {
	
	/**
	 * 检查端口是否已被使用
	 * @param neIp  网元的IP地址
	 * @param port 需检查的端口
	 * @throws ImsSubException
	 */
	public abstract boolean whetherThePortIsInUsed(String neIp, int port) throws ImsSubException;
	
	/**
	 * 创建注册信息服务
	 * @param neIp  网元的IP地址
	 * @param subscriptionInfo 存放注册信息的实体对象
	 * @throws ImsSubException
	 */
	public abstract void createImsUser(String neIp, SubscriptionInfo subscriptionInfo) throws ImsSubException;
	
	/**
	 * 更新注册信息服务
	 * @param neIp 网元IP地址
	 * @param subscriptionInfo 存放注册信息的实体对象
	 * @throws ImsSubException
	 */
	public abstract void updateImsUser(String neIp, SubscriptionInfo subscriptionInfo) throws ImsSubException;
	
	/**
	 * 从网元中获取IMPI号码下的注册信息，并填充到实体对象中
	 * @param neIp 网元IP地址
	 * @param subscriptionInfo 存放注册信息的实体对象
	 * @throws ImsSubException
	 */
	public abstract SubscriptionInfo getImsUserInfoFromNe(String neIp, SubscriptionInfo subscriptionInfo) throws ImsSubException;
	
	/**
	 * 删除IMPI号码下的注册信息
	 * @param neIp 网元IP地址
	 * @param subscriptionInfo 存放注册信息的实体对象
	 * @throws ImsSubException
	 */
	public abstract void deleteImsUser(String neIp, SubscriptionInfo subscriptionInfo)
			throws ImsSubException;
}
