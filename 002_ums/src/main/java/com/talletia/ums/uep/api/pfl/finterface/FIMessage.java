/*
 * Carries one request or response as a Properties head plus an ordered list of sections. Typed
 * accessors turn Java values into head strings and back, with the private getInt and getLong
 * supplying defaults for absent or empty keys. Constructors that chain to the no-arg one draw a
 * fresh invoke ID from a class-wide counter, while the copy constructor takes over another
 * message's head. Resource groups are packed into single head strings and unpacked by getGroup and
 * split, and toString renders the command code and section texts as one MML line.
 */
package com.talletia.ums.uep.api.pfl.finterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * <p> Description: FI消息. </p> <li>FIMessage: 客户端与服务端之间的请求及回应消息, 由消息头及若干节(FISection)组成. </li>
 * <p>
 * Every head field, typed or not, is one string property of the head, so copyHead, getValue and
 * the EMB dispatch see them all under the same keys.
 */
public class FIMessage implements Serializable {

    private static final long serialVersionUID = 2953190581873826331L;

    private static final String COMMAND_CODE = "CommandCode";
    private static final String VERSION_ID = "VersionID";
    private static final String TARGET_NODE = "TargetNode";
    private static final String INVOKE_ID = "InvokeID";
    private static final String SESSION_ID = "SessionID";
    private static final String USER_NAME = "UserName";
    private static final String USER_ID = "UserID";
    private static final String ERR_ID = "ErrID";
    private static final String ERR_DESC = "ErrDesc";
    private static final String LOG_FLAG = "LogFlag";
    private static final String LOG_DETAIL = "Log_Detail";
    private static final String LOG_ID = "Log_ID";
    private static final String RESOURCE_COUNT = "ResourceCount";
    private static final String RESOURCE_DN = "ResourceForCheckDN";
    private static final String RESOURCE_TYPE = "ResourceForCheckType";
    private static final String RESOURCE_IP_COUNT = "ResourceIPCount";
    private static final String RESOURCE_IP = "ResourceIP";
    private static final String CMD_START_TIME = "CmdStartTime";
    private static final String REACH_SERVER_TIME = "ReachServerTime";
    private static final String DISPATCH_TIME = "DispatchTime";
    private static final String EJB_RETURN_TIME = "EJBReturnTime";
    private static final String LEAVE_SERVICE_TIME = "LeaveServiceTime";

    /** 需要随消息头转给EMB的属性名前缀. */
    private static final String EMB_KEY_PREFIX = "BN_";

    /** 记录日志. */
    private static final int LOG = 0;
    /** 不记录日志. */
    private static final int NO_LOG = 1;
    /** 未指定, 由命令配置决定. */
    private static final int LOG_UNSET = -1;

    /** 上一个分配的调用ID. */
    private static int lastInvokeID = 0;

    /** 消息头. */
    protected Properties header = new Properties();

    /** 消息节. */
    protected List sections = new ArrayList();

    /**
     * 构造方法, 分配一个新的调用ID.
     */
    public FIMessage() {
        // Runs first in every constructor that chains here, so each such message starts with a
        // distinct nonzero invoke ID before any other head key is written.
        setInvokeID(nextInvokeID());
    }

    /**
     * 构造方法.
     * @param cmdCode 命令码
     */
    public FIMessage(int cmdCode) {
        this();
        setCommandCode(cmdCode);
    }

    /**
     * 构造方法.
     * @param cmdCode 命令码
     * @param versionID 版本号
     */
    public FIMessage(int cmdCode, String versionID) {
        this(cmdCode);
        // A null versionID removes the key through setValue, so getVersionID then returns null
        // rather than an empty string.
        setValue(VERSION_ID, versionID);
    }

    /**
     * 构造方法.
     * @param cmdCode 命令码
     * @param versionID 版本号
     * @param targetNode 目标节点
     */
    public FIMessage(int cmdCode, String versionID, int targetNode) {
        this(cmdCode, versionID);
        setTargetNode(targetNode);
    }

