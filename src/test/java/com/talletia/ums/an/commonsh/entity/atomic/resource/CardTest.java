package com.talletia.ums.an.commonsh.entity.atomic.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

import com.talletia.ums.an.commonsh.api.atomic.util.ResSyncUtil;

public class CardTest {

    /** A card's set values reach the resource sync attribute map; unset optional values stay out. */
    @Test
    public void syncAttrMapCarriesTheSetValues() {
        Card card = new Card();
        card.setInstalledSerialNumber("SN-0042");
        card.setInstalledVersion("V2.1");
        card.setExpectedEquipmentObjectType("");
        card.setAdminStatus(1);
        card.setOperStatus(2);

        Map<String, String> attrs = ResSyncUtil.toCardAttrMap(card);

        assertEquals("SN-0042", attrs.get("installedSerialNumber"));
        assertEquals("V2.1", attrs.get("installedVersion"));
        assertEquals("1", attrs.get("adminStatus"));
        assertEquals("2", attrs.get("operStatus"));
        assertFalse(attrs.containsKey("expectedEquipmentObjectType"));
        assertFalse(attrs.containsKey("asapRef"));
    }
}
