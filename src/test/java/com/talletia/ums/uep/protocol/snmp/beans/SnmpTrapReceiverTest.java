/*
 * Tests a SnmpTrapReceiver that is bound to a free loopback port before each test. Its listener
 * pushes every TrapEvent into a blocking queue, which next() drains with a ten-second wait. Traps
 * come from SnmpTarget beans aimed at that port, from the snmptrap command, or from a SnmpSession
 * driven by SnmpAPI notification tables, and each test asserts on the version, types and variable
 * bindings of what arrives. Two tests cover notification filtering: a filter profile limits which
 * notifications reach a target, and a target with no profile gets all of them. Another test checks
 * that a second receiver on the same port gets nothing once it is stopped, while the first one
 * still does.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNotifyEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNotifyFilterEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNotifyFilterProfileEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetParamsEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Traps and informs sent through SnmpTarget, and a trap sent by Debian's snmptrap, reach a
 * SnmpTrapReceiver on a loopback port.
 */
public class SnmpTrapReceiverTest {

    SnmpTrapReceiver receiver;

    int port;

    /**
     * The receiver's listener fills this queue and the test drains it, so the test can wait for a
     * delivery instead of polling.
     */
    final LinkedBlockingQueue<TrapEvent> events = new LinkedBlockingQueue<TrapEvent>();

    @Before
    public void listen() throws Exception {
        port = Snmpd.freeUdpPort();
        receiver = new SnmpTrapReceiver();
        receiver.setPortWithExceptionMsg(port);
        receiver.addTrapListener(new TrapListener() {
            public void receivedTrap(TrapEvent event) {
                events.add(event);
            }
        });
    }

    @After
    public void stop() {
        // Frees the receiver after each test; each test gets a fresh port and receiver in listen.
        receiver.releaseResources();
    }

    SnmpTarget sender(int version) {
        SnmpTarget t = new SnmpTarget();
        t.setTargetHost("127.0.0.1");
        t.setTargetPort(port);
        t.setCommunity("public");
        t.setSnmpVersion(version);
        // A timeout of 3 with one retry bounds how long an inform waits for its acknowledgement.
        t.setTimeout(3);
        t.setRetries(1);
        return t;
    }

    TrapEvent next() throws InterruptedException {
        // poll returns null when nothing is queued after ten seconds, and the assertion turns that
        // into a test failure.
        TrapEvent e = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no trap arrived", e);
        return e;
    }

    @Test
    public void v1TrapAndV2cInformFromSnmpTarget() throws Exception {
        SnmpTarget v1 = sender(SnmpTarget.VERSION1);
        v1.setObjectIDList(new String[] { ".1.3.6.1.2.1.1.6.0" });
        // Generic type 6 is enterpriseSpecific in SNMPv1, so the specific type 17 carries the
        // meaning and is checked below. The single value is bound to the OID set on the line
        // above.
        v1.snmpSendTrap(new SnmpOID(".1.3.6.1.4.1.9999"), "127.0.0.1", 6, 17, 1234,
                new SnmpVar[] { new SnmpString("from v1") });
        TrapEvent trap = next();
        // getVersion gives the version value as it appears on the wire: 0 for SNMPv1, and 1 for
        // v2c, as the inform below shows.
        assertEquals(0, trap.getVersion());
        assertEquals(17, trap.getSpecificType());
        assertEquals(".1.3.6.1.4.1.9999", trap.getEnterprise());
        assertEquals("from v1", trap.getTrapPDU().getVariable(0).toString());

        SnmpTarget v2 = sender(SnmpTarget.VERSION2C);
        v2.setObjectIDList(new String[] { ".1.3.6.1.2.1.1.5.0" });
        SnmpVarBind[] answer = v2.snmpSendInformRequest(5678, new SnmpOID(".1.3.6.1.4.1.9999.0.1"),
                new SnmpVar[] { new SnmpString("an inform") });
        // An inform expects a response, so a null answer means the receiver never acknowledged it.
        assertNotNull("the receiver did not acknowledge the inform: " + v2.getErrorString(), answer);
        TrapEvent inform = next();
        assertEquals(1, inform.getVersion());
        // A v2c notification starts with sysUpTime.0 and snmpTrapOID.0, so the first value the
        // caller added sits at index 2.
        assertEquals("an inform", inform.getTrapPDU().getVariable(2).toString());
    }

    @Test
    public void trapFromDebianSnmptrap() throws Exception {
        // The empty argument is the uptime, which snmptrap fills in itself. It is followed by the
        // notification OID and one string binding, with type s.
        ProcessBuilder pb = new ProcessBuilder("snmptrap", "-v", "2c", "-c", "public", "127.0.0.1:" + port, "",
                ".1.3.6.1.6.3.1.1.5.1", ".1.3.6.1.2.1.1.5.0", "s", "sent by snmptrap");
        pb.environment().put("MIBS", "");
        // MIB loading is switched off, so snmptrap takes the numeric OIDs as they are given.
        pb.environment().put("MIBDIRS", "/nonexistent");
        pb.redirectErrorStream(true);
        Process p = pb.start();
        // Only checks that snmptrap ended within 20 seconds; its exit status is not read.
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        TrapEvent trap = next();
        assertEquals(1, trap.getVersion());
        // Index 1 is snmpTrapOID.0, whose value is the notification OID passed to snmptrap.
        assertEquals(".1.3.6.1.6.3.1.1.5.1", trap.getTrapPDU().getVariable(1).toString());
        assertEquals("sent by snmptrap", trap.getTrapPDU().getVariable(2).toString());
    }

