/*
 * Runs the nested OnScreen class through OnDisplay.run and passes only if every test in it passes.
 * OnScreen sets up JNDI with ServerLauncher.Jndi and binds a LogServerStandIn under
 * LogServerService.ROLE. It then writes three system logs: two carry "daily" and "7", and one
 * carries "hourly" and "8". After a LogViewerStandIn is injected for LogQueryService, it builds
 * the dialog for task "7"/"daily" and checks that its table lists exactly those two runs.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import static org.junit.Assert.assertEquals;
import static com.talletia.ums.an.uni.framework.component.OnDisplay.find;

import com.talletia.ums.an.uni.framework.component.OnDisplay;
import com.talletia.ums.emb.uep.impl.ServerLauncher;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.log.LogServerService;
import com.talletia.ums.uep.api.pfl.log.queryservice.LogQueryService;
import com.talletia.ums.uep.api.pfl.log.standin.LogServerStandIn;
import com.talletia.ums.uep.api.pfl.log.standin.LogViewerStandIn;

import java.sql.Timestamp;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.swing.JTable;

import org.junit.Test;

/**
 * A timed task's execution log (the task view's Execution Log) lists the system logs of that task's
 * runs, as the server's timed tasks write them, and no other task's.
 */
public class TaskExecuteLogDialogTest {

    @Test
    public void theExecutionLogListsTheRunsOfTheTask() throws Exception {
        OnDisplay.run(OnScreen.class);
    }

    /** Run by OnDisplay in a JVM of its own that has a display. */
    public static class OnScreen {

        @Test
        public void theLogOfOneTask() throws Exception {
            // The factory property has to be set before new InitialContext() is created, so that
            // the rebind below goes to ServerLauncher.Jndi's context.
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, ServerLauncher.Jndi.class.getName());
            LogServerService server = new LogServerStandIn();
            // Binding under LogServerService.ROLE lets any lookup of that role find this server,
            // which holds the logs inserted below.
            new InitialContext().rebind(LogServerService.ROLE, server);
            Timestamp now = new Timestamp(System.currentTimeMillis());
            server.insertSysLog(6, "Timed MML tasks", "daily", "|@@&&@@|(UCA.MML)All commands succeeded.", "127.0.0.1",
                now, now, 1, 0L, new String[] { "7", "7_1.zip" });
            // This is the only record with "hourly" and "8"; the dialog for "7"/"daily" must leave
            // it out.
            server.insertSysLog(5, "Timed MML tasks", "hourly", "Some commands failed.", "127.0.0.1", now, now, 1, 0L,
                new String[] { "8", "8_1.zip" });
            server.insertSysLog(5, "Timed MML tasks", "daily", "Some commands failed.", "127.0.0.1", now, now, 1, 0L,
                new String[] { "7", "7_2.zip" });
            // Injected before the dialog is constructed, so the dialog's query for runs reaches
            // this LogQueryService.
            ServiceAccess.injectServiceBinding(LogQueryService.ROLE, LogQueryService.class, new LogViewerStandIn());

            // The first JTable found among the dialog's components holds the runs.
            JTable runs = find(new TaskExecuteLogDialog(null, "7", "daily"), JTable.class).get(0);
            // Two rows, one for each insert with "daily" and "7"; the "hourly"/"8" insert is
            // excluded.
            assertEquals(2, runs.getRowCount());
            // Column 4 of row 0 holds the third insert's message, so that run appears before the
            // first insert's.
            assertEquals("Some commands failed.", runs.getValueAt(0, 4));
            // Column 3 shows the value passed as the third argument of insertSysLog.
            assertEquals("daily", runs.getValueAt(1, 3));
        }
    }
}
