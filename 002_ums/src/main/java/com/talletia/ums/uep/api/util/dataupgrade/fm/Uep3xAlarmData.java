/*
 * Mutable bean holding one alarm record in the older 3.x layout; AlarmConvertUtil and
 * CurrentAlarmConvertUtil read it to build the newer reason, cause, position and key values. The
 * public byte constants name the values of eventType, filterState, confirmType, restoreType and
 * the debug flag, but no setter checks against them. Most text setters turn null into an empty
 * string and trim the rest, while the position and custom attribute setters rebuild their arrays,
 * dropping or replacing entries. Numeric and timestamp fields keep whatever is passed in.
 */
package com.talletia.ums.uep.api.util.dataupgrade.fm;

import java.sql.Timestamp;
import java.util.LinkedList;

/**
 * <p>
 * 3.X版本告警数据,兼容老告警升级Bean
 */

public class Uep3xAlarmData
{

    /** 告警事件类型：普通告警。 */
    public static final byte EVENTTYPE_ALARM = 1;

    /** 告警事件类型：恢复通知告警 */
    public static final byte EVENTTYPE_RESTORE = 2;

    /** 告警事件类型：信息告警(事件记数通知告警) */
    public static final byte EVENTTYPE_INFORM = 3;

    /** 告警事件类型：恢复通知产生的告警,状态为已恢复（非归档）。 */
    public static final byte EVENTTYPE_RESTOREALARM = 4;

    /** 告警事件类型：FM第一次启动之前（现在活动的）未处理的EMSALM上送数据变成恢复通知类型的告警。 */
    public static final byte EVENTTYPE_RESTART = 5;

    /** 非过滤 */
    public static final byte FILTER_STATE_UNFILTERED = 0;

    /** 未确认状态 */
    public static final byte CONFIRM_STATE_UNCONFIRMED = 0;

    /** 已确认状态 */
    public static final byte CONFIRM_STATE_CONFIRMED = 1;

    /** 取消确认状态 */
    public static final byte CONFIRM_STATE_DISCONFIRMED = 2;

    /** 清除未工作的 */
    public static final byte WORK_STATE_UNWORKED = 0;

    /** 清除已工作的 */
    public static final byte WORK_STATE_WORKED = 2;

    /** 恢复类型:未定义,主要针对通知告警 */
    public static final byte RESTORETYPE_UNDERTERMINED = 0;

    /** 恢复类型:正常 */
    public static final byte RESTORETYPE_NORMAL = 1;

    /** 恢复类型:人工操作 */
    public static final byte RESTORETYPE_USER = 2;

    /** 恢复类型:网元存池流程操作 */
    public static final byte RESTORETYPE_POOLFLOW = 5;

    /** 恢复类型:UEP启动时恢复 */
    public static final byte RESTORETYPE_RESTART = 3;

    /** 恢复类型:主备同步 */
    public static final byte RESTORETYPE_SYNC = 4;

    /** 恢复类型:网元刪除 */
    public static final byte RESTORETYPE_NE_DELETE = 8;

    /** 不是DEBUG告警 */
    public static final byte DEBUG_STATE_FALSE = 0;

    /** 是DEBUG告警 */
    public static final byte DEBUG_STATE_TRUE = 1;

    // 告警事件类型：普通告警，信息告警、产生的恢复告警
    private byte    eventType   = EVENTTYPE_ALARM;

    // 告警的网元类型。作为对网元类型和网元子类型的一个细化。枚举类型。
    private short   systemType  = 8;

    // 网元ID
    private String  serverId    = "";

    // 告警的位置信息。用网元上报位置 信息的每三个字节为一级划块。
    private String[] position    = new String[0];

    // 告警实体Id
    private long    aid         = 0l;

    // 告警可能原因值
    private long    code        = 0l;

    // 增加业务原因
    private long    reason      = -1l;

    // 告警级别。枚举类型。 0,1，2，3，4，5
    private byte    severity    = 0;

