/*
 * Passes or blocks alarms by when they happened, using an optional begin time and end time read
 * from the filter's properties. Each doFilter overload takes the happen-time text from its own
 * alarm form (list index 8, the AlarmInfo, filterable_data index 9 of the event, or the trap). It
 * parses that text with AlarmFilterUtil.parseDate and hands the Date to isValid. Until initialize
 * sets a bound, both bounds are null and every alarm passes. A leading tilde on either bound
 * switches the whole filter to reverse mode.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.northbound.common.AlarmInfo;
import com.talletia.ums.n3common.northbound.snmptrap.common.NgnTrap;

import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;
import org.omg.CosNotification.StructuredEvent;

public class DefaultAlarmHappenTimeFilter extends AlarmFilter {
    private static Logger logger = ZXLogger.getLogger(DefaultAlarmHappenTimeFilter.class.getName());
    /**
     * A null bound leaves that side of the range open.
     */
    private Date beginTime = null;
    private Date endTime = null;
    
    public DefaultAlarmHappenTimeFilter(){
        super();
    }

    public boolean doFilter(ArrayList alarmList) {
        String happenTime = (String) alarmList.get(8);
        Date d = AlarmFilterUtil.parseDate(happenTime);
        return this.isValid(d);
    }

    public boolean doFilter(AlarmInfo alarmInfo) {
        String happenTime = alarmInfo.getHappenTime();
        Date date = AlarmFilterUtil.parseDate(happenTime);
        return this.isValid(date);
    }

    public boolean doFilter(StructuredEvent event) {
        String happenTime = event.filterable_data[9].value.extract_wstring();
        Date date = AlarmFilterUtil.parseDate(happenTime);
        return this.isValid(date);
    }

    public boolean doFilter(NgnTrap ngnTrap) {
        String zxEmsEventHappenTime = ngnTrap.getZxEmsEventHappenTime();
        Date happenTime = AlarmFilterUtil.parseDate(zxEmsEventHappenTime);
        return this.isValid(happenTime);
    }

    

    /**
     * Both bounds are inclusive. An alarm inside the range gets returnValue, and one outside gets
     * the opposite. Example: begin 10:00 and end 12:00 with an alarm at 12:00 counts as inside, so
     * it passes normally and is blocked in reverse. Once either bound is set, happenTime must be
     * non-null for compareTo.
     */
    public boolean isValid(Date happenTime) {
        boolean returnValue = true; //符合过滤条件返回true
        //正向过滤时返回true，反向过滤时返回false
        if (this.isReverse()) {
            returnValue = false;
        }
        if(this.beginTime == null && this.endTime == null){
            return true; // 全部放过
        }
        if(this.beginTime != null && this.endTime == null){
            if (happenTime.compareTo(this.beginTime) >= 0) {
                return returnValue;
            }
        }else if(this.beginTime == null && this.endTime != null){
            if (happenTime.compareTo(this.endTime) <= 0) {
                return returnValue;
            }
        }else{
            if (happenTime.compareTo(this.beginTime) >= 0
                    && happenTime.compareTo(this.endTime) <= 0) {
                return returnValue;
            }
        }
        
        //为了防止过滤条件不正确，当不放过时，统一一个返回值。
        return !returnValue;
    }
    
    /**
     * 使用Properties 初始化，所以所有的子类都必须使用Properties做为参数初始化。<br>
     * ~,～字符代表反向过滤。<br>
     * 起始时间或截止时间以~开头时，放行该时间范围之外的告警；<br>
     * 起始时间起始符号为~且截止时间起始符号也为~时，放行起始时间之前和截止时间之后的所有告警。
     */
    public void initialize(){
        this.beginTime = null;
        this.endTime = null;
        this.setReverse(false);
        // Both keys must be present because trim is called on the result; an empty value leaves
        // that bound open.
        String beginTimeStr = getProperties().getProperty("beginTime").trim();
        String endTimeStr = getProperties().getProperty("endTime").trim();
        // Turns the full-width tilde into the ASCII one, so either character marks reverse mode.
        beginTimeStr = beginTimeStr.replace('～', '~');
        if (beginTimeStr.startsWith("~")) {
            // startsWith guarantees indexOf returns 0 here, so only the first tilde is removed.
            beginTimeStr = beginTimeStr.substring(beginTimeStr.indexOf("~") + 1);
            this.setReverse(true);
        }
        endTimeStr = endTimeStr.replace('～', '~');
        if (endTimeStr.startsWith("~")) {
            endTimeStr = endTimeStr.substring(endTimeStr.indexOf("~") + 1);
            this.setReverse(true);
        }
        // A bound that is empty after the tilde is removed stays null. Example: beginTime "~" with
        // an empty endTime sets reverse mode but leaves both bounds null, so isValid still passes
        // everything.
        if(beginTimeStr.length() > 0){
            beginTime = AlarmFilterUtil.parseDate(beginTimeStr);
        }
        if(endTimeStr.length() > 0){
            endTime = AlarmFilterUtil.parseDate(endTimeStr);
        }
        logger.info("initialize,Properties:beginTime="+beginTime+" endTime="+endTime);
    }

}
