package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Media Manager
 * <p>
 * GisWorkspace.java
 * 
 */
public class GisWorkspace
{
	// 地图ID
	private String mapId;

	// 地图描述
	private String mapDesc;

	// 西边经度，
	private double wLongitude = -180;

	// 东边经度
	private double eLongitude = 180;

	// 北边纬度，
	private double nLatitude = 90;

	// 南边纬度
	private double sLatitude = -90;

	/**
	 * 经纬比
	 */
	private double ratio = 1.0;
	/**
	 * 最大缩放等级大小
	 */
	private int iMaxScaleNum = -1;
	/**
	 * 默认选中缩放等级
	 */
	private int defaultScale = 1;

	/**
	 * 得到Gis的地图ID
	 * 
	 * @return
	 */
	public String getMapId()
	{
		return mapId;
	}

	/**
	 * 设置Gis的地图ID
	 * 
	 * @param mapId
	 */
	public void setMapId(String mapId)
	{
		this.mapId = mapId;
	}

	/**
	 * 得到Gis的地图描述
	 * 
	 * @return
	 */
	public String getMapDesc()
	{
		return mapDesc;
	}

	/**
	 * 设置Gis的地图描述
	 * 
	 * @param mapDesc
	 */
	public void setMapDesc(String mapDesc)
	{
		this.mapDesc = mapDesc;
	}

	/**
	 * 得到西边经度
	 * 
	 * @return
	 */
	public double getwLongitude()
	{
		// The default west to east span is -180 to 180 and the north to south span is 90 to -90,
		// covering the whole globe.
		return wLongitude;
	}

	/**
	 * 设置西边经度
	 * 
	 * @param wLongitude
	 */
	public void setwLongitude(double wLongitude)
	{
		this.wLongitude = wLongitude;
	}

	/**
	 * 得到东边经度
	 * 
	 * @return
	 */
	public double geteLongitude()
	{
		return eLongitude;
	}

	/**
	 * 设置东边经度
	 * 
	 * @param eLongitude
	 */
	public void seteLongitude(double eLongitude)
	{
		this.eLongitude = eLongitude;
	}

	/**
	 * 得到北边纬度
	 * 
	 * @return
	 */
	public double getnLatitude()
	{
		return nLatitude;
	}

	/**
	 * 设置北边纬度
	 * 
	 * @param nLatitude
	 */
	public void setnLatitude(double nLatitude)
	{
		this.nLatitude = nLatitude;
	}

	/**
	 * 得到南边纬度
	 * 
	 * @return
	 */
	public double getsLatitude()
	{
		return sLatitude;
	}

	/**
	 * 设置南边纬度
	 * 
	 * @param sLatitude
	 */
	public void setsLatitude(double sLatitude)
	{
		this.sLatitude = sLatitude;
	}

	/**
	 * 获取经纬比
	 */
	public double getRatio()
	{
		// Defaults to 1.0, so longitude and latitude are scaled equally until a ratio is set.
		return ratio;
	}

	/**
	 * 设置经纬比
	 */
	public void setRatio(double ratio)
	{
		this.ratio = ratio;
	}

	/**
	 * 获取最大缩放等级大小
	 */
	public int getMaxScaleValue()
	{
		// -1 is the default and means the maximum scale level has not been set.
		return iMaxScaleNum;
	}

	/**
	 * 设置最大缩放等级大小
	 */
	public void setMaxScaleValue(int iMaxScaleNum)
	{
		this.iMaxScaleNum = iMaxScaleNum;
	}

	/**
	 * 获取默认选中缩放等级
	 */
	public int getDefaultScaleValue()
	{
		// Defaults to level 1; nothing checks it against the maximum scale level.
		return defaultScale;
	}

	/**
	 * 设置默认选中缩放等级
	 */
	public void setDefaultScaleValue(int defaultScale)
	{
		this.defaultScale = defaultScale;
	}
}
