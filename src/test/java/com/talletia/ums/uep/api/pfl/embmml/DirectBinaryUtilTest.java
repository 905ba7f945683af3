/*
 * Checks that DirectBinaryUtil carries a byte array in an EMB message as MML text and gets the
 * same bytes back out. No bus runs. The EMB service binding is replaced by a proxy that builds a
 * message proxy answering only the calls the util makes. The field keeps whatever was bound for
 * the EMB role when the test object was made, and the after-method puts it back, or removes the
 * test binding if nothing was bound.
 */
package com.talletia.ums.uep.api.pfl.embmml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EString;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Bytes travel in an EMB message as Base64 text in the form of an MML command, and come back
 * unchanged.
 */
public class DirectBinaryUtilTest {

    /**
     * Read at construction, before the test injects its own binding, so the after-method can
     * restore what was there.
     */
    private final ServiceAccess.ServiceItem saved = ServiceAccess.serviceMap.get(EMBService.ROLE);

    @After
    public void unbind() {
        if (saved == null) {
            ServiceAccess.serviceMap.remove(EMBService.ROLE);
        } else {
            ServiceAccess.serviceMap.put(EMBService.ROLE, saved);
        }
    }

    /** A message as the bus makes it: code, paths and objects (the bus's own class needs a running bus). */
    static EMessage message(int code, Path destination) {
        // The message objects and the destination live in captured locals, and the one-element
        // array lets the lambda replace the destination.
        List<Object> objects = new ArrayList<Object>();
        Path[] dest = { destination };
        return (EMessage) Proxy.newProxyInstance(EMessage.class.getClassLoader(), new Class[] { EMessage.class },
                (p, m, a) -> {
                    switch (m.getName()) {
                    case "getMessageCode":
                        return code;
                    case "addMessageObject":
                        objects.add(a[0]);
                        return null;
                    case "getAllMessageObject":
                        return objects;
                    case "getDestinationPath":
                        return dest[0];
                    case "setDestinationPath":
                        dest[0] = (Path) a[0];
                        return null;
                    case "setSourcePath":
                        return null;
                    // Any other method throws, so a change that makes the util call more of the
                    // message shows up as a test failure.
                    default:
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
    }

    @Test
    public void bytesRoundTripThroughADirectBinaryMessage() throws Exception {
        // the bus itself is not needed to make a message: only newEMessage is called
        FrameServiceAccess.injectServiceBinding(EMBService.ROLE, EMBService.class, Proxy.newProxyInstance(
                EMBService.class.getClassLoader(), new Class[] { EMBService.class }, (p, m, a) -> {
                    // Whichever method is called, argument 0 is taken as the message code and
                    // argument 1 as the destination.
                    return message(((Integer) a[0]).intValue(), (Path) a[1]);
                }));
        // All 256 byte values are covered, high bit included, so the text encoding must keep every
        // value.
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }

        EMessage message = DirectBinaryUtil.createDirectBinayMessage(10000, new Path("ums", "main", "uca", "uca-mml", "osf"), bytes);

        String mml = ((EString) message.getAllMessageObject().get(0)).getString();
        // The MML starts with the message code and then str=" before the Base64 text, and 11
        // characters cover exactly 10000:str=".
        assertEquals("10000:str=\"", mml.substring(0, 11));
        assertArrayEquals(bytes, DirectBinaryUtil.getByteArrayFromEMessage(message));
    }
}
