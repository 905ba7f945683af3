/*
 * Fixed positions of alarm fields inside a per-alarm field array. Positions 7 through 11 have no
 * constant, and each value equals the one of the same name in TrapFieldArrayConst.
 */
package com.talletia.ums.n3common.api.rack.data;

public class RackAlarmArrayConf {

	public static final int INDEX_DEVICETYPE = 0;
	public static final int INDEX_ADDRESS = 1;
	public static final int INDEX_TIME = 2;
	public static final int INDEX_SERIAL = 3;
	public static final int INDEX_LEVEL = 4;
	public static final int INDEX_DESC = 5;
	public static final int INDEX_CODE = 6;
	public static final int INDEX_TRAPTYPE = 12;
	public static final int INDEX_MODE = 13;
	public static final int INDEX_RACK = 14;
	public static final int INDEX_SHELF = 15;
	public static final int INDEX_SLOT = 16;
	public static final int INDEX_PORT = 17;
	public static final int INDEX_ID = 18;
	public static final int INDEX_VERSION = 19;

}
