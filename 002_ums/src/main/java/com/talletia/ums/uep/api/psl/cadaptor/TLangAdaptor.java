package com.talletia.ums.uep.api.psl.cadaptor;

import java.util.Vector;

/** 
 * <p>Title:类型适配器<p>
 * <p>Description: 进行Java和<C/C++/Delphi>类型转换，需要转换的数据类型包括Java的基本数据类型
 * <C/C++/Delphi>的基本数据类型和公共的复杂数据结构;
 */
public class TLangAdaptor{

	/**
	 * Defaults are Intel byte order, bit order following the platform, no pending bit field, and
	 * an empty segment list.
	 */
	public TLangAdaptor() {
		bytesVectors = new Vector(0);
		IsIntel = true;
		BitOrder = true;
		tag =-1;
		bitCType = "";
	}

    /**
     * Description: 返回平台类型；
     * 
     * @return boolean
     */
	public boolean getPlatform() {
		// True means multi-byte values are written and read least significant byte first.
		return IsIntel;
	}

	/**
	 * Description: 设置平台类型；
	 * 
	 * @param Intel
	 *            如果是Intel平台，那么为ture，否则为false
	 */
	public void setPlatform(boolean Intel) {
		// Until setBitOrder is called, this also decides the bit order, because ResetBitOrder
		// copies IsIntel each time bit positions are used.
		IsIntel = Intel;
	}

    /**
     * Description: 获取当前的封装数；
     * 
     * @return int
     */
	public int getPackNumber() {
		return packNumber;
	}

	/**
	 * Description: 设置当前的封装数，默认值为1；
	 * 
	 * @param number
	 *            封装数
	 */
	public void setPackNumber(int number) {
		// Only stored and returned here; none of the conversions shown read it.
		packNumber = number;
	}

    /**
     * Description: 获取当前的位序，true - 从左到右， false - 从右到左；
     * 
     * @return boolean
     */
	public boolean getBitOrder() {
		return BitOrder;
	}

	/**
	 * Description: 设置当前的位序，默认的位序跟平台类型一致；
	 * 
	 * @param bitOrder
	 */
	public void setBitOrder(boolean bitOrder) {
		// Once set, the bit order no longer follows setPlatform, since ResetBitOrder checks this
		// flag.
		BitOrder = bitOrder;
		setBitOrder = true;
	}

	/**
	 * Description: 重置位序，使序号和平台类型代表位序；
	 */
	private void ResetBitOrder() {
		// Bit order is refreshed lazily at each bit operation, so a later setPlatform still
		// changes it unless setBitOrder was called.
		if (!setBitOrder) {
			BitOrder = IsIntel;
		} // if
	} // ResetBitOrder()

	/**
	 * Description: 添加Java中的primitive数据类型byte到当前
	 * 适配器中，直接使用byte位，无需扩充；
	 * 
	 * @param mByte
	 *            -128-127
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是char，signed char
	 * @throws IllegalArgumentException
	 */
	public void add(byte mByte, String cType) {
		// Flushes any pending bit field first, so it lands in the output before this value and the
		// field order is kept.
		updateBit();
		tempArrays = addbyte(mByte, cType);
		if (tempArrays !=null){
			bytesVectors.add(tempArrays);
			arrayLength += tempArrays.length;
		}//if
	}

