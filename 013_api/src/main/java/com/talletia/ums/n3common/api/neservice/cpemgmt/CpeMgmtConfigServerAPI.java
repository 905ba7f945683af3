/*
 * Declares SNMP configuration steps: init takes the agent node, slot, port, VLAN and management
 * name, and the ATUC profile setup, its undo and management PVC preparation each report success as
 * a boolean.
 */
package com.talletia.ums.n3common.api.neservice.cpemgmt;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;

public interface CpeMgmtConfigServerAPI
{ 
    /**
     * 初始化; 设置SnmpAgent的IP地址; 端口号; 被管端口
     * 
    */
    public boolean init(SnmpNode n, int slot, int port, int vlan, String mgmtName);
    
    /**
     * 初始化ATUC profile
     * 
    */
    public boolean initialAtucConf();
    
    /**
     * 删除初始化ATUC profile
     * 
    */
    public boolean undoAtucConf();    
    
    /**
     * 准备网管PVC
     * 
    */
    public boolean prepareMgmtPvc();
}
