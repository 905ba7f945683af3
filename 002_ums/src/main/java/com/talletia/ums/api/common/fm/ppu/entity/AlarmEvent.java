package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * 
 * FM PPU 接口。本接口代表告警事件，包括告警的确认、消失、注释等等。
 */
public interface AlarmEvent {

    /**
     * 新告警
     */
    public static final byte NEW_ALARM = 1;
    /**
     * 确认状态改变
     */
    public static final byte ACK_STATE_CHANGED = 2;
    /**
     * 新严重程度
     */
    public static final byte SEVERITY_CHANGED = 3;
    /**
     * 新附加文本
     */
    public static final byte ADDITIONAL_TEXT_CHANGED = 4;
    /**
     * 新注释
     */
    public static final byte COMMENT_CHANGED = 5;
    /**
     * 当前被删除
     */
    public static final byte DELETE_ALARM = 6;
    /**
     * 起源告警信息有更新
     */
    public static final byte PATH_CHANGE = 7;
    /**
     * 用户点击清除不显示的告警
     */
    public static final byte VISIBILITY_CHANGE = 8;
    /**
     * 设置门限告警的门限信息
     */
    public static final byte THRESHOLDINFO_CHANGE = 10;

    /**
     * 修改清除状态
     */
    public static final byte ALARM_CLEAR_STATE_CHANGE = 11;

    /**
     * 获取事件对应的告警的告警数据
     * 
     * @return 告警信息
     */
    public abstract AlarmData getAlarmData();

    /**
     * 同getAlarmData()
     */
    public abstract AlarmData getOriginalAlarmData();

    /**
     * 获取告警事件的事件类型。事件类型参见本接口定义的常量
     * 
     * @return 告警事件的事件类型
     */
    public abstract byte getEventType();

}
