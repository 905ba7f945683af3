package com.talletia.ums.api.common.holiday.ppu.entity;

import javax.swing.JPanel;

/**
 * 节假日组件接口
 */
public interface HolidayComponent {

    /**
     * 获取所有选择节假日对象的唯一键
     * 
     * @return String[] 节假日对象数组,如果没有节假日被选择,则为空
     */
    String[] getSelectedHolidayKeys();

    /**
     * 设置选择的节假日
     * 
     * @param selectedKeys
     *            节假日数据键值数组
     */
    void setSelectedHolidays(String[] selectedKeys);

    /**
     * 获取所有选择的节假日对象
     * 
     * @return Holiday[] 节假日对象数组,如果没有节假日被选择,则为空
     */
    Holiday[] getSelectedHolidays();

    /**
     * 获取此组件的年份选择面板
     * 
     * @return JPanel 年份选择面板
     */
    JPanel getYearPanel();

    /**
     * 获取此组件的节假日选择面板
     * 
     * @return JPanel 节假日选择面板
     */
    JPanel getHolidayPanel();

    /**
     * 清空选择节假日
     */
    void clearAllSelected();

    /**
     * 设置组件状态
     * 
     * @param isEnable
     *            ture可用,false不可用
     */
    void setEnabled(boolean isEnable);

    /**
     * 显示过滤后的节假日
     * 
     */
    void refresh();

    /**
     * 设置选择事件侦听
     * 
     * @param holidaySelectedActionListener
     *            选择事件侦听
     */
    void setSelectedActionListener(HolidaySelectedActionListener holidaySelectedActionListener);

    /**
     * 设置年份选择事件侦听
     * 
     * @param yearSelectedActionListener
     *            选择事件侦听
     */
    void setYearSelectedActionListener(HolidayYearSelectedActionListener yearSelectedActionListener);
}
