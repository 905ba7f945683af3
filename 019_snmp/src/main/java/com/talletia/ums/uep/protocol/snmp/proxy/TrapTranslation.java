package com.talletia.ums.uep.protocol.snmp.proxy;

import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

class TrapTranslation {

	/**
	 * sysUpTime.0; convertV2toV1Trap only accepts a PDU whose first varbind has this OID.
	 */
	private final int[] upTime = { 1, 3, 6, 1, 2, 1, 1, 3, 0 };

	/**
	 * snmpTrapOID.0, sent as the second varbind of every trap this class builds.
	 */
	private final int[] snmpTrapOid = { 1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0 };

	private final static int[] snmpTrapEnterprise = { 1, 3, 6, 1, 6, 3, 1, 1,
			4, 3, 0 };

	/**
	 * Prefix of the standard generic traps; generic type N becomes this prefix plus N+1.
	 */
	private final int[] genericTrap = { 1, 3, 6, 1, 6, 3, 1, 1, 5 };

	/**
	 * snmpTrapAddress.0; convertV2toV1Trap looks for it only in the third varbind.
	 */
	private final int[] snmpTrapAddress = { 1, 3, 6, 1, 6, 3, 18, 1, 3, 0 };

	private final int[] snmpTrapCommunity = { 1, 3, 6, 1, 6, 3, 18, 1, 4, 0 };

	/**
	 * Appends the remaining elements in enumeration order and returns the same PDU it was given.
	 */
	private SnmpPDU addVarbinds(SnmpPDU pdu, Enumeration varbinds) {
		while (varbinds.hasMoreElements()) {
			pdu.addVariableBinding((SnmpVarBind) varbinds.nextElement());
		}
		return pdu;
	}

