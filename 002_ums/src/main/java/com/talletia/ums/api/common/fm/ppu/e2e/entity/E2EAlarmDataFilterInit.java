package com.talletia.ums.api.common.fm.ppu.e2e.entity;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;

import java.io.Serializable;

/**
 * Accepts an alarm only when it passes the visibility, text and raise-time checks together.
 */
public class E2EAlarmDataFilterInit implements AlarmDataFilter,
        Serializable {

    private static final long serialVersionUID = 3356729120548068206L;

    /**
     * filter mode :  filter that does not filter  visible alarm.
     */
    public static final int FILTER_INVISIBLE = 0;

    /**
     * filter mode : no filter basis of visible
     */
    public static final int NO_FILTER_BASIS_VISIBLE = 1;
    /**
     * filter mode : filter that filter  visible Alarm.
     */
    public static final int FILTER_VISIBLE = 2;
    
    /**
     * By default only visible alarms pass.
     */
    int filterModeBasisVisible = FILTER_INVISIBLE;
    /**
     * 其他属性的筛选,必须定义一个默认构造函数
     */
    private String additionaltext;
    // 字符串中%是端到端中一个不允许的字符.是特殊字符.
    private static final String WILDCARD = "%";

    public boolean accept(AlarmData alarm){
        // The checks run left to right and stop at the first failure.
        if (checkVisible(alarm) && checkAdditionaltext(alarm)
                && checkBeginRaiseTime(alarm) && checkEndRaiseTime(alarm)) {
            return true;
        }
        return false;
    }
    /**
     * checkVisible
     * 检查可见状态是否匹配.
     * 
     * @param alarm alarmdata
     * @return 可见状态是否匹配
     */
    private boolean checkVisible(AlarmData alarm) {
        if (filterModeBasisVisible == FILTER_INVISIBLE){
            return alarm.isVisible();
        }else if(filterModeBasisVisible == NO_FILTER_BASIS_VISIBLE){
            return true;
        }else if(filterModeBasisVisible == FILTER_VISIBLE){
            return !alarm.isVisible();
        }
        
        // Any other mode rejects everything, but the setter lets in only the three known values.
        return false;
    }   
    /**
     * setFilterModeBasisVisible
     * 设置按可见状态过滤的方式.
     * 
     * @param mode FILTER_INVISIBLE, NO_FILTER_BASIS_VISIBLE 或 FILTER_VISIBLE
     */
    public void setFilterModeBasisVisible(int  mode) {
        if(mode == FILTER_INVISIBLE || mode == NO_FILTER_BASIS_VISIBLE || mode == FILTER_VISIBLE){
            this.filterModeBasisVisible = mode;
        }else{
            throw new IllegalArgumentException("The value of parameter is not avalable!");
        }
        
        
    }
    /**
     * getIsVisible
     * 获取按可见状态过滤的方式.
     * 
     * @return 过滤方式
     */
    public int  getIsVisible() {
        return filterModeBasisVisible;
    }

    /**
     * setAdditionaltext
     * 设置附加文本.
     * 
     * @param additionaltext 附加文本
     */
    public void setAdditionaltext(String additionaltext){
        // "%" is refused because it is a special character in end-to-end queries; null is allowed
        // and turns off the text check.
        if (null != additionaltext
                && additionaltext.contains(WILDCARD))
            throw new IllegalArgumentException(
                    WILDCARD + " parameter is not allowed here!");
        this.additionaltext = additionaltext;
    }

    /**
     * getAdditionaltext
     * 获取附加文本.
     * 
     * @return 附加文本
     */
    public String getAdditionaltext() {
        return additionaltext;
    }

    /**
     * checkAdditionaltext
     * 检查附加文本是否匹配.
     * 
     * @param alarm alarmdata
     * @return 是否匹配
     */
    private boolean checkAdditionaltext(AlarmData alarm) {
        // Null or "" turns the check off; otherwise the alarm text must contain this text,
        // case-sensitive.
        if (null != additionaltext && additionaltext.length() != 0
                && alarm.getAdditionalText().indexOf(additionaltext) < 0) {
            return false;
        }
        return true;
    }

    /**
     * 0 means no bound; any other value is compared inclusively against the alarm raise time.
     */
    private long beginRaiseTime = 0L;
    private long endRaiseTime = 0L;
    
    /** 
     * setBeginRaiseTime 
     * 设置最早开始时间 
     * 
     * @param beginRaiseTime 最早开始时间
     */
    public void setBeginRaiseTime(long beginRaiseTime) {
        this.beginRaiseTime = beginRaiseTime;
    }
    /** 
     * getBeginRaiseTime
     * 获取最早开始时间
     * 
     * @return 最早开始时间
     */
    public long getBeginRaiseTime() {
        return beginRaiseTime;
    }
    
    /** 
     * setEndRaiseTime
     * 设置最晚开始时间
     * 
     * @param endRaiseTime 最晚开始时间
     */
    public void setEndRaiseTime(long endRaiseTime) {
        this.endRaiseTime = endRaiseTime;
    }
    /** 
     * getEndRaiseTime
     * 获取最晚开始时间
     * 
     * @return 最晚开始时间
     */
    public long getEndRaiseTime() {
        return endRaiseTime;
    }
    /** 
     * checkBeginRaiseTime
     * 检查根据最早开始时间过滤
     * 
     * @param targetAlarm alarmdata
     * @return 过滤结果
     */
    private boolean checkBeginRaiseTime(AlarmData targetAlarm) {
        // A bound of exactly 0 cannot be used as a real time limit.
        if (beginRaiseTime == 0L) {
            return true;
        } else {
            long raisedTime = targetAlarm.getAlarmRaisedTime();
            return raisedTime >= beginRaiseTime;
        }
    }
    /** 
     * checkEndRaiseTime
     * 检查根据最晚开始时间过滤
     * 
     * @param targetAlarm alarmdata
     * @return 过滤结果
     */
    private boolean checkEndRaiseTime(AlarmData targetAlarm) {
        if (endRaiseTime == 0L) {
            return true;
        } else {
            long raisedTime = targetAlarm.getAlarmRaisedTime();
            return raisedTime <= endRaiseTime;
        }
    }
}
