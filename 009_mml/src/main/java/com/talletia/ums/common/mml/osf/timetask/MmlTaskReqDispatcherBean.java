/*
 * Handles timing-task requests sent as FIMessage objects, choosing the work by the message's
 * command code: create, query, modify, delete, activate, suspend or run tasks, or list exported
 * zip files. Single-task branches decode the first parameter section into an MmlTaskInfo, and
 * batch branches take an MmlTaskInfo array from an object section. Each create, modify, delete,
 * activate and suspend step is bracketed by TaskSyncUtil assignTask/removeTask under one operation
 * key. Batch branches report successes and failures through getLog. MmlTaskException and
 * FileSystemException are turned into FIException, and an MmlTaskException also marks the
 * container transaction for rollback.
 */
package com.talletia.ums.common.mml.osf.timetask;

import com.talletia.ums.common.mml.common.timetask.FTPHelper;
import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.timetask.TaskItem;
import com.talletia.ums.common.mml.common.timetask.TaskListInfo;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.DROperationOfVfs;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.DataRecordForUMD;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.MmlTaskDAO;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TaskDealer;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TaskItemComparator;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TaskSyncUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimerTaskServer;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.psl.vfs.FileType;
import com.talletia.ums.uep.api.util.DateTimeUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateless in practice: all per-request data lives in locals of request, and the only instance
 * state is the container-supplied context.
 */
public class MmlTaskReqDispatcherBean implements SessionBean
{
    /**
     * One logger shared by every bean instance.
     */
    private static DebugPrn log = new DebugPrn(MmlTaskReqDispatcherBean.class.getName());
    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
    /**
     * Set by the container through setSessionContext before request is called; request uses it to
     * mark the transaction for rollback.
     */
    private SessionContext sessionContext = null;

    private static final long serialVersionUID = -1137095215905802189L;

    /**
     * The lifecycle callbacks below are empty because the bean opens no resources that would need
     * creating, saving or releasing.
     */
    public void ejbCreate() throws CreateException {

    }

    public void ejbActivate() {

    }

    public void ejbPassivate() {

    }

    public void ejbRemove() {

    }

    /**
     * Container callback; request relies on this context being set before any MmlTaskException
     * reaches its catch block.
     */
    public void setSessionContext(SessionContext sessionContext) throws EJBException, RemoteException {
        this.sessionContext = sessionContext;
    }

