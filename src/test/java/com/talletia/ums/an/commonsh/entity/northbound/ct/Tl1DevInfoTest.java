/*
 * Tests how Tl1DevInfo looks up Olt and Onu nodes in a database reached the way the EMS reaches it
 * in debug mode. startDatabase starts H2's PostgreSQL server on a free port over an in-memory
 * database, writes a deploy-usf.properties naming that database under a temporary ums-server
 * folder, and loads the tables from a SQL resource. It then inserts the node and Onu rows, and
 * only after that turns on debug mode and points EmsDbUtil at the folder. There are two Olts:
 * olt-1, whose Onu 5 has its own address, and olt-2, whose Onu 6 shares the Olt's address and is
 * keyed as an Mdu by its place. stopDatabase undoes each step.
 */
package com.talletia.ums.an.commonsh.entity.northbound.ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.h2.tools.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.an.commonsh.northbound.tl1agent.ct.util.CtTl1Const;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.db.EmsDbUtil;
import com.talletia.ums.n3common.api.util.TestDebug;

/**
 * Tl1DevInfo resolves the Olt and Onu of a TL1 command from the SnmpNode and OnuBasicInfoTable tables.
 * The EMS reads them in its debug mode, where the database is named by
 * ums-server/works/global/deploy/deploy-usf.properties; here that names a PostgreSQL database on a
 * free loopback port, served in this JVM by H2's PostgreSQL server.
 */
public class Tl1DevInfoTest {
    private static final String OLT_OID = "ManagedElementID=0,OBJKEY=olt-1";
    private static final String OLT_IP = "192.0.2.1";
    private static final String ONU_IP = "192.0.2.20";
    /** An Olt whose Onu 6 is an Mdu managed through it, with the Olt's IP address. */
    private static final String OLT2_OID = "ManagedElementID=0,OBJKEY=olt-2";
    private static final String OLT2_IP = "192.0.2.2";

    private static Server server;
    private static Connection setup;
    private static File home;

    @BeforeClass
    public static void startDatabase() throws Exception {
        // Port 0 lets H2 pick a free port, which is read back with getPort. -key maps the database
        // name "tl1" to the in-memory URL, and DB_CLOSE_DELAY=-1 keeps the in-memory data alive
        // between the connections opened here and those the EMS opens.
        server = Server.createPgServer("-pgPort", "0", "-ifNotExists", "-key", "tl1", "mem:tl1devinfo;DB_CLOSE_DELAY=-1").start();
        home = Files.createTempDirectory("tl1devinfo").toFile();
        File deploy = new File(home, "ums-server/works/global/deploy");
        deploy.mkdirs();
        try (Writer w = new FileWriter(new File(deploy, "deploy-usf.properties"))) {
            w.write("usf.uep.ds.dstype=postgresql\n");
            w.write("usf.uep.ds.ip=127.0.0.1\n");
            w.write("usf.uep.ds.port=" + server.getPort() + "\n");
            w.write("usf.uep.ds.user=tl1\n");
            w.write("usf.uep.ds.password=tl1\n");
            w.write("usf.uep.ds.databasename=tl1\n");
            w.write("usf.jboss.jca.postgresql.driverclass=org.postgresql.Driver\n");
        }

        // This connection stays open for the whole class, so the final cleanup can run on it.
        setup = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:" + server.getPort() + "/tl1", "tl1", "tl1");
        try (InputStream in = Tl1DevInfoTest.class.getResourceAsStream("/an-commonsh-tl1devinfo-tables.sql");
             Statement st = setup.createStatement()) {
            // Whole-line -- comments are stripped before splitting on semicolons, so a semicolon
            // inside a comment cannot cut a statement; blank pieces, such as the one after the
            // last semicolon, are skipped.
            String schema = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            for (String sql : schema.split(";")) {
                if (sql.trim().length() > 0) {
                    st.execute(sql);
                }
            }
        }
        addNode(setup, OLT_OID, OLT_IP, "IP", OLT_IP);
        addNode(setup, "ManagedElementID=0,OBJKEY=onu-5", ONU_IP, "IP", ONU_IP);
        addNode(setup, OLT2_OID, OLT2_IP, "IP", OLT2_IP);
        // The Mdu row is keyed by the Olt's address followed by rack 1, shelf 1, slot 3, port 2
        // and Onu 6, which is the same place as the Onu row added for olt-2 below.
        addNode(setup, "ManagedElementID=0,OBJKEY=mdu-6", OLT2_IP, CtTl1Const.MDU_CHASSIS_TYPE, OLT2_IP + "/1/1/3/2/onuNo6");
        addOnu(setup, OLT_OID, 3, 2, 5, ONU_IP);
        addOnu(setup, OLT2_OID, 3, 2, 6, OLT2_IP);

        // Set only after the properties file and all rows exist, so nothing the EMS reads from
        // them is missing.
        TestDebug.setDebug(true);
        EmsDbUtil.setUmsServerDir(new File(home, "ums-server").getPath());
    }

