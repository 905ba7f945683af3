package com.talletia.ums.common.mml.common.timetask;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用于交互定时器UI任务的类，包含的信息有：taskId:String; taskName:String; taskdesc:String; starttime:String;
 * endtime:String; taskstatus:int; details:String; createuser:int; createtime:String; tag:int; taskpolicy:String;
 * taskPolicyDis:String; taskTimeString:String;
 */
public class MmlTaskInfo implements Serializable {

    /**
     * Changing this serialVersionUID breaks deserialization of instances that were serialized
     * earlier.
     */
    private static final long serialVersionUID = 4888252545469192784L;

    private String taskId = "";

    private String taskName = "";

    private String taskdesc = "";

    private String starttime = "";

    private String endtime = "";

    /**
     * 本地语言的起始时间方便查询
     */
    private String lstarttime = "";

    /**
     * 本地语言的结束时间方便查询
     */
    private String lendtime = "";

    /**
     * 本地语言的执行时间方便查询
     */
    private String lexecutetime = "";

    private int taskstatus;

    private String details = "";

    /**
     * Fields start as empty strings so that getters return "" rather than null, except createtime,
     * batchFilePath and mml, which start as null.
     */
    private int createuser = 0;

    private String createtime;

    private int tag = 1;

    private String taskpolicy = "";

    private String taskPolicyDis = "";

    private String taskTimeString = "";

    private String type = "";

    private String userName = "";

    private boolean isImmediatelyExe = false;

    /**
     * Batch file path for the batch file task
     */
    private String batchFilePath = null;

    /**
     * Mml array command
     */
    private String[] mml = null;

    /**
     * Indicate if this task is a batch file task
     */
    private boolean isBatchFileTask = false;

    /**
     * Resource object name associate with the timing tasks
     */
    private String resourceObjName = "";

    /**
     * Creates a new MmlTaskInfo object.
     */
    public MmlTaskInfo() {
    }

    /**
     * Returns the taskId.
     * 
     * @return String
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Sets the taskId.
     * 
     * @param taskId
     *            The taskId to set.
     */
    public void setTaskId(String taskId) {

        // Only taskId is trimmed, and a null argument leaves the previous value in place rather
        // than clearing it.
        if (taskId != null) {
            this.taskId = taskId.trim();
        }
    }

    /**
     * Returns the taskName.
     * 
     * @return String
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * Sets the taskName.
     * 
     * @param taskName
     *            The taskName to set.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Returns the taskdesc.
     * 
     * @return String
     */
    public String getTaskdesc() {
        return taskdesc;
    }

    /**
     * Sets the taskdesc.
     * 
     * @param taskdesc
     *            The taskdesc to set.
     */
    public void setTaskdesc(String taskdesc) {
        this.taskdesc = taskdesc;
    }

    /**
     * Returns the starttime.
     * 
     * @return String
     */
    public String getStarttime() {
        return starttime;
    }

    /**
     * Sets the starttime.
     * 
     * @param starttime
     *            The starttime to set.
     */
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * Returns the endtime.
     * 
     * @return String
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * Sets the endtime.
     * 
     * @param endtime
     *            The endtime to set.
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * Returns the taskstatus.
     * 
     * @return int
     */
    public int getTaskstatus() {
        return taskstatus;
    }

    /**
     * Sets the taskstatus.
     * 
     * @param taskstatus
     *            The taskstatus to set.
     */
    public void setTaskstatus(int taskstatus) {
        this.taskstatus = taskstatus;
    }

    /**
     * Returns the details.
     * 
     * @return String
     */
    public String getDetails() {
        return details;
    }

    /**
     * Sets the details.
     * 
     * @param details
     *            The details to set.
     */
    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Returns the createuser.
     * 
     * @return int
     */
    public int getCreateuser() {
        return createuser;
    }

    /**
     * Sets the createuser.
     * 
     * @param createuser
     *            The createuser to set.
     */
    public void setCreateuser(int createuser) {
        this.createuser = createuser;
    }

    /**
     * Returns the createtime.
     * 
     * @return String
     */
    public String getCreatetime() {
        return createtime;
    }

    /**
     * Sets the createtime.
     * 
     * @param createtime
     *            The createtime to set.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Returns the tag.
     * 
     * @return int
     */
    public int getTag() {
        return tag;
    }

    /**
     * Sets the tag.
     * 
     * @param tag
     *            The tag to set.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Returns the taskpolicy.
     * 
     * @return String
     */
    public String getTaskpolicy() {
        return taskpolicy;
    }

    /**
     * Sets the taskpolicy.
     * 
     * @param taskpolicy
     *            The taskpolicy to set.
     */
    public void setTaskpolicy(String taskpolicy) {
        this.taskpolicy = taskpolicy;
    }

    /**
     * Returns the taskPolicyDis.
     * 
     * @return String
     */
    public String getTaskPolicyDis() {
        return taskPolicyDis;
    }

    /**
     * Sets the taskPolicyDis.
     * 
     * @param taskPolicyDis
     *            The taskPolicyDis to set.
     */
    public void setTaskPolicyDis(String taskPolicyDis) {
        this.taskPolicyDis = taskPolicyDis;
    }

    /**
     * Returns the taskTimeString.
     * 
     * @return String
     */
    public String getTaskTimeString() {
        return taskTimeString;
    }

