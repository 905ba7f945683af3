/*
 * Runs a background worker that takes alarms from a static queue and sends each through
 * AlarmManager.sendAlarm. The target IP, port and EMS ID are looked up lazily from the first
 * started process of the "fm" target process and then reused. A connection failure repeats that
 * lookup and retries the same alarm. Other EMB errors retry after five seconds, and
 * ServiceNotFoundException ends the thread. addAlarm discards alarms until setValidate has been
 * called. The queue and flag are static and shared by every instance, while the target fields
 * belong to each thread.
 */
package com.talletia.ums.console.mainconsole.alarm;

import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.usf.bsf.system.server.ServerProcessTool;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

public class AlarmThread extends Thread
{
    private static Logger logger = Logger.getLogger(AlarmThread.class);
    /**
     * Unbounded queue, so add never blocks or fails for lack of capacity.
     */
    private static BlockingQueue<AlarmObject> alarmList = new LinkedBlockingQueue<AlarmObject>();
    /**
     * While false, addAlarm discards alarms; setValidate turns it on and nothing turns it off.
     */
    private static boolean validate = false;
    private String ip;
    private int port;
    private String emsId;
    private ConsoleService consoleService;

    public AlarmThread(ConsoleService consoleService)
    {
        this.consoleService = consoleService;
    }

    /**
     * @see java.lang.Thread#run()
     */
    public void run()
    {
        while (true)
        {
            AlarmObject alarmObject = null;
            try
            {
                // Blocks until an alarm arrives; an interrupt while waiting ends the thread.
                alarmObject = alarmList.take();
            } catch (InterruptedException e)
            {
                return;
            }
            // The lookup runs on the first alarm and afterwards only after a connection failure.
            if (ip == null)
                initIpAndPort();
            // Retries the same alarm until it is sent; break then returns to the queue for the
            // next one.
            while (true)
            {
                try
                {
                    AlarmManager.sendAlarm(emsId, alarmObject, ip, port);
                    break;
                } catch (EMBException e)
                {
                    int errorCode = e.getErrorCode();
                    // These two codes mean the target could not be reached, so the target is
                    // resolved again and the send is retried at once; initIpAndPort itself waits
                    // ten seconds between failed lookups.
                    if (errorCode == EMBConst.SOCKET_CONNECT_FAIL || errorCode == EMBConst.SERVER_NOT_START)
                    {
                        logger.info("failed to connect fm process " + errorCode);
                        initIpAndPort();
                        continue;
                    } else
                    {
                        logger.info("failed to send alarm, sleep 5s to contine", e);
                        try
                        {
                            // An interrupt during this pause gives up on the current alarm and
                            // goes back to the queue.
                            Thread.sleep(5000);
                        } catch (InterruptedException e1)
                        {
                            break;
                        }
                        continue;
                    }
                } catch (ServiceNotFoundException e)
                {
                    // With no EMB service the thread ends, and alarms still queued stay unsent.
                    logger.error("", e);
                    return;
                }
            }
        }
    }

    /**
     * Polls the console service every ten seconds until a process of the resolved target name is
     * in state "started". It then takes that process's IP and its usf.emb.emb.socket.port
     * property, fetches the EMS ID once, and returns. An empty list or any exception leads to
     * another wait, and an interrupt returns with whatever was set.
     */
    private void initIpAndPort()
    {
        String targetProcess = new ServerProcessTool(consoleService.getUmsHome())
                .getTargetProcessName("fm");
        while (true)
        {
            try
            {
                List<ProcessInfo> processList = consoleService.getProcesses(targetProcess);
                for (ProcessInfo info : processList)
                {
                    if (!"started".equals(info.getProcessState()))
                        continue;
                    ip = info.getHostAgent().getConsoleInfo().getValidateIpaddress();
                    logger.info("get ip:" + ip + " from console:"
                            + info.getHostAgent().getConsoleInfo().getConsoleId());
                    // A missing or non-numeric property throws here after ip has already changed;
                    // the catch below logs it and the loop tries again.
                    port = Integer.parseInt(consoleService.getServerPropertiesTool().getProperty(
                            "usf.emb.emb.socket.port", info.getProcessName(), info.getProcessID()));
                    logger.info("get usf.emb.emb.socket.port=" + port + " from process:"
                            + info.getProcessName() + " processId:" + info.getProcessID());
                    // The EMS ID is fetched only once per thread and kept across later lookups.
                    if (emsId == null)
                    {
                        IMainController controller = consoleService.getMainController(info
                                .getHostAgent().getConsoleInfo().getConsoleId());
                        // The remote result is looked up by the process ID to get that process's
                        // EMS ID.
                        emsId = (String) controller.invoke(info.getProcessID(),
                                "com.talletia.ums.usf.serverconfig.ListModuleInfo", "getEMSID", null,
                                null).get(info.getProcessID());
                        logger.info("get emsid " + emsId);
                    }
                    return;
                }
            } catch (Exception e)
            {
                logger.error("", e);
            }
            try
            {
                Thread.sleep(10000);
            } catch (InterruptedException e)
            {
                logger.info("", e);
                return;
            }
        }
    }

    /**
     * Queues the alarm only when validate is set; otherwise it is silently dropped.
     */
    public static void addAlarm(AlarmObject alarmObject)
    {
        if (validate)
            alarmList.add(alarmObject);
    }

    public static void setValidate()
    {
        validate = true;
    }
}
