/*
 * Runs one process request on its own thread and keeps a static, insertion-ordered registry of
 * requests to be shown on the console. run registers the request when the process is visible,
 * hands it to ProcessInfoManager.dealProcessRequest, and stores the outcome both on the thread and
 * on the request. An IllegalRequestException becomes a result with code 0 and the exception
 * message. The registry is guarded by its own monitor and is read only through the copying
 * accessors.
 */
package com.talletia.ums.console.mainconsole.manager;

import com.talletia.ums.console.api.IllegalRequestException;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.service.ConsoleService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExcuteRequestThread extends Thread
{
    protected ProcessRequest request = null;

    private ProcessInfo info = null;
    
    private static DebugPrn log = new DebugPrn(ExcuteRequestThread.class.getName());
    
    /**
     * Keyed by request id, so adding an id that is already present replaces the request but keeps
     * its original place in iteration order; nothing in this class removes entries.
     */
    private static Map<String, ProcessRequest> requestMap = 
        new LinkedHashMap<String, ProcessRequest>();
    
    /**
     * Stays null until run finishes, so getResult returns null when it is called earlier.
     */
    private ProcessResult result = null;
    
    public ExcuteRequestThread(ProcessRequest request, ProcessInfo info)
    {
        super("ExcuteRequestThread_" + info.getProcessID());
        this.request = request;
        this.info = info;
    }

    public void run()
    {
        try
        {
            log.keyInfo("execute request: " + request.toString());
    
            if (info.isVisible())
            {
                // Registration happens before execution, so the registry lists the request while
                // it is still running.
                addRequest(request);
            }
            else
            {
                log.info(info.getProcessID() + " will not show on console.");
            }
            result = ProcessInfoManager.dealProcessRequest(info, request);
        }
        catch (IllegalRequestException e)
        {
            // Clears the process's current request only if it is this request, so a newer request
            // set meanwhile by another thread is left alone.
            if (info.getCurrentRequest() != null
                && info.getCurrentRequest().isSame(request))
            {
                info.setCurrentRequest(null);
            }
            result = new ProcessResult(0, e.getMessage());
        }
        // Reached after success or after IllegalRequestException; any other exception skips this
        // line and leaves the request's result unset.
        request.setResult(result);
    }

    public ProcessResult getResult()
    {
        return result;
    }

    /**
     * 记录请求
     * @param request 请求记录
     */
    public static void addRequest(ProcessRequest request)
    {
        // A type 2 request is dropped only when a console instance exists and its showRestartInfo
        // is not 1; with showRestartInfo 1, or with no instance, it is recorded.
        if(request.getType() == 2
            && ConsoleManager.getConsoleInstance() != null
            && ConsoleManager.getConsoleInstance().getShowRestartInfo() != 1)
        {
            return;
        }
        if (ConsoleService.START_PROCESS_BY_UPDATE.equals(request.getReason()))
        {
            //如果是由于升级引起的启动，不显示在控制台上
            return;
        }
        if (ConsoleService.STOP_PROCESS_BY_UPDATE.equals(request.getReason()))
        {
            //如果是由于升级引起的停止，不显示在控制台上
            return;
        }
        synchronized(requestMap)
        {
            requestMap.put(request.getRequestId(), request);
        }
    }
    
    public static List<ProcessRequest> getUnsavedRequests()
    {
        List<ProcessRequest> list = new ArrayList<ProcessRequest>();
        synchronized(requestMap)
        {
            for (ProcessRequest request : requestMap.values())
            {
                // Returns requests that are not yet saved and already have a result, except those
                // with result code 3; requests still running have no result and wait for a later
                // call.
                if (!request.isSaved()
                    && request.getResult() != null
                    && 3 != request.getResult().getResult())
                {
                    list.add(request);
                }
            }
        }
        return list;
    }
    
    public static List<ProcessRequest> getAllRequests()
    {
        List<ProcessRequest> list = new ArrayList<ProcessRequest>();
        // Copies the values while holding the map lock, like getUnsavedRequests.
        synchronized(requestMap)
        {
            list.addAll(requestMap.values());
        }
        return list;
    }
    
    public static Set<String> getRequestIds()
    {
        // Returns a copy of the key set taken under the lock; callers do not see later changes.
        synchronized(requestMap)
        {
            return new LinkedHashSet<String>(requestMap.keySet());
        }
    }
}
