/*
 * Exposes a link's end points, states and text fields as string entries in the properties
 * inherited from ResourceMsg, under fixed upper-case keys. Numeric fields are stored as decimal
 * text and parsed on every read, falling back to 0 when absent or malformed. The work state list
 * is kept as comma-separated integers, and most string setters skip null or empty input, so they
 * cannot clear a stored value.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.api.common.resource.ppu.entity.LinkData;

/**
 * 
 * <p>
 * <b>类名称</b><br>
 * 线路对象
 * </p>
 * <p>
 * <b>功能描述</b><br>
 * 1、实现获取和设置线路的属性值
 * </p>
 *
 */
public class LinkMsg extends ResourceMsg implements LinkData {
	private static final long serialVersionUID = -8756178358649775941L;

	/**
	 * 获取设备A的端口id
	 * 
	 * @return String 设备A的端口id
	 */
	@Override
	public String getAPortId() {
		return getProperties().getProperty("APORTID");
	}

	/**
	 * 设置设备A的端口id
	 * 
	 * @param portId
	 *            设备A的端口id
	 */
	public void setAPortId(String portId) {
		// Null or empty input is ignored and the previous port ID kept; the other port and NE ID
		// setters follow the same rule.
		if(portId== null || portId.length() == 0)return;
		getProperties().setProperty("APORTID", portId);
	}

	/**
	 * 获取设备A的端口MOC
	 * 
	 * @return String 设备A端口MOC
	 */
	@Override
	public String getAPortMoc() {
		return getProperties().getProperty("APORTMOC");
	}

	/**
	 * 设置设备A的端口MOC
	 * 
	 * @param portMoc
	 *            设备A的端口MOC
	 */
	public void setAPortMoc(String portMoc) {
		if(portMoc== null || portMoc.length() == 0)return;
		getProperties().setProperty("APORTMOC", portMoc);
	}

	/**
	 * 获取设备Z的端口id
	 * 
	 * @return String 设备Z的端口id
	 */
	@Override
	public String getZPortId() {
		return getProperties().getProperty("ZPORTID");
	}

	/**
	 * 设置设备z的端口id
	 * 
	 * @param portId
	 *            设备z的端口id
	 */
	public void setZPortId(String portId) {
		if(portId== null || portId.length() == 0)return;
		getProperties().setProperty("ZPORTID", portId);
	}

	/**
	 * 获取设备Z的端口MOC
	 * 
	 * @return String 设备Z端口MOC
	 */
	@Override
	public String getZPortMoc() {
		return getProperties().getProperty("ZPORTMOC");
	}

	/**
	 * 设置设备Z的端口MOC
	 * 
	 * @param portMoc
	 *            设备Z的端口MOC
	 */
	public void setZPortMoc(String portMoc) {
		if(portMoc== null || portMoc.length() == 0)return;
		getProperties().setProperty("ZPORTMOC", portMoc);
	}

	/**
	 * 获取A端的设备NEID
	 * 
	 * @return String A端的设备NEID
	 */
	@Override
	public String getANeId() {
		return getProperties().getProperty("ANEID");
	}

	/**
	 * 设置A端的设备NEID
	 * 
	 * @param neId
	 *            A端的设备NEID
	 */
	public void setANeId(String neId) {
		if(neId== null || neId.length() == 0)return;
		getProperties().setProperty("ANEID", neId);
	}

	/**
	 * 获取Z端的设备NEID
	 * 
	 * @return String Z端的设备NEID
	 */
	@Override
	public String getZNeId() {
		return getProperties().getProperty("ZNEID");
	}

	/**
	 * 设置Z端的设备NEID
	 * 
	 * @param neId
	 *            Z端的设备NEID
	 */
	public void setZNeId(String neId) {
		if(neId== null || neId.length() == 0)return;
		getProperties().setProperty("ZNEID", neId);
	}

	/**
	 * 获取线方向
	 * 
	 * @return int 线方向
	 */
	@Override
	public int getDirection() {
		String direction;
		// A missing or non-numeric value yields 0, so an unset direction reads the same as 0; the
		// state and management state getters work the same way.
		if ((direction = getProperties().getProperty("DIRECTION")) == null)
			return 0;
		try {
			int directionInt = Integer.parseInt(direction);
			return directionInt;
		} catch (NumberFormatException e) {

		}
		return 0;
	}

	/**
	 * 设置线方向
	 * 
	 * @param direction
	 *            设置线方向
	 */
	public void setDirection(int direction) {
		getProperties().setProperty("DIRECTION", Integer.toString(direction));
	}

