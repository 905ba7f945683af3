package com.talletia.ums.api.common.topo.ppu.entity;

import java.io.Serializable;

/**
 * Media Manager
 * <p>
 * Gis申请到的地图块结果
 * 
 */
public class GisResult implements Serializable
{
	/**
	 * The fixed serialVersionUID keeps serialized map tiles readable across builds that keep this
	 * field layout; change it only when the stored form changes on purpose.
	 */
	private static final long serialVersionUID=-3723720926592846471L;

	// Gis申请到的图片字节数据
	private byte[] imageBytes=new byte[0];

	// 得到的地图块的起始，终止的经纬度
	private double beginLongtitude=-180;

	/**
	 * The defaults span the whole globe: longitude runs west to east from -180 to 180.
	 */
	private double endLongtitude=180;

	/**
	 * Latitude defaults run north to south, so begin is 90 and end is -90; begin is larger than
	 * end by design.
	 */
	private double beginLatitude=90;

	private double endLatitude=-90;

	// 对应GIS的SessionId
	private String sessionid=null;

	// GIS系统中缩放比例的的ID编号
	private int scale=-1;

	/**
	 * 得到Gis的图片数据信息
	 * 
	 * @return
	 */
	public byte[] getImageBytes()
	{
		return imageBytes;
	}

	/**
	 * 设置Gis的图片数据信息
	 * 
	 * @param imageBytes
	 */
	public void setImageBytes(byte[] imageBytes)
	{
		// Stores the caller's array as is; a null here replaces the empty default, so readers
		// cannot assume a non-null array.
		this.imageBytes=imageBytes;
	}

	/**
	 * 得到Gis的图片起始位置的经度
	 * 
	 * @return
	 */
	public double getBeginLongtitude()
	{
		return beginLongtitude;
	}

	/**
	 * 设置Gis的图片起始位置的经度
	 * 
	 * @param beginLongtitude
	 */
	public void setBeginLongtitude(double beginLongtitude)
	{
		this.beginLongtitude=beginLongtitude;
	}

	/**
	 * 得到Gis的图片结束位置的经度
	 * 
	 * @return
	 */
	public double getEndLongtitude()
	{
		return endLongtitude;
	}

	/**
	 * 设置Gis的图片结束位置的经度
	 * 
	 * @param endLongtitude
	 */
	public void setEndLongtitude(double endLongtitude)
	{

		// No check is made that the end longitude is greater than the begin longitude; callers
		// must keep the order themselves.
		this.endLongtitude=endLongtitude;
	}

	/**
	 * 得到Gis的图片起始位置的纬度
	 * 
	 * @return
	 */
	public double getBeginLatitude()
	{
		return beginLatitude;
	}

	/**
	 * 设置Gis的图片起始位置的纬度
	 * 
	 * @param beginLatitude
	 */
	public void setBeginLatitude(double beginLatitude)
	{

		// Latitude is stored as given; begin is expected to be the northern edge, matching the
		// default 90.
		this.beginLatitude=beginLatitude;
	}

	/**
	 * 得到Gis的图片结束位置的纬度
	 * 
	 * @return
	 */
	public double getEndLatitude()
	{
		return endLatitude;
	}

	/**
	 * 设置Gis的图片结束位置的纬度
	 * 
	 * @param endLatitude
	 */
	public void setEndLatitude(double endLatitude)
	{
		this.endLatitude=endLatitude;
	}

	/**
	 * 得到Gis的SessionID
	 * 
	 * @return
	 */
	public String getSessionid()
	{
		return sessionid;
	}

	/**
	 * 设置Gis的SessionID
	 * 
	 * @param sessionid
	 */
	public void setSessionid(String sessionid)
	{
		this.sessionid=sessionid;
	}

	/**
	 * 得到当前缩放比例的的对应ID编号
	 * 
	 * @return
	 */
	public int getScale()
	{
		// -1 is the default and means no scale ID has been set yet.
		return scale;
	}

	/**
	 * 设置当前缩放比例的的对应ID编号
	 * 
	 * @param scale
	 */
	public void setScale(int scale)
	{
		this.scale=scale;
	}
}