	/**
	 * Description: 生成byte的字节；
	 * 
	 * @param mByte
	 *            -128-127
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是char，signed char
	 * @return byte[]
	 */
	public byte[] addbyte(byte mByte, String cType) {
		// Names are matched ignoring case; anything other than char or signed char throws, so the
		// null check in add is never reached from here.
		if ((cType.compareToIgnoreCase("char") == 0)
				|| (cType.compareToIgnoreCase("signed char") == 0)) {
			byte[] tmpBytes = new byte[1];
			tmpBytes[0] = mByte;
			return tmpBytes;
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	} // addbyte(byte mByte,String cType)

	/**
	 * Description: 添加Java中的primitive数据类型
	 * short到当前适配器中，本函数会根据平台的数据规律调整byte的顺序，即
	 * 如果平台的数据规律是先高后低，那么byte数组中下标为0的位置中存放高位的byte；
	 * 
	 * @param mShort
	 *            - 32768 -  32767  or  0-255(when cType is unsigned char)
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是short，signed short，unsigned char
	 */
	public void add(short mShort, String cType) {
		// Pending bit field is flushed first to keep output order.
		updateBit();
		tempArrays = addshort(mShort, cType);
		if (tempArrays!=null){
			bytesVectors.add(tempArrays);
			arrayLength += tempArrays.length;
		}//if
	}

	/**
	 * Description: 生成short类型的字节；
	 * 
	 * @param mShort
	 *            - 32768 -  32767  or  0-255(when cType is unsigned char)
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是short，signed short，unsigned char
	 * @return byte[]
	 */
	public byte[] addshort(short mShort, String cType) {
		if ((cType.compareToIgnoreCase("short") == 0)
				|| (cType.compareToIgnoreCase("signed short") == 0)) {
			byte[] tmpBytes = new byte[2];
			// For 0x1234, Intel order gives {0x34, 0x12}; the other order gives {0x12, 0x34}.
			if (IsIntel) {
				tmpBytes[1] = (byte) (mShort >> 8); // 调整为intel
				tmpBytes[0] = (byte) (mShort & 0x00FF); // 平台上
			} else {
				tmpBytes[1] = (byte) (mShort & 0x00FF); // 调整为非intel
				tmpBytes[0] = (byte) (mShort >> 8); // 平台上
			} // if
			return tmpBytes;
		} else if (cType.compareToIgnoreCase("unsigned char") == 0) {
			// unsigned char takes 0..255 and is written as one byte; 256 or -1 throws.
			if ((mShort < 0) || (mShort > 0xFF)) {
				throw (new IllegalArgumentException(
						"Illegal mShort! 0<= mShort<= 255 when cType=unsigned char "));
			} // if
			byte[] tmpBytes = new byte[1];
			tmpBytes[0] = (byte) (mShort & 0x00FF);
			return tmpBytes;
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	} // addshort(short mShort, String cType)

	/**
	 * Description: 添加Java中的primitive数据类型int到当前适配器中，
	 * 本函数会根据平台的数据规律调整byte的顺序，即 如果平台的数据规律是先高后低，那么byte数组中下标为0的位置中存放高位的byte；

	 * @param mInt
	 *            -2147483648 -  2147483647  or  0-65535 (when cType is unsigned short)
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是int，signed int，signed，signed long，long，
	 *            unsigned short
	 */
	public void add(int mInt, String cType) {
		// Pending bit field is flushed first to keep output order.
		updateBit();
		tempArrays = addint(mInt, cType);
		if (tempArrays!=null){
			bytesVectors.add(tempArrays);
			arrayLength += tempArrays.length;
		}//if
	}

	/**
	 * Description: 生成int类型的字节；

	 * @param mInt
	 *            -2147483648 -  2147483647  or  0-65535 (when cType is unsigned short)
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是int，signed int，signed，signed long，long，
	 *            unsigned short
	 * @return byte[]
	 */
	public byte[] addint(int mInt, String cType) {
		// int, signed int and signed are all written as 4 bytes.
		if ((cType.compareToIgnoreCase("int") == 0)
				|| (cType.compareToIgnoreCase("signed int") == 0)
				|| (cType.compareToIgnoreCase("signed") == 0)) {
			byte[] tmpBytes = new byte[4];
			if (IsIntel) {
				tmpBytes[3] = (byte) (mInt >> 24); // 调整为intel平台上
				tmpBytes[2] = (byte) ((mInt >> 16) & 0x000000FF);
				tmpBytes[1] = (byte) ((mInt >> 8) & 0x000000FF);
				tmpBytes[0] = (byte) (mInt & 0x000000FF);
			} else {
				tmpBytes[0] = (byte) (mInt >> 24); // 调整为非intel平台上
				tmpBytes[1] = (byte) ((mInt >> 16) & 0x000000FF);
				tmpBytes[2] = (byte) ((mInt >> 8) & 0x000000FF);
				tmpBytes[3] = (byte) (mInt & 0x000000FF);
			} // if
			return tmpBytes;
		} else if ((cType.compareToIgnoreCase("long") == 0)
				|| (cType.compareToIgnoreCase("signed long") == 0)) {
			byte[] tmpBytes = new byte[4];
			if (IsIntel) {
				tmpBytes[3] = (byte) (mInt >> 24); // 调整为intel平台上
				tmpBytes[2] = (byte) ((mInt >> 16) & 0x000000FF);
				tmpBytes[1] = (byte) ((mInt >> 8) & 0x000000FF);
				tmpBytes[0] = (byte) (mInt & 0x000000FF);
			} else {
				tmpBytes[0] = (byte) (mInt >> 24); // 调整为非intel平台上
				tmpBytes[1] = (byte) ((mInt >> 16) & 0x000000FF);
				tmpBytes[2] = (byte) ((mInt >> 8) & 0x000000FF);
				tmpBytes[3] = (byte) (mInt & 0x000000FF);
			} // if
			return tmpBytes;
		} else if (cType.compareToIgnoreCase("unsigned short") == 0) {
			// unsigned short takes 0..65535 and is written as 2 bytes; 65535 gives {0xFF, 0xFF}.
			if ((mInt < 0) || (mInt > 0xFFFF)) {
				throw (new IllegalArgumentException(
						"Illegal mInt! 0<= mInt<= 65535 "
								+ "when cType=unsigned short "));
			} // if
			byte[] tmpBytes = new byte[2];
			if (IsIntel) {
				tmpBytes[1] = (byte) ((mInt & 0x0000FF00) >> 8); // 调整为intel平台上
				tmpBytes[0] = (byte) (mInt & 0x000000FF);
			} else {
				tmpBytes[0] = (byte) ((mInt & 0x0000FF00) >> 8); // 调整为非intel平台上
				tmpBytes[1] = (byte) (mInt & 0x000000FF);
			} // if
			return tmpBytes;
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	} // addint(int mInt, String cType)

	/**
	 * Description: 添加Java中的primitive数据类型long到
	 * 当前适配器中，本函数会根据平台的数据规律调整byte的顺序，即 如果平台的数据规律是先高后低，那么byte数组中下标为0的位置中存放高位的byte；
	 * 
	 * @param mLong
	 *            0-4294967295
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是unsigned long，unsigned int，unsigned
	 */
	public void add(long mLong, String cType) {
		// Pending bit field is flushed first to keep output order.
		updateBit();
		tempArrays = addlong(mLong, cType);
		if (tempArrays !=null){
			bytesVectors.add(tempArrays);
			arrayLength += tempArrays.length;
		}//if
	}

	/**
	 * Description: 生成long类型的字节；
	 * 
	 * @param mLong
	 *            0-4294967295
	 * @param cType
	 *            C/C++/Delphi中的类型，可能是unsigned long，unsigned int，unsigned
	 * @return byte[]
	 */
	public byte[] addlong(long mLong, String cType) {
		if ((cType.compareToIgnoreCase("unsigned long") == 0)
				|| (cType.compareToIgnoreCase("unsigned int") == 0)
				|| (cType.compareToIgnoreCase("unsigned") == 0)) {
			// Only 0..4294967295 fits the 4-byte unsigned layout; 4294967295 gives {0xFF, 0xFF,
			// 0xFF, 0xFF}.
			if ((mLong < 0L) || (mLong > 0x00000000FFFFFFFFL)) {
				throw (new IllegalArgumentException(
						"Illegal mLong!"
								+ " 0<= mLong<=4294967295 when "
								+ "cType=unsigned long or unsigned int"));
			} // if
			byte[] tmpBytes = new byte[4];
			if (IsIntel) {
				tmpBytes[3] = (byte) (mLong >> 24); // 调整为intel平台上
				tmpBytes[2] = (byte) ((mLong >> 16) & 0x00000000000000FFL);
				tmpBytes[1] = (byte) ((mLong >> 8) & 0x00000000000000FFL);
				tmpBytes[0] = (byte) (mLong & 0x00000000000000FFL);
			} else {
				tmpBytes[0] = (byte) (mLong >> 24); // 调整为非intel平台上
				tmpBytes[1] = (byte) ((mLong >> 16) & 0x00000000000000FFL);
				tmpBytes[2] = (byte) ((mLong >> 8) & 0x00000000000000FFL);
				tmpBytes[3] = (byte) (mLong & 0x00000000000000FFL);
			} // if
			return tmpBytes;
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	}

	/**
	 * Description: 添加byte[]到当前适配器中；
	 * 
	 * @param mByteArray
	 *            byte数组
	 */
	public void add(byte[] mByteArray) {
		// Flushes any pending bit field before appending the raw segment.
		updateBit();
		if (mByteArray != null) {
			// The Vector keeps the array reference, so changing the caller's array later changes
			// what getObjectBytes returns.
			bytesVectors.add(mByteArray);
			arrayLength += mByteArray.length;
		} else {
			throw new IllegalArgumentException("mByteArray==null!");
		} // if
	} // add(byte[] mByteArray)

	/**
	 * Description: 返回当前对象的byte数组；
	 * 
	 * @return byte[]
	 */
	public byte[] getObjectBytes() {
		// Flushes first so a trailing bit field is included. The segment list is not cleared, so
		// repeated calls return all segments added so far.
		updateBit();
		// arrayLength is the running total of all segment lengths, so the copy exactly fills this
		// array.
		byte objectArrays[] = new byte[arrayLength];
		int beginPos = 0;
		for (int i = 0; i < bytesVectors.size(); i++) {
			tempArrays = (byte[]) bytesVectors.elementAt(i);
			System.arraycopy(tempArrays, 0, objectArrays, beginPos,
					tempArrays.length);
			beginPos += tempArrays.length;
		} // for
		return objectArrays;
	} // getObjectBytes()

	/**
	 * Description: 返回byte数组中下标为index的short；
	 * 
	 * @param subBytes  byte数组
	 * @param cType short类型
	 * @param index 下标，低位，如果是short，那么需要255之后还有byte
	 * @return short
	 */
	public short getshort(byte[] subBytes, String cType, int index) {
		// index must lie inside the array; multi-byte types also need the following bytes.
		if ((subBytes == null) || (index >= subBytes.length) || (index < 0)) {
			throw (new IllegalArgumentException(
					"subBytes==null||index >= subBytes.length || index < 0!"));
		} // if
		if ((cType.compareToIgnoreCase("short") == 0)
				|| (cType.compareToIgnoreCase("signed short") == 0)) {
			// A short needs index + 1 to exist as well.
			if (index >= subBytes.length - 1) {
				throw (new IllegalArgumentException(
						"index >= subBytes.length -1!"));
			} else {
				// Adding 256 turns a signed byte into 0..255, so byte -1 becomes 255 before
				// shifting.
				int first = subBytes[index];
				if (first < 0) {
					first = first + 256;
				} // if
				int second = subBytes[index + 1];
				if (second < 0) {
					second = second + 256;
				} // if
				if (IsIntel) {
					// The cast makes the result signed: bytes {0xFF, 0xFF} give -1.
					short ret = (short) ((second << 8) + first);
					return ret;
				} else {
					short ret = (short) ((first << 8) + second);
					return ret;
				} // if
			} // if
		} else if (cType.compareToIgnoreCase("unsigned char") == 0) {
			// Returns 0..255, so byte -1 becomes 255.
			int first = subBytes[index];
			if (first < 0) {
				first = first + 256;
			} // if
			return (short) first;
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	} // getshort(byte[] subBytes,String cType,int index)

	/**
	 * Description: 返回byte数组中下标为index的short，index所指值从起始beginPos位到endPos位的平移；
	 * 
	 * @param subBytes  byte数组
	 * @param cType short类型
	 * @param index 下标，低位，如果是short，那么需要255之后还有byte
	 * @param beginPos 从第beginPos位求其之前的值。
	 * @param endPos 到第endPos位得出其之前的值
	 * @return short
	 */
	public short getshort(byte[] subBytes, String cType, int index,
			int beginPos, int endPos) {
		// Bit positions are mirrored within 8 when BitOrder is false. Begin and end are swapped so
		// begin stays the lower one.
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 8 - beginPos;
			endPos = 8 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		} // if
		// This check is looser than the one in the called getshort, which does the real bounds
		// checking.
		if ((subBytes == null) || (subBytes.length < index)) {
			throw (new IllegalArgumentException(
					"subBytes==null||subBytes.length<index!"));
		} // if
		short temp = getshort(subBytes, cType, index);
		// The mask is 2^endPos - 1, with a minimum of 1 when endPos <= 1. For beginPos 2 and
		// endPos 5 the mask is 31 and the shift is 2, so bits 2..4 are returned.
		int power = 2;
		for (int i = 0; i < (endPos - 1); i++) {
			power *= 2;
		} // for
		power--;
		int masked = temp & power;
		temp = (short) (masked >> (beginPos));
		return temp;
	} // getshort(byte[] subBytes,String cType,int index, int beginPos,int endPos)

	/**
	 * Description: 返回byte数组中下标从index开始的int；
	 * 
	 * @param subBytes  byte数组
	 * @param cType int类型
	 * @param index 低位的位置，后面需要两位。long，float都是四位
	 * @return int
	 */
	public int getint(byte[] subBytes, String cType, int index) {
		if ((subBytes == null) || (index >= subBytes.length) || (index < 0)) {
			throw (new IllegalArgumentException(
					"subBytes==null||index >= subBytes.length|| index < 0!"));
		} // if
		if ((cType.compareToIgnoreCase("int") == 0)
				|| (cType.compareToIgnoreCase("signed int") == 0)
				|| (cType.compareToIgnoreCase("signed") == 0)) {
			// Four bytes are needed from index onwards.
			if (index >= subBytes.length - 3) {
				throw (new IllegalArgumentException(
						"index >= subBytes.length - 3"));
			} else {
				int first = subBytes[index];
				if (first < 0) {
					first = first + 256;
				} // if
				int second = subBytes[index + 1];
				if (second < 0) {
					second = second + 256;
				} // if
				int third = subBytes[index + 2];
				if (third < 0) {
					third = third + 256;
				}
				int fourth = subBytes[index + 3];
				if (fourth < 0) {
					fourth = fourth + 256;
				} // if
				if (IsIntel) {
					int ret = (fourth << 24) + (third << 16) + (second << 8)
							+ first;
					return ret;
				} else {
					int ret = (first << 24) + (second << 16) + (third << 8)
							+ fourth;
					return ret;
				} // if
			} // if
		} else if ((cType.compareToIgnoreCase("long") == 0)
				|| (cType.compareToIgnoreCase("signed long") == 0)) {
			if (index >= subBytes.length - 3) {
				throw (new IllegalArgumentException(
						"index >= subBytes.length - 3"));
			} else {
				// The bytes are combined in long and then cast to int, so values with the top byte
				// at 0x80 or above come back negative.
				long first = subBytes[index];
				if (first < 0) {
					first = first + 256;
				} // if
				long second = subBytes[index + 1];
				if (second < 0) {
					second = second + 256;
				} // if
				long third = subBytes[index + 2];
				if (third < 0) {
					third = third + 256;
				} // if
				long fourth = subBytes[index + 3];
				if (fourth < 0) {
					fourth = fourth + 256;
				} // if
				if (IsIntel) {
					int ret = (int) ((fourth << 24) + (third << 16)
							+ (second << 8) + first);
					return ret;
				} else {
					int ret = (int) ((first << 24) + (second << 16)
							+ (third << 8) + fourth);
					return ret;
				} // if
			} // if
		} else if (cType.compareToIgnoreCase("unsigned short") == 0) {
			// unsigned short needs two bytes; the result is masked to 0..65535.
			if (index >= subBytes.length - 1)
				throw (new IllegalArgumentException(
						"index >= subBytes.length - 1"));
			int first = subBytes[index];
			if (first < 0)
				first = first + 256;
			int second = subBytes[index + 1];
			if (second < 0)
				second = second + 256;
			int tmp;
			if (IsIntel) {
				tmp = second << 8;
				tmp += first;
			} else {
				tmp = first << 8;
				tmp += second;
			} // if
			tmp = tmp & (0x0000FFFF);
			return tmp;
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	} // getint(byte[] subBytes,String cType,int index)

    /**
     * Description: 返回byte数组中下标为index的int，index所指值从起始beginPos位到endPos位的平移；
     * 
     * @param subBytes  byte数组
     * @param cType int类型
     * @param index 开始下标
     * @param beginPos 从第beginPos位求其之前的值。
     * @param endPos 到第endPos位得出其之前的值
     * @return int
     */
	public int getint(byte[] subBytes, String cType, int index, int beginPos,
			int endPos) {
		// Mirroring uses 16 here, not 32, so with BitOrder false positions refer to a 16-bit
		// field.
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 16 - beginPos;
			endPos = 16 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		} // if
		if ((subBytes == null) || (subBytes.length < index)) {
			throw (new IllegalArgumentException(
					"subBytes==null||subBytes.length<index!"));
		} // if
		int temp = getint(subBytes, cType, index);
		// Same mask rule as getshort: it keeps bits below endPos, then shifts right by beginPos.
		long power = 2;
		for (int i = 0; i < (endPos - 1); i++) {
			power *= 2;
		} // for
		power--;
		temp = (int) (temp & power);
		temp = temp >> (beginPos);
		return temp;
	} // getint(byte[] subBytes,String cType,int index, int beginPos,int endPos)

    /**
     * Description: 以字节数组的index为开始的long；
     * 
     * @param subBytes  字节数组
     * @param cType long类型
     * @param index 开始位置
     * @return long
     */
	public long getlong(byte[] subBytes, String cType, int index) {
		if ((subBytes == null) || (index >= subBytes.length) || (index < 0)) {
			throw (new IllegalArgumentException(
					"subBytes==null||subBytes.length -3 <=index!"));
		} // if
		if ((cType.compareToIgnoreCase("unsigned long") == 0)
				|| (cType.compareToIgnoreCase("unsigned int") == 0)
				|| (cType.compareToIgnoreCase("unsigned") == 0)) {
			// Needs four bytes. The result is computed in long, so it stays within 0..4294967295
			// and is never negative.
			if (index >= subBytes.length - 3) {
				throw (new IllegalArgumentException(
						"index >= subBytes.length - 3"));
			} else {
				long first = subBytes[index];
				if (first < 0) { // byte 到long的转化，负数是需要+256
					first = first + 256;
				} // if
				long second = subBytes[index + 1];
				if (second < 0) { // byte 到long的转化，负数是需要+256
					second = second + 256;
				} // if
				long third = subBytes[index + 2];
				if (third < 0) { // byte 到long的转化，负数是需要+256
					third = third + 256;
				} // if
				long fourth = subBytes[index + 3];
				if (fourth < 0) { // byte 到long的转化，负数是需要+256
					fourth = fourth + 256;
				} // if
				long result;
				if (IsIntel) {
					result = (fourth << 24) + (third << 16) + (second << 8)
							+ first;
				} else {
					result = (first << 24) + (second << 16) + (third << 8)
							+ fourth;
				} // if
				return result;
			} // if
		} else {
			throw (new IllegalArgumentException("cType is out range:" + cType));
		} // if
	} // getlong(byte[] subBytes,String cType,int index)

    /**
     * Description: 返回byte数组中下标为index的long，index所指值从起始beginPos位到endPos位的平移；
     * 
     * @param subBytes  byte数组
     * @param cType long类型
     * @param index 起始位置
     * @param beginPos 从第beginPos位求其之前的值。
     * @param endPos 到第endPos位得出其之前的值
     * @return long
     */
	public long getlong(byte[] subBytes, String cType, int index, int beginPos,
			int endPos) {
		// Mirroring uses 32 when BitOrder is false.
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 32 - beginPos;
			endPos = 32 - endPos;
			long tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = (int) tmp;
		} // if
		if ((subBytes == null) || (subBytes.length < index)) {
			throw (new IllegalArgumentException(
					"subBytes==null||subBytes.length<index!"));
		} // if
		long temp = getlong(subBytes, cType, index);
		// Same mask rule: 2^endPos - 1, then a right shift by beginPos.
		long power = 2;
		for (int i = 0; i < (endPos - 1); i++) {
			power *= 2;
		} // for
		power--;
		temp = temp & power;
		temp = temp >> (beginPos);
		return temp;
	} // getlong(byte[] subBytes,String cType,int index, int beginPos,int endPos)

    /**
     * Description: 返回byte数组中下标为index的byte；
     * 
     * @param subBytes 数组
     * @param cType byte类型
     * @param index 起始下标
     * @return byte
     */
	public byte getbyte(byte[] subBytes, String cType, int index) {
		if ((subBytes == null) || (index >= subBytes.length) || (index < 0)) {
			throw (new IllegalArgumentException(
					"subBytes==null||index >= subBytes.length || "
					+ "index < 0!"));
		} else {
			// Only char or signed char is accepted; the byte is returned as is, with its sign.
			if ((cType.compareToIgnoreCase("char") == 0)
					|| (cType.compareToIgnoreCase("signed char") == 0)) {
				return subBytes[index];
			} else {
				throw (new IllegalArgumentException("cType is out range:"
						+ cType));
			} // if
		} // if
	} // getbyte(byte[] subBytes,String cType,int index)

    /**
     * Description: 返回byte数组中下标为index的byte，index所指值从起始beginPos位到endPos位的平移；
     * 
     * @param subBytes byte数组
     * @param cType byte类型
     * @param index 开始下标
     * @param beginPos 从第beginPos位求其之前的值。
     * @param endPos 到第endPos位得出其之前的值
     * @return byte
     */
	public byte getbyte(byte[] subBytes, String cType, int index, int beginPos,
			int endPos) {
		// Bit positions are mirrored within 8 when BitOrder is false, as in addbit(byte, ...).
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 8 - beginPos;
			endPos = 8 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		} // if
		if ((subBytes == null) || (subBytes.length < index)) {
			throw (new IllegalArgumentException(
					"subBytes==null||subBytes.length<index!"));
		} // if
		byte temp = getbyte(subBytes, cType, index);
		// Mask 2^endPos - 1. For beginPos 1 and endPos 3 the mask is 7 and the shift is 1.
		short power = 2;
		for (int i = 0; i < (endPos - 1); i++) {
			power *= 2;
		} // for
		power--;
		int masked = temp & power;
		temp = (byte) (masked >> (beginPos));
		return temp;
	}

	// for test
	static void printBinary(byte i) {
		int j;
		System.out.println(i + " binary: ");
		System.out.print("   ");

		// Test helper that prints bits from the most significant downwards.
		for (j = 7; j >= 0; j--)
			if ((((1 << j) & i)) != 0)
				System.out.print("1");
			else
				System.out.print("0");
		System.out.println();
	}

	static void printBinary(short i) {
		int j;
		System.out.println(i + " binary: ");
		System.out.print("   ");

		for (j = 15; j >= 0; j--)
			if ((((1 << j) & i)) != 0)
				System.out.print("1");
			else
				System.out.print("0");
		System.out.println();
	}

	static void printBinary(int i) {
		int j;
		System.out.println(i + " binary: ");
		System.out.print("   ");
		for (j = 31; j >= 0; j--)
			if ((((1 << j) & i)) != 0)
				System.out.print("1");
			else
				System.out.print("0");
		System.out.println();
	}

	static void printBinary(long i) {
		int j;
		System.out.println(i + " binary: ");
		System.out.print("   ");
		for (j = 63; j >= 0; j--)
			if ((((1L << j) & i)) != 0)
				System.out.print("1");
			else
				System.out.print("0");
		System.out.println();
	}

	// for bit: flushes the pending bit field into the byte list
	private void updateBit() {
		// tag records the width of the pending bit field: 0 int, 1 long, 2 short, 3 byte, and -1
		// none. tag is reset before add, because add calls this method again. With tag at -1 that
		// inner call adds nothing.
		switch (tag) {
		case 0:
			tag = -1;
			ResetBitOrder();
			if (!BitOrder) {
				// With mirrored bit order the field sits in the upper 16 bits. They are moved down
				// so the value fits the 0..65535 check for unsigned short.
				bitInt = (bitInt >>> 16) & 0x00000000FFFF;
			} // if
			// bitCType must name a type that add(int, ...) accepts, otherwise it throws here.
			add(bitInt, bitCType);
			break;
		case 1:
			tag = -1;
			ResetBitOrder();
			if (!BitOrder) {
				bitLong = ((bitLong >> 32) & 0x00000000FFFFFFFFL);
			} // if
			// bitCType must be an unsigned 4-byte type accepted by addlong.
			add(bitLong, bitCType);
			break;
		case 2:
			tag = -1;
			ResetBitOrder();
			if (!BitOrder) {
				bitShort = (short) ((bitShort >> 8) & 0x00FF);
			} // if
			add(bitShort, bitCType);
			break;
		case 3:
			tag = -1;
			add(bitByte, bitCType);
			break;
		} // switch
		
        // Cleared on every call, even when no field was pending.
        bitCType = "";
	} // updateBit()

    /**
     * Description: 把mByte写入当前位域的beginPos到endPos位;
     * 
     * @param mByte 要写入的值
     * @param cType byte类型
     * @param beginPos 起始位置
     * @param endPos 终止位置
     * @throws IllegalArgumentException
     */
	public void addbit(byte mByte, String cType, int beginPos, int endPos) {
		int beginFlag = beginPos;
		byte mid = 1;
		// The range uses the caller's positions. Width 3 (beginPos 2, endPos 5) allows 0..7, and
		// negative values always throw.
		if ((mByte < 0) || (mByte >= (1 << (endPos - beginPos)))) {
			throw (new IllegalArgumentException("mByte is out of range!!"));
		} // if
		ResetBitOrder();
		// With BitOrder false, positions are mirrored within 8 bits and swapped, so for example
		// 2..5 becomes 3..6.
		if (!BitOrder) {
			beginPos = 8 - beginPos;
			endPos = 8 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		} // if
		// This builds a mask of (endPos - beginPos) one-bits. With a width of 3 the mask is 0b111.
		for (int i = 0; i < (endPos - beginPos - 1); i++) {
			mid = (byte) ((mid << 1) + 1);
		} // for
		mByte = (byte) (mByte & mid);
		// An original beginPos of 0 starts a new field, flushing the previous one first. Any other
		// beginPos ORs into the current field, so callers must add subfields starting at position
		// 0.
		if (beginFlag == 0) {
			updateBit();
			tag = 3;
			bitCType = cType;
			bitByte = 0;
			bitByte = (byte) (mByte << beginPos);
		} else {
			byte tmp = (byte) (mByte << beginPos);
			bitByte = (byte) (bitByte | tmp);
		} // if
	} // addbit(byte mByte,String cType,int beginPos,int endPos)

    /**
     * Description: 把mShort写入当前位域的beginPos到endPos位;
     * 
     * @param mShort 要写入的值
     * @param cType short类型
     * @param beginPos 起始位置
     * @param endPos 终止位置
     * @throws IllegalArgumentException
     */
	public void addbit(short mShort, String cType, int beginPos, int endPos) {
		int beginFlag = beginPos;
		short mid = 1;
		if ((mShort < 0) || (mShort >= (1 << (endPos - beginPos)))) {
			throw (new IllegalArgumentException("mShort is out of range!!"));
		} // if
		// Mirroring within 16 bits when BitOrder is false.
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 16 - beginPos;
			endPos = 16 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		} // if
		for (int i = 0; i < (endPos - beginPos - 1); i++) {
			mid = (short) ((mid << 1) + 1);
		} // for
		mShort = (short) (mShort & mid);
		// beginPos 0 flushes the previous field and starts a new short field.
		if (beginFlag == 0) {
			updateBit();
			tag = 2;
			bitCType = cType;
			bitShort = 0;
			bitShort = (short) (mShort << beginPos);
		} else {
			short tmp = (short) (mShort << beginPos);
			bitShort = (short) (bitShort | tmp);
		}
	} // addbit(short mShort,String cType,int beginPos,int endPos)

    /**
     * Description: 把mInt写入当前位域的beginPos到endPos位;

     * @param mInt 要写入的值
     * @param cType int类型
     * @param beginPos 起始位置
     * @param endPos 终止位置
     * @throws IllegalArgumentException
     */
	public void addbit(int mInt, String cType, int beginPos, int endPos) {
		int beginFlag = beginPos;
		int mid = 1;
		if ((mInt < 0) || (mInt >= (1 << (endPos - beginPos)))) {
			throw (new IllegalArgumentException("mInt is out of range!!"));
		} // if
		// Mirroring within 32 bits when BitOrder is false.
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 32 - beginPos;
			endPos = 32 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		} // if
		for (int i = 0; i < (endPos - beginPos - 1); i++) {
			mid = (mid << 1) + 1;
		} // for
		mInt = mInt & mid;
		// beginPos 0 flushes the previous field and starts a new int field. Later calls OR into
		// bitInt.
		if (beginFlag == 0) {
			updateBit();
			tag = 0;
			bitCType = cType;
			bitInt = 0;
			bitInt = mInt << beginPos;
		} else {
			int tmp = mInt << beginPos;
			bitInt = bitInt | tmp;
		}
	} // addbit(int mInt,String cType,int beginPos,int endPos)

