package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * Media Manager
 * <p>
 * TopoData.java
 * 
 */
public abstract class TopoData
{

	/**
	 * The name is the only state kept here. The Oid and Moc are always null unless a subclass
	 * overrides them.
	 */
	private String sName = null;

	/**
	 * 得到当前对象的Oid，唯一标识
	 * 
	 * 
	 * @return
	 */
	public String getOid()
	{
		// Subclasses that need a unique identity must override this method, because the base
		// version always returns null.
		return null;
	}

	/**
	 * 得到当前对象的Moc信息
	 * 
	 * @return
	 */
	public String getMoc()
	{
		return null;
	}

	/**
	 * 设置当前对象的名称
	 * 
	 * @param sName
	 */
	public void setName(String sName)
	{
		this.sName = sName;
	}

	/**
	 * 得到当前对象的名称
	 * 
	 * @return
	 */
	public String getName()
	{
		return sName;
	}
}
