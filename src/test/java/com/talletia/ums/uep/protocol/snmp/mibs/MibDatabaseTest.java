/*
 * Starts mariadbd once for the class, skips every test when the binary is missing, and waits until
 * a JDBC connection succeeds before any test runs. Tests build a MibOperations with
 * load-from-database switched on. Some use the mibs database and others use databases of their
 * own, so their stored modules stay apart. Loading a module that is not yet stored parses the file
 * and stores it, and a later MibOperations reads it back as a JdbcMibModule. After the class the
 * server is stopped and its data directory deleted.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.Comparator;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MIBs kept in MariaDB: loading a MIB through a MibOperations that loads from the database stores
 * the module there (CreateDataBaseInsert), and JdbcMibOperations reads it back. The test starts
 * Debian's mariadbd on a free loopback port with a data folder in a temporary directory.
 */
public class MibDatabaseTest {

    static Process db;

    static File dir;

    static String url;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startMariaDb() throws Exception {
        File bin = new File("/usr/sbin/mariadbd");
        // Assume makes the class skip instead of fail on machines without MariaDB.
        Assume.assumeTrue("MariaDB (mariadb-server) is not installed", bin.exists());
        dir = Files.createTempDirectory("mariadb").toFile();
        int port;
        // The socket is closed before mariadbd starts, so the port is free for it to bind.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // --no-defaults ignores system option files, --skip-grant-tables lets root connect with no
        // password, and the small InnoDB sizes keep the data folder small.
        db = new ProcessBuilder(bin.getPath(), "--no-defaults", "--datadir=" + dir, "--socket=" + dir + "/sock",
                "--port=" + port, "--bind-address=127.0.0.1", "--user=root", "--skip-grant-tables",
                "--innodb-buffer-pool-size=16M", "--innodb-log-file-size=4M").redirectErrorStream(true)
                .redirectOutput(new File(dir, "log")).start();
        // createDatabaseIfNotExist makes the driver create the mibs database on the first
        // connection.
        url = "jdbc:mariadb://127.0.0.1:" + port + "/mibs?createDatabaseIfNotExist=true";
        for (int i = 0;; i++) {
            try {
                DriverManager.getConnection(url, "root", "").close();
                return;
            } catch (Exception e) {
                // Gives up on the 101st failure, after 100 sleeps of 100 ms (about ten seconds),
                // or at once if mariadbd has exited. Its log becomes the exception message.
                if (i == 100 || !db.isAlive())
                    throw new IllegalStateException(new String(Files.readAllBytes(new File(dir, "log").toPath())), e);
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (db != null) {
            db.destroy();
            // Waits for the process to exit, so its data files are no longer in use when they are
            // deleted.
            db.waitFor();
        }
        if (dir != null)
            Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                    .forEach(File::delete);
    }

    static MibOperations ops() throws Exception {
        MibOperations ops = new MibOperations();
        ops.initJdbcParams("org.mariadb.jdbc.Driver", url, "root", "");
        // With this flag a module is read from the database when it is stored there, and parsed
        // and then stored when it is not.
        ops.setLoadFromDatabase(true);
        return ops;
    }

    @Test
    public void storesMibAndReadsItBack() throws Exception {
        String mib = new File(MibDatabaseTest.class.getResource("/mibs/TALLETIA-TEST-MIB.txt").toURI()).getPath();
        // The first load parses the file and stores the module in the mibs database.
        assertEquals("TALLETIA-TEST-MIB", ops().loadMibModule(mib).getName());

        // another MibOperations finds the module stored and reads it from the database
        MibOperations ops = ops();
        // A fresh MibOperations finds the module already stored, so it gets a JdbcMibModule
        // instead of parsing the file.
        assertTrue(ops.loadMibModule(mib) instanceof JdbcMibModule);
        // the OIDs under mib-2 and enterprises, imported from SNMPv2-SMI, are resolved
        assertEquals(".1.3.6.1.2.1.1.1.0", ops.getSnmpOID("sysDescr.0").toString());
        assertEquals(".iso.org.dod.internet.private.enterprises.testMIB.testObjects.testPortTable"
                + ".testPortEntry.testPortState.5", ops.toString(ops.getSnmpOID("testPortState.5")));
        assertEquals("ifIndex", ops.getMibNode("ifEntry").getIndexNames().elementAt(0));

        // with overwrite the module is stored again in place of the old one
        ops.setOverwriteDatabase(true);
        ops.loadMibModule(mib);
        assertEquals(".1.3.6.1.4.1.99999.1.1", ops.getSnmpOID("testCount").toString());
        java.sql.ResultSet rs = ops.stmt.executeQuery("SELECT COUNT(*) FROM MODULETABLE");
        rs.next();
        // After the overwrite the count is 3, which the test takes to mean the module replaced its
        // stored row instead of adding a copy.
        assertEquals(3, rs.getInt(1));
    }

    /** Writes the MIB; the MibOperations stores in the database db and finds the imports in the test MIBs. */
    static MibOperations opsFor(String db, File mib, String module, String body) throws Exception {
        // Wraps the body in a module header and END, so each test can define what it needs in a
        // line or two.
        Files.write(mib.toPath(), (module + " DEFINITIONS ::= BEGIN\n" + body + "\nEND\n").getBytes());
        MibOperations ops = new MibOperations();
        // Swaps the database name in the URL, so each caller gets its own database, created on
        // connect.
        ops.initJdbcParams("org.mariadb.jdbc.Driver", url.replace("/mibs?", "/" + db + "?"), "root", "");
        ops.setLoadFromDatabase(true);
        // "|" separates MIB path entries: first the folder holding the written MIB, then the
        // folder of the test MIBs, where imports such as SNMPv2-SMI are found.
        ops.setMibPath(mib.getParent() + "|"
                + new File(MibDatabaseTest.class.getResource("/mibs/SNMPv2-SMI.txt").toURI()).getParent());
        return ops;
    }

    @Test
    public void tenRootsFromOtherModulesKeepTheirOids() throws Exception {
        String[] roots = { "directory", "mgmt", "mib-2", "transmission", "experimental", "private", "enterprises",
                "security", "snmpV2", "snmpDomains" };
        String[] oids = { ".1.3.6.1.1", ".1.3.6.1.2", ".1.3.6.1.2.1", ".1.3.6.1.2.1.10", ".1.3.6.1.3", ".1.3.6.1.4",
                ".1.3.6.1.4.1", ".1.3.6.1.5", ".1.3.6.1.6", ".1.3.6.1.6.1" };
        // One IMPORTS line brings in all ten roots, and then rootN is defined as arc 99 under
        // roots[N]. For example, root2 sits under mib-2 and must resolve to .1.3.6.1.2.1.99.
        StringBuilder body = new StringBuilder("IMPORTS " + String.join(", ", roots) + " FROM SNMPv2-SMI;\n");
        for (int i = 0; i < roots.length; i++)
            body.append("root").append(i).append(" OBJECT IDENTIFIER ::= { ").append(roots[i]).append(" 99 }\n");
        File mib = new File(tmp.getRoot(), "ROOTS-TEST-MIB.txt");
        MibOperations ops = opsFor("roots", mib, "ROOTS-TEST-MIB", body.toString());
        ops.loadMibModule(mib.getPath());
        for (int i = 0; i < roots.length; i++)
            assertEquals(roots[i], oids[i] + ".99", ops.getSnmpOID("root" + i).toString());
    }

    @Test
    public void aRootFoundNowhereEndsTheResolution() throws Exception {
        File mib = new File(tmp.getRoot(), "LOST-ROOT-TEST-MIB.txt");
        // nowhereDefined is neither imported nor defined, so the parent of "lost" cannot be
        // resolved.
        MibOperations ops = opsFor("lost", mib, "LOST-ROOT-TEST-MIB", "lost OBJECT IDENTIFIER ::= { nowhereDefined 5 }");
        // Loading still completes and returns the module under its name, even though one OID has
        // no known root.
        assertEquals("LOST-ROOT-TEST-MIB", ops.loadMibModule(mib.getPath()).getName());
    }

    @Test
    public void storesAMibFoundOnTheMibPath() throws Exception {
        // a database of its own, so this instance stores the module and its imports
        MibOperations ops = new MibOperations();
        ops.initJdbcParams("org.mariadb.jdbc.Driver", url.replace("/mibs?", "/mibpath?"), "root", "");
        ops.setLoadFromDatabase(true);
        ops.setMibPath(new File(MibDatabaseTest.class.getResource("/mibs/TALLETIA-TEST-MIB.txt").toURI()).getParent());
        // Only a file name is given, so the module is found through the MIB path set above.
        MibModule module = ops.loadMibModule("TALLETIA-TEST-MIB.txt");
        assertEquals("TALLETIA-TEST-MIB", module.getName());
        assertEquals(".1.3.6.1.4.1.99999.1.1", ops.getSnmpOID("testCount").toString());
    }
}
