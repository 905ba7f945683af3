/*
 * Reads the 8426 port VLAN table from a PassAgent serving two ports with four integer columns
 * each, and copies each row into an Adsl8426PortVlanTable holder by matching column names to the
 * holder's public fields. It then writes one changed column back for port 2 and checks the agent's
 * data file. SnmpAdaptor finds the NE through the platform's node registry, which the class setup
 * replaces with a proxy. That proxy answers getByName only for the agent node's OID. Agent, node
 * and binding are static and shared by the class.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.an.dsl.common.PassAgent;
import com.talletia.ums.an.uni.framework.unisnmp.DefaultSimpleMibData;
import com.talletia.ums.an.uni.framework.unisnmp.MibData;
import com.talletia.ums.an.uni.framework.unisnmp.MibTable;
import com.talletia.ums.an.uni.framework.unisnmp.SnmpAdaptor;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A DSL row holder (the 8426's port VLAN row) read from and written to an agent's table through
 * the framework's SnmpAdaptor, the way the product plugins fill and send them.
 */
public class DslRowHoldersTest {

    /**
     * Data OIDs are ENTRY + column + "." + port. For example, ENTRY + "1.2" is column 1 of port 2,
     * with value 20.
     */
    static final String ENTRY = ".1.3.6.1.2.1.17.7.1.4.5.1.";

    static PassAgent agent;

    static SnmpNode ne;

    @BeforeClass
    public static void start() throws Exception {
        // Columns 1 to 4 for ports 1 and 2. Port 2's values, 20, 2, 1 and 2, are the ones asserted
        // below.
        agent = new PassAgent(".1.3.6.1.2.1.17.7", ENTRY + "1.1 integer 10\n" + ENTRY + "1.2 integer 20\n"
                + ENTRY + "2.1 integer 1\n" + ENTRY + "2.2 integer 2\n" + ENTRY + "3.1 integer 2\n"
                + ENTRY + "3.2 integer 1\n" + ENTRY + "4.1 integer 2\n" + ENTRY + "4.2 integer 2\n");
        ne = agent.node("ZXDSL8426");
        // the platform's node registry, which SnmpAdaptor asks for the NE's address
        ServiceAccess.injectServiceBinding(SnmpNodeServerService.ROLE, SnmpNodeServerService.class,
                Proxy.newProxyInstance(DslRowHoldersTest.class.getClassLoader(),
                        new Class[] { SnmpNodeServerService.class },
                        (p, m, a) -> m.getName().equals("getByName") && ne.getOid().equals(a[0]) ? ne : null));
    }

    @AfterClass
    public static void stop() throws Exception {
        // Null when start failed before the agent was made.
        if (agent != null)
            agent.close();
    }

    /** The columns of the table Adsl8426PortVlanTable holds a row of. */
    public static class PortVlanRow extends MibTable {
        /**
         * Column types and names in column order. The names double as the field names holder()
         * copies into.
         */
        public String[][] getMibInfoArr() {
            return new String[][] { { "int", "dot1qPvid" }, { "int", "dot1qPortAcceptableFrameTypes" },
                    { "int", "dot1qPortIngressFiltering" }, { "int", "dot1qPortGvrpStatus" } };
        }
    }

    static SnmpAdaptor adaptor() {
        // The MIB path is resolved against the working directory, so the test must run from the
        // module root.
        SnmpAdaptor adaptor = new SnmpAdaptor(new File("src/test/resources/mibs").getAbsolutePath(),
                new String[] { "DSL-TEST-MIB.txt" });
        adaptor.setSnmpTimeOut(3);
        adaptor.setSnmpRetry(1);
        return adaptor;
    }

    /** Copies a row into a new holder, column by column into the field of the same name. */
    static Adsl8426PortVlanTable holder(String port, MibData row) throws Exception {
        Adsl8426PortVlanTable h = new Adsl8426PortVlanTable();
        // The row key is parsed as a plain decimal port number, "2" giving 2. dot1dBasePort is not
        // a column, so the loop below leaves it alone.
        h.dot1dBasePort = Integer.parseInt(port);
        // Only public fields named like a column are copied. Field.setInt needs an int field and
        // throws IllegalArgumentException for any other type.
        for (Field f : Adsl8426PortVlanTable.class.getFields())
            if (row.getMibInfoMap().containsKey(f.getName()))
                f.setInt(h, row.getIntValue(f.getName()));
        return h;
    }

    @Test
    public void readsTheRowsAndWritesOneBack() throws Exception {
        SnmpAdaptor adaptor = adaptor();
        // Raw map keyed by row index, hence the casts below. ports.get(1) relies on its iteration
        // order putting port 2 second.
        LinkedHashMap rows = adaptor.getOneIndexMibTable(ne, new PortVlanRow());
        List<Adsl8426PortVlanTable> ports = new ArrayList<>();
        for (Iterator it = rows.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            ports.add(holder((String) e.getKey(), (MibData) e.getValue()));
        }
        assertEquals(2, ports.size());
        Adsl8426PortVlanTable port2 = ports.get(1);
        assertEquals(2, port2.dot1dBasePort);
        assertEquals(20, port2.dot1qPvid);
        assertEquals(2, port2.dot1qPortAcceptableFrameTypes);
        assertEquals(1, port2.dot1qPortIngressFiltering);
        assertEquals(2, port2.dot1qPortGvrpStatus);

        port2.dot1qPvid = 30;
        // The change carries only dot1qPvid, so only that column is written.
        DefaultSimpleMibData change = new DefaultSimpleMibData();
        change.addMibInfo("int", "dot1qPvid");
        change.setIntValue("dot1qPvid", port2.dot1qPvid);
        // The index "." + 2 = ".2" goes after the column's OID, so the set reaches ENTRY + "1.2".
        adaptor.setOneLine(ne, change, "." + port2.dot1dBasePort);
        // PassAgent's set rewrites the whole file, so port 1's value is checked to be unchanged as
        // well.
        assertEquals("30", agent.value(ENTRY + "1.2"));
        assertEquals("10", agent.value(ENTRY + "1.1"));
    }
}
