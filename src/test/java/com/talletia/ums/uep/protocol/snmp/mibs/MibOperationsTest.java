package com.talletia.ums.uep.protocol.snmp.mibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * MibOperations loading MIB modules (with the modules they import), translating names and OIDs
 * both ways, printing varbinds by name, loading compiled .cmi/.cds files again and reporting a
 * MIB with a syntax error.
 */
public class MibOperationsTest {

    /** The MIBs written for the tests: minimal SNMPv2-SMI and SNMPv2-TC and a test module. */
    static final String TEST_MIBS = new File("src/test/resources/mibs").getAbsolutePath();

    /** The MIBs that Debian's snmp packages install. */
    static final String DEBIAN_MIBS = "/usr/share/snmp/mibs";

    /**
     * A fresh directory per test, deleted afterwards.
     */
    File tmp;

    @Before
    public void tmpDir() throws Exception {
        tmp = Files.createTempDirectory("mibs").toFile();
    }

    @After
    public void clean() throws Exception {
        Files.walk(tmp.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                .forEach(File::delete);
    }

    @Test
    public void loadsModuleWithImportsAndTranslates() throws Exception {
        MibOperations ops = new MibOperations();
        ops.setMibPath(TEST_MIBS);
        // The mib path lets the imports (SNMPv2-SMI, SNMPv2-TC) be found and loaded.
        ops.loadMibModules(TEST_MIBS + "/TALLETIA-TEST-MIB.txt");
        assertNotNull(ops.getMibModule("TALLETIA-TEST-MIB"));
        assertNotNull("an imported module is loaded too", ops.getMibModule("SNMPv2-TC"));

        assertEquals(".1.3.6.1.2.1.1.1.0", ops.getSnmpOID("sysDescr.0").toString());
        SnmpOID state = ops.getSnmpOID("testPortState.5");
        // The column's OID .1.3.6.1.4.1.99999.1.2.1.2 followed by the index 5.
        assertEquals(".1.3.6.1.4.1.99999.1.2.1.2.5", state.toString());
        assertEquals(".iso.org.dod.internet.private.enterprises.testMIB.testObjects.testPortTable"
                + ".testPortEntry.testPortState.5", ops.toString(state));

        MibNode node = ops.getMibNode("testPortState");
        assertEquals("testPortIndex", node.getParent().getIndexNames().elementAt(0));
        // The default value may come with braces and spaces, so they are stripped before
        // comparing.
        assertEquals("up", node.getDefval().replaceAll("[{} ]", ""));
        // The integer 2 prints as its enumeration label.
        String printed = ops.toString(new SnmpVarBind(state, new SnmpInt(2)));
        assertTrue(printed, printed.contains("down"));
        // the textual convention imported from SNMPv2-TC resolves to its enumeration
        String enabled = ops.toString(new SnmpVarBind(ops.getSnmpOID("testPortEnabled.5"), new SnmpInt(1)));
        assertTrue(enabled, enabled.contains("true"));
        // An unknown name gives null rather than an exception.
        assertNull(ops.getSnmpOID("noSuchObject.0"));
        // a notification under the unnamed arc of { testMIB 0 1 }
        SnmpOID down = ops.getSnmpOID("testPortDown");
        assertEquals(".1.3.6.1.4.1.99999.0.1", down.toString());
        // The unnamed arc prints as its number.
        assertEquals(".iso.org.dod.internet.private.enterprises.testMIB.0.testPortDown", ops.toString(down));
    }

    @Test
    public void printsTextAgainAfterAByteString() throws Exception {
        MibOperations ops = new MibOperations();
        ops.setMibPath(TEST_MIBS);
        ops.loadMibModules(TEST_MIBS + "/TALLETIA-TEST-MIB.txt");
        // an object no module defines is printed as text when its bytes are printable
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(".1.3.6.1.4.1.12345.1.0"), new SnmpString("router"));
        // Printing as a byte string first must not leave later printing stuck in that form.
        ops.toByteString(vb);
        String printed = ops.toString(vb);
        assertTrue(printed, printed.contains("router"));
    }

    @Test
    public void counterWithoutRangeTakesPositiveValues() throws Exception {
        // 65 (0x41) is the BER tag of Counter32. With no range declared, a positive value is
        // accepted.
        assertTrue(new LeafSyntax("Counter32", (byte) 65).checkValue(5));
    }

    @Test
    public void loadsDebianMibWithImports() throws Exception {
        MibOperations ops = new MibOperations();
        ops.setMibPath(DEBIAN_MIBS + "|" + TEST_MIBS);
        // NET-SNMP-MIB is expected to be loaded as an import of NET-SNMP-TC.
        ops.loadMibModules(DEBIAN_MIBS + "/NET-SNMP-TC.txt");
        assertNotNull(ops.getMibModule("NET-SNMP-MIB"));
        assertEquals(".1.3.6.1.4.1.8072.3.2.10", ops.getSnmpOID("linux").toString());
    }

    @Test
    public void compiledMibsLoadAgain() throws Exception {
        // Copies, so the compiled files are written into tmp beside them and not into the test
        // resources.
        for (String f : new String[] { "SNMPv2-SMI.txt", "SNMPv2-TC.txt", "TALLETIA-TEST-MIB.txt" })
            Files.copy(new File(TEST_MIBS, f).toPath(), new File(tmp, f).toPath(), StandardCopyOption.REPLACE_EXISTING);
        MibOperations compiler = new MibOperations();
        compiler.setMibPath(tmp.getPath());
        compiler.setLoadFromCompiledMibs(true);
        compiler.loadMibModules(tmp.getPath() + "/TALLETIA-TEST-MIB.txt");
        assertTrue(new File(tmp, "TALLETIA-TEST-MIB.cmi").isFile());
        assertTrue(new File(tmp, "TALLETIA-TEST-MIB.cds").isFile());
        // Imported modules are compiled too.
        assertTrue(new File(tmp, "SNMPv2-TC.cmi").isFile());

        MibOperations reader = new MibOperations();
        reader.setMibPath(tmp.getPath());
        reader.setLoadFromCompiledMibs(true);
        // A second instance loads the compiled file directly, with nothing left from the first
        // load.
        reader.loadMibModules(tmp.getPath() + "/TALLETIA-TEST-MIB.cmi");
        assertEquals(".1.3.6.1.4.1.99999.1.2.1.2.5", reader.getSnmpOID("testPortState.5").toString());
        MibNode count = reader.getMibNode("testCount");
        assertEquals("A counter.", count.getDescription());
        assertEquals("packets", count.getUnits());
    }

    @Test
    public void syntaxErrorIsReported() throws Exception {
        MibOperations ops = new MibOperations();
        ops.setMibPath(TEST_MIBS);
        try {
            ops.loadMibModules(TEST_MIBS + "/BROKEN-MIB.txt");
            fail("BROKEN-MIB loaded");
        } catch (MibException e) {
            // The message must give both the line and the offending keyword.
            assertTrue(e.getMessage(), e.getMessage().contains("line 9"));
            assertTrue(e.getMessage(), e.getMessage().contains("STATUS"));
        }
        // A module that fails to parse is not registered.
        assertNull(ops.getMibModule("BROKEN-MIB"));
    }
}
