/*
 * Drives RealPerfConf and RmonHistoryPerfConf with requests built like the F-interface server's.
 * The class setup deploys the an-uni-framework PAR and starts a PassAgent holding port counters,
 * history samples and a history control status, all at the port's ifIndex. It also binds a node
 * registry proxy that knows three NEs: one at the agent, one at a port where nothing answers, and
 * one of another type. Each test wraps a Msg with a MOI header into an FIMessage, runs it through
 * a handler and reads the Msg back from the reply's first section. The tests share the agent's
 * data file: the history test switches the control status and leaves it at its initial 2.
 */
package com.talletia.ums.an.dsl.common.perf.svr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.an.dsl.common.PassAgent;
import com.talletia.ums.an.dsl.common.perf.common.DslPerfItem;
import com.talletia.ums.an.dsl.common.perf.common.RealPerfConst;
import com.talletia.ums.an.dsl.common.perf.common.RealPerfMsg;
import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfConst;
import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfItem;
import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfItemMsg;
import com.talletia.ums.an.dsl.common.rmonhistory.svr.RmonHistoryPerfConf;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.AsynHeader;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.protocol.snmp.Snmpd;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The real-time performance and RMON-history handlers asked for a port's counters the way the
 * F-interface server asks its beans (request with the Msg in an FIMessage), from Debian's snmpd
 * serving the RMON statistics and history of the port's ifIndex through PassAgent.
 */
public class PerfHandlersTest {

    /** Slot 2 port 3 of a ZXDSL9806H (a MAP NE, 24 ports a slot). */
    static final CPN PORT = new CPN(1, 1, 2, 3);

    /**
     * 2 * 24 + 3 = 51, so, for example, statistics column 4 of this port is STATS + "4.51".
     */
    static final int IFINDEX = 2 * 24 + 3;

    static final String STATS = ".1.3.6.1.2.1.16.1.1.1.";

    static final String HISTORY = ".1.3.6.1.2.1.16.2.2.1.";

    static final String CONTROL_STATUS = ".1.3.6.1.2.1.16.2.1.1.7";

    /** The NE of the agent (PassAgent.node), and one of the same type where no agent answers. */
    static final String MOI = "ManagedElementID=0,IPADDRESS=127.0.0.1";

    /**
     * Same type as the agent's NE, but its port comes from Snmpd.freeUdpPort, where no agent
     * listens.
     */
    static final String SILENT = "ManagedElementID=0,IPADDRESS=127.0.0.2";

    /** An NE of a type that has no performance adapter. */
    static final String OTHER = "ManagedElementID=0,IPADDRESS=127.0.0.3";

    static DeployedHome home;

    static PassAgent agent;

    @BeforeClass
    public static void start() throws Exception {
        // the handlers' MIB sets are made from the deployed an-uni-framework par
        home = new DeployedHome().deploy("/ums-server/procs/ppus/an.ppu/an-uni.pmu/an-uni-framework.par");
        // Statistics columns 4, 5 and 8 hold 123456, 789 and 7. The control status starts at 2.
        // History columns 5 and 6 each hold two samples, instances .1 and .2, under the ifIndex.
        agent = new PassAgent(".1.3.6.1.2.1.16", STATS + "4." + IFINDEX + " counter 123456\n"
                + STATS + "5." + IFINDEX + " counter 789\n" + STATS + "8." + IFINDEX + " counter 7\n"
                + CONTROL_STATUS + "." + IFINDEX + " integer 2\n"
                + HISTORY + "5." + IFINDEX + ".1 counter 1000\n" + HISTORY + "5." + IFINDEX + ".2 counter 2000\n"
                + HISTORY + "6." + IFINDEX + ".1 counter 10\n" + HISTORY + "6." + IFINDEX + ".2 counter 20\n");
        SnmpNode ne = agent.node("ZXDSL9806H");
        SnmpNode silent = agent.node("ZXDSL9806H");
        silent.setOid(SILENT);
        silent.setSnmpPort(Snmpd.freeUdpPort());
        // OTHER keeps the agent's address and port, so anything read or written for it would reach
        // the agent. The last test relies on this.
        SnmpNode other = agent.node("ZXDSL8220");
        other.setOid(OTHER);
        // getByName returns whichever node's OID equals the argument. Unknown names and all other
        // methods return null.
        ServiceAccess.injectServiceBinding(SnmpNodeServerService.ROLE, SnmpNodeServerService.class,
                Proxy.newProxyInstance(PerfHandlersTest.class.getClassLoader(),
                        new Class[] { SnmpNodeServerService.class }, (p, m, a) -> m.getName().equals("getByName")
                                ? (ne.getOid().equals(a[0]) ? ne : silent.getOid().equals(a[0]) ? silent
                                        : other.getOid().equals(a[0]) ? other : null)
                                : null));
    }

