/*
 * Creates and owns the target-address, target-params and proxy tables used for proxy forwarding,
 * and supplies the byte-array ordering and tag validation that proxy entries and the proxy table
 * rely on.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

public class SnmpProxyModule
{
	public static final byte SNMP_UDP_DOMAIN  = 1;
	public static final byte READ  = 1;
	public static final byte WRITE = 2;
	public static final byte TRAP  = 3;
	public static final byte INFORM  = 4;
	public static final byte SPACE_DELIMIT=32;
	public static final byte TAB_DELIMIT=9 ;
	public static final byte CR_DELIMIT= 13;
	public static final byte LF_DELIMIT= 11;

	SnmpTargetAddrTable targetAddrTable = null ;
	SnmpTargetParamsTable targetParamsTable = null ;
	SnmpProxyTable proxyTable = null ;

	public SnmpProxyModule()
	{
		targetAddrTable = new SnmpTargetAddrTable();
		targetParamsTable = new SnmpTargetParamsTable();
		proxyTable = new SnmpProxyTable();
	}
	public SnmpProxyTable getSnmpProxyTable()
	{
		return proxyTable;
	}

	public SnmpTargetAddrTable getTargetAddrTable()
	{
		return targetAddrTable;
	}
	public SnmpTargetParamsTable getTargetParamsTable()
	{
		return targetParamsTable;
	}

	/**
	 * Orders arrays by signed bytes, then by length, so {1,2} sorts before {1,2,3} and (byte)0x80
	 * before 0x7F; a null first argument always gives -1, even when both are null.
	 */
	public  static int compareTo(byte[] b1 , byte[] b2)
	{
		if(b1 == null)
			return -1 ;
		if(b2 == null)
			return 1 ;

		int count = getMinSize(b1,b2) ;
		for(int i=0 ; i<count ; i++)
		{
			if(b1[i]>b2[i])
				return 1 ;
			if(b1[i]<b2[i])
				return -1 ;
		} // for all the bytes in byte array.

		if(b1.length < b2.length)
			return -1 ;
		if(b1.length > b2.length)
			return 1 ;

		return 0 ;
	} // compareTo ends.

        static int getMinSize(byte[] b1 , byte[] b2)
        {
                return (b1.length < b2.length)?(b1.length):(b2.length) ;
        }

	public static boolean validateTagValue(byte[] inputParam)
	{
		boolean invalidParam = false ;
		// Returns false at the first byte equal to CR_DELIMIT, LF_DELIMIT, TAB_DELIMIT or
		// SPACE_DELIMIT; an empty array passes.
		for(int i = 0 ; i < inputParam.length ; i++)
		{
			switch(inputParam[i])
			{
				case CR_DELIMIT:
				case LF_DELIMIT:
				case TAB_DELIMIT:
				case SPACE_DELIMIT:
					invalidParam = true ;
			}
			if(invalidParam)
				return false ;
		} // end of for
		return true ;
	} // end of validateTagValue
}
