/*
 * Serializable handshake state of one client: plain fields with getters and setters and no logic
 * of their own, so how each value is acted on is decided wherever the message is read.
 */
package com.talletia.ums.console.api.entity;

import java.io.Serializable;
import java.util.Set;

/**
 * 客户端的消息, 客户端与MainController握手(handShake)时发送
 */
public class ClientMessage implements Serializable {

    private static final long serialVersionUID = -2310467930166017535L;

    private String clientId;// 客户端的地址

    private String groupId;

    private long logId = 0;// 客户端已取得的日志序号

    /**
     * Starts null rather than an empty set, and the setter keeps the caller's set itself, so later
     * changes to that set show through this message.
     */
    private Set<String> recordIds;// 客户端已有的请求记录

    private boolean first = true;// 是否第一次握手

    /**
     * Defaults to false, so a client must set it explicitly to ask for console information.
     */
    private boolean needConsoleInfo = false;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public Set<String> getRecordIds() {
        return recordIds;
    }

    public void setRecordIds(Set<String> recordIds) {
        this.recordIds = recordIds;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isNeedConsoleInfo() {
        return needConsoleInfo;
    }

    public void setNeedConsoleInfo(boolean needConsoleInfo) {
        this.needConsoleInfo = needConsoleInfo;
    }
}
