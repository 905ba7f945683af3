package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * SnmpNsap class is for representing the SnmpNSAP Consensus Data Type Object
 */
public class SnmpNsap extends SnmpString {

	/**
	 * Default serial version id.
	 */
	private static final long serialVersionUID = -2979945605432586238L;

	/**
	 * Creates a new Nsap Object
	 */
	SnmpNsap() {
	}

	/**
	 * Creates a new Nsap Object with specified String Value
	 * 
	 * @param s
	 *            String
	 */
	public SnmpNsap(String s) {
		super(s);
		// application-tagged NSAP type
		Type = 69;
	}

	/**
	 * Creates a new Nsap Object with specified byte Array Value
	 * 
	 * @param ba
	 *            byte[]
	 */
	public SnmpNsap(byte[] ba) {
		super(ba);
		Type = 69;
	}

	/**
	 * Encodes the Nsap value into the buffer.
	 * 
	 * @param buf
	 *            byte[] buffer to where to encode value
	 * @param pos
	 *            int offset position in buffer to put encoded value. buffer
	 *            gets updated to reflect the number of bytes encoded.
	 * @return int number of bytes encoded
	 */
	int encode(byte[] buf, int pos) throws ArrayIndexOutOfBoundsException {
		// The type is passed as the literal 69 rather than Type, so this always encodes as NSAP
		// even if Type has been changed.
		return ASNTypes.encodeOctets(buf, pos, byteValue, 0, byteValue.length,
				69);
	}

	/**
	 * Create a new Var object from a byte array.
	 * 
	 * @param ba
	 *            byte[]
	 * @return SnmpVar
	 */
	static SnmpVar newInstance(byte[] ba) {
		SnmpNsap s = new SnmpNsap();
		// This bypasses the String and byte array constructors, so the given array is held as it
		// is.
		s.Type = 69;
		s.byteValue = ba;
		return s;
	}

	/**
	 * Returns String representation of value with tag of value
	 * 
	 * @return String
	 */
	public String toTagString() {
		return new StringBuffer().append("NSAP: ").append(toString())
				.toString();
	}
}
