/*
 * Runs one scheduled MML task's commands when its timer fires and records the outcome. run only
 * acts on tasks in status 1: it calls executeMmlTask, then suspends the task if its policy marks
 * it as one-time or the timer service reports no later fire time. executeMmlTask gets commands
 * from a batch file fetched from the task's remote directory or by parsing the task's detail text,
 * then runs them through TimingTaskExeUtil. For scheduled (non-immediate) runs it writes a
 * localized system log, and when some command failed it also sends an alarm notification over EMB.
 * The isAllSuccess field carries state between methods: getExecuteMmlInfo sets it and the logging
 * code reads it afterwards, so that call must come first.
 */
package com.talletia.ums.common.mml.osf.timetask.timer;

import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.api.common.fm.ppu.service.FmPPUServerService;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.common.timetask.IniFileInfo;
import com.talletia.ums.common.mml.common.timetask.IniFileUtil;
import com.talletia.ums.common.mml.common.timetask.MmlCmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.DataRecordForUMD;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.MmlTaskDAO;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TaskSyncUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimerTaskServer;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskExeUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerTaskEx;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemManager;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.InitialContext;

/**
 * Timer callback bound to a single MML task; the instance keeps per-run success state, so it is
 * not meant to be shared across tasks.
 */
public class CommonTimerTask extends TimerTaskEx{

    /**
     * The debugPrn
     */
    private static DebugPrn debugPrn = new DebugPrn(CommonTimerTask.class
            .getName());

    /**
     * Set only by the one-argument constructor; run and both logging paths read its name, id,
     * status and policy.
     */
    private MmlTaskInfo task = null;

    /**
     * Reset to true and then cleared by getExecuteMmlInfo on any failed or missing response;
     * executeMmlTask and insertTaskSysLog use it to choose between the two insertSysLog calls, and
     * executeMmlTask also uses it to decide whether to send an alarm.
     */
    private boolean isAllSuccess = true;
    
    /**
     * Leaves task unset; run and the logging methods need the one-argument constructor's task.
     */
    public CommonTimerTask(){
        super();
    }
    /**
     * 构造函数 <br>
     */
    public CommonTimerTask(MmlTaskInfo backupTask) {
        task = backupTask;
    }

    public void run() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currTime = System.currentTimeMillis();
        String dateString = format.format(new Date(currTime));
        debugPrn.info("[ begin execute mml task " + dateString 
                + " start ] Execute task [" + task.getTaskName() +"]");
        try {
        	// Timer id captured before execution so the closing log line can show it beside the id
        	// mapped after a possible suspension.
        	String timeId = (String)TimerTaskServer.getTimerMap().get(task.getTaskId());
            // Only status 1 runs; any other status skips straight to the end log, and suspendTask
            // moves a task to status 2.
            if (task.getTaskstatus() == 1) {
                executeMmlTask(task);
                //以下代码(内层if)主要是为了实现对定时任务执行之后对任务状态的修改
                //理论上，任务执行之后的状态为‘失效’，暂定为，如果任务还可以执行就既保持原来的‘正常’的状态，执行不了就改变为‘失效’状态
                TaskSyncUtil syncUtil = TaskSyncUtil.getInstance();
                // One-time policies are suspended after their first run, e.g. a policy "5$..."
                // yields true here.
                if (isOncExecute(task.getTaskpolicy())) {
                    // assignTask and removeTask bracket the suspension under the task name and the
                    // suspend key; the finally block releases the entry even if suspendTask or the
                    // record call throws.
                    syncUtil.assignTask(task.getTaskName(),
                            "mmltasksuspendtip");
                    try {
                        suspendTask(task);
                        DataRecordForUMD.record(task, null, "modify");
                    } finally {
                        syncUtil.removeTask(task.getTaskName(),
                                "mmltasksuspendtip");
                    }
                } else {
                    // For repeating policies the timer service is asked for the next fire time
                    // after now, using this task's mapped timer id; null means the schedule has no
                    // more runs, so the task is suspended the same way.
                    if (ServiceAccess.getTimerService().getFireTimeAfter(
                            (String) TimerTaskServer.getTimerMap().get(
                                    task.getTaskId()), new Date()) == null) {
                        syncUtil.assignTask(task.getTaskName(),
                                "mmltasksuspendtip");
                        try {
                            suspendTask(task);
                            DataRecordForUMD.record(task, null, "modify");
                        } finally {
                            syncUtil.removeTask(task.getTaskName(),
                                    "mmltasksuspendtip");
                        }
                    }
                }
                debugPrn.info("Old task id : "+ timeId +" New task id : " + (String)TimerTaskServer.getTimerMap().get(task.getTaskId()));

            }
        } catch (MmlTaskException e) {
            // Timer and task errors are only logged, so the end log below is still written.
            debugPrn.error("mmltask error ", e);
        }catch (TimerException e) {
            debugPrn.error("mmltask timerException error ", e);
        }
        
