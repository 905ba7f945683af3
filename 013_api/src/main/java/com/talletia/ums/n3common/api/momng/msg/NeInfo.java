package com.talletia.ums.n3common.api.momng.msg;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

import java.util.Properties;

/**
 * 该类是设备信息的封装类。<br>
 * 页面接收或者发送至移形模块的属性封装. <br>
 */
public class NeInfo implements InfoIfc {

	public String emfName = null;

	/**
	 * 是否从移形迁移过来的标记 true 为从移形迁移 false 为后台操作
	 */
	private boolean isFromTopoMigrate = false;

	/**
	 * 移形发过来的包含NE的组路径
	 */
	private String locationPath = "";

	/***************************************************************************
	 * private member
	 **************************************************************************/
	/**
	 * 该类型的名字
	 * 
	 * @see #getInfoType()
	 */
	private String infoType = NEINFO;

	/**
	 * Created eagerly. Unlike snmpNodeEx, it is not recreated if set to null.
	 */
	private SnmpNode snmpNode = new SnmpNode();

	private SnmpNodeEx snmpNodeEx = new SnmpNodeEx();

	/**
	 * Holds the NE state before a modification. It is null unless a caller sets it.
	 */
	private NeInfo oldData = null;

	/**
	 * 扩展属性，方便应用层对属性的处理
	 */
	private Properties propEx = new Properties();

	/***************************************************************************
	 * init method
	 **************************************************************************/

	/**
	 * the default constructor method.
	 */
	public NeInfo() {
	}

	/***************************************************************************
	 * public method
	 **************************************************************************/

	/**
	 * 设置是否从移形迁移过来的标记
	 * 
	 * @param flag
	 */
	public void setFlag4IsFromMigrate(boolean flag) {
		isFromTopoMigrate = flag;
	}

	/**
	 * 获得是否从移形迁移过来的标记
	 */
	public boolean getFlag4IsFromMigrate() {
		return isFromTopoMigrate;
	}

	/**
	 * CN:设置所属组名路径
	 */
	public void setGroupPath(String path) {
		locationPath = path;
	}

	/**
	 * CN:获取所属组名路径
	 */
	public String getGroupPath() {
		return locationPath;
	}

	/**
	 * CN:设置msg类型
	 * 
	 * @param type
	 *            msg类型
	 * @see InfoIfc#setInfoType(java.lang.String)
	 */

	public final void setInfoType(String type) {
		infoType = type;
	}

	/**
	 * CN:返回msg类型
	 * 
	 * @see InfoIfc#getInfoType()
	 */

	public String getInfoType() {
		return infoType;
	}

	/**
	 * 返回SnmpNode.
	 * 
	 * @return the SnmpNode.
	 */
	public SnmpNode getSnmpNode() {
		return snmpNode;
	}

	/**
	 * sets the value of SnmpNode
	 * 
	 * @param asnmpNode
	 */
	public void setSnmpNode(SnmpNode asnmpNode) {
		snmpNode = asnmpNode;
	}

	/**
	 * 返回SnmpNodeEx，为null时新建一个.
	 * 
	 * @return the SnmpNodeEx.
	 */
	public SnmpNodeEx getSnmpNodeEx() {
		// Lazily recreated after being set to null, so callers always get a non-null SnmpNodeEx.
		if (snmpNodeEx == null) {
			snmpNodeEx = new SnmpNodeEx();
		}
		return snmpNodeEx;
	}

	/**
	 * sets the value of SnmpNodeEx
	 * 
	 * @param asnmpNodeEx
	 */
	public void setSnmpNodeEx(SnmpNodeEx asnmpNodeEx) {
		snmpNodeEx = asnmpNodeEx;
	}

	/**
	 * CN:返回propeEx，主要是为了方便应用层，对属性的处理
	 */
	public Properties getPropeEx() {
		// Returns the live Properties object, so edits go straight into this NeInfo.
		return propEx;
	}

	/**
	 * CN:设置propeEx，主要是为了方便应用层，对属性的处理
	 */
	public void setPropEx(Properties apropEx) {
		propEx = apropEx;
	}

	/**
	 * 获得设备修改之前的属性信息<br>
	 * 
	 * @return 设备修改之前的属性信息<br>
	 */
	public NeInfo getOldData() {
		return oldData;
	}

	/**
	 * 设置设备修改之前的属性信息<br>
	 * 
	 * @param oldData
	 *            接口返回的设备信息<br>
	 */
	public void setOldData(NeInfo oldData) {
		this.oldData = oldData;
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

}// end class NeInfo
