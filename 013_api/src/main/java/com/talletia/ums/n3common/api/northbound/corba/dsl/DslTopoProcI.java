/*
 * Declares one operation that reads an SnmpNode's topology as a NeInfo, which carries an array of
 * CardInfo entries.
 */
package com.talletia.ums.n3common.api.northbound.corba.dsl;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.northbound.corba.api.ProcI;
import com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo.NeInfo;

public interface DslTopoProcI extends ProcI
{
    public NeInfo getTopoData(SnmpNode snmpNode);
}
