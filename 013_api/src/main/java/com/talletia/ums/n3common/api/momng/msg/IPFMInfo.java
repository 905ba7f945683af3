/*
 * Holds fault-parameter data for copying: an optional source NE oid and an array of per-instance
 * entries, each listing rule type and state pairs.
 */
package com.talletia.ums.n3common.api.momng.msg;

/**
 * 该类是管理故障参数的信息的类
 *
 */
public class IPFMInfo implements InfoIfcExtra {
	public static final int EQUALSCOPYNE = 1;

	public static final int GLOALBALEFILTER = 0;

	public static final int EASYFILTERRULE = 1;

	private static final long serialVersionUID = 1L;

	private String copyNeOid;

	private IPFMSingleInfo[] singleInfos;

	/**
	 * @return 返回 copyNeOid。
	 */
	
	public String getCopyNeOid() {
		return copyNeOid;
	}

	/**
	 * @param copyNeOid
	 *            要设置的 copyNeOid。
	 */
	public void setCopyNeOid(String copyNeOid) {
		this.copyNeOid = copyNeOid;
	}

	/**
	 * @return 返回 singleInfos。
	 */
	
	public IPFMSingleInfo[] getSingleInfos() {
		return singleInfos;
	}

	/**
	 * @param singleInfos
	 *            要设置的 singleInfos。
	 */
	public void setSingleInfos(IPFMSingleInfo[] singleInfos) {
		this.singleInfos = singleInfos;
	}

	/* (non-Javadoc)
	 * @see InfoIfc#getInfoType()
	 */
	
	public String getInfoType()
	{
		// No info type is stored: the getter always returns null and the setter below discards its
		// argument.
		return null;		
	}

	/* (non-Javadoc)
	 * @see InfoIfc#setInfoType(java.lang.String)
	 */
	
	public void setInfoType(String atype)
	{		
	}

	
	public String getOperateDBClassName()
	{		
		// The database operation class is named by a fixed string, so renaming that class means
		// changing this literal.
		return "com.talletia.ums.ip.commonip.momng.osf.db.IPFMDBOper";
	}
	
}
