package com.talletia.ums.api.common.resource.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.ResourceException;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 此接口定义网元资源的属性值域
 */
public interface NodeData extends ResourceData{

	/**
	 * 网元POSX的值，用来定位网元的X坐标
	 */
	public static final String POS_X = "POSX";

	/**
	 * 网元POSY的值，用来定位网元的Y坐标
	 */
	public static final String POS_Y = "POSY";

	/**
	 * 网元IP地址值
	 */
	public static final String IP_ADDRESS = "IPADDRESS";
	
	/**
	 * 网元位置信息
	 */
	public static final String LOCATION ="LOCATION";

	/**
	 * 网元可见性，1可见，0不可见
	 */
	public static final String IS_VISIBLE = "ISVISIBLE";

	/**
	 * 网元可移动性，1可移动，0不可移动
	 */
	public static final String IS_MOVABLE = "ISMOVABLE";

	/**
	 * 设备的管理状态值
	 */
	public static final String MANAGEMENT_STATE = "MANAGEMENTSTATE";

	/**
	 * 设备的连接状态值
	 */
	public static final String CONNECTION_STATE = "CONNECTIONSTATE";

	/**
	 * 设备的工作状态
	 */
	public static final String WORK_STATE = "WORKSTATE";

	/**
	 * 设备的时区
	 */
	public static final String TIME_ZONE = "TIMEZONE";
	
	/**
	 * 设备的类型
	 */
	public static final String SUBTYPE = "SUBTYPE";

    /**
     * 设备所属产品
     */
    public static final String PRODUCT = "PRODUCT";
    
    /**
     * 设备的描述
     */
    public static final String DESCRIPTION = "DESCRIPTION";
	
	/**
	 * Visible
	 */
	public static final int VISIBLE = 1;

	/**
	 * NotVisible
	 */
	public static final int NOTVISIBLE = 0;

	/**
	 * Movable
	 */
	public static final int MOVABLE = 1;

	/**
	 * NotMovable
	 */
	public static final int NOTMOVABLE = 0;

	/**
	 * 网元的管理状态为运行
	 */
	public static final int MANAGEMENTSTATE_RUN = 0;

	/**
	 * 网元的管理状态为测试
	 */
	public static final int MANAGEMENTSTATE_TEST = 2;

	/**
	 * 网元的管理状态为停止
	 */
	public static final int MANAGEMENTSTATE_STOP = 3;

	/**
	 * 网元的管理状态为未激活
	 */
	public static final int MANAGEMENTSTATE_INACTIVE = 4;

	/**
	 * 网元的管理状态为告警调试
	 */
	public static final int MANAGEMENTSTATE_FM_DEBUG = 5;

	/**
	 * 网元的管理状态为性能调试
	 */
	public static final int MANAGEMENTSTATE_PM_DEBUG = 6;

	/**
	 * 网元的连接状态度为已连接
	 */
	public static final int CONNECTIONSTATE_CONNECTED = 0;

	/**
	 * 网元的连接状态度为未连接
	 */
	public static final int CONNECTIONSTATE_DISCONNECTED = 1;

	/**
	 * 设备的工作状态为locked
	 */
	public static final int WORKSTAE_LOCK = 1501;

	/**
	 * 设备的工作状态为unlocked
	 */
	public static final int WORKSTATE_UNLOCK = 1500;

	/**
	 * 设备的工作状态为ENABLED,不会影响正常的业务流程
	 */
	public static final int WORKSTATE_ENABLED = 10041;

	/**
	 * 设备的工作状态为DISENABLED,影响正常的业务流程
	 */
	public static final int WORKSTATE_DISENABLED = 10042;

	/**
	 * 设备的工作状态为shutingdown
	 */
	public static final int WORKSTATE_SHUTTINGDOWN = 1502;

	/**
	 * 缺省网元POX,POSY值
	 */
	public static final double BLANK_POSXY = -9999;

	/**
	 * 此网元为草稿
	 */
	public static final int ALTERABLE = 0;
	
	/**
	 * 此网元为正式
	 */
	public static final int UNALTERABLE = 1;
	
