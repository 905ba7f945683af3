/*
 * Holds the counters of the SNMP MIB-II group and the authentication-trap setting, updated as PDUs
 * pass in and out. processInCommands and processInErrors sort received PDUs by command tag and,
 * for responses, by error status. processOutPackets does the same for sent PDUs and also counts
 * each one. The unknown-security-model, invalid-message and unknown-PDU-handler counters are
 * static, so every instance shares them; the rest belong to one instance.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * This class is used internally for holding and updating the 
 * SMIv2 MIB II variables.
 */

public class SnmpGroup
{
	/** Integer constant which indicates the enabled status of traps. */
	static final int ENABLE_AUTHEN_TRAPS = 1;
		
	/** Integer constant which indicates the disabled status of traps. */
	static final int DISABLE_AUTHEN_TRAPS = 2;
		
	private long snmpUnavailableContexts = 0;
	private long snmpUnknownContexts = 0;
	
	/**
	 * Static, so these totals are shared by every SnmpGroup in the JVM and are read and bumped
	 * only through static methods.
	 */
	static long snmpUnknownSecurityModels = 0;
	static long snmpInvalidMsgs = 0;
	static long snmpUnknownPDUHandlers = 0;
	
	/** The total number of SNMP Messages delivered to the SNMP entity 
	 * from the transport service.
	 */
	 
	long snmpInPkts = 0;
	/**
	 * Bumped once for every PDU passed to processOutPackets, whatever its command.
	 */
	long snmpOutPkts = 0;
		
	/** The total number of SNMP Messages delivered to the SNMP entity 
	* for an unsupported SNMP version.
	*/
	long snmpInBadVersions = 0;
	long snmpInBadCommunityNames = 0;
	long snmpInBadCommunityUses = 0;
	long snmpInASNParseErrs = 0;
	long snmpInTooBigs = 0;
	long snmpInNoSuchNames = 0;
	long snmpInBadValues = 0;
	long snmpInReadOnlys = 0;
	long snmpInGenErrs = 0;
	long snmpInTotalReqVars =0 ;
	long snmpInTotalSetVars = 0;
	long snmpInGetRequests = 0;
	long snmpInGetNexts = 0;
	long snmpInSetRequests = 0;
	long snmpInGetResponses = 0;
	long snmpInTraps = 0;
	long snmpOutTooBigs = 0;
	long snmpOutNoSuchNames = 0;
	long snmpOutBadValues = 0;
	long snmpOutGenErrs = 0;
	long snmpOutGetRequests = 0;
	long snmpOutGetNexts = 0;
	long snmpOutSetRequests = 0;
	long snmpOutGetResponses = 0;
	long snmpOutTraps = 0;
	
	/**
	 * No initializer, so these start at the field default of 0 like the others.
	 */
	long snmpSilentDrops;
	long snmpProxyDrops;
	 	
	/** The state of the snmpEnableAuthenTraps. */
	int snmpEnableAuthenTraps = DISABLE_AUTHEN_TRAPS;

	/**
	 * Package-private, so groups are created only within this package.
	 */
	SnmpGroup()
	{
	}

	/**
	 * Public method which is used to obtain the state of the 
	 * snmpEnableAuthenTraps object.
	 * 
	 */
	
	public int GetSnmpEnableAuthenTraps()
	{
		return snmpEnableAuthenTraps;
	}

	/**
	 * Sets the state of the snmpEnableAuthenTraps object; any value other than
	 * enabled or disabled falls back to disabled.
	 */
		
	public void SetSnmpEnableAuthenTraps(int status)
	{
		// For example, passing 7 stores DISABLE_AUTHEN_TRAPS (2).
		if((status == ENABLE_AUTHEN_TRAPS )  || (status == DISABLE_AUTHEN_TRAPS ))
		{
			snmpEnableAuthenTraps = status;
		}
		else
		{
			snmpEnableAuthenTraps = DISABLE_AUTHEN_TRAPS;
		}
	}
	
	public long getSnmpInASNParseErrs() {
		return snmpInASNParseErrs;
	}
	
	public long getSnmpInBadCommunityNames() {
		return snmpInBadCommunityNames;
	}
	
	public long getSnmpInBadCommunityUses() {
		return snmpInBadCommunityUses;
	}
	
	public long getSnmpInBadValues() {
		return snmpInBadValues;
	}
	
	public long getSnmpInBadVersions() {
		return snmpInBadVersions;
	}
	
	public long getSnmpInGenErrs() {
		return snmpInGenErrs;
	}
	
	public long getSnmpInGetNexts() {
		return snmpInGetNexts;
	}
	
	public long getSnmpInGetRequests() {
		return snmpInGetRequests;
	}
	
	public long getSnmpInGetResponses() {
		return snmpInGetResponses;
	}
	
	public long getSnmpInNoSuchNames() {
		return snmpInNoSuchNames;
	}
	
	public long getSnmpInPkts() {
		return snmpInPkts;
	}
	
	public long getSnmpInReadOnlys() {
		return snmpInReadOnlys;
	}
	
	public long getSnmpInSetRequests() {
		return snmpInSetRequests;
	}
	
	public long getSnmpInTooBigs() {
		return snmpInTooBigs;
	}
	
	public long getSnmpInTotalReqVars() {
		return snmpInTotalReqVars;
	}
	
	public long getSnmpInTotalSetVars() {
		return snmpInTotalSetVars;
	}
	
	public long getSnmpInTraps() {
		return snmpInTraps;
	}
	
	public static long getSnmpInvalidMsgs() {
		return snmpInvalidMsgs;
	}
	
