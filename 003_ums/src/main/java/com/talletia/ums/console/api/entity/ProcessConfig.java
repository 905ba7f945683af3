/*
 * Holds the settings of one managed process in a serializable bean: its identity and host, the
 * run, stop and dump scripts, the restart and disconnect limits, the timeouts, the controller
 * address and the port checks. Most fields are protected and have defaults, so the ProcessInfo
 * subclass reads and writes them directly while outside code goes through the getters and setters.
 * Identity rests on processId alone, which drives equals, hashCode and the fallback in
 * getDisplayName. deleteFileList starts as null and is created on the first addDeleteFile call.
 * toString prints a chosen subset of fields for logging.
 */
package com.talletia.ums.console.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessConfig implements Serializable {
    /**
     * Fixed so that serialized instances stay readable; changing it makes old serialized forms
     * fail to deserialize.
     */
    private static final long serialVersionUID = -5539790444914596799L;

    /**
     * The only field used by equals and hashCode, and the value getDisplayName returns when no
     * display name is set; its accessors are spelled getProcessID and setProcessID.
     */
    protected String processId;

    protected String processName; //进程名

    protected String displayName; //进程显示名

    protected String ipAddress; //进程所在机器IP

    /**
     * Starts at 0 until setPid stores a real process id.
     */
    protected long pid = 0; //进程PID

    /**
     * Defaults to true; it is exposed through isJavaProcess and setJavaProcess.
     */
    protected boolean isJavaProcess = true; //是否标准进程或者pseudo进程

    protected boolean showVersionInfo = true; //是否显示版本信息

    protected boolean visible = true; //是否在WEB上显示

    protected String displayVersion;

    /**
     * Held as a free string rather than an enum, with "stopped" as the default; nothing in this
     * class checks the values it is given.
     */
    protected String processState = "stopped"; //进程当前状态

    protected String iRelatedTo; //请求rs相关的子进程

    protected String conditionRelated; //此进程启动的前提条件

    protected String iDependOn; //请求ds依赖的后续进程

    protected String processRunFileName; //启动执行文件的名字

    protected String processStopFileName; //停止执行文件的名字

    protected String processDumpFileName; //dump执行文件的名字

    /**
     * ProcessInfo.getTargetProcessState reads this value: 0 means "stopped" and any other number
     * means "started". The default of 1 therefore asks for the process to be started.
     */
    protected int targetState = 1; //进程期望的目标状态

    protected boolean restartFlag = true;

    protected boolean relatedRestart = false;

    /**
     * No initializer, so it is 0 until set.
     */
    protected long restartInterval; //进程第一次非正常退出到自动重启并且启动成功的时间

    /**
     * Default 180000; no unit is enforced here, so callers must agree on one.
     */
    protected long startTimeout = 180000L; //进程启动后的启动超时时间

    protected long stopTimeout = 1000L; //等待子进程结束时间

    //已连续失联的最大次数 (超过此次数后就开始升级重初始化，重启，恢复原始状态的操作)
    protected int maxDisconn = 4;

    //进程已连续失联的最大次数 (不发生结果通知只发送广播消息)
    protected int maxDisconnMult = 6;

    protected long restartByOomWaitTime = 300000L; //heap溢出连续重启后，状态为stopped的保持时间

    protected long restartByThreadWaitTime = 30000L; //thread溢出连续重启后，状态为stopped的保持时间

    protected int restartTimes = 5;

    protected int autostartTimes = 10;

    protected String scheduleAutoRestart; //进程定时重启时间

    protected String scheduleAutoRestartType; //进程定时重启的重启方式

    /**
     * Starts as "stopped", the same default as processState.
     */
    protected String processPreState = "stopped";

    protected boolean saveLog = false;

    protected String outputLogDir = null;

    /**
     * Stays null until addDeleteFile is first called, so getDeleteFileList can return null.
     */
    protected List<String> deleteFileList = null;

    /**
     * The field names start with capitals and the setters assign them without this., which works
     * because the parameters have different names.
     */
    protected String JVMSerial = null;

    protected String JVMLabel = null;

    protected String mainControllerIpAddress = "localhost"; //Main进程MainController的IP地址

    protected int mainControllerPort = 32001; //Main进程MainController的端口号

    //processAgentPort为0表示未指定
    protected int processAgentPort = 0;

    //说明: 填写此进程需要监听的端口列表(以','分隔)，用来检测端口的占用情况，如果有端口占用则启动该进程失败。
    protected String checkPortStr = null;

    protected boolean usePseudoagent = false; //是否开启伪装agent

    protected boolean monitored = true; //是否由console监控状态

    /**
     * Private, unlike most fields, so subclasses must use getFtpUrl and setFtpUrl.
     */
    private String ftpUrl = null; //cpq版本升级需要,ftp上传地址

    private String updateFtpUrl = null; //upgrade版本ftp上传地址

    protected int dumpFileCount = 2;

    protected int startingTime = 5000;

    protected long stateReportInterval = 3000L;

    /**
     * Private with no default, so it is null until setStartCmd is called.
     */
    private String startCmd = null;

    public String getProcessID() {
        return processId;
    }

    public void setProcessID(String processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getDisplayName() {
        // Falls back to the id when no display name was set. For example, processId "p1" with
        // displayName null gives "p1". An empty string is not null, so it is returned as it is.
        if (displayName == null) {
            return processId;
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayVersion() {
        return displayVersion;
    }

    public void setDisplayVersion(String displayVersion) {
        this.displayVersion = displayVersion;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public boolean isJavaProcess() {
        return isJavaProcess;
    }

    public void setJavaProcess(boolean isJavaProcess) {
        this.isJavaProcess = isJavaProcess;
    }

    public boolean isShowVersionInfo() {
        return showVersionInfo;
    }

    public void setShowVersionInfo(boolean showVersionInfo) {
        this.showVersionInfo = showVersionInfo;
    }

    public String getProcessState() {
        return processState;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public String getIRelatedTo() {
        return iRelatedTo;
    }

    public void setIRelatedTo(String iRelatedTo) {
        this.iRelatedTo = iRelatedTo;
    }

    public String getConditionRelated() {
        return conditionRelated;
    }

    public void setConditionRelated(String conditionRelated) {
        this.conditionRelated = conditionRelated;
    }

    public String getIDependOn() {
        return iDependOn;
    }

    public void setIDependOn(String iDependOn) {
        this.iDependOn = iDependOn;
    }

    public String getProcessPreState() {
        return processPreState;
    }

    public void setProcessPreState(String processPreState) {
        this.processPreState = processPreState;
    }

    public String getFtpUrl() {
        return ftpUrl;
    }

    public void setFtpUrl(String ftpUrl) {
        this.ftpUrl = ftpUrl;
    }

    public String getUpdateFtpUrl() {
        return updateFtpUrl;
    }

    public void setUpdateFtpUrl(String updateFtpUrl) {
        this.updateFtpUrl = updateFtpUrl;
    }

    public String getProcessRunFileName() {
        return processRunFileName;
    }

    public void setProcessRunFileName(String processRunFileName) {
        this.processRunFileName = processRunFileName;
    }

    public String getProcessStopFileName() {
        return processStopFileName;
    }

    public void setProcessStopFileName(String processStopFileName) {
        this.processStopFileName = processStopFileName;
    }

    public String getProcessDumpFileName() {
        return processDumpFileName;
    }

    public void setProcessDumpFileName(String processDumpFileName) {
        this.processDumpFileName = processDumpFileName;
    }

    public int getTargetState() {
        return targetState;
    }

    public void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    /**
     * Uses a get prefix instead of is, unlike the other boolean getters; property tools see it by
     * this name.
     */
    public boolean getRestartFlag() {
        return restartFlag;
    }

    public void setRestartFlag(boolean restartFlag) {
        this.restartFlag = restartFlag;
    }

    public long getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(long restartInterval) {
        this.restartInterval = restartInterval;
    }

    public long getStartTimeout() {
        return startTimeout;
    }

    public void setStartTimeout(long startTimeout) {
        this.startTimeout = startTimeout;
    }

    public long getStopTimeout() {
        return stopTimeout;
    }

    public void setStopTimeout(long stopTimeout) {
        this.stopTimeout = stopTimeout;
    }

    public int getMaxDisconn() {
        return maxDisconn;
    }

    public void setMaxDisconn(int maxDisconn) {
        this.maxDisconn = maxDisconn;
    }

    /**
     * The accessor name (MaxDisconnMultiple) differs from the field name (maxDisconnMult), so
     * reflection or serialization that goes by property name sees maxDisconnMultiple.
     */
    public int getMaxDisconnMultiple() {
        return maxDisconnMult;
    }

    public void setMaxDisconnMultiple(int maxDisconnMult) {
        this.maxDisconnMult = maxDisconnMult;
    }

    public long getRestartByOomWaitTime() {
        return restartByOomWaitTime;
    }

    public void setRestartByOomWaitTime(long restartByOomWaitTime) {
        this.restartByOomWaitTime = restartByOomWaitTime;
    }

    public long getRestartByThreadWaitTime() {
        return restartByThreadWaitTime;
    }

    public void setRestartByThreadWaitTime(long restartByThreadWaitTime) {
        this.restartByThreadWaitTime = restartByThreadWaitTime;
    }

    public int getRestartTimes() {
        return restartTimes;
    }

    public void setRestartTimes(int restartTimes) {
        this.restartTimes = restartTimes;
    }

    public int getAutostartTimes() {
        return autostartTimes;
    }

    public void setAutostartTimes(int autostartTimes) {
        this.autostartTimes = autostartTimes;
    }

    public String getScheduleAutoRestart() {
        return scheduleAutoRestart;
    }

    public void setScheduleAutoRestart(String scheduleAutoRestart) {
        this.scheduleAutoRestart = scheduleAutoRestart;
    }

    public String getScheduleAutoRestartType() {
        return scheduleAutoRestartType;
    }

    public void setScheduleAutoRestartType(String scheduleAutoRestartType) {
        this.scheduleAutoRestartType = scheduleAutoRestartType;
    }

    public String getJVMSerial() {
        return JVMSerial;
    }

    public void setJVMSerial(String serial) {
        JVMSerial = serial;
    }

    public String getJVMLabel() {
        return JVMLabel;
    }

    public void setJVMLabel(String label) {
        JVMLabel = label;
    }

    public String getMainControllerIpAddress() {
        return mainControllerIpAddress;
    }

    public void setMainControllerIpAddress(String mainControllerIpAddress) {
        this.mainControllerIpAddress = mainControllerIpAddress;
    }

    public int getMainControllerPort() {
        return mainControllerPort;
    }

    public void setMainControllerPort(int mainControllerPort) {
        this.mainControllerPort = mainControllerPort;
    }

    public boolean getRelatedRestart() {
        return relatedRestart;
    }

    public void setRelatedRestart(boolean relatedRestart) {
        this.relatedRestart = relatedRestart;
    }

    public int getProcessAgentPort() {
        return processAgentPort;
    }

    public void setProcessAgentPort(int processAgentPort) {
        this.processAgentPort = processAgentPort;
    }

    /**
     * Stores the comma-separated list as raw text; it is neither parsed nor checked here.
     */
    public void setCheckPortStr(String checkPortStr) {
        this.checkPortStr = checkPortStr;
    }

    public String getCheckPortStr() {
        return this.checkPortStr;
    }

    public boolean isUsePseudoagent() {
        return usePseudoagent;
    }

    public void setUsePseudoagent(boolean usePseudoagent) {
        this.usePseudoagent = usePseudoagent;
    }

    public int getDumpFileCount() {
        return dumpFileCount;
    }

    public void setDumpFileCount(int dumpFileCount) {
        this.dumpFileCount = dumpFileCount;
    }

    public int getStartingTime() {
        return startingTime;
    }

    public void setStartingTime(int startingTime) {
        this.startingTime = startingTime;
    }

    public long getStateReportInterval() {
        return stateReportInterval;
    }

    public void setStateReportInterval(long stateReportInterval) {
        this.stateReportInterval = stateReportInterval;
    }

    public boolean isSaveLog() {
        return saveLog;
    }

    public void setSaveLog(boolean saveLog) {
        this.saveLog = saveLog;
    }

    public String getOutputLogDir() {
        return outputLogDir;
    }

    public void setOutputLogDir(String outputLogDir) {
        this.outputLogDir = outputLogDir;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getStartCmd() {
        return startCmd;
    }

    public void setStartCmd(String startCmd) {
        this.startCmd = startCmd;
    }

    public boolean isMonitored() {
        return monitored;
    }

    public void setMonitored(boolean monitored) {
        this.monitored = monitored;
    }

    /**
     * Returns the live internal list, or null if no file was added, so callers must check for
     * null, and any changes they make alter this config.
     */
    public List<String> getDeleteFileList() {
        return deleteFileList;
    }

    /**
     * Creates the list on first use. Duplicates and null entries are kept, because ArrayList
     * accepts both.
     */
    public void addDeleteFile(String deleteFile) {
        if (deleteFileList == null) {
            deleteFileList = new ArrayList<String>();
        }
        deleteFileList.add(deleteFile);
    }

    @Override
    public int hashCode() {
        // Hashes only processId, which matches equals. A null id gives 31*1+0 = 31, and an id with
        // hash h gives 31+h.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((processId == null) ? 0 : processId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The getClass test means a ProcessInfo never equals a plain ProcessConfig with the same
        // id, which keeps equals symmetric across the two classes.
        if (getClass() != obj.getClass()) return false;
        ProcessConfig other = (ProcessConfig) obj;
        if (processId == null) {
            if (other.processId != null) return false;
        } else if (!processId.equals(other.processId)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Lists only some fields; ipAddress, pid, the controller address and the ports are left
        // out. Fields that are null print as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("\n processId: " + processId).append(",");
        sb.append("\n processName: " + processName).append(",");
        // Goes through getDisplayName, so the id is shown when no display name is set.
        sb.append("\n displayName:" + this.getDisplayName()).append(",");
        sb.append(" processRunFile: " + processRunFileName).append(",");
        sb.append(" targetState: " + targetState).append(",");
        sb.append(" restartFlag: " + restartFlag).append(",");
        sb.append(" restartInterval: " + restartInterval).append(",");
        sb.append("\n startTimeout: " + startTimeout).append(",");
        sb.append(" stopTimeout: " + stopTimeout).append(",");
        sb.append(" maxDisconn: " + maxDisconn).append(",");
        sb.append(" maxDisconnMult: " + maxDisconnMult).append(",");
        sb.append("\n restartTimes: " + restartTimes).append(",");
        sb.append(" autostartTimes: " + autostartTimes).append(",");
        sb.append(" restartByOomWaitTime: " + restartByOomWaitTime).append(",");
        sb.append(" restartByThreadWaitTime: " + restartByThreadWaitTime).append(",");
        sb.append("\n iRelatedTo: " + iRelatedTo).append(",");
        sb.append(" iDependOn: " + iDependOn).append(",");
        sb.append(" scheduleAutoRestart: " + scheduleAutoRestart).append(",");
        sb.append(" scheduleAutoRestartType: " + scheduleAutoRestartType).append(",");
        sb.append(" usePseudoagent:" + this.usePseudoagent).append(",");
        sb.append(" showVersionInfo:" + this.showVersionInfo);
        sb.append(" save log file:" + this.saveLog);
        // The monitored flag is printed only when it is false, because true is the default.
        if (!monitored) {
            sb.append(" is monitored by console:" + this.monitored);
        }
        // The log directory is printed only when log saving is on.
        if (saveLog) {
            sb.append(" log file path:" + this.outputLogDir);
        }
        return sb.toString();
    }

}
