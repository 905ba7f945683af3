package com.talletia.ums.common.mml.wsf.clis.cmps.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.uni.framework.component.OnDisplay;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.wsf.clis.view.MmlClientMain;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

/**
 * A batch script run in debug mode on the elements chosen for it halts at its breakpoints; a
 * stop there ends the run, and a Resume is kept however soon it comes.
 */
public class BatchThreadTest {

    @Test
    public void aStopAtABreakpointEndsTheRunOfAllTheElements() throws Exception {
        OnDisplay.run(OnScreen.class);
    }

    /** Run by OnDisplay in a JVM of its own that has a display. */
    public static class OnScreen {

        @Before
        public void services() throws Exception {
            System.setProperty(SystemSupportServiceImpl.HOME_PROPERTY,
                Files.createTempDirectory("mml-client").toString());
            ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                new SystemSupportServiceImpl());
            ServiceAccess.injectServiceBinding(MainFrameService.ROLE, MainFrameService.class, new MmlClientMain());
            // a resource service that knows nothing: the elements below need no switch
            ServiceAccess.injectServiceBinding(ResourcePPUClientService.ROLE, ResourcePPUClientService.class,
                (ResourcePPUClientService) Proxy.newProxyInstance(ResourcePPUClientService.class.getClassLoader(),
                    new Class<?>[] { ResourcePPUClientService.class }, (proxy, method, args) -> null));
        }

        /** a debug run of "SHOW NE;" with a breakpoint on its line, on the given elements */
        private static BatchThread debugBatch(ResourceData... elements) {
            EditBatchTextPane edit = new EditBatchTextPane();
            edit.setText("SHOW NE;\n");
            DebugBatchTextPane debug = new DebugBatchTextPane(edit);
            Hashtable<Integer, Integer> breakpoints = new Hashtable<Integer, Integer>();
            breakpoints.put(1, 1);
            debug.resetBreakPoints(breakpoints);
            BatchThread batch = new BatchThread(debug, edit);
            batch.setSelectList(Arrays.asList(elements));
            batch.setIsDebug(true);
            return batch;
        }

        @Test
        public void stopAtTheBreakpointOfTheFirstOfTwoElements() throws Exception {
            BatchThread batch = debugBatch(element("ne-1"), element("ne-2"));
            batch.start();
            try {
                assertTrue("the batch halts at the breakpoint", haltsAtTheBreakpoint(batch));
                // the user stops it there (Abort) and lets it go on (Resume)
                batch.stopThread();
                batch.wakeThread();
                batch.join(10000);
                assertFalse("the batch went on with the next element", batch.isAlive());
            }
            finally {
                end(batch);
            }
        }

        @Test
        public void aResumeGivenBeforeTheBatchWaitsAtTheBreakpointLetsItGoOn() throws Exception {
            BatchThread batch = debugBatch(element("ne-1"));
            try {
                synchronized (batch.obj) {
                    batch.start();
                    // the batch has come to its breakpoint (Step and Resume are on) and is about to
                    // wait there when the user resumes
                    for (int i = 0; i < 200 && !(batch.getState() == Thread.State.BLOCKED
                        && batch.getStackTrace()[0].getClassName().equals(BatchThread.class.getName())); i++)
                        Thread.sleep(50);
                    assertEquals(Thread.State.BLOCKED, batch.getState());
                    batch.wakeThread();
                }
                batch.join(10000);
                assertFalse("the batch still waits at the breakpoint", batch.isAlive());
            }
            finally {
                end(batch);
            }
        }

        private static void end(BatchThread batch) throws InterruptedException {
            while (batch.isAlive()) {
                batch.stopThread();
                batch.wakeThread();
                batch.join(1000);
            }
        }

        /** whether the batch comes to wait in its own run, as it does at a breakpoint */
        private static boolean haltsAtTheBreakpoint(Thread batch) throws InterruptedException {
            for (int i = 0; i < 200; i++) {
                StackTraceElement[] at = batch.getStackTrace();
                int k = 0;
                while (k < at.length && at[k].getClassName().equals(Object.class.getName())) {
                    k++;
                }
                if (batch.getState() == Thread.State.WAITING && k > 0 && k < at.length
                    && at[k].getClassName().equals(BatchThread.class.getName())) {
                    return true;
                }
                Thread.sleep(50);
            }
            return false;
        }

        /** an element chosen for the batch, managed by nothing, so its script runs without a switch first */
        private static ResourceData element(String name) {
            return (ResourceData) Proxy.newProxyInstance(ResourceData.class.getClassLoader(),
                new Class<?>[] { ResourceData.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getName":
                    case "getDisplayName":
                    case "getOid":
                    case "toString":
                        return name;
                    case "getMoc":
                    case "getBaseMoc":
                        return "me";
                    default:
                        return null;
                    }
                });
        }
    }
}