    @AfterClass
    public static void stopDatabase() throws Exception {
        TestDebug.setDebug(false);
        if (setup != null) {
            // Clears the in-memory database before closing, because DB_CLOSE_DELAY=-1 would
            // otherwise keep it for the life of the JVM.
            setup.createStatement().execute("drop all objects");
            setup.close();
        }
        if (server != null) {
            server.stop();
        }
        if (home != null) {
            new File(home, "ums-server/works/global/deploy/deploy-usf.properties").delete();
            // Walks upward from the deploy folder, deleting deploy, global, works, ums-server and
            // finally home itself, then stops at home's parent; each folder is empty by the time
            // it is reached, because only the properties file was written.
            for (File f = new File(home, "ums-server/works/global/deploy"); !f.equals(home.getParentFile()); f = f.getParentFile()) {
                f.delete();
            }
        }
    }

    /**
     * NAME repeats the OID, MOC is "SnmpNode" and the SNMP port is fixed at 161; only the OID,
     * address and chassis key differ between nodes.
     */
    private static void addNode(Connection c, String oid, String ip, String keyType, String keyAddr) throws Exception {
        PreparedStatement ps = c.prepareStatement(
            "insert into SnmpNode (OID, NAME, MOC, IPADDRESS, SNMPNODECHASSISTYPE, SNMPNODECHASSISADDR, SNMPPORT) values (?,?,?,?,?,?,161)");
        ps.setString(1, oid);
        ps.setString(2, oid);
        ps.setString(3, "SnmpNode");
        ps.setString(4, ip);
        ps.setString(5, keyType);
        ps.setString(6, keyAddr);
        ps.executeUpdate();
        ps.close();
    }

    /**
     * Rack and shelf are fixed at 1, so every place used in the tests has the form
     * 1/1/slot/port/onu.
     */
    private static void addOnu(Connection c, String oltOid, int slot, int port, int onuId, String ip) throws Exception {
        PreparedStatement ps = c.prepareStatement(
            "insert into OnuBasicInfoTable (MOI, Rack, Shelf, Slot, Port, OnuId, IPADDRESS) values (?,1,1,?,?,?,?)");
        ps.setString(1, oltOid);
        ps.setInt(2, slot);
        ps.setInt(3, port);
        ps.setInt(4, onuId);
        ps.setString(5, ip);
        ps.executeUpdate();
        ps.close();
    }

    /**
     * Only the OID and address are set; the lookups in these tests start from these two fields.
     */
    private static SnmpNode node(String oid, String ip) {
        SnmpNode n = new SnmpNode();
        n.setOid(oid);
        n.setIpAddress(ip);
        return n;
    }

    @Test
    public void resolvesOnuFromOltAndOltFromOnu() {
        Tl1DevInfo fromOlt = new Tl1DevInfo(CtTl1Const.LEVEL_OLT_ONUID);
        fromOlt.setNe(node(OLT_OID, OLT_IP));
        fromOlt.setIsOlt(true);
        // The place 1/1/3/2/5 matches the Onu row added for olt-1 at slot 3, port 2, Onu 5.
        fromOlt.setGuiCPN(new CPN4Epon(1, 1, 3, 2, 5, -1));
        assertEquals("ManagedElementID=0,OBJKEY=onu-5", fromOlt.getOnuNode().getOid());
        // The requested Onu level is kept because an Onu was found at that place.
        assertEquals(CtTl1Const.LEVEL_OLT_ONUID, fromOlt.getActualLevel());

        Tl1DevInfo fromOnu = new Tl1DevInfo();
        fromOnu.setNe(node("ManagedElementID=0,OBJKEY=onu-5", ONU_IP));
        assertEquals(OLT_OID, fromOnu.getOltNode().getOid());
        Tl1DevInfo olt = fromOnu.getOltDevInfo();
        assertEquals(OLT_OID, olt.getNe().getOid());
        // The reverse lookup rebuilds the Olt-side place from the Onu's row, giving the same
        // CPN4Epon used in the forward lookup.
        assertEquals(new CPN4Epon(1, 1, 3, 2, 5, -1), olt.getGuiCPN());
    }

    /** An Onu with its Olt's IP is an Mdu managed through the Olt, found by its place on the Olt. */
    @Test
    public void mduIsFoundByItsPlaceOnTheOlt() {
        Tl1DevInfo fromOlt = new Tl1DevInfo();
        fromOlt.setNe(node(OLT2_OID, OLT2_IP));
        fromOlt.setIsOlt(true);
        // Onu 6 has the same address as olt-2, so it is matched through the Mdu node whose chassis
        // address encodes 1/1/3/2 and Onu 6.
        fromOlt.setGuiCPN(new CPN4Epon(1, 1, 3, 2, 6, -1));
        assertEquals("ManagedElementID=0,OBJKEY=mdu-6", fromOlt.getOnuNode().getOid());
    }

    @Test
    public void noOnuAtThePlaceLeavesTheOltPortLevel() {
        Tl1DevInfo fromOlt = new Tl1DevInfo();
        fromOlt.setNe(node(OLT_OID, OLT_IP));
        fromOlt.setIsOlt(true);
        // An Onu field of -1 names no Onu, so nothing is found and the level drops to the Olt port
        // level.
        fromOlt.setGuiCPN(new CPN4Epon(1, 1, 3, 2, -1, -1));
        assertNull(fromOlt.getOnuNode());
        assertEquals(CtTl1Const.LEVEL_OLT_PORT, fromOlt.getActualLevel());
    }
}
