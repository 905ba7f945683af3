/*
 * Byte message types of the rack channel and the int command codes they map to. getCommandCode
 * turns a type into its code and falls back to F_NoUse for any type it does not map.
 */
package com.talletia.ums.n3common.api.rack.data;

public class RackMsgType {

	public static final byte READY = (byte) 100;
	public static final byte RACK_INIT = (byte) 7;
	public static final byte RACK_REFRESH = (byte) 8;
	public static final int F_NoUse = 4001000;
	public static final int F_READY = 4001001;
	public static final int F_CLOSE = 4001002;
	public static final int F_INIT = 4001006;
	public static final int F_RREFRESH = 4001007;
	
	public static final int F_UPDATE = 4001008;
	public static final byte RACK_UPDATE = (byte) 18;
	public static final byte RACK_CLOSE = (byte) 6;
	public static final byte RACK_ERROR = (byte) 5;
	/**
	 * RACK_INFO has the same value 7 as RACK_INIT, so getCommandCode maps it to F_INIT.
	 */
	public static final byte RACK_INFO = (byte) 7;
	public static final byte RACK_ALERT  = (byte) 9;
	public static final byte RACK_ALERTRESTORE  = (byte) 10;
	public static final byte RACK_DISCONNECT = (byte) 11;
	public static final byte RACK_RECONNECT = (byte) 12;
	
	public static final byte REQ_CLIENT = (byte) 0;
	
	/**
	 * Each check is independent and the five mapped values differ, so at most one assignment
	 * applies. For example, 18 gives 4001008 and 9 (RACK_ALERT) gives 4001000.
	 */
	public static int getCommandCode(byte msgType) {
		int commandCode = F_NoUse;
		if (msgType == READY) {
			commandCode = F_READY;
		}
		if (msgType == RACK_CLOSE) {
			commandCode = F_CLOSE;
		}
		if (msgType == RACK_INIT) {
			commandCode = F_INIT;
		}
		if (msgType == RACK_REFRESH) {
			commandCode = F_RREFRESH;
		}
		if (msgType == RACK_UPDATE) {
			commandCode = F_UPDATE;
		}
		return commandCode;
	}

}
