/*
 * Drives the webservice TL1 gateway handler directly with an EMB message and reads back the TL1
 * response it returns. The call helper serializes a TL1 request for one user into a direct binary
 * message and hands it to a new handler. It then checks that the reply keeps the request's message
 * code before unpacking the response from it. The text helper joins the response lines, both for
 * matching and for assertion messages. One test expects a seeded user's command to succeed, and
 * the other expects an unknown user to be denied.
 */
package com.talletia.ums.n3common.api.northbound.webservice.tl1gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The webservice gateway's EMB handler runs a TL1 command for a known TL1 user and answers with
 * the TL1 response lines.
 */
public class AnWebserviceTL1RequestHandlerTest {

    @BeforeClass
    public static void platform() throws Exception {
        N3Platform.start();
        // Replaces any earlier oss1 row so the user exists with a known password before the
        // handler looks it up. Both statements go in one execute call.
        N3Platform.execute("delete from ZteTL1UserTable where UserName='oss1';"
                + "insert into ZteTL1UserTable(UserName, PassWord) values('oss1', 'secret1')");
    }

    static TL1AgentResponseInfo call(String user) throws Exception {
        // Builds an LST-EMSINFO request with empty parameters. Only the user name and the session
        // id are set on it afterwards.
        TL1AgentRequestInfo request = new TL1AgentRequestInfo("LST-EMSINFO", "", new Vector(), "9", null,
                new Vector[] { new Vector() }, null);
        request.setUserName(user);
        request.setSessionId("Webservice:127.0.0.1:8080");
        Path gateway = new Path("1", "1", "n3common", "n3common-naf", "osf");
        EMessage in = DirectBinaryUtil.createDirectBinayMessage(EmbConst.AN_GET_TL1_RESPONSE, gateway,
                CommonUtil.writeObjectToBuffer(request));
        EMessage out = new AnWebserviceTL1RequestHandler().request(in);
        // The reply must come back under the same message code as the request, or unpacking it
        // below would not be reached.
        assertEquals(EmbConst.AN_GET_TL1_RESPONSE, out.getMessageCode());
        return Util.getTL1AgentResponseInfo(out);
    }

    static String text(TL1AgentResponseInfo response) {
        StringBuilder sb = new StringBuilder();
        for (Object line : response.getResponseLinesVector())
            sb.append(line).append('\n');
        return sb.toString();
    }

    @Test
    public void aKnownUsersCommandIsAnswered() throws Exception {
        TL1AgentResponseInfo response = call("oss1");
        // Success shows here as a null completion code, not as a completion string.
        assertNull(response.getCompletionCode());
        // The joined response text is also the assertion message, so a failing run prints what
        // actually came back.
        assertTrue(text(response), text(response).contains("n3common-ems\tV1.0\tUP"));
    }

    @Test
    public void anUnknownUserIsDenied() throws Exception {
        TL1AgentResponseInfo response = call("nobody");
        // An unknown name is refused with completion code DENY, and the lines describe the
        // authentication failure.
        assertEquals("DENY", response.getCompletionCode());
        assertTrue(text(response), text(response).contains("ENDESC=authentication failed,the user was not logined"));
    }
}
