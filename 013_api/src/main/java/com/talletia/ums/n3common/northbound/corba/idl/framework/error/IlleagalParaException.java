package com.talletia.ums.n3common.northbound.corba.idl.framework.error;

/**
 * IDL exception for an illegal parameter in a northbound CORBA call (the spelling is the
 * interface's).
 */
public final class IlleagalParaException extends org.omg.CORBA.UserException
{
}
