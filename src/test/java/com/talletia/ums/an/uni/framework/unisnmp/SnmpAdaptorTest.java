/*
 * start writes a shell script that serves a three-row, two-column integer table, one file per cell
 * named by its OID, and registers it with snmpd as a pass handler. It also binds a proxy
 * SnmpNodeServerService that resolves the node's MOI to one SnmpNode aimed at that agent. Each
 * test builds a fresh SnmpAdaptor on the test MIB. One test reads whole tables, reads single rows
 * and writes a row; the other checks the error codes for bad column declarations, a missing row
 * and a refused set. The cell files are shared by both tests, so a value one test writes persists
 * for the other in the same run. stop closes snmpd and deletes the temporary directory.
 */
package com.talletia.ums.an.uni.framework.unisnmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.protocol.snmp.Snmpd;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SnmpAdaptor reading and writing TALLETIA-TEST-MIB's testPortTable, loaded through MibOperations
 * from the test MIBs, on Debian's snmpd, which serves the table through a pass script.
 */
public class SnmpAdaptorTest {

    /**
     * An absolute path keeps the MIB folder found however the adaptor resolves it later.
     */
    static final String MIBS = new File("src/test/resources/mibs").getAbsolutePath();

    /** The columns of testPortTable as an application declares them: {type, name}. */
    public static class PortRow extends MibTable {
        /**
         * Each name is looked up in the loaded MIB; UnknownRow shows that an unknown name fails
         * the whole read.
         */
        public String[][] getMibInfoArr() {
            return new String[][] { { "int", "testPortState" }, { "int", "testPortEnabled" } };
        }
    }

    /** testPortState declared as a string, though the agent answers an integer. */
    public static class WrongTypeRow extends MibTable {
        public String[][] getMibInfoArr() {
            return new String[][] { { "String", "testPortState" } };
        }
    }

    /** A column the MIB does not define. */
    public static class UnknownRow extends MibTable {
        public String[][] getMibInfoArr() {
            return new String[][] { { "int", "noSuchColumn" } };
        }
    }

    static File dir;

    static Snmpd snmpd;

    static SnmpNode ne;

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("passtable").toFile();
        // snmpd's pass protocol: -g OID (get), -n OID (getnext), -s OID TYPE VALUE (set); the
        // three rows keep their values in one file each
        File script = new File(dir, "table.sh");
        try (FileWriter w = new FileWriter(script)) {
            // OIDS lists the cells column by column in OID order, the order a getnext walk must
            // follow. For -n the script answers the OID after an exact match, or the first OID
            // that lies under a shorter prefix. For -s it writes only integer values to listed
            // cells and otherwise prints not-writable.
            w.write("D=" + dir.getPath() + "\n"
                    + "B=.1.3.6.1.4.1.99999.1.2.1\n"
                    + "OIDS=\"$B.2.1 $B.2.2 $B.2.3 $B.3.1 $B.3.2 $B.3.3\"\n"
                    + "out() { echo $1; echo integer; cat $D/$1; }\n"
                    + "case $1 in\n"
                    + "-g) for o in $OIDS; do [ $o = $2 ] && out $o; done ;;\n"
                    + "-n) prev=; for o in $OIDS; do\n"
                    + "      if [ \"$prev\" = \"$2\" ] || [ \"${o#$2.}\" != \"$o\" ]; then out $o; exit 0; fi; prev=$o; done ;;\n"
                    + "-s) for o in $OIDS; do [ $o = $2 ] && [ $3 = integer ] && echo $4 > $D/$o && exit 0; done;"
                    + " echo not-writable ;;\n"
                    + "esac\n");
        }
        // The initial values give row 2 a testPortState of 2 and row 3 a testPortEnabled of 1,
        // which the first test reads back.
        String[][] values = { { "2.1", "1" }, { "2.2", "2" }, { "2.3", "1" }, { "3.1", "1" }, { "3.2", "2" },
                { "3.3", "1" } };
        for (String[] v : values)
            Files.write(new File(dir, ".1.3.6.1.4.1.99999.1.2.1." + v[0]).toPath(), (v[1] + "\n").getBytes());
        // snmpd passes every request under this subtree to /bin/sh running the script.
        snmpd = new Snmpd("pass .1.3.6.1.4.1.99999.1.2 /bin/sh " + script.getPath() + "\n");

