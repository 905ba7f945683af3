/*
 * Declares one performance read that takes an SnmpNode, an array of PerfPoint and a PortLocation,
 * and returns the values as a long array.
 */
package com.talletia.ums.n3common.api.northbound.corba.dsl;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.northbound.corba.api.ProcI;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf.PortLocation;
import com.talletia.ums.n3common.northbound.corba.idl.business.adsl.perf.PerfPoint;

public interface PerfDataGet_I extends ProcI
{
    public long[] collect(SnmpNode snmpNode, PerfPoint[] points, PortLocation location);
}
