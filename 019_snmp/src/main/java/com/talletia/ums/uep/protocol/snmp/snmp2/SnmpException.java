/*
 * Defines the checked exception for SNMP operations, plus a static helper that maps an SNMP
 * error-status byte to a message obtained through SnmpUtils.getString.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;

public class SnmpException extends Exception implements Serializable 
{
	private static final long serialVersionUID = -6463923584052818539L;

	/**
	 * The constructor without arguments. This sets the detailed message to <code>null</code>.
	 */
	public SnmpException() 
	{
		super();
	}

	/**
	 * Constructs a new SnmpException with the given detailed message.
	 * @param msg A string that gives a detailed message about the exception.
	 */
	
	public SnmpException(String msg)
    {
        super(msg);
    }

	/**
	 * Public method which is used to turn an error status into 
	 * human readable form.
	 * 
	 */
	
	public static String exceptionString(byte e)
    {
		// Values 0 to 18 follow the SNMP error-status codes. The negative cases are the
		// signed-byte forms of the SNMPv2 exception tags 0x80, 0x81 and 0x82, which mark
		// noSuchObject, noSuchInstance and endOfMibView. Any other value, including 19 and above,
		// gets the default message. For example, exceptionString((byte)2) returns the
		// no-such-variable text.
		switch (e)
		{
			case 0:
				return SnmpUtils.getString("No Error.");

			case 1:
				return SnmpUtils.getString("Response message would have been too large.");

			case 2:
				return SnmpUtils.getString("There is no such variable name in this MIB.");

			case 3:
				return SnmpUtils.getString("The value given has the wrong type or length.");

			case 4:
				return SnmpUtils.getString("This variable is read only.");

			case 5:
				return SnmpUtils.getString("A general failure occured.");
			case 6:
				return SnmpUtils.getString("A no access error occured");
			case 7:
				return SnmpUtils.getString("A wrong type error occured.");
			case 8:
				return SnmpUtils.getString("A wrong length error occured.");
			case 9:
				return SnmpUtils.getString("A wrong encoding error occured.");
			case 10:
				return SnmpUtils.getString("A wrong value error occured.");
			case 11:
				return SnmpUtils.getString("A no creation error occured.");
			case 12:
				return SnmpUtils.getString("An inconsistent value error occured.");
			case 13:
				return SnmpUtils.getString("A resource unavailable error occured.");
			case 14:
				return SnmpUtils.getString("A commit failed error occured.");
			case 15:
				return SnmpUtils.getString("A undo failed error occured.");
			case 16:
				return SnmpUtils.getString("A authorization failed  error occured.");
			case 17:
				return SnmpUtils.getString("A not writable error occured.");
			case 18:
				return SnmpUtils.getString("An inconsistent name error occured.");
			case -128:
				return SnmpUtils.getString("There is no such object in this MIB.");
			case -127:
				return SnmpUtils.getString("There is no such instance in this MIB.");
			case -126:
				return SnmpUtils.getString("This is a end of Mib View.");
			default:
				return SnmpUtils.getString("I don't know what occured.");
       }
 
    }
}