    /** A notification laid out as SNMPv2c sends it: sysUpTime.0, then snmpTrapOID.0 with the notification as its value. */
    static SnmpPDU v2cNotification(String notification) {
        SnmpPDU pdu = new SnmpPDU();
        // Version value 1 is SNMPv2c, which matches the layout of the two bindings added below.
        pdu.setVersion(1);
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), new SnmpTimeticks(100)));
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), new SnmpOID(notification)));
        return pdu;
    }

    @Test
    public void notificationFilterAppliesToEachSend() throws Exception {
        SnmpAPI api = new SnmpAPI();
        api.start();
        // With filtering on, each send is checked against the filter profile of each target's
        // parameters before it goes out.
        api.setNotificationFiltering(true);
        // notify "n" goes to the targets tagged "t": this receiver, as v2c, for notifications under .1.3.6.1.4.1.9999
        SnmpTargetParamsEntry params = new SnmpTargetParamsEntry("p".getBytes());
        // Message processing model 1 makes this target send as SNMPv2c.
        params.setParamsMPModel(1);
        api.getTargetParamsTable().addEntry(params);
        SnmpTargetAddrEntry addr = new SnmpTargetAddrEntry("receiver".getBytes());
        addr.setTargetHost("127.0.0.1");
        addr.setTargetPort(port);
        addr.setTagList("t");
        addr.setTargetAddrParams(params);
        api.getTargetAddrTable().addEntry(addr);
        SnmpNotifyEntry notify = new SnmpNotifyEntry("n".getBytes());
        notify.setNotifyTag("t".getBytes());
        api.getNotifyTable().addEntry(notify);
        // The profile takes its index from the params name "p" and names filter "f", which links
        // that target to the filter.
        SnmpNotifyFilterProfileEntry profile = new SnmpNotifyFilterProfileEntry("p".getBytes());
        profile.setFilterProfileName("f".getBytes());
        api.getNotifyFilterProfileTable().addEntry(profile);
        // As the assertions below show, a notification under 1.3.6.1.4.1.9999 is sent to this
        // target and one under 8888 is not.
        api.getNotifyFilterTable().addEntry(new SnmpNotifyFilterEntry("f".getBytes(), new int[] { 1, 3, 6, 1, 4, 1, 9999 }));
        SnmpSession session = new SnmpSession(api);
        session.setCommunity("public");
        session.open();
        try {
            // A null result means no target was sent to. The next call returns one entry, for the
            // one target reached.
            assertNull(session.sendNotification(v2cNotification(".1.3.6.1.4.1.8888")));
            assertEquals(1, session.sendNotification(v2cNotification(".1.3.6.1.4.1.9999.1")).size());
            assertEquals(".1.3.6.1.4.1.9999.1", next().getTrapPDU().getVariable(1).toString());
            // The blocked notification is sent again after one that passed, and it still returns
            // null, so the filter decision is made for each send and not carried over.
            assertNull(session.sendNotification(v2cNotification(".1.3.6.1.4.1.8888")));
        } finally {
            session.close();
            // The session is closed before the API it was built on.
            api.close();
        }
    }

    @Test
    public void stoppedReceiverSharingThePortGetsNoMoreTraps() throws Exception {
        // A queue of its own, so an event reaching the stopped receiver can be told apart from one
        // reaching the receiver set up in listen.
        final LinkedBlockingQueue<TrapEvent> stopped = new LinkedBlockingQueue<TrapEvent>();
        SnmpTrapReceiver second = new SnmpTrapReceiver();
        // The same port as the receiver from listen, so both receivers share it.
        second.setPortWithExceptionMsg(port);
        second.addTrapListener(new TrapListener() {
            public void receivedTrap(TrapEvent event) {
                stopped.add(event);
            }
        });
        // Stopped before anything is sent, so any event in stopped would mean a stopped receiver
        // still got a trap.
        second.stop();
        SnmpTarget v1 = sender(SnmpTarget.VERSION1);
        v1.setObjectIDList(new String[] { ".1.3.6.1.2.1.1.6.0" });
        v1.snmpSendTrap(new SnmpOID(".1.3.6.1.4.1.9999"), "127.0.0.1", 6, 17, 1234,
                new SnmpVar[] { new SnmpString("after stop") });
        // the receiver still on the port gets the trap, the stopped one does not
        assertEquals("after stop", next().getTrapPDU().getVariable(0).toString());
        // One second is the window in which the stopped receiver must stay silent.
        assertNull(stopped.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void targetWithoutFilterProfileIsSentTo() throws Exception {
        SnmpAPI api = new SnmpAPI();
        api.start();
        api.setNotificationFiltering(true);
        // params "q" has no filter profile, so its target gets every notification
        SnmpTargetParamsEntry params = new SnmpTargetParamsEntry("q".getBytes());
        params.setParamsMPModel(1);
        api.getTargetParamsTable().addEntry(params);
        SnmpTargetAddrEntry addr = new SnmpTargetAddrEntry("receiver".getBytes());
        addr.setTargetHost("127.0.0.1");
        addr.setTargetPort(port);
        addr.setTagList("t");
        addr.setTargetAddrParams(params);
        api.getTargetAddrTable().addEntry(addr);
        SnmpNotifyEntry notify = new SnmpNotifyEntry("n".getBytes());
        notify.setNotifyTag("t".getBytes());
        api.getNotifyTable().addEntry(notify);
        SnmpSession session = new SnmpSession(api);
        session.setCommunity("public");
        session.open();
        try {
            // A non-null result: the notification under 8888 goes out because no filter profile
            // limits this target.
            assertNotNull(session.sendNotification(v2cNotification(".1.3.6.1.4.1.8888.1")));
            assertEquals(".1.3.6.1.4.1.8888.1", next().getTrapPDU().getVariable(1).toString());
        } finally {
            session.close();
            api.close();
        }
    }
}