    /**
     * 以另一消息的消息头构造, 用于构造回应消息; 节不复制.
     * @param msg 请求消息
     */
    public FIMessage(FIMessage msg) {
        // Field initializers still run, so sections starts empty and the fresh header is at once
        // replaced; no new invoke ID is drawn, so the copy keeps the source's InvokeID, command
        // code and session, letting a response be matched to its request.
        copyHead(msg);
    }

    /**
     * Synchronized on the class because lastInvokeID is shared by every message in the JVM; being
     * static it is not serialized, so each process counts from 1 on its own.
     */
    private static synchronized int nextInvokeID() {
        // Wraps after Integer.MAX_VALUE and skips 0, so an ID is unique among the pending requests.
        lastInvokeID = (lastInvokeID == Integer.MAX_VALUE) ? 1 : lastInvokeID + 1;
        return lastInvokeID;
    }

    /**
     * 复制另一消息的消息头, 替换本消息的消息头.
     * @param msg 源消息
     */
    public void copyHead(FIMessage msg) {
        // Properties.clone copies the entry table, so later setValue calls on either message leave
        // the other untouched; the values are Strings, so the shallow copy is enough. Sections are
        // not touched.
        header = (Properties) msg.header.clone();
    }

    /**
     * 获取消息头属性.
     * @param key 属性名
     * @return 属性值, 未设置时为""
     */
    public String getValue(String key) {
        // Returns "" for an absent key, whereas the private getString returns null, so the typed
        // getters built on getString can tell unset from empty.
        return header.getProperty(key, "");
    }

    /**
     * 设置消息头属性.
     * @param key 属性名
     * @param value 属性值, null删除该属性
     */
    public void setValue(String key, String value) {
        // Properties rejects null values, so null is mapped to removal; afterwards getValue yields
        // "" and getString null for this key.
        if (value == null) {
            header.remove(key);
        } else {
            header.setProperty(key, value);
        }
    }

    /**
     * 获取需要随消息头转给EMB的属性名.
     * @return 以"BN_"开头的属性名
     */
    public String[] getAllEMBKey() {
        // Keys come in whatever order Properties enumerates them, not insertion order; the array
        // is empty when no key has the prefix.
        List keys = new ArrayList();
        Enumeration names = header.propertyNames();
        while (names.hasMoreElements()) {
            String key = (String) names.nextElement();
            if (key.startsWith(EMB_KEY_PREFIX)) {
                keys.add(key);
            }
        }
        return (String[]) keys.toArray(new String[keys.size()]);
    }

    private String getString(String key) {
        return header.getProperty(key);
    }

    private int getInt(String key, int defaultValue) {
        String value = header.getProperty(key);
        // Absent or empty text gives defaultValue; any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException, e.g. a CommandCode of "x" fails
        // getCommandCode.
        return (value == null || value.length() == 0) ? defaultValue : Integer.parseInt(value);
    }

    private long getLong(String key) {
        String value = header.getProperty(key);
        // Same rule as getInt with 0L as the default; the timing getters rely on it, so an unset
        // time reads as 0.
        return (value == null || value.length() == 0) ? 0L : Long.parseLong(value);
    }

    /**
     * 添加节.
     * @param section 节
     */
    public void addFISection(FISection section) {
        // The section is held as given, with no null check or copy, and keeps its insertion
        // position for getFISectionAt and toString.
        sections.add(section);
    }

    /**
     * 获取第index个节.
     * @param index 下标
     * @return 节
     */
    public FISection getFISectionAt(int index) {
        return (FISection) sections.get(index);
    }

    /**
     * 获取节数.
     * @return 节数
     */
    public int getSectionCount() {
        return sections.size();
    }

    /**
     * 获取所有节.
     * @return 节列表的副本
     */
    public List getAllSection() {
        // Adding or removing entries in the returned list leaves this message unchanged, though
        // the section objects themselves are shared.
        return new ArrayList(sections);
    }

    public int getCommandCode() {
        return getInt(COMMAND_CODE, 0);
    }

    public void setCommandCode(int cmdCode) {
        setValue(COMMAND_CODE, String.valueOf(cmdCode));
    }

