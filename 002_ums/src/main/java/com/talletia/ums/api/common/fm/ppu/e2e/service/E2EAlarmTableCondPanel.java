/*
 * Abstract Swing panel that a caller fills with extra alarm-table query conditions; its basic
 * state is switched through setEnable and its resources released through freeResource.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.service;

import javax.swing.JPanel;

/**
 * 
 * 
 * FM PPU E2E接口。本接口提供alarmTable的查询条件的扩展面板。 <br>
 * 用来告知FM，扩展面板的增减。
 */
public abstract class E2EAlarmTableCondPanel extends JPanel {
    
    private static final long serialVersionUID = 661084345000033212L;

    /**
     * 释放资源。
     * 
     */
    public abstract void freeResource();

    /**
     * 设置基础面板的状态。
     * 
     */
    public abstract void setEnable(boolean enable);

}
