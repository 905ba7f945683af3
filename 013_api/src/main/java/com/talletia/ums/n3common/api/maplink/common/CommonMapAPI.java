package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Implementations are obtained through MapAPIService, which creates one instance per
 * implementation class name and reuses it.
 */
public interface CommonMapAPI
{
	/**
	 * 增加 一个地图连线
	 * 
	 * @param para
	 * @return success or fail.
	 */
	public boolean addLink(MapLink para);

	/**
	 * 删除一个地图连线
	 * 
	 * @param para
	 * @return success or fail.
	 */
	public boolean deleteLink(MapLink para);

	/**
	 * 删除一个地图连线
	 * 
	 * @param para
	 *            linkId
	 * @return success or fail.
	 */
	public boolean deleteLink(String para);

	/**
	 * 更新一个地图连线
	 * 
	 * @param para
	 * @return success or fail.
	 */
	public boolean updateLink(MapLink para);

	/**
	 * 更新一个地图连线的状态
	 * 
	 * @param para1
	 *            the giver maplink param.
	 * @param para2
	 *            the value of status.
	 * @return success or fail.
	 */
	public boolean updataStatus(MapLink para1, int para2);

	/**
	 * 查询地图连线是否存在
	 * 
	 * @param para
	 * @return 存在or不存在.
	 */
	public boolean hasLink(MapLink para);

	/**
	 * 查询地图连线
	 * 
	 * @param para
	 * @return 匹配的地图连线
	 */
	public MapLink[] getLink(MapLink para);

	/**
	 * 创建一个地图连线
	 * 
	 * @param para
	 * @return
	 */
	public MapLink createLink(MapLink para);

	public MapLink[] getRelMapLink(String para1, String para2);

	/**
	 * Takes the same two strings as getRelMapLink but returns a Vector instead of an array.
	 */
	public Vector getRelMapLinkVec(String para1, String para2);

	public MapLink[] getRelMapLinks(String[] para1, boolean para2);

	public ArrayList getAllMapLink();

	public MapLink[] findLink(String para1, String para2, String para3, String para4);

	public StringBuffer imptLinks(Vector para);

	public MapLink[] exptLinks(StringBuffer para);

	public MapLink getMapLink(String para);

	public String[] getMapLinkMoi(String para1, String para2);

}
