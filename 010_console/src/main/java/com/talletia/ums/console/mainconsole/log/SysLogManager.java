/*
 * Pushes the outcome of console process requests to the system log service over EMB. saveSystemLog
 * walks the unsaved requests from ExcuteRequestThread, finds the main node's address and EMB
 * socket port through getRunningMainNode when none is cached, sends one SysLogMessage per request
 * and marks it saved. The address and port live in static fields shared by all callers, and the
 * public entry point is synchronized so that only one thread at a time updates the cache and the
 * request flags.
 */
package com.talletia.ums.console.mainconsole.log;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.api.entity.HostAgent;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.remote.IMainController;
import com.talletia.ums.console.common.ConsoleUtils;
import com.talletia.ums.console.i18n.I18n;
import com.talletia.ums.console.mainconsole.manager.ConsoleManager;
import com.talletia.ums.console.mainconsole.manager.ExcuteRequestThread;
import com.talletia.ums.console.mainconsole.umd.UmdUtil;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.emb.uep.impl.EMBLibInit;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.log.SysLogMessage;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.util.List;

import org.apache.log4j.Logger;

public class SysLogManager
{
    private static Logger logger = Logger.getLogger(SysLogManager.class);

    /**
     * Cached main node address; it is reset to null on a socket connect failure so the next
     * request looks the node up again.
     */
    private static String ipaddress = null;

    private static int port = 0;
    
    /**
     * Starts the EMB client library once, when the class is first loaded; a failure here is only
     * logged.
     */
    static
    {
        try
        {
            EMBLibInit.setFileFolds(new String[] { "../../../procs/bsf/services/usf-osf-log.par/conf" });
            EMBLibInit.setClientMode(true);
            EMBLibInit.start();
        }
        catch (Exception e)
        {
            logger.error("failed to start emb iru", e);
        }
            
    }
    

    public static synchronized void saveSystemLog(ConsoleService consoleService) throws Exception
    {
        List<ProcessRequest> requestList = ExcuteRequestThread.getUnsavedRequests();

        for (ProcessRequest request : requestList)
        {
            if (request.isSaved())
            {
                continue;
            }

            // The lookup runs only while no address or port is cached; if no main node is running,
            // the method returns and the remaining requests wait for the next call.
            if (ipaddress == null || port == 0)
            {
                ProcessInfo info = getRunningMainNode(consoleService);
                
                if (info == null)
                {
                    logger.info("can not find any running main node in current system");
                    return;
                }

                ipaddress = info.getHostAgent().getConsoleInfo().getValidateIpaddress();
                logger.info("get main node ip:" + ipaddress 
                    + " from console:" + info.getHostAgent().getConsoleInfo().getConsoleId());
                
                // The port comes from the main node process's own usf.emb.emb.socket.port
                // property; a missing or non-numeric value makes parseInt throw out of this
                // method.
                port = Integer.parseInt(consoleService.getServerPropertiesTool().getProperty(
                    "usf.emb.emb.socket.port", info.getProcessName(), info.getProcessID()));
                
                logger.info("get usf.emb.emb.socket.port=" + port 
                    + " from process:" + info.getProcessName() + " processId:" + info.getProcessID());
            }
            
            try
            {
                saveSystemLog(consoleService, request, ipaddress, port);
                // Marking happens after any normal return of the send, including its early return
                // for a request that has no result yet.
                request.setSaved(true);
                UmdUtil.saveUmdInfo2(request);
            }
            catch (EMBException e)
            {
                // A connect failure clears the cached address and moves on to the next request,
                // which then triggers a fresh lookup; any other EMB error ends the whole pass.
                if (e.getErrorCode() == EMBConst.SOCKET_CONNECT_FAIL)
                {
                    logger.debug(e.toString());
                    ipaddress = null;
                }
                else
                {
                    throw e;
                }
            }
        }
    }


