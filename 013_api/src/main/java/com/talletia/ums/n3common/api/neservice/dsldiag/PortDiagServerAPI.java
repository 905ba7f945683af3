/*
 * Declares reads of one port's status and of its current and previous performance data from an
 * SNMP node, each returned as an untyped Vector.
 */
package com.talletia.ums.n3common.api.neservice.dsldiag;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.Vector;

public interface PortDiagServerAPI
{ 
    /**
     * 取端口状态
     * 
    */
    public Vector getCurrPortStatus(SnmpNode n, CPN cpn);
    
    /**
     * 取端口当前性能数据
     * 
    */
    public Vector getCurrPortPerf(SnmpNode n, CPN cpn);
    
    /**
     * 取上次性能数据
     * 
    */
    public Vector getPrevPortPerf(SnmpNode n, CPN cpn);
}
