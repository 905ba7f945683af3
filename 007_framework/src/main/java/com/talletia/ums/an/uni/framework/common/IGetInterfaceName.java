/*
 * Returns, as untyped Vectors, the interface names and the GPON ONU vport list of a CPN on an SNMP
 * node.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.Vector;

public interface IGetInterfaceName {
    Vector getInterfaceName(SnmpNode sn, CPN cpn);
    
    Vector getGponOnuVportList(SnmpNode sn, CPN cpn);
}
