package com.talletia.ums.n3common.northbound.corba.idl.business.adsl.vlanconf;

/**
 * IDL exception of the VLAN configuration interface (VlanDataConf_I).
 */
public final class VlanExistedException extends org.omg.CORBA.UserException
{
}
