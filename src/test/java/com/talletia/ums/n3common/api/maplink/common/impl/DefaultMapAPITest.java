/*
 * Tests DefaultMapAPI over a proxy CommonMapAPI that records each call as method name, link name
 * and status, and always reports success. JUnit builds a fresh instance for each test, so every
 * test starts with a new API and an empty record. The link from link() has source and destination
 * oids that the rename test matches against NE oids.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.maplink.common.CommonMapAPI;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The map API keeps a link's name ("from__to") and status in step with its NEs and hands the
 * changes to the map link store it wraps.
 */
public class DefaultMapAPITest {

    final List<String> stored = new ArrayList<String>();

    final DefaultMapAPI api = new DefaultMapAPI((CommonMapAPI) Proxy.newProxyInstance(
            CommonMapAPI.class.getClassLoader(), new Class[] { CommonMapAPI.class }, (p, m, a) -> {
                // The first argument is taken to be the link handed to the store.
                stored.add(m.getName() + " " + ((MapLink) a[0]).getName() + " " + ((MapLink) a[0]).getStatus());
                return Boolean.TRUE;
            }));

    static MapLink link() {
        MapLink l = new MapLink();
        l.setLinkID("L1");
        l.setName("olt-1__switch-2");
        l.setSource("ManagedElementID=0,OBJKEY=1");
        l.setDest("ManagedElementID=0,OBJKEY=2");
        l.setStatus("0");
        return l;
    }

    static SnmpNode ne(String oid, String name) {
        SnmpNode n = new SnmpNode();
        n.setOid(oid);
        n.setName(name);
        return n;
    }

    @Test
    public void aRenamedNeRenamesItsEndOfTheLink() {
        MapLink l = link();
        api.updateLinkName(l, ne("ManagedElementID=0,OBJKEY=2", "core-switch-with-a-very-long-name"));
        // The NE matched the destination, so only the part after __ changes; the long name is cut
        // to ten characters, core-switc, plus an ellipsis.
        assertEquals("olt-1__core-switc\u2026", l.getName());
        assertFalse("an NE on neither end changes nothing", api.updateLinkName(l, ne("ManagedElementID=0,OBJKEY=9", "x")));
        // Only the rename reached the store.
        assertEquals("[updateLink olt-1__core-switc\u2026 0]", stored.toString());
    }

    @Test
    public void aCreatedLinkIsGivenBackWithANewId() {
        MapLink l = link();
        assertSame(l, api.createLink(l));
        // The new id starts with Time and replaces L1.
        assertTrue(l.getLinkID(), l.getLinkID().startsWith("Time"));
    }

    @Test
    public void onlyAChangedValidStatusIsStored() {
        MapLink l = link();
        // Status 0 equals the link's current "0", so it returns true without a store call; 5 is
        // refused; 2 is the only write, as the record shows.
        assertTrue(api.updataStatus(l, 0));
        assertFalse(api.updataStatus(l, 5));
        api.updataStatus(l, 2);
        assertEquals("[updateLink olt-1__switch-2 2]", stored.toString());
    }

    @Test
    public void aWriteTheStoreAcceptsIsReportedAsDone() {
        MapLink l = link();
        // true here is the store proxy's Boolean.TRUE passed back.
        assertTrue(api.addLink(l));
        assertTrue(api.updataStatus(l, 1));
    }
}
