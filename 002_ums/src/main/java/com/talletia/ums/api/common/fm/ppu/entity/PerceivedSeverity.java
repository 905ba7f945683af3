package com.talletia.ums.api.common.fm.ppu.entity;

import java.awt.Color;

/**
 * 
 * FM PPU接口。本接口描述一个告警的严重程度，该接口应该贯穿于客户端和FM模块。<br>
 * 目前FM只是描述6个常量给NetworkSet。
 * 
 */
public interface PerceivedSeverity {

    // ========================严重级别==============================
    /** 不确定告警 */
    public static final byte SEVERITY_INDETERMINATE = 0;
    /** 紧急告警 */
    public static final byte SEVERITY_CRITICAL = 1;
    /** 重要告警 */
    public static final byte SEVERITY_MAJOR = 2;
    /** 次要告警 */
    public static final byte SEVERITY_MINOR = 3;
    /** 警示告警 */
    public static final byte SEVERITY_WARNING = 4;
    /** 清除告警 */
    public static final byte SEVERITY_CLEARED = 5;

    // ========================Severity==============================
    /**
     * 返回告警严重程度的名称
     * 
     * @return 告警严重级别的名称
     */
    public abstract String getName();

    // ========================Severity==============================

    /**
     * 每种告警严重程度都有一个整型值
     * 
     * @return 返回整型常量
     */
    public abstract byte getValue();

    // ========================Severity Color==============================

    /**
     * 返回该告警级别所关联的颜色值
     * 
     * @return 告警等级关联的颜色
     */
    public abstract Color getColor();

}