    @AfterClass
    public static void stop() throws Exception {
        if (agent != null)
            agent.close();
        if (home != null)
            home.close();
    }

    /** What the client's controller sends: the Msg for the NE's MOI as an FIMessage of cmdCode. */
    static FIMessage request(int cmdCode, Msg msg, String moi) {
        // The MOI in the header is the string the registry proxy compares with each node's OID.
        msg.setHeader(new AsynHeader("", "", moi));
        FIMessage fiMessage = new FIMessage(cmdCode);
        FIObjectSection section = new FIObjectSection();
        section.setObject(msg);
        fiMessage.addFISection(section);
        return fiMessage;
    }

    static Msg answer(FIMessage reply) {
        // The reply's first section carries the answered Msg as its object.
        return (Msg) ((FIObjectSection) reply.getFISectionAt(0)).getObject();
    }

    /**
     * The column number doubles as the MIB name and completes the statistics OID. For example,
     * item("4", 1) reads STATS + "4".
     */
    static DslPerfItem item(String column, int group) {
        DslPerfItem item = new DslPerfItem();
        item.perfMibName = column;
        item.perfOid = STATS + column;
        item.snmpGroup = group;
        return item;
    }

    /**
     * Every request is for PORT with a timeout of 1, and items are answered in list order.
     */
    static RealPerfMsg realPerf(DslPerfItem... items) {
        RealPerfMsg msg = new RealPerfMsg();
        msg.setPerfObject("EthPort");
        msg.setGuiCpn(PORT);
        msg.setTimeOut(1);
        msg.setPerfItemList(new ArrayList<>(Arrays.asList(items)));
        return msg;
    }

    static RmonHistoryPerfItemMsg rmon(RmonHistoryPerfItem... items) {
        RmonHistoryPerfItemMsg msg = new RmonHistoryPerfItemMsg();
        msg.setGuiCpn(PORT);
        // The start and stop commands switch CONTROL_STATUS at the port's ifIndex. They are sent
        // with no items.
        msg.setPortSwitchOid(CONTROL_STATUS);
        msg.setPerfItemList(new ArrayList<>(Arrays.asList(items)));
        return msg;
    }

    @Test
    public void realTimeCountersOfThePort() throws Exception {
        RealPerfMsg reply = (RealPerfMsg) answer(new RealPerfConf().request(request(RealPerfConst.CMD_CODE_GET_REALPERFINFO,
                realPerf(item("4", 1), item("5", 1), item("8", 2)), MOI)));
        // Reply items follow request order: columns 4, 5 and 8 give 123456, 789 and 7, compared as
        // doubles with no tolerance.
        assertEquals(123456.0, ((DslPerfItem) reply.getPerfItemList().get(0)).perfValue, 0);
        assertEquals(789.0, ((DslPerfItem) reply.getPerfItemList().get(1)).perfValue, 0);
        assertEquals(7.0, ((DslPerfItem) reply.getPerfItemList().get(2)).perfValue, 0);
    }

