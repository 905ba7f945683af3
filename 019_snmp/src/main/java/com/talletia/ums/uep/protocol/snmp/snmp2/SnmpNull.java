package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * SnmpNull class is for representing the SNMP Null Data Type Object
 */
public class SnmpNull extends SnmpVar {

	/**
	 * Default serial version id.
	 */
	private static final long serialVersionUID = 52102889089615516L;

	/**
	 * Value for this object
	 */
	int value = 0;

	/**
	 * Byte value
	 */
	byte[] byteValue; // null here

	/**
	 * Creates a new Null Object
	 */
	public SnmpNull() {
		// ASN.1 NULL type
		Type = 5;
	}

	/**
	 * Creates a new Null Object with the specified errorVal of a Varbind
	 * 
	 * @param errorVal
	 *            byte
	 */
	public SnmpNull(byte errorVal) {
		Type = 5;
		varbindErrorVal = errorVal;
	}

	/**
	 * Encodes the Null value into the buffer.
	 * 
	 * @param buf
	 *            byte[] buffer to where to encode value
	 * @param pos
	 *            int offset position in buffer to put encoded value. buffer
	 *            gets updated to reflect the number of bytes encoded.
	 * @return int number of bytes encoded
	 */
	int encode(byte[] buf, int pos) throws ArrayIndexOutOfBoundsException {
		// A nonzero varbindErrorVal becomes the encoded tag instead of the NULL tag 5, so the same
		// class can carry varbind exception values.
		if (varbindErrorVal == 0)
			return ASNTypes.encodeNull(buf, pos, 5);
		else
			return ASNTypes.encodeNull(buf, pos, varbindErrorVal);
	}

	/**
	 * Returns the value object of this variable.
	 * 
	 * @return Object
	 */
	public Object getVarObject() {
		return toValue();
	}

	/**
	 * Returns ASN representation of the value
	 * 
	 * @return byte array representing the value
	 */
	public byte[] toBytes() {

		// A NULL has no content bytes, so callers must handle a null return.
		return null;
	}

	/**
	 * Returns String representation of This Object
	 * 
	 * @return String
	 */
	public String toString() {
		return "NULL";
	}

	/**
	 * Returns the String representation of the value with its tag
	 * 
	 * @return String
	 */
	public String toTagString() {

		String tag = null;
		if (Type == 2) {
			tag = "INTEGER: ";
		}
		if (Type == 4) {
			tag = "STRING: ";
		}
		if (Type == 6) {
			tag = "OBJID: ";
		}
		if (Type == 5) {
			tag = "NULLOBJ: ";
		}
		if (Type == 64)
			tag = "IPADDRESS: ";
		if (Type == 65) {
			tag = "COUNTER: ";
		}
		if (Type == 66) {
			tag = "GAUGE: ";
		}
		if (Type == 67) {
			tag = "TIMETICKS: ";
		}
		if (Type == 68) {
			tag = "OPAQUE: ";
		}

		// If Type matches none of the listed values, tag stays null and the result starts with
		// "null".
		return new StringBuffer().append(tag).append("NULL").toString();
	}

	/**
	 * Returns the value of this object
	 * 
	 * @return Object
	 */
	public Object toValue() // returns null
	{
		return null;
	}
}
