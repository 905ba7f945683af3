/*
 * Turns a parameter definition plus a raw value into a typed parameter object. parse dispatches on
 * the definition's type and then on its numeric ext type, reading either text or a byte buffer at
 * an offset; complex definitions recurse through parseComplexParaValue, and any unmatched
 * combination goes to buildClisException, which logs and throws. Enum values parsed from text are
 * kept in a shared least-recently-used cache of up to 500 entries, guarded by one lock. The
 * getShort, getInt and getLong helpers read and write 1-, 2- and 4-byte fields in the byte order
 * chosen by isintel.
 */
package com.talletia.ums.mml.common.factory;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.impl.AbstractClockParaValue;
import com.talletia.ums.mml.common.impl.Bool16ParaValue;
import com.talletia.ums.mml.common.impl.Bool32ParaValue;
import com.talletia.ums.mml.common.impl.Bool8ParaValue;
import com.talletia.ums.mml.common.impl.ComplexParaValue;
import com.talletia.ums.mml.common.impl.DoubleParaValue;
import com.talletia.ums.mml.common.impl.DurationParaValue;
import com.talletia.ums.mml.common.impl.EnumParaValue;
import com.talletia.ums.mml.common.impl.FloatParaValue;
import com.talletia.ums.mml.common.impl.IPV4ParaValue;
import com.talletia.ums.mml.common.impl.IPV6ParaValue;
import com.talletia.ums.mml.common.impl.IntParaValue;
import com.talletia.ums.mml.common.impl.LongDateParaValue;
import com.talletia.ums.mml.common.impl.LongParaValue;
import com.talletia.ums.mml.common.impl.MacParaValue;
import com.talletia.ums.mml.common.impl.MiSecDateParaValue;
import com.talletia.ums.mml.common.impl.MiSecTimeParaValue;
import com.talletia.ums.mml.common.impl.MinTimeParaValue;
import com.talletia.ums.mml.common.impl.SecTimeParaValue;
import com.talletia.ums.mml.common.impl.ShortDateParaValue;
import com.talletia.ums.mml.common.impl.ShortParaValue;
import com.talletia.ums.mml.common.impl.StrRegexParaValue;
import com.talletia.ums.mml.common.impl.StringAsciiParaValue;
import com.talletia.ums.mml.common.impl.StringParaValue;
import com.talletia.ums.mml.common.impl.StringPwdParaValue;
import com.talletia.ums.mml.common.impl.StringTrimParaValue;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.util.HashMap;
import java.util.LinkedList;

public class ParaValueFactory{

    /**
     * Maps cache keys to enum values; together with index it forms the enum cache, and both are
     * touched only while holding lock.
     */
    private static HashMap cache = new HashMap();
    private static byte[] lock = new byte[0];
    /**
     * Keys ordered from most to least recently used; the last element is the one evicted when the
     * cache is full.
     */
    private static LinkedList index = new LinkedList();
    /**
     * Entry limit for the enum cache; setCache evicts before inserting once index holds this many
     * keys.
     */
    private static int cacheSize = 500;

