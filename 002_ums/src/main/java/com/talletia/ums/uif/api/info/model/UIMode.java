package com.talletia.ums.uif.api.info.model;

/**
 * 程序界面模式
 * 
 */
public enum UIMode {
    /**
     * 图形模式
     */
    GUI_MODE,
    /**
     * 命令模式
     */
    CMD_MODE,
    /**
     * 未知模式
     */
    UNKNOWN;
}