	/**
	 * 获取状态
	 * 
	 * @return int 状态
	 */
	@Override
	public int getState() {
		String state;
		if ((state = getProperties().getProperty("STATE")) == null)
			return 0;
		try {
			int stateInt = Integer.parseInt(state);
			return stateInt;
		} catch (NumberFormatException e) {

		}
		return 0;
	}

	/**
	 * 设置状态
	 * 
	 * @param state
	 *            设置状态
	 */
	public void setState(int state) {
		getProperties().setProperty("STATE", Integer.toString(state));
	}

	/**
	 * 获得工作态
	 * 
	 * @return int[] 工作态列表
	 */
	@Override
	public int[] getWorkState() {
		String wState;
		if ((wState = getProperties().getProperty("WORKSTATE")) == null)
			return new int[0];
		// Example: "1,3,5" gives {1, 3, 5}; a single bad item such as "1,x" makes the whole result
		// empty, and a stored empty string also gives an empty array.
		String[] workState = wState.split(",");
		int[] workStateInt = new int[workState.length];
		try {
			for (int i = 0; i < workState.length; i++) {
				workStateInt[i] = Integer.parseInt(workState[i]);
			}
			return workStateInt;
		} catch (NumberFormatException e) {
			return new int[0];
		}
	}

	/**
	 * 设置工作态
	 * 
	 * @param workState
	 *            工作态
	 */
	public void setWorkState(int[] workState) {
		// A null or empty array is ignored, so it cannot clear a stored list.
		if(workState== null || workState.length == 0)
			return;
		StringBuffer tmp = new StringBuffer();
		for (int i = 0; i < workState.length; i++) {
			tmp.append(workState[i]).append(",");
		}
		// Drops the trailing comma left by the loop, e.g. {1, 3} becomes "1,3"; the array is
		// non-empty here, so a comma is always present.
		tmp.deleteCharAt(tmp.length() - 1);
		getProperties().setProperty("WORKSTATE", tmp.toString());
	}

	public void setWorkStateString(String workStateString) {
		// Stores the text without checking its format; getWorkState reads anything that is not
		// comma-separated integers as an empty array.
		if(workStateString== null )return;
		getProperties().setProperty("WORKSTATE", workStateString);
	}

	public String getWorkStateString() {
		return getProperties().getProperty("WORKSTATE");
	}

	/**
	 * 获得管理态
	 * 
	 * @return int 管理态
	 */
	@Override
	public int getManagementState() {
		String managementState;
		if ((managementState = getProperties()
				.getProperty("MANAGEMENTSTATE")) == null)
			return 0;
		try {
			int managementStateInt = Integer.parseInt(managementState);
			return managementStateInt;
		} catch (NumberFormatException e) {

		}
		return 0;
	}

	/**
	 * 设置管理态
	 * 
	 * @param managementState
	 *            管理态
	 */
	public void setManagementState(int managementState) {
		getProperties().setProperty("MANAGEMENTSTATE",
				Integer.toString(managementState));
	}

	/**
	 * 批量获取属性
	 * 
	 * @param attrNames
	 *            属性名数组
	 * @return String[], 属性值数组, 顺序与attrNames一致. attrNames为空时,返回null.
	 */
	@Override
	public String[] getAttrValuesByNames(String[] attrNames) {
		if (attrNames == null || attrNames.length == 0)
			return null;
		String[] values = new String[attrNames.length];
		// Looks each name up directly in the properties, so a name with no entry gives null at its
		// position in the result.
		for (int i = 0; i < attrNames.length; i++)
			values[i] = getProperties().getProperty(attrNames[i]);
		return values;
	}

	// get, set method of description
	/**
	 * 获得描述字符串
	 * 
	 * @return String 描述字符串
	 */
	@Override
	public String getDescription() {
		return getProperties().getProperty("DESCRIPTION");
	}

	/**
	 * 设置描述字符串
	 * 
	 * @param desc
	 *            描述字符串
	 */
	public void setDescription(String desc) {
		// Unlike the port and NE ID setters, an empty description is stored; only null is ignored.
		if(desc== null)return;
		getProperties().setProperty("DESCRIPTION", desc);
	}

	/*
	 * 取子类型数组
	 */
	@Override
	public String[] getSubTypes() {
		String subtype = getSubType();
		if (subtype == null || subtype.equals(""))
			return null;
		// The stored subtype text is split on the literal "SUBTYPE" between entries; empty or
		// missing text gives null rather than an empty array.
		return subtype.split("SUBTYPE");
	}

	public String getSubType() {
		return getProperties().getProperty("SUBTYPE");
	}

	public void setSubType(String subType) {
		// Null is stored as empty text, which getSubTypes then reports as null.
		if(subType == null) subType="";
		getProperties().setProperty("SUBTYPE", subType);

	}
}
