/*
 * Reports the outcome of one process request as an integer code. The code is one of four
 * constants, and a code the class does not know reads as success. The reason or the exception are
 * kept for display. The timestamp is set by each constructor when the object is created, while the
 * pid, the Java flag and the originating request are attached later through setters. getResultStr
 * turns the code into a word, and toString uses that word.
 */
package com.talletia.ums.console.api.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 进程请求的执行结果
 */
public class ProcessResult implements Serializable {

    //请求启动/停止/恢复进程执行结果
    public static final int REQUEST_SUCCESS = 1;//请求启动/停止/恢复进程成功

    /**
     * The codes are not ordered by meaning: 0 is failure, 1 success, 2 reject and 3 ignore.
     */
    public static final int REQUEST_FAIL = 0; //请求启动失败

    public static final int REQUEST_REJECT = 2; //请求启动/停止/恢复进程时被拒绝

    public static final int REQUEST_IGNORE = 3; //请求启动/恢复进程时由于其他请求的存在被忽略


    //执行结果
    private int result = ProcessResult.REQUEST_REJECT;

    //执行结果failed 的原因
    private String reason = "unknow";

    /**
     * Stays null unless the Exception constructor is used.
     */
    private Exception exception = null;

    /**
     * Package-private, unlike the other classes' ids; Java serialization still uses it.
     */
    static final long serialVersionUID = 8823790925166458139L;

    //进程请求
    private ProcessRequest request;

    //请求处理的结果时间
    private Date resultTime;

    //进程id
    private long pid = -1;

    //是否是java进程
    private boolean isJavaProcess = true;

    public ProcessResult(int _result, String _reason) {
        result = _result;
        reason = _reason;
        resultTime = new Date();
    }

    /**
     * The reason keeps its default "unknow" when this constructor is used.
     */
    public ProcessResult(int _result, Exception _exception) {
        result = _result;
        exception = _exception;
        resultTime = new Date();
    }

    /**
     * Leaves reason as "unknow" and exception as null.
     */
    public ProcessResult(int _result) {
        result = _result;
        resultTime = new Date();
    }


    public Date getResultTime() {
        return resultTime;
    }

    public int getResult() {
        return result;
    }

    /**
     * Any code other than 0, 2 or 3 reads as "Success", so an unknown value such as 7 gives
     * "Success" too.
     */
    public String getResultStr() {
        if (result == REQUEST_FAIL) {
            return "Fail";
        } else if (result == REQUEST_REJECT) {
            return "Reject";
        } else if (result == REQUEST_IGNORE) {
            return "Ignore";
        } else {
            return "Success";
        }

    }

    public String getReason() {
        return reason;
    }

    public ProcessRequest getRequest() {
        return request;
    }

    public void setRequest(ProcessRequest _request) {
        request = _request;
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


    public Exception getException() {
        return exception;
    }

    /**
     * Prints only the result word and the reason; the exception, pid, time and request are left
     * out.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ProcessResult[");
        sb.append("result = ").append(this.getResultStr());
        sb.append(", reason = ").append(reason);
        sb.append("]");

        return sb.toString();
    }
}
