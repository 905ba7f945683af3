/*
 * Extends the process config with runtime bookkeeping for a process controlled from its host:
 * start timestamps, restart and disconnect counters, the pending request, worker threads,
 * scheduler objects and lists of dependencies. Most runtime fields are transient, so serialization
 * carries the inherited config plus a few non-transient fields. Because ProcessConfig is
 * Serializable, field initializers do not run again on deserialization, and transient fields come
 * back as null, 0 or false; this includes the iDependOnList and dependOnMeList lists. The
 * dump-heap and print-stack flags combine a boolean with a timestamp, so a flag that stays set too
 * long reads as false.
 */
package com.talletia.ums.console.api.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 宿主机在针对本地进程操作时的进程信息，
 * 标准进程或pseudo进程只要在宿主机部署其pseudoagent，
 * 此处的宿主机即为标准进程或pseudo进程运行的机器，
 * 所以此处的进程基本信息需要包含在标准进程配置或pseudo进程配置中。
 */
public class ProcessInfo extends ProcessConfig {

    /**
     * Declared separately from the parent's id; either one must stay unchanged to keep old
     * serialized forms readable.
     */
    private static final long serialVersionUID = -7893071514597845503L;

    //开始启动的时间
    private long beginStartTime = 0;

    //启动完成时的时间
    private long endStartTime = 0;

    //进程所在的大Agent
    private HostAgent hostAgent;

    //是否为主系统 独有属性
    private boolean isMain;

    //进程是否正在dumpHeap 独有属性
    private boolean dumppingHeap = false;

    //进程是否正在printStack 独有属性
    private boolean isPrintingStack = false;

    //进程状态的原因 独有属性
    private String processStateReason = "AutoRestart";

    //进程在大Agent保存的状态 非独有属性(ProcessConfig类中保存了状态字段)
    private transient ProcessState state = null;

    //当前的待执行的请求 非独有属性
    private transient ProcessRequest currentRequest = null;

    //重启进程的次数 非独有属性
    private transient int counter = 0;

    //进程已连续失联的次数 非独有属性
    private transient int disconnection = 0;

    //进程已连续失联的次数（不发送通知只发送广播消息） 非独有属性
    private transient int disconnectionMultiple = 0;

    //启动pesudoAgent request的 pesudoAgent线程 非独有属性
    private transient Thread pseudoAgent = null;

    //自动重启的时间触发器对象 非独有属性
    private transient Object autoRestartTrigger = null;

    //自动重启的时间Job对象 非独有属性
    private transient Object jobDetail = null;

    //该进程依赖的进程列表 非独有属性
    private transient List<String> iDependOnList = new ArrayList<String>();

    //依赖于该进程的进程列表 非独有属性
    private transient List<String> dependOnMeList = new ArrayList<String>();

    //该进程请求启动的附属进程列表 非独有属性
    private List<String> iRelatedToList = new ArrayList<String>();

    //请求启动该进程的依赖进程列表
    private List<String> relatedToMeList = new ArrayList<String>();
    /**
     * Not transient, so it is serialized with the object. It is filled only through
     * addConditionRelatedToMeList, which does not trim.
     */
    private List<String> conditionRelatedToMeList = new ArrayList<String>();

    //用来判断是第几次启动的
    private transient int hadStartedTimes = 0;

    //非独有属性
    private transient int hadAutostartedTimes = 0;

    //在进行进程退出检查通知线程存放的属性变量，检查请求通知的线程 非独有属性
    private transient Thread excuteRequestThread = null;

    //在进行进程启动线程存放的属性变量，检查请求启动的线程 非独有属性
    private transient Thread checkRelatedStarting = null;

    //进程配置文件 非独有属性
    private transient String configFile = null;

    //上次定时打印异常堆栈信息的时间 非独有属性
    private long printStackTime = 0;

    //上次定时dump heap异常信息的时间 非独有属性
    private long dumpHeapTime = 0;

    //是否正在检查关联进程 非独有属性
    private boolean checkingRelatedProcess = false;

