/*
 * Operations to create, modify, delete and query single map links; delete and query take a string
 * key instead of a MapLink.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;

public interface CommonCmisAPI
{

	/**
	 * 增加 一个地图连线
	 */
	public boolean m_create(MapLink para);

	/**
	 * 修改一个地图连线
	 */
	public boolean m_set(MapLink para);

	/**
	 * 删除一个地图连线
	 */
	public boolean m_delete(String para);

	/**
	 * 查询一个地图连线
	 */
	public MapLink m_invoke(String para);

}