        ne = new SnmpNode();
        ne.setOid("ManagedElementID=0,IPADDRESS=127.0.0.1");
        ne.setMoc("MSG6000");
        ne.setIpAddress("127.0.0.1");
        ne.setSnmpPort(snmpd.port);
        ne.setSnmpVersion("v2c");
        ne.setSnmpCommunity("public");
        ne.setSnmpWriteCommunity("private");
        // the server's node registry, which SnmpAdaptor asks for the node by its MOI
        SnmpNodeServerService nodes = (SnmpNodeServerService) Proxy.newProxyInstance(
                SnmpAdaptorTest.class.getClassLoader(), new Class[] { SnmpNodeServerService.class },
                (p, m, a) -> {
                    // Only the node's own OID resolves, and any other name gives null. Any other
                    // method throws, so a new kind of call from SnmpAdaptor shows up as a failure.
                    if (m.getName().equals("getByName"))
                        return ne.getOid().equals(a[0]) ? ne : null;
                    throw new UnsupportedOperationException(m.getName());
                });
        // The proxy is injected into ServiceAccess, so SnmpAdaptor finds the node without a
        // running server.
        ServiceAccess.injectServiceBinding(SnmpNodeServerService.ROLE, SnmpNodeServerService.class, nodes);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (snmpd != null)
            snmpd.close();
        Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                .forEach(File::delete);
    }

    static SnmpAdaptor adaptor() {
        SnmpAdaptor adaptor = new SnmpAdaptor(MIBS, new String[] { "TALLETIA-TEST-MIB.txt" });
        // A short timeout and no retries keep failing requests, such as the one for row 9, from
        // slowing the suite.
        adaptor.setSnmpTimeOut(2);
        adaptor.setSnmpRetry(0);
        return adaptor;
    }

    @Test
    public void readsAndWritesTheTable() throws Exception {
        SnmpAdaptor adaptor = adaptor();
        LinkedHashMap table = adaptor.getOneIndexMibTable(ne, new PortRow());
        // The keys are the row indexes taken from the OID suffixes, in walk order.
        assertEquals("[1, 2, 3]", table.keySet().toString());
        assertEquals(2, ((PortRow) table.get("2")).getIntValue("testPortState"));
        assertEquals(1, ((PortRow) table.get("3")).getIntValue("testPortEnabled"));

        PortRow row = new PortRow();
        row.setIntValue("testPortState", 3);
        row.setIntValue("testPortEnabled", 2);
        // The suffix ".3" names row 3, and both columns are sent in one set.
        adaptor.setOneLine(ne, row, ".3");

        PortRow read = new PortRow();
        adaptor.getOneLine(ne, read, ".3");
        assertEquals(3, read.getIntValue("testPortState"));
        assertEquals(2, read.getIntValue("testPortEnabled"));
        // An empty index suffix walks the whole table; the third value is row 3, now holding the
        // written state 3.
        Iterator rows = adaptor.getMibTable(ne, new PortRow(), "").values().iterator();
        rows.next();
        rows.next();
        assertEquals(3, ((PortRow) rows.next()).getIntValue("testPortState"));
    }

    @Test
    public void errors() throws Exception {
        SnmpAdaptor adaptor = adaptor();
        // The expected codes are the values getErrCode gives for a column the MIB lacks and for a
        // declared type that differs from the agent's.
        assertCode(10000, () -> adaptor.getOneIndexMibTable(ne, new UnknownRow()));
        assertCode(10002, () -> adaptor.getOneIndexMibTable(ne, new WrongTypeRow()));
        // row 9 does not exist
        assertCode(50, () -> adaptor.getOneLine(ne, new PortRow(), ".9"));
        // the pass script refuses a string
        WrongTypeRow text = new WrongTypeRow();
        text.setStringValue("testPortState", "up");
        try {
            // The script prints not-writable for a non-integer set, and the adaptor reports this
            // as SNMPUtilException; the code is not checked here.
            adaptor.setOneLine(ne, text, ".1");
            fail("a string was written to an integer column");
        } catch (SNMPUtilException e) {
            // refused by the agent
        }
        // Reading row 1 afterwards shows that the refused set left its value of 1 unchanged.
        PortRow read = new PortRow();
        adaptor.getOneLine(ne, read, ".1");
        assertEquals(1, read.getIntValue("testPortState"));
    }

    interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only when call throws SNMPUtilException with this code. Any other exception
     * propagates, and the AssertionError from fail is not caught by the catch below.
     */
    static void assertCode(int code, Call call) throws Exception {
        try {
            call.run();
            fail("no SNMPUtilException " + code);
        } catch (SNMPUtilException e) {
            assertEquals(code, e.getErrCode());
        }
    }
}
