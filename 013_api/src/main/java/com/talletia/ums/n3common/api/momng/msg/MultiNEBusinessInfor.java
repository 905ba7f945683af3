package com.talletia.ums.n3common.api.momng.msg;

import java.util.ArrayList;

/**
 * 用于IP子网添加受限的关联设备类，客户端在子网和设备的关联中用对象需要传递设备的业务属性列表。 该类继承NeInfo 属性列表名称：neBusinesslist 属性类型：ArrayList 业务主键名称：businessId
 * 业务属性列表的属性值key常量定义如下： "businessId" "creatdate"（该属性不用设置，由系统自动填写为当前的时间） "admenable"（要求默认值为“是”，可以修改） "syncenable"（要求默认值为“不同步”，不可以修改）
 * 
 */
public class MultiNEBusinessInfor extends NeInfo {
	private static final long serialVersionUID = 7876901382277283430L;

	/**
	 * Starts as an empty list so the getter returns non-null by default. The setter accepts null
	 * and does not copy.
	 */
	private ArrayList neBusinesslist = new ArrayList();

	/**
	 * @return 返回 neBusinesslist。
	 */
	
	public ArrayList getNeBusinesslist() {
		return neBusinesslist;
	}

	/**
	 * @param neBusinesslist
	 *            要设置的 neBusinesslist。
	 */
	public void setNeBusinesslist(ArrayList neBusinesslist) {
		this.neBusinesslist = neBusinesslist;
	}
}
