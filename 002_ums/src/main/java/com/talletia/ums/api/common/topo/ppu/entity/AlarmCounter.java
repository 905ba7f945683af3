/*
 * Holds the alarm counts of one topology node or link in a ten-slot array; each slot is a count
 * for one alarm level, and zero means none.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

/**
 * 
 * Topo拓扑对象(NE、Link)存储告警的类
 * 
 */

public class AlarmCounter implements java.io.Serializable {
    // 告警数组，其中索引值可参考规范对应表方式。其值为对应索引级别的告警数量，等于零表示该告警为零，默认为零
    private int[] alarms = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * 
     * 得到当前对象的告警数组数据
     * 
     * 
     */
    public int[] getAlarms() {
        // Returns the stored array itself, so a caller's changes alter this counter.
        return alarms;
    }

    /**
     * 
     * 设置当前对象的告警数组数据
     * 
     * @param alarm
     * @Return void
     */
    public void setAlarms(int[] alarm) {
        this.alarms = alarm;
    }

}
