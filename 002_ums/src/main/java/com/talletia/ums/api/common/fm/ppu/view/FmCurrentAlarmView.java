package com.talletia.ums.api.common.fm.ppu.view;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;

import javax.swing.JPanel;

/**
 * 当前告警界面类,用于告警管理组件调用，进行组件的显示和关闭
 */
public interface FmCurrentAlarmView
{

    /**
     * 获取当前告警主界面
     * 
     * @return 当前告警界面主面板
     */
    javax.swing.JPanel getCurAlarmView();

    /**
     * 设置当前告警界面查询条件
     * 
     * @param alarmDataFilter
     *            查询条件
     */
    void setFilter(AlarmDataFilter alarmDataFilter);

    /**
     * 设置当前告警主界面标题
     * 
     * @param title
     *            标题
     */
    void setViewTitle(String title);

    /**
     * 释放资源
     */
    void freeResource();
}
