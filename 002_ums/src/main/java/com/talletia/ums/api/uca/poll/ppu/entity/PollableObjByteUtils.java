/*
 * Keeps a record's attributes in one byte array held by a PollableObject, with static helpers to
 * read and write them. The array starts with a 46-byte header of two-byte big-endian offsets into
 * the data region that follows it. An attribute spans from the offset in its own header slot to
 * the offset in the next slot. The typed getters and setters pass the object's array and a slot
 * index to the generic getAttribute and setAttribute, which encode strings as UTF-8 and ints as
 * two bytes. Every setter builds a new, resized array and stores it back with setBfs.
 */
package com.talletia.ums.api.uca.poll.ppu.entity;

import java.io.UnsupportedEncodingException;

public class PollableObjByteUtils{
	
	/**
	 * Header size in bytes: 23 two-byte offsets, one start offset for each of the 22 attributes
	 * plus the end offset of the last.
	 */
	private static final int POLLABLEOBJ_ATTR_LEN = 46;

	/**
	 * Each index below is the byte position of an attribute's start offset in the header; its end
	 * offset sits two bytes later, in the next attribute's start slot.
	 */
	private static final int MANAGEDBY_POS_INDEX = 0;

	private static final int CHASSISADDRESS_POS_INDEX = 2;

	private static final int CHASSISTYPE_POS_INDEX = 4;

	private static final int SNMPPORT_POS_INDEX = 6;

	private static final int SNMPVERSION_POS_INDEX = 8;

	private static final int COMMUNITY_POS_INDEX = 10;

	private static final int OLDSTATUS_POS_INDEX = 12;

	private static final int NEWSTATUS_POS_INDEX = 14;

	private static final int INTERVAL_POS_INDEX = 16;

	private static final int TIMEOUT_POS_INDEX = 18;

	private static final int RETRIES_POS_INDEX = 20;

	private static final int THRESHOLD_POS_INDEX = 22;

	private static final int POLLENABLE_POS_INDEX = 24;

	private static final int POLLTYPE_POS_INDEX = 26;

	private static final int USERNAME_POS_INDEX = 28;

	private static final int CTXNAME_POS_INDEX = 30;

	private static final int OLDSYSOID_POS_INDEX = 32;

	private static final int NEWSYSOID_POS_INDEX = 34;

	private static final int OLDSYSNAME_POS_INDEX = 36;

	private static final int NEWSYSNAME_POS_INDEX = 38;

	private static final int OLDSYSDESC_POS_INDEX = 40;

	private static final int NEWSYSDESC_POS_INDEX = 42;


