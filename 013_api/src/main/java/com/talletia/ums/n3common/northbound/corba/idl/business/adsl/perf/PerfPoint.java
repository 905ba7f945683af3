package com.talletia.ums.n3common.northbound.corba.idl.business.adsl.perf;

/**
 * IDL struct of a performance counter to collect (PerfDataGet_I); only passed through.
 */
public final class PerfPoint implements org.omg.CORBA.portable.IDLEntity
{
}
