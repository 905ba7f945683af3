/*
 * Holds one SNMP protocol data unit: its header fields, its trap fields and an ordered list of
 * variable bindings, along with the addressing, timing and retry settings used to send it.
 * Encoding and decoding both go through one ASN1Parser buffer. The SnmpMessage in msg supplies the
 * version, community and security settings around the PDU. decode_hdr must run before decode,
 * because decode branches on the command tag that decode_hdr reads. encode writes the fields in
 * reverse of that reading order, and it grows the buffer and retries whenever the buffer
 * overflows.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public class SnmpPDU implements Serializable {
	private static final long serialVersionUID = 6862167319198488096L;
	/**
	 * Supplies the version and community; the context, security and copy calls cast it to
	 * Snmp3Message.
	 */
	SnmpMessage msg;

	boolean errorSend = false;

	boolean discoveryMessage = false;

	int interPacketDelay = -1;

	/**
	 * Shared by encode and decode; each encode pass calls init() and rebuilds it from scratch.
	 */
	ASN1Parser asnParser;

	InetAddress address;

	/**
	 * When true, setAddress fills remoteHost by reverse lookup and setRemoteHost resolves the
	 * name; when false, setRemoteHost leaves address and transportAddress null.
	 */
	boolean lookup = true;

	/**
	 * String form of the agent address, kept beside agent_addr; decode fills it only while it is
	 * still null, so a value given earlier through setAgentAddr is kept.
	 */
	private String agentAddr = null;

	TransportAddress transportAddress = null;

	ProtocolOptions protocolOptions = null;

	String remoteHost;

	int remotePort = 0;

	/**
	 * Tag read by decode_hdr; -92 selects the layout with enterprise, agent address, trap type and
	 * uptime instead of reqid, errstat and errindex.
	 */
	byte command;

	int reqid = 0;

	int errstat = 0;

	/**
	 * 1-based position in variables of the failed binding, with 0 meaning none, as fix and
	 * getError use it; it also carries max-repetitions.
	 */
	int errindex = 0;

	SnmpOID enterprise = null;

	InetAddress agent_addr;

	int trap_type = 0;

	int specific_type = 0;

	/**
	 * Uptime held as an unsigned 32-bit value, 0 to 4294967295, inside a long.
	 */
	long time = 0;

	/**
	 * Ordered SnmpVarBind entries; getVariableBindings hands out this same Vector, so edits made
	 * through it change the PDU.
	 */
	Vector variables;

	boolean useWriteValidate = false;

	int timeout = 0;

	int retries = 0;

	boolean isDebug = false;

	SnmpClient callBackClient = null;

	/**
	 * Together with time_received, this feeds getRoundTripDelay; copyWithoutVarbinds carries all
	 * three timestamps over.
	 */
	long time_sent;

	long time_expires;

	long time_received;

	String encodeError = "";

	int clientID = 0;

	/**
	 * Creates its own parser and a Snmp3Message built around this PDU.
	 */
	public SnmpPDU() {
		asnParser = new ASN1Parser();
		msg = new Snmp3Message(this);
		variables = new Vector();
	}

	SnmpPDU(SnmpClient client) {
		this();
		this.callBackClient = client;
	}

	/**
	 * Takes over the message's parser, so decoding reads the bytes that the message already holds.
	 */
	SnmpPDU(SnmpMessage msg) {
		this.variables = new Vector();
		this.msg = msg;
		this.asnParser = this.msg.asnParser;
	}

	/**
	 * Ignores a null OID or an OID whose toValue() is null.
	 */
	public void addNull(SnmpOID object_id) {
		if(object_id != null && object_id.toValue() != null) {
			SnmpVarBind v = new SnmpVarBind();
			v.oid = object_id;
			v.variable = new SnmpNull();
			this.variables.addElement(v);
		}
	}

	/**
	 * Appends a binding for the same OID that checkTrapAddress searches for, holding agent_addr's
	 * textual host address. agent_addr must be non-null. An SnmpException while building the value
	 * leaves the list unchanged.
	 */
	void addTrapAddressVarBind() {
		try {
			SnmpOID oid = new SnmpOID(".1.3.6.1.6.3.18.1.3.0");
			SnmpVar var = SnmpVar.createVariable(this.agent_addr.getHostAddress(), (byte) 64);
			SnmpVarBind v = new SnmpVarBind(oid, var);
			this.variables.addElement(v);
		} catch (SnmpException ignored) {
			;
		}

	}

	/**
	 * index may equal size(), which appends; a null binding, null OID or out-of-range index is
	 * ignored without any error.
	 */
	public void addVariableBinding(int index, SnmpVarBind v) {
		if(v != null && v.oid != null && v.oid.toValue() != null && index >= 0 && index <= this.variables.size()) {
			this.variables.insertElementAt(v, index);
		}
	}

	public void addVariableBinding(SnmpVarBind v) {
		if(v != null && v.oid != null && v.oid.toValue() != null) {
			this.variables.addElement(v);
		}
	}

	/**
	 * Returns false when a binding with the trap-address OID is present, and true when none is.
	 * With the flag true, it also resolves that binding's value into agent_addr, and keeps the old
	 * value if resolution throws.
	 */
	boolean checkTrapAddress(boolean errstat) {
		int size = this.variables.size();

		for(int i = 0; i < size; ++i) {
			SnmpVarBind v = (SnmpVarBind)this.variables.elementAt(i);
			SnmpOID soid = v.getObjectID();
			if(soid.toString().equals(".1.3.6.1.6.3.18.1.3.0")) {
				try {
					if(errstat) {
						this.agent_addr = InetAddress.getByName(v.getVariable().toString());
					}
				} catch (Exception ignored) {
					;
				}

				return false;
			}
		}

		return true;
	}

	/**
	 * The new PDU gets its own Vector and new SnmpVarBind wrappers, built from each binding's OID
	 * and variable references.
	 */
	public SnmpPDU copy() {
		SnmpPDU pdu = this.copyWithoutVarbinds();
		Enumeration vbItems = this.variables.elements();

		while(vbItems.hasMoreElements()) {
			SnmpVarBind nv = (SnmpVarBind)vbItems.nextElement();
			SnmpVarBind nvCopy = new SnmpVarBind(nv.getObjectID(), nv.getVariable());
			pdu.addVariableBinding(nvCopy);
		}

		return pdu;
	}

	/**
	 * Fields not assigned here, such as clientID, protocolOptions, lookup, agentAddr and the
	 * callback client, keep the new PDU's defaults. Both messages are cast to Snmp3Message for the
	 * message state.
	 */
	SnmpPDU copyWithoutVarbinds() {
		SnmpPDU retPDU = new SnmpPDU();
		retPDU.remoteHost = this.remoteHost;
		retPDU.remotePort = this.remotePort;
		retPDU.time_sent = this.time_sent;
		retPDU.time_expires = this.time_expires;
		retPDU.time_received = this.time_received;
		retPDU.timeout = this.timeout;
		retPDU.retries = this.retries;
		retPDU.address = this.address;
		retPDU.transportAddress = this.transportAddress;
		retPDU.agent_addr = this.agent_addr;
		((Snmp3Message)this.msg).copy((Snmp3Message)retPDU.msg);
		// Copied byte for byte, so the two PDUs never share one encoded array.
		if(this.asnParser.data != null) {
			retPDU.asnParser.data = new byte[this.asnParser.data.length];
			System.arraycopy(this.asnParser.data, 0, retPDU.asnParser.data, 0, this.asnParser.data.length);
		}

		retPDU.command = this.command;
		retPDU.reqid = this.reqid;
		retPDU.errstat = this.errstat;
		retPDU.errindex = this.errindex;
		retPDU.enterprise = this.enterprise;
		retPDU.trap_type = this.trap_type;
		retPDU.specific_type = this.specific_type;
		retPDU.time = this.time;
		retPDU.errorSend = this.errorSend;
		return retPDU;
	}

	/**
	 * Reads the body after decode_hdr has consumed the tag, length and reqid. A field of the wrong
	 * type returns false with a debug message. A missing varbind list, or running off the buffer,
	 * throws SnmpException instead.
	 */
	public boolean decode() throws SnmpException {
		try {
			if(this.command != -92) {
				if(!this.asnParser.isInteger()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding errstat."));
				}

				this.errstat = this.asnParser.decodeInteger();
				if(!this.asnParser.isInteger()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding errindex."));
				}

				this.errindex = this.asnParser.decodeInteger();
			} else {
				if(!this.asnParser.isOID()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding enterprise."));
				}

				this.enterprise = SnmpOID.newInstance(this.asnParser.decodeOID());
				if(!this.asnParser.isIPAddress()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding agent_address."));
				}

				byte[] retIP = this.asnParser.decodeOctetString();
				if(this.agentAddr == null) {
					this.agentAddr = SnmpIpAddress.netbToString(retIP);
				}

				if(!this.asnParser.isInteger()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding trap_type."));
				}

				this.trap_type = this.asnParser.decodeInteger();
				if(!this.asnParser.isInteger()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding specific_type."));
				}

				this.specific_type = this.asnParser.decodeInteger();
				if(!this.asnParser.isTimeTicks()) {
					return this.error(SnmpUtils.getString("Parse Error: Decoding uptime."));
				}

				// The mask keeps the low 32 bits as unsigned, so a decoded -1 becomes 4294967295.
				this.time = (long)this.asnParser.decodeInteger() & 4294967295L;
			}

			if(!this.asnParser.isMessageSequence()) {
				SnmpAPI.debugPrintMedium(SnmpUtils.getString("Incorrect VarBindList"));
				throw new SnmpException(SnmpUtils.getString("Parse Auth: Incorrect VarBindList"));
			} else {
				this.asnParser.decodeVarBindList(this.variables);
				// For command -89, the check with true resolves a matching trap-address binding
				// into agent_addr.
				if(this.command == -89 && this.checkTrapAddress(true)) {
					;
				}

				return true;
			}
		} catch (IndexOutOfBoundsException indexException) {
			SnmpAPI.debugPrintMedium(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
			throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
		} catch (NegativeArraySizeException sizeException) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
			throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
		}
	}

	/**
	 * Reads the command tag and skips the length, then reads reqid unless the tag is -92, which
	 * has no reqid.
	 */
	void decode_hdr() throws SnmpException {
		try {
			this.command = this.asnParser.getTag();
			this.asnParser.decodeLength();
			if(this.command != -92) {
				if(!this.asnParser.isInteger()) {
					SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: Decoding reqid."));
					throw new SnmpException(SnmpUtils.getString("Parse Error: Decoding reqid."));
				}

				this.reqid = this.asnParser.decodeInteger();
			}

		} catch (IndexOutOfBoundsException indexException) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
			throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
		} catch (NegativeArraySizeException sizeException) {
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
			throw new SnmpException(SnmpUtils.getString("Parse Error: unrecognized SNMP message"));
		}
	}

	/**
	 * Returns false for a -92 PDU whose version is above 0, when msg.encode fails, when the buffer
	 * cannot grow, or on a NullPointerException.
	 */
	boolean encode(SnmpSession sess) {
		// Adds the trap-address binding only if agent_addr is set and no such binding exists yet,
		// so repeated encodes do not add it twice.
		if(this.agent_addr != null && this.command == -89 && this.variables != null && this.checkTrapAddress(false)) {
			this.addTrapAddressVarBind();
		}

		boolean infinity = true;

		do {
			try {
				// Written in reverse of the reading order in decode_hdr and decode: varbinds
				// first, the command tag last. init() lets a retry after createSpace start over.
				this.asnParser.init();
				this.asnParser.encodeVarBindList(this.variables);
				this.asnParser.encodeSequence();
				if(this.command != -92) {
					this.asnParser.encodeInt(this.errindex);
					this.asnParser.encodeInt(this.errstat);
					this.asnParser.encodeInt(this.reqid);
				} else {
					if(this.getVersion() > 0) {
						SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid SNMP Version for sending a v1 trap"));
						return false;
					}

					// setUpTime keeps time below 2^32, so this cast keeps all 32 bits; for
					// example, 4294967295 is passed as -1.
					this.asnParser.encodeUInt((int)this.time);
					this.asnParser.encodeInt(this.specific_type);
					this.asnParser.encodeInt(this.trap_type);
					SnmpIpAddress ipAddress;
					if(this.agent_addr != null) {
						ipAddress = new SnmpIpAddress(this.agent_addr.getAddress());
					} else {
						// With no agent address, the field is written as 0.0.0.0.
						ipAddress = new SnmpIpAddress("0.0.0.0");
					}

					this.asnParser.encodeIPAddress(ipAddress);
					this.asnParser.encodeEnterprise(this.enterprise);
				}

				this.asnParser.encodeCommand(this.command);
				boolean encoded = this.msg.encode(sess);
				if(!encoded) {
					return false;
				}

				infinity = false;
			} catch (IndexOutOfBoundsException indexException) {
				// buffer too small: grow it and encode again
				if(!this.asnParser.createSpace()) {
					return false;
				}
			} catch (NullPointerException nullException) {
				return this.error(nullException.getMessage());
			}
		} while(infinity);

		return true;
	}

	private boolean error(String message) {
		SnmpAPI.debugPrintMedium(message);
		return false;
	}

	/**
	 * errindex is 1-based: with three bindings and errindex 2, position 1 is removed. An errindex
	 * of 0, or one past the end, changes nothing.
	 */
	public void fix() {
		if(this.errindex > 0 && this.errindex <= this.variables.size()) {
			this.variables.removeElementAt(this.errindex - 1);
		}

	}

	/**
	 * Derived from transportAddress, not from the address field, so it is null until setAddress,
	 * setRemoteHost or setTransportAddress fills it; a non-Inet protocol address also yields null.
	 */
	public InetAddress getAddress() {
		if(this.transportAddress == null) {
			return null;
		} else {
			try {
				InetAddress inetAddress = (InetAddress)this.transportAddress.getProtocolAddress();
				return inetAddress;
			} catch (ClassCastException castException) {
				SnmpAPI.debugPrintMedium((new StringBuffer())
                        .append(SnmpUtils.getString("ClassCastException while retriving address "))
                        .append(" ").append(castException).toString());
				return null;
			}
		}
	}

	/**
	 * Derives the string from agent_addr on first use and caches it in agentAddr.
	 */
	public String getAgentAddr() {
		if(this.agentAddr == null && this.agent_addr != null) {
			this.agentAddr = SnmpIpAddress.netbToString(this.agent_addr.getAddress());
		}

		return this.agentAddr;
	}

	/**
	 * Re-resolves agentAddr on every call while it is set, overwriting agent_addr; a failed lookup
	 * keeps the previous agent_addr.
	 */
	public InetAddress getAgentAddress() {
		if(this.agentAddr != null) {
			try {
				this.agent_addr = InetAddress.getByName(this.agentAddr);
			} catch (UnknownHostException ignored) {
				;
			} catch (SecurityException ignored) {
				;
			}
		}

		return this.agent_addr;
	}

	public int getClientID() {
		return this.clientID;
	}

	public byte getCommand() {
		return this.command;
	}

	public String getCommunity() {
		return this.msg.community;
	}

	public byte[] getContextID() {
		return ((Snmp3Message)this.msg).getContextID();
	}

	public byte[] getContextName() {
		return ((Snmp3Message)this.msg).getContextName();
	}

	public byte[] getData() {
		return this.asnParser.d_data;
	}

	String getEncodeError() {
		return this.encodeError;
	}

	/**
	 * Encodes as a side effect, which may also add the trap-address binding, and ignores encode's
	 * result; returns -1 only when the parser holds no buffer.
	 */
	public int getEncodedLength(SnmpSession sess) {
		this.encode(sess);
		return this.asnParser.data != null?this.asnParser.data.length:-1;
	}

	public SnmpOID getEnterprise() {
		return this.enterprise;
	}

	public int getErrindex() {
		return this.errindex;
	}

	/**
	 * Empty when errstat is 0. Otherwise the errored OID is looked up at errindex - 1, and it
	 * prints as null when that position is out of range.
	 */
	public String getError() {
		StringBuffer errorBuffer = new StringBuffer();
		if(this.errstat != 0) {
			errorBuffer.append((new StringBuffer()).append(SnmpUtils.getString("Error in response")).append(". ").toString());
			errorBuffer.append(SnmpException.exceptionString((byte)this.errstat).toString());
			errorBuffer.append((new StringBuffer()).append("\n").append(SnmpUtils.getString("Index:")).append(" ").append(this.errindex).append("\n").toString());
			if(this.errindex > 0) {
				errorBuffer.append((new StringBuffer()).append(SnmpUtils.getString("Errored Object ID:")).append(" ").append(this.getObjectID(this.errindex - 1)).append("\n").toString());
			}
		}

		return errorBuffer.toString();
	}

	public int getErrstat() {
		return this.errstat;
	}

	/**
	 * Max-repetitions shares errindex; setMaxRepetitions checks only that it is non-negative.
	 */
	public int getMaxRepetitions() {
		return this.getErrindex();
	}

	public SnmpMessage getMsg() {
		return this.msg;
	}

	/**
	 * For bulk requests the errstat field holds non-repeaters, which setNonRepeaters() keeps when
	 * non-negative.
	 */
	public int getNonRepeaters() {
		return this.getErrstat();
	}

	/**
	 * Returns null for any position outside the list; getVariable follows the same rule.
	 */
	public SnmpOID getObjectID(int which) {
		return which >= 0 && which < this.variables.size()?((SnmpVarBind)this.variables.elementAt(which)).oid:null;
	}

	public ProtocolOptions getProtocolOptions() {
		return this.protocolOptions;
	}

	public String getRemoteHost() {
		return this.remoteHost;
	}

	public int getRemotePort() {
		return this.remotePort;
	}

	public int getReqid() {
		return this.reqid;
	}

	public int getRetries() {
		return this.retries;
	}

	/**
	 * Returns -1 unless both timestamps are positive; a PDU sent at 1000 and received at 1250
	 * gives 250.
	 */
	public long getRoundTripDelay() {
		return this.time_sent > 0L && this.time_received > 0L?this.time_received - this.time_sent:-1L;
	}

	public int getSecurityModel() {
		return ((Snmp3Message)this.msg).getSecurityModel();
	}

	public int getSpecificType() {
		return this.specific_type;
	}

	public int getTimeout() {
		return this.timeout;
	}

	TransportAddress getTransportAddress() {
		return this.transportAddress;
	}

	public int getTrapType() {
		return this.trap_type;
	}

	public long getUpTime() {
		return this.time;
	}

	public byte[] getUserName() {
		return ((Snmp3Message)this.msg).getSecurityName();
	}

	public SnmpVar getVariable(int which) {
		return which >= 0 && which < this.variables.size()?((SnmpVarBind)this.variables.elementAt(which)).variable:null;
	}

	public SnmpVarBind getVariableBinding(int index) {
		if(index >= 0 && index < this.variables.size()) {
			return (SnmpVarBind)this.variables.elementAt(index);
		}
		return null;
	}

	public Vector getVariableBindings() {
		return this.variables;
	}

	public int getVersion() {
		return this.msg.msgVersion;
	}

	public String getWriteCommunity() {
		return this.msg.writeCommunity;
	}

	/**
	 * Version 0 lists only the bindings. Versions 1 and 3 also note each binding's non-zero error
	 * indication before it. Any other version yields only an error text.
	 */
	public String printVarBinds() {
		StringBuffer buffer = new StringBuffer();
		int indication;
		switch(this.msg.msgVersion) {
			case 0:
				Enumeration nv1 = this.variables.elements();

				while(nv1.hasMoreElements()) {
					SnmpVarBind varbind1 = (SnmpVarBind)nv1.nextElement();
					buffer.append(varbind1.toTagString());
					buffer.append("\n");
				}

				return buffer.toString();
			case 1:
			case 3:
				for(Enumeration nv = this.variables.elements(); nv.hasMoreElements(); buffer.append("\n")) {
					SnmpVarBind varbind = (SnmpVarBind)nv.nextElement();
					if((indication = varbind.getErrindex()) != 0) {
						buffer.append((new StringBuffer()).append(SnmpUtils.getString("Error Indication in response: ")).append(" ").append(SnmpException.exceptionString((byte)indication)).toString());
					}

					buffer.append(varbind.toTagString());
				}

				return buffer.toString();
			default:
				buffer.append(SnmpUtils.getString("Invalid SNMP Version Number"));
				return buffer.toString();
		}
	}

	public void removeVariableBinding(int index) {
		if(index >= 0 && index < this.variables.size()) {
			this.variables.removeElementAt(index);
		}
	}

	/**
	 * Removes the first element equal to v under Vector's equals test, and only when v's OID has a
	 * value.
	 */
	public void removeVariableBinding(SnmpVarBind v) {
		if(v != null && v.oid != null && v.oid.toValue() != null) {
			this.variables.removeElement(v);
		}
	}

	/**
	 * If building the transport address throws, transportAddress keeps its earlier value even
	 * though address has already been replaced.
	 */
	public void setAddress(InetAddress address) {
		this.address = address;
		if(address == null) {
			this.transportAddress = null;
		} else {
			if(this.lookup) {
				this.remoteHost = address.getHostName();
			}

			try {
				this.transportAddress = TransportAddress.getByName(1, address.getHostAddress());
			} catch (Exception exception) {
				SnmpAPI.debugPrintMedium(SnmpUtils.getString("Couldn't mask into transportAddress"));
			}
		}

	}

	public void setAgentAddress(InetAddress agent) {
		this.agent_addr = agent;
	}

	public void setClientID(int client) {
		this.clientID = client;
	}

	/**
	 * Any tag other than these nine is ignored silently, leaving the previous command in place.
	 */
	public void setCommand(byte command) {
		if(command == -96 || command == -95 || command == -93 || command == -92 || command == -94 || command == -89 || command == -91 || command == -90 || command == -88) {
			this.command = command;
		}

	}

	public void setCommunity(String val) {
		this.msg.community = val;
	}

	public void setCommunityEncoding(String val) {
		if(val != null) {
			try {
				this.msg.communityEnc = val;
			} catch (Exception ignored) {
				;
			}
		}

	}

	public void setContextID(byte[] val) {
		((Snmp3Message)this.msg).setContextID(val);
	}

	public void setContextName(byte[] val) {
		((Snmp3Message)this.msg).setContextName(val);
	}

	public void setDNSLookup(boolean dnsLookup) {
		this.lookup = dnsLookup;
	}

	/**
	 * Sets both the buffer that encode writes into and the one that getData returns.
	 */
	public void setData(byte[] data) {
		this.asnParser.data = data;
		this.asnParser.d_data = data;
	}

	/**
	 * Passes the flag on to the message and the parser as well.
	 */
	void setDebug(boolean debug) {
		this.isDebug = debug;
		this.msg.setDebug(debug);
		this.asnParser.setDebug(debug);
	}

	void setEncodeError(String msg) {
		this.encodeError = msg;
	}

	public void setEnterprise(SnmpOID enterprise) {
		this.enterprise = enterprise;
	}

	public void setErrindex(int index) {
		if(index >= 0) {
			this.errindex = index;
		}
	}

	public void setErrstat(int stat) {
		// Values outside 0 to 18 are ignored, unlike setNonRepeaters, which writes the same field
		// with only a non-negative check.
		if(stat >= 0 && stat <= 18) {
			this.errstat = stat;
		}
	}

	public void setMaxRepetitions(int max) {
		this.setErrindex(max);
	}

	public void setNonRepeaters(int nonreps) {
		if(nonreps >= 0) {
			this.errstat = nonreps;
		}
	}

	public void setProtocolOptions(ProtocolOptions options) {
		this.protocolOptions = options;
	}

	public void setReEncode(boolean val) {
		this.msg.alwaysEncode = val;
	}

	/**
	 * Clears address and transportAddress first, so both stay null when lookup is off or the name
	 * does not resolve.
	 */
	public void setRemoteHost(String agent) {
		this.remoteHost = agent;
		this.address = null;
		this.transportAddress = null;
		if(this.lookup) {
			try {
				this.address = InetAddress.getByName(agent);
			} catch (Exception lookupException) {
				return;
			}

			try {
				this.transportAddress = TransportAddress.getByName(1, this.address.getHostAddress());
			} catch (Exception exception) {
				SnmpAPI.debugPrintMedium(SnmpUtils.getString("Couldn't mask into transportAddress"));
			}
		}

	}

	/**
	 * Ports outside 0 to 65535 are ignored.
	 */
	public void setRemotePort(int port) {
		if(port >= 0 && port < 65536) {
			this.remotePort = port;
		}

	}

	public void setReqid(int _reqid) {
		this.reqid = _reqid;
	}

	public void setRetries(int retries) {
		if(retries >= 0) {
			this.retries = retries;
		}

	}

	public void setSecurityModel(int model) {
		((Snmp3Message)this.msg).setSecurityModel(model);
	}

	public void setSpecificType(int stype) {
		this.specific_type = stype;
	}

	public void setTimeout(int timeout) {
		if(timeout >= 0) {
			this.timeout = timeout;
		}

	}

	/**
	 * Domain 1 is the domain that setAddress and setRemoteHost build, and its protocol address is
	 * cast to InetAddress; for any other domain, address is cleared but transportAddress is still
	 * stored.
	 */
	void setTransportAddress(TransportAddress address) {
		if(address.getDomainId() == 1) {
			this.address = (InetAddress)address.getProtocolAddress();
		} else {
			this.address = null;
		}

		this.transportAddress = address;
	}

	public void setTrapType(int type) {
		// Only 0 through 6 are accepted.
		if(type >= 0 && type < 7) {
			this.trap_type = type;
		}

	}

	public void setUpTime(long _time) {
		// Accepts 0 through 4294967295, the range that decode's mask can produce.
		if(_time >= 0L && _time < 4294967296L) {
			this.time = _time;
		}

	}

	public void setUserName(byte[] val) {
		((Snmp3Message)this.msg).setSecurityName(val);
	}

	public void setVariable(int which, SnmpVar variable) {
		if(which >= 0 && which < this.variables.size()) {
			((SnmpVarBind)this.variables.elementAt(which)).variable = variable;
		}

	}

	public void setVersion(int version) {
		// Only 0, 1 and 3 are accepted, which are the versions printVarBinds handles.
		if(version == 0 || version == 1 || version == 3) {
			this.msg.msgVersion = version;
		}

	}

	public void setWriteCommunity(String val) {
		this.msg.writeCommunity = val;
	}

	public void setAgentAddr(String agentAddr) {
		this.agentAddr = agentAddr;
	}
}
