package com.talletia.ums.api.common.resource.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.ResourceException;

/**
 * 此接口用来描连接资源的信息
 */
public interface LinkData extends ResourceData
{

    /**
     * Attribute name for the link state; its values are STATE_CONNECTED and STATE_DISCONNECTED.
     */
    public static final String STATE = "STATE";

    /**
     * Attribute name for the work state, which getWorkState returns as an array because values can
     * differ between versions.
     */
    public static final String WORK_STATE = "WORKSTATE";

    /**
     *LinkData 的管理状态
     * 
     * {@link #getManagementState() }
     */
    public static final String MANAGEMENT_STATE = "MANAGEMENTSTATE";

    /**
     * LinkData 的方向
     * 
     * {@link #getDirection() }
     */
    public static final String DIRECTION = "DIRECTION";

    /**
     * LinkData A端口的唯一标识
     * 
     * {@link #getAPortId() }
     */
    public static final String A_PORT_ID = "APORTID";

    /**
     * LinkData A端口的moc定义
     * 
     * {@link #getAPortMoc() }
     */
    public static final String A_PORT_MOC = "APORTMOC";

    /**
     * LinkData A端的Ne Id
     * 
     * {@link #getANeId() }
     */
    public static final String A_NE_ID = "ANEID";

    /**
     * LinkData Z端口的唯一标识
     * 
     * {@link #getZPortId() }
     */
    public static final String Z_PORT_ID = "ZPORTID";

    /**
     * LinkData Z端口的moc定义
     * 
     * {@link #getZPortMoc() }
     */
    public static final String Z_PORT_MOC = "ZPORTMOC";

    /**
     * LinkData Z端的Ne Id
     * 
     * {@link #getZNeId() }
     */
    public static final String Z_NE_ID = "ZNEID";
    
    /**
     * LinkData 的子类型定义
     * 
     * {@link #getSubTypes() }
     */
    public static final String SUBTYPE = "SUBTYPE";

    /**
     * 网络通畅
     */
    public static final int STATE_CONNECTED = 0;

    /**
     * 网络中断
     */
    public static final int STATE_DISCONNECTED = 1;

    /**
     * 方向上，发的方向
     */
    public static final int DIRECTION_SEND = 0;

    /**
     * 方向上，接收的方向
     */
    public static final int DIRECTION_RECEIVE = 1;

    /**
     * 方向上，接收跟发送两个方向
     */
    public static final int DIRECTION_BOTH = 2;

    /**
     * 设备的管理状态为运行
     */
    public static final int MANAGEMENTSTATE_RUN = 0;

    /**
     * 设备的管理状态为测试
     */
    public static final int MANAGEMENTSTATE_TEST = 2;

    /**
     * 设备的管理状态为停止
     */
    public static final int MANAGEMENTSTATE_STOP = 3;

    /**
     * 链路的描述信息
     */
    public static final String DESCRIPTION = "DESCRIPTION";

    /**
     * 获取此链路A端口的OID
     * 
     * @return 返回此链路A端口的OID
     */
    public String getAPortId();

    /**
     * 获取此链路A端口的的moc定义
     * 
     * @return 返回此链路A端口的的moc定义
     */
    public String getAPortMoc();

    /**
     * 获取此链路Z端口的OID
     * 
     * @return 返回此链路Z端口的OID
     */
    public String getZPortId();

    /**
     * 获取此链路Z端口的的moc定义
     * 
     * @return 返回此链路Z端口的的moc定义
     */
    public String getZPortMoc();

    /**
     * 获取此链路A端的NeId
     * 
     * @return 返回此链路A端的NeId
     */
    public String getANeId();

    /**
     * 获取此链路Z端的NeId
     * 
     * @return 返回此链路Z端的NeId
     */
    public String getZNeId();

    /**
     * 获取此链路的流向，跟域值为：<br>
     * {@link #DIRECTION_SEND}：A端到Z端<br>
     * {@link #DIRECTION_RECEIVE}：Z端到A端<br>
     * {@link #DIRECTION_BOTH}：两端<br>
     * 
     * @return 返回此链路的流向
     */
    public int getDirection();

    /**
     * 获取此链路的连接状态，跟连接状态包此两种：<br>
     * {@link #STATE_CONNECTED}<br>
     * {@link #STATE_DISCONNECTED}<br>
     * 
     * @return 返回此链路的连接状态
     */
    public int getState();

    /**
     * 此链路的工作状态，不同版本会并用不同的值
     * 
     * @return 返回此链路的工作状态
     */
    public int[] getWorkState();

    /**
     * 获取此链路的管理状态，跟管理状态有如下三个值：<br>
     * {@link #MANAGEMENTSTATE_RUN}<br>
     * {@link #MANAGEMENTSTATE_TEST}<br>
     * {@link #MANAGEMENTSTATE_STOP}<br>
     * 
     * @return 返回此链路的管理状态
     */
    public int getManagementState();

    /**
     * 获取此链路属性信息
     * 
     * @return 返回此链路属性信息
     * @exception ResourceException 如果数据库访问异常
     */
    public String[] getAttrValuesByNames(String[] names) throws ResourceException;

    /**
     * 获取此链路描述
     * 
     * @return 返回此链路描述
     */
    public String getDescription();
    
    /**
     * 获取此链路跟的子类型
     * 
     * @return 返回此链路的子类型列表
     */
    public String[] getSubTypes();
}
