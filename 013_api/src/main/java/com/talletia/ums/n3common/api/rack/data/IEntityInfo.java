package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;
import java.util.Properties;

/**
 * 实体的信息对象 该对象统一了所有实体的表现形式
 */
public interface IEntityInfo extends Serializable {

	// 实体的类型定义
	/**
	 * 
	 * 槽位的类型 0：端口类型
	 * 
	 */
	int TYPE_PORT = 0;

	/**
	 * 
	 * 槽位的类型 1：板卡类
	 * 
	 */
	int TYPE_CARD = 1;

	/**
	 * 
	 * 槽位的类型 2：子架类
	 * 
	 */
	int TYPE_SHELF = 2;

	/**
	 * 
	 * 槽位的类型3：机架类
	 * 
	 */
	int TYPE_RACK = 3;

	// 实体的状态定义
	/**
	 * 
	 * 实体的状态 0：主用状态
	 * 
	 */
	int STATE_MASTER = 0;

	/**
	 * 实体的状态 1：备用状态
	 * 
	 */
	int STATE_SALVE = 1;

	/**
	 * 实体的状态 2：不用状态
	 * 
	 */
	int STATE_DISABLE = 2;

	// 实体的常量参数
	/**
	 * 
	 * 机柜类的显示文字
	 * 
	 */
	String TITLE_RACK = "RackInfo";

	/**
	 * 
	 * 子架类的显示文字
	 * 
	 */
	String TITLE_SHELF = "ShelfInfo";

	/**
	 * 
	 * 板卡类的显示文字
	 * 
	 */
	String TITLE_CARD = "BoardInfo";

	/**
	 * 
	 * 端口类的显示文字
	 * 
	 */
	String TITLE_PORT = "PortInfo";

	/**
	 * 
	 * 获得显示所需要的属性
	 * 
	 */
	Properties getProperties();

	/**
	 * 
	 * 获得实体的状态
	 * 
	 */
	int getState();

	/**
	 * 
	 * 获得实体所在位置(槽位号，端口号） *
	 * 
	 */
	int getPlace();

	/**
	 * 获取实体的物理名字
	 * 
	 */
	String getTitle();

	/**
	 * 获得实体的连接或者槽位类型
	 * 
	 */
	int getType();

	/**
	 * 
	 * 获得实体对应设备类类型对象的ID
	 * 
	 */
	int getDeviceType();

	/**
	 * 获得实体对应构架实体类型对象的ID
	 * 
	 */
	int getEntityType();

	/**
	 * 获得实体的机架号 *
	 * 
	 */
	int getRackNo();

	/**
	 * 
	 * 获得实体的子架号
	 * 
	 */
	int getShelfNo();

	/**
	 * 
	 * 获得实体的板卡号
	 * 
	 */
	int getCardNo();

	/**
	 * 
	 * 获得实体的端口号
	 * 
	 */
	int getPortNo();

	/**
	 * 实体拥有的子实体的最大数量 *
	 * 
	 */
	int getMaxChild();
	
    /**
     * Space an entity occupies in position units; CEntityInfo and EntityInfoProxy default it to 1.
     */
    public int getUnitNumber();

	/**
	 * 判断该实体对象和输入的对象实体内容是否相等。
	 * 
	 */
	boolean equals(IEntityInfo info);
}
