/*
 * Carries one service port's bridge index, service mode and user-side VLAN settings as public
 * fields, mostly starting at -1 or null. It is Serializable and Cloneable. toString prints the
 * scalar fields from zxAnBridgePortIndex through zxAnVlanTransMode only. clone copies the fields
 * shallowly, so a copy and its source point to the same cpn object.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.layer2;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;

import java.io.Serializable;

/**
 * 业务端口信息。
 */
public class ServicePortInfo implements Serializable,Cloneable {
	/**
	 * Kept fixed at 1. Incompatible field changes would need a new value for serialized forms to
	 * be rejected rather than misread.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Four consecutive codes, 9 to 12. The class exposes them as constants without using them
	 * itself.
	 */
	public static final int RANGE_TAG = 9;
	public static final int RANGE_TAG_AND_ENCAP = 10;
	public static final int RANGE_TAG_AND_ETYPE = 11;
	public static final int RANGE_TAG_AND_COS = 12;
	
	/**
	 * A reference field, so after clone the original and the copy share this same instance.
	 */
	public CPN4Epon cpn;

	public int zxAnBridgePortIndex = -1; // 网桥端口索引

	public int zxAnServicePortID = -1; // 业务端口ID

	public String zxAnServicePortDesc = null; // 端口描述,字符串

	/**
	 * 端口服务模式(业务类型)
	 */
	public int zxAnServicePortServiceMode = -1;

	public int zxAnUserInVid = -1; // 用户侧入VLAN TAG

	public int zxAnUserInPriority = -1; // 用户侧入优先级

	public int zxAnUserEthType = -1; // 用户侧以太网封装类型

	public int zxAnUserEthFilter = -1; // 用户侧以太网封装过滤

	public int zxAnUserOutCVid = -1;

	public int zxAnUserOutSVid = -1;

	public int zxAnUserTlsVlan = -1; // 透传VLAN

	public int zxAnUserSVidCos = -1; // 用户S-VLAN的优先级

	public int zxAnVlanTransMode = -1; // vlan透传模式

	/**
	 * The start and end of the C-VLAN range are not included in toString, and neither are cpn nor
	 * userVid.
	 */
	public int zxAnUserInStartVid = -1; // C-VLAN范围VLAN TAG起始值

	public int zxAnUserInEndVid = -1; // C-VLAN范围VLAN TAG结束值
	
	public String userVid = null;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Each line is concatenated before append, so null zxAnServicePortDesc prints as "null".
		sb.append("  zxAnBridgePortIndex        = " + zxAnBridgePortIndex + "\n");
		sb.append("  zxAnServicePortID          = " + zxAnServicePortID + "\n");
		sb.append("  zxAnServicePortDesc        = " + zxAnServicePortDesc + "\n");
		sb.append("  zxAnServicePortServiceMode = " + zxAnServicePortServiceMode + "\n");
		sb.append("  zxAnUserInVid              = " + zxAnUserInVid + "\n");
		sb.append("  zxAnUserInPriority         = " + zxAnUserInPriority + "\n");
		sb.append("  zxAnUserEthType            = " + zxAnUserEthType + "\n");
		sb.append("  zxAnUserEthFilter          = " + zxAnUserEthFilter + "\n");
		sb.append("  zxAnUserOutCVid            = " + zxAnUserOutCVid + "\n");
		sb.append("  zxAnUserOutSVid            = " + zxAnUserOutSVid + "\n");
		sb.append("  zxAnUserTlsVlan            = " + zxAnUserTlsVlan + "\n");
		sb.append("  zxAnUserSVidCos            = " + zxAnUserSVidCos + "\n");
		sb.append("  zxAnVlanTransMode          = " + zxAnVlanTransMode + "\n");
		
		return sb.toString();
	}

	public Object clone() {
		ServicePortInfo oc = null;

		try {
			// Only fails if Cloneable were removed; clone then prints the trace and returns null.
			oc = (ServicePortInfo) super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return oc;
	}

}
