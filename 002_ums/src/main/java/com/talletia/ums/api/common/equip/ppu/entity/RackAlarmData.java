package com.talletia.ums.api.common.equip.ppu.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备告警数据实体类，定义告警的基本属性 .<br>
 * <br>
 *
 */
public class RackAlarmData implements Serializable {
    /**
     * 告警增加类型.
     */
    public static final int ALARM_ADD = 0;

    /**
     * 告警删除类型.
     */
    public static final int ALARM_DELETE = 1;

    /**
     * 告警修改类型.
     */
    public static final int ALARM_MODIFY = 2;

    /**
     * 告警刷新类型.
     */
    public static final int ALARM_REFRESH = 3;

    /**
     * 风扇告警类型.
     */
    public static final int ALARM_ON_FAN = 4;

    /**
     * 温度告警类型.
     */
    public static final int ALARM_ON_TEMP = 5;

    /**
     * 电源告警类型.
     */
    public static final int ALARM_ON_POWER = 6;
    
    /**
     * 配件告警类型.
     */
    public static final int ALARM_ON_ACCESSORY = 7;

//  默认不确认.
    public final static int CONFIRM_STATE_UNCONFIRMED = 0;
    
//  可确认.
    public final static int CONFIRM_STATE_CONFIRMED = 1;
    
    /**
     * 告警事件变化类型:增加；删除；修改.
     */
    private int eventType = ALARM_ADD;

    /**
     * alarm type.
     */
    private int alarmType = 0;

    /**
     * 确认类型0：not confirmed；1：confirmed.
     */
    private int confirmType = CONFIRM_STATE_UNCONFIRMED;

    /**
     * 告警旧确认类型.
     */
    private int oldConfirmType = CONFIRM_STATE_UNCONFIRMED;

    /**
     * 告警严重级别.
     */
    private int severity = 0;

    /**
     * 告警记数.
     */
    private int quantity = 0;

    /**
     * 旧的告警严重级别.
     */
    private int oldSeverity = 0;

    /**
     * 机架号.
     */
    private int rackno = -1;

    /**
     * 机框号.
     */
    private int shelfno = -1;

    /**
     * 槽位号.
     */
    private int cardno = -1;

    /**
     * 槽位下子槽位号.
     */
    private int subCardNo = -1;

    /**
     * 子槽位号.
     */
    private int carditemno = -1;

    /**
     * 配件编号.
     */
    private int acyNo = -1;
    
    /**
     * 配件告警类型.
     */
    private int acyAlarmType = -1;

    /**
     * 其他的自定义属性.
     */
    private Map<Object, Object> otherProperties = null;

    /**
     * 机架配件告警数据构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param acyNo
     *            配件号
     * @param acyType
     *            配件类型
     */
    public RackAlarmData(int rackNo, int acyNo, int acyType) {
        // Accessory alarms leave shelf and card numbers at -1, and the count starts at 1.
        this.rackno = rackNo;
        this.acyNo = acyNo;
        this.acyAlarmType = acyType;
        quantity = 1;
    }
    
    /**
     * 设备告警数据构造函数 .<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param cardNo
     *            槽位号
     * @param alarmseverity
     *            告警严重程度
     */
    public RackAlarmData(int rackNo, int shelfNo, int cardNo, int alarmseverity) {
        // Passes -1 for the sub-item number and ALARM_REFRESH as the event type, so this alarm is
        // treated as a refresh.
        this(rackNo, shelfNo, cardNo, -1, ALARM_REFRESH, alarmseverity);
    }

    /**
     * 设备告警数据构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param cardNo
     *            槽位号
     * @param palarmType
     *            告警类型
     * @param pseverity
     *            告警严重程度
     */
    public RackAlarmData(int rackNo, int shelfNo, int cardNo, int palarmType, int pseverity) {
        // palarmType is passed on as the event type, not as alarmType.
        this(rackNo, shelfNo, cardNo, -1, palarmType, pseverity);
    }

    /**
     * 设备告警数据构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param cardNo
     *            槽位号
     * @param carditemNo
     *            子槽位号
     * @param eventType
     *            事件类型
     * @param severity
     *            告警严重程度
     */
    public RackAlarmData(int rackNo, int shelfNo, int cardNo, int carditemNo, int eventType, int severity) {
        // The alarm count defaults to 1.
        this(rackNo, shelfNo, cardNo, carditemNo, eventType, severity, 1);
    }

