/*
 * Holds six int protocol switches and keeps four of them to the range 1 (enable) or 2 (disable).
 * Those four setters throw on any other value, and setAllParams drives them in a fixed order, so a
 * bad argument stops the update partway. The multicast and flood values are stored unchecked. All
 * fields are primitives, so serialization and clone carry full values.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;

public class ProtocolMgmtInfo implements Serializable, Cloneable {

	/**
	 * Every ENABLE constant is 1 and every DISABLE constant is 2, so GMRP_DISABLE passed to
	 * setWandSpanOnOff is accepted and stores 2.
	 */
	public static final int STP_ENABLE = 1;
	public static final int STP_DISABLE = 2;
	public static final int GMRP_ENABLE = 1;
	public static final int GMRP_DISABLE = 2;
	public static final int GVRP_ENABLE = 1;
	public static final int GVRP_DISABLE = 2;
	public static final int BROADCAST_ENABLE = 1;
	public static final int BROADCAST_DISABLE = 2;

	/**
	 * The initializers give a valid state before any setter runs: three switches start at 1 and
	 * the broadcast one starts at 2.
	 */
	private int wandSpanOnOff = STP_ENABLE;

	private int dot1qGvrpStatus = GVRP_ENABLE;

	private int dot1dGmrpStatus = GMRP_ENABLE;

	private int wandBoradcastToAtmPortStatus = BROADCAST_DISABLE;
	
	/**
	 * This field and the flood field start at 0, outside the 1/2 range, and their setters take any
	 * int.
	 */
	private int wandMuliticastToAtmPortStatus;
	
	private int wandFloodToAtmPortStatus;

	/**
	 * @return the wandSpanOnOff
	 */
	public int getWandSpanOnOff() {
		return wandSpanOnOff;
	}

	/**
	 * @param wandSpanOnOff
	 *          the wandSpanOnOff to set
	 */
	public void setWandSpanOnOff(int wandSpanOnOff) throws Exception {
		// For 0, 3 or a negative value the old value stays and a checked Exception is thrown.
		if ((wandSpanOnOff == STP_ENABLE) || (wandSpanOnOff == STP_DISABLE)) {
			this.wandSpanOnOff = wandSpanOnOff;
		} else {
			throw new Exception("Out of wandSpanOnOff = 1,2");
		}
	}

	/**
	 * @return the dot1qGvrpStatus
	 */
	public int getDot1qGvrpStatus() {
		return dot1qGvrpStatus;
	}

	/**
	 * @param dot1qGvrpStatus
	 *          the dot1qGvrpStatus to set
	 */
	public void setDot1qGvrpStatus(int dot1qGvrpStatus) throws Exception {
		if ((dot1qGvrpStatus == GVRP_ENABLE) || (dot1qGvrpStatus == GVRP_DISABLE)) {
			this.dot1qGvrpStatus = dot1qGvrpStatus;
		} else {
			throw new Exception("Out of dot1qGvrpStatus = 1,2");
		}
	}

	/**
	 * @return the dot1dGmrpStatus
	 */
	public int getDot1dGmrpStatus() {
		return dot1dGmrpStatus;
	}

	/**
	 * @param dot1dGmrpStatus
	 *          the dot1dGmrpStatus to set
	 */
	public void setDot1dGmrpStatus(int dot1dGmrpStatus) throws Exception {
		if ((dot1dGmrpStatus == GMRP_ENABLE) || (dot1dGmrpStatus == GMRP_DISABLE)) {
			this.dot1dGmrpStatus = dot1dGmrpStatus;
		} else {
			throw new Exception("Out of dot1dGmrpStatus = 1,2");
		}
	}

	/**
	 * @return the wandBoradcastToAtmPortStatus
	 */
	public int getWandBoradcastToAtmPortStatus() {
		return wandBoradcastToAtmPortStatus;
	}

	/**
	 * @param wandBoradcastToAtmPortStatus
	 *          the wandBoradcastToAtmPortStatus to set
	 */
	public void setWandBoradcastToAtmPortStatus(int wandBoradcastToAtmPortStatus) throws Exception {
		if ((wandBoradcastToAtmPortStatus == BROADCAST_ENABLE) || (wandBoradcastToAtmPortStatus == BROADCAST_DISABLE)) {
			this.wandBoradcastToAtmPortStatus = wandBoradcastToAtmPortStatus;
		} else {
			throw new Exception("Out of wandBoradcastToAtmPortStatus = 1,2");
		}
	}

	/**
	 * Calls the four checked setters in turn with no rollback. For example, setAllParams(2, 2, 3,
	 * 1) stores 2 in the first two fields, then throws on the third, which leaves it and the
	 * broadcast field unchanged.
	 */
	public void setAllParams(int wandSpanOnOff, int dot1qGvrpStatus,
			int dot1dGmrpStatus, int wandBoradcastToAtmPortStatus) throws Exception {

		setWandSpanOnOff(wandSpanOnOff);
		setDot1qGvrpStatus(dot1qGvrpStatus);
		setDot1dGmrpStatus(dot1dGmrpStatus);
		setWandBoradcastToAtmPortStatus(wandBoradcastToAtmPortStatus);
	}

	/**
	 * 转换为字符串输出
	 */
	public String toString() {
		// Pads each name to the width of the longest name so the equals signs line up; multicast
		// and flood aren't printed.
		String strResult = "";
		strResult += "  " + "wandSpanOnOff               " + " = "
				+ wandSpanOnOff + "\n";
		strResult += "  " + "dot1qGvrpStatus             " + " = "
				+ dot1qGvrpStatus + "\n";
		strResult += "  " + "dot1dGmrpStatus             " + " = "
				+ dot1dGmrpStatus + "\n";
		strResult += "  " + "wandBoradcastToAtmPortStatus" + " = "
				+ wandBoradcastToAtmPortStatus + "\n";
		return strResult;
	}

	/**
	 * 进行Clone操作
	 */
	public Object clone() throws CloneNotSupportedException {
		ProtocolMgmtInfo oc = null;
		// Object.clone copies each field, and since all of them are ints the copy shares no state
		// with this object.
		oc = (ProtocolMgmtInfo) super.clone();
		return oc;
	}
	
	

	/**
	 * @return the wandMuliticastToAtmPortStatus
	 */
	public int getWandMuliticastToAtmPortStatus() {
		return wandMuliticastToAtmPortStatus;
	}

	/**
	 * @param wandMuliticastToAtmPortStatus the wandMuliticastToAtmPortStatus to set
	 */
	public void setWandMuliticastToAtmPortStatus(int wandMuliticastToAtmPortStatus) {
		this.wandMuliticastToAtmPortStatus = wandMuliticastToAtmPortStatus;
	}

	/**
	 * @return the wandFloodToAtmPortStatus
	 */
	public int getWandFloodToAtmPortStatus() {
		return wandFloodToAtmPortStatus;
	}

	/**
	 * @param wandFloodToAtmPortStatus the wandFloodToAtmPortStatus to set
	 */
	public void setWandFloodToAtmPortStatus(int wandFloodToAtmPortStatus) {
		this.wandFloodToAtmPortStatus = wandFloodToAtmPortStatus;
	}
}
