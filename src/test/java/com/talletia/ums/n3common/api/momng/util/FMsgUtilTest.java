package com.talletia.ums.n3common.api.momng.util;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.momng.msg.MmAck;
import com.talletia.ums.n3common.api.momng.msg.MmReq;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An MO management request travels to the MO management server as an EMB message and is read back
 * there; a refusal goes back as an error acknowledgement that carries the request.
 */
public class FMsgUtilTest {

    @BeforeClass
    public static void platform() throws Exception {
        // The platform has to run before any message is built or wrapped for the EMB.
        N3Platform.start();
    }

    @Test
    public void aRequestCrossesTheEmbAndIsAnsweredWithAnError() {
        MmReq req = new MmReq();
        FIMessage sent = FMsgUtil.createReq(2150001, req);
        Path server = new Path("1", "1", "n3common", "n3common-support", "osf");
        EMessage onTheBus = FMsgUtil.addFMsg(server, sent);
        // The EMB message uses the fixed code 11400000, whatever command code the wrapped request
        // carries.
        assertEquals(11400000, onTheBus.getMessageCode());

        FIMessage received = FMsgUtil.getFMsg(onTheBus);
        assertEquals(2150001, received.getCommandCode());
        MmReq got = FMsgUtil.getReq(received);
        assertEquals(req.id, got.id);

        // The error acknowledgement carries errId -1, the given text and the received request.
        MmAck ack = FMsgUtil.getAck(FMsgUtil.createErrAck(2150001, "NE exists", got));
        assertEquals(-1, ack.errId);
        assertEquals("NE exists", ack.errMessage);
        assertEquals(req.id, ack.req.id);
    }
}