    public String getVersionID() {
        return getString(VERSION_ID);
    }

    /**
     * 获取目标节点.
     * @return 目标节点, 未设置(本节点)时为-1
     */
    public int getTargetNode() {
        return getInt(TARGET_NODE, -1);
    }

    public void setTargetNode(int targetNode) {
        setValue(TARGET_NODE, String.valueOf(targetNode));
    }

    /**
     * 获取处理消息的服务器节点ID, 即目标节点.
     * @return 节点ID, 未设置目标节点时为null
     */
    public String getServerNodeId() {
        return getString(TARGET_NODE);
    }

    public int getInvokeID() {
        return getInt(INVOKE_ID, 0);
    }

    public void setInvokeID(int invokeID) {
        setValue(INVOKE_ID, String.valueOf(invokeID));
    }

    /**
     * 获取会话ID.
     * @return 会话ID, 未设置时为-1
     */
    public short getSessionID() {
        // Unset reads as -1; a value written directly through setValue above the short range wraps
        // here, e.g. "65535" reads as -1, the same as unset.
        return (short) getInt(SESSION_ID, -1);
    }

    public void setSessionID(int sessionID) {
        // Narrowing happens before storing, so out-of-range IDs wrap: 40000 is stored as "-25536"
        // and reads back as that.
        setValue(SESSION_ID, String.valueOf((short) sessionID));
    }

    public String getUserName() {
        return getString(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }

    public void setUserID(int userID) {
        setValue(USER_ID, String.valueOf(userID));
    }

    /**
     * 获取错误码.
     * @return 错误码, 0表示成功
     */
    public int getErrID() {
        return getInt(ERR_ID, 0);
    }

    public void setErrID(int errID) {
        setValue(ERR_ID, String.valueOf(errID));
    }

    public void setErrDesc(String errDesc) {
        setValue(ERR_DESC, errDesc);
    }

    /**
     * 获取日志标志.
     * @return 0记录日志, 1不记录, -1未指定(由命令配置决定)
     */
    public int getLogFlag() {
        return getInt(LOG_FLAG, LOG_UNSET);
    }

    /**
     * 设置是否记录命令日志.
     * @param log 是否记录
     */
    public void setLogFlag(boolean log) {
        // Only the two set states can be written here; removing the LogFlag key with setValue(key,
        // null) returns getLogFlag to -1.
        setValue(LOG_FLAG, String.valueOf(log ? LOG : NO_LOG));
    }

    public String getLogDetail() {
        return getString(LOG_DETAIL);
    }

    public void setLogDetail(String detail) {
        setValue(LOG_DETAIL, detail);
    }

    public void setLogId(long logId) {
        setValue(LOG_ID, String.valueOf(logId));
    }

    /**
     * 设置要检查权限的资源, 替换已有资源; 作为一组无类型的资源.
     * @param resourceDNs 资源DN
     */
    public void setResource(String[] resourceDNs) {
        // Overwrites the three keys as one group: count 1, all DNs packed into group 0, and an
        // empty type so getResourceType(0) returns null. Any ResourceIP keys are left as they
        // were.
        setValue(RESOURCE_COUNT, "1");
        setValue(RESOURCE_DN, join(resourceDNs));
        setValue(RESOURCE_TYPE, "");
    }

    /**
     * 获取资源组数.
     * @return 资源组数
     */
    public int getResourceCount() {
        return getInt(RESOURCE_COUNT, 0);
    }

    /**
     * 获取第index组资源的DN.
     * @param index 组下标
     * @return 资源DN
     */
    public String[] getResourceDN(int index) {
        // The stored count bounds the index even if the DN text holds more or fewer groups; a
        // missing group reads as "" and so as an empty array.
        return split(getGroup(RESOURCE_DN, index, getResourceCount()));
    }

    /**
     * 获取第index组资源的类型.
     * @param index 组下标
     * @return 资源类型, 无类型时为null
     */
    public String getResourceType(int index) {
        String type = getGroup(RESOURCE_TYPE, index, getResourceCount());
        return type.length() == 0 ? null : type;
    }

    public int getResourceIPCount() {
        return getInt(RESOURCE_IP_COUNT, 0);
    }

    /**
     * 获取第index组资源的IP.
     * @param index 组下标
     * @return 资源IP
     */
    public String[] getResourceIPs(int index) {
        // Bounded by ResourceIPCount, which is kept apart from ResourceCount, so IP groups may
        // number differently from DN groups.
        return split(getGroup(RESOURCE_IP, index, getResourceIPCount()));
    }

    // Groups are separated by "&", and values inside a group by "|$|".
    private String getGroup(String key, int index, int count) {
        // The index is checked against the stored count before any text is read, so index 0 with a
        // count of 0 throws even when the key holds text.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", count " + count);
        }
        // String.split treats the separator as a regular expression; the limit -1 keeps trailing
        // empty groups, and an index within count but past the stored groups falls to the ""
        // branch.
        String[] groups = getValue(key).split(MmlConst.MML_ARRAY_SEPERATOR, -1);
        return index < groups.length ? groups[index] : "";
    }

