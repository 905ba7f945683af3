package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * 
 * 抽象类，代表各级告警的名称。此类服务于属于 告警大屏中 设备区域。具体请参见实现类
 * 
 */
public abstract class CurAlarmSeverityCount extends AbstractAlarmSeverityCount {

    /**
     * 获得已清除的告警数
     * 
     * @return 已清除的告警数
     */
    public abstract long getClearedLevelCount();
}
