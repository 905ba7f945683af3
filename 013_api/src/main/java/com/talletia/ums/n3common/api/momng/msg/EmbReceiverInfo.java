package com.talletia.ums.n3common.api.momng.msg;

/**
 * 这个类用来描述嵌入性组件接收MOC消息的相关信息。
 * 接收模块名和接收模块的msgid是通过调用framework提供的接口获取的，
 * MOC的相关信息是一些常量字符串，我们将其定义在了这里
 *
 */
public class EmbReceiverInfo {
	
	/**
	 * MOC的类型信息
	 */
	public String moc;
	/**
	 * 接收消息的处理模块对应的PPU组件名称
	 */
	public String ppuName;

	/**
	 * 接收消息的处理模块对应的PMU组件名称
	 */
	public String pmuName;

	/**
	 * 接收消息的处理模块对应的功能名称
	 */
	public String pmuFunc;

	/**
	 * 接收消息的处理模块所在的emf地址
	 */
	public String toEmf;
}