    /**
     * Returns null for create, modify, execute, the zip-file listing and unknown command codes;
     * only the query branch and the batch branches with a non-null array build a reply to return.
     */
    public com.talletia.ums.uep.api.pfl.finterface.FIMessage request(FIMessage fmsg) throws com.talletia.ums.uep.api.pfl.finterface.FIException
    {
        // Command codes not matched by any case fall through the switch and the method returns
        // null.
        int commandcode = fmsg.getCommandCode();
        log.info("commandcode " + commandcode);
        TaskDealer taskdealer = new TaskDealer();
        FIMessage mesg = null;
        // One shared instance, so the assign/remove entries made here are seen by every request.
        TaskSyncUtil syncUtil = TaskSyncUtil.getInstance();
        try
        {
            switch (commandcode)
            {
                case 4565:
                {
                    FIParaSection fsection = (FIParaSection)fmsg.getFISectionAt(0);
                    MmlTaskInfo taskinfo = MmlTaskUtil.fromFIParaSection(fsection);
                    //when mmlbatchfile non-empty, do not check mml count.
                    if(taskinfo.getBatchFilePath() == null)
                    {
                        // Tasks with a batch file skip this check, because their commands are not
                        // carried in the details text.
                        String mmlDetails = taskinfo.getDetails().trim();
                        CommonTimerTask commTask = new CommonTimerTask(null);
                        String[] mmlAry = commTask.getMMLArray(mmlDetails);
                        try
                        {
                            // A per-user limit of 0 means no limit. Example: a limit of 10 with 12
                            // commands throws FIException 8121 with "10" as its argument.
                            int count = MMLUtil.getBatchNumber(taskinfo.getUserName());
                            if ( count != 0 )
                            {
                                if (mmlAry.length > count)
                                {
                                    // FIException is not caught below, so this rejection leaves
                                    // without the rollback marking done for MmlTaskException.
                                    throw new FIException(8121,"",new String[]{String.valueOf(count)});
                                }
                            }
                        }
                        catch (EMBException e)
                        {
                            // If the limit cannot be read, the error is logged and creation goes
                            // ahead unchecked.
                            log.error("getBatchNumber error", e);
                        }
                    }
                    // The matching removeTask sits in the finally block, so the entry for this
                    // name and key is removed even when creation throws.
                    syncUtil.assignTask(taskinfo.getTaskName(), "mmltaskcreatetip");
                    try
                    {
                        taskdealer.creatTask(taskinfo);
                        // Recorded only after creatTask returns without throwing.
                        DataRecordForUMD.record(taskinfo, null, "create");
                    }
                    finally
                    {
                        syncUtil.removeTask(taskinfo.getTaskName(), "mmltaskcreatetip");
                    }
                    break;
                }
                case 4566:
                {//a test request only gets an empty reply
                    // A non-empty MM_Test value gets an empty reply, and no task lookup is done.
                    if (fmsg.getValue("MM_Test") != null && !fmsg.getValue("MM_Test").equals("")){
                        mesg = new FIMessage();
                        break;
                    }

                    FIObjectSection objsection = null;
                    if (fmsg.getSectionCount() > 0)
                    {
                        // With ShowPeriodicTask present, tasks are filtered by name and status.
                        // Otherwise they are filtered by name only, and with no sections at all,
                        // every task is returned.
                        if (((FIParaSection)fmsg.getFISectionAt(0)).getSimpleParaValue("ShowPeriodicTask") != null)
                        {
                            String taskName = ((FIParaSection)fmsg.getFISectionAt(0)).getSimpleParaValue("taskname");
                            String status = ((FIParaSection)fmsg.getFISectionAt(0)).getSimpleParaValue("taskStatus");
                            objsection = taskdealer.findTask(taskName, status);
                        }
                        else
                        {
                            String taskName = ((FIParaSection)fmsg.getFISectionAt(0)).getSimpleParaValue("taskname");
                            objsection = taskdealer.findTask(taskName);
                        }
                    }
                    else
                    {
                        objsection = taskdealer.findAllTask();
                    }
                    // The reply carries the task section at index 0 and the task limit count at
                    // index 1.
                    mesg = new FIMessage();
                    mesg.addFISection(objsection);
                    
                    //append the timing task limit count
                    FIObjectSection limitSection = new FIObjectSection();
                    limitSection.setObject(new Integer(OsfUtil.getTaskLimitCount()));
                    mesg.addFISection(limitSection);
                    //if there is MML_AsyRequest parameter, the request is asynchronous and the reply is published
                    if (fmsg.getValue("MML_AsyRequest") != null && !fmsg.getValue("MML_AsyRequest").equals(""))
                    {
                        // The same reply is also returned to the caller after publishing.
                        FServerService fserver = ServiceAccess.getFServerService(); // 得到FServerService
                        fserver.publish(fmsg, mesg); // 发布消息到客户端
                    }
                    break;
                }
                case 4567://修改定时任务
                {
                    FIParaSection fsection = (FIParaSection)fmsg.getFISectionAt(0);
                    MmlTaskInfo taskinfo = MmlTaskUtil.fromFIParaSection(fsection);
                    //when mmlbatchfile non-empty, do not check mml count.
                    if(taskinfo.getBatchFilePath() == null)
                    {
                        // Same command-count check as for creation; a limit of 0 disables it and a
                        // lookup failure is only logged.
                        String mmlDetails = taskinfo.getDetails().trim();
                        CommonTimerTask commTask = new CommonTimerTask(null);
                        String[] mmlAry = commTask.getMMLArray(mmlDetails);
                        try
                        {
                            int count = MMLUtil.getBatchNumber(taskinfo.getUserName());
                            if ( count != 0 )
                            {
                                if (mmlAry.length > count)
                                {
                                    throw new FIException(8121,"",new String[]{String.valueOf(count)});
                                }
                            }
                        }
                        catch (EMBException e)
                        {
                            log.error("getBatchNumber error", e);
                        }
                    }
                    // The removeTask in the finally block releases this modify entry whether or
                    // not modifyTask throws.
                    syncUtil.assignTask(taskinfo.getTaskName(), "mmltaskmodifytip");
                    try
                    {
                    	taskdealer.modifyTask(taskinfo);
                    	DataRecordForUMD.record(taskinfo, null, "modify");
                    }
                    finally
                    {
                    	syncUtil.removeTask(taskinfo.getTaskName(), "mmltaskmodifytip");
                    }
                    break;
                }
                case 4568://删除定时任务
                {
                	// The first section must hold an MmlTaskInfo array. A null array skips the
                	// branch and returns null.
                	FIObjectSection fObjSection=(FIObjectSection)fmsg.getFISectionAt(0);
                	MmlTaskInfo taskArray[]=(MmlTaskInfo[])fObjSection.getObject();
                	if(taskArray!=null) {
                		// Collects only the tasks whose deletion completed, for the notification
                		// and the log detail.
                		List< MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
                		try
                		{
                			for (int i = 0; i < taskArray.length; i++){
                				MmlTaskInfo taskinfo = taskArray[i];
                				try{
                					syncUtil.assignTask(taskinfo.getTaskName(),"mmltaskdeltip");
                					taskdealer.deleteTask(taskinfo);
                					DataRecordForUMD.record(taskinfo, null,  "delete");
                					taskList.add(taskinfo);
                				}catch(MmlTaskException e){
                					if (taskArray.length == 1) { // 一次性操作一个定时时
                						throw e;
                					}
                				}finally {
                					syncUtil.removeTask(taskinfo.getTaskName(),"mmltaskdeltip");
                				}
                			}
                		}
                		finally {
                			// This finally block also runs when a single-task failure is rethrown,
                			// so any successes are still announced. The reply built here is then
                			// discarded because the exception propagates.
                			if (taskList.size() > 0) {
                				// The notification is tagged with the same key used for this
                				// operation's assignTask.
                				TaskListInfo taskListInfo = new TaskListInfo("mmltaskdeltip",taskList.toArray(new MmlTaskInfo[0]));
                				TimingTaskUtil.sendTaskManagementMessage(taskListInfo);
                			}
                			mesg = new FIMessage();
                			// Example: tasks a and b succeed and c fails, giving
                			// "SUCCESSFUL:TASKNAME=a,TASKNAME=b; FAILED:TASKNAME=c".
                			mesg.setLogDetail(getLog(taskArray, taskList));
                		}
                	}
                	break;
                }
                case 4569://启动定时任务
                {
                	FIObjectSection fObjSection=(FIObjectSection)fmsg.getFISectionAt(0);
                	MmlTaskInfo taskArray[]=(MmlTaskInfo[])fObjSection.getObject();
                	if(taskArray!=null){
                		List< MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
                		try {
                			for (int i = 0; i < taskArray.length; i++) {
                				MmlTaskInfo taskinfo = taskArray[i];
                				try {
                					String taskid = taskinfo.getTaskId();
                					syncUtil.assignTask(taskinfo.getTaskName(),
                							"mmltaskactivetip");
                					// The existence check runs before anything changes. The timer
                					// is activated before the stored status is set to 1, so the
                					// status is not changed if activation throws.
                					MmlTaskDAO.taskidExist(taskid);
                					TimerTaskServer.activeMmlTask(taskinfo);
                					MmlTaskDAO.changeTaskStatus(1, taskid);
                					// The in-memory copy is updated to match the stored status so
                					// that the record and the notification carry the new state.
                					taskinfo.setType("mmltaskactivetip");
                					taskinfo.setTaskstatus(1);
                					DataRecordForUMD.record(taskinfo, null, "modify");
                					taskList.add(taskinfo);
                				}catch(MmlTaskException e){
                					if (taskArray.length == 1) { // 一次性操作一个定时时
                						throw e;
                					}
                				}finally {
                					syncUtil.removeTask(taskinfo.getTaskName(),"mmltaskactivetip");
                				}
                			}
                		}finally {
                			if (taskList.size() > 0) {
                				TaskListInfo taskListInfo = new TaskListInfo("mmltaskactivetip",taskList.toArray(new MmlTaskInfo[0]));
                				TimingTaskUtil.sendTaskManagementMessage(taskListInfo);
                			}
                			mesg = new FIMessage();
                			mesg.setLogDetail(getLog(taskArray,taskList));
                		}
                	}
                	break;
                }
                case 4570://暂停定时任务
                {
                	FIObjectSection fObjSection=(FIObjectSection)fmsg.getFISectionAt(0);
                	MmlTaskInfo taskArray[]=(MmlTaskInfo[])fObjSection.getObject();
                	if(taskArray!=null){
                		List< MmlTaskInfo> taskList = new ArrayList<MmlTaskInfo>();
                		try {
                			for (int i = 0; i < taskArray.length; i++) {
                				MmlTaskInfo taskinfo = taskArray[i];
                				try{
                					String taskid = taskinfo.getTaskId();
                					syncUtil.assignTask(taskinfo.getTaskName(),"mmltasksuspendtip");
                					MmlTaskDAO.taskidExist(taskid);
                					try{
                						// A TimerException is wrapped as MmlTaskException with
                						// SUSPENDTASKERROR, so it follows the same per-task
                						// failure rules as the other steps.
                						TimerTaskServer.suspendMmlTask(taskinfo.getTaskId());
                					} catch (TimerException e) {
                						log.error("suspend timer error ",e);
                						throw new MmlTaskException(e,MmlTaskErrorCode.SUSPENDTASKERROR);
                					}
                					// Status 2 is written only after the timer has been suspended
                					// without error.
                					MmlTaskDAO.changeTaskStatus(2, taskid);
                					taskinfo.setType("mmltasksuspendtip");
                					taskinfo.setTaskstatus(2);
                					DataRecordForUMD.record(taskinfo, null, "modify");
                					taskList.add(taskinfo);
                				}catch(MmlTaskException e){
                					if (taskArray.length == 1) { // 一次性操作一个定时时
                						throw e;
                					}
                				}finally {
                					syncUtil.removeTask(taskinfo.getTaskName(),"mmltasksuspendtip");
                				}
                			}
                		}finally{
                			if (taskList.size() > 0) {
                				TaskListInfo taskListInfo = new TaskListInfo("mmltasksuspendtip",taskList.toArray(new MmlTaskInfo[0]));
                				TimingTaskUtil.sendTaskManagementMessage(taskListInfo);
                			}
                			mesg = new FIMessage();
                			mesg.setLogDetail(getLog(taskArray,taskList));
                		}
                	}
                	break;
                }
                case 4571:
                {
                    FIParaSection fsection = (FIParaSection)fmsg.getFISectionAt(0);
                    MmlTaskInfo taskinfo = MmlTaskUtil.fromFIParaSection(fsection);
                    // Runs the task at once, with no sync entry, no status change and no reply
                    // message.
                    TimerTaskServer.executeMmlTask(taskinfo);
                    break;
                }
                case 4572:
                {
                	FIObjectSection fsection = (FIObjectSection)fmsg.getFISectionAt(0);
                	// This branch expects a single MmlTaskInfo, not an array.
                	MmlTaskInfo taskInfo=(MmlTaskInfo)fsection.getObject();
                	List<TaskItem> fileList = new ArrayList<TaskItem>();
                	String strPath=FTPHelper.getDefaultExportFtpUrl()+"/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/"+taskInfo.getTaskName()+"/";
                	DROperationOfVfs vfsOper=null;
                	FileObject[] fileObject=null;
                	// The name-based listing is skipped when the path contains '%' or the task
                	// name has a ".." segment, so the task name cannot move the listing to a
                	// parent directory.
                	if(strPath!=null &&  ! strPath.contains("%") && !hasParentSegment(taskInfo.getTaskName())){
                		vfsOper = new DROperationOfVfs(strPath);
                		fileObject = vfsOper.getFiles();
                		for(int i=0;i<fileObject.length;i++) {
                			// A file is kept only if it is a regular file, its name starts with
                			// the task name, and it ends in ".zip" or ".ZIP". Mixed case such as
                			// ".Zip" is not matched here, unlike in the second listing.
                			if(fileObject[i].getName().getBaseName().startsWith(taskInfo.getTaskName()) && fileObject[i].getType()==FileType.FILE &&
                					(fileObject[i].getName().getBaseName().endsWith(".zip") || fileObject[i].getName().getBaseName().endsWith(".ZIP"))) {
                				// Items from this directory are built with 1 as the last argument,
                				// and those from the timestamp directory with 0.
                				TaskItem taskItem = new TaskItem(
                						fileObject[i].getName().getBaseName(),
                						DateTimeUtil.getLocalDisplayTime(fileObject[i].getContent().getLastModifiedTime()), 1);
                				taskItem.setLastModifiedTime(fileObject[i].getContent().getLastModifiedTime());
                				taskItem.setDisplayName(fileObject[i].getName().getBaseName());
                				fileList.add(taskItem);
                			}
                		}
                	}
                	String taskId = taskInfo.getTaskId();
                	// The second directory is named by a timestamp derived from the task id. No
                	// '%' or ".." check is applied to this path.
                	String timestamp = MmlTaskUtil.getTaskTimestamp(taskId);
                	strPath=FTPHelper.getDefaultExportFtpUrl()+"/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/"+timestamp+"/";
                	vfsOper = new DROperationOfVfs(strPath);
                	fileObject = vfsOper.getFiles();
                	for(int i=0;i<fileObject.length;i++) {
                		// The extension test here ignores case, and the file name need not start
                		// with the task name.
                		if(fileObject[i].getType()==FileType.FILE && fileObject[i].getName().getBaseName().toUpperCase().endsWith(".ZIP")) {
                			TaskItem taskItem = new TaskItem(
                					fileObject[i].getName().getBaseName(),
                					DateTimeUtil.getLocalDisplayTime(fileObject[i].getContent().getLastModifiedTime()), 0);
                			taskItem.setLastModifiedTime(fileObject[i].getContent().getLastModifiedTime());
                			String disName = fileObject[i].getName().getBaseName();
                			// display name: the part after the first '_' and before "_DST"
                			if(disName!=null){
                				// The display name is the text after the first '_', cut before
                				// "_DST" with ".zip" added. Example: "X_task1_DST0800.zip" gives
                				// "task1_DST0800.zip", then "task1.zip". With no "_DST" the rest
                				// after the first '_' is kept as is, and with no '_' the whole
                				// base name is kept.
                				int index = disName.indexOf('_');
                				if(index!=-1){
                					disName = disName.substring(index+1);
                					index = disName.indexOf("_DST");
                					if(index!=-1){                			
                						disName = disName.substring(0,index)+".zip";
                					}
                				}
                			}	                					
                			taskItem.setDisplayName(disName);
                			fileList.add(taskItem);
                		}
                	}	                	
                	// Merges the items from both directories into the single order defined by
                	// TaskItemComparator.
                	Collections.sort(fileList,new TaskItemComparator());
                	FIMessage rtMsg = new FIMessage();
                	FIObjectSection objSection = new FIObjectSection();
                	objSection.setObject(fileList.toArray(new TaskItem[0]));
                	rtMsg.addFISection(objSection);
                	// The list is only published, so mesg stays null and the method returns null
                	// for this command.
                	ServiceAccess.getFServerService().publish(fmsg, rtMsg);
                	break;
                }
            }
        }
        catch (MmlTaskException e)
        {
            // Marks the container transaction for rollback before converting the exception. The
            // error code is kept, and the arguments are passed on only when there is at least one.
            sessionContext.setRollbackOnly();
            if (e.getArguments() != null && e.getArguments().length > 0)
            {
                throw new FIException(e, e.getErrorCode(), e.getArguments());
            }
            else
            {
                throw new FIException(e, e.getErrorCode());
            }
        } catch (FileSystemException e) {
            // The file-system error's string code becomes the FIException error code. No rollback
            // is marked on this path.
            throw new FIException(e, Integer.parseInt(e.getCode()));
        }
        return mesg;
    }
    
