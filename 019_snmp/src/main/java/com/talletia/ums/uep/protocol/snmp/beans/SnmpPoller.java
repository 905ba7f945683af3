package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.utils.Scheduler;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.util.Date;
import java.util.Enumeration;

/**
 * This class contains the properties required for performing a polled SNMP-Get.
 */
public class SnmpPoller extends SnmpTarget implements Runnable {

    private static final long serialVersionUID = -8842056209938780575L;

    /**
     * One scheduler thread is shared by every instance; it is created on first use and recreated
     * if its thread has died.
     */
    private static Scheduler sch = null;

    boolean pollingStopped = false;

    boolean pollingPaused = false;

    boolean isAutoActive = true;

    boolean absoluteCounters = false;

    /**
     * Previous raw counter reading, or -1 when there is none yet; the first counter sample after a
     * reset is therefore not reported as a numeric result.
     */
    long lastCounterValue = -1;

    /**
     * Creates the scheduler
     */
    public SnmpPoller() {
        initScheduler(null);
    }

    /**
     * Calls the super class constructor and initializes the scheduler.
     * 
     * @param ver
     *            SNMP version
     * @param opt
     *            protocol options
     */
    public SnmpPoller(int ver, ProtocolOptions opt) {
        super(ver, opt);
        initScheduler(null);
    }

    /**
     * Constructor to initialize member variables.
     * 
     * @param ver
     *            SNMP Version
     * @param host
     *            target host
     */

    public SnmpPoller(int ver, String host) {
        super(ver, host);
        initScheduler(null);
    }

    /**
     * Constructor to set the parent applet reference.
     * 
     * @param a
     *            Applet reference
     */
    public SnmpPoller(Applet a) {
        super(a);
        initScheduler(a);
    }

    /**
     * Constructor to set member variables.
     * 
     * @param a
     *            Applet reference
     * @param ver
     *            SNMP version
     * @param host
     *            target host
     */

    public SnmpPoller(Applet a, int ver, String host) {
        super(a, ver, host);
        initScheduler(a);
    }