    /**
     * The primitive overloads format the value with String.valueOf and reuse the text parser, so 5
     * becomes "5", 1.5d becomes "1.5" and true becomes "true".
     */
    public static IParaValue parse(IParaDef paraDef, int v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
    public static IParaValue parse(IParaDef paraDef, short  v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
    public static IParaValue parse(IParaDef paraDef, byte v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
    public static IParaValue parse(IParaDef paraDef, long v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
    public static IParaValue parse(IParaDef paraDef, double v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
    public static IParaValue parse(IParaDef paraDef, float v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
    public static IParaValue parse(IParaDef paraDef, boolean v) throws CLISException {
		return parse(paraDef,String.valueOf(v));
	}
    
	private static DebugPrn dMsg = new DebugPrn(ParaValueFactory.class.getName());

	/**
	 * Binary parsing yields a value for the bool types, extended types 49 to 54 of type 3, the
	 * string types 81, 82 and 88, and complex or enum types; the other accepted types (float,
	 * 83 and time) have no binary form and return null.
	 */
	public static IParaValue parse(IParaDef paraDef, byte[] buffer, boolean isintel,
			int curpos) throws CLISException {
		IParaValue value = null;
		short type = paraDef.getType();
		String strextype = paraDef.getExtType();
		// Types 8 and 2 are handled before the ext type is read, so their ext type need not be
		// numeric.
		if (type == 8) {
			return parseComplexParaValue((IComplexParaDef) paraDef, buffer, isintel, curpos);
		} else if (type == 2) {
			return new EnumParaValue(paraDef, buffer, isintel, curpos);
		} else {
			// A non-numeric ext type makes Short.parseShort throw NumberFormatException, which is
			// unchecked and escapes this method.
			short extype = Short.parseShort(strextype);
			switch (type) {
			case 1:
				switch (extype) {
				case 17:
					value = new Bool8ParaValue(paraDef, buffer, isintel, curpos);
					break;
				case 18:
					value = new Bool16ParaValue(paraDef, buffer, isintel, curpos);
					break;
				case 19:
					value = new Bool32ParaValue(paraDef, buffer, isintel, curpos);
					break;
				default:
					// buildClisException always throws, so an unknown ext type ends in a
					// CLISException rather than a null value; the message shows the whole buffer
					// decoded with the platform charset, not just the field at curpos.
					buildClisException(paraDef, new String(buffer));
					break;
				}
				break;
			case 3:

				switch (extype) {
				case 49:
					value = new ShortParaValue(paraDef, buffer, isintel, curpos);
					break;
				case 50:
				case 52:
					value = new IntParaValue(paraDef, buffer, isintel, curpos);
					break;
				case 51:
				case 53:
				case 54:
					value = new LongParaValue(paraDef, buffer, isintel, curpos);
					break;
				default:
					buildClisException(paraDef, new String(buffer));
					break;
				}
				break;
			case 4:
				switch (extype) {
				case 65:
				case 66:
					break;
				default:
					buildClisException(paraDef, new String(buffer));
					break;
				}
				break;
			case 5:
				switch (extype) {
				case 81:
				case 82:
				case 88:
					value = new StringParaValue(paraDef, buffer, isintel, curpos);
					break;
				case 83:
					break;
				default:
					buildClisException(paraDef, new String(buffer));
					break;
				}
				break;
			case 6:
				switch (extype) {
				case 97:
				case 98:
				case 99:
				case 100:
				case 101:
				case 102:
					break;
				default:
					buildClisException(paraDef, new String(buffer));
					break;
				}
				break;
			default:
				buildClisException(paraDef, new String(buffer));
				break;
			}
		}
		return value;
	}

	/**
	 * Text parsing covers more ext types than the binary form, including 83 to 86, 103, 104 and
	 * type 7; every branch here either builds a value or throws, so the result is never null.
	 */
	public static IParaValue parse(IParaDef paraDef, String v) throws CLISException {
		IParaValue value = null;
		short type = paraDef.getType();
		String strextype = paraDef.getExtType();
		if (type == 8) {
			return parseComplexParaValue((IComplexParaDef) paraDef, v);
		} else if (type == 2) {
			// Enum values are cached by version, ext type and raw text, so callers with equal keys
			// receive the same shared instance; version V, ext type 7 and text A give the key
			// "V_7_A".
			String key = paraDef.getVersion() + "_" + paraDef.getExtType()+"_"+ v;
			EnumParaValue value2 = getCache(key);
			if (value2 == null){
				value2 = new EnumParaValue(paraDef, v);
				setCache(key, value2);
				return value2;
			}else{
				return value2;
			}
		} else {
			short extype = Short.parseShort(strextype);
			switch (type) {
			case 1:
				switch (extype) {
				case 17:
					value = new Bool8ParaValue(paraDef, v);
					break;
				case 18:
					value = new Bool16ParaValue(paraDef, v);
					break;
				case 19:
					value = new Bool32ParaValue(paraDef, v);
					break;
				default:
					buildClisException(paraDef, v);
					break;
				}
				break;
			case 3:
				switch (extype) {
				case 49:
					value = new ShortParaValue(paraDef, v);
					break;
				case 50:
				case 52:
					value = new IntParaValue(paraDef, v);
					break;
				case 51:
				case 53:
				case 54:
					value = new LongParaValue(paraDef, v);
					break;
				default:
					buildClisException(paraDef, v);
					break;
				}
				break;
			case 4:
				switch (extype) {
				case 65:
					value = new FloatParaValue(paraDef, v);
					break;
				case 66:
					value = new DoubleParaValue(paraDef, v);
					break;
				default:
					buildClisException(paraDef, v);
					break;
				}
				break;
			case 5:
				switch (extype) {
				case 81:
				case 82:
				case 88:
					value = new StringParaValue(paraDef, v);
					break;
				case 83:
					value = new StringAsciiParaValue(paraDef, v);
					break;
				case 84:
					value = new StringPwdParaValue(paraDef, v);
					break;
				case 85:
					value = new StrRegexParaValue(paraDef, v);
					break;
				case 86:
					value = new StringTrimParaValue(paraDef, v);
					break;
				default:
					buildClisException(paraDef, v);
					break;
				}
				break;
			case 6:
				switch (extype) {
				case 97:
					value = new AbstractClockParaValue(paraDef, v);
					break;
				case 98:
					value = new MinTimeParaValue(paraDef, v);
					break;
				case 99:
					value = new SecTimeParaValue(paraDef, v);
					break;
				case 100:
					value = new ShortDateParaValue(paraDef, v);
					break;
				case 101:
					value = new LongDateParaValue(paraDef, v);
					break;
				case 102:
					value = new DurationParaValue(v);
					break;
				case 103:
					value = new MiSecTimeParaValue(paraDef, v);
					break;
				case 104:
					value = new MiSecDateParaValue(paraDef, v);
					break;
				default:
					buildClisException(paraDef, v);
					break;
				}
				break;
			case 7:
				switch (extype) {
				case 113:
					value = new IPV4ParaValue(paraDef, v);
					break;
				case 114:
					value = new IPV6ParaValue(paraDef, v);
					break;
				case 115:
					value = new MacParaValue(paraDef, v);
					break;
				default:
					buildClisException(paraDef, v);
					break;
				}
				break;
			default:
				buildClisException(paraDef, v);
				break;
			}
		}

		return value;
	}
	
	public static IComplexParaValue parseComplexParaValue(IComplexParaDef paraDef, String v)
			throws CLISException {
		return new ComplexParaValue(paraDef, v);
	}

	public static IComplexParaValue parseComplexParaValue(IComplexParaDef paraDef,
			byte[] buffer, boolean isintel, int curpos) throws CLISException {
		ComplexParaValue complexParaValue = new ComplexParaValue(paraDef);
		// Sub-fields are read back to back: each parse starts where the previous one ended,
		// advancing by its byte length, so a 2-byte field at offset 10 puts the next field at 12.
		// The order returned by getVirtualParams therefore defines the buffer layout, and each
		// value is stored under its virtual parameter number.
		int pos = curpos;
		short[] voidno = paraDef.getVirtualParams();
		for (int i = 0; i < voidno.length; i++) {
			IParaDef def = paraDef.getVirtualParam(voidno[i]);
			IParaValue value = parse(def, buffer, isintel, pos);
			pos = pos + value.getByteLen();
			complexParaValue.setIParaValue(voidno[i], value);
		}
		return complexParaValue;
	}

	/**
	 * Reads one unsigned byte, so 0xFF gives 255; isintel has no effect for a single byte.
	 */
	public static short getShort(byte[] buffer, boolean isintel, int curpos) {
		short v = (short) (0xff & buffer[curpos]);
		return v;
	}

	/**
	 * Reads a 2-byte field, low byte first when isintel is true; bytes 0x34 0x12 then give 0x1234,
	 * which is 4660.
	 */
	public static int getInt(byte[] buffer, boolean isintel, int curpos) {
		int v = 0;
		byte b = 0;
		if (isintel) {
			v = buffer[curpos + 1];
			b = buffer[curpos];
		} else {
			v = buffer[curpos];
			b = buffer[curpos + 1];
		}
		// Only the low byte is masked, so the high byte's sign carries through: big-endian bytes
		// 0xFF 0x01 give (-1 << 8) + 1 = -255.
		v = (v << 8) + (b & 0xff);
		return v;
	}

	/**
	 * Reads a 4-byte field, low byte first when isintel is true; bytes 0x78 0x56 0x34 0x12 then
	 * give 0x12345678.
	 */
	public static long getLong(byte[] buffer, boolean isintel, int curpos) {
		long v = 0;
		byte byte1 = 0;
		byte byte2 = 0;
		byte byte3 = 0;
		if (isintel) {
			v = buffer[curpos + 3];
			byte1 = buffer[curpos + 2];
			byte2 = buffer[curpos + 1];
			byte3 = buffer[curpos];
		} else {
			byte3 = buffer[curpos + 3];
			byte2 = buffer[curpos + 2];
			byte1 = buffer[curpos + 1];
			v = buffer[curpos];
		}
		// byte1 to byte3 are masked to unsigned values before shifting; only the high byte keeps
		// its sign.
		v = (v << 24) + ((byte1 & 0xff) << 16) + ((byte2 & 0xff) << 8) + (byte3 & 0xff);
		return v;
	}

	public static byte[] getShort(short value, boolean isintel) {
		byte[] bits = new byte[1];
		// Only the low eight bits are kept: 0x11F becomes 0x1F.
		bits[0] = (byte) (value & 0xff);
		return bits;
	}

	/**
	 * Writes the low 16 bits as two bytes in the order getInt(byte[], ...) reads them, so with
	 * isintel 0x1234 becomes 0x34 0x12; higher bits are dropped.
	 */
	public static byte[] getInt(int value, boolean isintel) {
		byte[] bits = new byte[2];
		if (isintel) {
			bits[0] = (byte) (value & 0xff);
			bits[1] = (byte) ((value & 0xff00) >> 8);
		} else {
			bits[1] = (byte) (value & 0xff);
			bits[0] = (byte) ((value & 0xff00) >> 8);
		}
		return bits;
	}

	/**
	 * Writes the low 32 bits as four bytes in the order getLong(byte[], ...) reads them; with
	 * isintel, 0x12345678 becomes 0x78 0x56 0x34 0x12.
	 */
	public static byte[] getLong(long value, boolean isintel) {
		byte[] bits = new byte[4];
		if (isintel) {
			bits[0] = (byte) (value & 0xff);
			bits[1] = (byte) ((value & 0xff00) >> 8);
			bits[2] = (byte) ((value & 0xff0000) >> 16);
			bits[3] = (byte) ((value & 0xff000000) >> 24);
		} else {
			bits[3] = (byte) (value & 0xff);
			bits[2] = (byte) ((value & 0xff00) >> 8);
			bits[1] = (byte) ((value & 0xff0000) >> 16);
			bits[0] = (byte) ((value & 0xff000000) >> 24);
		}
		return bits;
	}
	
	
	/**
	 * A hit moves the key to the front of index so it is evicted last; a miss returns null and
	 * changes nothing. The lookup scans the list, so its cost grows with the entry count up to
	 * 500.
	 */
	private static EnumParaValue getCache(String key){
		synchronized (lock) {
			if (index.contains(key)) {
				index.remove(key);
				index.addFirst(key);
				return (EnumParaValue) cache.get(key);
			}
			return null;
		}
	}
	
	private static void setCache(String key, EnumParaValue object) {
		synchronized (lock) {
			// Eviction happens before the insert, so with 500 keys present the least recently used
			// one is dropped and the count stays at 500.
			if (index.size() >= cacheSize) {
				Object indexOfMap = index.removeLast();
				cache.remove(indexOfMap);
			}
			index.addFirst(key);
			cache.put(key, object);
		}
	}
	
	/**
	 * Logs the name, type, ext type, getCurrNetypeId and raw value, then always throws a
	 * CLISException wrapping an ErrorCodeException whose arguments are the parameter name and
	 * value.
	 */
	private static void buildClisException(IParaDef paraDef, String value)
			throws CLISException {
		dMsg.error("Parse param error,paraname= " + paraDef.getName()
				+ " type: " + paraDef.getType()
				+ " extype: " + paraDef.getExtType()
				+ " currNetypeId: " + paraDef.getCurrNetypeId() + " value: "
				+ value);
        ErrorCodeException e1 = new ErrorCodeException(8143, "ERROR_VALUEPARSEKEY", new String[]{paraDef.getName(), value});
        CLISException e = new CLISException(8460L, e1);
		throw e;
	}
}