    private static String join(String[] values) {
        // split reads values back by MmlConst.ARRAY_SEPERATOR, so getResourceDN returns what
        // setResource was given only while that matches how convergeValues joins them.
        return MmlHelper.convergeValues(values);
    }

    private static String[] split(String group) {
        // An empty group gives no values rather than one empty string, so a group holding one
        // empty value reads the same as an empty group.
        if (group.length() == 0) {
            return new String[0];
        }
        List values = new ArrayList();
        int start = 0;
        int end;
        // Scans with indexOf rather than a regex, stepping past the whole separator each time; the
        // tail after the last separator is always added, so with separator S the group "aSbS"
        // yields "a", "b" and "".
        while ((end = group.indexOf(MmlConst.ARRAY_SEPERATOR, start)) >= 0) {
            values.add(group.substring(start, end));
            start = end + MmlConst.ARRAY_SEPERATOR.length();
        }
        values.add(group.substring(start));
        return (String[]) values.toArray(new String[values.size()]);
    }

    public long getCmdStartTime() {
        return getLong(CMD_START_TIME);
    }

    public void setCmdStartTime(long time) {
        setValue(CMD_START_TIME, String.valueOf(time));
    }

    public long getReachServerTime() {
        return getLong(REACH_SERVER_TIME);
    }

    public void setReachServerTime(long time) {
        setValue(REACH_SERVER_TIME, String.valueOf(time));
    }

    public long getDispatchTime() {
        return getLong(DISPATCH_TIME);
    }

    public void setDispatchTime(long time) {
        setValue(DISPATCH_TIME, String.valueOf(time));
    }

    public long getEJBReturnTime() {
        return getLong(EJB_RETURN_TIME);
    }

    public void setEJBReturnTime(long time) {
        setValue(EJB_RETURN_TIME, String.valueOf(time));
    }

    public long getLeaveServiceTime() {
        return getLong(LEAVE_SERVICE_TIME);
    }

    public void setLeaveServiceTime(long time) {
        setValue(LEAVE_SERVICE_TIME, String.valueOf(time));
    }

    /**
     * 返回mml形式的消息, 形如 命令码:节1,节2;
     * @return String自定义类的字符串表示
     */
    public String toString() {
        // For command code 5 with sections printing "A=1", nothing and "B=2", the result is 5, the
        // block separator, A=1, the parameter separator, B=2, then the end mark; first flips only
        // after a section is written, so skipped sections add no separator.
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCommandCode()).append(MmlConst.BLOCK_SEPERATOR);
        boolean first = true;
        for (int i = 0; i < sections.size(); i++) {
            Object section = sections.get(i);
            // An object section without log info prints nothing.
            String text = (section == null) ? null : section.toString();
            if (text == null || text.length() == 0) {
                continue;
            }
            if (!first) {
                buffer.append(MmlConst.PARAMETER_SEPERATOR);
            }
            buffer.append(text);
            first = false;
        }
        buffer.append(MmlConst.COMMAND_END_MARK);
        return buffer.toString();
    }
}
