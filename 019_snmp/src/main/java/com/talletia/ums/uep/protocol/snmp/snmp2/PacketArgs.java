/*
 * Holds one outgoing transport packet together with its session and PDU.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

class PacketArgs {
	TransportPacket packet;

	SnmpSession session;

	SnmpPDU pdu;

	public PacketArgs(TransportPacket p, SnmpSession s, SnmpPDU pd) {
		packet = p;
		session = s;
		pdu = pd;
	}
}
