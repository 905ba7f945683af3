package com.talletia.ums.api.common.resource.ppu.extension.client;

import javax.swing.JPanel;

/**
 * 组件输入框
 * 
 */
public abstract class ComponentInputPanel extends JPanel {

    /**
     * 通配符
     */
    public static final String WILD_STR = "%";

    /**
     * 字段范围分割字符串
     */
    public static final String RANGE_STR = "...";

    /**
     * 验证输入数据的有效性
     * 
     * @return 验证结果
     */
    public abstract boolean validateInput();

    /**
     * 返回选择数据
     * 
     * @return 组件数据
     */
    public abstract String getSelectedComponent();

    /**
     * component扩展方法
     */
    public abstract void release();
}
