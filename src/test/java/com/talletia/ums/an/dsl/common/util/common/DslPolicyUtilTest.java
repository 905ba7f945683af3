/*
 * Checks DslPolicyUtil's NE type checks against an Snmpd that reports one fixed sysObjectID. Nodes
 * are built from NE codes through CZxDeviceType.getNeName. The answers are compared as English
 * texts, and a null node gives the not-found text.
 */
package com.talletia.ums.an.dsl.common.util.common;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;
import com.talletia.ums.uep.protocol.snmp.Snmpd;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * NE type checks: the sysObjectID an agent reports against the NE type on record, answered in the
 * words of PolicyLog.csv.
 */
public class DslPolicyUtilTest {

    static DeployedHome home;

    static Snmpd snmpd;

    @BeforeClass
    public static void start() throws Exception {
        // Set before the PAR is deployed and anything is checked, so the compared texts are the
        // US-English ones.
        Locale.setDefault(Locale.US);
        home = new DeployedHome().deploy("/ums-server/procs/ppus/an.ppu/an-dsl.pmu/an-dsl-base.par");
        // a ZXDSL 8220
        snmpd = new Snmpd("sysObjectID .1.3.6.1.4.1.3902.1004.4.1.1\n");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (snmpd != null)
            snmpd.close();
        if (home != null)
            home.close();
    }

    /**
     * The node's type comes from the NE code. No OID is set, since the checks are given the node
     * itself.
     */
    static SnmpNode node(int neCode, String community) {
        SnmpNode ne = new SnmpNode();
        ne.setIpAddress("127.0.0.1");
        ne.setSnmpPort(snmpd.port);
        ne.setSnmpVersion("v2c");
        ne.setSnmpCommunity(community);
        ne.setMoc(CZxDeviceType.getNeName(neCode));
        return ne;
    }

    @Test
    public void comparesTheReportedSysObjectIdWithTheRecordedType() {
        // One code whose type matches the reported sysObjectID and one whose type does not.
        assertEquals("The NE type is right", DslPolicyUtil.check8000NeType(node(121, "public")));
        assertEquals("The NE type is wrong", DslPolicyUtil.check8000NeType(node(126, "public")));
        // a MAP NE checked against an 8220's sysObjectID
        assertEquals("The NE type is wrong", DslPolicyUtil.checkMapNeType(node(-102, "public")));
    }

    @Test
    public void tellsAnUnknownNeFromAWrongOne() {
        // A missing node gets its own text, distinct from a wrong type.
        assertEquals("The NE was not found", DslPolicyUtil.check8000NeType(null));
    }
}
