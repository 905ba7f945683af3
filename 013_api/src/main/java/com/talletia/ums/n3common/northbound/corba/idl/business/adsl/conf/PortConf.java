package com.talletia.ums.n3common.northbound.corba.idl.business.adsl.conf;

/**
 * IDL struct of the ADSL configuration interface (AdslConfProcI, DslSysConf_I, PerfDataGet_I,
 * VlanDataConf_I); only passed through those interfaces.
 */
public final class PortConf implements org.omg.CORBA.portable.IDLEntity
{
}
