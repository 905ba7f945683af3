package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * SnmpOpaque class is for representing the SNMP Opaque Data Type Object
 */
public class SnmpOpaque extends SnmpString {

	/**
	 * Default serial version id.
	 */
	private static final long serialVersionUID = -5017356477904118321L;

	/**
	 * SNMP variable
	 */
	private SnmpVar var = null;

	/**
	 * Creates a new Opaque Object
	 */
	SnmpOpaque() {
	}

	/**
	 * Creates a new Opaque Object with specified SnmpVar
	 * 
	 * @param v
	 *            SnmpVar
	 */
	public SnmpOpaque(SnmpVar v) {
		// The variable is encoded first and those bytes become the opaque value. The var cache
		// stays empty until decodeVariable is called.
		this(ASNTypes.encodeVariable(v));
	}

	/**
	 * Creates a new Opaque Object with specified String Value
	 * 
	 * @param s
	 *            String
	 */
	public SnmpOpaque(String s) {
		super(s);
		// application-tagged Opaque type
		Type = 68;
	}

	/**
	 * Creates a new Opaque Object with specified byte Array Value
	 * 
	 * @param ba
	 *            byte[]
	 */
	public SnmpOpaque(byte[] ba) {
		super(ba);
		Type = 68;
	}

	/**
	 * Decodes the wrapped bytes into an SnmpVar, caching the result.
	 * 
	 * @return SnmpVar variable
	 * @throws SnmpException
	 */
	public SnmpVar decodeVariable() throws SnmpException {

		if (var == null) {
			// The decode is done once and cached. If byteValue is later replaced, the cached
			// variable is not refreshed.
			var = ASN1Parser.decodeVariable(byteValue);
		}

		return var;
	}

	/**
	 * Encodes the Opaque value into the buffer.
	 * 
	 * @param buf
	 *            byte[] buffer to where to encode value
	 * @param pos
	 *            int offset position in buffer to put encoded value. buffer
	 *            gets updated to reflect the number of bytes encoded.
	 * @return int number of bytes encoded
	 */
	int encode(byte[] buf, int pos) throws ArrayIndexOutOfBoundsException {
		// The tag is always 68, whatever Type holds.
		return ASNTypes.encodeOctets(buf, pos, byteValue, 0, byteValue.length,
				68);
	}

	/**
	 * Create a new Var object from a byte array.
	 * 
	 * @param ba
	 *            byte[]
	 * @return SnmpVar
	 */
	static SnmpVar newInstance(byte[] ba) {
		SnmpOpaque s = new SnmpOpaque();
		s.Type = 68;
		s.byteValue = ba;
		return s;
	}

	/**
	 * Returns String representation of value with tag of value
	 * 
	 * @return String
	 */
	public String toTagString() {
		return new StringBuffer().append("OPAQUE: ").append(toString())
				.toString();
	}
}
