/*
 * Abstract Swing panel for entering several MO values. It checks the input, returns the selected
 * MOs and frees its resources.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import javax.swing.JPanel;

/**
 * The constants give the range marker "..." and the wildcard "%".
 */
public abstract class PmMultiMoInputPanel extends JPanel{
    /**
     * 结束字符串
     */
    public static final String RANGE_STR = "...";
    /**
     * 通配符
     */
    public static final String WILD_STR = "%";

    /*
     * 验证输入
     */
    public abstract boolean validateInput();
    
    /**
     * 取得已经选中的对应用户输入的性能集合
     */
    public abstract String[] getSelectedMos();
    /*
     * 释放资源
     */
    public abstract void release();
}
