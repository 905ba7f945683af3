package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * 
 * 抽象类，代表各级告警的名称。此抽象类服务于获得各级告警数量的统计。具体请参见实现类
 */
public abstract class AbstractAlarmSeverityCount {
    /**
     * 获取某节点上紧急级别的告警数量。
     * 
     * @return 紧急级别的告警数量
     */
    public abstract long getCriticalLevelCount();

    /**
     * 获取某节点上主要级别的告警数量。
     * 
     * @return 主要级别的告警数量
     */
    public abstract long getMajorLevelCount();

    /**
     * 获取某节点上次要级别的告警数量。
     * 
     * @return 次要级别的告警数量
     */
    public abstract long getMinorLevelCount();

    /**
     * 获取某节点上警告级别的告警数量。
     * 
     * @return 警告级别的告警数量
     */
    public abstract long getWarningLevelCount();
}
