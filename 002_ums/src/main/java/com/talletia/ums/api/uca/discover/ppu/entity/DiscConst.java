package com.talletia.ums.api.uca.discover.ppu.entity;

/**
 * 发现系统使用到的各种常量
 */
public class DiscConst {

	/** 发现结果信箱 */
	public static final String MAILBOX_DISCOVER = "mailbox-discover";

	/** 上报发现进度信箱 */
	public static final String MAILBOX_DISCOVER_PROGRESS = "mailbox-discover-progress";

	/** 邮槽定义基属偏移 */
	public static final int EMB_CODE_BASE = 10009120;

	/**
	 * DiscoverSnmpNode 发现单个网元，只有最基本的信息，参数中不包含SNMP协议的相关信息
	 */
	public static final int ECODE_DISCOVERED_SNMP = EMB_CODE_BASE + 0;

	/** 任务的返回 */
	public static final int ECODE_DISCOVERED_SNMP_RETURN = EMB_CODE_BASE + 14;

	/**
	 * 获取网络中所有IP接口的对应关系
	 */
	public static final int ECODE_DISCOVER_LAYER3_LINK_GETTER = EMB_CODE_BASE + 19;

	/** 任务的返回 */
	public static final int ECODE_DISCOVER_LAYER3_LINK_GETTER_RETURN = EMB_CODE_BASE + 20;

	/**
	 * 设置所有IP的对应关系
	 */
	public static final int ECODE_DISCOVER_LAYER3_LINK_SETTER = EMB_CODE_BASE + 21;

	/** 任务的返回 */
	public static final int ECODE_DISCOVER_LAYER3_LINK_SETTER_RETURN = EMB_CODE_BASE + 22;

	/**
	 * 获取网络中所有链路的连接关系
	 */
	public static final int ECODE_DISCOVER_LAYER2_LINK_GETTER = EMB_CODE_BASE + 23;

	/** 任务的返回 */
	public static final int ECODE_DISCOVER_LAYER2_LINK_GETTER_RETURN = EMB_CODE_BASE + 24;

	/**
	 * 设置所有链路的对应关系
	 */
	public static final int ECODE_DISCOVER_LAYER2_LINK_SETTER = EMB_CODE_BASE + 25;

	/** 任务的返回 */
	public static final int ECODE_DISCOVER_LAYER2_LINK_SETTER_RETURN = EMB_CODE_BASE + 26;

	/** 获取当前发现进度状态信息 */
	public static final int ECODE_GET_DISCOVERY_PROGRESS_INFO = EMB_CODE_BASE + 28;

	/** 任务的返回 */
	public static final int ECODE_RETURN_DISCOVERY_PROGRESS_INFO = EMB_CODE_BASE + 29;

	/** 停止正在进行的所有发现任务 */
	public static final int ECODE_STOP_CURRENT_DISCOVERY_TASK = EMB_CODE_BASE + 30;

	/** 任务的返回 */
	public static final int ECODE_STOP_CURRENT_DISCOVERY_TASK_RETURN = EMB_CODE_BASE + 31;

	/** 向Proxy发送读取属性文件请求 */
	public static final int ECODE_RELOAD_PROP = EMB_CODE_BASE + 1;

	/** 向Proxy发送停止发现任务请求 */
	public static final int ECODE_STOP_CURRENT_TASK_MAILBOX = EMB_CODE_BASE + 2;

	/** 向Proxy发送保存配置信息到文件请求 */
	public static final int ECODE_SAVE_DISCCONFIG = EMB_CODE_BASE + 15;

	/** 任务的返回 */
	public static final int ECODE_SAVE_DISCCONFIG_RETURN = EMB_CODE_BASE + 16;

	/** 向 Proxy发送从文件中读取配置信息请求 */
	public static final int ECODE_LOAD_DISCCONFIG = EMB_CODE_BASE + 17;

	/** 任务的返回 */
	public static final int ECODE_LOAD_DISCCONFIG_RETURN = EMB_CODE_BASE + 18;

	/** 上报发现进度信箱标号 */
	public static final int ECODE_DISCOVERY_PROGRESS_MAILBOX = EMB_CODE_BASE + 27;

	// 定义各种异常编码
	/** 发现异常基属 */
	public static final int ERR_CODE_BASE = 8000;

	/** 不能找到相应的类和类的构造函数 */
	public static final int ERR_NOT_FIND_CLASS = ERR_CODE_BASE + 0;

	/** 没有合适的类构造函数 */
	public static final int ERR_NOT_RIGHR_CONSTRUCTOR = ERR_CODE_BASE + 1;

	/** 无法立即执行发现操作，此时可以使用延时发现操作 */
	public static final int ERR_CAN_NOT_START_IMMEDIATE_DISCOVERY = ERR_CODE_BASE + 2;

	/** 立即执行发现操作可能会影响正常的系统运行，但可以在稍后进行发现操作 */
	public static final int ERR_START_DISCOVERY_DELAY = ERR_CODE_BASE + 3;
}
