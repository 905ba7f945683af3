package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Mideia Manager
 * <p>
 * TopoLinkData.java
 * 
 */
public abstract class TopoLinkData extends TopoData
{

	// 连接状态
	/**
	 * 数据已连接状态
	 */
	public static final int STATE_CONNECTED = 0;

	/**
	 * 数据已断开状态
	 */
	public static final int STATE_DISCONNECTED = 1;

	// 连线类型方向
	/**
	 * 单向发送
	 */
	public static final int DIRECTION_SEND = 0;

	/**
	 * 单向接收
	 */
	public static final int DIRECTION_RECEIVE = 1;

	/**
	 * 双向
	 */
	public static final int DIRECTION_BOTH = 2;

	/**
	 * 无方向
	 */
	public static final int DIRECTION_NONE = 3;

	// 管理状态
	public static final int MANAGEMENTSTATE_RUN = 0;

	/**
	 * 1 is skipped here, as in TopoEntityData. This class has no inactive state 4.
	 */
	public static final int MANAGEMENTSTATE_TEST = 2;

	public static final int MANAGEMENTSTATE_STOP = 3;

	/**
	 * 管理状态
	 */
	private int managestate = MANAGEMENTSTATE_RUN;

	/**
	 * 自身连接状态
	 */
	private int connectstate = STATE_CONNECTED;

	/**
	 * 工作状态
	 */
	private int[] workstates = new int[0];

	/**
	 * 方向类型（默认单向发送）
	 */
	private int direction = DIRECTION_SEND;

	/**
	 * 返回Link的A端的网元Oid
	 * 
	 * @return
	 */
	public String getANeId()
	{
		// Both end IDs return null by default; subclasses must override them to give the A and Z
		// end Oids.
		return null;
	}

	/**
	 * 返回Link的Z端的网元Oid
	 * 
	 * @return
	 */
	public String getZNeId()
	{
		return null;
	}

	/**
	 * 返回Link的方向类型
	 * 
	 * @return
	 */
	public int getDirection()
	{
		return direction;
	}

	/**
	 * 设置Link的方向类型
	 * 
	 * @param direction
	 */
	public void setDirection(int direction)
	{

		// No check is made that the value is one of the DIRECTION constants.
		this.direction = direction;
	}

	/**
	 * 得到当前对象的连接状态信息
	 * 
	 * @return
	 */
	public int getState()
	{
		return connectstate;
	}

	/**
	 * 设置当前对象的连接状态信息
	 * 
	 * @param state
	 */
	public void setState(int state)
	{
		connectstate = state;
	}

	/**
	 * 得到当前对象的工作状态信息
	 * 
	 * @return
	 */
	public int[] getWorkState()
	{
		return workstates;
	}

	/**
	 * 设置当前对象的工作状态信息
	 * 
	 * @param states
	 */
	public void setWorkState(int[] states)
	{
		workstates = states;
	}

	/**
	 * 设置和得到当前对象的管理状态信息
	 * 
	 * @return
	 */
	public int getManagementState()
	{
		return managestate;
	}

	public void setManagementState(int state)
	{
		this.managestate = state;
	}

	/**
	 * 告警存储的Counter对象
	 * 
	 * @return
	 */
	public AlarmCounter getAlarmCounter()
	{
		// A new zeroed counter is made on each call, so changes to the result are lost.
		return new AlarmCounter();
	}

	/**
	 * 得到此Link的子对象名称信息，MM将在生成标签时将用到此信息产生标签以显示
	 * 
	 * @return
	 */
	public String[] getSubTypes()
	{
		// Returns null by default, so callers must check for null before building labels.
		return null;
	}
}
