package com.talletia.ums.api.common.holiday.ppu.entity;

/**
 * 节假日选择事件侦听
 */
public interface HolidaySelectedActionListener {

    /**
     * 选择一个节假日
     * 
     * @param isSelected
     *            true选择,false取消选择
     * @param holidayKey
     *            选择的节假日key
     */
    void actionPerformed(boolean isSelected, String holidayKey);
}
