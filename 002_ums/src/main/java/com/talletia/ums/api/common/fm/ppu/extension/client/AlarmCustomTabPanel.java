/*
 * Abstract Swing panel for one custom tab in an alarm window. It receives the selected alarm's
 * data, supplies its own tab title, and releases its resources through destroy.
 */
package com.talletia.ums.api.common.fm.ppu.extension.client;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

import javax.swing.JPanel;

public abstract class AlarmCustomTabPanel extends JPanel {
    private static final long serialVersionUID = -5480362996723485631L;

    /**
     * 设置需要在TAB页中展示的告警属性
     *
     * @param data 选中的告警数据
     */
    public abstract void setAlarmData(AlarmData data);

    /**
     * 获取TAB页名称
     *
     * @return TAB页标题
     */
    public abstract String getTabName();

    public abstract void destroy();
}
