package com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf;

/**
 * IDL struct of the VLAN configuration interface (VlanDataConf_I); only passed through it.
 */
public final class PvcInfo implements org.omg.CORBA.portable.IDLEntity
{
}
