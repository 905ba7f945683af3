/*
 * Stores and reads a component's attributes as one packed byte buffer plus a table of 2-byte
 * big-endian offsets, both held on a ComponentMsg. The value at table index k runs from the offset
 * stored at k up to the offset stored at k+2, so neighbouring slots share a boundary. Getters copy
 * that range out and decode it as UTF-8 text, a big-endian int, one byte or raw bytes. Setters
 * splice new bytes into the buffer, shift every later offset by the size change, and write both
 * arrays back.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 工具类
 * 
 * 
 */
public class EMBByteUtils {

	/**
	 * Logs an error when the platform cannot encode or decode UTF-8; the string accessors then
	 * fall back to null or an empty value instead of throwing.
	 */
	private static DebugPrn debug = new DebugPrn(EMBByteUtils.class
			.getName());

	/**
	 * Size of the offset table created when a ComponentMsg has none: eight 2-byte offsets,
	 * bounding seven attribute slots at even indices 0 to 12.
	 */
	private static final int COMPONENT_ATTR_LEN = 16;

	/**
	 * Table index of each attribute's start offset; they are 2 apart because an offset takes 2
	 * bytes, and each slot ends at the offset 2 further on.
	 */
	private static final int COMPONENT_OID_POS_INDEX = 0;
	private static final int COMPONENT_MOC_POS_INDEX = 2;
	private static final int COMPONENT_NAME_POS_INDEX = 4;
	private static final int COMPONENT_DISPLAYNAME_POS_INDEX = 6;
	private static final int COMPONENT_SUBTYPE_POS_INDEX = 8;
    
    
    private static final int COMPONENT_MCC_POS_INDEX = 10;
	
	/**
	 * Last slot: its end offset sits at indices 14 and 15, the final two bytes of the 16-byte
	 * table.
	 */
	private static final int COMPONENT_MNC_POS_INDEX = 12;

	
	/**
	 * Returns the fixed table size whatever the message; the argument is not read.
	 */
	private static int getAttrLen(ComponentMsg obj){
		int attrLen = COMPONENT_ATTR_LEN;
		return attrLen;
	}

	/**
	 * Reads the slot's text. A missing offset table is treated as all zeros and a missing buffer
	 * as empty, so a fresh message yields an empty string. Example: offsets 2 and 5 at
	 * attributeIdx and attributeIdx+2 copy buffer bytes 2, 3 and 4 and decode them as UTF-8. The
	 * end offset must not be below the start or beyond the buffer length, or the allocation or
	 * copy throws.
	 */
	public static String getAttribute(ComponentMsg obj,int attributeIdx) {

		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);

		byte[] attrBytes = new byte[endPosInt - startPosInt];
		System.arraycopy(bf, startPosInt, attrBytes, 0, endPosInt - startPosInt);

		try {
			return new String(attrBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			debug.error("Current Env can't support UTF-8 Charset!");

		}
		// Reached only when UTF-8 is unsupported, after the error has been logged.
		return null;
	}
	
	/**
	 * Returns the first byte of the slot, or -1 when the slot is empty; it pairs with the byte
	 * setter, which stores exactly one byte.
	 */
	public static byte getAttributeToByte(ComponentMsg obj,int attributeIdx) {

		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);

		byte[] attrBytes = new byte[endPosInt - startPosInt];
		System.arraycopy(bf, startPosInt, attrBytes, 0, endPosInt - startPosInt);

        if (attrBytes.length == 0)
            return -1;
        
		// Same byte as attrBytes[0], read straight from the buffer at the slot's start.
		return bf[startPosInt];
	}
	
/**
 * Decodes the slot with byteToInt, so a 4-byte slot written by the int setter reads back as the
 * same value; shorter slots fill the high-order bytes first, e.g. the single byte 0x01 gives
 * 0x01000000, and an empty slot gives 0.
 */
public static int getAttributeToInt(ComponentMsg obj,int attributeIdx) {
		
		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);

		byte[] attrBytes = new byte[endPosInt - startPosInt];
		System.arraycopy(bf, startPosInt, attrBytes, 0, endPosInt - startPosInt);

		
		return byteToInt(attrBytes);
		
	}
	
/**
 * Returns a newly allocated copy of the slot's bytes, so changing the result leaves the message's
 * buffer untouched.
 */
