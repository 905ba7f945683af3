/*
 * One rack: its number, shelf limit and array of ShelfInfo.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class RackInfo
{
	public int   rackNo;  //机框编号
	public int   maxshelfnum; //机框最大层数
	public ShelfInfo shelfs[]; //机框配置
}