	/*
	 * Compares the first lngth elements of two integer arrays; false if
	 * either array is shorter than lngth
	 */
	private boolean compare(int[] a, int[] b, int lngth) {
		int aLng = a.length;
		int bLng = b.length;

		// Checked first so the loop below cannot index past either array.
		if (aLng < lngth || bLng < lngth) {
			return false;
		}
		for (int i = 0; i < lngth; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a v2 trap with sysUpTime and snmpTrapOID first, then optional address, community and
	 * enterprise, then the original varbinds. Returns null only if the uptime value cannot be
	 * built.
	 */
	SnmpPDU convertV1toV2Trap(SnmpPDU snmpv1pdu) {
		SnmpPDU snmpv2pdu = new SnmpPDU();

		// Assign the remoteHost, port and Command
		snmpv2pdu.setRemoteHost(snmpv1pdu.getRemoteHost());
		snmpv2pdu.setRemotePort(snmpv1pdu.getRemotePort());

		// Security model 2 gives version 1; any other model gives version 3, which also copies the
		// security parameters at the end.
		if (snmpv1pdu.getSecurityModel() == 2) {
			snmpv2pdu.setVersion(1);
		} else {
			snmpv2pdu.setVersion(3);
		}

		// 0xA7 as a signed byte, the SNMPv2-Trap PDU tag.
		snmpv2pdu.setCommand((byte) -89);
		snmpv2pdu.setReqid(snmpv1pdu.getReqid());

		try {
			snmpv2pdu.setAddress(snmpv1pdu.getAddress());
		} catch (Exception e) {
		}

		// Add the Var bind for sysUpTime

		// For the Oid
		SnmpOID oid = new SnmpOID(upTime);
		// For the value
		SnmpVar val = null;
		try {
			// Tag 67 (0x43) is TimeTicks.
			val = SnmpVar.createVariable((new Long(snmpv1pdu.getUpTime()))
					.toString(), (byte) 67);
		} catch (SnmpException e) {
			System.err.println("Cannot create variable: " + oid
					+ " with value: " + snmpv1pdu.getUpTime());
			// Cannot handle the Exception
			return null;
		}
		SnmpVarBind vb = new SnmpVarBind(oid, val);
		snmpv2pdu.addVariableBinding(vb);

		// Add the var Bind for snmpTrapOid
		int v1TrapType = snmpv1pdu.getTrapType();
		int[] trapOid = null;
		// pos is 9, the index of the subId appended after the generic prefix.
		int pos = genericTrap.length;

		// Now create the array of tha snmpTrapOid
		// depending upon the Type of trap
		if (v1TrapType > -1 && v1TrapType < 6) {
			trapOid = new int[genericTrap.length + 1];
			System.arraycopy(genericTrap, 0, trapOid, 0, pos);
		}
		switch (v1TrapType) {
		// Generic type 0 maps to last subId 1, giving 1.3.6.1.6.3.1.1.5.1; each case adds one.
		case 0:
			trapOid[pos] = 1;
			break;

		case 1:
			trapOid[pos] = 2;
			break;

		case 2:
			trapOid[pos] = 3;
			break;

		case 3:
			trapOid[pos] = 4;
			break;

		case 4:
			trapOid[pos] = 5;
			break;

		case 5:
			trapOid[pos] = 6;
			break;

		// Enterprise-specific: enterprise, then 0, then the specific type. Enterprise E with
		// specific type 7 gives E.0.7.
		case 6:
			int[] entArr = snmpv1pdu.getEnterprise().toIntArray();
			int lng = entArr.length;
			trapOid = new int[lng + 2];
			System.arraycopy(entArr, 0, trapOid, 0, lng);
			trapOid[lng] = 0;
			trapOid[lng + 1] = snmpv1pdu.getSpecificType();
			break;
		}

		// For the value
		try {
			// Tag 6 is OBJECT IDENTIFIER. The same tag is used for the enterprise value below.
			val = SnmpVar.createVariable((new SnmpOID(trapOid)).toString(),
					(byte) 6);
		} catch (SnmpException e) {
		}
		// For the OID
		oid = new SnmpOID(snmpTrapOid);
		vb = new SnmpVarBind(oid, val);
		snmpv2pdu.addVariableBinding(vb);

		// The agent address, if present
		if (snmpv1pdu.getAgentAddress() != null) {
			try {
				// For the value
				val = SnmpVar.createVariable((snmpv1pdu.getAgentAddress())
						.getHostAddress(), (byte) 64);
			} catch (SnmpException e) {
			}
			// For the OID
			oid = new SnmpOID(snmpTrapAddress);
			vb = new SnmpVarBind(oid, val);
			snmpv2pdu.addVariableBinding(vb);
		}

		// For the community value
		if (!(snmpv1pdu.getCommunity().equals("null"))) {
			try {
				// Tag 4 is OCTET STRING.
				val = SnmpVar.createVariable(snmpv1pdu.getCommunity(),
						(byte) 4);
			} catch (SnmpException e) {
			}
			// For the OID
			oid = new SnmpOID(snmpTrapCommunity);
			vb = new SnmpVarBind(oid, val);
			snmpv2pdu.addVariableBinding(vb);
		}

		// The enterprise field if not null
		if (snmpv1pdu.getEnterprise() != null) {
			try {
				val = SnmpVar.createVariable((snmpv1pdu.getEnterprise())
						.toString(), (byte) 6);
			} catch (SnmpException e) {
			}
			oid = new SnmpOID(snmpTrapEnterprise);

			vb = new SnmpVarBind(oid, val);
			snmpv2pdu.addVariableBinding(vb);
		}

		// Now copy the other varbinds
		snmpv2pdu = addVarbinds(snmpv2pdu, (snmpv1pdu.getVariableBindings())
				.elements());

		// Copy the required message level security parameters
		if (snmpv2pdu.getVersion() == 3)
			snmpv2pdu = copySecurityParams(snmpv1pdu, snmpv2pdu);

		// return the new pdu
		return snmpv2pdu;
	}

	// Converts an SNMPv2 Trap PDU to an SNMPv1 Trap PDU.
	// The first varbind (sysUpTime) gives the uptime, the second
	// (snmpTrapOID value) gives the trap type, specific type and enterprise,
	// and a snmpTrapAddress varbind in the third position gives the agent
	// address.
	SnmpPDU convertV2toV1Trap(SnmpPDU snmpv2pdu) {
		// Returns the input PDU itself when it is already version 0, has no varbinds, or does not
		// start with a sysUpTime TimeTicks varbind.
		int varBindsSize = snmpv2pdu.getVariableBindings().size();
		// If size 0 then no variable bindings, hence return
		if (snmpv2pdu.getVersion() == 0
				|| varBindsSize == 0) {
			return snmpv2pdu;
		}

		// If the first oid is not for the uptime, then return
		int[] oid = (snmpv2pdu.getObjectID(0)).toIntArray();
		if (!(compare(oid, upTime, upTime.length))) {
			return snmpv2pdu;
		}

		// If the first value is not instance of SnmpTimeticks then return
		SnmpVar val = snmpv2pdu.getVariable(0);
		if (val instanceof com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks == false)
			return snmpv2pdu;

		// First create the new instance of the PDU
		SnmpPDU snmpv1pdu = new SnmpPDU();

		// Now setup various properties of the new PDU
		snmpv1pdu.setVersion(0);
		// 0xA4 as a signed byte, the SNMPv1 Trap PDU tag.
		snmpv1pdu.setCommand((byte) -92);
		snmpv1pdu.setReqid(snmpv2pdu.getReqid());
		if (snmpv2pdu.getVersion() == 3) {
			// Runs only for version 3 input. It carries over the message ID and context.
			int msgID = ((Snmp3Message) snmpv2pdu.getMsg()).getMsgID();
			((Snmp3Message) snmpv1pdu.getMsg()).setMsgID(msgID);
			snmpv1pdu.setContextName(snmpv2pdu.getContextName());
			snmpv1pdu.setContextID(snmpv2pdu.getContextID());
		}
		snmpv1pdu.setRemoteHost(snmpv2pdu.getRemoteHost());
		try {
			snmpv1pdu.setAddress(snmpv2pdu.getAddress());
		} catch (Exception e) {
		}
		snmpv1pdu.setRemotePort(snmpv2pdu.getRemotePort());

		// add the uptime value
		SnmpTimeticks time = (SnmpTimeticks) val;
		snmpv1pdu.setUpTime(time.longValue());

		// now get the second varBinds value and store it in value
		val = snmpv2pdu.getVariable(1);
		// If the second value is not an OID, the result has only the uptime: no trap type,
		// enterprise or varbinds.
		if (val instanceof com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID == false)
			return snmpv1pdu;

		// First get the oidArray and then use it for enterprise Oid
		oid = ((SnmpOID) val).toIntArray();
		int[] entOid = null;
		int len = oid.length;
		if (len < 2)
			return snmpv1pdu;

		// If value is 0 then we use as specifictype
		if (oid[len - 2] == 0) {
			// Example: X.0.7 gives type 6, specific type 7 and enterprise X.
			snmpv1pdu.setTrapType(6);
			snmpv1pdu.setSpecificType(oid[len - 1]);
			entOid = new int[len - 2];
		} else if (len == genericTrap.length + 1
				&& compare(oid, genericTrap, genericTrap.length)) {
			// A standard generic trap: its last subId minus one is the generic type
			snmpv1pdu.setTrapType(oid[len - 1] - 1);
			snmpv1pdu.setSpecificType(0);
			// Enterprise becomes the generic prefix. For example, 1.3.6.1.6.3.1.1.5.3 gives type
			// 2.
			entOid = new int[len - 1];
		} else {
			// Example: X.4.9 gives type 3, specific type 9 and enterprise X.4.
			snmpv1pdu.setTrapType(oid[len - 2] - 1);
			snmpv1pdu.setSpecificType(oid[oid.length - 1]);
			entOid = new int[len - 1];
		}
		// Now create the EnterpriseOid by eliminating the last one or two subIds
		System.arraycopy(oid, 0, entOid, 0, entOid.length);
		snmpv1pdu.setEnterprise(new SnmpOID(entOid));

		// if more varbinds then more processing
		// Remove the variable bindings.
		// Also set the agentAddress if is available.
		if (varBindsSize >= 3) {
			oid = (snmpv2pdu.getObjectID(2)).toIntArray();

			if (compare(oid, snmpTrapAddress, snmpTrapAddress.length)) {
				val = snmpv2pdu.getVariable(2);
				if (val instanceof com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress) {
					try {
						String addr = ((SnmpIpAddress) snmpv2pdu
								.getVariable(2)).toString();
						snmpv1pdu.setAgentAddress(InetAddress.getByName(addr));
					} catch (SecurityException se) {
					} catch (UnknownHostException ue) {
					}
				} else {
					// Fallback order: the PDU's own address, then 0.0.0.0.
					if (snmpv2pdu.getAddress() != null)
						try {
							snmpv1pdu.setAgentAddress(snmpv2pdu.getAddress());
						} catch (Exception e) {
						}
					else {
						try {
							snmpv1pdu.setAgentAddress(InetAddress
									.getByName("0.0.0.0"));
						} catch (Exception ex) {
						}
					}
				}
				// Drops sysUpTime, snmpTrapOID and snmpTrapAddress; the rest are copied in order.
				Vector varBinds = snmpv2pdu.getVariableBindings();
				varBinds.removeElementAt(0);
				varBinds.removeElementAt(0);
				varBinds.removeElementAt(0);
				snmpv1pdu = addVarbinds(snmpv1pdu, varBinds.elements());
			} else {
				if (snmpv2pdu.getAddress() != null) {
					try {
						snmpv1pdu.setAgentAddress(snmpv2pdu.getAddress());
					} catch (Exception e) {
					}
				}
				// No address varbind here, so only the first two are dropped.
				Vector varBinds = snmpv2pdu.getVariableBindings();
				varBinds.removeElementAt(0);
				varBinds.removeElementAt(0);
				snmpv1pdu = addVarbinds(snmpv1pdu, varBinds.elements());
			}
		}
		return snmpv1pdu;
	}

	/**
	 * Null user or context values leave the target's current values in place.
	 */
	private SnmpPDU copySecurityParams(SnmpPDU from, SnmpPDU to) {
		to.setSecurityModel(from.getSecurityModel());
		((Snmp3Message) to.getMsg()).setMsgFlags(((Snmp3Message) from.getMsg())
				.getMsgFlags());
		if (from.getUserName() != null)
			to.setUserName(from.getUserName());
		if (from.getContextName() != null)
			to.setContextName(from.getContextName());
		if (from.getContextID() != null)
			to.setContextID(from.getContextID());
		return to;
	}
}
