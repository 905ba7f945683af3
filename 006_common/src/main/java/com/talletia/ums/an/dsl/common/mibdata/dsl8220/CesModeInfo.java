/*
 * Serializable holder for four int CES mode values, clock mode, time VPI, time VCI and alarm
 * switch, each stored unchanged by its setter and returned by its getter.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

//ces信息setting
public class CesModeInfo implements Serializable {
	/**
	 * ces模式消息
	 */

	private int cesClockMode = 0;
	/**
	 * No initializer, yet as an int field it still starts at 0 like the rest.
	 */
	private int cesTimeVpi;
	private int cesTimeVci = 0;
	private int cesAlarmSwitch = 0;

	/**
	 * 设置cesclock模式
	 */
	public void setCesClock(int clockMode) {
		this.cesClockMode = clockMode;
	}

	/**
	 * 设置timevpi值
	 */
	public void setTimeVpi(int vpi) {
		this.cesTimeVpi = vpi;
	}

	/**
	 * 设置timevci值
	 */
	public void setTimeVci(int vci) {
		this.cesTimeVci = vci;
	}

	/**
	 * 设置告警设置
	 */
	public void setAlarmSwitch(int alarmSwitch) {
		this.cesAlarmSwitch = alarmSwitch;
	}

	/**
	 * 获取clock模式
	 */
	public int getCesClock() {
		return cesClockMode;
	}

	/**
	 * 获取timevpi
	 */
	public int getTimeVpi() {
		return cesTimeVpi;
	}

	/**
	 * 获取timevci
	 */
	public int getTimeVci() {
		return cesTimeVci;
	}

	/**
	 * 获取告警设置
	 */
	public int getAlarmSwitch() {
		return cesAlarmSwitch;
	}

	/**
	 * @see java.lang.Object#toString()
	 */

	public String toString() {
		// Values appear in field order; a fresh object gives 0/0/0/0.
		return "" + cesClockMode + "/" + cesTimeVpi + "/" + cesTimeVci + "/" + cesAlarmSwitch;
	}

}
