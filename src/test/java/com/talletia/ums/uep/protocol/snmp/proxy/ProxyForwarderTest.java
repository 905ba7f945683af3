/*
 * Checks ProxyForwarder and its helpers. A v2c get sent to the forwarder's port goes out to a
 * local agent through the community, target-params, target-address and proxy tables, and a
 * community missing from the table is refused, also after a forwarded send has failed. Other tests
 * cover TrapTranslation between v1 and v2 trap forms and the 6-byte transport address of
 * SnmpTargetAddrEntry. The proxy tests link the tables by name: entry p matches context engine ctx
 * and params in, and it sends to address agent, which carries params out.
 */
package com.talletia.ums.uep.protocol.snmp.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpProxyEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetParamsEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.security.community.SnmpCommunityEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.security.community.SnmpCommunityTable;

import org.junit.Test;

/**
 * A v2c get sent to ProxyForwarder's port is forwarded to Debian's snmpd and the answer comes back.
 */
public class ProxyForwarderTest {

    @Test
    public void forwardsToAgentAndRefusesUnknownCommunity() throws Exception {
        try (Snmpd snmpd = new Snmpd("")) {
            // The port the forwarder listens on; the client target below is pointed here, not at
            // the agent.
            int port = Snmpd.freeUdpPort();
            ProxyForwarder fwd = new ProxyForwarder(port);
            // community "public" arrives as user "proxy"; requests matching params "in" go to target "agent" as v2c
            SnmpCommunityEntry c = new SnmpCommunityEntry("public".getBytes());
            c.setCommunityName("public".getBytes());
            c.setSecurityName("proxy".getBytes());
            c.setContextEngineID("ctx".getBytes());
            ((SnmpCommunityTable) fwd.api.getCommunityTable()).addEntry(c);
            SnmpTargetParamsEntry in = new SnmpTargetParamsEntry("in".getBytes());
            in.setParamsMPModel(3);
            in.setParamsSecurityName("proxy".getBytes());
            fwd.paramsTable.addEntry(in);
            SnmpTargetParamsEntry out = new SnmpTargetParamsEntry("out".getBytes());
            // Message processing model 1 is SNMPv2c and security model 2 is the community-based
            // v2c model, so the forwarded request goes out as v2c.
            out.setParamsMPModel(1);
            out.setParamsSecurityModel(2);
            out.setParamsSecurityName("proxy".getBytes());
            SnmpTargetAddrEntry agent = new SnmpTargetAddrEntry("agent".getBytes());
            agent.setTargetHost("127.0.0.1");
            // The outgoing address is the real agent's port, so the answer asserted below comes
            // from the agent by way of the forwarder.
            agent.setTargetPort(snmpd.port);
            agent.setTargetAddrTimeout(2000);
            agent.setTargetAddrParams(out);
            fwd.addrTable.addEntry(agent);
            SnmpProxyEntry p = new SnmpProxyEntry("p".getBytes());
            p.setSnmpProxyContextID("ctx".getBytes());
            p.setSnmpProxyContextName(new byte[0]);
            p.setProxyTargetParamsIn("in".getBytes());
            // Ties incoming params in to the single outgoing target agent, found by its name in
            // addrTable.
            p.setProxySingleTargetOut("agent".getBytes());
            fwd.getSnmpProxyTable().addEntry(p);

            SnmpTarget t = new SnmpTarget();
            t.setTargetHost("127.0.0.1");
            t.setTargetPort(port);
            t.setCommunity("public");
            t.setSnmpVersion(SnmpTarget.VERSION2C);
            t.setTimeout(3);
            t.setObjectID(".1.3.6.1.2.1.1.6.0");
            // The client speaks only to the forwarder, so testlab can reach it only through the
            // forwarded request.
            assertEquals("testlab", t.snmpGet());
            // a community the table does not know is answered with authorizationError
            t.setCommunity("other");
            assertNull(t.snmpGet());
            assertEquals(16, t.getErrorCode());
        }
    }