    /**
     * Description: 把mLong写入当前位域的beginPos到endPos位;

     * @param mLong 要写入的值
     * @param cType long类型
     * @param beginPos 起始位置
     * @param endPos 终止位置
     * @throws IllegalArgumentException
     */
	public void addbit(long mLong, String cType, int beginPos, int endPos) {
		int beginFlag = beginPos;
		long mid = 1;
		if ((mLong < 0L) || (mLong >= (1 << (endPos - beginPos)))) {
			throw (new IllegalArgumentException("mLong is out of range!!"));
		} // if
		ResetBitOrder();
		if (!BitOrder) {
			beginPos = 64 - beginPos;
			endPos = 64 - endPos;
			int tmp;
			tmp = beginPos;
			beginPos = endPos;
			endPos = tmp;
		}
		for (int i = 0; i < (endPos - beginPos - 1); i++) {
			mid = (mid << 1) + 1;
		}
		mLong = mLong & mid;
		// beginPos 0 flushes the previous field and starts a new long field. Later calls OR into
		// bitLong.
		if (beginFlag == 0) {
			updateBit();
			tag = 1;
			bitCType = cType;
			bitLong = 0;
			bitLong = mLong << beginPos;
		} else {
			long tmp = mLong << beginPos;
			bitLong = bitLong | tmp;
		}
	}
	
    public static void main(String[] args) {
    } //main(String[] args)

	/**
	 * Segments are kept in add order and are concatenated by getObjectBytes.
	 */
	private Vector bytesVectors = null; // ( byte[] ) to byte[]
    private byte[] tempArrays = null;
    /**
     * Sum of all segment lengths; it only grows.
     */
    private int    arrayLength=0;
	private boolean IsIntel = true;

	/**
	 * Read through ResetBitOrder, which overwrites it with IsIntel unless setBitOrder was called.
	 */
	private boolean BitOrder = true; // true is  bit 1. false is bit 8

	private int packNumber = 1;

	/**
	 * -1 means no bit field is pending; otherwise it is the width code used by updateBit.
	 */
	private byte tag = -1; 
	/**
	 * C type used when the pending bit field is flushed.
	 */
	private String bitCType = "";
	private short bitShort = 0;
	private byte bitByte = 0;
	private int bitInt = 0;
	private long bitLong = 0;
	/**
	 * Becomes true only through setBitOrder, and is never cleared.
	 */
	private boolean setBitOrder = false;
}