    @Test
    public void historySampledAndReadOfThePort() throws Exception {
        new RmonHistoryPerfConf().request(request(RmonHistoryPerfConst.CMD_CODE_SET_RMON_STARTHISTORYSAMPLE, rmon(), MOI));
        // Starting sampling turned the status from 2 to 1.
        assertEquals("1", agent.value(CONTROL_STATUS + "." + IFINDEX));

        RmonHistoryPerfItem octets = new RmonHistoryPerfItem();
        octets.perfMibName = "etherHistoryOctets";
        octets.perfOid = HISTORY + "5";
        RmonHistoryPerfItem pkts = new RmonHistoryPerfItem();
        pkts.perfMibName = "etherHistoryPkts";
        pkts.perfOid = HISTORY + "6";
        RmonHistoryPerfItemMsg reply = (RmonHistoryPerfItemMsg) answer(new RmonHistoryPerfConf()
                .request(request(RmonHistoryPerfConst.CMD_CODE_GET_RMON_HISTORYINFO, rmon(octets, pkts), MOI)));
        // Each history item gets its column's samples in instance order, here .1 and .2 of column
        // 5.
        assertEquals("[1000, 2000]", ((RmonHistoryPerfItem) reply.getPerfItemList().get(0)).perfValue.toString());
        assertEquals("[10, 20]", ((RmonHistoryPerfItem) reply.getPerfItemList().get(1)).perfValue.toString());

        new RmonHistoryPerfConf().request(request(RmonHistoryPerfConst.CMD_CODE_SET_RMON_STOPHISTORYSAMPLE, rmon(), MOI));
        // Stopping restores 2, the value the data file started with, so the last test finds 2
        // whichever order JUnit runs them in.
        assertEquals("2", agent.value(CONTROL_STATUS + "." + IFINDEX));
    }

    @Test
    public void errors() throws Exception {
        // an unknown command is the handler's error, which reaches the client as the cause
        try {
            // 3565711 is a command code the handler does not know.
            new RealPerfConf().request(request(3565711, realPerf(item("4", 1)), MOI));
            fail("no error for an unknown command");
        } catch (FIException e) {
            assertTrue(e.getCause() instanceof FIProxyException);
            assertEquals(4000000, e.getErrorCode());
        }
        // no agent answers: the counters come back without a value
        RealPerfMsg reply = (RealPerfMsg) answer(new RealPerfConf().request(
                request(RealPerfConst.CMD_CODE_GET_REALPERFINFO, realPerf(item("4", 1)), SILENT)));
        // With no answer from the agent the item carries RealPerfConst.INVALID_VLAUE instead of a
        // counter.
        assertEquals(RealPerfConst.INVALID_VLAUE, ((DslPerfItem) reply.getPerfItemList().get(0)).perfValue, 0);
    }

    @Test
    public void anNeWithoutAdapterGetsItsRequestBackUnread() throws Exception {
        RealPerfMsg real = (RealPerfMsg) answer(new RealPerfConf().request(
                request(RealPerfConst.CMD_CODE_GET_REALPERFINFO, realPerf(item("4", 1)), OTHER)));
        // The agent would have answered for this address and port, so INVALID_VLAUE here means no
        // read was made for OTHER's type.
        assertEquals(RealPerfConst.INVALID_VLAUE, ((DslPerfItem) real.getPerfItemList().get(0)).perfValue, 0);

        RmonHistoryPerfItem octets = new RmonHistoryPerfItem();
        octets.perfMibName = "etherHistoryOctets";
        octets.perfOid = HISTORY + "5";
        RmonHistoryPerfItemMsg history = (RmonHistoryPerfItemMsg) answer(new RmonHistoryPerfConf()
                .request(request(RmonHistoryPerfConst.CMD_CODE_GET_RMON_HISTORYINFO, rmon(octets), OTHER)));
        // The history value stays null and the start command leaves the status at 2, so no write
        // reached the agent either.
        assertNull(((RmonHistoryPerfItem) history.getPerfItemList().get(0)).perfValue);
        new RmonHistoryPerfConf().request(request(RmonHistoryPerfConst.CMD_CODE_SET_RMON_STARTHISTORYSAMPLE, rmon(), OTHER));
        assertEquals("2", agent.value(CONTROL_STATUS + "." + IFINDEX));
    }
}
