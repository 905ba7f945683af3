/*
 * Sends SNMP v1 and v2c get, getnext, walk, bulk and set requests through SnmpTarget and a raw
 * SnmpSession to a local agent that is started once for the class. Further tests check error
 * reporting for a port with no listener and for a local port that is already in use. Others cover
 * bulk requests with 20 non-repeaters, a counter above the int range passed to a listener, and
 * TcpTransportImpl putting back together frames that arrive split across reads. Most tests get
 * their target from target, which points at the shared agent with communities public and private,
 * a 3-second timeout and one retry.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTransportPacket;
import com.talletia.ums.uep.protocol.snmp.snmp2.TcpProtocolOptionsImpl;
import com.talletia.ums.uep.protocol.snmp.snmp2.TcpTransportImpl;

import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SNMP v1 and v2c requests through SnmpTarget and SnmpSession against Debian's snmpd.
 */
public class SnmpTargetTest {

    static Snmpd snmpd;

    @BeforeClass
    public static void start() throws Exception {
        snmpd = new Snmpd("");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (snmpd != null)
            snmpd.close();
    }

    /**
     * Builds a fresh target for each call, so settings changed in one test do not carry over; only
     * the protocol version varies.
     */
    static SnmpTarget target(int version) {
        SnmpTarget t = new SnmpTarget();
        t.setTargetHost("127.0.0.1");
        t.setTargetPort(snmpd.port);
        t.setCommunity("public");
        t.setWriteCommunity("private");
        t.setSnmpVersion(version);
        t.setTimeout(3);
        t.setRetries(1);
        return t;
    }

    @Test
    public void v1GetAndGetNext() {
        SnmpTarget t = target(SnmpTarget.VERSION1);
        t.setObjectID(".1.3.6.1.2.1.1.6.0");
        assertEquals("testlab", t.snmpGet());
        t.setObjectID(".1.3.6.1.2.1.1.4");
        // getnext on sysContact returns its instance sysContact.0 as tester, and the next line
        // shows the target's objectID moved to the OID that answered.
        assertEquals("tester", t.snmpGetNext());
        assertEquals(".1.3.6.1.2.1.1.4.0", t.getObjectID());
        // a v1 get of a missing object is refused with noSuchName
        t.setObjectID(".1.3.6.1.2.1.1.99.0");
        assertNull(t.snmpGet());
        assertEquals(2, t.getErrorCode());
    }

    @Test
    public void v2cWalkBulkAndSet() throws Exception {
        SnmpTarget t = target(SnmpTarget.VERSION2C);
        t.setObjectID(".1.3.6.1.2.1.1");
        // The walk returns rows in OID order, so row 5 is sysLocation, after sysDescr,
        // sysObjectID, sysUpTime, sysContact and sysName.
        String[][] walk = t.snmpGetAllList();
        assertNotNull(t.getErrorString(), walk);
        assertTrue(walk.length >= 6);
        assertEquals("testlab", walk[5][0]);

        t.setObjectIDList(new String[] { ".1.3.6.1.2.1.1" });
        t.setMaxRepetitions(3);
        // One requested OID with maxRepetitions 3, so bulk[0] holds the three values that follow
        // the system group OID.
        String[][] bulk = t.snmpGetBulkList();
        assertNotNull(t.getErrorString(), bulk);
        assertEquals(3, bulk[0].length);

        t.setObjectID(".1.3.6.1.2.1.1.5.0");
        // Type 4 is the BER tag of OCTET STRING; snmpSet returns the value the agent accepted.
        // This changes sysName on the agent that all tests in the class share.
        assertEquals("renamed", t.snmpSet("renamed", (byte) 4));
        assertEquals("renamed", t.snmpGet());
        // sysLocation is fixed by the configuration, so the agent refuses to set it
        t.setObjectID(".1.3.6.1.2.1.1.6.0");
        assertNull(t.snmpSet("elsewhere", (byte) 4));
        // The refused set leaves the stored value as it was.
        assertEquals("testlab", t.snmpGet());
    }

    @Test
    public void sessionGetGetNextAndSet() throws Exception {
        SnmpAPI api = new SnmpAPI();
        // The API is started before a session is made on it, and in finally it is closed after the
        // session.
        api.start();
        SnmpSession session = new SnmpSession(api);
        session.setPeername("127.0.0.1");
        session.setRemotePort(snmpd.port);
        session.setCommunity("public");
        session.setWriteCommunity("private");
        session.setVersion(SnmpAPI.SNMP_VERSION_2C);
        session.setTimeout(3000);
        session.open();
        try {
            // relative to .1.3.6.1.2.1: sysLocation.0
            assertEquals("testlab", session.get("1.6.0").toString());
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
            pdu.addNull(new SnmpOID(".1.3.6.1.2.1.1.4"));
            SnmpPDU resp = session.syncSend(pdu);
            assertNotNull(resp);
            SnmpVarBind vb = resp.getVariableBinding(0);
            assertEquals(".1.3.6.1.2.1.1.4.0", vb.getObjectID().toString());
            assertEquals("tester", vb.getVariable().toString());
            // 1.5.0 is relative like the get above, so this sets sysName.0; the getnext from
            // sysContact.0 then reads the new name back.
            SnmpVar set = session.set(new SnmpOID("1.5.0"), new SnmpString("bysession"));
            assertEquals("bysession", set.toString());
            assertEquals("bysession", session.getnext("1.4.0").toString());
        } finally {
            session.close();
            api.close();
        }
    }

