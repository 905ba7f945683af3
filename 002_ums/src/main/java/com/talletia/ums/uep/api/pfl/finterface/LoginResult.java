/*
 * Holds the outcome of a login as plain serializable fields filled through setters. No setter
 * validates or copies its argument: arrays and the Calendar are stored by reference, so later
 * changes the caller makes show in this object and in what the getters return. Fields never set
 * keep Java defaults, null for objects and 0 for numbers, so an untouched errID reads as 0.
 */
package com.talletia.ums.uep.api.pfl.finterface;

import java.io.Serializable;
import java.util.Calendar;

/**
 * <p> Description: 登录结果. </p> <li>LoginResult: 服务端返回给客户端的登录结果及会话信息 </li>
 */
public class LoginResult implements Serializable {

    private static final long serialVersionUID = 6871302450913712847L;
    /** 会话ID. */
    private short sessionID;
    /** 会话码. */
    private String sessionCode;
    /** 用户名. */
    private String userName;
    /** 用户ID. */
    private int userID;
    /** 错误码, 0表示成功. */
    private int errID;
    /** 错误描述. */
    private String errDesc;
    /** 所有检查项的错误码. */
    private int[] allErrID;
    /** 所有检查项的错误描述. */
    private String[] allErrDesc;
    /** 所有检查项的结果. */
    private short[] allErrResult;
    /** 登录时间. */
    private Calendar loginTime;
    /** 角色. */
    private String[] role;
    /** 角色集. */
    private String[] roleSet;
    /** 安全日志ID. */
    private long secLogId;
    /** 心跳间隔. */
    private long heartBeatInterval;
    /** 允许的心跳失败次数. */
    private int heartBeatFailCount;
    /** 服务器监听端口. */
    private int serverListenPort;

    public short getSessionID() {
        return sessionID;
    }

    /**
     * sessionID is a short, matching FIMessage.getSessionID, so a caller holding an int must
     * narrow it before setting.
     */
    public void setSessionID(short sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getErrID() {
        return errID;
    }

    public void setErrID(int errID) {
        this.errID = errID;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(String errDesc) {
        this.errDesc = errDesc;
    }

    /**
     * The three per-item arrays are set independently and nothing ties their lengths together, so
     * index i need not exist in all three.
     */
    public void setAllErrID(int[] allErrID) {
        this.allErrID = allErrID;
    }

    public String[] getAllErrDesc() {
        return allErrDesc;
    }

    public void setAllErrDesc(String[] allErrDesc) {
        this.allErrDesc = allErrDesc;
    }

    public short[] getAllErrResult() {
        return allErrResult;
    }

    public void setAllErrResult(short[] allErrResult) {
        this.allErrResult = allErrResult;
    }

    /**
     * Stored as the given Calendar instance; since Calendar is mutable, changing it afterwards
     * changes the recorded login time.
     */
    public void setLoginTime(Calendar loginTime) {
        this.loginTime = loginTime;
    }

    public void setRole(String[] role) {
        this.role = role;
    }

    public void setRoleSet(String[] roleSet) {
        this.roleSet = roleSet;
    }

    public void setSecLogId(long secLogId) {
        this.secLogId = secLogId;
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public void setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public int getHeartBeatFailCount() {
        return heartBeatFailCount;
    }

    public void setHeartBeatFailCount(int heartBeatFailCount) {
        this.heartBeatFailCount = heartBeatFailCount;
    }

    public void setServerListenPort(int serverListenPort) {
        this.serverListenPort = serverListenPort;
    }
}
