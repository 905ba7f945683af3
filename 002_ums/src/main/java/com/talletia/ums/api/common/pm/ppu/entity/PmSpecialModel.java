package com.talletia.ums.api.common.pm.ppu.entity;

/**
 * Pairs an NE type ID with a set of poid values. The array is stored as given, with no copy and no
 * null check.
 */
public class PmSpecialModel
{
	private String neTypeId;
	private String[] poid;
	public PmSpecialModel (String neTypeId, String[] poid)
	{
		this.neTypeId = neTypeId;
		this.poid = poid;
	}
	/**
	 * 获取 neTypeId 属性值
	 * @return  neTypeId 属性值
	 */
	public String getNeTypeId() {
		return neTypeId;
	}
	/**
	 * 设置 neTypeId 属性值
	 * @param neTypeId  neTypeId 属性值
	 */
	public void setNeTypeId(String neTypeId) {
		this.neTypeId = neTypeId;
	}
	/**
	 * 获取 poid 属性值
	 * @return  poid 属性值
	 */
	public String[] getPoid() {
		return poid;
	}
	/**
	 * 设置 poid 属性值
	 * @param poid  poid 属性值
	 */
	public void setPoid(String[] poid) {
		this.poid = poid;
	}
	
}