    /**
     * Sets the taskTimeString.
     * 
     * @param taskTimeString
     *            The taskTimeString to set.
     */
    public void setTaskTimeString(String taskTimeString) {
        this.taskTimeString = taskTimeString;
    }

    /**
     * Returns the taskName.
     * 
     * @return String
     */
    @Override
    public String toString() {
        // toString returns the task name, which is what list and combo widgets display.
        return this.taskName;
    }

    /**
     * Returns the type.
     * 
     * @return String
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the start time in milliseconds.
     * 
     * @return long
     */
    public long getStartTimeLong() {
        // starttime must be in the "yyyy-mm-dd hh:mm:ss[.f...]" form, and an empty or date-only
        // value throws IllegalArgumentException, so call setStarttimeExt first.
        Timestamp starttamp = Timestamp.valueOf(starttime);

        return starttamp.getTime();
    }

    public long getEndTimeLong() {
        Timestamp endtamp = null;

        // An empty or null end time means no end, and it is returned as 0.
        if (endtime == null || endtime.equals("")) {
            return 0;
        } else {
            endtamp = Timestamp.valueOf(endtime);

            return endtamp.getTime();
        }
    }

    /**
     * Returns the isImmediatelyExe.
     * 
     * @return boolean
     */
    public boolean isImmediatelyExe() {
        return isImmediatelyExe;
    }

    /**
     * Sets the isImmediatelyExe.
     * 
     * @param isImmediatelyExe
     *            The isImmediatelyExe to set.
     */
    public void setImmediatelyExe(boolean isImmediatelyExe) {
        this.isImmediatelyExe = isImmediatelyExe;
    }

    /**
     * Returns the userName.
     * 
     * @return String
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the userName.
     * 
     * @param userName
     *            The userName to set.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the lstartTime.
     * 
     * @return String
     */
    public String getLstartTime() {
        return lstarttime;
    }

    /**
     * Sets the lstartTime.
     * 
     * @param lstartTime
     *            The lstartTime to set.
     */
    public void setLstartTime(String lstartTime) {
        this.lstarttime = lstartTime;
    }

    /**
     * Returns the lendTime.
     * 
     * @return String
     */
    public String getLendTime() {
        return lendtime;
    }

    /**
     * Sets the lendTime.
     * 
     * @param lendTime
     *            The lendTime to set.
     */
    public void setLendTime(String lendTime) {
        this.lendtime = lendTime;
    }

    /**
     * 起始时间只有日期时补全为当天 00:00:00.
     */
    public void setStarttimeExt() {
        if (getStarttime() == null || getStarttime().equals("")) {
            return;
        } else if (!getStarttime().matches("\\d+-\\d+-\\d+ \\d+:\\d+:\\d+(\\.\\d*)?")) {
            setStarttime(getStarttime() + " 00:00:00");
        }
    }

    /**
     * 结束时间只有日期时补全为当天 23:59:59.
     */
    public void setEndtimeExt() {
        if (getEndtime() == null || getEndtime().equals("")) {
            return;
        } else if (!getEndtime().matches("\\d+-\\d+-\\d+ \\d+:\\d+:\\d+(\\.\\d*)?")) {
            // A date-only end is padded to the last second of that day, so the whole day counts as
            // inside the range.
            setEndtime(getEndtime() + " 23:59:59");
        }
    }

    /**
     * Returns the lexecutetime.
     * 
     * @return the lexecutetime
     */
    public String getLexecutetime() {
        return lexecutetime;
    }

    /**
     * Sets the lexecutetime.
     * 
     * @param lexecutetime
     *            the lexecutetime to set
     */
    public void setLexecutetime(String lexecutetime) {
        this.lexecutetime = lexecutetime;
    }

    /**
     * Returns the isBatchFileTask.
     * 
     * @return the isBatchFileTask
     */
    public boolean isBatchFileTask() {
        return isBatchFileTask;
    }

    /**
     * Sets the isBatchFileTask.
     * 
     * @param isBatchFileTask
     *            the isBatchFileTask to set
     */
    public void setBatchFileTask(boolean isBatchFileTask) {
        this.isBatchFileTask = isBatchFileTask;
    }

    /**
     * Returns the mml.
     * 
     * @return the mml
     */
    public String[] getMml() {
        return mml;
    }

    /**
     * Sets the mml.
     * 
     * @param mml
     *            the mml to set
     */
    public void setMml(String[] mml) {
        // The array reference is stored as given, so later changes to the caller's array are seen
        // here.
        this.mml = mml;
    }

    /**
     * Returns the batchFilePath.
     * 
     * @return the batchFilePath
     */
    public String getBatchFilePath() {
        return batchFilePath;
    }

    /**
     * Sets the batchFilePath.
     * 
     * @param batchFilePath
     *            the batchFilePath to set
     */
    public void setBatchFilePath(String batchFilePath) {
        this.batchFilePath = batchFilePath;
    }

    /**
     * Returns the resourceObjName.
     * 
     * @return the resourceObjName
     */
    public String getResourceObjName() {
        return resourceObjName;
    }

    /**
     * Sets the resourceObjName.
     * 
     * @param resourceObjName
     *            the resourceObjName to set
     */
    public void setResourceObjName(String resourceObjName) {
        this.resourceObjName = resourceObjName;
    }

}
