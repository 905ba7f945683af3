package com.talletia.ums.api.common.topo.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * 
 * 用于MM在拓扑与其Panel进行数据交互时，用于产生传给Panel的请求数据和得到Panel返回的结果数据
 * 
 */
public interface RequestColsPara
{
	/**
	 * MM得到ModelPanel要填写的表格（统计信息表格）请求的Col信息
	 * <p>
	 * 
	 * 
	 * @return
	 */
	String[] getAllRequestColIds();

	/**
	 * MM得到ModelPanel要填写的表格（统计信息表格）的请求数据信息
	 * 
	 * @return
	 */
	ResourceData[] getAllDatas();
}
