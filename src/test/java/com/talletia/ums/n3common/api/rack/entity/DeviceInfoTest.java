/*
 * Exercises DeviceInfo as a holder of rack, shelf, card and port entities addressed by their
 * position numbers. Entities are inserted one at a time, looked up by position and listed per
 * category. An entity arriving at an occupied position replaces the one there, and entities are
 * deleted by category and position. The second test checks that a clone can lose an entity while
 * the original keeps all its racks, in order.
 */
package com.talletia.ums.n3common.api.rack.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;

import org.junit.Test;

/**
 * A rack's data (racks, shelves, cards and ports of one NE) built up from its entities.
 */
public class DeviceInfoTest {

    /**
     * Builds an entity at the given rack/shelf/card/port position. Levels that do not apply are
     * passed as 0, and type is the value the NE card listing filters on.
     */
    static EntityInfo entity(RackEntityCategory category, int rack, int shelf, int card, int port, int type) {
        EntityInfo e = new EntityInfo();
        e.setRackEntityCategory(category);
        e.setRackNo(rack);
        e.setShelfNo(shelf);
        e.setCardNo(card);
        e.setPortNo(port);
        e.setType(type);
        return e;
    }

    @Test
    public void entitiesAreAddedFoundReplacedAndRemoved() {
        DeviceInfo ne = new DeviceInfo();
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.RACK, 1, 0, 0, 0, 10));
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.SHELF, 1, 1, 0, 0, 20));
        EntityInfo card3 = entity(RackEntityCategory.CARD, 1, 1, 3, 0, 30);
        ne.insertEntityIntoDeviceInfo(card3);
        // Card 4 shares shelf 1 with card 3 and sets up the counts below: 2 cards in all, but only
        // 1 NE card.
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.CARD, 1, 1, 4, 0, -1));
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.PORT, 1, 1, 3, 2, 40));

        assertEquals(1, ne.getAllRacksInfo().length);
        assertSame(card3, ne.getCardInfo(1, 1, 3));
        // Shelf 2 was never inserted, so a lookup there gives null rather than throwing.
        assertNull(ne.getCardInfo(1, 2, 3));
        // a card of negative type is not one of the NE's cards
        assertEquals(2, ne.getAllCardsInfo().length);
        assertEquals(1, ne.getNeCardsInfo().length);

        // the same position replaces the entity in place
        EntityInfo newCard3 = entity(RackEntityCategory.CARD, 1, 1, 3, 0, 31);
        ne.insertEntityIntoDeviceInfo(newCard3);
        // Still 2 cards after the insert, so the old card 3 is not kept beside the new one.
        assertEquals(2, ne.getAllCardsInfo().length);
        assertSame(newCard3, ne.getCardInfo(1, 1, 3));

        // Port 0 is passed for a card position, matching how the card was built.
        ne.deleteEntityFromDeviceInfo(RackEntityCategory.CARD, 1, 1, 3, 0);
        assertNull(ne.getCardInfo(1, 1, 3));
        assertEquals(1, ne.getAllCardsInfo().length);
        assertEquals(4, ne.getAllCardsInfo()[0].getCardNo());
        // The port under card 3 is still listed after the card is deleted, so deleting a card
        // leaves the entities below it.
        assertTrue(ne.getAllPortsInfo().length == 1);
    }

    @Test
    public void deletingFromACloneLeavesTheOriginalWhole() throws Exception {
        DeviceInfo ne = new DeviceInfo();
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.RACK, 1, 0, 0, 0, 10));
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.RACK, 2, 0, 0, 0, 10));
        ne.insertEntityIntoDeviceInfo(entity(RackEntityCategory.RACK, 3, 0, 0, 0, 10));

        // clone is declared to throw, hence the test's throws clause, and its result needs a cast.
        DeviceInfo copy = (DeviceInfo) ne.clone();
        copy.deleteEntityFromDeviceInfo(RackEntityCategory.RACK, 2, 0, 0, 0);

        assertEquals(2, copy.getAllRacksInfo().length);
        assertEquals(3, ne.getAllRacksInfo().length);
        // Racks 1, 2 and 3 must still come back from the original in the order they were inserted.
        for (int i = 0; i < 3; i++)
            assertEquals(i + 1, ne.getAllRacksInfo()[i].getRackNo());
    }
}
