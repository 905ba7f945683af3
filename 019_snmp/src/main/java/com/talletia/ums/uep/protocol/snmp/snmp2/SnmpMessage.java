package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

/**
 * This is an internal utility class used by SnmpSession and SnmpPDU to provide methods for
 * encoding, decoding, and converting SnmpMessages.
 */

public class SnmpMessage implements Serializable
{
	private static final long	serialVersionUID	= -4210952516867574542L;

	// SNMPv1 and SNMPv2c specific data
	int							msgVersion			= 0;
	String						community;
	String						writeCommunity;
	String						communityEnc		= null;

	// Flags
	boolean						isDebug				= false;
	boolean						alwaysEncode		= true;

	// The actual packet to be tranmitted is encoded in this PDU
	SnmpPDU						pdu;

	// Internal use
	ASN1Parser					asnParser;

	SnmpMessage()
	{
		asnParser = new ASN1Parser();
		pdu = new SnmpPDU(this);
	}

	SnmpMessage(SnmpPDU p)
	{
		pdu = p;
		asnParser = p.asnParser;
	}

	/**
	 * @param b - is the snmp message in bytes
	 * @throws SnmpException
	 */
	public SnmpMessage(byte[] b) throws SnmpException
	{
		// PDU is created with a reference back to the msg
		// ASN1Parser is created and shared with PDU
		pdu = new SnmpPDU(this);
		asnParser = new ASN1Parser(b);
		pdu.asnParser = asnParser;

		// You must know the SNMP version of the packet to know what type
		// of PDU you are dealing with
		decodeMsgVersion();

		// if undrestood version then decode community and PDU
		switch (msgVersion)
		{
			case SnmpAPI.SNMPV1: // decode community and PDU
			case SnmpAPI.SNMPV2C: // decode community and PDU
				decodeCommunity();
				pdu.decode_hdr();
				break;
			case SnmpAPI.SNMPV3: // decode Message header
				break;
			default:
				SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: Wrong SNMP Version: ")
						+ " " + msgVersion);
				throw new SnmpException(
						SnmpUtils.getString("Parse Error: Wrong SNMP Version: ") + " " + msgVersion);

		}

	}

	/**
	 * Checks for community-based (SNMPV1 &amp; SNMPV2C) access policies against the session's
	 * clients. Returns 0 if authentication is successful and -1 if authentication fails or the
	 * version is not community-based.
	 */
	int authenticate(SnmpSession s)
	{
		switch (msgVersion)
		{
			case SnmpAPI.SNMPV1:
			case SnmpAPI.SNMPV2C:
				boolean admin = false;
				// -93 is the SetRequest PDU tag
				if(pdu.command == -93 && s.writeCommunity != null)
					admin = true;
				// A request flagged for write validation is checked against the write community
				// even when it is not a SetRequest.
				if(pdu.useWriteValidate)
					admin = true;
				// With no community configured and not an admin request, every message passes
				// without consulting clients.
				if(s.community != null || admin)
				{
					if(s.clients == null)
						return 0;
					// Every registered client must accept the message; the first rejection fails
					// authentication.
					for (Enumeration e = s.clients.elements(); e.hasMoreElements();)
					{
						SnmpClient c = (SnmpClient) e.nextElement();
						if(!c.authenticate(pdu, admin ? s.writeCommunity : s.community))
							return -1;
					}
				}
				return 0;
			default:
				return -1;
		}
	}

	boolean authenticate(SnmpSession s, SnmpClient c)
	{
		// Versions above SNMPv2c always check against the read community and skip the
		// write-community rules.
		if(msgVersion > SnmpAPI.SNMPV2C)
			return c.authenticate(pdu, s.community);

		boolean admin = false;
		if(pdu.command == -93 && s.writeCommunity != null)
			admin = true;
		if(pdu.useWriteValidate)
			admin = true;
		if(s.community == null && !admin)
			return true;
		return c.authenticate(pdu, admin ? s.writeCommunity : s.community);
	}

	// Populate a clean message (has nothing encoded) with this message's
	// parameters
	void copy(SnmpMessage to)
	{
		to.msgVersion = this.msgVersion;
		to.community = this.community;
		to.writeCommunity = this.writeCommunity;
		to.communityEnc = this.communityEnc;
		to.isDebug = this.isDebug;
		to.alwaysEncode = this.alwaysEncode;
	}

	private void decodeCommunity() throws SnmpException
	{
		if(!asnParser.isOctetString())
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
			throw new SnmpException(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
		}

		try
		{
			// Without a configured encoding each byte becomes one char with a zero high byte; an
			// unknown encoding falls back to the platform default.
			community = (communityEnc == null ? new String(asnParser.decodeOctetString(), 0)
					: new String(asnParser.decodeOctetString(), communityEnc));

		}
		catch (UnsupportedEncodingException e)
		{
			// This decodes a second time from the parser's current position, not the bytes already
			// read.
			community = new String(asnParser.decodeOctetString());
		}
		catch (Exception e)
		{
			throw new SnmpException(SnmpUtils.getString("Parse Community:") + " " + e.getMessage());
		}
	}

	private void decodeMsgVersion() throws SnmpException
	{
		try
		{
			if(!asnParser.isMessageSequence())
			{
				SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Auth: Incorrect ASN header"));
				throw new SnmpException(SnmpUtils.getString("Parse Auth: Incorrect ASN header"));
			}
			// decode sequence length
			int msgLength = asnParser.decodeLength();

			// The outer sequence length must exactly match the bytes left in the buffer, so
			// trailing or truncated data is rejected.
			if(msgLength != asnParser.dataLength - asnParser.m_idx)
			{
				throw new SnmpException(SnmpUtils.getString("Parse Error: Invalid packet length"));
			}

			// now decode snmp message version
			if(!asnParser.isInteger())
			{
				SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Auth: Incorrect ASN header"));
				throw new SnmpException(SnmpUtils.getString("Parse Version: Incorrect ASN header"));
			}
			msgVersion = asnParser.decodeInteger();
		}
		catch (IndexOutOfBoundsException e)
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
			throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
		}

	}

	/**
	 * Encoding runs from the innermost field outward: community is written before version, then
	 * the sequence header wraps both, so this order must be kept.
	 */
	boolean encode(SnmpSession s)
	{
		switch (msgVersion)
		{
			case SnmpAPI.SNMPV1:
				encodeCommunity();
				break;
			case SnmpAPI.SNMPV2C:
				encodeCommunity();
				break;
			case SnmpAPI.SNMPV3:
				break;
			default:
				return false;
		}
		encodeMsgVersion();
		return true;
	}

	void encodeCommunity()
	{
		// Encode with admin community for SetRequest (-93)
		if(pdu.getCommand() == -93 && writeCommunity != null)
			asnParser.encodeString(writeCommunity);
		else
			asnParser.encodeString(community);
	}

	void encodeMsgVersion()
	{
		asnParser.encodeInt(msgVersion);
		asnParser.encodeSequence();
		asnParser.prepareToSend();
	}

	// Extracting elements method.
	String getCommunity()
	{
		return community;
	}

	String getCommunityEncoding()
	{
		return communityEnc;
	}

	int getMsgVersion()
	{
		return msgVersion;
	}

	public SnmpPDU getPDU()
	{
		return pdu;
	}

	String getWriteCommunity()
	{
		return writeCommunity;
	}

	// Insert elements method.
	void setCommunity(String c)
	{
		community = c;
	}

	void setCommunityEncoding(String s)
	{
		communityEnc = s;
	}

	void setDebug(boolean d)
	{
		isDebug = d;
	}

	public void setMsgVersion(int v)
	{
		msgVersion = v;
	}

	void setReEncode(boolean b)
	{
		alwaysEncode = b;
	}

	void setWriteCommunity(String c)

	{
		writeCommunity = c;
	}

}
