/*
 * Runs the map link round trip without a running bus. The class setup binds an FClientService
 * whose requestx serializes the client's request into a direct binary EMB message, hands that
 * message to a new StoredLinkHandler and deserializes the reply for MapLinkUtility.
 * StoredLinkHandler names StoredLinkAction as its link actions, and StoredLinkAction keeps links
 * in a static map. Because the map is static, links outlive each request and each handler. The
 * tests use different link ids, so their order does not matter.
 */
package com.talletia.ums.n3common.api.maplink.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLink;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Map link requests of the client (MapLinkUtility) reach a map link EMB handler, which answers them
 * through the link actions of its NE type.
 */
public class MapLinkEmbHandlerTest {

    /** The link actions of one NE type, as a plug-in supplies them: links kept by id. */
    public static class StoredLinkAction implements ILinkAction {
        /**
         * Static, because every request is answered by a new handler; an instance map would forget
         * each link after one request.
         */
        static final Map<String, MapLink> links = new HashMap<String, MapLink>();

        public boolean addLink(Object link) throws ExceptionInfo {
            MapLink l = (MapLink) link;
            // The duplicate case throws ExceptionInfo. aRefusedActionReachesTheClient expects this
            // exception, with this message, to arrive at the client after serialization.
            if (links.containsKey(l.getLinkID()))
                throw new ExceptionInfo("link " + l.getLinkID() + " exists");
            links.put(l.getLinkID(), l);
            return true;
        }

        public boolean modifyLink(Object link) {
            // Inserts or replaces the link, but returns true only when a link with that id already
            // existed.
            return links.put(((MapLink) link).getLinkID(), (MapLink) link) != null;
        }

        public boolean deleteLink(Object link) {
            return links.remove(((MapLink) link).getLinkID()) != null;
        }

        public boolean hasLink(Object link) {
            return links.containsKey(((MapLink) link).getLinkID());
        }

        public Object getLink(Object link) {
            return links.get(((MapLink) link).getLinkID());
        }

        public Vector getPort(Object link) {
            return null;
        }
    }

    /** The map link handler of that NE type. */
    public static class StoredLinkHandler extends MapLinkEmbHandler {
        /**
         * The base handler is told its link actions by class name.
         */
        public String getLinkActionClassName() {
            return StoredLinkAction.class.getName();
        }
    }

    @BeforeClass
    public static void platform() throws Exception {
        N3Platform.start();
        // the F-interface: a client request goes to the server's handler as an EMB message
        final Path server = new Path("1", "1", "n3common", "n3common-support", "osf");
        ServiceAccess.injectServiceBinding(FClientService.ROLE, FClientService.class, Proxy.newProxyInstance(
                FClientService.class.getClassLoader(), new Class[] { FClientService.class }, (p, m, a) -> {
                    // Only the one-argument requestx is bridged; any other client call fails.
                    if (!m.getName().equals("requestx") || a.length != 1)
                        throw new UnsupportedOperationException(m.getName());
                    EMessage request = DirectBinaryUtil.createDirectBinayMessage(LinkEmbCode.FROM_N3_CODE, server,
                            CommonUtil.writeObjectToBuffer(a[0]));
                    // Each request gets a fresh handler, so no state carries over except the
                    // static link map.
                    EMessage reply = new StoredLinkHandler().request(request);
                    return (FIMessage) CommonUtil.writeBufferToObject(DirectBinaryUtil.getByteArrayFromEMessage(reply));
                }));
    }

    static MapLink link(String id) {
        MapLink l = new MapLink();
        l.setLinkID(id);
        l.setName("olt-1__switch-2");
        l.setSource("ManagedElementID=1");
        l.setDest("ManagedElementID=2");
        return l;
    }

    @Test
    public void linksAreCreatedFoundAndDeleted() throws Exception {
        assertTrue(MapLinkUtility.createLink(link("L1")));
        assertTrue(MapLinkUtility.hasLink(link("L1")));
        assertEquals("olt-1__switch-2", MapLinkUtility.getLink(link("L1")).getName());
        assertTrue(MapLinkUtility.deleteLink(link("L1")));
        assertFalse(MapLinkUtility.hasLink(link("L1")));
    }

    @Test
    public void aRefusedActionReachesTheClient() throws Exception {
        // The first create is expected to succeed; only the second, with the same id, must be
        // refused.
        MapLinkUtility.createLink(link("L2"));
        try {
            MapLinkUtility.createLink(link("L2"));
            fail("the link exists");
        } catch (ExceptionInfo expected) {
            assertEquals("link L2 exists", expected.getMessage());
        }
    }
}
