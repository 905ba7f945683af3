package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * FM PPU 接口。本接口描述一个告警属性在客户端。<br>
 * 
 */
public interface AlarmAttribute {

    /**
     * 获得本属性标识字
     * 
     * @return 本属性ID
     */
    public abstract String getID();

    /**
     * 获取本属性名
     * 
     * @return 属性名
     */
    public abstract String getAlarmClientAttrName();

    /**
     * 获取属性值
     * 
     * @param alarm
     *            某个告警
     * @return 属性值
     */
    public abstract String getAlarmClientAttrValue(AlarmData alarm);
}
