/*
 * answersForEachDeviceType walks a table of seven device types. For each one it checks that
 * NeMockDataFactory hands back the same mock every time and that the mock's node, racks, shelves,
 * cards and current entity agree with one another; an unknown name gives null.
 * uniNeMockInitialisesAWindow passes UniNeMock.invoke a UIConfig_I that records what init
 * receives, then checks the C300 node, card and device it got. debugOff resets TestDebug after
 * each test because UniNeMock switches it on.
 */
package com.talletia.ums.an.uni.framework.common.mock.nedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;
import com.talletia.ums.n3common.api.rackmap.ui.UIConfig_I;
import com.talletia.ums.n3common.api.util.TestDebug;

import org.junit.After;
import org.junit.Test;

/**
 * The mock network elements: node, racks, shelves and cards for each of the seven device types,
 * and UniNeMock handing the default one to a configuration window.
 */
public class NeMockDataFactoryTest {

    @After
    public void debugOff() {
        // TestDebug holds static state, so without this reset the flag left on by
        // uniNeMockInitialisesAWindow would carry into later tests.
        TestDebug.setDebug(false);
    }

    @Test
    public void answersForEachDeviceType() {
        // type asked for, type the node reports, racks, shelves, cards filled in
        Object[][] types = { { "ZXDSL9800v3.x", "ZXDSL9800v3.x", 1, 2, 3 }, { "MSAG5200V3", "MSAG5200V3", 1, 5, 5 },
                { "MSG5208", "MSG5208", 1, 1, 5 }, { "MSG6000", "MSG6000", 1, 3, 2 },
                { "MSG6020", "MSG6020", 1, 1, 6 }, { "C220v1.1", "C220v1.1", 1, 1, 4 },
                { "C300v1.3", "C300v1.0", 1, 1, 4 } };
        // In the C300 row the name asked for, C300v1.3, differs from the type the node reports,
        // C300v1.0, so the factory maps one name to another type.
        for (Object[] t : types) {
            String type = (String) t[0];
            INeMockData ne = NeMockDataFactory.getMockData(type);
            // assertSame requires the factory to return the identical object on a second call with
            // the same name, not merely an equal one.
            assertSame(type, ne, NeMockDataFactory.getMockData(type));
            NodeData node = ne.getNodeData();
            assertEquals(type, ne.getNeMoi(), node.getOid());
            assertEquals(type, t[1], node.getMoc());
            // The MOI must end with "=" followed by the node's IP address.
            assertTrue(type, ne.getNeMoi().endsWith("=" + node.getIpAddress()));

            DeviceInfo device = ne.getDeviceInfo();
            assertEquals(type, t[1], device.getNeType());
            assertEquals(type, t[2], device.getAllRacksInfo().length);
            assertEquals(type, t[3], device.getAllShelfsInfo().length);
            int cards = 0;
            // Null entries are skipped, so the count is of cards present, not of the array's
            // length.
            for (EntityInfo_I card : device.getAllCardsInfo()) {
                if (card == null)
                    continue;
                cards++;
                assertEquals(type, RackEntityCategory.CARD, card.getRackEntityCategory());
                assertEquals(type, t[1], card.getNeType());
            }
            assertEquals(type, t[4], cards);
            assertEquals(type, RackEntityCategory.RACK, device.getAllRacksInfo()[0].getRackEntityCategory());
            assertEquals(type, RackEntityCategory.SHELF, device.getAllShelfsInfo()[0].getRackEntityCategory());

            // the entity the user works on is one of the device's cards
            EntityInfo current = ne.getEntityInfo();
            // Looking up the current entity's rack, shelf and card numbers in the device must give
            // an equal card, which proves the entity is one of the device's cards.
            assertEquals(type, device.getCardInfo(current.getRackNo(), current.getShelfNo(), current.getCardNo()),
                    current);
        }
        assertNull(NeMockDataFactory.getMockData("NoSuchNe"));
    }

    @Test
    public void uniNeMockInitialisesAWindow() {
        // An array is used because the anonymous class below can only write into an effectively
        // final local.
        final Object[] got = new Object[3];
        UniNeMock.invoke(null, new UIConfig_I() {
            public void init(NodeData node, EntityInfo_I entity, DeviceInfo_I device) {
                got[0] = node;
                got[1] = entity;
                got[2] = device;
            }
        });
        assertTrue(TestDebug.isDebug());
        assertEquals("C300v1.0", ((NodeData) got[0]).getMoc());
        EntityInfo_I card = (EntityInfo_I) got[1];
        // The window receives card 8, which has four children.
        assertEquals(8, card.getCardNo());
        assertEquals(4, card.getMaxChild());
        // Here the array length itself is four, the same number of cards the C300 row of the first
        // test counts.
        assertEquals(4, ((DeviceInfo_I) got[2]).getAllCardsInfo().length);
    }
}
