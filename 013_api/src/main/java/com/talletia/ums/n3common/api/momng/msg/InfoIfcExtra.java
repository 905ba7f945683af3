package com.talletia.ums.n3common.api.momng.msg;

/**
 * 该接口的功能是：对于信息的操作无法用framework提供的通用数据库操作类，
 * 而需要组件自己定义的数据库操作类。在本接口中定义了一个方法，返回组件自定义的数据库操作类的类名。
 * 根据该方法返回的数据库操作类的类名，PMU组件通过数据接口模块，调用组件自定义的数据库操作类进行数据的操作
 *
 */
public interface InfoIfcExtra extends InfoIfc {
	/**
	 * 该方法的功能是：通过返回类名字符串的形式，返回本组件节点管理消息信息对应的数据库操作类对象。
	 * @return 通过返回类名字符串的形式，返回本组件节点管理消息信息对应的数据库操作类对象 
	 */
	public String getOperateDBClassName();
}