    /**
     * Adds the given event listener. Polling is restarted when the first
     * listener is added and the bean is auto-active.
     * 
     * @param rep
     *            Result listener object.
     */
    public void addResultListener(ResultListener rep) {
        super.addResultListener(rep);
        if (listeners.size() == 1) {
            if (isAutoActive) {
                restartPolling();
            }
        }
    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Generates the result event and notifies all the result listeners.
     * 
     * @param pdu
     *            SNMP PDU object.
     */
    protected void genEvent(SnmpPDU pdu) {
        // Only the first variable binding drives numeric and string results, and those are sent
        // only when the PDU carries exactly one binding.
        Object val = null;
        SnmpVar var = null;
        SnmpOID oid = null;
        String tempStr = null;
        if (listeners.size() == 0 || pdu == null) {
            return;
        }
        SnmpVarBind vb = pdu.getVariableBinding(0);
        if (vb != null && vb.getVariable() != null) {
            var = vb.getVariable();
            val = var.toValue();
            oid = vb.getObjectID();
        }
        long old = 0;
        boolean previousCounterAvailable = true;
        long counterValue = 0;
        if (val instanceof Long) {
            counterValue = ((Long) val).longValue();
            // Delta mode applies only to counter variables; other long values are passed through
            // unchanged.
            if (pdu.getVariable(0) instanceof SnmpCounter) {
                old = lastCounterValue;
                lastCounterValue = counterValue;
                if (old == -1) {
                    previousCounterAvailable = false;
                }
                // In delta mode the reported value is the increase since the previous poll, e.g.
                // readings 100 then 250 report 150.
                if (absoluteCounters == false) {
                    if (counterValue >= old) {
                        counterValue = counterValue - old;
                    }
                    else {
                        // 32-bit counter wrapped around
                        counterValue = 0xFFFFFFFFl - (old - counterValue) + 1;
                    }
                }
            }

        }

        ResultEvent evt = new ResultEvent(this, pdu);
        Enumeration en = listeners.elements();

        while (en.hasMoreElements()) {
            ResultListener listener = (ResultListener) en.nextElement();
            listener.setResult(evt);

            if (pdu.getVariableBindings().size() == 1 && val != null) {
                if (val instanceof Integer) {
                    listener.setNumericResult(((Integer) val).intValue());
                }
                else if (val instanceof Long) {
                    if (previousCounterAvailable) {
                        listener.setNumericResult(counterValue);
                    }
                }
                else {
                    tempStr = mibOps.toString(var, oid);
                    listener.setStringResult(tempStr);
                }
            }
        }
    }

    /**
     * @return whether counters are reported as absolute values
     */
    public boolean getAbsoluteCounters() {
        return absoluteCounters;
    }

    /**
     * Returns the polling interval in seconds.
     * 
     * @return time interval in seconds.
     */
    public int getPollInterval() {
        // The interval is stored in milliseconds, so sub-second parts set elsewhere are truncated
        // here.
        return (pollInterval / 1000);
    }

    /**
     * @return boolean value
     */
    public boolean getPollingStatus() {
        if (pollingStopped) {
            return false;
        }
        else {
            return !pollingPaused;
        }
    }

    /**
     * Create a static scheduler for all the instances of the class for
     * scheduling the continues SNMP GET
     */
    private void initScheduler(Applet a) {
        // Every constructor runs this, so each new instance also queues one immediate run of
        // itself.
        if (sch == null || !sch.isAlive()) {
            if (a == null) {
                sch = Scheduler.createScheduler("superpoller");
            }
            else {
                sch = Scheduler.createScheduler(a, "superpoller");
            }
            sch.start();
        }
        sch.scheduleTask((Runnable) this, new java.util.Date());
    }

    /**
     * Returns the state of the SnmpPoller bean.
     * 
     * @return boolean value of isAutoActive
     */
    public boolean isAutoActive() {
        return isAutoActive;
    }

    /**
     * To pause the polling.
     */
    public void pausePolling() {
        pollingPaused = true;
    }

    /**
     * This function performs the polling task
     */
    private void performTask() {
        if (oidList != null) {
            snmpGetList();
        }
        // Rescheduling happens only for a positive interval; with an interval of 0 the task runs
        // once and is not requeued.
        if (this.pollInterval >= 1) {
            // Removing before scheduling keeps at most one pending entry for this instance.
            sch.removeTask((Runnable) this);
            sch.scheduleTask((Runnable) this, new Date(System.currentTimeMillis() + pollInterval));
        }
    }

    /**
     * Removes the given event listener. Polling is stopped when no listener
     * remains.
     * 
     * @param rep
     *            Result listener object.
     */
    public void removeResultListener(ResultListener rep) {
        super.removeResultListener(rep);
        if (listeners.size() == 0)
        {
            stopPolling();
        }
    }

    /**
     * Method to start the polling.
     */
    public void restartPolling() {
        pollingStopped = false;
        pollingPaused = false;
        setAutoActive(true);
        // Remove first so a restart never leaves a second pending entry for this instance.
        sch.removeTask((Runnable) this);
        sch.scheduleTask((Runnable) this, new Date());
    }

    /**
     * @see java.lang.Runnable
     */

    public void run() {
        try {
            // A poll is skipped, and not rescheduled, unless the bean is auto-active, not stopped
            // and not paused; resuming therefore needs restartPolling.
            if (isAutoActive) {
                if (pollingStopped == false && pollingPaused == false) {
                    // Protocol 1 needs a non-blank target host before polling; any other protocol
                    // needs options set.
                    if (protocol == 1) {
                        if (targetHost != null && !targetHost.trim().equals("")) {
                            performTask();
                        }
                    }
                    else if (options != null) {
                        performTask();
                    }
                }
            }
        }
        catch (Exception e) {
            System.err.println(SnmpUtils.getString("Error in SnmpPoller Bean : ") + " " + e);
            e.printStackTrace();
        }
    }

    /**
     * @param ac
     *            Whether to set polling to be in Absolute mode
     */
    public void setAbsoluteCounters(boolean ac) {
        absoluteCounters = ac;
        if (absoluteCounters == false) {
            // Leaving absolute mode discards the stored reading so the next delta does not span
            // the mode change.
            lastCounterValue = -1;
        }
    }

    /**
     * @param ia
     *            Whether to set polling to be active
     */
    public void setAutoActive(boolean ia) {
        this.isAutoActive = ia;
    }

    /**
     * Sets the OID to be SNMP polled.
     * 
     * @param v
     *            SNMP versionNumber
     * @param o
     *            OID value to be polled.
     */
    public void setObjectID(int v, String o) {
        super.setObjectID(v, o);
        // A new OID makes the stored counter reading meaningless, so deltas start over.
        lastCounterValue = -1;
    }

    /**
     * Sets the OID to be SNMP polled.
     * 
     * @param o
     *            OID value to be polled.
     */
    public void setObjectID(String o) {
        super.setObjectID(o);
        lastCounterValue = -1;
    }

    /**
     * Set the list of oids to be polled
     * 
     * @param oids
     *            OIDname
     */
    public void setObjectIDList(String[] oids) {
        super.setObjectIDList(oids);
        lastCounterValue = -1;
    }

    /**
     * Sets the time interval for the polling. To stop the polling <code>0</code>
     * can be passed as the value.
     * 
     * @param pi
     *            time interval in seconds.
     */
    public void setPollInterval(int pi) {
        // Polling is restarted only on the change from a non-positive interval to a positive one,
        // because a zero interval lets the task drop out of the scheduler.
        boolean restart = pollInterval < 1 && pi > 0 && isAutoActive;
        // Seconds are converted to milliseconds; the check above sees the old value, and the new
        // value is stored before the restart so the first run sees it.
        pollInterval = pi * 1000;
        if (restart) {
            restartPolling();
        }
    }

    /**
     * Stops the polling
     */
    public void stopPolling() {
        pollingStopped = true;
        // Unlike pausing, stopping also drops the pending task from the scheduler.
        sch.removeTask((Runnable) this);
    }
}
