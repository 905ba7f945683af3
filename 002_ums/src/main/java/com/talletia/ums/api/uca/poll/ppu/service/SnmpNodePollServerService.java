/*
 * Service registered under its class-name ROLE that synchronously polls one SNMP node, returning
 * an int, and updates node statuses in bulk.
 */
package com.talletia.ums.api.uca.poll.ppu.service;

import com.talletia.ums.api.uca.poll.ppu.SnmpNodePollException;

public interface SnmpNodePollServerService {
    public static final String ROLE=SnmpNodePollServerService.class.getName();

   
    /**
    *同步定时任务探测  
    */
    public int syncPoll(String snmpNodeId) throws SnmpNodePollException;
    
    public void updateStatus(String[] snmpNodeIds,int[] status) throws SnmpNodePollException;
}
