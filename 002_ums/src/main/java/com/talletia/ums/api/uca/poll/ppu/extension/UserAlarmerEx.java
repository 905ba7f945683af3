package com.talletia.ums.api.uca.poll.ppu.extension;

import com.talletia.ums.api.uca.poll.ppu.entity.PollableObject;

import java.io.Serializable;

/**
 * UserAlarmer 的扩展，通过 onAlarmMessage 接收告警消息。
 * 
 */
public abstract class UserAlarmerEx implements UserAlarmer
{
    
    /**
     * 缺省实现，不创建告警对象。
     * 
     * @param pollObject 被poll的对象
     * @param type 告警类型
     * @return  null
     */
    public Serializable createBakAlarm(PollableObject pollObject,
            int type)
    {
        // Returns null, not NO_ALARM, so subclasses that rely on this default get no alarm object
        // from createBakAlarm.
        return null;
    }

    /**
     * Receives alarm messages for the given alarm type; every concrete subclass has to implement
     * it.
     */
    public abstract void onAlarmMessage(Serializable obj, int type);
}
