package com.talletia.ums.api.common.holiday.ppu.entity;

/**
 * 年份选择事件侦听
 */
public interface HolidayYearSelectedActionListener {

    /**
     * 选择年份
     * 
     * @param year
     *            选择的年份
     */
    void actionPerformed(String year);
}
