/*
 * Handles create, modify, query and delete requests for MML timing tasks by validating the
 * request, keeping the database row, the ini file and the TimerTaskServer registration in step,
 * and then sending a task management message. Creation and modification check name length,
 * execution time, multi-time settings and end-time ordering before anything is written. Creation
 * also enforces a configurable task limit and a unique name. Only tasks with status 1 are
 * registered with the timer. Deletion removes the row and the timer entry, then does a best-effort
 * cleanup of FTP and local directories, using as a directory name only a name that passes
 * isSingleDirectoryName.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.FTPHelper;
import com.talletia.ums.common.mml.common.timetask.IniFileUtil;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLTimeTaskMultizoneUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;

import javax.naming.InitialContext;

/**
 * Description: <br>
 * 处理页面request 逻辑
 */

public class TaskDealer {
   
    private static DebugPrn log = new DebugPrn(TaskDealer.class.getName());
    /**
     * Description: 创建任务<br>
     *
     * @param mmlTaskInfo
     * @throws MmlTaskException
     */
    public void creatTask(MmlTaskInfo mmlTaskInfo) throws MmlTaskException
    {
        //uca.mml.timingtask.count 对应在uep属性管理系统系统参数中，属性查找key定义如此。
        int count = 100;
        // The limit comes from the UMS property uca.mml.timingtask.count. If reading or parsing it
        // fails, for example with a missing value or "abc", count keeps its default of 100 and
        // creation goes on.
        try{
            String countStr = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.timingtask.count");
            count = Integer.parseInt(countStr);
        }catch (Exception e) {
            log.error("Fail to get MML timing task count and set count to 100.", e);
        }
        
        //判断任务名是否过长
        checkTaskName(mmlTaskInfo.getTaskName());
        //判断执行时间是否有效
        String exeTimeStr = MMLTimeTaskMultizoneUtil.getExecuteTime(mmlTaskInfo.getStarttime(), mmlTaskInfo.getTaskTimeString());
        // The execution time is built from the start time and the task time string. An invalid
        // result is rejected before the multi-time check and before any database access.
        if (!MmlTaskUtil.isDateValid(exeTimeStr)) {
            throw new MmlTaskException(MMLUcaConst.ERROR_INVALID_DATE, "");
        }
        MmlTaskUtil.checkMultiTime(mmlTaskInfo.getTaskTimeString());
        //判断任务条数是否超过可创建的最大值
        if (MmlTaskDAO.getTaskCount() >= count) {
            // The limit is rejected when reached, not only when passed. With count 100 and 100
            // existing tasks the new one fails, and the limit is passed as the message argument.
            throw new MmlTaskException(MmlTaskErrorCode.EXCEEDBOUNDERROR, "", new String[] {Integer.toString(count)});
        }

        //判断任务执行的MML命令是否为空
        if (mmlTaskInfo.isBatchFileTask()) {
            // Batch file tasks get the fixed details text, so they pass the empty-command check
            // below even without typed commands.
            mmlTaskInfo.setDetails("Batch_cmd");
        }
        if (mmlTaskInfo.getDetails() == null || mmlTaskInfo.getDetails().trim().equals(""))
        {
            throw new MmlTaskException(MmlTaskErrorCode.TASK_NULL_CMD, "");
        }
        
        // The order check applies only when an end time is given, and equal start and end times
        // are rejected as well.
        if ((mmlTaskInfo.getEndtime() != null && !mmlTaskInfo.getEndtime().equals(""))
                && mmlTaskInfo.getEndTimeLong() <= mmlTaskInfo.getStartTimeLong())
        {
            throw new MmlTaskException(MmlTaskErrorCode.TASK_ENDTIME_BEFORE_START, "");
        }
        String taskName = mmlTaskInfo.getTaskName();
        // 判断任务名是否存在
        boolean exist = MmlTaskDAO.existTaskName(taskName.trim().toUpperCase());
        // The lookup key is the trimmed upper-case name, so "Daily " and "DAILY" both look up
        // "DAILY". The temporary file of the rejected request is removed before throwing.
        if (exist)
        {
          //存在同名任务时删除临时文件
          IniFileUtil.deleteTempFile(mmlTaskInfo);
          throw new MmlTaskException(MmlTaskErrorCode.SAMETASKNAME, "");
        }
  
            //生成taskid
            String taskid = MmlTaskUtil.getCurrentTaskID();
            // The id is set on mmlTaskInfo before createTask so the stored row carries it. The
            // local taskid is what the rollback below deletes.
            mmlTaskInfo.setTaskId(taskid);
            //生成数据库记录
            MmlTaskDAO.createTask(mmlTaskInfo);
            //判断是否已激活，若激活则加入timer
            int statusInt = mmlTaskInfo.getTaskstatus();
            // created turns true only after writeIni and, for status 1, the timer registration
            // both succeed. If either throws, the finally block deletes the row just written,
            // unless that delete itself fails, which is only logged.
            boolean created = false;
            try {
            //ini 命令执行时候的文件
            IniFileUtil.writeIni(mmlTaskInfo);
            // Only status 1 is put into the timer. If that fails the ini file is removed, and the
            // database row written above is deleted again.
            if (statusInt == 1)
            { 
                try {
                    TimerTaskServer.addTaskToTimer(mmlTaskInfo);
                } catch (MmlTaskException e) {
                    //删除前面的ini
                    IniFileUtil.deleteIni(mmlTaskInfo);
                    throw e;
                }
            }
            created = true;
            } finally {
                if (!created) {
                    try {
                        MmlTaskDAO.deleteTask(taskid);
                    } catch (Exception ex) {
                        // The rollback error is logged and swallowed, so the caller sees the
                        // original exception from writeIni or addTaskToTimer.
                        log.error("Fail to remove task record after creation failure.", ex);
                    }
                }
            }
            
            //发送任务管理消息
            mmlTaskInfo.setType("mmltaskcreatetip");
            // Reached only on success. The type set just before marks this as a creation notice.
            TimingTaskUtil.sendTaskManagementMessage(mmlTaskInfo);
        
       
    }

