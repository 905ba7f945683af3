package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * <p>
 * 该类定义了IDC界面显示注册FM &注册网元的时间组。
 * <p>
 */
public enum EnumTimeZoneType {

    /**
     * 客户端所在时区
     */
    ClientTimeZone,
    /**
     * 目前和网元设置一致
     */
    NETimeZone,

}
