/*
 * Tests the ServiceAccess registry. A service bound under an id is returned by lookup, and an
 * unknown id raises ServiceNotFoundException. A local item built from a servicebind element is
 * written and read back through its own field methods, then creates its implementation class on
 * the first lookup and hands back that same instance afterwards. The after-method removes both
 * test ids from the static service map, which outlives each test.
 */
package com.talletia.ums.uep.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.jdom.Element;
import org.junit.After;
import org.junit.Test;

public class ServiceAccessTest {

    @After
    public void unbind() {
        // Both ids are removed whichever test ran, since removing an id that is not present
        // changes nothing.
        ServiceAccess.serviceMap.remove("test.bound.service");
        ServiceAccess.serviceMap.remove("test.restored.service");
    }

    @Test
    public void lookupGivesTheBoundServiceAndRefusesAnUnboundId() {
        Object impl = new Object();
        // An existing object is bound as the implementation, so lookup must hand back that very
        // instance.
        ServiceAccess.injectServiceBinding("test.bound.service", Object.class, impl);
        assertSame(impl, ServiceAccess.lookup("test.bound.service"));
        try {
            ServiceAccess.lookup("test.unbound.service");
            fail("nothing is bound under test.unbound.service");
        } catch (ServiceNotFoundException expected) {
        }
    }

    /** A servicebind element, cached in the registry and read back, creates its class on first lookup. */
    @Test
    public void aServicebindItemReadBackFromItsFieldsCreatesItsClassOnce() throws IOException {
        // The id has spaces around it, and the id read back has them trimmed.
        Element service = new Element("service").setAttribute("id", " test.restored.service ")
                .setAttribute("interface", java.util.List.class.getName());
        service.addContent(new Element("local-impl").setAttribute("class", ArrayList.class.getName()));
        ServiceAccess.ServiceItem written = new ServiceAccess.LocalItem(service);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Only the item's fields pass through the stream, not the item object, and readFields
            // fills an empty LocalItem.
            written.writeFields(out);
        }
        ServiceAccess.ServiceItem read = new ServiceAccess.LocalItem();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read.readFields(in);
        }
        assertEquals("test.restored.service", read.serviceID);
        // Stored under the id as read back, so lookup finds it by the trimmed id.
        ServiceAccess.serviceMap.put(read.serviceID, read);

        Object first = ServiceAccess.lookup("test.restored.service");
        assertTrue(first instanceof ArrayList);
        // The second lookup gives the same list, so the class is instantiated once and then kept.
        assertSame(first, ServiceAccess.lookup("test.restored.service"));
    }
}