    /**
     * Updates the database row first and then rebuilds the timer state. The old timer entry is
     * paused and removed, the old ini file is deleted, a new ini is written only for batch file
     * tasks, and the task is re-registered only when its status is 1. Unlike creation, an end time
     * equal to the start time is accepted here, and the order check is skipped when the end time
     * is 0 or less.
     */
    public void modifyTask(MmlTaskInfo mmlTaskInfo) throws MmlTaskException
    {
        String taskid = mmlTaskInfo.getTaskId();
            // taskid是否存在,不存在，则返回
            MmlTaskDAO.taskidExist(taskid);
  
            //判断任务名是否过长
            checkTaskName(mmlTaskInfo.getTaskName());
            
            //判断执行时间是否有效
            String exeTimeStr = MMLTimeTaskMultizoneUtil.getExecuteTime(mmlTaskInfo.getStarttime(), mmlTaskInfo.getTaskTimeString());
            if (!MmlTaskUtil.isDateValid(exeTimeStr)) {
                throw new MmlTaskException(MMLUcaConst.ERROR_INVALID_DATE, "");
            }
            MmlTaskUtil.checkMultiTime(mmlTaskInfo.getTaskTimeString());

            //修改了结束时间和开始时间 则需要判断
            if (mmlTaskInfo.getEndTimeLong() > 0 && mmlTaskInfo.getEndTimeLong() < mmlTaskInfo.getStartTimeLong())
            {
                throw new MmlTaskException(null, MmlTaskErrorCode.TASK_ENDTIME_BEFORE_START); // 结束时间比开始时间还小
            }
           
            if (mmlTaskInfo.isBatchFileTask()) {
                mmlTaskInfo.setDetails("Batch_cmd");
            }
            //修改数据库
            MmlTaskDAO.modifyTask(mmlTaskInfo);
            
            //判断并处理timer
            int statusInt = mmlTaskInfo.getTaskstatus();
            try
            {
                // Both calls act only when the task id is in the timer map; for a task that was
                // not active they just log.
                TimerTaskServer.suspendMmlTask(taskid);
                TimerTaskServer.deleteMmlTask(taskid);
            }
            catch (TimerException e)
            {
                // Code 15101 is ignored and the rebuild continues. Any other code aborts with
                // MODIFYTASKERROR after the row has already been modified.
                if (e.getErrorCode() != 15101)
                {
                    log.error(" supspend or delete timer error ", e);
                    throw new MmlTaskException(e, MmlTaskErrorCode.MODIFYTASKERROR);
                }
            }
            //删除原来的ini文件 
            IniFileUtil.deleteIni(mmlTaskInfo);
            
            // 若使用的是批量文件执行，则重新生成ini文件
            if (mmlTaskInfo.isBatchFileTask())
            {
                // Non-batch tasks end up with no ini file after a modification, since the old one
                // was deleted above.
                IniFileUtil.writeIni(mmlTaskInfo);
            }
            if (statusInt == 1)
            {
                // A status 1 task that cannot be scheduled fails here with an MmlTaskException,
                // with the row already updated and no timer entry.
                TimerTaskServer.addTaskToTimer(mmlTaskInfo);
            }
           
          //发送任务管理消息
            mmlTaskInfo.setType("mmltaskmodifytip");
            TimingTaskUtil.sendTaskManagementMessage(mmlTaskInfo);
    }
    