    /**
     * Package-private accessor for the container-supplied context.
     */
    SessionContext getSessionContext() {
    	return this.sessionContext;
    }
    
    /**
     * Splits on both '/' and '\\' and trims each segment. Examples: "a/../b" and "a\\ .. " give
     * true, "a..b" gives false, and null gives false.
     */
    private static boolean hasParentSegment(String name) {
    	if (name == null) {
    		return false;
    	}
    	for (String segment : name.split("[/\\\\]")) {
    		if ("..".equals(segment.trim())) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Builds one log line from all requested tasks in array order, using "SUCCESSFUL:" and
     * "FAILED:" prefixes with comma-separated TASKNAME entries. A task counts as successful when
     * taskList.contains finds it, which relies on MmlTaskInfo.equals; taskList holds the same
     * instances taken from the array.
     */
    String getLog(MmlTaskInfo[] taskArray,List<MmlTaskInfo> taskList) {
    	StringBuffer logSuccessBuffer = new StringBuffer();
    	StringBuffer logfailBuffer = new StringBuffer();
    	for(int i=0;i<taskArray.length;i++){
    		MmlTaskInfo taskinfo = taskArray[i];
    		if (taskList.contains(taskinfo)) {
    			if(logSuccessBuffer.toString().startsWith("SUCCESSFUL:")){
    				logSuccessBuffer.append("," + "TASKNAME=" + taskinfo.getTaskName());
    			}else{
    				logSuccessBuffer.append("SUCCESSFUL:");
    				logSuccessBuffer.append("TASKNAME="+taskinfo.getTaskName());
    			}
    		}else{
    			if(logfailBuffer.toString().startsWith("FAILED:")){
    				logfailBuffer.append(","+"TASKNAME="+taskinfo.getTaskName());
    			}else{
    				// A failure that follows an earlier success begins the failed part with "; ".
    				// If failures come first, the separator is added later, at the join below.
    				if(logSuccessBuffer.length()>0){
    					logfailBuffer.append("; FAILED:");
    				}else{
    					logfailBuffer.append("FAILED:");
    				}	
    				logfailBuffer.append("TASKNAME="+taskinfo.getTaskName());
    			}
    		}
    	}
    	// Example: the array [c failed, a succeeded] leaves the failed part as
    	// "FAILED:TASKNAME=c", so "; " is added here and the result is "SUCCESSFUL:TASKNAME=a;
    	// FAILED:TASKNAME=c".
    	if(logSuccessBuffer.length()>0 && !logfailBuffer.toString().startsWith(";")){
    		logSuccessBuffer.append("; ");
    	}
    	logSuccessBuffer.append(logfailBuffer.toString());
    	return logSuccessBuffer.toString();
    }
}
