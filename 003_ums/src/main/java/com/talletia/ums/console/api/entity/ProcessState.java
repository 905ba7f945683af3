package com.talletia.ums.console.api.entity;

import java.io.Serializable;

/**
 * 进程状态记录对象.
 */
public class ProcessState implements Serializable {
    /**
     * 进程未知状态.
     * */
    public static final String PROCESS_UNKNOWN = "unknown";
    /**
     * 进程停止状态.
     * */
    public static final String PROCESS_STOPPED = "stopped";
    /**
     * 进程启动.
     * */
    public static final String PROCESS_STARTED = "started";
    /**
     * 进程停止中状态.
     * */
    public static final String PROCESS_STOPPING = "stopping";
    /**
     * 进程启动中状态.
     * */
    public static final String PROCESS_STARTING = "starting";
    /**
     * 进程升级中.
     * */
    public static final String PROCESS_UPDATING = "updating";
    /**
     * 进程需要重新被重启.
     * */
    public static final String PROCESS_NEED_RESTART = "need_restart";
    /**
     * 进程启动失败.
     * */
    public static final String PROCESS_START_FAILED = "start_failed";
    
    /**
     * 由于进程消耗内存过大，需要重启进程.
     */
    public static final String PROCESS_NEED_RESTART_BY_MEM = "need_restart_by_mem";
    /**
     * 由于进程消耗线程过多，需要重启进程.
     */
    public static final String PROCESS_NEED_RESTART_BY_THREAD = "need_restart_by_thread";
    /**
     * 由于MML内部错误，需要重启进程.
     */
    public static final String PROCESS_NEED_RESTART_BY_MML = "need_restart_by_MML";
    
    /**
    * 进程名称.
    * */
    private String name = "unknow";
    /**
     * 进程状态.
     * */
    private String state = ProcessState.PROCESS_STOPPED;
    /**
     * 进程ID.
     * */
    private long processID = -1;
    /**
     * 是否需要计数.
     * */
    private boolean isCount = true;
    /**
    * 进程不存在,需要重启.
    * */
    public static final String PROCESS_NOT_EXIST_SO_PROCESS_NEED_RESTART = "not_exist_so_need_restart";

    /**
    * 进程运行缓慢,需要重启.
    * */
    public static final String PROCESS_RUN_SLOWLY_SO_PROCESS_NEED_RESTART = "run_slowly_so_need_restart";
    
    /**
    * 不能查询到进程状态,需要重启.
    * */
    public static final String PROCESS_STATE_REASON_UNKNOW_SO_PROCESS_NEED_RESTART = "unknow_so_need_restart";
    
    /**
    * 由于关联的进程异常,需要重启.
    * */
    public static final String RELATED_PROCESS_ABNORMAL_SO_PROCESS_NEED_RESTART = "related_abnormal_so_need_restart";
    
    /**
     * 版本ID值.
     */
    static final long serialVersionUID = -6581722778323714796L;
    
    /**
     * 进程可以自动恢复.
     */
    public static int AUTO_RESTART = 0;
    
    /**
     * 进程不能自动恢复
     */
    public static int NEED_NOT_RESTART = 1;
    
    /**
     * 进程状态差异原因
     * */
    private String stateReason = null;
    
    /** 
     * 进程重启标志, 
     */
    private int restartFlag = AUTO_RESTART;
    
    /**
     * 构造函数.
     * @param aName 进程名
     * @param aState 进程状态
     * @param pid 进程ID
     * @param reason 进程差异原因
     * @param auto 进程是否可以自动恢复
     * */
    public ProcessState(final String aName, final String aState, final long pid,
    		final String reason, final int auto) {
        // All constructors pass through the two-argument one, so isCount is true and the name and
        // state defaults are replaced. The flag is stored as given, with no check limiting it to
        // AUTO_RESTART or NEED_NOT_RESTART.
        this(aName, aState);
        this.processID = pid;
        this.stateReason = reason;
        this.restartFlag = auto;
    }
    
    /**
     * 构造函数.
     * @param aName 进程名
     * @param aState 进程状态
     * @param pid 进程ID
     * */
    public ProcessState(final String aName, final String aState, final long pid) {
        // Here stateReason stays null and restartFlag stays AUTO_RESTART (0).
        this(aName, aState);
        this.processID = pid;
    }
    
    /**
     * 构造函数.
     * @param aName 进程名
     * @param aState 进程状态
     * */
    public ProcessState(final String aName, final String aState) {
        // Every constructor reaches these assignments, so they always replace the "unknow" and
        // stopped field defaults, even with null.
        this.name = aName;
        this.state = aState;
    }
    
    /**
    * 获得进程的状态是否需要计次.
    * @return 是否需要计次
    * */
    public boolean getIsCount() {
        // No member shown assigns isCount, so an instance built here reports true.
        return isCount;
    }
    
    /**
    *获得进程的状态.
    * @return 进程状态
    * */
    public String getState() {
        return state;
    }
    
    /**
    *获得进程的ID.
    * @return 进程ID
    * */
    public long getProcessID() {
        // Stays -1 if the two-argument constructor was used and setProcessID was never called.
        return processID;
    }
    
    /**
    *设置进程的ID.
    * @param pid 进程ID
    * */
    public void setProcessID(final long pid) {
        processID = pid;
    }
    
    /**
    *获得进程名.
    * @return 进程名
    * */
    public String getName() {
        return name;
    }
    
    /**
    *设置进程状态.
    * @param aState 进程状态
    * */
    public void setState(final String aState) {
        // Any string is accepted, not only the constants declared above.
        state = aState;
    }

    /** 
     * toString.
     * @return String 进程状态描述
     */
    @Override
    public String toString() {
        // Gives "name:state", e.g. name "agent" with state "started" yields "agent:started". A
        // null part prints as "null".
        return name + ":" + state;
    }
    
    /**
     * 获取进程状态差异.
     * @return the stateReason
     */
    public String getStateReason() {
        return stateReason;
    }
    
    /**
     * 获取进程重启标志.
     * @return the restartFlag
     */
    public int getRestartFlag() {
        // Compare against AUTO_RESTART (0) and NEED_NOT_RESTART (1). Only the five-argument
        // constructor sets any other value.
        return restartFlag;
    }
}
