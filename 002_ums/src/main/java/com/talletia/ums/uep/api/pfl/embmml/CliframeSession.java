/*
 * Holds the state of one command-line session: its fixed id, creation time, user, remote address,
 * assigned port, protocol adapter, named attributes and a few mode flags. Unset fields hold -1,
 * null or false until a setter fills them. Fields are plain and unsynchronized, and setters store
 * values without checks.
 */
package com.talletia.ums.uep.api.pfl.embmml;

import java.util.HashMap;

public class CliframeSession {
    /**
     * Always replaced by the constructor argument; there is no setter, so the id stays fixed for
     * the session's life.
     */
    private int sessionId = -1;

    private long createTime = -1;

    // 是否是二次连接过来的session
    private boolean isReport = false;

    // 用户名
    private String userName = null;

    // 用户id
    private int userId = -1;

    // 应用类型
    private String appType = null;

    // 客户端连接ip
    private String remoteIp = null;

    // 客户端连接端口
    private int remotePort = -1;

    // 分配给客户端的端口号
    private int port = -1;

    // 各个协议的适配器
    private ProtocolAdapter adapter = null;

    /**
     * Raw map of named attributes; keys and values are not type-checked.
     */
    private HashMap attrMap = new HashMap();

    // 连接类型
    private String connectMode = null;

    // 是否尽力而为
    private boolean tryBest = false;

    // 当前操作次数
    private int currTimes = 0;

    // 是否分页输出
    private boolean pageOut = false;

    public CliframeSession(int sessionid) {
        this.sessionId = sessionid;
        // Milliseconds since the epoch when the object is built; setCreationTime can overwrite it.
        createTime = System.currentTimeMillis();
    }

    public int getSessionId() {
        return sessionId;
    }

    public long getCreationTime() {
        return createTime;
    }

    public void setCreationTime(long time) {
        createTime = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int id) {
        userId = id;
    }

    /**
     * Getter and setter named application, backed by the appType field.
     */
    public String getApplication() {
        return appType;
    }

    public void setApplication(String appType) {
        this.appType = appType;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public ProtocolAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ProtocolAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Putting a name that is already present replaces its value.
     */
    public void setAttribute(String name, Object value) {
        attrMap.put(name, value);
    }

    /**
     * Returns null both for an unknown name and for a name stored with a null value.
     */
    public Object getAttribute(String name) {
        return attrMap.get(name);
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean isReport) {
        this.isReport = isReport;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public int getCurrTimes() {
        return currTimes;
    }

    /**
     * The count is only stored here; nothing in this class increments it.
     */
    public void setCurrTimes(int currTimes) {
        this.currTimes = currTimes;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isTryBest() {
        return tryBest;
    }

    public void setTryBest(boolean tryBest) {
        this.tryBest = tryBest;
    }

    public boolean isPageOut() {
        return pageOut;
    }

    public void setPageOut(boolean pageOut) {
        this.pageOut = pageOut;
    }
}