    @Test
    public void anUnknownCommunityIsStillRefusedAfterAForwardedSendFails() throws Exception {
        int port = Snmpd.freeUdpPort();
        // No agent is started in this test; the forwarder alone is set up.
        ProxyForwarder fwd = new ProxyForwarder(port);
        SnmpCommunityEntry c = new SnmpCommunityEntry("public".getBytes());
        c.setCommunityName("public".getBytes());
        c.setSecurityName("proxy".getBytes());
        c.setContextEngineID("ctx".getBytes());
        ((SnmpCommunityTable) fwd.api.getCommunityTable()).addEntry(c);
        SnmpTargetParamsEntry in = new SnmpTargetParamsEntry("in".getBytes());
        in.setParamsMPModel(3);
        in.setParamsSecurityName("proxy".getBytes());
        fwd.paramsTable.addEntry(in);
        // the target is asked with SNMPv3, but the forwarder knows neither its engine nor a USM user
        // "proxy", so the forwarded send throws
        SnmpTargetParamsEntry out = new SnmpTargetParamsEntry("out".getBytes());
        out.setParamsMPModel(3);
        out.setParamsSecurityModel(3);
        out.setParamsSecurityName("proxy".getBytes());
        SnmpTargetAddrEntry agent = new SnmpTargetAddrEntry("agent".getBytes());
        agent.setTargetHost("127.0.0.1");
        // Nothing listens at this port either, though the send is expected to fail before any
        // packet goes out.
        agent.setTargetPort(Snmpd.freeUdpPort());
        agent.setTargetAddrTimeout(1000);
        agent.setTargetAddrParams(out);
        fwd.addrTable.addEntry(agent);
        SnmpProxyEntry p = new SnmpProxyEntry("p".getBytes());
        p.setSnmpProxyContextID("ctx".getBytes());
        p.setSnmpProxyContextName(new byte[0]);
        p.setProxyTargetParamsIn("in".getBytes());
        p.setProxySingleTargetOut("agent".getBytes());
        fwd.getSnmpProxyTable().addEntry(p);

        SnmpTarget t = new SnmpTarget();
        t.setTargetHost("127.0.0.1");
        t.setTargetPort(port);
        t.setCommunity("public");
        t.setSnmpVersion(SnmpTarget.VERSION2C);
        t.setTimeout(2);
        t.setObjectID(".1.3.6.1.2.1.1.6.0");
        // The forwarded send throws, so the client gets no answer and its get returns null after
        // its 2-second timeout.
        assertNull(t.snmpGet());
        // community authentication is on again after the failed send
        t.setCommunity("other");
        assertNull(t.snmpGet());
        // The code must still be authorizationError, as in the first test, and not a timeout.
        assertEquals(16, t.getErrorCode());
    }

    @Test
    public void enterpriseSpecificV1TrapKeepsItsIdentityAsV2() {
        SnmpPDU v1 = new SnmpPDU();
        // Version 0 with a community and security model 2 builds a v1 trap from the enterprise
        // OID, generic type 6 (enterpriseSpecific) and specific type 17.
        v1.setVersion(0);
        v1.setCommand((byte) -92);
        v1.setCommunity("public");
        v1.setSecurityModel(2);
        v1.setEnterprise(new SnmpOID(".1.3.6.1.4.1.9999"));
        v1.setTrapType(6);
        v1.setSpecificType(17);
        SnmpPDU v2 = new TrapTranslation().convertV1toV2Trap(v1);
        // snmpTrapOID.0 is the enterprise, 0 and the specific type
        assertEquals(".1.3.6.1.4.1.9999.0.17", v2.getVariable(1).toString());
    }

    @Test
    public void genericV2TrapBecomesGenericV1Trap() {
        SnmpPDU v2 = new SnmpPDU();
        v2.setVersion(1);
        // Version 1 is v2c; the bindings follow v2 trap order: sysUpTime.0, then snmpTrapOID.0,
        // then the payload.
        v2.setCommand((byte) -89);
        v2.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), new SnmpTimeticks(100)));
        v2.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), new SnmpOID(".1.3.6.1.6.3.1.1.5.3")));
        v2.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.2.2.1.1.2"), new SnmpInt(2)));
        SnmpPDU v1 = new TrapTranslation().convertV2toV1Trap(v2);
        // linkDown is generic trap 2; only the ifIndex binding follows sysUpTime and snmpTrapOID
        assertEquals(2, v1.getTrapType());
        // Generic traps carry specific type 0; only enterprise-specific traps use a specific code.
        assertEquals(0, v1.getSpecificType());
        assertEquals(1, v1.getVariableBindings().size());
        // sysUpTime and snmpTrapOID go into the v1 header fields, leaving only the ifIndex
        // binding.
        assertEquals(".1.3.6.1.2.1.2.2.1.1.2", v1.getObjectID(0).toString());
    }

    @Test
    public void sixByteTargetAddressReadsBack() {
        // 127.0.0.1 and port 161, low byte first
        byte[] taddr = { 127, 0, 0, 1, (byte) 0xA1, 0 };
        SnmpTargetAddrEntry agent = new SnmpTargetAddrEntry("agent".getBytes());
        agent.setTargetAddrTAddress(taddr);
        // The host comes from the first four bytes.
        assertEquals("127.0.0.1", agent.getTargetHost());
        // The bytes must read back unchanged, port bytes included.
        assertArrayEquals(taddr, agent.getTargetAddrTAddress());
    }
}
