/*
 * Serializable container for one server message, holding the current console connection, the list
 * of all consoles, standard-output text per process ID, pending process requests, a locale, an
 * update flag and a log ID. The console list and output map start empty and only grow: the add and
 * set-output methods merge into them rather than replace them. Their getters return those live
 * collections, so a caller's changes show up in the message itself.
 */
package com.talletia.ums.console.api.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 服务端的消息
 */
public class ServerMessage implements Serializable {

    private static final long serialVersionUID = -147629076256570467L;

    private ConsoleInfo consoleInfo;// 当前控制台连接的信息

    private List<ConsoleInfo> allConsoleList = new LinkedList<ConsoleInfo>();

    /**
     * Keyed by process ID, with one message per ID; a later put for the same ID overwrites the
     * earlier text.
     */
    private Map<String, String> outputMessages = new HashMap<String, String>();// 存储进程的标准输出的消息
    
    /**
     * Unlike the other collections this starts as null, so getRequestList returns null until
     * setRequestList is called.
     */
    private List<ProcessRequest> requestList;
    
    private Locale  locale;
    
    private boolean updateFlag = false;
    
    /**
     * Stays 0 until setLogId is called.
     */
    private long logId = 0;

    public ConsoleInfo getConsoleInfo() {
        return consoleInfo;
    }

     public void setConsoleInfo(ConsoleInfo consoleInfo) {
        this.consoleInfo = consoleInfo;
    }

    public Map<String, String> getOutputMessages() {
        return outputMessages;
    }
    public String getOutputMessage(String processId) {
        return outputMessages.get(processId);
    }

    /**
     * For example, calling this with "p1" and "a" and then with "p1" and "b" leaves only "b"
     * stored for "p1".
     */
    public void setOutputMessages(String processId, String message) {
        this.outputMessages.put(processId, message);
    }

    /**
     * 增加输出消息
     * 
     * @param messages Map
     */
    public void setOutputMessages(Map<String, String> messages) {
        // Merges into the existing map, so entries whose keys are absent from messages are kept; a
        // null map throws NullPointerException.
        this.outputMessages.putAll(messages);
    }

    /**
     * @return the requestList
     */
    public List<ProcessRequest> getRequestList() {
        return requestList;
    }

    /**
     * @param requestList the requestList to set
     */
    public void setRequestList(List<ProcessRequest> requestList) {
        this.requestList = requestList;
    }

    /**
     * @return allConsoleList
     */
    public List<ConsoleInfo> getAllConsoleList() {
        return allConsoleList;
    }

    /**
     * 增加控制台列表
     * @param consoleInfoList list
     */
    public void addConsoleList(Collection<ConsoleInfo> consoleInfoList) {
        // Appends without checking for duplicates, so the same console added twice appears twice.
        this.allConsoleList.addAll(consoleInfoList);
    }
    
    /**
     * 增加一个控制台
     * @param consoleInfo console
     */
    public void addConsole(ConsoleInfo consoleInfo)
    {
        this.allConsoleList.add(consoleInfo);
    }

    /**
     * 获取logId.
     * @return logId
     */
    public long getLogId() {
        return logId;
    }

    /**
     * 设置logId.
     * @param logId logId
     */
    public void setLogId(long logId) {
        this.logId = logId;
    }

    /**
     * 获取locale
     *
     * @return Returns the locale.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * 设置locale
     *
     * @param locale The locale to set.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * 获取updateFlag
     *
     * @return Returns the updateFlag.
     */
    public boolean isUpdateFlag() {
        return updateFlag;
    }

    /**
     * 设置updateFlag
     *
     * @param updateFlag The updateFlag to set.
     */
    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }
    
    
}
