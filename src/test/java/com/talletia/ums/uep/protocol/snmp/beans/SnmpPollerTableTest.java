/*
 * Checks that SnmpPoller delivers results at its poll interval and that SnmpTable fills ifTable
 * from a local SNMP agent, which is started once before the tests and closed after them. The
 * poller's results go through a ResultListener into a blocking queue. The table tests wait on
 * SnmpTableListener events before they read rows and cells. Each test stops polling and releases
 * resources in a finally block, so no poller is still running against the agent when stop closes
 * it.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.protocol.snmp.Snmpd;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SnmpPoller polling at its interval and SnmpTable filling ifTable row by row, against Debian's
 * snmpd.
 */
public class SnmpPollerTableTest {

    /**
     * Made absolute from the working directory when the class loads, so the directory given to
     * setMibPath and the file path built from it for loadMibs point to the same place.
     */
    static final String TEST_MIBS = new File("src/test/resources/mibs").getAbsolutePath();

    /**
     * Shared by every test in the class: set in start, read for its port, closed in stop.
     */
    static Snmpd snmpd;

    @BeforeClass
    public static void start() throws Exception {
        snmpd = new Snmpd("");
    }

    @AfterClass
    public static void stop() throws Exception {
        // JUnit still runs this after a failed start, and snmpd is then null, hence the check.
        if (snmpd != null)
            snmpd.close();
    }

    @Test
    public void pollerPollsAtItsInterval() throws Exception {
        // The listener adds to this queue from the poller's side and the test thread takes from it
        // with a timeout, so a poll that never comes fails after 10 seconds instead of hanging.
        final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<String>();
        SnmpPoller poller = new SnmpPoller();
        poller.setTargetHost("127.0.0.1");
        poller.setTargetPort(snmpd.port);
        poller.setCommunity("public");
        poller.setSnmpVersion(SnmpTarget.VERSION2C);
        poller.setTimeout(3);
        // sysLocation.0, which the agent is expected to report as testlab.
        poller.setObjectID(".1.3.6.1.2.1.1.6.0");
        poller.addResultListener(new ResultListener() {
            public void setNumericResult(long result) {
            }

            public void setResult(ResultEvent e) {
                try {
                    results.add(e.getStringValue());
                } catch (DataException ex) {
                    // A DataException is queued as its text, so the following assertEquals fails
                    // and shows the error instead of waiting out the timeout.
                    results.add(ex.toString());
                }
            }

            public void setStringResult(String result) {
            }
        });
        poller.setPollInterval(1);
        try {
            // the first two polls may come back to back (one queued at construction, one by
            // setPollInterval), so the interval is timed from the second to the fourth
            assertEquals("testlab", results.poll(10, TimeUnit.SECONDS));
            assertEquals("testlab", results.poll(10, TimeUnit.SECONDS));
            // Taken after the second result, so the third and fourth results span two intervals:
            // about 2000 ms at a 1-second interval.
            long t0 = System.currentTimeMillis();
            assertEquals("testlab", results.poll(10, TimeUnit.SECONDS));
            assertEquals("testlab", results.poll(10, TimeUnit.SECONDS));
            long took = System.currentTimeMillis() - t0;
            // The window of 1500 ms up to 8000 ms allows for scheduling jitter while still
            // catching a poller that ignores the interval or fires at once.
            assertTrue("two intervals took " + took + " ms", took >= 1500 && took < 8000);
        } finally {
            // Polling is stopped before the resources are released, and this runs even when an
            // assertion fails.
            poller.stopPolling();
            poller.releaseResources();
        }
    }

    @Test
    public void tableFillsIfTable() throws Exception {
        SnmpTable table = new SnmpTable();
        table.setTargetHost("127.0.0.1");
        table.setTargetPort(snmpd.port);
        table.setCommunity("public");
        table.setSnmpVersion(SnmpTarget.VERSION2C);
        table.setTimeout(3);
        table.setMibPath(TEST_MIBS);
        // The test expects that, once this MIB is loaded, setTableOID accepts the name ifTable and
        // column 1 reads back as ifDescr.
        table.loadMibs(TEST_MIBS + "/TALLETIA-TEST-MIB.txt");
        final LinkedBlockingQueue<SnmpTableEvent> events = new LinkedBlockingQueue<SnmpTableEvent>();
        // Registered before setTableOID, so the first event cannot be missed.
        table.addSnmpTableListener(new SnmpTableListener() {
            public void tableChanged(SnmpTableEvent e) {
                events.add(e);
            }
        });
        try {
            table.setTableOID("ifTable");
            // The first event can arrive before the row is counted, so the loop below waits up to
            // another 10 seconds for getRowCount to reach 1.
            assertNotNull("no row arrived", events.poll(10, TimeUnit.SECONDS));
            long end = System.currentTimeMillis() + 10000;
            while (table.getRowCount() < 1 && System.currentTimeMillis() < end)
                Thread.sleep(100);
            // Four columns are expected; row 0 is the loopback interface, with index 1 in column 0
            // and lo in column 1.
            assertEquals(4, table.getColumnCount());
            assertEquals("ifDescr", table.getColumnName(1));
            assertEquals("lo", String.valueOf(table.getValueAt(0, 1)));
            assertEquals("1", String.valueOf(table.getValueAt(0, 0)));
        } finally {
            table.stopPollingTable();
            table.releaseResources();
        }
    }

    @Test
    public void cellReadBetweenPollsKeepsTheNextPoll() throws Exception {
        SnmpTable table = new SnmpTable();
        table.setTargetHost("127.0.0.1");
        table.setTargetPort(snmpd.port);
        table.setCommunity("public");
        table.setSnmpVersion(SnmpTarget.VERSION2C);
        table.setTimeout(3);
        table.setMibPath(TEST_MIBS);
        table.loadMibs(TEST_MIBS + "/TALLETIA-TEST-MIB.txt");
        final LinkedBlockingQueue<SnmpTableEvent> ends = new LinkedBlockingQueue<SnmpTableEvent>();
        table.addSnmpTableListener(new SnmpTableListener() {
            public void tableChanged(SnmpTableEvent e) {
                // Only end-of-table events are queued, one for each completed poll of the table.
                if (e.isEndOfTable())
                    ends.add(e);
            }
        });
        // Set before setTableOID, so the table is polled again every 2 seconds after the first
        // fill.
        table.setPollInterval(2);
        try {
            table.setTableOID("ifTable");
            assertNotNull("the first poll did not end", ends.poll(10, TimeUnit.SECONDS));
            // past the end of the first poll, while the polling thread sleeps
            Thread.sleep(500);
            // The row count taken between polls must match after the second poll, which shows that
            // the getCellValue read did not disturb the next poll.
            int rows = table.getRowCount();
            assertEquals("lo", String.valueOf(table.getCellValue("ifTable", 0, 1)));
            // With a 2-second interval the second poll should end well within this 10-second wait.
            assertNotNull("the second poll did not end", ends.poll(10, TimeUnit.SECONDS));
            assertEquals(rows, table.getRowCount());
            assertEquals("lo", String.valueOf(table.getValueAt(0, 1)));
        } finally {
            table.stopPollingTable();
            table.releaseResources();
        }
    }
}
