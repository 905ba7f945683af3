/*
 * Checks that ResSyncUtil.toCardAttrMap turns a card's set values into string attributes and
 * leaves out empty or unset ones. It also checks that two identically built cards collapse to one
 * entry in a HashSet, which needs equals and hashCode to agree.
 */
package com.talletia.ums.an.commonsh.entity.atomic.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import com.talletia.ums.an.commonsh.api.atomic.util.ResSyncUtil;

public class CardTest {

    /** A card's set values reach the resource sync attribute map; unset optional values stay out. */
    @Test
    public void syncAttrMapCarriesTheSetValues() {
        Card card = new Card();
        card.setInstalledSerialNumber("SN-0042");
        card.setInstalledVersion("V2.1");
        // The empty string counts as unset here: the key must be absent from the map, not mapped
        // to "".
        card.setExpectedEquipmentObjectType("");
        card.setAdminStatus(1);
        card.setOperStatus(2);

        Map<String, String> attrs = ResSyncUtil.toCardAttrMap(card);

        assertEquals("SN-0042", attrs.get("installedSerialNumber"));
        assertEquals("V2.1", attrs.get("installedVersion"));
        // Integer statuses come out as their decimal strings, so 1 becomes "1".
        assertEquals("1", attrs.get("adminStatus"));
        assertEquals("2", attrs.get("operStatus"));
        assertFalse(attrs.containsKey("expectedEquipmentObjectType"));
        assertFalse(attrs.containsKey("asapRef"));
    }

    /** Two cards built alike are one key in a hashed set. */
    @Test
    public void equalCardsAreOneKey() {
        Set<Card> cards = new HashSet<Card>();
        // Two separate instances are added, so a set size of 1 proves value equality rather than
        // identity.
        for (int i = 0; i < 2; i++) {
            Card card = new Card();
            card.setUserLabel("card-3");
            card.setInstalledSerialNumber("SN-0042");
            cards.add(card);
        }
        assertEquals(1, cards.size());
    }
}
