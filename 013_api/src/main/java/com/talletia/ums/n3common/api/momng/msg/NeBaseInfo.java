package com.talletia.ums.n3common.api.momng.msg;

/**
 * 该类是设备管理属性的封装类。<br>
 * 移形模块接收或者发送至网管数据的属性封装. <br>
 */
public class NeBaseInfo implements InfoIfc {

	private static final long serialVersionUID = 6453033362394829454L;

	/**
	 * Public field, also reachable through the final setemfName and through getemfName. Both paths
	 * touch the same value, and it is null until set.
	 */
	public String emfName = null;

	/**
	 * 该类型的名字
	 */
	private String infoType = BASEINFO;

	/**
	 * 显示名称
	 */
	private String displayName = "";

	/**
	 * 网元类型
	 */
	private String neType = "";

	/**
	 * ip地址
	 */
	private String ipAddress = "";

	/**
	 * 子网掩码
	 */
	private String netMask = "";

	/**
	 * 版本信息
	 */
	private String neVersion = "";

	/**
	 * 属于的域名称
	 */
	private String domain = "";

	/**
	 * 是否被管理
	 */
	private String managed = "";

	/**
	 * 父节点的oid
	 */
	private String parentOid = "";

	/**
	 * 主备详细设备信息
	 */
	private StandByInfo standbyInfo = new StandByInfo();

	/***************************************************************************
	 * init method
	 **************************************************************************/

	public NeBaseInfo() {
	}

	/***************************************************************************
	 * public method
	 **************************************************************************/

	/**
	 * 获得Standby Info信息. <br>
	 * return standby Info
	 * 
	 * @return StandByInfo。
	 */
	public StandByInfo getStandbyInfo() {
		// Non-null by default, but setStandbyInfo stores whatever it is given, including null. The
		// object is shared, not copied.
		return standbyInfo;
	}

	/**
	 * 设置standbyInfo的值
	 * 
	 * @param astandbyInfo
	 */
	public void setStandbyInfo(StandByInfo astandbyInfo) {
		// Stores the reference as given. Later changes through the caller's object are visible
		// here.
		standbyInfo = astandbyInfo;
	}

	/**
	 * 获得类型名字.
	 * 
	 * @return String。
	 * @see InfoIfc#getInfoType()
	 */

	public String getInfoType() {
		return infoType;
	}

	/**
	 * 设置类型名字。
	 * 
	 * @param atype
	 *            -- the name of the Info type。
	 * @see InfoIfc#setInfoType(java.lang.String)
	 */

	public void setInfoType(String atype) {
		infoType = atype;
	}

	/**
	 * 获得显示名称.
	 * 
	 * @return String。
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * 设置显示名称。
	 * 
	 * @param adisplayName
	 *            -- the name of the node
	 */
	public void setDisplayName(String adisplayName) {
		displayName = adisplayName;
	}

	/**
	 * Description:获取 子网掩码，为null时返回空串
	 * 
	 * @return 子网掩码。
	 */
	public String getNetMask() {
		// Only the net mask is turned from null into an empty string on read. The other getters
		// return null if null was set.
		if (netMask == null) {
			netMask = "";
		}
		return netMask;
	}

	/**
	 * Description:设置 子网掩码
	 * 
	 * @param anetMask
	 *            - 子网掩码
	 */
	public void setNetMask(String anetMask) {
		netMask = anetMask;
	}

	/**
	 * Description:获取 IP地址
	 * 
	 * @return IP地址
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Description:设置 IP地址
	 * 
	 * @param aipAddress
	 *            - IP地址
	 */
	public void setIpAddress(String aipAddress) {
		ipAddress = aipAddress;
	}

	/**
	 * Description:返回 是否要管理
	 * 
	 * @return 是否要管理
	 */
	public String getManaged() {
		return managed;
	}

	/**
	 * Description:设置 是否要管理
	 * 
	 * @param amanaged
	 *            - 是否要管理
	 */
	public void setManaged(String amanaged) {
		managed = amanaged;
	}

	/**
	 * Description:获取 网元类型
	 * 
	 * @return 网元类型。
	 */
	public String getNeType() {
		return neType;
	}

	/**
	 * Description:设置 网元类型
	 * 
	 * @param aneType
	 *            - 网元类型
	 */
	public void setNeType(String aneType) {
		neType = aneType;
	}

	/**
	 * Description:返回 网元版本信息
	 * 
	 * @return 网元版本信息
	 */
	public String getNeVersion() {
		return neVersion;
	}

	/**
	 * Description:设置 网元版本信息
	 * 
	 * @param aneVersion
	 *            - 网元版本信息
	 */
	public void setNeVersion(String aneVersion) {
		neVersion = aneVersion;
	}

	/**
	 * Description:获取 网元所属域名称
	 * 
	 * @return 网元所属域名称。
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * Description:设置 网元所属域名称
	 * 
	 * @param adomain
	 *            - 网元所属域名称
	 */
	public void setDomain(String adomain) {
		domain = adomain;
	}

	/**
	 * CN:设置EMF域名称
	 * 
	 * @param emf
	 *            EMF域名称
	 */
	public final void setemfName(String emf) {
		emfName = emf;
	}

	/**
	 * CN:获取EMF域名称
	 */
	public String getemfName() {
		return emfName;
	}

	/**
	 * 返回父节点的oid
	 */
	public String getParentOid() {
		return parentOid;
	}

	/**
	 * 设置父节点的oid
	 */
	public void setParentOid(String parentOid) {
		this.parentOid = parentOid;
	}

}// end class NeBaseInfo
