/*
 * Abstract base for drawable topology entities such as network elements. It adds to TopoData a
 * position, management and connection states, work states, and a drawing style with an optional
 * sector angle. Subclasses supply the identity. They may override getSubTypes, getProducts and
 * getAlarmCounter, whose defaults here return null or a new empty counter.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Mideia Manager
 * <p>
 * Topo中与Entity有关的对象，包括网元
 * 
 */
public abstract class TopoEntityData extends TopoData
{
	/**
	 * X坐标位置默认零
	 */
	private double dPosX = 0;

	/**
	 * Y坐标位置默认零
	 */
	private double dPosY = 0;

	/**
	 * 管理状态唯一标识
	 */
	private int managestate = MANAGEMENTSTATE_RUN;

	/**
	 * 连接状态唯一标识
	 */
	private int connectstate = CONNECTIONSTATE_CONNECTED;

	/**
	 * 工作状态唯一标识，索引设置参见规范附录：资源能力表
	 */
	private int[] workstates = new int[0];

	/**
	 * 管理状态：运行态
	 */
	public static final int MANAGEMENTSTATE_RUN = 0;

	/**
	 * 管理状态：测试态
	 */
	public static final int MANAGEMENTSTATE_TEST = 2;

	/**
	 * 管理状态：屏蔽态
	 */
	public static final int MANAGEMENTSTATE_STOP = 3;

	/**
	 * 管理状态：未激活态、预定义态
	 */
	public static final int MANAGEMENTSTATE_INACTIVE = 4;

	/**
	 * 连接状态：已连接态
	 */
	public static final int CONNECTIONSTATE_CONNECTED = 0;

	/**
	 * 连接状态：未连接态
	 */
	public static final int CONNECTIONSTATE_DISCONNECTED = 1;

	/**
	 * 网元图形的样式图片，必须用户或客户指定，否则将在拓扑中将会因为无法找到样式导致无法正常绘制，用户须在MM层进行注册，注册到MM的ImageRegister注册中心，详细可 咨询MM开发人员。
	 */
	public static final int GRAPHIC_STYLE_IMAGE = -1;

	/**
	 * 网元图形的样式图片，网元为一圆形，注意如果为圆，不必设置dDegree
	 */
	public static final int GRAPHIC_STYLE_ROUND = 0;

	/**
	 * 网元图形的样式图片，网元为一扇形，圆心角顶点与0度直线方向对称，扇形不能大于180度
	 */
	public static final int GRAPHIC_STYLE_SECTOR = 1;

	/**
	 * Defaults to GRAPHIC_STYLE_IMAGE, so an entity draws as an image unless setGraphic_style
	 * picks ROUND (0) or SECTOR (1). The image style needs a registered picture, as the constant's
	 * note says.
	 */
	private int iGraphic_style = GRAPHIC_STYLE_IMAGE;

	/**
	 * A value of -1 marks the angle as unset. Per the style constants, a round entity need not set
	 * it, and a sector must not exceed 180 degrees.
	 */
	private double dDegree = -1;

	/**
	 * 得到当前对象的X轴信息
	 * 
	 * @return
	 */
	public double getPosX()
	{
		return dPosX;
	}

	/**
	 * 设置当前对象的X轴信息
	 * 
	 * @param x
	 */
	public void setPosX(double x)
	{
		dPosX = x;
	}

	/**
	 * 得到当前对象的Y轴信息
	 * 
	 * @return
	 */
	public double getPosY()
	{
		return dPosY;
	}

	/**
	 * 设置当前对象的Y轴信息
	 * 
	 * @param y
	 */
	public void setPosY(double y)
	{
		dPosY = y;
	}

	/**
	 * 得到当前对象的连接状态信息
	 * 
	 * @return
	 */
	public int getConnectionState()
	{
		return connectstate;
	}

	/**
	 * 设置当前对象的连接状态信息
	 * 
	 * @param state
	 */
	public void setConnetionState(int state)
	{
		this.connectstate = state;
	}

	/**
	 * 得到当前对象的管理状态信息
	 * 
	 * @return
	 */
	public int getManagementState()
	{
		return managestate;
	}

	/**
	 * 设置当前对象的管理状态信息
	 * 
	 * @param state
	 */
	public void setManagementState(int state)
	{
		managestate = state;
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
		// Stores the array by reference; the default is an empty array, not null.
		workstates = states;
	}

	/**
	 * 得到此Entity的子对象子名称信息，MM将在生成标签时将用到此信息产生标签以显示
	 * 
	 * @return
	 */
	public String[] getSubTypes()
	{
		// Returns null by default; a subclass overrides this to supply label text.
		return null;
	}

	/**
	 * 得到Entity能够支持的业务类型信息
	 * 
	 * @return
	 */
	public String[] getProducts()
	{
		return null;
	}

	/**
	 * 告警存储的Counter对象
	 * 
	 * @return
	 */
	public AlarmCounter getAlarmCounter()
	{
		// Returns a new all-zero counter on each call, so changes to it are not kept; a subclass
		// has to override this to keep real counts.
		return new AlarmCounter();
	}

	/**
	 * 设置图形样式的标识，如果为网元 注意如果为GRAPHIC_STYLE_IMAGE，则必须注册样式，可咨询MM相关人员
	 * 
	 * @param iGraphic_style
	 */
	public void setGraphic_style(int iGraphic_style)
	{
		this.iGraphic_style = iGraphic_style;
	}

	/**
	 * 得到网元图形的样式标识
	 * 
	 * @return
	 */
	public int getGraphic_style()
	{
		return iGraphic_style;
	}

	/**
	 * 设置网元的扇形样式属性圆心的角度，如果是圆形可以不设置
	 * 
	 * @param dDegree
	 */
	public void setDegree(double dDegree)
	{
		this.dDegree = dDegree;
	}

	/**
	 * 得到网元的扇形样式属性圆心的角度
	 * 
	 * @return
	 */
	public double getDegree()
	{
		return dDegree;
	}
}