    // 告警补偿类型：正常，GW补偿告警恢复等。
    private byte    restoreType = RESTORETYPE_UNDERTERMINED;

    // 告警发生时间。告警从NE取该值。（ums告警服务器不做任何修改）
    private Timestamp happenTime = null;

    // ums收到告警的时间；
    // 是使用告警最新修改时间（lastUpdate）
    private Timestamp serverTime = null;

    // 恢复时间。
    private Timestamp restoreTime= null;

    // 最新更新时间，告警发生时与happen时间相同，恢复或被创建时与restore时间相同。
    private Timestamp lastUpdate = null;

    // 告警注入时标识是网元上报告警还是由GW合成的恢复告警：网元告警，自动恢复等。
    private byte    alarmType   = 0;

    // NE告警类型。
    private String  neType      = "";

    // 描述信息
    private String  info        = "";

    // 过滤状态。告警初始为“未过滤”
    private byte   filterState = FILTER_STATE_UNFILTERED;

    // 告警确认类型：手动确认，自动确认，非确认。
    private byte   confirmType = CONFIRM_STATE_UNCONFIRMED;

    // 告警确认人。
    private String  confirmer   = "";

    // 告警确认所用的系统（user）。
    private String  confirmSystem = "";

    // 确认备注，部门确认人。
    private String confirmInfo = "";

    // 告警确认时间。
    private Timestamp confirmTime = null;

    // 告警清除人。
    private String  cleaner            = "";

    // 告警清除所用的系统（user）。自动清除时为空。手动清除时显示user。 告警清除是否工作：默认为未工作，用户处理后为已工作。(清除人,清除
    // 系统，清除类型，都是告警最新修改时间，所以没有记录修改时间)
    private String  cleanSystem        = "";

    // 告警上报的网元LocationName
    private String sender = "";

    // 扩展属性值,用于其他模块填写额外的告警信息
    private String customAttrs[] = new String[0];

    // 网元上报的实体
    private String entity=null;

    // 告警评论，只保留最近一次的评论信息，可以被覆盖。
    private String  commenter   = "";                        // 告警评论人。

    private String  commentSystem = "";                      // 告警评论所用的系统（user）。

    private Timestamp commentTime = null;                    // 告警评论时间。

    private String  comment     = "";                        // 告警评论内容。

    // 主键ID
    private long id = 0l;

    // 空白串
    private static final String BLANK_STRING = "";
    
    // 拓扑位置信息
    private String  topoId          = "";

    /**
     * Stores any byte; nothing restricts it to the EVENTTYPE_ constants, so a value such as 7 is
     * kept as is.
     */
    public final void setEventType(byte bEventType)
    {
        this.eventType = bEventType;
    }

    public final byte getEventType()
    {
        return this.eventType;
    }

    public final void setSystemType(short shtSystemType)
    {
        this.systemType = shtSystemType;
    }

    public final short getSystemType()
    {
        return this.systemType;
    }

    /**
     * Unlike most string setters here, this one stores null as given and does not trim, so
     * getServerId can return null.
     */
    public final void setServerId(String sServerId)
    {
        this.serverId = sServerId;
    }

    public final String getServerId()
    {
        return this.serverId;
    }

