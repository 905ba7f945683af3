/*
 * Interface for forwarding an alarm as a short message to an address, optionally naming a target
 * alarm box.
 */
package com.talletia.ums.api.common.fm.pmu.service;

import com.talletia.ums.api.common.fm.ppu.entity.FMException;

/**
 * 动环采集告警转发服务
 */

public interface AlarmBoxForwardSMSService
{

    /**
     * Holds the interface's fully qualified name.
     */
    String ROLE = AlarmBoxForwardSMSService.class.getName();
    
    /**
     * 告警转短信
     */
    void send(String message , String address) throws FMException;
    
    /**
     * 告警转短信
     */
    void send(String message, String address, String targetAlarmBox)
            throws FMException;
}