public static byte[] getAttributeToByteArray(ComponentMsg obj,int attributeIdx) {
		
		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);

		byte[] attrBytes = new byte[endPosInt - startPosInt];
		System.arraycopy(bf, startPosInt, attrBytes, 0, endPosInt - startPosInt);

		
		return attrBytes;
		
	}

	/**
	 * Replaces the slot's content with the UTF-8 bytes of value, treating null as empty text. The
	 * buffer is rebuilt from the part before the slot, the new bytes and the part after it.
	 * Example: buffer "abcdef" with the slot at offsets 2 to 4 ("cd") set to "XYZ" gives
	 * "abXYZef", length 6 + 3 - 2 = 7, and every later offset grows by 1. Offsets hold only 2
	 * bytes, so positions past 65535 wrap.
	 */
	public static void setAttribute(ComponentMsg obj,int attributeIdx, String value) {
		if (value == null)
			value = "";

		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();
		byte[] oldBytes = bf;
		// Stays empty if encoding fails, so the slot is then cleared rather than left unchanged.
		byte[] addBytes = new byte[0];
		try {
			addBytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			debug.error("Current Env can't support UTF-8 Charset!");

		}

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);
		byte[] newBytes = new byte[oldBytes.length + addBytes.length
				- (endPosInt - startPosInt)];

		System.arraycopy(oldBytes, 0, newBytes, 0, startPosInt);
		System.arraycopy(addBytes, 0, newBytes, startPosInt, addBytes.length);
		System.arraycopy(oldBytes, endPosInt, newBytes, startPosInt
				+ addBytes.length, oldBytes.length - endPosInt);

		// Size change of the slot: positive when the value grows, negative when it shrinks, zero
		// when the length is unchanged.
		int movePos = addBytes.length - (endPosInt - startPosInt);

		// Starts at the slot's end offset because its start offset stays put; that offset and all
		// later ones, which bound the following slots, shift by the same amount.
		for (int i = attributeIdx+2; i < nowBfPos.length; i += 2) {
			byte[] initByte = new byte[2];
			initByte[0] = nowBfPos[i];
			initByte[1] = nowBfPos[i + 1];
			int finalPosInt = byte2ToInt(initByte) + movePos;
			byte[] finalPos = intTo2Byte(finalPosInt);
			nowBfPos[i] = finalPos[0];
			nowBfPos[i + 1] = finalPos[1];
		}

		// Both arrays are stored back; a table created above because the message had none becomes
		// the message's table here.
		obj.setBfPos(nowBfPos);
		obj.setBfs(newBytes);

	}
	
	/**
	 * Stores a single byte, so the slot always ends up one byte long and later offsets move by 1
	 * minus the old slot length.
	 */
	public static void setAttribute(ComponentMsg obj,int attributeIdx, byte value) {

		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();
		byte[] oldBytes = bf;
		byte[] addBytes = new byte[1];
		addBytes[0]=value;

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);
		byte[] newBytes = new byte[oldBytes.length + addBytes.length
				- (endPosInt - startPosInt)];

		System.arraycopy(oldBytes, 0, newBytes, 0, startPosInt);
		System.arraycopy(addBytes, 0, newBytes, startPosInt, addBytes.length);
		System.arraycopy(oldBytes, endPosInt, newBytes, startPosInt
				+ addBytes.length, oldBytes.length - endPosInt);

		int movePos = addBytes.length - (endPosInt - startPosInt);

		for (int i = attributeIdx+2; i < nowBfPos.length; i += 2) {
			byte[] initByte = new byte[2];
			initByte[0] = nowBfPos[i];
			initByte[1] = nowBfPos[i + 1];
			int finalPosInt = byte2ToInt(initByte) + movePos;
			byte[] finalPos = intTo2Byte(finalPosInt);
			nowBfPos[i] = finalPos[0];
			nowBfPos[i + 1] = finalPos[1];
		}

		obj.setBfPos(nowBfPos);
		obj.setBfs(newBytes);

	}
	
/**
 * Stores value as 4 big-endian bytes from intToByte, e.g. 512 becomes 00 00 02 00, which
 * getAttributeToInt decodes back to 512.
 */
public static void setAttribute(ComponentMsg obj,int attributeIdx, int value) {

		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();
		byte[] oldBytes = bf;
		byte[] addBytes = intToByte(value);

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);
		byte[] newBytes = new byte[oldBytes.length + addBytes.length
				- (endPosInt - startPosInt)];

		System.arraycopy(oldBytes, 0, newBytes, 0, startPosInt);
		System.arraycopy(addBytes, 0, newBytes, startPosInt, addBytes.length);
		System.arraycopy(oldBytes, endPosInt, newBytes, startPosInt
				+ addBytes.length, oldBytes.length - endPosInt);

		int movePos = addBytes.length - (endPosInt - startPosInt);

		for (int i = attributeIdx+2; i < nowBfPos.length; i += 2) {
			byte[] initByte = new byte[2];
			initByte[0] = nowBfPos[i];
			initByte[1] = nowBfPos[i + 1];
			int finalPosInt = byte2ToInt(initByte) + movePos;
			byte[] finalPos = intTo2Byte(finalPosInt);
			nowBfPos[i] = finalPos[0];
			nowBfPos[i + 1] = finalPos[1];
		}

		obj.setBfPos(nowBfPos);
		obj.setBfs(newBytes);

	}
	
