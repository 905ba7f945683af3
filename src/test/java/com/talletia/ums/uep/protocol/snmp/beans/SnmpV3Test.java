/*
 * Starts one snmpd for the whole class with five v3 users at different security levels, and builds
 * SnmpTarget beans for them through v3Target. Each target first runs create_v3_tables, which does
 * engine discovery and time synchronization and returns 1 on success. Only then is a get of
 * sysLocation.0 expected to return "testlab" from the Snmpd configuration. The last test checks a
 * VACM access decision offline, with tables built by hand and a PDU that is never sent.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talletia.ums.uep.protocol.snmp.Snmpd;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.vacm.SnmpVacm;
import com.talletia.ums.uep.protocol.snmp.snmp2.vacm.VacmAccessEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.vacm.VacmContextEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.vacm.VacmFamilyEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.vacm.VacmGroupEntry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SNMPv3 with USM through SnmpTarget against v3 users of Debian's snmpd: engine discovery and
 * time synchronization, then requests without authentication, with MD5 or SHA authentication
 * and with DES privacy.
 */
public class SnmpV3Test {

    static Snmpd snmpd;

    @BeforeClass
    public static void start() throws Exception {
        // The rouser and rwuser lines set the minimum level for each user (noauth, auth or priv).
        // desUser is the only user with write access, which the set in noAuthMd5ShaAndDes relies
        // on.
        snmpd = new Snmpd("createUser noAuthUser\n"
                + "createUser md5User MD5 md5password\n"
                + "createUser shaUser SHA shapassword\n"
                + "createUser desUser MD5 despassword DES desprivpass\n"
                + "createUser otherUser SHA otherpassword\n"
                + "rouser noAuthUser noauth\n"
                + "rouser otherUser auth\n"
                + "rouser md5User auth\n"
                + "rouser shaUser auth\n"
                + "rwuser desUser priv\n");
    }

    @AfterClass
    public static void stop() throws Exception {
        // snmpd stays null if its constructor threw, so only a started one is closed.
        if (snmpd != null)
            snmpd.close();
    }

    static SnmpTarget v3Target(String user, int authProtocol, String authPassword, String privPassword, int level) {
        SnmpTarget t = new SnmpTarget();
        t.setTargetHost("127.0.0.1");
        t.setTargetPort(snmpd.port);
        t.setSnmpVersion(SnmpTarget.VERSION3);
        t.setTimeout(3);
        t.setRetries(1);
        t.setPrincipal(user);
        t.setAuthProtocol(authProtocol);
        if (authPassword != null)
            t.setAuthPassword(authPassword);
        if (privPassword != null)
            t.setPrivPassword(privPassword);
        // The levels used here are 0 for no authentication, 1 for authentication only, and 3 for
        // authentication with privacy.
        t.setSecurityLevel((byte) level);
        return t;
    }

    static String sysLocation(SnmpTarget t) {
        t.setObjectID(".1.3.6.1.2.1.1.6.0");
        // Returns the value as a string, or null when the get fails, which wrongPasswordIsRefused
        // relies on.
        return t.snmpGet();
    }

    @Test
    public void noAuthMd5ShaAndDes() throws Exception {
        SnmpTarget noAuth = v3Target("noAuthUser", SnmpTarget.NO_AUTH, null, null, 0);
        // The error string is the assertion message, so a failed discovery reports why it failed.
        assertEquals(noAuth.getErrorString(), 1, noAuth.create_v3_tables());
        assertEquals("testlab", sysLocation(noAuth));

        SnmpTarget md5 = v3Target("md5User", SnmpTarget.MD5_AUTH, "md5password", null, 1);
        assertEquals(md5.getErrorString(), 1, md5.create_v3_tables());
        assertEquals("testlab", sysLocation(md5));

        SnmpTarget sha = v3Target("shaUser", SnmpTarget.SHA_AUTH, "shapassword", null, 1);
        assertEquals(sha.getErrorString(), 1, sha.create_v3_tables());
        assertEquals("testlab", sysLocation(sha));

        SnmpTarget des = v3Target("desUser", SnmpTarget.MD5_AUTH, "despassword", "desprivpass", 3);
        assertEquals(des.getErrorString(), 1, des.create_v3_tables());
        assertEquals("testlab", sysLocation(des));
        des.setObjectID(".1.3.6.1.2.1.1.5.0");
        // Type 4 is the OCTET STRING tag. The set returns the value it wrote, and the get that
        // follows reads it back from the agent.
        assertEquals("v3name", des.snmpSet("v3name", (byte) 4));
        assertEquals("v3name", des.snmpGet());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        SnmpTarget bad = v3Target("otherUser", SnmpTarget.SHA_AUTH, "not-the-password", null, 1);
        // the agent drops the badly signed time synchronization request
        assertEquals(-2, bad.create_v3_tables());
        assertEquals("Error:Time Synchronization Failed", bad.getErrorString());
        assertNull(sysLocation(bad));
    }

    @Test
    public void vacmAllowsAuthNoPrivRequestForAuthNoPrivAccess() {
        SnmpVacm vacm = new SnmpVacm();
        vacm.setAcmUsed(true);
        // An empty context name, which matches the context name set on the PDU below.
        vacm.getContextTable().addEntry(new VacmContextEntry(new byte[0]));
        // Security model 3 (USM) with md5User, mapped on the next line to group g.
        VacmGroupEntry group = new VacmGroupEntry(3, "md5User".getBytes());
        group.setVacmGroupName("g".getBytes());
        vacm.getGroupTable().addEntry(group);
        // Access for model 3, the empty context and authNoPriv, with read view v; addEntry
        // attaches it to group g.
        VacmAccessEntry access = new VacmAccessEntry(3, new byte[0], SnmpVacm.AUTH_NO_PRIV);
        access.setContextMatch(VacmAccessEntry.EXACT_MATCH);
        access.setReadView("v".getBytes());
        vacm.getGroupAccessTable().addEntry(access, "g".getBytes());
        // View v includes the subtree 1.3.6 with an empty mask, so sysLocation.0
        // (.1.3.6.1.2.1.1.6.0) falls inside it.
        VacmFamilyEntry family = new VacmFamilyEntry("v".getBytes(), new int[] { 1, 3, 6 });
        family.setFamilyMask(new byte[0]);
        family.setFamilyType(VacmFamilyEntry.INCLUDED);
        family.setFamilyStatus(1);
        // The current spin lock is read from the same view table and passed in along with the
        // entry.
        vacm.getViewTable().addEntry(family, "v".getBytes(), vacm.getViewTable().getSpinLock());

        // a get signed with authentication, without privacy
        SnmpOID oid = new SnmpOID(".1.3.6.1.2.1.1.6.0");
        SnmpPDU pdu = new SnmpPDU();
        // 0xa0 is the GetRequest PDU tag.
        pdu.setCommand((byte) 0xa0);
        pdu.setSecurityModel(3);
        pdu.setContextName(new byte[0]);
        pdu.addNull(oid);
        Snmp3Message msg = (Snmp3Message) pdu.getMsg();
        msg.setSecurity(new USMUserEntry("md5User".getBytes(), "e".getBytes()), 3);
        // The message flags carry authNoPriv, the level the access entry was made for, so the
        // check below is expected to return ACCESS_ALLOWED.
        msg.setMsgFlags(Snmp3Message.AUTH_NO_PRIV);
        assertEquals(SnmpVacm.ACCESS_ALLOWED, vacm.isAccessAllowed(pdu, oid));
    }
}