	/**
	 * 此网元可修改性的属性值名称
	 */
	public static final String SUBTREE_ALTERABLE = "ALTERABLE";
	
	/**
	 * 普通设备所属的运营商的国家码OID定义名称
	 */
	public static final String MCC = "UEPMCC";
	
	/**
	 * 普通设备所属的运营商的网络码OID定义名称
	 */
	public static final String MNC = "UEPMNC";
	
	/**
	 * 获取普通设备所属的运营商的国家码
	 * 
	 * @return 返回普通设备所属的运营商的国家码
	 */
	public int[] getMcc();
	
	/**
	 * 获取普通设备所属的运营商的网络码
	 * 
	 * @return 返回普通设备所属的运营商的网络码
	 */
	public int[] getMnc();
	
	/**
	 * 获取网元的IP地址
	 * 
	 * @return 返回网元的IP地址
	 */
	public String getIpAddress();

	/**
	 * 获取位置信息
	 * 
	 * @return 返回位置信息
	 */
	public String getLocation();
	
	/**
	 * 获取此网元的子类型
	 * 
	 * @return 返回此网元的子类型
	 */
	public String getSubType();

	/**
	 * 获取此网元在拓扑视图中X坐标
	 * 
	 * @return 返回此网元在拓扑视图中X坐标
	 */
	public double getPosX();

	/**
	 * 获取此网元在拓扑视图中Y坐标
	 * 
	 * @return 返回此网元在拓扑视图中Y坐标
	 */
	public double getPosY();

	/**
	 * 获取此网元与EMS的连接状态，其有如下定义： <br>
	 * {@link #CONNECTIONSTATE_CONNECTED} <br>
	 * {@link #CONNECTIONSTATE_DISCONNECTED} <br>
	 * 
	 * @return 返回此网元与EMS的连接状态
	 */
	public int getConnectionState();

	/**
	 * 获取网元的管理状态，有如下的定义：<br>
	 * {@link #MANAGEMENTSTATE_RUN} <br>
	 * {@link #MANAGEMENTSTATE_TEST} <br>
	 * {@link #MANAGEMENTSTATE_STOP} <br>
	 * 
	 * @return 返回网元的管理状态
	 */
	public int getManagementState();

	/**
	 * 获取网元的工作状态
	 * 
	 * @return 返回网元的工作状态
	 */
	public int[] getWorkState();

	/**
	 * 获取此网元的可见性，如是否在拓朴中显示（不含已被删除的网元）
	 * 
	 * @return 返回此网元的可见性
	 */
	public boolean isVisible();

	/**
	 * 获取此网元的在拓扑视图中的可移动性
	 * 
	 * @return 返回此网元的在拓扑视图中的可移动性
	 */
	public boolean isMovable();

	/**
	 * 获取此网元所使用的时区
	 * 
	 * @return 返回此网元所使用的时区
	 */
	public SimpleTimeZone getTimeZone();
	
	/**
	 * 如果此网元是国际化数据，则返回格式化后与本机时区相同的TimeZone ，使用此API可以得到网元端真实的采集时区而不需做历史遗留处理。
	 * <br>如果此网元不是国际化数据，返回本机时区。
	 * 
	 * @return 返回格式化后此网元所使用的时区。
	 */
	public TimeZone getLocalTimeZone();

	/**
	 * 获取此网元属性信息
	 * 
	 * @return 返回此网元属性信息
	 * @exception ResourceException 如果数据库访问异常
	 */
	public String[] getAttrValuesByNames(String[] names) throws ResourceException;
	
	/**
	 * 获取此网元所用的子类型
	 * 
	 * @return 返回此网元的子类型列表
	 */
	public String[] getSubTypes();

	/**
	 * 获取此网元所属的产品
	 * 
	 * @return 返回此网元的产品
	 */
	public String[] getProducts();
	
	/**
	 * 获取此网元的描述信息
	 * 
	 * @return 返回此网元的描述信息
	 */
	public String getDescription();
	
	/**
	 * 返回原始的名字，不带vendor，型号，版本信息
	 */
	public String getOriginalDisplayName();
	
}
