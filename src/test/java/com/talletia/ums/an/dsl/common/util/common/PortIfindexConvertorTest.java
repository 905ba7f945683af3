package com.talletia.ums.an.dsl.common.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talletia.ums.an.dsl.common.PassAgent;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.rack.data.CZxDeviceType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Port position to ifIndex and back, with the NE's ports per slot read from the agent.
 */
public class PortIfindexConvertorTest {

    /**
     * One agent serves every test in the class and answers the single OID below with 48.
     */
    static PassAgent agent;

    @BeforeClass
    public static void start() throws Exception {
        // zxDslSysMaxPortNumPerSlot.0
        agent = new PassAgent(".1.3.6.1.4.1.3902.1004.3.1.4", ".1.3.6.1.4.1.3902.1004.3.1.4.18.0 integer 48\n");
    }

    @AfterClass
    public static void stop() throws Exception {
        // Null when start() failed, so there is no agent to close.
        if (agent != null)
            agent.close();
    }

    /**
     * Only slot and port are compared on the way back; rack and shelf are not checked.
     */
    static void roundTrip(PortIfindexConvertor c, CPN port, int ifType, int ifIndex) {
        assertEquals(ifIndex, c.getIfIndexFromPort(port, ifType));
        CPN back = c.getPortFromIfIndex(ifIndex);
        assertEquals(port.getSlot(), back.getSlot());
        assertEquals(port.getPort(), back.getPort());
    }

    @Test
    public void convertsBothWaysWithTheBaseTheNeReports() {
        // 48 comes from the agent, so slot 2 port 5 gives 2 * 48 + 5 - 1 = 100.
        PortIfindexConvertor c8220 = new PortIfindexConvertor(agent.node(CZxDeviceType.getNeName(121)), 1, 2);
        assertEquals(48, c8220.maxBasePortNum);
        // slot * base + port - 1
        roundTrip(c8220, new CPN(1, 1, 2, 5), 94, 100);

        PortIfindexConvertor c8210 = new PortIfindexConvertor(agent.node(CZxDeviceType.getNeName(126)), 1, 2);
        // the two ports of slots 1-2 come first, then base ports a slot from slot 3, in bands of
        // 4 + 32 * base per interface type
        roundTrip(c8210, new CPN(1, 1, 3, 1), 94, 5);
        // Slot 3 port 1 is 4 + 0 * 48 + 1 = 5, and slot 4 port 48 is 4 + 1 * 48 + 48 = 100.
        roundTrip(c8210, new CPN(1, 1, 4, 48), 94, 100);
        // Type 37 is band 2, so the same port moves up by 2 * (4 + 32 * 48).
        assertEquals(2 * (4 + 32 * 48) + 100, c8210.getIfIndexFromPort(new CPN(1, 1, 4, 48), 37));
        // Type 6 has no band on this NE and gives -1.
        assertEquals(-1, c8210.getIfIndexFromPort(new CPN(1, 1, 3, 1), 6));

        // the 8426 has a fixed base of 16 ports and one slot
        PortIfindexConvertor c8426 = new PortIfindexConvertor(agent.node(CZxDeviceType.getNeName(111)), 1, 2);
        // Port 3 of type 39 is 16 + 3 = 19, and 19 decodes back to port 3.
        assertEquals(16 + 3, c8426.getIfIndexFromPort(new CPN(1, 1, 1, 3), 39));
        assertEquals(3, c8426.getPortFromIfIndex(16 + 3).getPort());

        // a type the convertor does not know converts nothing
        PortIfindexConvertor other = new PortIfindexConvertor(agent.node(CZxDeviceType.getNeName(10)), 1, 2);
        assertEquals(-1, other.getIfIndexFromPort(new CPN(1, 1, 2, 5), 94));
        assertNull(other.getPortFromIfIndex(100));
    }

    @Test
    public void migratesAnIfIndexWithinItsInterfaceBand() {
        // slot 3 port 1 of type 37 (band 2) and slot 1 port 1 of type 39 (band 1), base 32 to 48
        assertEquals(2 * (4 + 32 * 48) + 5, PortIfindexConvertor.ifIndexMigration(126, 2 * (4 + 32 * 32) + 5, 32, 48));
        // The offset within the band, here 1, is kept while the band size grows from 4 + 32 * 32
        // to 4 + 32 * 48.
        assertEquals((4 + 32 * 48) + 1, PortIfindexConvertor.ifIndexMigration(126, (4 + 32 * 32) + 1, 32, 48));
        // 5 lies in band 0, which does not depend on the base, so it stays 5.
        assertEquals(5, PortIfindexConvertor.ifIndexMigration(126, 5, 32, 48));
    }

    @Test
    public void keepsThirtyTwoPortsWhenTheNeDoesNotAnswer() {
        SnmpNode ne = agent.node(CZxDeviceType.getNeName(121));
        // With the wrong community the agent does not answer, and the convertor falls back to 32
        // ports per slot.
        ne.setSnmpCommunity("wrong");
        PortIfindexConvertor c = new PortIfindexConvertor(ne, 0, 1);
        assertEquals(32, c.maxBasePortNum);
        // 2 * 32 + 5 - 1 = 68.
        roundTrip(c, new CPN(1, 1, 2, 5), 94, 68);
    }
}
