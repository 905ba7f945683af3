package com.talletia.ums.api.common.holiday.ppu.service;

import com.talletia.ums.api.common.holiday.ppu.entity.EnumSelectionType;
import com.talletia.ums.api.common.holiday.ppu.entity.Holiday;
import com.talletia.ums.api.common.holiday.ppu.entity.HolidayComponent;

/**
 * Client-side holiday service. It is looked up by ROLE, which is the fully qualified interface
 * name.
 */
public interface HolidayPPUClientService {

    /**
     * Derived from the class name, so renaming or moving the interface changes the lookup key.
     */
    static public final String ROLE = HolidayPPUClientService.class
            .getName();

    /**
     * 根据指定的节假日编号，创建一个节假日组件
     * 
     * @param holidayKeys
     *            节假日键值
     * @param selectedType
     *            选择模式（单选或多选）
     * @return HolidayComponent 客户端节假日组件
     */
    HolidayComponent createHolidayComponent(String[] holidayKeys,
            EnumSelectionType selectedType);

    /**
     * 根据指定的节假日编号，获得一个节假日对象
     * 
     * @param key
     *            节假日键值
     * @return Holiday 节假日对象
     */
    Holiday getHoliday(String key);
}
