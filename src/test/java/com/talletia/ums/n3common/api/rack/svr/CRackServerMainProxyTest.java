/*
 * Checks that the rack server proxy turns each handler call into one outgoing EMB message instead
 * of running it locally. Each call is read back from the last message the test platform recorded
 * as sent. lastCall checks that message's code and destination function, then deserializes its
 * direct binary bytes into the CallParams that hold the method name and arguments. The second call
 * shows a CMsg's info being carried as a byte wrapper, which the test opens with the same
 * serializer.
 */
package com.talletia.ums.n3common.api.rack.svr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.rack.data.CDeviceInfoByteArray;
import com.talletia.ums.n3common.api.rack.data.CMsg;
import com.talletia.ums.n3common.api.rack.data.CallParams;
import com.talletia.ums.n3common.api.rack.util.ObjectSerializerImpl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls on the rack server handler proxy travel to the n3common-support server as one EMB direct
 * binary message each, with the method name and arguments.
 */
public class CRackServerMainProxyTest {

    @BeforeClass
    public static void platform() throws Exception {
        N3Platform.start();
    }

    static CallParams lastCall() throws Exception {
        // Only the newest sent message is examined, so each check must follow the call it belongs
        // to, with no other send in between.
        EMessage msg = N3Platform.sent.get(N3Platform.sent.size() - 1);
        assertEquals(11004017, msg.getMessageCode());
        assertEquals("osf", msg.getDestinationPath().getPmuFunctionName());
        // Decoding takes two steps: the direct binary bytes are taken out of the message, then the
        // Java object is read from those bytes.
        return (CallParams) new ObjectSerializerImpl().convertToObject(DirectBinaryUtil.getByteArrayFromEMessage(msg));
    }

    @Test
    public void eachCallIsSentToTheServer() throws Exception {
        IRackServerMainHandler server = CRackServerMainProxy.getInstance();
        server.handleOpenRack("ne-1", "session-7");
        CallParams call = lastCall();
        assertEquals("handleOpenRack", call.getMethodName());
        // The arguments arrive as an Object array in call order.
        assertArrayEquals(new Object[] { "ne-1", "session-7" }, call.getParams());

        // content that is neither a proxy nor a proxy array travels as its serialized bytes
        CMsg msg = new CMsg();
        Properties info = new Properties();
        info.setProperty("slot", "3");
        msg.setInfo(info);
        server.handleEntityInfosChanged(msg);
        call = lastCall();
        assertEquals("handleEntityInfosChanged", call.getMethodName());
        Object carried = ((CMsg) call.getParams()[0]).getInfo();
        assertTrue(carried instanceof CDeviceInfoByteArray);
        // Properties compare by content, so the copy deserialized from the wrapper's bytes equals
        // the original set.
        assertEquals(info, new ObjectSerializerImpl().convertToObject(((CDeviceInfoByteArray) carried).getBArray()));
    }
}