    public FIObjectSection findAllTask() throws MmlTaskException
    {
        FIObjectSection objectSection = new FIObjectSection();
        // 从数据库查询
        objectSection.setObject(MmlTaskDAO.getAllMmlTaskInfos());
        return objectSection;
    }

    /**
     * The name length is checked first, so a name over 200 characters fails with
     * TASK_NAME_TOO_LONG before any query.
     */
    public FIObjectSection findTask(String taskName) throws MmlTaskException
    {
       //任务名长度
        checkTaskName(taskName);
        FIObjectSection objectSection = new FIObjectSection();
        // 从数据库查询
        objectSection.setObject(MmlTaskDAO.getMmlTaskInfo(taskName));
        return objectSection;
    }

    /**
     * Same as the single-argument lookup, but also passes status to the DAO query.
     */
    public FIObjectSection findTask(String taskName, String status)
            throws MmlTaskException
    {
        //任务名长度
        checkTaskName(taskName);
        FIObjectSection objectSection = new FIObjectSection();
        // 从数据库查询
        objectSection.setObject(MmlTaskDAO.getMmlTaskInfo(taskName, status));
        return objectSection;
    }

    /**
     * The database record is deleted before the timer entry; a timer failure other than 15101 then
     * throws with the record already gone and the files left in place.
     */
    public void deleteTask(MmlTaskInfo taskinfo) throws MmlTaskException
    { 
      String taskid = taskinfo.getTaskId();
      checkTaskName(taskinfo.getTaskName());//判定任务名作为目录名长度
        //taskid存在性判断
        MmlTaskDAO.taskidExist(taskid);
        // 删除数据库记录
        MmlTaskDAO.deleteTask(taskid);
        // Only status 1 tasks are touched in the timer; other statuses go straight to file
        // cleanup.
        if (taskinfo.getTaskstatus() == 1) {
            try {
                TimerTaskServer.suspendMmlTask(taskid);
                TimerTaskServer.deleteMmlTask(taskid);
            }
            catch (TimerException e) {
                if (e.getErrorCode() != 15101) {
                    log.error("suspend ro delete time error ", e);
                    throw new MmlTaskException(e, MmlTaskErrorCode.DELTASKERROR);
                }
            }
        }

        //设置提示类型
        taskinfo.setType("mmltaskdeltip");
        
        //清除相应的文件
        try {
            //清除任务时间戳目录
             StringBuffer sbRemoteFileFtpUrl = new StringBuffer(200);
             // The whole cleanup sits inside one catch that only logs a warning, so deletion
             // completes even if an FTP lookup or a directory removal fails. The first failure
             // skips the remaining cleanup steps.
             FtpUserContext ftpUserCtx = FTPHelper.getFtpUserContext(); 
             FtpContext ftpCtx = ftpUserCtx.getFtpContextByUsername("sysbak");
             sbRemoteFileFtpUrl.append(ftpCtx.getFtpLoginUrl());
             sbRemoteFileFtpUrl.append("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/");
             // The first directory is named after the task timestamp derived from the task id,
             // under the sysbak user's mml-timing-task path.
             sbRemoteFileFtpUrl.append(MmlTaskUtil.getTaskTimestamp(taskinfo.getTaskId())+"/");
             DROperationOfVfs vfsOper = new DROperationOfVfs(sbRemoteFileFtpUrl.toString());
             vfsOper.clearBaseSchemeAll();           
           //清除任务目录
             if (isSingleDirectoryName(taskinfo.getTaskName())) {
             // The task-name directory is cleared only for names that pass isSingleDirectoryName.
             // A name such as "a/b" or ".." would not name one subdirectory and is skipped with a
             // warning.
             sbRemoteFileFtpUrl = new StringBuffer(200);
             sbRemoteFileFtpUrl.append(ftpCtx.getFtpLoginUrl());
             sbRemoteFileFtpUrl.append("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/");
             sbRemoteFileFtpUrl.append(taskinfo.getTaskName()+"/");
             vfsOper = new DROperationOfVfs(sbRemoteFileFtpUrl.toString());
             vfsOper.clearBaseSchemeAll();   
             } else {
                 log.warn("Task name is not a single directory name, skip cleaning task directory.");
             }
             //这里作为判断批量文件的标准
             if (taskinfo.isBatchFileTask()) { //只有批量文件才需要清除执行结果
             // Result files are handled only for batch tasks. Their FTP context comes from a JNDI
             // lookup named FtpContext instead of the sysbak user context.
             InitialContext ctx = new InitialContext();                
             ftpCtx = (FtpContext) ctx.lookup("FtpContext");
             sbRemoteFileFtpUrl = new StringBuffer(200);
             sbRemoteFileFtpUrl.append(ftpCtx.getFtpLoginUrl());
             sbRemoteFileFtpUrl.append("/"); 
             sbRemoteFileFtpUrl.append(MmlTaskContext.RUNTIME_PATH);
             sbRemoteFileFtpUrl.append(MmlTaskUtil.getTaskTimestamp(taskinfo.getTaskId())+"/");
             String strResultName = null;
             // If the runtime directory named by the timestamp exists on FTP, the results are
             // cleaned under the timestamp; otherwise the task name is used.
             if (MmlTaskUtil.isFtpUrlExist(sbRemoteFileFtpUrl.toString()))
             {
                 strResultName = MmlTaskUtil.getTaskTimestamp(taskinfo.getTaskId());
             }
             else
             {
                 strResultName = taskinfo.getTaskName();
             }
             if (isSingleDirectoryName(strResultName)) {
             // 删除任务脚本
             IniFileUtil.delTaskScript(strResultName);
             //清除本地目录文件
             String path =
                 MMLUsfConst.RUNTIME_PATH + MmlTaskContext.RUNTIME_PATH + strResultName;  
             // Removes the local result directory built from both runtime path constants plus the
             // chosen name, either the timestamp or the task name.
             MMLToolUtilities.deleteDirectory(path);
             } else {
                 log.warn("Task result name is not a single directory name, skip cleaning task result.");
             }
                 
             }
        }
        catch (Exception e)
        {
            log.warn("Fail to clean task directory.", e);
        }

    }
    /**
     * 任务名字符串长度判断
     * 因为任务名会作为任务执行文件的目录名，最大取200
     * @param taskName
     * @throws MmlTaskException 
     */
    public void checkTaskName(String taskName) throws MmlTaskException {
    	// A null name passes. Only names longer than 200 characters are rejected, so 200
    	// characters is allowed and 201 fails.
    	if (taskName != null && taskName.length() > 200) {
            throw new MmlTaskException(MmlTaskErrorCode.TASK_NAME_TOO_LONG, "Task name is too long.");
        }
    }

    /**
     * Accepts a name only if it is non-null and non-empty, has no '/', '\\' or '%', and is not "."
     * or ".." after trimming. For example, "task1" passes, while "a/b" and " .. " fail.
     */
    private static boolean isSingleDirectoryName(String name) {
        return name != null && name.length() > 0
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('%') < 0
                && !name.trim().equals(".") && !name.trim().equals("..");
    }
    
}
