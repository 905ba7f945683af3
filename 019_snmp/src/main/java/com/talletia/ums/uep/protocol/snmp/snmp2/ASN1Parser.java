/*
 * Reads and writes BER-encoded SNMP data in a single byte array. Decoding moves the cursor m_idx
 * forward. Each decode, getTag or is-check consumes a tag or length and its content, so callers
 * must call them in the exact field order of the message, with a tag check before each value.
 * Encoding works backwards from the end of the array: each encode call prepends its element at
 * spaceLeft, so a container's contents are written before its header. prepareToSend trims the
 * array to the written tail, and decrypt swaps in decrypted bytes and restarts reading at zero.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.util.Vector;

public class ASN1Parser implements Serializable {
	
	private static final long serialVersionUID = 5331034169740096824L;
	/**
	 * Working buffer. The decode side reads it from the front and the encode side fills it from
	 * the back; decrypt, init and prepareToSend replace it.
	 */
	byte data[];
	/**
	 * Read cursor. An is-check advances it past the tag even when the check returns false.
	 */
	int m_idx;
	/**
	 * Encode write position: the bytes written so far occupy data[spaceLeft..dataLength), so
	 * dataLength - spaceLeft is the encoded size.
	 */
	int spaceLeft;
	/**
	 * Holds a saved spaceLeft; passed to encodeSequence(int), it yields a header whose length
	 * covers only the bytes prepended after the mark.
	 */
	int bookMark;
	/**
	 * End of valid bytes: the end of the encode region, and the limit that OID, octet-string and
	 * varbind-list lengths are checked against while decoding; decrypt narrows it to the decrypted
	 * message.
	 */
	int dataLength;
	int requiredSize = 1024;
	/**
	 * Received or prepared bytes kept aside; prepareToSend and the byte-array constructor set it,
	 * and decrypt falls back to it.
	 */
	byte[] d_data = null;
	boolean DEBUG = false;

	/**
	 * Encoding parser with an empty 1024-byte buffer; m_idx keeps its default of 0.
	 */
	ASN1Parser() {
		data = new byte[requiredSize];
		spaceLeft = data.length;
		dataLength = spaceLeft;
		bookMark = 0;
	}

	/**
	 * Decoding parser over the given array; assigning the reference copies no bytes, and the whole
	 * array counts as message data.
	 */
	ASN1Parser(byte data[]) {
		this.data = data;
		this.d_data = this.data;
		spaceLeft = data.length;
		dataLength = spaceLeft;
		bookMark = 0;
		m_idx = 0;
	}

	/**
	 * Doubles dataLength and resets spaceLeft to it, so 1024 becomes 2048, and refuses once
	 * dataLength is already 65536 or more. The array itself is not resized here; init allocates
	 * one of the new dataLength.
	 */
	boolean createSpace() {
		if (dataLength >= 64 * 1024) {
			SnmpAPI.debugPrintLow(SnmpUtils
					.getString("Trying to allocate a VERY BIG PDU"));
			return false;
		}
		dataLength = dataLength * 2;
		spaceLeft = dataLength;

		return true;
	}

	// // // decode methods

	public int decodeInteger() throws ArrayIndexOutOfBoundsException {
		// Two's complement decode: the first content byte keeps its sign and later bytes are added
		// unsigned. For example, length 2 with bytes FF 7F gives (-1 << 8) | 0x7F = -129. The tag
		// must already be consumed.
		int len = decodeLength();
		int x = data[m_idx++];
		while (--len > 0) {
			x = (x << 8) | (data[m_idx++] & 0xff);
		}
		return x;
	}

	/**
	 * Short form when the high bit is clear; otherwise the low seven bits count the big-endian
	 * length bytes that follow, so 82 01 2C gives 0x012C = 300.
	 */
	public int decodeLength() throws ArrayIndexOutOfBoundsException {
		int x = data[m_idx++];
		if (x < 0) {
			int len = x & 0x7f;
			x = 0;
			while (len-- > 0) {
				x = (x << 8) | (data[m_idx++] & 0xff);
			}
		}
		return x;
	}

	/**
	 * Splits a 64-bit value into two halves: ll[0] gets the last four content bytes and ll[1] the
	 * bytes before them, masked to 32 bits. For example, five bytes 00 FF FF FF FF give ll[1] = 0
	 * and ll[0] = 0xFFFFFFFF.
	 */
	public long[] decodeLong() throws ArrayIndexOutOfBoundsException {
		int len = decodeLength();
		long ll[] = new long[2];

		if (len > 4) {
			ll[1] = data[m_idx++];
			while (--len > 4) {
				ll[1] = (ll[1] << 8) | (data[m_idx++] & 0xff);
			}
			ll[1] = (ll[1] & 0x0ffffffffL);
		}

		while (len-- > 0) {
			ll[0] = (ll[0] << 8) | (data[m_idx++] & 0xff);
		}
		return ll;
	}

	public int[] decodeOID() throws ArrayIndexOutOfBoundsException {
		int d = 0;
		int num = 2;
		int len = decodeLength();
		// Rejects a length that runs past dataLength before any array is sized from it.
		if (len < 0 || len > (dataLength - m_idx)) {
			throw new ArrayIndexOutOfBoundsException(
					SnmpUtils.getString("The OBJECT IDENTIFIER's length is greater than the length of the rest of the packet."));
		}
		int maxIdx = m_idx + len;
		// An empty OID decodes as 0.0.
		if (len == 0) {
			int oid[] = new int[2];
			oid[0] = 0;
			oid[1] = 0;
			return oid;
		}
		// one sub-identifier per byte without the continuation bit, plus one
		// because the first byte holds two sub-identifiers
		int oidlen = len + 1;
		// Each byte with the continuation bit set belongs to a longer sub-identifier, so it takes
		// no slot of its own. For example, content 2B 06 81 01 has one such byte, so oidlen = 4 +
		// 1 - 1 = 4, giving 1, 3, 6, 129.
		int t = len;
		int i = m_idx;
		while (t > 0) {
			if (data[i] < 0) {
				oidlen--;
			}
			t--;
			i++;
		}
		int oids[] = new int[oidlen];

		// The first sub-identifier, which may itself span several bytes, packs the first two arcs
		// as 40*a+b; division and remainder split it back apart.
		d = data[m_idx++];
		if (d < 0) {
			d = d & 0x7f;
			while (true) {
				// A continuation byte may not be the last content byte of the OID.
				if (m_idx >= maxIdx) {
					throw new ArrayIndexOutOfBoundsException(
							SnmpUtils.getString("The OBJECT IDENTIFIER's length is greater than the length of the rest of the packet."));
				}
				int y = data[m_idx++];
				d = (d << 7) | (y & 0x7f);
				if (y >= 0)
					break;
			}
		}
		oids[0] = d / 40;
		oids[1] = d % 40;

		// Remaining sub-identifiers are base-128 groups, with the high bit set on every byte
		// except the last.
		while (m_idx < maxIdx) {
			d = data[m_idx++];
			if (d < 0) {
				d = d & 0x7f;
				while (true) {
					if (m_idx >= maxIdx) {
						throw new ArrayIndexOutOfBoundsException(
								SnmpUtils.getString("The OBJECT IDENTIFIER's length is greater than the length of the rest of the packet."));
					}
					int y = data[m_idx++];
					d = (d << 7) | (y & 0x7f);
					if (y >= 0)
						break;
				}
			}
			oids[num++] = d;
		}
		return oids;
	}

	public byte[] decodeOctetString() throws ArrayIndexOutOfBoundsException {
		int len = decodeLength();
		if (len < 0 || len > (dataLength - m_idx)) {
			throw new ArrayIndexOutOfBoundsException(
					SnmpUtils.getString("The OCTET STRING's length is greater than the length of the rest of the packet."));
		}
		// The content is copied, so the returned array does not share the packet buffer.
		byte b[] = new byte[len];
		System.arraycopy(data, m_idx, b, 0, len);
		m_idx += len;
		return b;
	}

	// decode methods - values are added to a vector

	public void decodeVarBindList(Vector varbinds) throws SnmpException {
		// Expects the cursor just past the list's SEQUENCE tag, and the list must end exactly at
		// dataLength, so it has to be the final element of the message. Each entry is a SEQUENCE
		// whose length is read and ignored, then an OID and a value.
		int varbindListLength = decodeLength();

		int maxindex = m_idx + varbindListLength;

		if (maxindex != dataLength) {
			throw new SnmpException(
					SnmpUtils.getString("Parse Error: Invalid varbindListLength"));
		}

		while (m_idx < maxindex) {
			if (isMessageSequence()) { // skipping opcode.
				decodeLength();
			} else {
				SnmpAPI.debugPrintMedium(SnmpUtils
						.getString("Parse Auth: Incorrect VarBind"));
				throw new SnmpException(
						SnmpUtils.getString("Parse Auth: Incorrect VarBind"));
			}

			SnmpVarBind varBind = new SnmpVarBind();

			if (isOID()) {
				int id[] = decodeOID();
				varBind.oid = SnmpOID.newInstance(id);
			} else {
				SnmpAPI.debugPrintMedium(SnmpUtils
						.getString("Parse Error: Decoding enterprise."));
				throw new SnmpException(
						SnmpUtils.getString("Parse Error: Decoding enterprise."));
			}

			SnmpVar var = decodeVariable();

			// For null-typed values, the unsigned varbindErrorVal is copied to the varbind's error
			// index.
			if (var instanceof SnmpNull) {
				varBind.varbindErrindex = 0xFF & var.varbindErrorVal;
			}
			varBind.variable = var;
			varbinds.addElement(varBind);

		}
	}

	/**
	 * Reads the tag and dispatches on it. The three exception tags and NULL advance one byte, past
	 * their zero length octet, with no content.
	 */
	SnmpVar decodeVariable() throws SnmpException {
		SnmpVar var = null;
		byte asn_type = getTag();
		switch (asn_type) {
		case (byte) 0x80: // noSuchObject
			var = new SnmpNull((byte) 0x80);
			m_idx++;
			break;
		case (byte) 0x81: // noSuchInstance
			var = new SnmpNull((byte) 0x81);
			m_idx++;
			break;
		case (byte) 0x82: // endOfMibView
			var = new SnmpNull((byte) 0x82);
			m_idx++;
			break;
		case ASNTypes.ASN_INTEGER:
			int y = decodeInteger();
			var = new SnmpInt(y);
			break;
		case ASNTypes.ASN_OCTET_STR:
			var = SnmpString.newInstance(decodeOctetString());
			break;
		case ASNTypes.ASN_BIT_STR:
			var = SnmpBitstring.newInstance(decodeOctetString());
			break;
		case ASNTypes.ASN_NULL:
			m_idx++;
			var = new SnmpNull();
			break;
		case ASNTypes.ASN_OBJECT_ID:
			var = SnmpOID.newInstance(decodeOID());
			break;
		case 0x40: // IpAddress
			var = SnmpIpAddress.newInstance(decodeOctetString());
			break;
		// Counter, Gauge, TimeTicks and Unsigned32 decode as a signed int and are widened through
		// the 32-bit mask, so content FF FF FF FF (-1) becomes 4294967295.
		case 0x41: // Counter
			var = new SnmpCounter(0x0ffffffffL & decodeInteger());
			break;
		case 0x42: // Gauge
			long l = 0x0ffffffffL & decodeInteger();
			var = new SnmpGauge(l);
			break;
		case 0x43: // TimeTicks
			var = new SnmpTimeticks(0x0ffffffffL & decodeInteger());
			break;
		case 0x44: // Opaque
			var = SnmpOpaque.newInstance(decodeOctetString());
			break;
		case 0x45: // NsapAddress
			var = SnmpNsap.newInstance(decodeOctetString());
			break;
		case 0x46: // Counter64
			var = new SnmpCounter64(decodeLong());
			break;
		case 0x47: // Unsigned32
			var = new SnmpUnsignedInt(0x0ffffffffL & decodeInteger());
			break;
		default:
			SnmpAPI.debugPrintMedium((new StringBuffer(SnmpUtils
					.getString("Cannot decode ASN Type: ")).append(" ").append(
					Integer.toString(asn_type, 16))).toString());
			throw new SnmpException((new StringBuffer(SnmpUtils
					.getString("Cannot decode ASN Type: ")).append(" ").append(
					Integer.toString(asn_type, 16))).toString());
		}

		return var;
	}

	/**
	 * Decodes one standalone encoded value; a truncated buffer surfaces as an SnmpException rather
	 * than an index exception.
	 */
	static SnmpVar decodeVariable(byte buf[]) throws SnmpException {
		ASN1Parser parser = new ASN1Parser(buf);
		try {
			return parser.decodeVariable();
		} catch (ArrayIndexOutOfBoundsException ai) {
			SnmpAPI.debugPrintMedium(SnmpUtils
					.getString("Error decoding variable"));
			throw new SnmpException(SnmpUtils
					.getString("Error decoding variable"));
		}
	}

	// // // end of decode methods

	public void decrypt(byte[] key, byte[] privParms, int protocol,
			SecurityModelEntry sme) throws SnmpException {
		try {
			// Replaces data with the decryption of the bytes from m_idx onward, then peeks at the
			// plaintext. If it starts with a SEQUENCE, dataLength is cut to the end of that
			// sequence, so bytes after it are ignored. The cursor then returns to zero for
			// decoding from the start.
			data = sme.decrypt(data, m_idx, key, protocol, privParms);
			m_idx = 0;
			if (isMessageSequence()) {
				int len = decodeLength();
				dataLength = m_idx + len;
			}
			m_idx = 0;
		} catch (Throwable ex) {
			SnmpAPI.debugPrintHigh(ex.toString());
			throw new SnmpException(ex.toString());
		}
		if (data == null) {
			data = d_data;
			throw new SnmpException(SnmpUtils
					.getString("ASN1Parser:decrypt:Decryption error"));
		}
		m_idx = 0;
	}

	// // encode methods

	public void encodeCommand(byte cmd) {
		// Wraps everything written so far under the tag cmd; the header length is dataLength -
		// spaceLeft.
		spaceLeft = ASNTypes.encodeSequence(data, spaceLeft, dataLength
				- spaceLeft, cmd);
	}

	public void encodeEnterprise(SnmpOID oid) {
		spaceLeft = oid.encode(data, spaceLeft);
	}

	public void encodeIPAddress(SnmpString address) {
		spaceLeft = ASNTypes.encodeString(data, spaceLeft, (String) address
				.toValue(), 0, 4, 0x40);
	}

	public void encodeInt(int i) {
		spaceLeft = ASNTypes.encodeInt(data, spaceLeft, i, ASNTypes.ASN_INTEGER);
	}

	public void encodeOctets(byte buf[], int len) {
		spaceLeft = ASNTypes.encodeOctets(data, spaceLeft, buf, 0, len,
				ASNTypes.ASN_OCTET_STR);
	}

	public void encodeSequence() {
		spaceLeft = ASNTypes.encodeSequence(data, spaceLeft, dataLength
				- spaceLeft, ASNTypes.ASN_SEQUENCE
				| ASNTypes.ASN_CONSTRUCTOR);
	}

	public void encodeSequence(byte tag) {
		spaceLeft = ASNTypes.encodeSequence(data, spaceLeft, dataLength
				- spaceLeft, tag);
	}

	/**
	 * The length covers the bytes from the current spaceLeft up to newspaceLeft, for example a
	 * position saved with setBookMark.
	 */
	public void encodeSequence(int newspaceLeft) {
		spaceLeft = ASNTypes.encodeSequence(data, spaceLeft, newspaceLeft
				- spaceLeft, ASNTypes.ASN_SEQUENCE
				| ASNTypes.ASN_CONSTRUCTOR);
	}

	public void encodeSequence(int newspaceLeft, byte tag) {
		spaceLeft = ASNTypes.encodeSequence(data, spaceLeft, newspaceLeft
				- spaceLeft, tag);
	}

	/**
	 * A null string encodes as an empty OCTET STRING.
	 */
	public void encodeString(String s) {
		spaceLeft = ASNTypes.encodeString(data, spaceLeft, s, 0,
				(s != null) ? s.length() : 0, ASNTypes.ASN_OCTET_STR);
	}

	public void encodeUInt(int i) {
		// Tag 0x43 is the one decodeVariable reads as TimeTicks.
		spaceLeft = ASNTypes.encodeUInt(data, spaceLeft, i,
				0x43);
	}

	public void encodeVarBindList(Vector v) {
		// Runs from the last varbind to the first because each one is prepended, so the output
		// stays in vector order.
		for (int i = v.size() - 1; i >= 0; i--) {
			SnmpVarBind varBind = (SnmpVarBind) v.elementAt(i);
			spaceLeft = varBind.encode(data, spaceLeft);
		}
	}

	public void encrypt(byte[] key, byte[] privParms, int protocol,
			SecurityModelEntry sme) throws SnmpException {
		int len = -1;
		try {
			// Encrypts the bytes written from spaceLeft onward; the returned index becomes the new
			// spaceLeft, and -1 means failure.
			len = sme.encrypt(data, spaceLeft, key, protocol, privParms);
		} catch (SnmpException ex) {
            throw new SnmpException(SnmpUtils.getString("ASN1Parser:encrypt:Encryption Failed:") + " "+ex);
		}

		if (len == -1) {
			System.err.println(SnmpUtils
					.getString("ASN1Parser:encrypt:Encryption Failed"));
			throw new SnmpException(SnmpUtils
					.getString("Encryption Failed"));
		}
		spaceLeft = len;
		// Prepends an OCTET STRING header whose length covers the whole written region, which
		// after the step above is the ciphertext.
		encodeSequence(ASNTypes.ASN_OCTET_STR);
	}

	// // // end of encode methods

	public int getBookMark() {
		return bookMark;
	}

	public byte[] getData() {
		return data;
	}

	public int getIndex() {
		return m_idx;
	}

	/**
	 * Number of bytes encoded so far.
	 */
	public int getPosition() {
		return dataLength - spaceLeft;
	}

	public byte[] getReceivedData() {
		return d_data;
	}

	public byte getTag() {
		return data[m_idx++];
	}

	/**
	 * Starts a new encoding in a fresh buffer of requiredSize bytes, or dataLength if that is
	 * larger, as after createSpace, and clears both positions and the bookmark.
	 */
	void init() {
		if (requiredSize > dataLength) {
			data = new byte[requiredSize];
		} else {
			data = new byte[dataLength];
		}

		spaceLeft = data.length;
		dataLength = spaceLeft;
		bookMark = 0;
		m_idx = 0;
	}

	/**
	 * Like every is-check here, it consumes the tag byte whether or not it matches.
	 */
	public boolean isIPAddress() {
		byte value = data[m_idx++];
		return value == 0x40;
	}

	public boolean isInteger() {
		byte value = data[m_idx++];
		return value == ASNTypes.ASN_INTEGER;
	}
	
	public boolean isMessageSequence() {
		byte value = data[m_idx++];
		// 0x20 | 0x10 gives 0x30, the constructed SEQUENCE tag.
		return value == (ASNTypes.ASN_CONSTRUCTOR | ASNTypes.ASN_SEQUENCE);
	}

	public boolean isOID() {
		byte value = data[m_idx++];
		return (value == ASNTypes.ASN_OBJECT_ID);
	}

	public boolean isOctetString() {
		byte value = data[m_idx++];
		return value == (ASNTypes.ASN_OCTET_STR);
	}

	public boolean isTimeTicks() {
		byte value = data[m_idx++];
		return value == 0x43;
	}

	void prepareToSend() {
		// Keeps only data[spaceLeft..dataLength). For example, a 1024-byte buffer with spaceLeft
		// 1000 yields 24 bytes, which then also become d_data.
		byte[] temp = new byte[dataLength - spaceLeft];
		System.arraycopy(data, spaceLeft, temp, 0, dataLength - spaceLeft);
		data = temp;
		d_data = data;
		dataLength = data.length;
		spaceLeft = 0;
	}

	void print() {
		System.out.println(SnmpUtils.getString("dataLength") + " = "
				+ dataLength);
		System.out.println(SnmpUtils.getString("spaceLeft") + " = "
				+ spaceLeft);
		System.out.println(SnmpUtils.getString("data.length") + " = "
				+ data.length);
	}

	public void setBookMark() {
		// Remembers the current encode position.
		bookMark = spaceLeft;
	}

	void setDebug(boolean val) {
		DEBUG = val;
	}
}