    /**
     * 设备告警数据构造函数.<br>
     * <br>
     * 
     * @param rackNo
     *            机架号
     * @param shelfNo
     *            机框号
     * @param cardNo
     *            槽位号
     * @param carditemNo
     *            子槽位号
     * @param eventType
     *            事件类型
     * @param severity
     *            告警严重程度
     * @param numbers
     *            告警项目数目
     */
    public RackAlarmData(int rackNo, int shelfNo, int cardNo, int carditemNo, int eventType, int severity, int numbers) {
        // alarmType, the confirm states and oldSeverity keep their field defaults; only the fields
        // given here are set.
        this.rackno = rackNo;
        this.shelfno = shelfNo;
        this.cardno = cardNo;
        this.carditemno = carditemNo;
        this.eventType = eventType;
        this.severity = severity;
        this.quantity = numbers;
    }

    /**
     * 设备配件告警类型
     * <br>
     * @param type 告警类型
     */
    public void setAlarmAccessoryType(int type) {
        this.acyAlarmType = type;
    }
    
    /**
     * 获取配件告警类型
     * <br>
     * @return 配件告警类型
     */
    public int getAcyAlarmType() {
        return this.acyAlarmType;
    }
    
    /**
     * 获取配件序号.<br>
     * <br>
     * 
     * @return 配件序号
     */
    public int getAccessoryNo() {
        return acyNo;
    }
    
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int type) {
        eventType = type;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int s) {
        severity = s;
    }

    public int getOldSeverity() {
        return oldSeverity;
    }

    public void setOldSeverity(int s) {
        oldSeverity = s;
    }

    public int getRackNo() {
        return rackno;
    }

    public int getShelfNo() {
        return shelfno;
    }

    public int getCardNo() {
        return cardno;
    }

    /**
     * subCardNo.<br>
     * <br>
     *
     * @param subCard
     *            the subCardNo to set
     */
    public void setSubCardNo(int subCard) {
        this.subCardNo = subCard;
    }

    /**
     * subCardNo.<br>
     * <br>
     *
     * @return the subCardNo
     */
    public int getSubCardNo() {
        return this.subCardNo;
    }
    
    public int getCardItemNo() {
        return carditemno;
    }

    /**
     * confirmType.<br>
     * <br>
     * 
     * @param bConfirmType
     *            the confirmType to set，告警新确认类型
     */
    public final void setConfirmType(int bConfirmType) {
        this.confirmType = bConfirmType;
    }

    /**
     * confirmType.<br>
     * <br>
     * 
     * @return the confirmType
     */
    public final int getConfirmType() {
        return confirmType;
    }

    /**
     * oldConfirmType.<br>
     * <br>
     * 
     * @param bConfirmType
     *            the oldConfirmType to set，告警旧确认类型
     */
    public final void setOldConfirmType(int bConfirmType) {
        this.oldConfirmType = bConfirmType;
    }

    public final int getOldConfirmType() {
        return oldConfirmType;
    }

    /**
     * Sets the alarmType .<br>
     * <br>
     * 
     * @param alarmType
     *            the alarmType to set，告警类型
     */
    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    /**
     * Gets the alarmQuantity .<br>
     * <br>
     * 
     * @return the alarmQuantity
     */
    public int getAlarmQuantity() {
        return quantity;
    }

    /**
     * Sets the alarmQuantity .<br>
     * <br>
     * 
     * @param alarmQuantity
     *            the alarmQuantity to set，告警数量
     */
    public void setAlarmQuantity(int alarmQuantity) {
        this.quantity = alarmQuantity;
    }

    /**
     * The map is created on first use, so objects without extra properties carry none. A key added
     * again replaces the earlier value.
     */
    public void addOtherProperty(Object nameType, Object valueType) {
        if (otherProperties == null) {
            otherProperties = new HashMap<Object, Object>(2);
        }
        otherProperties.put(nameType, valueType);
    }

    /**
     * Returns null both when no property was ever added and when the key is absent.
     */
    public Object getOtherProperty(Object nameType) {
        if (otherProperties == null) {
            return null;
        } else {
            return otherProperties.get(nameType);
        }
    }
}
