package com.talletia.ums.uep.protocol.ftpclient.api;

import java.util.Date;

public class FtpUserRecord {
    //成功
    public static final int STATUS_LOGIN_SUCC = 0;
    public static final int STATUS_LOGIN_FAIL = 1;
    public static final int STATUS_LOGOUT_SUCC = 2;
    public static final int STATUS_LOGOUT_FAIL = 3;

    //响应码
    private static final int FTP_LOGGED_IN_CODE = 230;

    /**
     * @param name  user name
     * @param ftpClientIp client ip address
     * @param ftpClientPort client port
     * @param loginTime 	must be same with Ftp Server
     * @param ftpCmd command
     * @param ftpStatus commnd execute return code
     * @param desc description,maybe null
     * @param lTime timestamp
     */
    public FtpUserRecord(String name, String ftpClientIp, short ftpClientPort, long loginTime, String ftpCmd, int ftpStatus, String desc, long lTime) {
        this.name = name;
        this.ftpClientIp = ftpClientIp;
        // Stored widened to int, so a negative short port stays negative.
        this.ftpClientPort = ftpClientPort;
        this.loginTime = loginTime;
        this.ftpCmd = ftpCmd;
        this.ftpStatus = ftpStatus;
        this.description = desc;
        time = new Date(lTime);
        initStatus();
    }

    /**
     * @param name  user name
     * @param ftpClientIp client ip address
     * @param ftpClientPort client port
     * @param loginTime must be same with Ftp Server
     * @param ftpCmd command
     * @param ftpStatus commnd execute return code
     * @param desc description,maybe null
     * @param lTime timestamp
     */
    public FtpUserRecord(String name, String ftpClientIp, int ftpClientPort, long loginTime, String ftpCmd, int ftpStatus, String desc, long lTime) {
        this.name = name;
        this.ftpClientIp = ftpClientIp;
        this.ftpClientPort = ftpClientPort;
        this.loginTime = loginTime;
        this.ftpCmd = ftpCmd;
        this.ftpStatus = ftpStatus;
        this.description = desc;
        time = new Date(lTime);
        initStatus();// 初始化状态
    }

    /**
     * Derives the login/logout status from the command and its reply code.
     */
    private void initStatus() {
        // A null command throws NullPointerException here, and both constructors call this.
        // Commands compare case-sensitively, so "user" matches nothing.
        if (ftpCmd.equals("USER") || ftpCmd.equals("PASS")) {
            // Only reply 230 counts as a successful login; any other code, including an
            // intermediate reply to USER, is recorded as a failure.
            if (ftpStatus == FTP_LOGGED_IN_CODE) {
                status = STATUS_LOGIN_SUCC;
            } else {
                status = STATUS_LOGIN_FAIL;
            }
        } else if (ftpCmd.equals("QUIT")) {

            // Only -1, the field's default, marks a failed logout; every real reply code to QUIT
            // counts as success.
            if (ftpStatus == -1) {
                status = STATUS_LOGOUT_FAIL;
            } else {
                status = STATUS_LOGOUT_SUCC;
            }

        }
    }

    /**
     * Stays -1 for any command other than USER, PASS or QUIT.
     */
    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return name;
    }

    public String getClientAddress() {
        return ftpClientIp;
    }

    /**
     * will lose
     */
    public short getClientPort() {
        // Ports above 32767 come back negative, e.g. 50000 returns -15536; use getClientPort1 for
        // the full value.
        return (short)ftpClientPort;
    }

    public int getClientPort1() {
        return ftpClientPort;
    }

    public String getDescription() {
        return description;
    }

    public Date getTime() {
        return time;
    }

    /**
     * must be same with Ftp Server
     */
    public long getLoginTime() {
        return loginTime;
    }

    @Override
    public String toString() {
        // Multi-line dump of every field, separated by a dashed line; meant for logging.
        String s = "--------------\n";
        s += "status:"+status+"\n";
        s += "ftpStatus:"+ftpStatus+"\n";
        s += "ftpCmd:"+ftpCmd+"\n";
        s += "ftpClientIp:"+ftpClientIp+"\n";
        s += "ftpClientPort:"+ftpClientPort+"\n";
        s += "name:"+name+"\n";
        s += "time:"+time+"\n";
        s += "description:"+description+"\n";
        s += "loginTime:"+loginTime+"\n";
        return s;
    }
    //状态：0成功  1失败
    private int status = -1;
    //响应码
    private int ftpStatus = -1;
    //操作命令
    private String ftpCmd = null;

    //客户端ip地址
    private String ftpClientIp = null;
    //客户端端口
    private int ftpClientPort = 0;

    //用户名
    private String name = null;
    //时间戳
    private java.util.Date time = null;
    //描述，可为空
    private String description = null;
    //用户登录时间戳,必须和Ftp server对应一致
    private long loginTime = 0;
}
