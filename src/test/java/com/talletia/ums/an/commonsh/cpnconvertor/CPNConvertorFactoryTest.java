/*
 * Checks that, with the PAR deployed, CPNConvertorFactory returns a DefaultCPNConvertor for a
 * known type and hands back the same instance on a second call. It also checks that the factory
 * resolves a node through its MOC and returns null for an unknown type, whether given by name or
 * by node. Each test deploys its own home in try-with-resources, so the home is closed even when
 * an assertion fails.
 */
package com.talletia.ums.an.commonsh.cpnconvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import org.junit.Test;

/**
 * CPN conversion: the factory reads each element type's convertor from an-commonsh-cpnconvertor.xml
 * in the deployed PAR, and the convertor converts positions and their labels.
 */
public class CPNConvertorFactoryTest
{
    private static final String EMF_PAR = "/ums-server/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par";

    @Test
    public void convertorOfTypeConvertsPositionsAndLabels() throws Exception
    {
        try (DeployedHome home = new DeployedHome().deploy(EMF_PAR))
        {
            CPNConvertor convertor = CPNConvertorFactory.factory("ZXDSL9800");
            assertTrue(convertor instanceof DefaultCPNConvertor);
            // assertSame shows that the factory keeps one instance per type rather than building a
            // new one on each call.
            assertSame(convertor, CPNConvertorFactory.factory("ZXDSL9800"));

            // For this convertor, GUI position 1/2/5/12 maps to the same rack, shelf, slot and
            // port on the element side.
            CPN ne = convertor.guiToNe(new CPN(1, 2, 5, 12));
            assertEquals("1-2-5-12", ne.getRack() + "-" + ne.getShelf() + "-" + ne.getSlot() + "-" + ne.getPort());
            // Chains telnet to element to database, then back to GUI below; slot 5 has to survive
            // the whole chain.
            CPN db = convertor.neToDb(convertor.telnetToNe(ne));
            assertEquals(5, convertor.neToGui(db).getSlot());
            // The label conversion works both ways: GUI slot 5 becomes "Slot5", and "Slot5"
            // becomes 5 again.
            assertEquals("Slot5", convertor.getSlotLabelFromGuiNo(5));
            assertEquals(5, convertor.getSlotGuiNoFromLabel("Slot5"));

            SnmpNode node = new SnmpNode();
            // A node is matched to its convertor by the type set as its MOC.
            node.setMoc("C300v1.3");
            assertTrue(CPNConvertorFactory.factory(node) instanceof DefaultCPNConvertor);
        }
    }

    @Test
    public void unknownTypeHasNoConvertor() throws Exception
    {
        try (DeployedHome home = new DeployedHome().deploy(EMF_PAR))
        {
            assertNull(CPNConvertorFactory.factory("NO-SUCH-TYPE"));
            SnmpNode node = new SnmpNode();
            node.setMoc("NO-SUCH-TYPE");
            assertNull(CPNConvertorFactory.factory(node));
        }
    }
}
