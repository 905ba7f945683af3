package com.talletia.ums.api.common.fm.ppu.view;

import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmCond;

import javax.swing.JPanel;

/**
 * 历史告警界面类,用于告警管理组件调用，进行组件的显示和关闭
 */
public interface FmHistoryAlarmView
{

    /**
     * 获取历史告警主界面
     * 
     * @return JPanel主界面组件
     */
    JPanel getHisAlarmView();

    /**
     * 设置历史告警主界面查询条件
     * 
     * @param condition
     *            查询条件
     */
    void setCondition(QueryAlarmCond condition);

    /**
     * 设置告警主界面显示标题
     * 
     * @param title
     *            标题值
     */
    void setViewTitle(String title);

    /**
     * 释放资源
     */
    void freeResource();
}