    /**
     * Copies the caller's entries into a new array, so the passed array itself is not retained. A
     * null array throws NullPointerException when its length is read.
     */
    public void setPosition(String[] positions)
    {
        LinkedList<String> list = new LinkedList<String>();
        // Copying stops at the first null or whitespace-only element, so only the leading run is
        // kept: {"12","34","","56"} becomes {"12","34"}. Kept entries are stored untrimmed, so "
        // 12" stays " 12".
        for (int i = 0; i < positions.length && positions[i] != null
                && positions[i].trim().length() != 0; i++)
        {
            list.add(positions[i]);
        }

        // The list becomes an array of exactly its size, so a blank first entry yields a
        // zero-length array, never null.
        String[] tempos = new String[list.size()];
        list.toArray(tempos);
        this.position = tempos;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to it alter this
     * object's position.
     */
    public final String[] getPosition()
    {
        return this.position;
    }

    public final void setAid(long lAid)
    {
        this.aid = lAid;
    }

    public final long getAid()
    {
        return this.aid;
    }

    public final void setCode(long intCode)
    {
        this.code = intCode;
    }

    public final long getCode()
    {
        return this.code;
    }

    /**
     * Reason defaults to -1, while code defaults to 0; both are stored unchecked.
     */
    public final void setReason(long intReason)
    {
        this.reason = intReason;
    }

    public final long getReason()
    {
        return this.reason;
    }

    /**
     * Severity defaults to 0 and is not range-checked, so values outside 0 to 5 are stored as
     * given.
     */
    public final void setSeverity(byte bSeverity)
    {
        this.severity = bSeverity;
    }

    public final byte getSeverity()
    {
        return this.severity;
    }

    /**
     * Any byte is stored, including values that match none of the RESTORETYPE_ constants.
     */
    public final void setRestoreType(byte bRestoreType)
    {
        this.restoreType = bRestoreType;
    }

    public final byte getRestoreType()
    {
        return this.restoreType;
    }

    public final void setHappenTime(Timestamp tHappenTime)
    {
        this.happenTime = tHappenTime;
    }

    public final Timestamp getHappenTime()
    {
        return this.happenTime;
    }

    public final void setServerTime(Timestamp tserverTime)
    {
        this.serverTime = tserverTime;
    }

    public final Timestamp getServerTime()
    {
        return this.serverTime;
    }

    public final void setRestoreTime(Timestamp tRestoreTime)
    {
        this.restoreTime = tRestoreTime;
    }

    public final Timestamp getRestoreTime()
    {
        return this.restoreTime;
    }

    /**
     * lastUpdate is stored as given; nothing here keeps it in step with happenTime or restoreTime,
     * so the caller must set it.
     */
    public final void setLastUpdate(Timestamp tLastUpdate)
    {
        this.lastUpdate = tLastUpdate;
    }

    public final Timestamp getLastUpdate()
    {
        return this.lastUpdate;
    }

    public final void setAlarmType(byte bAlarmType)
    {
        this.alarmType = bAlarmType;
    }

    public final byte getAlarmType()
    {
        return this.alarmType;
    }

    /**
     * Null becomes an empty string and other values are trimmed, so "  NE " is stored as "NE".
     * Sender, info, confirmer, confirmSystem, confirmInfo, cleaner, cleanSystem, entity and the
     * comment text fields follow the same rule.
     */
    public final void setNeType(String sNeType)
    {
        this.neType = sNeType == null ? "" : sNeType.trim();
    }

    public final String getNeType()
    {
        return this.neType;
    }

    public final void setSender(String sSender)
    {
        this.sender = sSender == null ? "" : sSender.trim();
    }

    public final String getSender()
    {
        return this.sender;
    }

    public final void setInfo(String sInfo)
    {
        this.info = sInfo == null ? "" : sInfo.trim();
    }

    public final String getInfo()
    {
        return this.info;
    }

    /**
     * filterState and confirmType both default to 0, matching FILTER_STATE_UNFILTERED and
     * CONFIRM_STATE_UNCONFIRMED, and accept any byte.
     */
    public final void setFilterState(byte bFilterState)
    {
        this.filterState = bFilterState;
    }

    public final byte getFilterState()
    {
        return this.filterState;
    }

    public final void setConfirmType(byte bConfirmType)
    {
        this.confirmType = bConfirmType;
    }

    public final byte getConfirmType()
    {
        return this.confirmType;
    }

    public final void setConfirmer(String sConfirmer)
    {
        this.confirmer = sConfirmer == null ? "" : sConfirmer.trim();
    }

    public final String getConfirmer()
    {
        return this.confirmer;
    }

    public final void setConfirmSystem(String sConfirmSystem)
    {
        this.confirmSystem = sConfirmSystem == null ? "" : sConfirmSystem.trim();
    }

    public final String getConfirmSystem()
    {
        return this.confirmSystem;
    }
    
    /**
     * @return the confirmInfo
     */
    public final String getConfirmInfo()
    {
        return confirmInfo;
    }

    /**
     * @param sConfirmInfo
     *            the confirmInfo to set
     */
    public final void setConfirmInfo(String sConfirmInfo)
    {
        this.confirmInfo = sConfirmInfo == null ? "" : sConfirmInfo.trim();
    }

    public final void setConfirmTime(Timestamp tConfirmTime)
    {
        this.confirmTime = tConfirmTime;
    }

    public final Timestamp getConfirmTime()
    {
        return this.confirmTime;
    }

    public final void setCleaner(String sCleaner)
    {
        this.cleaner = sCleaner == null ? "" : sCleaner.trim();
    }

    public final String getCleaner()
    {
        return this.cleaner;
    }

    public final void setCleanSystem(String sCleanSystem)
    {
        this.cleanSystem = sCleanSystem == null ? "" : sCleanSystem.trim();
    }

    public final String getCleanSystem()
    {
        return this.cleanSystem;
    }

    /**
     * Keeps at most the first ten entries and replaces each null with BLANK_STRING; non-null
     * values are stored untrimmed. A null array throws NullPointerException when its length is
     * read.
     */
    public final void setCustomAttrs(String[] customAttrArray)
    {
        LinkedList<String> list = new LinkedList<String>();
        // For a 12-element input {null, "a", ...}, length is 10, and the result starts with "" and
        // "a".
        int length = Math.min(10, customAttrArray.length);
        for (int i = 0; i < length; i++)
        {
            if (customAttrArray[i] == null)
            {
                list.add(BLANK_STRING);
            }
            else
            {
                list.add(customAttrArray[i]);
            }
        }

        // As in setPosition, a new array of exactly the list's size replaces the field, so the
        // caller's array is not retained.
        String[] tempos = new String[list.size()];
        list.toArray(tempos);
        this.customAttrs = tempos;
    }

    /**
     * Returns the stored array itself, not a copy; the null branch yields a fresh empty array
     * instead of null.
     */
    public final String[] getCustomAttrs()
    {
        if (customAttrs == null)
            return new String[0];
        else
            return this.customAttrs;
    }

    /**
     * entity is the only text field that starts as null, so getEntity returns null until this
     * setter runs; afterwards it is never null.
     */
    public void setEntity(String sEntity){
    	this.entity = sEntity == null? "":sEntity.trim();
    }
    public String getEntity(){
    	return this.entity;
    }
     
    public void setCommenter(String aCommenter) {
        this.commenter = (aCommenter == null ? "" : aCommenter.trim());
    }

    public String getCommenter() {
        return this.commenter;
    }

    public void setCommentSystem(String aCommentSystem) {
        this.commentSystem = (aCommentSystem == null ? "" : aCommentSystem
                .trim());
    }

    public String getCommentSystem() {
        return this.commentSystem;
    }

    /**
     * The comment time is stored independently of commenter and comment text; setting one field
     * does not update the others.
     */
    public void setCommentTime(Timestamp aCommentTime) {
        this.commentTime = aCommentTime;
    }

    public Timestamp getCommentTime() {
        return this.commentTime;
    }

    public void setComment(String aComment) {
        this.comment = (aComment == null ? "" : aComment.trim());
    }

    public String getComment() {
        return this.comment;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return this.id;
    }
    
    public String getTopoId()
    {
        return topoId;
    }

    
    /**
     * topoId is stored as given, without the null-to-empty and trimming rule of the other text
     * setters, so getTopoId returns null after setTopoId(null).
     */
    public void setTopoId(String topoId)
    {
        this.topoId = topoId;
    }
    
}
