package com.talletia.ums.uep.protocol.snmp.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpProxyEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetParamsEntry;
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
            out.setParamsMPModel(1);
            out.setParamsSecurityModel(2);
            out.setParamsSecurityName("proxy".getBytes());
            SnmpTargetAddrEntry agent = new SnmpTargetAddrEntry("agent".getBytes());
            agent.setTargetHost("127.0.0.1");
            agent.setTargetPort(snmpd.port);
            agent.setTargetAddrTimeout(2000);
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
            t.setTimeout(3);
            t.setObjectID(".1.3.6.1.2.1.1.6.0");
            assertEquals("testlab", t.snmpGet());
            // a community the table does not know is answered with authorizationError
            t.setCommunity("other");
            assertNull(t.snmpGet());
            assertEquals(16, t.getErrorCode());
        }
    }
}
