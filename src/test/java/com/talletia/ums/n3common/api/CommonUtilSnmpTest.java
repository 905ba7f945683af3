/*
 * Sets up the shared test platform, writes an SNMP parameter file into the API par and starts a
 * local SNMP agent, all once for the class. The tests then build NE records with ne() and check
 * what CommonUtil derives from them. The parameter file is written in the class setup, before any
 * test asks for retries or timeouts. The file is built so that each lookup level, IP then NE type
 * then default, decides at least one assertion.
 */
package com.talletia.ums.n3common.api;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.beans.SnmpTarget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CommonUtil's SNMP helpers: an SnmpTarget made from an NE record reads the NE's agent (Debian's
 * snmpd on a free loopback port), and the NE's retries and timeout come from
 * n3common-api-snmp-param.xml by IP, then NE type, then default.
 */
public class CommonUtilSnmpTest {

    static Snmpd snmpd;

    @BeforeClass
    public static void start() throws Exception {
        N3Platform.start();
        N3Platform.writeApiFile("conf/n3common-api-snmp-param.xml", "<n3common-api-snmp><snmp_parameter>"
                + "<NE_IP ip=\"127.0.0.1\" retries=\"1\" timeout=\"3\"/>"
                + "<NE_IP ip=\"127.0.*\" retries=\"4\" timeout=\"6\"/>"
                + "<NE_TYPE type=\"ZXA10*\" retries=\"5\" timeout=\"7\"/>"
                + "<DEFAULT retries=\"2\" timeout=\"5\"/>"
                + "</snmp_parameter></n3common-api-snmp>");
        // Kept static so that stop() can close the agent and the target test can read the port the
        // agent listens on.
        snmpd = new Snmpd("");
    }

    @AfterClass
    public static void stop() throws Exception {
        // The agent is null if start() failed before creating it.
        if (snmpd != null)
            snmpd.close();
    }

    /**
     * Builds a v2c record with read and write communities but no port, so the port-sensitive test
     * sets one itself.
     */
    static SnmpNode ne(String ip, String moc) {
        SnmpNode ne = new SnmpNode();
        ne.setIpAddress(ip);
        ne.setMoc(moc);
        ne.setSnmpVersion("v2c");
        ne.setSnmpCommunity("public");
        ne.setSnmpWriteCommunity("private");
        return ne;
    }

    @Test
    public void aTargetMadeFromTheNeRecordReadsItsAgent() {
        SnmpNode ne = ne("127.0.0.1", "test_ne");
        // The agent does not listen on a fixed port, so the target must carry the port the agent
        // reports.
        ne.setSnmpPort(snmpd.port);
        SnmpTarget target = CommonUtil.getCustomizedSnmpTarget(ne);
        // This is the standard MIB-II sysLocation.0 object; the agent answers it with "testlab".
        target.setObjectID(".1.3.6.1.2.1.1.6.0");
        assertEquals("testlab", target.snmpGet());
    }

    @Test
    public void retriesAndTimeoutFollowIpThenTypeThenDefault() {
        assertEquals(1, CommonUtil.getSnmpRetriesBySnmpNode(ne("127.0.0.1", "other")));
        assertEquals(3, CommonUtil.getSnmpTimeoutBySnmpNode(ne("127.0.0.1", "other")));
        // This address matches only 127.0.*, and that entry gives 4 even though the type also
        // matches ZXA10*, so an IP entry decides before a type entry.
        assertEquals(4, CommonUtil.getSnmpRetriesBySnmpNode(ne("127.0.3.4", "zxa10c300")));
        assertEquals(5, CommonUtil.getSnmpRetriesBySnmpNode(ne("10.0.0.1", "zxa10c300")));
        assertEquals(7, CommonUtil.getSnmpTimeoutBySnmpNode(ne("10.0.0.1", "zxa10c300")));
        // Neither the IP nor the type matches any entry, so DEFAULT gives retries 2 and timeout 5.
        assertEquals(2, CommonUtil.getSnmpRetriesBySnmpNode(ne("10.0.0.1", "other")));
        assertEquals(5, CommonUtil.getSnmpTimeoutBySnmpNode(ne("10.0.0.1", "other")));
    }
}
