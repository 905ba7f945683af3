package com.talletia.ums.n3common.api.util;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

/**
 * Collects the audible and visual alarms of one NE as AlarmData.
 */
public interface IGetAlarmDateToRack
{
    /**
     * 根据NeId找出所有的声光告警并构造IPLark系统通用AlarmData的数组
     *
     * @param sNeId 告警对应的NeId
     * @return AlarmData[] 根据该Ne求得的所有AlarmData数组
     */
    public AlarmData[] getRackAlarms(String sNeId);

}
