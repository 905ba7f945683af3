/*
 * Declares two maintenance operations on an SnmpNode: one aimed at the card found by a
 * PortLocation, and one for the whole node.
 */
package com.talletia.ums.n3common.api.northbound.corba.dsl;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.northbound.corba.api.ProcI;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.PortLocation;

public interface DslSysConf_I extends ProcI
{
    public boolean resetCard(SnmpNode node, PortLocation location);
    
    public boolean saveFlash(SnmpNode node);
    
}
