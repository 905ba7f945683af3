package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 告警类型的描述接口。
 */
public interface AlarmType {

    /**
     * 返回告警类型号
     * @return 告警类型号，与AlarmData.getAlarmType()取值相同
     */
    byte getCode();

    /**
     * 返回告警类型名称
     * @return 告警类型名称
     */
    String getName();
}