    public static void saveSystemLog(ConsoleService consoleService, ProcessRequest request, String ip,
            int port) throws EMBException, ServiceNotFoundException
    {
        
        ProcessResult result = request.getResult();
        
        // Requests without a result have nothing to log yet and stay unsaved, because the caller
        // skips them until a result is present.
        if(result==null)
        {
            return;
        }
       
        String source = null;
        String dest = null;
        
        // Requests from the console translate the source through I18n and the destination through
        // the console value table; all other sources map both ends through label values.
        if("console".equals(request.getSource()))
        {
            source = I18n.getValue(request.getSource());
            dest = consoleService.getConsoleValue(request.getDestionaiton());
        }
        else
        {
            source = consoleService.getLabelValue(request.getSource());
            dest = consoleService.getLabelValue(request.getDestionaiton());
        }
       
        String hostName = request.getHostName();
        // The task reads as the localized request type followed by the destination. The detail
        // reads as '<reason> <op_result label><result>', and ' <op_reason label><result reason>'
        // is appended only when the result carries a reason.
        String taskName = I18n.getValue(request.getRequestType()) + " " + dest;
        String detail = I18n.getValue(request.getReason());
        detail += " " + I18n.getValue("op_result") + I18n.getValue(result.getResultStr());

        if (result.getReason() != null)
        {
            detail += " " + I18n.getValue("op_reason") + I18n.getValue(result.getReason());
        }

        SysLogMessage message = new SysLogMessage(6, source, taskName,
            detail, hostName, request.getRequestTime(), result.getResultTime(), 1, 0L, null);
        
        // The message is addressed to the given ip and port and sent synchronously, so a delivery
        // EMBException reaches saveSystemLog, where a connect failure resets the cached address.
        EMessage msg = FrameServiceAccess.getEMBService().new3XEMessage(10007634, new EMBUrl(ip,port));
        msg.addMessageObject(message);
        
        FrameServiceAccess.getEMBService().syncRequest(msg);

    }

    /**
     * Returns the first process named as the main node whose state is not 'stopped'. It searches
     * this console's host agents first, then asks each other known console through its main
     * controller. It returns null when no main node name is configured or no such process is
     * found.
     */
    public static ProcessInfo getRunningMainNode(ConsoleService consoleService) throws Exception
    {
        String mainNodeName = consoleService.getMainNodeName();
        
        if(mainNodeName==null)
        {
            return null;
        }
        
        for (HostAgent agent : ConsoleManager.getConsoleInstance().getAllHostAgent())
        {
            for (ProcessInfo info : agent.getAllProcessInfos())
            {
                if (mainNodeName.equals(info.getProcessName()))
                {
                    if (!info.getProcessState().equals("stopped"))
                    {
                        return info;
                    }
                }
            }
        }

        logger.info("can not find running main node in current console"
            + ", try to connect other console");

        List<ConsoleInfo> consoleInfoList = consoleService.getAllConsoleInstance();

        IMainController mainController = null;

        for (ConsoleInfo consoleInfo : consoleInfoList)
        {
            // This console was already searched above, so it is skipped here.
            if (consoleInfo.getConsoleId().equals(ConsoleManager.getConsoleInstance().getConsoleInfo().getConsoleId()))
            {
                continue;
            }

            try
            {
                mainController = ConsoleUtils.getMainController(consoleInfo.getValidateIpaddress(),
                    consoleInfo.getServerPort(), 3000, 30000);

                List<ProcessInfo> processInfoList = mainController.getAllProcesses();

                for (ProcessInfo info : processInfoList)
                {
                    if (mainNodeName.equals(info.getProcessName()))
                    {
                        if (!info.getProcessState().equals("stopped"))
                        {
                            return info;
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // An unreachable console or a failing query only skips that console; the search
                // continues with the next one.
                logger.info("fail to query processinfo from console:" + consoleInfo.getConsoleId() + e);
            }

        }

        return null;
    }
}
