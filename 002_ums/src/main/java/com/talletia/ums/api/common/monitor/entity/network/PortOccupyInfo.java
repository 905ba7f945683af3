package com.talletia.ums.api.common.monitor.entity.network;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 *         端口占用信息对象,占用者
 */
public class PortOccupyInfo implements EMessageObject {

    /**
     * 端口号
     */
    private int port = 0;

    /**
     * 端口描述
     */
    private String portDesc = "";

    /**
     * 端口状态
     */
    private String portState = "";

    /**
     * 端口占用者PID
     */
    private int processID = 0;

    /**
     * 端口占用者进程描述
     */
    private String processDesc = "";

    /**
     * 设置端口占用者pid.
     * 
     * @param processID
     *            端口占用者pid
     */
    public void setProcessID(int processID) {
        // A processID of 0 is the default and also what an unset occupant reads as.
        this.processID = processID;
    }

    /**
     * 获取端口占用者pid.
     * 
     * @return 端口占用者pid
     */
    public int getProcessID() {
        return processID;
    }

    /**
     * 设置端口号.
     * 
     * @param port
     *            端口号
     */
    public void setPort(int port) {
        // Any int is accepted; no check limits it to the valid port range.
        this.port = port;
    }

    /**
     * 获取端口号.
     * 
     * @return 端口号
     */
    public int getPort() {
        return port;
    }

    /**
     * 设置端口状态.
     * 
     * @param portState
     *            端口状态
     */
    public void setPortState(String portState) {
        // The state text is stored as given; its values are not validated here.
        this.portState = portState;
    }

    /**
     * 获取端口状态.
     * 
     * @return 端口状态
     */
    public String getPortState() {
        return portState;
    }

    /**
     * 设置端口描述.
     * 
     * @param portDesc
     *            端口描述
     */
    public void setPortDesc(String portDesc) {
        this.portDesc = portDesc;
    }

    /**
     * 获取端口描述.
     * 
     * @return 端口描述
     */
    public String getPortDesc() {
        return portDesc;
    }

    /**
     * 设置端口占用者进程描述.
     * 
     * @param processDesc
     *            端口占用者进程描述
     */
    public void setProcessDesc(String processDesc) {
        // The description starts as "" and is replaced as given, so null is possible only when a
        // caller passes it.
        this.processDesc = processDesc;
    }

    /**
     * 获取端口占用者进程描述.
     * 
     * @return 端口占用者进程描述
     */
    public String getProcessDesc() {
        return processDesc;
    }
}
