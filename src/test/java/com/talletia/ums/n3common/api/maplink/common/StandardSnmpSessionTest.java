package com.talletia.ums.n3common.api.maplink.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.maplink.msg.data.IpDeviceInterface;
import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SNMP convenience session against Debian's snmpd on a free loopback port.
 */
public class StandardSnmpSessionTest {

    static Snmpd snmpd;

    @BeforeClass
    public static void startAgent() throws Exception {
        // The agent gets an SNMPv3 user with read-only access and no authentication, used by the
        // v3 test.
        snmpd = new Snmpd("createUser v3User\nrouser v3User noauth\n");
    }

    @AfterClass
    public static void stopAgent() throws Exception {
        // Skips the close when the agent never started.
        if (snmpd != null)
            snmpd.close();
    }

    /**
     * A short timeout and a single retry keep the unanswered cases quick.
     */
    static StandardSnmpSession open() {
        StandardSnmpSession s = new StandardSnmpSession();
        s.open();
        s.setPeername("127.0.0.1");
        s.setRemotePort(snmpd.port);
        s.setTimeout(2);
        s.setRetries(1);
        return s;
    }

    @Test
    public void getsSetsAndWalksTheAgent() throws Exception {
        StandardSnmpSession s = open();
        try {
            // Reachability first, then sysLocation (.1.3.6.1.2.1.1.6.0) read back as the agent's
            // configured value.
            assertTrue(s.snmpPing());
            assertEquals("testlab", s.snmpGet(".1.3.6.1.2.1.1.6.0").toString());

            // sysName is written and read back, which needs write access on the default session.
            s.snmpSet(".1.3.6.1.2.1.1.5.0", SnmpAPI.STRING, "n3-test-node");
            assertEquals("n3-test-node", s.snmpGet(".1.3.6.1.2.1.1.5.0").toString());

            Vector system = s.snmpWalk(".1.3.6.1.2.1.1");
            // At least seven objects are expected under the system group.
            assertTrue("system group walked: " + system.size(), system.size() >= 7);

            assertTrue(s.rfc1213MibEnable());
            Hashtable names = s.infNames();
            // Interface names are keyed with a parenthesised suffix, as lo(24) here.
            assertTrue("interfaces by name: " + names, names.containsKey("lo(24)"));
        } finally {
            s.close();
        }
    }

    @Test
    public void anNesInterfacesAreCollected() {
        SnmpNode ne = new SnmpNode();
        ne.setOid("ManagedElementID=0,OBJKEY=127.0.0.1");
        ne.setMoc("test_ne");
        ne.setIpAddress("127.0.0.1");
        ne.setSnmpPort(snmpd.port);
        ne.setSnmpVersion("v2c");
        ne.setSnmpWriteCommunity("private");
        // Only the loopback interface is asserted, since the host's other interfaces vary.
        ArrayList interfaces = SnmpInterfaceOper.getDeviceInterfaceInfo(ne);
        boolean loopback = false;
        for (Object o : interfaces) {
            IpDeviceInterface i = (IpDeviceInterface) o;
            if ("lo".equals(i.getIfDescr())) {
                loopback = true;
                assertEquals("test_ne", i.getNeType());
                // The ifIndex comes back as text and must parse to a positive number.
                assertTrue(i.getIfIndex(), Integer.parseInt(i.getIfIndex()) > 0);
            }
        }
        assertTrue("loopback among " + interfaces, loopback);
    }

    @Test
    public void anNesInterfacesAreReadWithItsOwnReadCommunity() {
        SnmpNode ne = new SnmpNode();
        ne.setOid("ManagedElementID=0,OBJKEY=127.0.0.1");
        ne.setMoc("test_ne");
        ne.setIpAddress("127.0.0.1");
        ne.setSnmpPort(snmpd.port);
        ne.setSnmpVersion("v2c");
        // snmpd answers only public and private, so this node's reads go unanswered
        ne.setSnmpCommunity("operators");
        ne.setSnmpWriteCommunity("private");
        // Unanswered reads give an empty list rather than an exception.
        assertEquals(0, SnmpInterfaceOper.getDeviceInterfaceInfo(ne).size());
    }

    @Test
    public void anUnknownObjectIsRefused() throws Exception {
        StandardSnmpSession s = open();
        try {
            // An object the system group does not define; the session is expected to raise
            // IllegalStateException carrying the agent's error text.
            s.snmpGet(".1.3.6.1.2.1.1.99.0");
            fail("no such object");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("no such variable"));
        } finally {
            s.close();
        }
    }

    @Test
    public void aV3ContextNamedNullIsTheDefaultContext() throws Exception {
        StandardSnmpParam p = new StandardSnmpParam();
        p.setVersion("v3");
        p.setRemotePort(snmpd.port);
        p.setUserName("v3User");
        // The literal text NULL must act as the default context, shown by the read that follows
        // succeeding.
        p.setContextName("NULL");
        StandardSnmpSession s = new StandardSnmpSession();
        s.open();
        try {
            s.setSnmpSession(p);
            assertEquals("testlab", s.snmpGet(".1.3.6.1.2.1.1.6.0").toString());
        } finally {
            s.close();
        }
    }
}
