package com.talletia.ums.an.commonsh.northbound.tl1agent.ct.util;

/**
 * Constants of the CT TL1 interface.
 */
public class CtTl1Const {
	/** 指令级别，从Olt设备到Onu端口由粗到细；-1表示Olt和Onu都无法确定 */
	public static final int LEVEL_OLT_DEVICE = 1;
	public static final int LEVEL_OLT_BOARD = 2;
	public static final int LEVEL_OLT_PORT = 3;
	public static final int LEVEL_OLT_ONUID = 4;
	public static final int LEVEL_ONU_SLOT = 5;
	/**
	 * Values rise from Olt device to Onu port, so a larger value means a finer level.
	 */
	public static final int LEVEL_ONU_PORT = 6;

	/**
	 * SnmpNode key type of an Mdu managed through its Olt. Such an Mdu has the Olt's IP address,
	 * so its key address is the Olt's IP followed by the Onu's place on the Olt, see
	 * CtTl1Util.getSnmpNode4Mdu.
	 */
	public static final String MDU_CHASSIS_TYPE = "MDU";
}