	/**
	 * When the object's array is null, the getters see an all-zero header, so strings come back
	 * empty and ints come back as 0.
	 */
	public static String getManagedBy(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), MANAGEDBY_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	/**
	 * setAttribute returns a new array rather than editing in place, so the result must be stored
	 * back with setBfs or the change is lost.
	 */
	public static void setManagedBy(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), MANAGEDBY_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getChassisAddress(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), CHASSISADDRESS_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setChassisAddress(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), CHASSISADDRESS_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getChassisType(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), CHASSISTYPE_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setChassisType(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), CHASSISTYPE_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	/**
	 * Int attributes occupy two bytes and are read back unsigned, so only values 0 to 65535
	 * round-trip; for example, -1 is stored as 0xFF 0xFF and reads as 65535.
	 */
	public static int getSnmpPort(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), SNMPPORT_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setSnmpPort(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), SNMPPORT_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getSnmpVersion(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), SNMPVERSION_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setSnmpVersion(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), SNMPVERSION_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getCommunity(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), COMMUNITY_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setCommunity(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), COMMUNITY_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getOldStatus(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), OLDSTATUS_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setOldStatus(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), OLDSTATUS_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getNewStatus(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), NEWSTATUS_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setNewStatus(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), NEWSTATUS_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getInterval(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), INTERVAL_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setInterval(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), INTERVAL_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getTimeout(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), TIMEOUT_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setTimeout(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), TIMEOUT_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getRetries(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), RETRIES_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setRetries(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), RETRIES_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getThreshold(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), THRESHOLD_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setThreshold(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), THRESHOLD_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getPollEnable(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), POLLENABLE_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setPollEnable(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), POLLENABLE_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static int getPollType(PollableObject obj)
	{
		return getAttributeToInt(obj.getBfs(), POLLTYPE_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setPollType(PollableObject obj, int value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), POLLTYPE_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getUserName(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), USERNAME_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setUserName(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), USERNAME_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getCtxName(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), CTXNAME_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setCtxName(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), CTXNAME_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getOldSysOid(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), OLDSYSOID_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setOldSysOid(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), OLDSYSOID_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getNewSysOid(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), NEWSYSOID_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setNewSysOid(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), NEWSYSOID_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getOldSysName(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), OLDSYSNAME_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setOldSysName(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), OLDSYSNAME_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getNewSysName(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), NEWSYSNAME_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setNewSysName(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), NEWSYSNAME_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getOldSysDesc(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), OLDSYSDESC_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setOldSysDesc(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), OLDSYSDESC_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static String getNewSysDesc(PollableObject obj)
	{
		return getAttributeToString(obj.getBfs(), NEWSYSDESC_POS_INDEX, POLLABLEOBJ_ATTR_LEN);
	}

	public static void setNewSysDesc(PollableObject obj, String value)
	{
		obj.setBfs(setAttribute(obj.getBfs(), NEWSYSDESC_POS_INDEX, value, POLLABLEOBJ_ATTR_LEN));
	}

	public static byte[] setAttribute(byte[] bf, int attributeIdx, String value, int posLen)
	{
		// A null string is stored as an empty attribute, with start equal to end.
		if (value == null)
			value = "";
		byte[] addBytes = new byte[0];
		try {
			addBytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println("Current Env can't support UTF-8 Charset!");
		}
		return setAttribute(bf, attributeIdx, addBytes, posLen);
	}

	public static byte[] setAttribute(byte[] bf, int attributeIdx, int value, int posLen)
	{
		// Keeps only the low 16 bits of the value.
		byte[] addBytes = intTo2Byte(value);
		return setAttribute(bf, attributeIdx, addBytes, posLen);
	}

	public static byte[] setAttribute(byte[] bf, int attributeIdx, double value, int posLen)
	{
		// Stores eight little-endian bytes, which byteToDouble reverses.
		byte[] addBytes = doubleToByte(value);
		return setAttribute(bf, attributeIdx, addBytes, posLen);
	}

	public static byte[] setAttribute(byte[] bf, int attributeIdx, byte value, int posLen)
	{
		byte[] addBytes = { value };
		return setAttribute(bf, attributeIdx, addBytes, posLen);
	}

	/**
	 * Requires attributeIdx + 3 < posLen and offsets that do not decrease and lie within the data
	 * region; otherwise an arraycopy throws.
	 */
	public static byte[] setAttribute(byte[] bf, int attributeIdx, byte[] addBytes, int posLen) {
		// A null array becomes an all-zero header with no data, so every attribute starts empty.
		if (bf == null)
			bf = new byte[posLen];
		byte[] pos = new byte[2];
		pos[0] = bf[attributeIdx];
		pos[1] = bf[(attributeIdx + 1)];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = bf[(attributeIdx + 2)];
		endPos[1] = bf[(attributeIdx + 3)];
		int endPosInt = byte2ToInt(endPos);

		// Size change of the data region. Example: old start 3, old end 5 (2 bytes), new value of
		// 4 bytes gives movePos 2, and the new array is 2 bytes longer.
		int movePos = addBytes.length - (endPosInt - startPosInt);
		byte[] newBytes = new byte[bf.length + movePos];
		// Copies the header unchanged, then the data before the attribute; offsets are fixed up
		// afterwards.
		System.arraycopy(bf, 0, newBytes, 0, posLen);
		System.arraycopy(bf, posLen, newBytes, posLen, startPosInt);
		// Writes the new value at its old start, then moves the tail that followed the old end to
		// just after the new value (posLen+5 to posLen+7 in the example).
		System.arraycopy(addBytes, 0, newBytes, posLen + startPosInt, addBytes.length);
		System.arraycopy(bf, posLen + endPosInt, newBytes, posLen + startPosInt + addBytes.length, bf.length - endPosInt - posLen);

		// Shifts this attribute's end offset and every later offset by movePos; its start offset
		// and those of earlier attributes keep their values. In the example, the end offset
		// becomes 7.
		for (int i = attributeIdx + 2; i < posLen; i += 2) {
			byte[] initByte = new byte[2];
			initByte[0] = newBytes[i];
			initByte[1] = newBytes[(i + 1)];
			// Offsets are two bytes, so only positions up to 65535 are represented.
			int finalPosInt = byte2ToInt(initByte) + movePos;
			byte[] finalPos = intTo2Byte(finalPosInt);
			newBytes[i] = finalPos[0];
			newBytes[(i + 1)] = finalPos[1];
		}
		return newBytes;
	}

	/**
	 * Decodes the attribute as UTF-8; an empty attribute gives an empty string, and null is
	 * returned only when UTF-8 is unsupported.
	 */
	public static String getAttributeToString(byte[] bf, int attributeIdx, int posLen) {
		byte[] attrBytes = getAttribute(bf, attributeIdx, posLen);
		try {
			return new String(attrBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			System.out.println("Current Env can't support UTF-8 Charset!");
		}
		return null;
	}

	public static byte getAttributeToByte(byte[] bf, int attributeIdx, int posLen) {
		byte[] attrBytes = getAttribute(bf, attributeIdx, posLen);
		// An empty attribute returns -1, which is also what a stored byte 0xFF reads as.
		if (attrBytes.length == 0)
			return -1;
		return attrBytes[0];
	}

	public static int getAttributeToInt(byte[] bf, int attributeIdx, int posLen) {
		byte[] attrBytes = getAttribute(bf, attributeIdx, posLen);
		// An empty attribute gives 0 because byte2ToInt loops zero times.
		return byte2ToInt(attrBytes);
	}

	public static double getAttributeToDouble(byte[] bf, int attributeIdx, int posLen) {
		byte[] attrBytes = getAttribute(bf, attributeIdx, posLen);
		// byteToDouble reads eight bytes, so a shorter attribute throws.
		return byteToDouble(attrBytes);
	}

	/**
	 * Data positions are relative to the end of the header, so the attribute's bytes start at
	 * posLen + start. Its length is end minus start.
	 */
	public static byte[] getAttribute(byte[] bf, int attributeIdx, int posLen) {
		if (bf == null)
			bf = new byte[posLen];
		byte[] pos = new byte[2];
		pos[0] = bf[attributeIdx];
		pos[1] = bf[(attributeIdx + 1)];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = bf[(attributeIdx + 2)];
		endPos[1] = bf[(attributeIdx + 3)];
		int endPosInt = byte2ToInt(endPos);
		byte[] attrBytes = new byte[endPosInt - startPosInt];
		System.arraycopy(bf, posLen + startPosInt, attrBytes, 0, endPosInt - startPosInt);
		return attrBytes;
	}

	/**
	 * Big-endian four-byte form; byteToInt reverses it.
	 */
	public static byte[] intToByte(int i) {
		byte[] result = new byte[4];

		result[0] = ((byte)((i >> 24) & 0xFF));
		result[1] = ((byte)((i >> 16) & 0xFF));
		result[2] = ((byte)((i >> 8) & 0xFF));
		result[3] = ((byte)(i & 0xFF));
		return result;
	}

	/**
	 * Reads the first two bytes as an unsigned big-endian value, for example {0x01, 0x2C} gives
	 * 300. The masks strip the sign extension that shifting a negative byte produces.
	 */
	public static int byte2ToInt(byte[] byteVal) {
		int result = 0;
		for (int i = 0; i < byteVal.length; i++) {
			int tmpVal = byteVal[i] << 8 * (1 - i);
			switch (i) {
			case 0:
				tmpVal &= 65280;
				break;
			case 1:
				tmpVal &= 255;
			}

			result |= tmpVal;
		}
		return result;
	}

	/**
	 * Big-endian; higher bits of i are dropped.
	 */
	public static byte[] intTo2Byte(int i) {
		byte[] result = new byte[2];

		result[0] = ((byte)((i >> 8) & 0xFF));
		result[1] = ((byte)(i & 0xFF));
		return result;
	}

	/**
	 * Combines four big-endian bytes into an int, masking each shifted byte to its own 8-bit lane.
	 */
	public static int byteToInt(byte[] byteVal) {
		int result = 0;
		for (int i = 0; i < byteVal.length; i++) {
			int tmpVal = byteVal[i] << 8 * (3 - i);
			switch (i) {
			case 0:
				tmpVal &= -16777216;
				break;
			case 1:
				tmpVal &= 16711680;
				break;
			case 2:
				tmpVal &= 65280;
				break;
			case 3:
				tmpVal &= 255;
			}

			result |= tmpVal;
		}
		return result;
	}

	/**
	 * Emits the IEEE bits of d least significant byte first.
	 */
	public static byte[] doubleToByte(double d) {
		byte[] b = new byte[8];
		long l = Double.doubleToLongBits(d);
		for (int i = 0; i < b.length; i++) {
			b[i] = new Long(l).byteValue();
			l >>= 8;
		}
		return b;
	}

	/**
	 * Rebuilds the long from eight little-endian bytes. After each OR, the mask clears the high
	 * bits set by sign extension of the byte just added; for example, b[0] = 0xFF first yields -1,
	 * and the mask with 255 turns that into 255.
	 */
	public static double byteToDouble(byte[] b) {
		long l = b[0];
		l &= 255L;
		l |= (long) b[1] << 8;
		l &= 65535L;
		l |= (long) b[2] << 16;
		l &= 16777215L;
		l |= (long) b[3] << 24;
		l &= 4294967295L;
		l |= (long) b[4] << 32;
		l &= 1099511627775L;
		l |= (long) b[5] << 40;
		l &= 281474976710655L;
		l |= (long) b[6] << 48;
		l &= 72057594037927935L;
		l |= (long) b[7] << 56;
		return Double.longBitsToDouble(l);
	}
}
