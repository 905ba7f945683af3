package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * 
 * 用于MM在拓扑与其Panel进行数据交互时，用于产生传给Panel的请求数据和得到Panel返回的结果数据
 * 
 */
public interface RequestColsResult
{
	/**
	 * 
	 * 添加一组在ModelPanel要填写的表格（统计信息表格）请求的Col的数据结果
	 * 
	 * 
	 * @param sColName
	 * @param sRowId
	 * @param result
	 */
	void addOneResult(String sColName, String sRowId, Object result);
}