    @Test
    public void timeoutWhenNobodyAnswers() throws Exception {
        SnmpTarget t = target(SnmpTarget.VERSION2C);
        // freeUdpPort gives a port where no agent listens; with a 1-second timeout and no retries
        // the get fails after about a second.
        t.setTargetPort(Snmpd.freeUdpPort());
        t.setTimeout(1);
        t.setRetries(0);
        t.setObjectID(".1.3.6.1.2.1.1.1.0");
        assertNull(t.snmpGet());
        assertTrue(t.getErrorString(), t.getErrorString().contains("Request Timed Out"));
    }

    @Test
    public void localPortInUseIsReportedAndReleased() throws Exception {
        try (DatagramSocket taken = new DatagramSocket()) {
            // The local port is still bound by taken, so the constructor is expected to report "in
            // use" in the error string, and a later get returns null rather than throw.
            SnmpTarget t = new SnmpTarget(taken.getLocalPort(), "busyPort");
            assertTrue(t.getErrorString(), t.getErrorString().contains("in use"));
            t.setTargetHost("127.0.0.1");
            t.setTargetPort(snmpd.port);
            t.setObjectID(".1.3.6.1.2.1.1.6.0");
            assertNull(t.snmpGet());
            // Released inside the try, before taken's socket is closed.
            t.releaseResources();
        }
    }

    @Test
    public void bulkWithTwentyNonRepeaters() {
        SnmpTarget t = target(SnmpTarget.VERSION2C);
        // 21 OIDs: the first 20 are non-repeaters and each gets one binding; the last one repeats.
        String[] oids = new String[21];
        java.util.Arrays.fill(oids, ".1.3.6.1.2.1.1.5");
        oids[20] = ".1.3.6.1.2.1.1";
        t.setObjectIDList(oids);
        t.setNonRepeaters(20);
        t.setMaxRepetitions(3);
        SnmpVarBind[][] columns = t.snmpGetBulkVariableBindings();
        assertNotNull(t.getErrorString(), columns);
        // Columns are indexed by requested OID, so column 19 is the last non-repeater, and getnext
        // from sysName gives sysName.0.
        assertEquals(".1.3.6.1.2.1.1.5.0", columns[19][0].getObjectID().toString());
        // the one repeating column holds the three rows asked for
        assertEquals(3, columns[20].length);
        // From .1.3.6.1.2.1.1 the repeats run 1.1.0, 1.2.0, 1.3.0, so the third row is
        // sysUpTime.0.
        assertEquals(".1.3.6.1.2.1.1.3.0", columns[20][2].getObjectID().toString());
    }

    @Test
    public void counterAboveIntRangeReachesListenerWhole() {
        SnmpTarget t = target(SnmpTarget.VERSION2C);
        // A one-element array lets the anonymous listener write the value; -1 means the listener
        // was never called.
        final long[] got = { -1 };
        t.addResultListener(new ResultListener() {
            public void setNumericResult(long result) {
                got[0] = result;
            }

            public void setResult(ResultEvent e) {
            }

            public void setStringResult(String result) {
            }
        });
        // ifInOctets past 2^31, as a busy interface reports it
        SnmpPDU pdu = new SnmpPDU();
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so any narrowing to int on the way
        // to the listener would change the value and fail the assertion.
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.2.2.1.10.1"), new SnmpCounter(3000000000L)));
        // The event comes from a hand-built PDU, so this test needs no network.
        t.genEvent(pdu);
        assertEquals(3000000000L, got[0]);
    }

    @Test
    public void tcpFramesSplitAcrossReads() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            TcpTransportImpl tcp = new TcpTransportImpl();
            tcp.open(new TcpProtocolOptionsImpl("127.0.0.1", server.getLocalPort(), -1));
            try (Socket peer = server.accept()) {
                OutputStream out = peer.getOutputStream();
                // a 12-byte frame and the first 4 bytes of a 10-byte one, then the other 6
                out.write(new byte[] { 0x30, 10, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0x30, 8, 2, 2 });
                // Gives the bytes time to reach the client socket before read is called.
                Thread.sleep(200);
                SnmpTransportPacket packet = new SnmpTransportPacket(null, new byte[20]);
                assertEquals(12, tcp.read(packet));
                // Only 4 of the second frame's 10 bytes are available, so read returns -1 rather
                // than a partial frame.
                assertEquals(-1, tcp.read(packet));
                out.write(new byte[] { 2, 2, 2, 2, 2, 2 });
                Thread.sleep(200);
                assertEquals(10, tcp.read(packet));
                // Index 9 is the last byte of the 10-byte frame, one of the 2s from the second
                // write, which shows the frame was completed from both writes.
                assertEquals(2, packet.getProtocolData()[9]);
            } finally {
                tcp.close();
            }
        }
    }
}
