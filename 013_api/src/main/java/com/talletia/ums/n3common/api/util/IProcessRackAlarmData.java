package com.talletia.ums.n3common.api.util;

/**
 * Handles the alarms of a rack or shelf that is identified by type and key.
 */
public interface IProcessRackAlarmData
{
    /**
     *  处理告警
     * @param type int 机架或机框类型
     * @param objectKey String 机架或机框类型对应key
     */
    public void processRackAlarms(int type,String objectKey);
}
