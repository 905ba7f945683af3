/*
 * Server-side contract for fetching one Holiday by key; ROLE holds this interface's fully
 * qualified name, taken from its class literal.
 */
package com.talletia.ums.api.common.holiday.ppu.service;

import com.talletia.ums.api.common.holiday.ppu.entity.Holiday;

public interface HolidayPPUServerService {

    static public final String ROLE = HolidayPPUServerService.class
            .getName();

    /**
     * 根据指定的节假日编号，获得一个节假日对象
     * 
     * @param key
     *            节假日键值
     * @return Holiday 节假日对象
     */
    Holiday getHoliday(String key);
}
