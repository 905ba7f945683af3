/*
 * Serializable request to stop, start or restart a process. requestId and requestTime are fixed
 * when the object is built, so each new request gets a fresh random id. hostName, result and saved
 * are filled in later through setters. isSame matches requests by requestId, so two copies of one
 * request still match after serialization; isSameIgnoreSrc matches requests of the same kind for
 * the same destination, whoever sent them.
 */
package com.talletia.ums.console.api.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * 进程请求(停止/启动/重启某个进程)
 */
public class ProcessRequest implements Serializable {

    private static final long serialVersionUID = 3790534081256602071L;

    //请求类型: 0 停止, 1 启动, 2 重启
    private int type;

    //请求的发起者
    private String source;

    //请求的目标进程
    private String destination;

    private String reason;

    /**
     * Set once at construction and with no setter, so it is never null; a deserialized copy keeps
     * this value, which isSame relies on.
     */
    private String requestId = UUID.randomUUID().toString();

    /**
     * Time the object was built, not when it was sent or handled.
     */
    private Date requestTime = new Date();

    private String hostName;

    private ProcessResult result;

    //是否已记录到系统日志
    private boolean saved = false;

    /**
     * type is not checked against 0..2 here; an out-of-range value shows up only as "unknown" in
     * getRequestType.
     */
    public ProcessRequest(int type, String source, String dest, String reason) {
        this.type = type;
        this.source = source;
        this.destination = dest;
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    /**
     * 请求类型的国际化key
     */
    public String getRequestType() {
        // For example, type 2 gives "restart"; any value other than 0, 1 or 2 gives "unknown"
        // rather than an exception.
        if (type == 0) {
            return "stop";
        } else if (type == 1) {
            return "start";
        } else if (type == 2) {
            return "restart";
        }
        return "unknown";
    }

    public String getSource() {
        return source;
    }

    public String getDestionaiton() {
        return destination;
    }

    public String getReason() {
        return reason;
    }

    public String getRequestId() {
        return requestId;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public ProcessResult getResult() {
        return result;
    }

    public void setResult(ProcessResult result) {
        this.result = result;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * 是否是同一个请求(同一请求经RMI传递后仍相同)
     */
    public boolean isSame(ProcessRequest request) {
        return request != null && requestId.equals(request.requestId);
    }

    /**
     * 不论发起者, 是否是对同一进程的同类请求
     */
    public boolean isSameIgnoreSrc(ProcessRequest request) {
        // Two null destinations count as equal; e.g. two type-0 requests for the same destination
        // match even when their sources differ.
        return request != null && type == request.type
            && (destination == null ? request.destination == null : destination.equals(request.destination));
    }

    @Override
    public String toString() {
        // requestId, result and saved are left out of this text.
        StringBuffer sb = new StringBuffer();
        sb.append("ProcessRequest[");
        sb.append("type = ").append(getRequestType());
        sb.append(", source = ").append(source);
        sb.append(", destination = ").append(destination);
        sb.append(", reason = ").append(reason);
        sb.append(", hostName = ").append(hostName);
        sb.append(", requestTime = ").append(requestTime);
        sb.append("]");
        return sb.toString();
    }
}
