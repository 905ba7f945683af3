/*
 * Keeps MML tasks registered with the platform timer service and caches their state in two static
 * maps: timerMap maps task id to timer id, and taskCacheMap maps task id to task info. load reads
 * every task from the database and registers the active ones. It must run first, because
 * taskCacheMap stays null until then and addTaskToTimer, deleteMmlTask and executeMmlTask use it.
 * A registration adds entries to both maps and a deletion removes the timer and both entries;
 * modify and activate are a delete followed by an add.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.IniFileUtil;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.osf.timetask.timer.ClearRuntimeResultTask;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: <br>
 * 调用底层timer接口实现定时任务管理相关的接口
 */

public class TimerTaskServer {

    private static DebugPrn log = new DebugPrn(TimerTaskServer.class.getName());
    // taskid和timer id dictionary
    private static Map timerMap = Collections.synchronizedMap(new HashMap());
    /**
     * Assigned from the DAO result in load and not wrapped in a synchronized map here.
     */
    private static Map taskCacheMap = null;
    private static TimerService timerService = ServiceAccess.getTimerService();
    
    private TimerTaskServer() {
    }
    
   /**
    * Description: 从数据库读取所有任务，
    * 将激活的任务添加到timer里面去<br>
    *
    */
    public static void load() {
        
    	//创建远程执行目录
    	IniFileUtil.createRemoteDir();
    	// The new ClearRuntimeResultTask is created for its side effects only; no reference is
    	// kept.
    	new ClearRuntimeResultTask();//启动运行结果清理任务
        String timetaskDir = MMLUsfConst.RUNTIME_PATH
                + MmlTaskContext.RUNTIME_PATH;
        File file = new File(timetaskDir);
        if (!file.exists()) {
            // The local runtime directory is created together with any missing parents.
            file.mkdirs();
        }
        try {
            //从数据库中拿到所有任务
            taskCacheMap = MmlTaskDAO.getAllMmlTaskInfos();
        } catch (MmlTaskException e1) {
            log.error("get all task info error ", e1);
        }
        Iterator itr =  taskCacheMap.values().iterator();
        
        while (itr.hasNext()) {
            
            MmlTaskInfo taskinfo = (MmlTaskInfo) itr.next();
            // Only status 1 tasks are scheduled, but every task, active or not, is passed to
            // DataRecordForUMD.record afterwards.
            if (taskinfo.getTaskstatus() == 1) {
                CommonTimerTask task = new CommonTimerTask(taskinfo);
                Date beginTime =
                        MmlTaskUtil
                                .parseDate(taskinfo.getStarttime());
                Date endTime = null;
                if (taskinfo.getEndtime() != null
                        && !taskinfo.getEndtime().trim().equals("")) {
                    endTime =
                            MmlTaskUtil
                                    .parseDate(taskinfo.getEndtime());
                }
               
                try {
                    
                   String timerId = MmlTaskUtil.getTaskTimeID(timerService, task, beginTime, endTime, taskinfo);
                   
                    // 放到缓存Map中，便于后续查询
                    timerMap.put(taskinfo.getTaskId(), timerId);
                    log.info("Add mmlTask " + taskinfo.getTaskName()
                            + " is ok!");
                } catch (TimerException e) {
                    // For codes 15108 or 15107 the task is set to status 2 in both the database
                    // and the cached object, so later loads do not schedule it. Any other timer
                    // error is dropped without logging.
                    if (e.getErrorCode() == 15108 || e.getErrorCode() == 15107) {
                        // 将任务状态置为2
                        try {
                            MmlTaskDAO.changeTaskStatus(2, taskinfo.getTaskId());
                            taskinfo.setTaskstatus(2);
                        } catch (MmlTaskException ex) {
                            log.error("execute sql error ", ex);
                        }
                    }
                }
            }
            // 初始化配置数据
            DataRecordForUMD.record(taskinfo, null, "modify");
        }

    }
    /**
     * Description: 将任务添加到timer里面去<br>
     *
     */
    public static void addTaskToTimer(MmlTaskInfo taskinfo) throws MmlTaskException {
        // A null task is only logged, so callers get no exception and nothing is registered.
        if (taskinfo == null) {
            log.error("Input parameter MmlTaskInfo is null!");
            return;
        }
        CommonTimerTask task = new CommonTimerTask(taskinfo);
       
        Date beginTime =MmlTaskUtil.parseDate(taskinfo.getStarttime());
        Date endTime = null;
        if (taskinfo.getEndtime() != null
                && !taskinfo.getEndtime().trim().equals("")) {
            endTime = MmlTaskUtil.parseDate(taskinfo.getEndtime());
        }
        try {
            
           String timerId = MmlTaskUtil.getTaskTimeID(timerService, task, beginTime, endTime, taskinfo);
            
            // 放到缓存Map中，便于后续查询
            timerMap.put(taskinfo.getTaskId(), timerId);
            // The task info is cached only after the timer has accepted it, so a failed
            // registration leaves both maps unchanged.
            taskCacheMap.put(taskinfo.getTaskId(), taskinfo);
        } catch (TimerException e) {
            // Timer codes map to task errors: 15108 to TASK_ENDTIME_BEFORE_START_OR_NOW, 15107 to
            // TASK_NOEXEC_CHANCE, and any other code to REGISTERTIMERERROR.
            if (e.getErrorCode() == 15108) {
                throw new MmlTaskException(e, MmlTaskErrorCode.TASK_ENDTIME_BEFORE_START_OR_NOW);
            } else if (e.getErrorCode() == 15107) {
                throw new MmlTaskException(e, MmlTaskErrorCode.TASK_NOEXEC_CHANCE);
            } else {
                throw new MmlTaskException(e, MmlTaskErrorCode.REGISTERTIMERERROR);
            }
        }
    }
    
    
    public static void deleteMmlTask(String taskid) throws TimerException
    {
        if (timerMap.containsKey(String.valueOf(taskid))) {
            String timerId = (String) timerMap.get(taskid);
            // If removeTask throws, the exception propagates before the map entries are removed,
            // so the task stays listed in both maps.
            timerService.removeTask(timerId);
            log.info("remove timeid="+timerId);
            timerMap.remove(String.valueOf(taskid));
            taskCacheMap.remove(String.valueOf(taskid)); 
        }
        else {
            // An unknown task id is only logged, so deleting an inactive task does not throw.
            log.info("Can not find the task timer! Delete task failed");
        }
    }
    
