package com.talletia.ums.api.uca.poll.ppu.extension;

import com.talletia.ums.api.uca.poll.ppu.entity.PollableObject;

import java.io.Serializable;

/**
 * 为被poll的对象创建告警；不需要上报告警时返回NO_ALARM。
 */
public interface UserAlarmer
{
    /**
     * Sentinel return value of createBakAlarm meaning no alarm is to be reported; callers compare
     * against this constant rather than null.
     */
    public static final String NO_ALARM = "NO_ALARM";
    
    /**
     * 获得UMS的告警对象，如果UMS不需要上报告警，请返回UserAlarmer.NO_ALARM 
     * 
     * @param pollObject 被poll的对象
     * @param type 告警类型
     * @return  一般为UMS 的告警或事件 对象
     */
    public Serializable createBakAlarm(PollableObject pollObject,int type);
}