        dateString = format.format(new Date(System.currentTimeMillis()));
        debugPrn.info("[ end execute mml task" + dateString 
                + " end ] Execute task [" + task.getTaskName() +"]");
    }
    
    /**
     * <b>功能：</b> 执行需要执行的MML指令.
     * <p>
     * <b>用法：</b> 输入参数：需要执行的MML任务.
     * <p>
     * <b>影响：</b> 占用UEP资源，数据库资源.
     * <p>
     * @param task
     * @throws MmlTaskException
     */
    public void executeMmlTask(MmlTaskInfo task) throws MmlTaskException {

        String[] mmlAry = null;
        // Batch tasks read commands from a file in the directory chosen by getTaskDir; any failure
        // there is only logged and leaves mmlAry null, which is still passed to execute below.
        if (task.isBatchFileTask()) { // 脚本文件
            try {
                String dirName = getTaskDir(task);
                mmlAry = getMmlsFromFile(dirName);
            } catch (IOException e) {
                debugPrn.error("executeMmlTask IOException", e);
            } catch (Exception e) {
                debugPrn.error("executeMmlTask Exception", e);
            }
        } else { // 普通节点

            // Plain tasks keep their commands as text; getMMLArray drops comments and blank lines
            // and splits on semicolons.
            String mmlDetails = task.getDetails().trim();

            mmlAry = getMMLArray(mmlDetails);
        }

        long currTime = 0;
        Timestamp startTime = new Timestamp(System.currentTimeMillis());
        Date d = new Date();
        // Passed to each system log entry: the task id and the zip file name derived from the same
        // date d that execute receives.
        String[] reserves = new String[2];
        reserves[0] = task.getTaskId();
        reserves[1] = TimingTaskExeUtil.getZipFile(d, task.getTaskId());
        MmlCmdResponse[] cmdResponse = null;
        String dateString = null;
        StringBuilder loginfo = new StringBuilder();
        boolean isInsertLog = true;
        // A task whose only command starts with "runbatch:" or "exe py:" (case-insensitive) writes
        // no system log; the execute record below is still made.
        if (mmlAry != null
                && mmlAry.length == 1
                && (mmlAry[0].toLowerCase().startsWith("runbatch:") || mmlAry[0]
                        .toLowerCase().startsWith("exe py:")))
            isInsertLog = false;
        try {
            // The shared date d and task id tie this run to the zip file name stored in reserves.
            cmdResponse = TimingTaskExeUtil.execute(mmlAry, task.getUserName(),
                    task.getTaskName(), d, task.getTaskId());
            
            debugPrn.info("mml insert log ==" + task.isImmediatelyExe());
        } catch (IOException e) {
            // Each failure kind puts its own localized label first in loginfo, ahead of the
            // per-command details added later.
            debugPrn.warn("IOException", e);
            loginfo.append(MmlTaskUtil.getOsfLabel("CommonTimerTask.io"));
        } catch (FtpClientException e) {
            debugPrn.warn("FtpClientException", e);
            loginfo.append(MmlTaskUtil.getOsfLabel("CommonTimerTask.ftp"));
        } catch (Exception e) {
            debugPrn.warn("Exception", e);
            loginfo.append(MmlTaskUtil.getOsfLabel("MML_TASK_ERROR"));
        } finally {
            // Runs whether execute succeeded or threw; in the thrown case cmdResponse stays null.
            currTime = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateString = format.format(new Date(currTime));
            DataRecordForUMD.record(task, dateString,"execute");
            // Immediate executions stop after the execute record: no system log and no alarm.
            if (!task.isImmediatelyExe()) {
                if (isInsertLog) {
                    // Must come before the isAllSuccess check, because it recomputes that flag;
                    // with a null cmdResponse it adds nothing and clears the flag.
                    loginfo.append(getExecuteMmlInfo(cmdResponse, mmlAry));
    
                    String strLocalHost = null;
                    // The main node's IP is stored as the log's host field.
                    Node mainNode = ServiceAccess.getSystemEnvService().getMainNode();
                    strLocalHost = mainNode.getIp();
                    String logDetail = loginfo.toString();
                    // When the CSV function is open, a fixed marker is prepended to the stored
                    // text.
                    if (MMLToolUtilities.isCSVFunOpen())
                        logDetail = "|@@&&@@|(UCA.MML)" + logDetail;
    
                    if (isAllSuccess) {
                        debugPrn.info("mml insert log1 " + task.getTaskName());
                        ServiceAccess.getLogServerService().insertSysLog(6,
                                MmlTaskUtil.getOsfLabel("task-manager"),
                                task.getTaskName(), logDetail,
                                strLocalHost, startTime,
                                new Timestamp(currTime),
                                1, 0L, reserves);
                        debugPrn.info("mml insert log1 " + task.getTaskName()+"end");
                    } else {
                        EMBService service = ServiceAccess.getEMBService();
                        SystemEnvService envService = ServiceAccess.getSystemEnvService();
    
                        // Destination path for the alarm message, paired with the local path as
                        // sender below.
                        Path destPath = envService.getPath("uca", "uca-fm","osf");
    
                        try {
                            // Counts only responses flagged as exceptions, so a run failing only
                            // on result codes gives an empty string; the alarm is still built and
                            // sent with that text.
                            String failedInfo = getFailedMmlInfo(cmdResponse, mmlAry);
                            String mml = bulidMml(task.getTaskName(), failedInfo);
    
                            EMessage message = service.newEMessage(mml, destPath,
                                    MMLCLISTool.getLocalPath());
                            service.sendNotification("FM_EMF_MAILBOX", message);
                        } catch (EMBException e) {
                            // A send failure is logged only when the FM PPU service can be looked
                            // up; if that service is absent the failure stays silent. The system
                            // log is written either way.
                            boolean isServiceNotFound = false;
                            try {
                                ServiceAccess.lookup(FmPPUServerService.ROLE);
                            }catch (ServiceNotFoundException e1) {
                                isServiceNotFound = true;
                            }
                            if(!isServiceNotFound){
                                debugPrn.error("send message exception: errorcode: "+e.getErrorCode()+" message: "
                                        + e.getMessage(), e);
                            }
                        }
                        debugPrn.info("mml insert log2 " + task.getTaskName());
                        ServiceAccess.getLogServerService().insertSysLog(5,
                                MmlTaskUtil.getOsfLabel("task-manager"),
                                task.getTaskName(), logDetail,
                                strLocalHost, startTime,
                                new Timestamp(currTime),
                                1, 0L, reserves);
                        debugPrn.info("mml insert log2 " + task.getTaskName()+"end");
                    }
                }
            }
        }
    }
    
    /**
     * Same logging as executeMmlTask's branch, with three differences: it appends to the caller's
     * buffer, adds the CSV marker only when isFileExist is true, and sends no alarm. It returns
     * the text without the marker.
     */
    public String insertTaskSysLog(MmlCmdResponse[] cmdResponse, String[] mmlAry,
            Timestamp startTime, long currTime, String[] reserves,
            StringBuffer loginfo, boolean isFileExist) {
        // Recomputes isAllSuccess before the branch below reads it.
        loginfo.append(getExecuteMmlInfo(cmdResponse, mmlAry));
        String strLocalHost = null;
        Node mainNode = ServiceAccess.getSystemEnvService().getMainNode();
        strLocalHost = mainNode.getIp();
        String logDetail = loginfo.toString();
        // Captured before the marker is prepended, so the caller receives the unmarked detail.
        String ret = logDetail;
        if (MMLToolUtilities.isCSVFunOpen() && isFileExist)
            logDetail = "|@@&&@@|(UCA.MML)" + logDetail;

        if (isAllSuccess) {
            debugPrn.info("mml insert log1 " + task.getTaskName());
            ServiceAccess.getLogServerService().insertSysLog(6,
                    MmlTaskUtil.getOsfLabel("task-manager"),
                    task.getTaskName(), logDetail,
                    strLocalHost, startTime, new Timestamp(currTime),
                    1, 0L, reserves);
            debugPrn.info("mml insert log1 " + task.getTaskName()+"end");
        } else {
            debugPrn.info("mml insert log2 " + task.getTaskName());
            ServiceAccess.getLogServerService().insertSysLog(5,
                    MmlTaskUtil.getOsfLabel("task-manager"),
                    task.getTaskName(), logDetail,
                    strLocalHost, startTime, new Timestamp(currTime),
                    1, 0L, reserves);
            debugPrn.info("mml insert log2 " + task.getTaskName()+"end");
        }

        return ret;
    }
    
    /**
     * <br>
     * 功能：整体MML执行信息. <br>
     */
    public String getExecuteMmlInfo(MmlCmdResponse[] responses, String[] mmlAry) {
        // Builds a summary line, a header label, then one line per response. Responses and mmlAry
        // must match by index, and the total comes from mmlAry.length. Example: codes 0, -1 and 2
        // for three commands give a summary of 3 total, 2 succeeded, 1 failed, and clear
        // isAllSuccess.
        int successMmlSize = 0;
        isAllSuccess = true;

        StringBuffer responseDetail = new StringBuffer();
        StringBuffer headDetail = new StringBuffer();
        // A null response array yields an empty string and counts as not all successful.
        if (responses != null) {
            for (int i = 0; i < responses.length; i++) {
                // An exception flag means failure regardless of result code.
                if (responses[i].isException()) {
                    isAllSuccess = false;
                    responseDetail.append(getFailureInfo(mmlAry[i], responses[i]
                            .getExceptionMsgInfo()));
                } else if ((responses[i].getResultCode() == 0)
                        || (responses[i].getResultCode() == -1)) {
                    responseDetail.append(getSuccessInfo(mmlAry[i]));
                    String temp = responses[i].getSuccesfulDetail();

                    // Non-empty success detail is quoted with the same quote labels and follows
                    // the command text.
                    if ((temp != null) && !(temp.equals(""))) {
                        responseDetail.append(MmlTaskUtil.getOsfLabel("front-quotes"))
                                .append(temp)
                                .append(MmlTaskUtil.getOsfLabel("back-quotes"));
                    }
                    successMmlSize++;
                } else {
                    isAllSuccess = false;
                    responseDetail.append(getFailureInfo(mmlAry[i], responses[i]
                            .getExceptionMsgInfo()));
                }
                responseDetail.append("\n");
            }

            headDetail.append(getTaskSummary(mmlAry.length, successMmlSize));
            headDetail.append("\n");
            headDetail.append(MmlTaskUtil.getOsfLabel("allMmlexecuteinfo"));
            headDetail.append("\n");
            String detail = responseDetail.toString();
            // Only reached with an empty response array, where the placeholder label replaces the
            // details.
            if (detail.equals("")) {
                detail = MmlTaskUtil.getOsfLabel("TASK_MESSAGE_NONE");
            }
            headDetail.append(detail);
        } else {
            isAllSuccess = false;
        }
        return (headDetail.toString());
    }

    /**
     * Lists only responses flagged as exceptions; returns an empty string when there are none or
     * when responses is null.
     */
    public String getFailedMmlInfo(MmlCmdResponse[] responses, String[] mmlAry) {
        int failedMmlSize = 0;
        StringBuffer responseDetail = new StringBuffer();
        StringBuffer headDetail = new StringBuffer();
        if (responses != null) {
            for (int i = 0; i < responses.length; i++) {
                if (responses[i].isException()) {
                    responseDetail.append(getFailureInfo(mmlAry[i], responses[i]
                            .getExceptionMsgInfo()));
                    failedMmlSize++;
                    responseDetail.append("\n");
                }
            }       
            if(failedMmlSize == 0)
                return "";
                        
            // The localized summary receives the failed count as its only argument.
            String summary = MmlTaskUtil.getOsfLabel("MML_TASK_FAILURE_INFO", new String[]{String.valueOf(failedMmlSize)});
            headDetail.append(summary);
            headDetail.append("\n");
            headDetail.append(MmlTaskUtil.getOsfLabel("allMmlexecuteinfo"));
            headDetail.append("\n");
            
            String detail = responseDetail.toString();
            if (detail.equals("")) {
                detail = MmlTaskUtil.getOsfLabel("TASK_MESSAGE_NONE");
            }
            headDetail.append(detail);
        }
        return (headDetail.toString());
    }
    
    /**
     * <br>
     * 功能：整体MML执行概要. <br>
     */
    public String getTaskSummary(int totalNum, int successNum) {
        // Arguments are total, succeeded and failed in that order; e.g. (4, 3) gives "4", "3",
        // "1".
        String[] args = { String.valueOf(totalNum),
                String.valueOf(successNum), String.valueOf(totalNum - successNum) };
        return MmlTaskUtil
                .getOsfLabel("MML_TASK_SUMMARY_INFO", args);
    }

    /**
     * <br>
     * 功能：整体MML执行成功信息. <br>
     */
    public String getSuccessInfo(String mml) {
        // The command is wrapped in the quote labels, then placed into the localized success
        // message.
        StringBuffer sb = new StringBuffer();
        sb.append(MmlTaskUtil.getOsfLabel("front-quotes"));
        sb.append(mml);
        sb.append(MmlTaskUtil.getOsfLabel("back-quotes"));

        return MmlTaskUtil.getOsfLabel("MML_TASK_SUCCESS",
                new String[] { sb.toString() });
    }

    /**
     * <br>
     * 功能：整体MML执行失败信息. <br>
     */
    public String getFailureInfo(String mml, String reason) {
        // Command and reason are each wrapped in the quote labels and passed as the message's two
        // arguments.
        StringBuffer mmlStr = new StringBuffer();
        mmlStr.append(MmlTaskUtil.getOsfLabel("front-quotes"));
        mmlStr.append(mml);
        mmlStr.append(MmlTaskUtil.getOsfLabel("back-quotes"));

        StringBuffer reasonStr = new StringBuffer();
        reasonStr.append(MmlTaskUtil.getOsfLabel("front-quotes"));
        reasonStr.append(reason);
        reasonStr.append(MmlTaskUtil.getOsfLabel("back-quotes"));

        return MmlTaskUtil.getOsfLabel("MML_TASK_FAILURE",
                new String[] { mmlStr.toString(), reasonStr.toString() });
    }

    /**
     * <b>功能：</b> 判断一个任务是否是单次任务,当策略字符串中第一个'$'之前的部分为5时设为单次任务.
     * <p>
     * <b>用法：</b> 输入参数：任务的策略字符串.
     * <p>
     * 返回值:如果任务为单次任务则返回:true,否则为false
     * <p>
     * @param poilcy 由'$'分隔的任务策略
     * @return 判断执行策略来获取任务是否执行一次 true/false
     */
    private boolean isOncExecute(String poilcy) {
        // The policy must contain '$' and start with an integer; otherwise substring or parseInt
        // throws. E.g. "5$0" gives "5" and true, "3$0" gives false.
        String tempChar = poilcy.substring(0, poilcy.indexOf('$'));

        if (5 == Integer.parseInt(tempChar)) { return true; }
        return false;
    }

    /**
     * 功能:挂起任务的定时器，并更新任务状态为挂起后通知任务管理
     */
    private void suspendTask(MmlTaskInfo taskinfo) {
        // If the timer cannot be suspended the method returns at once, leaving status, database
        // and task management unchanged.
        try {
            TimerTaskServer.suspendMmlTask(taskinfo.getTaskId());
        } catch (TimerException e) {
            debugPrn.error("suspend timer error ", e);
            return;
        }

        // Type and status 2 are set on the in-memory task before it is written, so modifyTask
        // stores the suspended state.
        taskinfo.setType("mmltasksuspendtip");
        taskinfo.setTaskstatus(2);

        String taskid = taskinfo.getTaskId();
        try {
            MmlTaskDAO.taskidExist(taskid);
            MmlTaskDAO.modifyTask(taskinfo);
        } catch (MmlTaskException e) {
            // Database errors are only logged; the task management message is still sent with the
            // updated object.
            debugPrn.error("suspend timer error ", e);
        }
        TimingTaskUtil.sendTaskManagementMessage(taskinfo);
    }
    
    public String[] getMMLArray(String detailStr){
        
        String[]mmlArry = detailStr.split("\n");//每行去掉回车，看是否为空
        String strTemp = ""; // 当前行的字符串
        int index1 = -1; // 行注释（//）的位置
        int index2 = -1; // 块注释(/*)的位置
        int index3 = -1; // 块注释(*/)的位置

        boolean inBlockComment = false; // 是否处于块注释
        List<String> filteredList = new ArrayList<String>(); // 过滤后的MML脚本数组
        for (int i = 0; i < mmlArry.length; i++) {
            try {
                strTemp = mmlArry[i].trim();
                strTemp = strTemp.replaceAll("\n", "");// 去掉回车换行
                strTemp = strTemp.replaceAll("\r", "");
                strTemp = strTemp.trim();
            } catch (Exception e) {
                debugPrn.error(e.getMessage());
            }
            index1 = strTemp.indexOf("//");
            index2 = strTemp.indexOf("/*");
            index3 = strTemp.indexOf("*/");
            
            if (inBlockComment) { // 如果正处于块注释中,
                if (index3 != -1) { // 找到块注释的结束符（*/）
                    inBlockComment = false; // 清空块注释标志
                }
                continue; // 直接查找下一行
            }
            // Blank lines are dropped; a line with a comment marker cannot be blank, so the check
            // only runs without markers.
            if ((index1 == -1) && (index2 == -1)) { // 首先处理空格
                if (strTemp.equals(" ") || strTemp.equals("")) {
                    continue;
                }
            }
            if ((index1 == -1) && (index2 != -1)) { // 找到块注释开始（/*）
                if ((index3 != -1) && (index2 == 0)) { // 找到块注释的结束符（*/）
                    inBlockComment = false; // 清空块注释标志
                    continue;
                } else {
                    if (index2 == 0) { // 如果块注释以行首开始
                        inBlockComment = true; // 置块注释标志
                        continue;
                    }
                }
            }
            // A "//" line is dropped only when the marker is at column zero.
            if ((index1 != -1) && (index2 == -1)) { // 如果存在单行注释(//)
                if (index1 == 0) { // 如果单行注释位于行首
                    continue; // 跳过，查找下一行
                }
            }
            if ((index1 != -1) && (index2 != -1)) { // 如果同时存在单行注释和块注释
                if (index1 < index2) { // 如果单行注释位于块注释前面
                    if (index1 == 0) { // 如果单行注释位于行首
                        continue; // 跳过，找下一行
                    } 
                } else { // 如果单行注释位于块注释后面
                    if (index3 == -1) { // 如果未找到块注释的结束符（即跨多行）
                        if (index2 == 0) { // 如果块注释位于行首
                            inBlockComment = true; // 块注释，查找下一行
                            continue;
                        }
                    } else { // 如果找到块注释的结束符（即处理完块注释后）
                        if (strTemp.trim().endsWith("*/")) { // 如果行的结尾是*/
                            if (index2 == 0) { // 如果块注释位于行首
                                continue; // 处理下一行
                            }
                        } else { // 其它情况
                            if (index2 == 0) { // 如果块注释位于行首
                                inBlockComment = false; // 块注释已在本行结束，不置块注释标志
                                continue; // 处理下一行
                            }
                        }
                    }
                }
            }

            // When the split yields one piece, the full trimmed line replaces it, so a single
            // command keeps its original text.
            List cmdList = MMLToolUtilities.splitBySep(strTemp, ';', true);

            if (cmdList.size() == 1) {
                cmdList.set(0, strTemp);
            }

            filteredList.addAll(cmdList);
        }
        return filteredList.toArray(new String[0]);
    }
    
    /**
     * Checks whether a directory named by the task's timestamp exists under the FTP runtime path;
     * if so that name is returned, otherwise the task name. Lookup and VFS errors propagate to the
     * caller.
     */
    public String getTaskDir(MmlTaskInfo taskInfo) throws Exception{  
        VfsService m_vfsService = (VfsService) ServiceAccess.lookup(VfsService.ROLE);
        FileSystemManager m_fsManager = m_vfsService.getManager();
        InitialContext ctx = new InitialContext();
        FtpContext ftpCtx = (FtpContext)ctx.lookup("FtpContext");
        String taskTimestamp = MmlTaskUtil.getTaskTimestamp(taskInfo.getTaskId());
        String ftpUrl = ftpCtx.getFtpLoginUrl()+"/"+MmlTaskContext.RUNTIME_PATH+taskTimestamp;
        FileObject foBaseDir = m_fsManager.resolveFile(ftpUrl);
        if(foBaseDir.exists()){
           return taskTimestamp;
        }else{
           return taskInfo.getTaskName();
        }
     }
        
    /**
     * 每个任务目录对应一个同步锁对象
     */
    private static  Map<String ,Object> syncMap = new HashMap<String, Object>();
    /**
     * Class-level synchronization makes sure two callers asking for the same directory name get
     * the same lock object; entries are created on demand and never removed.
     */
    private synchronized static Object getSynObj(String str) {
        if(syncMap.get(str)==null){
            Object o = new Object();
            syncMap.put(str, o);
        }
        return syncMap.get(str);
    }
    /**
     * 功能:从批处理文件中解析相应的MML语句
     */
    public String[] getMmlsFromFile(String taskName) throws IOException {
        // Serializes fetch, parse and delete for one directory, so concurrent tasks sharing it do
        // not delete each other's files mid-read.
        Object syncObj = getSynObj(taskName);
        synchronized(syncObj){
            return getMmlsFromFile2(taskName);
        }
    }
    public String[] getMmlsFromFile2(String taskName) throws IOException {
        // Leftover local files are cleared before the task's files are downloaded again.
        String path = MMLUsfConst.RUNTIME_PATH + MmlTaskContext.RUNTIME_PATH
                + taskName;
        // 删除该路径下残留的文件
        MMLToolUtilities.deleteDirectory(path);
        IniFileUtil.getTaskFromRemote(taskName);
        Vector vec = new Vector();
        List list = IniFileUtil.readIniFileFromServer(taskName);
        // The first entry of the ini file names the script and its switch commands; an empty list
        // would throw here.
        IniFileInfo fileInfo = (IniFileInfo) list.get(0);
        String batchFileName = fileInfo.getScriptFile();
        String[] switchCmd = fileInfo.getSwitchCmd();
        // Switch commands come first in the result, ahead of the script lines.
        for (int i = 0; i < switchCmd.length; i++) {
            vec.add(switchCmd[i]);
        }

        String taskBatchFile = MMLUsfConst.RUNTIME_PATH
                + MmlTaskContext.RUNTIME_PATH + taskName
                + File.separator + batchFileName;

        File batchFile = new File(taskBatchFile);
        boolean canAdd = true;
        FileReader cmdFileReader = new FileReader(batchFile);
        BufferedReader bufferPool = new BufferedReader(cmdFileReader);
        LineNumberReader lineRead = new LineNumberReader(bufferPool);
        String tmpCmd = new String();
        try {
            while ((tmpCmd = lineRead.readLine()) != null) {
                tmpCmd = tmpCmd.trim();
                // Skips blank lines.
                if (tmpCmd.concat("\n").equals("\n") && tmpCmd.equals("")) {
                    continue;
                }
                if (tmpCmd.startsWith("//")) {
                    continue;
                }
                if (tmpCmd.startsWith("/*")) {
                    canAdd = false;
                }
                if (canAdd) {
                    vec.add(tmpCmd);
                }
                if (tmpCmd.endsWith("*/")) {
                    canAdd = true;
                }
            }
        } finally {
            // Readers are closed and the local copy deleted even when reading fails.
            lineRead.close();
            bufferPool.close();
            cmdFileReader.close();
            MMLToolUtilities.deleteDirectory(MMLUsfConst.RUNTIME_PATH
                    + MmlTaskContext.RUNTIME_PATH + taskName);
        }
        return (String[]) vec.toArray(new String[0]);
    }

    /**
     * 用于拼装上报给告警的MML语句
     * 
     * @param name
     * @param result
     * @return
     */
    // 上报告警内容
    public String bulidMml(String name, String result) throws EMBException {

        // Builds the alarm command from fixed parameters plus the raise time, local EMS id, task
        // name and failure text.
        EMBMmlService embMmlService = ServiceAccess
                .getEMBMmlService();

        ParseMMLUtil parseMmlUtil = embMmlService.newParseMMLUtil();
        parseMmlUtil.addPara(0, "Moc", "Moc");
        parseMmlUtil.addPara(0, "SystemType", "6"); // 设备
        parseMmlUtil.addPara(0, "ProbableCause", "1025"); // 故障校正动作失败
        long currTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = format.format(new Date(currTime));
        parseMmlUtil.addPara(0, "RaisedTime", dateString);
        try {
            // If the local EMS cannot be resolved, Position1 is left out and the error only
            // logged.
            parseMmlUtil.addPara(0, "Position1",ServiceAccess.getResourcePPUServerService().getLocalEms().getOid()); 
        }catch (ResourceException e) {
            debugPrn.error("bulidMml ResourceException ",e);
        }catch (ServiceNotFoundException e) {
            debugPrn.error("bulidMml ServiceNotFoundException ",e);
        }
        parseMmlUtil.addPara(0, "SubPosition1", "ems"); // 设备
        // The additional text is the task-name label, the name, a newline, then the trimmed
        // failure text.
        String tempmml = MmlTaskUtil.getOsfLabel("taskname") + name + '\n'+ result.trim();
        parseMmlUtil.addPara(0, "AdditionalText", tempmml);
        parseMmlUtil.addPara(0, "Aid", MmlTaskUtil.getOsfLabel("taskHasError"));
        parseMmlUtil.setCommandCode(String.valueOf(FmUtil.RPT_NOTIFICATION));// 系统发出告警
        String mml = parseMmlUtil.toMML();
        return mml;
    }

}