/**
 * Stores value's bytes as given, with null meaning an empty slot; they are copied into the new
 * buffer, so later changes to the array do not reach the message.
 */
public static void setAttribute(ComponentMsg obj,int attributeIdx, byte[] value) {
		
		if(value==null)value=new byte[0];
		
		byte[] nowBfPos = obj.getBfPos() == null ? new byte[getAttrLen(obj)] : obj
				.getBfPos();
		byte[] bf = obj.getBfs() == null ? new byte[0] : obj.getBfs();
		byte[] oldBytes = bf;
		byte[] addBytes = value; 

		byte[] pos = new byte[2];
		pos[0] = nowBfPos[attributeIdx];
		pos[1] = nowBfPos[attributeIdx + 1];
		int startPosInt = byte2ToInt(pos);
		byte[] endPos = new byte[2];
		endPos[0] = nowBfPos[attributeIdx + 2];
		endPos[1] = nowBfPos[attributeIdx + 3];
		int endPosInt = byte2ToInt(endPos);
		byte[] newBytes = new byte[oldBytes.length + addBytes.length
				- (endPosInt - startPosInt)];

		System.arraycopy(oldBytes, 0, newBytes, 0, startPosInt);
		System.arraycopy(addBytes, 0, newBytes, startPosInt, addBytes.length);
		System.arraycopy(oldBytes, endPosInt, newBytes, startPosInt
				+ addBytes.length, oldBytes.length - endPosInt);

		int movePos = addBytes.length - (endPosInt - startPosInt);

		for (int i = attributeIdx+2; i < nowBfPos.length; i += 2) {
			byte[] initByte = new byte[2];
			initByte[0] = nowBfPos[i];
			initByte[1] = nowBfPos[i + 1];
			int finalPosInt = byte2ToInt(initByte) + movePos;
			byte[] finalPos = intTo2Byte(finalPosInt);
			nowBfPos[i] = finalPos[0];
			nowBfPos[i + 1] = finalPos[1];
		}

		obj.setBfPos(nowBfPos);
		obj.setBfs(newBytes);

	}

	/**
	 * Each named accessor below passes its fixed table index to the generic string getter or
	 * setter, so all of them share the same slot layout and UTF-8 encoding.
	 */
	public static String getName(ComponentMsg obj) {
		return getAttribute(obj,COMPONENT_NAME_POS_INDEX);
	}

	public static void setName(ComponentMsg obj, String value) {
		setAttribute(obj,COMPONENT_NAME_POS_INDEX, value);
	}

	public static String getOid(ComponentMsg obj) {

		return EMBByteUtils.getAttribute(obj,COMPONENT_OID_POS_INDEX);
	}

	public static void setOid(ComponentMsg obj, String value) {
		EMBByteUtils.setAttribute(obj,COMPONENT_OID_POS_INDEX, value);

	}

	public static String getMoc(ComponentMsg obj) {
		return getAttribute(obj,COMPONENT_MOC_POS_INDEX);
	}

	public static void setMoc(ComponentMsg obj, String value) {
		setAttribute(obj, COMPONENT_MOC_POS_INDEX, value);
	}
	
	public static String getDisplayName(ComponentMsg obj) {
		return getAttribute(obj, COMPONENT_DISPLAYNAME_POS_INDEX);
	}
	public static void setDisplayName(ComponentMsg obj, String value) {
		setAttribute(obj, COMPONENT_DISPLAYNAME_POS_INDEX, value);
	}
	
	public static String getSubType(ComponentMsg obj) {
		return getAttribute(obj, COMPONENT_SUBTYPE_POS_INDEX);
	}
	public static void setSubType(ComponentMsg obj, String value){
		setAttribute(obj, COMPONENT_SUBTYPE_POS_INDEX, value);
	}

	
	public static void setMcc(ComponentMsg obj, String value) {
		setAttribute(obj, COMPONENT_MCC_POS_INDEX, value);
	}
	
	public static String getMcc(ComponentMsg obj) {
		return getAttribute(obj, COMPONENT_MCC_POS_INDEX);
	}
	
	public static void setMnc(ComponentMsg obj, String value) {
		setAttribute(obj, COMPONENT_MNC_POS_INDEX, value);
	}
	public static String getMnc(ComponentMsg obj) {
		return getAttribute(obj, COMPONENT_MNC_POS_INDEX);
	}

	/**
	 * 将int转换成byte[] <br>
	 * <p>
	 * <b>功能描述</b><br>
	 * 将int转换成byte[]（高位在前，4字节）. <br>
	 * </p>
	 * <p>
	 * <b>使用示例</b><br>
	 * </p>
	 * 
	 * <pre>
	 * 
	 * int i = 512;
	 * byte[] bbb = intToByte(i);
	 * int ii = byteToInt(bbb);
	 * System.out.println(ii);
	 * 
	 * //输出为：
	 * 512
	 * 
	 * </pre>
	 * 
	 * @param i
	 *            要转换的int值
	 * @return byte[] 4字节数组
	 */
	public static byte[] intToByte(int i) {
		byte[] result = new byte[4];
		result[0] = (byte) ((i >> 24) & 0xFF);
		result[1] = (byte) ((i >> 16) & 0xFF);
		result[2] = (byte) ((i >> 8) & 0xFF);
		result[3] = (byte) (i & 0xFF);
		return result;
	}

	/**
	 * Reads a 2-byte big-endian offset as an unsigned value from 0 to 65535. Example: bytes 0x01
	 * and 0x2C give 0x0100 | 0x2C = 300.
	 */
	public static int byte2ToInt(byte[] byteVal) {
		int result = 0;
		for (int i = 0; i < byteVal.length; i++) {
			int tmpVal = (int) byteVal[i] << (8 * (1 - i));

			switch (i) {
			case 0:
				// The masks drop the sign extension of negative bytes, so 0xFF in either position
				// counts as 255 rather than -1.
				tmpVal &= 0x0000ff00;
				break;
			case 1:
				tmpVal &= 0x000000ff;
				break;
			default:
				break;
			}
			result |= tmpVal;
		}
		return result;
	}

	/**
	 * Writes the low 16 bits high byte first, the inverse of byte2ToInt; larger values keep only
	 * those bits, e.g. 65536 becomes 00 00.
	 */
	public static byte[] intTo2Byte(int i) {
		byte[] result = new byte[2];
		result[0] = (byte) ((i >> 8) & 0xFF);
		result[1] = (byte) (i & 0xFF);
		return result;
	}

	/**
	 * Decodes big-endian, placing byte i at bits 8*(3-i), so an array shorter than 4 bytes lands
	 * in the high-order bytes.
	 */
	public static int byteToInt(byte[] byteVal) {
		int result = 0;
		for (int i = 0; i < byteVal.length; i++) {
			int tmpVal = (int) byteVal[i] << (8 * (3 - i));

			switch (i) {
			case 0:
				// Each mask keeps only the shifted byte, removing the sign extension of negative
				// bytes before the OR.
				tmpVal &= 0xff000000;
				break;
			case 1:
				tmpVal &= 0x00ff0000;
				break;
			case 2:
				tmpVal &= 0x0000ff00;
				break;
			case 3:
				tmpVal &= 0x000000ff;
				break;
			default:
				break;
			}
			result |= tmpVal;
		}
		return result;
	}

	/**
	 * Encodes the IEEE 754 bit pattern of d into 8 bytes, lowest-order byte first.
	 */
	public static byte[] doubleToByte(double d) {
		byte[] b = new byte[8];
		long l = Double.doubleToLongBits(d);
		for (int i = 0; i < b.length; i++) {
			// byteValue keeps the low 8 bits; the shift that follows brings the next byte down.
			b[i] = new Long(l).byteValue();
			l = l >> 8;
		}
		return b;
	}

	/**
	 * Rebuilds the bit pattern from 8 bytes, lowest-order first, the inverse of doubleToByte; the
	 * array must hold at least 8 bytes.
	 */
	public static double byteToDouble(byte[] b) {
		long l;
		l = b[0];
		// Each mask after an OR clears the high bits set by sign extension of the byte just added,
		// before the next byte is placed above it.
		l &= 0xff;
		l |= ((long) b[1] << 8);
		l &= 0xffff;
		l |= ((long) b[2] << 16);
		l &= 0xffffff;
		l |= ((long) b[3] << 24);
		l &= 0xffffffffL;
		l |= ((long) b[4] << 32);
		l &= 0xffffffffffl;
		l |= ((long) b[5] << 40);
		l &= 0xffffffffffffl;
		l |= ((long) b[6] << 48);
		l &= 0xffffffffffffffl;
		l |= ((long) b[7] << 56);
		return Double.longBitsToDouble(l);

	}
}