	public long getSnmpOutBadValues() {
		return snmpOutBadValues;
	}
	
	public long getSnmpOutGenErrs() {
		return snmpOutGenErrs;
	}
	
	public long getSnmpOutGetNexts() {
		return snmpOutGetNexts;
	}
	
	public long getSnmpOutGetRequests() {
		return snmpOutGetRequests;
	}
	
	public long getSnmpOutGetResponses() {
		return snmpOutGetResponses;
	}
	
	public long getSnmpOutNoSuchNames() {
		return snmpOutNoSuchNames;
	}
	
	public long getSnmpOutPkts() {
		return snmpOutPkts;
	}
	
	public long getSnmpOutSetRequests() {
		return snmpOutSetRequests;
	}
	
	public long getSnmpOutTooBigs() {
		return snmpOutTooBigs;
	}
	
	public long getSnmpOutTraps() {
		return snmpOutTraps;
	}
	
	public long getSnmpProxyDrops() {
		return snmpProxyDrops;
	}
	
	public long getSnmpSilentDrops() {
		return snmpSilentDrops;
	}
	
	public long getSnmpUnavailableContexts() {
		return snmpUnavailableContexts;
	}
	
	public long getSnmpUnknownContexts() {
		return snmpUnknownContexts;
	}
	
	public static long getSnmpUnknownPDUHandlers() {
		return snmpUnknownPDUHandlers;
	}
	
	public static long getSnmpUnknownSecurityModels() {
		return snmpUnknownSecurityModels;
	}
	
	public void incrSnmpInBadCommunityNames() {
		this.snmpInBadCommunityNames++;
	}
	
	public void incrSnmpInBadCommunityUses() {
		this.snmpInBadCommunityUses++;
	}
	
	public void incrSnmpInBadVersions() {
		this.snmpInBadVersions++;
	}
	
	public void incrSnmpInTotalReqVars() {
		this.snmpInTotalReqVars++;
	}
	
	public void incrSnmpInTotalSetVars() {
		this.snmpInTotalSetVars++;
	}
	
	public static void incrSnmpInvalidMsgs() {
		snmpInvalidMsgs++;
	}
	
	public void incrSnmpProxyDrops() {
		this.snmpProxyDrops++;
	}
	
	public void incrSnmpSilentDrops() {
		this.snmpSilentDrops++;
	}
	
	public void incrSnmpUnavailableContexts() {
		this.snmpUnavailableContexts++;
	}
	
	public void incrSnmpUnknownContexts() {
		this.snmpUnknownContexts++;
	}
	
	public static void incrSnmpUnknownPDUHandlers() {
		snmpUnknownPDUHandlers++;
	}
	
	public static void incrSnmpUnknownSecurityModels() {
		snmpUnknownSecurityModels++;
	}

	// PDU tags: -96 get, -95 get-next, -94 response, -93 set, -92 v1 trap, -89 v2 trap
	void processInCommands(SnmpPDU pkt)
	{
		// The tags are tested in turn and at most one counter moves; any tag not listed changes
		// nothing.
		if(pkt.getCommand() == -94)
		{
			snmpInGetResponses++;
		}		
		else if(pkt.getCommand() == -96)
		{
			snmpInGetRequests++;
		}		
		else if(pkt.getCommand() == -95)
		{
			snmpInGetNexts++;
		}		
		else if(pkt.getCommand() == -93)
		{
			snmpInSetRequests++;
		}		
		else if((pkt.getCommand() == -92) || (pkt.getCommand() == -89))
		{
			snmpInTraps++;			
		}
				
	}
	
	void processInErrors(SnmpPDU pkt)
	{
		// Error statuses are counted only on received responses; requests and traps are ignored,
		// and statuses outside 1 to 5 fall to the default. For example, a response with status 2
		// adds one to snmpInNoSuchNames.
		if(pkt.getCommand() == -94)
		{
			switch(pkt.getErrstat())
			{
				case 1 :
					snmpInTooBigs++;
					break;
					
				case 2:
					snmpInNoSuchNames++;
					break;
					
				case 3:
					snmpInBadValues++;
					break;
					
				case 4:
					snmpInReadOnlys++;
					break;
					
				case 5 :
					snmpInGenErrs++;
					break;
					
				default:
				break;				
			}
		}		
	}
	
	void processOutPackets(SnmpPDU pkt)
	{
		snmpOutPkts++;
		// The total is bumped before the command checks, so a PDU whose tag matches none of them
		// is still counted.
		if(pkt.getCommand() == -94)
		{
			snmpOutGetResponses++;
			
			// For example, a sent response with status 5 raises snmpOutPkts, snmpOutGetResponses
			// and snmpOutGenErrs by one each. Status 4 has no out counter here, so it only counts
			// as a response.
			switch(pkt.getErrstat())
			{
				case 1 :
					snmpOutTooBigs++;
					break;
						
				case 2:
					snmpOutNoSuchNames++;
					break;
						
				case 3:
					snmpOutBadValues++;
					break;
					
				case 5 :
					snmpOutGenErrs++;
					break;
					
				default:
				break;
			}
		}		
		else if(pkt.getCommand() == -96)
		{
			snmpOutGetRequests++;
		}		
		else if(pkt.getCommand() == -95)
		{
			snmpOutGetNexts++;
		}		
		else if(pkt.getCommand() == -93)
		{
			snmpOutSetRequests++;
		}
		else if((pkt.getCommand() == -92) || (pkt.getCommand() == -89))
		{
			snmpOutTraps++;			
		}
				
	}
}
