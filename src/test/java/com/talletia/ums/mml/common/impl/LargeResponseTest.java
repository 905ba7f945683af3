/*
 * Drives ImplCmdResponse past its in-memory thresholds so its values go to the response's result
 * file and come back through iterators. It also checks what ImplWsfCmdResponse and
 * ImplCmdBroadCast keep. Each spill test first sets a static system CmdInfo and binds a proxy
 * MmlPPUInfoService whose getCmdInfo returns it. It then appends 250 ints, marks the response done
 * and polls writeFileDone until the file is finished. The service binding is removed once the
 * class has run.
 */
package com.talletia.ums.mml.common.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.uep.api.ServiceAccess;

import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.mml.common.TestHome;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.util.MMLValueIterator;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A response with more values than it keeps in memory writes them to its result file with an
 * index line, and gives them back from there by position.
 */
public class LargeResponseTest {

    @BeforeClass
    public static void systemSupport() throws Exception {
        // Binds the test home's services once for every test in the class.
        TestHome.bind();
    }

    @AfterClass
    public static void unbind() {
        ServiceAccess.serviceMap.remove(MmlPPUInfoService.ROLE);
    }

    @Test
    public void aLargeResponseGoesToItsFileAndPagesBack() throws Exception {
        CmdGeneralInfo general = new CmdGeneralInfo();
        general.setCmdno(301);
        general.setCommandName("LST PORT");
        general.setCmdVersion("LOCAL_VERSION");
        final CmdInfo sys = new CmdInfo(general, new IParaDef[0], new IParaDef[0], "LOCAL_MOI");
        // setSysCmdInfo is static, so this system command info is shared with the other tests in
        // the class.
        CmdInfo.setSysCmdInfo(sys);
        CmdInfo info = new CmdInfo(general, new IParaDef[0],
                new IParaDef[] { new CmdOutputParaInfo((short) 1, "PORT", (short) 3, "50") }, "LOCAL_MOI");
        // the server's command information service answers the system-parameter command
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { MmlPPUInfoService.class },
                new InvocationHandler() {
                    // Any call other than getCmdInfo throws, so an unexpected use of the service
                    // shows up as a failure.
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("getCmdInfo")) {
                            return sys;
                        }
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
        ServiceAccess.injectServiceBinding(MmlPPUInfoService.ROLE, MmlPPUInfoService.class, service);

        ImplCmdResponse res = new ImplCmdResponse(info, new ImplCmdSession(null), 7);
        // Both thresholds at 100, with 250 appends, push the response into its large-data path.
        res.writeFileSize = 100;
        res.mapLimitSize = 100;
        File file = new File(res.getFileName());
        // The result directory may not exist yet in a fresh home.
        file.getParentFile().mkdirs();
        try {
            for (int i = 0; i < 250; i++) {
                // Values 1000..1249 under output parameter 1, so each value's position can be
                // checked against its text.
                res.appendInt(1, 1000 + i);
            }
            res.setDealDone(true);
            // Waits at most 100 × 100 ms, about ten seconds, for the file write to finish.
            for (int i = 0; i < 100 && !res.writeFileDone; i++) {
                Thread.sleep(100);
            }
            assertTrue(res.isLargeData());
            assertTrue(res.writeFileDone);
            assertTrue(file.exists());

            // the file holds "1=<values>" and the "index1=" line of their end offsets
            int[] index = res.getParaIndexFromeFile(file.getPath(), 1);
            // One more entry than the 250 values written.
            assertEquals(251, index.length);

            // Reading back must yield every value in append order, with none lost where the spills
            // happened.
            Iterator it = res.getParaValueIteratorByNo(1);
            int n = 0;
            while (it.hasNext()) {
                assertEquals(String.valueOf(1000 + n), it.next().toString());
                n++;
            }
            assertEquals(250, n);
        } finally {
            // Removes the file even when an assertion fails.
            file.delete();
        }
        assertFalse(file.exists());
    }

    @Test
    public void aResultFileThatIsGoneGivesNoValues() {
        // nanoTime makes the name unique, so no earlier file of that name is picked up.
        File gone = new File(System.getProperty("java.io.tmpdir"), "mml-result-gone-" + System.nanoTime() + ".txt");
        // Offsets are given but the file is missing; the iterator must report no values instead of
        // throwing.
        assertFalse(new MMLValueIterator(new int[] { 2, 6, 10 }, gone.getPath(), 1, null).hasNext());
    }

