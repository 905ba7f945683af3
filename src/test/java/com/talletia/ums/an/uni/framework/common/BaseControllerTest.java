/*
 * Checks two client paths. The first is a round trip through BaseController to an in-process
 * handler, registered by a command map written into a temporary deployed home, with three inputs
 * chosen so each reaches a different view callback. The second is UnianUtil's SNMP node lookup
 * when the client service answers nothing. The views record into a blocking queue, so the test can
 * wait for answers that arrive on another thread.
 */
package com.talletia.ums.an.uni.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeClientService;
import com.talletia.ums.an.commonsh.conf.common.AsynMsg;
import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.an.commonsh.util.IExecutor;
import com.talletia.ums.an.commonsh.util.IExecutorFactory;
import com.talletia.ums.an.uni.framework.common.mock.nedata.NeMockDataFactory;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * BaseController sends a configuration request as an FIMessage through FIMessageSender to the
 * server's handler, run in this process (debug mode), and hands the answer to its view on the
 * event thread: the answer's Msg, an FIProxyException of the handler as an application error,
 * any other failure as a platform error.
 */
public class BaseControllerTest {

    /** The server's handler of 4007001: answers the name asked for in upper case with the NE's MOI. */
    public static class Handler implements IExecutor {
        /**
         * The request's first section carries the AsynMsg. Its info picks the outcome: "busy"
         * throws with an FIProxyException cause, the empty string throws a plain FIException, and
         * any other text is answered.
         */
        public FIMessage execute(FIMessage req) throws FIException {
            AsynMsg msg = (AsynMsg) ((FIObjectSection) req.getFISectionAt(0)).getObject();
            if ("busy".equals(msg.getInfo()))
                throw new FIException(new FIProxyException(10005, "NE busy"), 10005, "NE busy");
            if ("".equals(msg.getInfo()))
                throw new FIException(3017, "dispatch error");
            AsynMsg ack = new AsynMsg();
            // For info "port" and an NE with MOI m, the answer's info is "PORT@m".
            ack.setInfo(((String) msg.getInfo()).toUpperCase() + "@" + msg.getHeader().getMoi());
            FIObjectSection section = new FIObjectSection();
            section.setObject(ack);
            // The answer keeps the request's command code, so the controller's callbacks get
            // 4007001 back.
            FIMessage rtn = new FIMessage(req.getCommandCode());
            rtn.addFISection(section);
            return rtn;
        }
    }

    @Test
    public void answerReachesTheView() throws Exception {
        BlockingQueue<String> view = new LinkedBlockingQueue<String>();
        try (DeployedHome home = new DeployedHome()) {
            // The map names Handler for 4007001 and is written before the executor factory is
            // obtained on the next line.
            Files.write(new File(home.newPar("an-uni-test"), "an-uni-test-command-map.xml").toPath(),
                    ("<command-map><command-item cmdCode=\"4007001\" cmdClass=\"" + Handler.class.getName()
                            + "\"/></command-map>").getBytes(StandardCharsets.UTF_8));
            IExecutorFactory.getInstance();
            // Debug mode is reset in the finally block, so later tests don't inherit it.
            TestDebug.setDebug(true);
            BaseController controller = new BaseController(new ControlViewI() {
                public void cmdSuccess4UI(Msg msg, int cmdCode) {
                    // The leading boolean makes the expected "true ..." line prove the success
                    // callback ran on the event dispatch thread.
                    view.add(SwingUtilities.isEventDispatchThread() + " " + cmdCode + " " + ((AsynMsg) msg).getInfo());
                }

                public void cmdFail4UI(FIException e, int cmdCode) {
                    view.add("fail " + cmdCode + " " + e.getErrorCode());
                }

                public void platformError(FIException e, int cmdCode) {
                    view.add("platform " + cmdCode + " " + e.getErrorCode());
                }
            }, NeMockDataFactory.getMockData("MSG6000").getNodeData());
            // The handler appends the request header's MOI, so the expected answer is built from
            // the same mock NE whose node data the controller was given.
            String moi = NeMockDataFactory.getMockData("MSG6000").getNeMoi();
            // Each pair is the info sent and the line the view must record: "busy" gives
            // cmdFail4UI with 10005, and "" gives platformError with 3017.
            String[][] answers = { { "port", "true 4007001 PORT@" + moi }, { "busy", "fail 4007001 10005" },
                    { "", "platform 4007001 3017" } };
            for (String[] a : answers) {
                AsynMsg msg = new AsynMsg();
                msg.setInfo(a[0]);
                controller.sendFIMessage(4007001, msg);
                // poll waits up to ten seconds and returns null on a timeout, which fails the
                // comparison. Each answer is awaited before the next request is sent, so the lines
                // can't arrive out of order.
                assertEquals(a[1], view.poll(10, TimeUnit.SECONDS));
            }
        } finally {
            TestDebug.setDebug(false);
        }
    }

    @Test
    public void aMoiTheClientServiceDoesNotKnowGivesNoNode() throws Exception {
        // Every method of this proxy service returns null.
        FrameServiceAccess.injectServiceBinding(SnmpNodeClientService.ROLE, SnmpNodeClientService.class,
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { SnmpNodeClientService.class },
                        (proxy, method, args) -> null));
        // A null answer from the client service yields no node, not an exception.
        assertNull(UnianUtil.getSnmpNodeByMoiFromClient("ne-unknown"));
    }
}