    /**
     * hostAgent is not transient, so serializing a ProcessInfo that holds one requires HostAgent
     * to be Serializable too; otherwise writing fails with NotSerializableException.
     */
    public HostAgent getHostAgent() {
        return hostAgent;
    }

    public void setHostAgent(HostAgent hostAgent) {
        this.hostAgent = hostAgent;
    }

    /**
     * The name is trimmed first, so " a " and "a" count as the same entry. A null name stays null
     * and can be added once. The contains check keeps the list free of duplicates, at a cost that
     * grows with the list size.
     */
    public void addIDependOnList(String processName) {
        if (processName != null) {
            processName = processName.trim();
        }
        if (!iDependOnList.contains(processName)) {
            iDependOnList.add(processName);
        }
    }

    /**
     * Does not trim, unlike addIDependOnList, so " a" and "a" become separate entries.
     */
    public void addDependOnMeList(String processName) {
        if (!dependOnMeList.contains(processName)) {
            dependOnMeList.add(processName);
        }
    }

    /**
     * Trims and removes duplicates in the same way as addIDependOnList.
     */
    public void addIRelatedToList(String processName) {
        if (processName != null) {
            processName = processName.trim();
        }
        if (!iRelatedToList.contains(processName)) {
            iRelatedToList.add(processName);
        }
    }

    /**
     * No trim here either, only the duplicate check.
     */
    public void addRelatedToMeList(String processName) {
        if (!relatedToMeList.contains(processName)) {
            relatedToMeList.add(processName);
        }
    }

    public void addConditionRelatedToMeList(String processName) {
        if (!conditionRelatedToMeList.contains(processName)) {
            conditionRelatedToMeList.add(processName);
        }
    }

    public List<String> getConditionRelatedToMeList() {
        return conditionRelatedToMeList;
    }

    public Object getAutoRestartTrigger() {
        return this.autoRestartTrigger;
    }

    public void setAutoRestartTrigger(Object aAutoRestartTrigger) {
        this.autoRestartTrigger = aAutoRestartTrigger;
    }

    public void setProcessStateReason(String aReason) {
        processStateReason = aReason;
    }

    public String getProcessStateReason() {
        return processStateReason;
    }

    /**
     * Builds a new ProcessState on every call from targetState. A value of 0 gives "stopped", and
     * every other value, such as 1, 2 or -1, gives "started".
     */
    public ProcessState getTargetProcessState() {
        if (getTargetState() == 0) {
            return new ProcessState(getProcessID(), "stopped");
        } else {
            return new ProcessState(getProcessID(), "started");
        }
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int i) {
        counter = i;
    }

    /**
     * Adds one to the restart counter; only setCounter can lower it again.
     */
    public void count() {
        counter++;
    }

    public int getDisconnection() {
        return disconnection;
    }

    public void setDisconnection(int i) {
        disconnection = i;
    }

    /**
     * Adds one to the count of consecutive lost contacts; setDisconnection resets it.
     */
    public void disconnectionCount() {
        disconnection++;
    }

    public int getDisconnectionMultiple() {
        return disconnectionMultiple;
    }

    public void setDisconnectionMultiple(int i) {
        disconnectionMultiple = i;
    }

    /**
     * Kept separately from disconnection, so the two counters move and reset on their own.
     */
    public void disconnectionMultipleCount() {
        disconnectionMultiple++;
    }

    public void setCurrentRequest(ProcessRequest request) {
        this.currentRequest = request;
    }

    public ProcessRequest getCurrentRequest() {
        return currentRequest;
    }

    public Thread getPseudoAgent() {
        return pseudoAgent;
    }

    public void setPseudoAgent(Thread pseudoAgent) {
        this.pseudoAgent = pseudoAgent;
    }

    /**
     * Built from the process id, for example "p1" gives "p1_RestartJob". A null id gives
     * "null_RestartJob".
     */
    public String getAutoRestartJobName() {
        return this.processId + "_RestartJob";
    }

    public Object getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(Object jobDetail) {
        this.jobDetail = jobDetail;
    }