    /**
     * The timeout turns a stalled producer into a failure instead of a hang.
     */
    @Test(timeout = 30000)
    public void aProducerAboveTheMemoryLimitIsNotStalledAfterTheFirstSpill() throws Exception {
        CmdGeneralInfo general = new CmdGeneralInfo();
        general.setCmdno(303);
        general.setCommandName("LST PORT");
        general.setCmdVersion("LOCAL_VERSION");
        final CmdInfo sys = new CmdInfo(general, new IParaDef[0], new IParaDef[0], "LOCAL_MOI");
        CmdInfo.setSysCmdInfo(sys);
        CmdInfo info = new CmdInfo(general, new IParaDef[0],
                new IParaDef[] { new CmdOutputParaInfo((short) 1, "PORT", (short) 3, "50") }, "LOCAL_MOI");
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { MmlPPUInfoService.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("getCmdInfo")) {
                            return sys;
                        }
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
        ServiceAccess.injectServiceBinding(MmlPPUInfoService.ROLE, MmlPPUInfoService.class, service);

        // the file is written once 100 values are held, and appends wait while more than 50 are
        ImplCmdResponse res = new ImplCmdResponse(info, new ImplCmdSession(null), 8);
        res.writeFileSize = 100;
        // The memory limit sits below the write size, so after the first 100 values go to file the
        // producer must still be let through for the remaining 150.
        res.mapLimitSize = 50;
        File file = new File(res.getFileName());
        file.getParentFile().mkdirs();
        try {
            for (int i = 0; i < 250; i++) {
                res.appendInt(1, 1000 + i);
            }
            res.setDealDone(true);
            for (int i = 0; i < 100 && !res.writeFileDone; i++) {
                Thread.sleep(100);
            }
            assertTrue(res.writeFileDone);
            Iterator it = res.getParaValueIteratorByNo(1);
            int n = 0;
            while (it.hasNext()) {
                assertEquals(String.valueOf(1000 + n), it.next().toString());
                n++;
            }
            assertEquals(250, n);
        } finally {
            file.delete();
        }
    }

    @Test
    public void wsfResultAndBroadcastKeepWhatTheServerGave() throws Exception {
        CmdGeneralInfo general = new CmdGeneralInfo();
        general.setCmdno(302);
        general.setCmdVersion("LOCAL_VERSION");
        CmdOutputParaInfo sysPara = new CmdOutputParaInfo((short) 1001, "RESULT", (short) 3, "50");
        CmdInfo info = new CmdInfo(general, new IParaDef[0], new IParaDef[] { sysPara }, "LOCAL_MOI");

        // a large result gives its system parameters (numbered above 1000) from memory
        ImplWsfCmdResponse wsf = new ImplWsfCmdResponse(302, 0, 7, null);
        wsf.setLargeData(true);
        // A raw list holding one parsed value, keyed by the parameter number.
        wsf.getParaValueMap().put(Integer.valueOf(1001), new ArrayList(Arrays.asList(ParaValueFactory.parse(sysPara, "42"))));
        Iterator it = wsf.getParaValueIteratorByNo(1001);
        assertEquals("42", it.next().toString());

        // a broadcast converted for the client keeps its attributes
        ImplCmdBroadCast broadcast = new ImplCmdBroadCast(info, new ImplCmdSession(null), 7);
        broadcast.setAttribute("NE", "olt-1");
        ICmdBroadCast converted = broadcast.convert();
        assertEquals("olt-1", converted.getAttribute("NE"));

        // OMM parameters pass through their serialized form unchanged, a value ending in a backslash too
        ImplWsfCmdResponse omm = new ImplWsfCmdResponse(302, 0, 7, null);
        omm.setOmmPara("dir", "C:\\dir\\");
        omm.setOmmPara("say", "a \"b\" \\");
        // Only the serialized string moves between the two responses, so the quotes and
        // backslashes must survive that round trip.
        wsf.setBuildOmmPara(omm.getBuildOmmPara());
        assertEquals("C:\\dir\\", wsf.getOmmPara("dir"));
        assertEquals("a \"b\" \\", wsf.getOmmPara("say"));
    }
}
