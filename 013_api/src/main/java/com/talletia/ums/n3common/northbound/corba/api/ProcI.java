package com.talletia.ums.n3common.northbound.corba.api;

/**
 * Common type of the processors behind the CORBA northbound interface; each business area
 * (ADSL configuration, topology, performance, VLAN) extends it with its operations.
 */
public interface ProcI {
}