    public static void suspendMmlTask(String taskid) throws TimerException {
     // 暂停对应的timer任务
        if (timerMap.containsKey(taskid)) {
            String timerid = (String) timerMap.get(taskid);
            // Pausing keeps both map entries; deleteMmlTask is needed to drop them.
            timerService.pauseTask(timerid);
        }
        else
        {
            log.info("Can not find the task timer! Suspend task failed!");
        }
    }
    
    public static void modifyMmlTask(MmlTaskInfo newtaskinfo) throws MmlTaskException {
        // Timer errors while removing the old entry are logged and ignored, so the new
        // registration is still attempted; activeMmlTask does the same steps.
        try {
            deleteMmlTask(newtaskinfo.getTaskId());
        }catch (TimerException e) {
            log.info("activeMmlTask delete task ", e);
        }
        //添加到任务池中去
        addTaskToTimer(newtaskinfo);
    }
    
    
    public static void activeMmlTask(MmlTaskInfo taskBean) throws MmlTaskException
    {
        try {
            deleteMmlTask(taskBean.getTaskId());
        } catch (TimerException e) {
            log.info("activeMmlTask delete task ", e);
        }
        addTaskToTimer(taskBean);
        
    }
    
    
    public static void executeMmlTask(MmlTaskInfo task) throws MmlTaskException {
        if (task != null
                && taskCacheMap.containsKey(task.getTaskId())) {
            // Runs the cached task info rather than the argument, copying over only the
            // immediate-execution flag. The run goes straight through
            // CommonTimerTask.executeMmlTask instead of waiting for the timer.
            MmlTaskInfo mmltaskinfo =
                    (MmlTaskInfo) taskCacheMap
                            .get(String.valueOf(task.getTaskId()));
            mmltaskinfo.setImmediatelyExe(task.isImmediatelyExe());
            CommonTimerTask timertask = new CommonTimerTask(mmltaskinfo);
            timertask.executeMmlTask(mmltaskinfo);
        } else {
            log.info("Can not find the task timer! Suspend task failed!");
        }
    }
    
    public static Map getTimerMap() {
        // Returns the live synchronized map, not a copy, so callers see the current registrations
        // and can change them.
        return timerMap;
    }
}