    public int getHadStartedTimes() {
        return hadStartedTimes;
    }

    public void setHadStartedTimes(int hadStartedTimes) {
        this.hadStartedTimes = hadStartedTimes;
    }

    public int getHadAutoStartedTimes() {
        return hadAutostartedTimes;
    }

    public void setHadAutoStartedTimes(int hadAutostartedTimes) {
        this.hadAutostartedTimes = hadAutostartedTimes;
    }

    /**
     * Only the increment methods and the setters change these two counters; nothing here ties them
     * to autostartTimes or restartTimes.
     */
    public void increaseHadAutoStartedTimes() {
        hadAutostartedTimes++;
    }

    public void increaseHadStartedTime() {
        hadStartedTimes++;
    }

    public List<String> getIDependOnList() {
        return iDependOnList;
    }

    public List<String> getDependOnMeList() {
        return dependOnMeList;
    }

    public List<String> getIRelatedToList() {
        return iRelatedToList;
    }

    public List<String> getRelatedToMeList() {
        return relatedToMeList;
    }

    public Thread getExcuteRequestThread() {
        return this.excuteRequestThread;
    }

    public void setExcuteRequestThread(Thread thread) {
        this.excuteRequestThread = thread;
    }

    public Thread getCheckRelatedStarting() {
        return this.checkRelatedStarting;
    }

    public void setCheckRelatedStarting(Thread thread) {
        this.checkRelatedStarting = thread;
    }

    /**
     * Returns true only while the flag is set and less than 600000 ms have passed since it was
     * set. For example, if it was set at t=0, it reads false at t=600001 even though the field
     * itself is still true.
     */
    public boolean isDumppingHeap() {
        //如果正在进行dump但是超过十分钟写dump文件操作还没有结束，便更新状态进行下一步的处理
        if (!dumppingHeap) {
            return false;
        }

        if (System.currentTimeMillis() - dumpHeapTime > 600000L) {
            return false;
        }

        return true;
    }

    /**
     * The timestamp is refreshed only when the flag is set to true; setting it to false keeps the
     * previous time.
     */
    public void setDumppingHeap(boolean dumppingHeap) {
        if (dumppingHeap) {
            dumpHeapTime = System.currentTimeMillis();
        }
        this.dumppingHeap = dumppingHeap;
    }

    /**
     * Works the same way with a 120000 ms limit: if the flag was set at t=0, it reads false from
     * t=120001 on.
     */
    public boolean isPrintingStack() {
        //如果正在进行stack文件获取，但是超过两分钟写stack文件操作还没有结束，便进行下一步的处理
        if (!isPrintingStack) {
            return false;
        }

        if (System.currentTimeMillis() - printStackTime > 120000L) {
            return false;
        }

        return true;
    }

    /**
     * Setting the flag to true restarts the two-minute window; setting it to false leaves
     * printStackTime unchanged.
     */
    public void setPrintingStack(boolean isPrintingStack) {
        if (isPrintingStack) {
            printStackTime = System.currentTimeMillis();
        }
        this.isPrintingStack = isPrintingStack;
    }

    public ProcessState getState() {
        return state;
    }

    public void setState(ProcessState state) {
        this.state = state;
    }

    public String getConfigFile() {
        return configFile;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean isMain) {
        this.isMain = isMain;
    }

    public long getBeginStartTime() {
        return beginStartTime;
    }

    public void setBeginStartTime(long beginStartTime) {
        this.beginStartTime = beginStartTime;
    }

    public long getEndStartTime() {
        return endStartTime;
    }

    public void setEndStartTime(long endStartTime) {
        this.endStartTime = endStartTime;
    }


    /**
     * Synchronized on this object; the other accessors here are not, so this flag is the only
     * state guarded by the object's monitor.
     */
    public synchronized boolean isCheckingRelatedProcess() {
        return checkingRelatedProcess;
    }

    public synchronized void setCheckingRelatedProcess(boolean checkingRelatedProcess) {
        this.checkingRelatedProcess = checkingRelatedProcess;
    }

}
