/*
 * Holds one row of a proxy forwarding table, keyed by name, and decides whether an incoming SNMPv3
 * request belongs to this row. Byte-array fields are cloned on every set and get, so callers never
 * share the arrays stored here. ifProxyEntryMatches filters first on PDU type against proxyType,
 * then on exact context ID and name, then on the referenced target-params row's message model, USM
 * security model, security level and user name.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;

public class SnmpProxyEntry implements Serializable
{
	private static final long serialVersionUID = -3950060381586532390L;
    byte[] proxyName;
    byte[] snmpProxyContextID;
    byte[] snmpProxyContextName;
    /**
     * Defaults to READ, so a new entry only matches get, get-next and get-bulk requests until
     * setProxyType changes it.
     */
    byte proxyType = SnmpProxyModule.READ;
    byte[] proxyTargetParamsIn;
    byte[] proxySingleTargetOut;
    byte[] proxyMultipleTargetOut;
    int rowStatus = 2;     // notInService
    int storageType = 3;   // nonVolatile

    /**
     * Fixed security model compared against paramsSecModel in ifProxyEntryMatches.
     */
    static byte USM_SECURITY_MODEL = 3 ;

    public SnmpProxyEntry(byte[] name)
    {
        this.proxyName = name.clone () ;
    }
// Gets(Accessor) section
    public byte[] getProxyName()
    {
        return proxyName.clone ();
    }
    /**
     * Fields other than proxyName stay null until their setter runs, and cloning null throws
     * NullPointerException, so these getters need the field to have been set first.
     */
    public byte[] getSnmpProxyContextID()
    {
        return snmpProxyContextID.clone () ;
    }
    public byte[] getSnmpProxyContextName()
    {
        return snmpProxyContextName.clone () ;
    }
    public byte getProxyType()
    {
        return proxyType;
    }
    public byte[] getProxyTargetParamsIn()
    {
        return proxyTargetParamsIn.clone () ;
    }
    public byte[] getProxySingleTargetOut()
    {
        return proxySingleTargetOut.clone () ;
    }
    public byte[] getProxyMultipleTargetOut()
    {
        return proxyMultipleTargetOut.clone () ;
    }
    public int getRowStatus()
    {
        return rowStatus;
    }
    public int getStorageType()
    {
        return storageType;
    }
// Sets(modifier) section
    public void setSnmpProxyContextID(byte[] snmpProxyContextID)
    {
        this.snmpProxyContextID = snmpProxyContextID.clone ();
    }
    public void setSnmpProxyContextName(byte[] snmpProxyContextName)
    {
        this.snmpProxyContextName = snmpProxyContextName.clone ();
    }
    public void setProxyType(byte proxyType)
    {
        this.proxyType = proxyType;
    }
    public void setProxyTargetParamsIn(byte[] proxyTargetParamsIn)
    {
        this.proxyTargetParamsIn = proxyTargetParamsIn.clone ();
    }
    public void setProxySingleTargetOut(byte[] proxySingleTargetOut)
    {
        this.proxySingleTargetOut = proxySingleTargetOut.clone ();
    }

    // This method validates the tag value and will return a boolean
    // "false" for invalid parameters which can not be assigned to
    // the tagValue
    public boolean setProxyMultipleTargetOut(byte[] proxyMultipleTargetOut)
    {
        // Rejects any value containing a space, tab or one of the other delimiter bytes; on
        // rejection the stored value is left unchanged.
        if(!SnmpProxyModule.validateTagValue(proxyMultipleTargetOut))
            return false;
        else
        {
            this.proxyMultipleTargetOut = proxyMultipleTargetOut.clone () ;
            return true;
        }
    }
    public void setRowStatus(int rowStatus)
    {
        this.rowStatus = rowStatus;
    }
    public void setStorageType(int storageType)
    {
        this.storageType = storageType;
    }

    // This function checks whether the proxy entry add request coming in matches with any
    // of the entries in the proxy table.
    public boolean ifProxyEntryMatches(SnmpPDU pdu , SnmpTargetParamsTable snmpTargetParamsTable)
    {
        byte command = pdu.getCommand();
        byte[] snmpProxyContextID = pdu.getContextID();
        byte[] snmpProxyContextName = pdu.getContextName();
        byte[] snmpUserName = pdu.getUserName();
        int mpModel = pdu.getVersion();
        int secModel = SnmpProxyEntry.USM_SECURITY_MODEL;
        // Only the low two bits of msgFlags are kept, the authentication and privacy flags, giving
        // 0 to 3 to compare with paramsSecurityLevel; the cast needs the PDU to carry an SNMPv3
        // message.
        byte securityLevel = ((Snmp3Message)pdu.getMsg()).getMsgFlags();
	securityLevel = (byte)(securityLevel & 3);

        if (ifTypeMatches(command) == false) return false;
        // Context ID and name must match byte for byte; compareTo never returns 0 when either side
        // is null, so an unset field never matches.
        if(SnmpProxyModule.compareTo(snmpProxyContextID,this.snmpProxyContextID)==0)
          if(SnmpProxyModule.compareTo(snmpProxyContextName,this.snmpProxyContextName)==0)
            {
                // The entry refers to its target-params row by name; if no row has that name the
                // entry cannot match.
                SnmpTargetParamsEntry snmpTargetParamsEntry =
                    snmpTargetParamsTable.getEntry(this.proxyTargetParamsIn);

                // If the snmpTargetParamsIn in the snmpProxyTable does not exist
                if(snmpTargetParamsEntry == null)
                    return false;

                // All four checks must pass in this nesting; any failing one falls through to the
                // final false.
                if(mpModel ==  snmpTargetParamsEntry.paramsMPModel)
                    if(secModel ==  snmpTargetParamsEntry.paramsSecModel)
                        if(securityLevel == snmpTargetParamsEntry.paramsSecurityLevel)
                            if(SnmpProxyModule.compareTo(snmpUserName,snmpTargetParamsEntry.paramsSecurityName)==0)
                                 return true;
            } // Here, the first two if's fail so, no need of else condition.

        return false;
    }

    // This function checks whether the proxy type matches with the type of the request.
    private boolean ifTypeMatches(byte command)
    {
      boolean match = false;
      switch (command) {
        // Commands are PDU tag bytes read as signed values, so tag 0xA0 appears here as -96.
        case -96:   // GetRequest
        case -95:   // GetNextRequest
        case -91:   // GetBulkRequest
          if (proxyType == SnmpProxyModule.READ) match = true;
          break;
        case -93:   // SetRequest
          if (proxyType == SnmpProxyModule.WRITE) match = true;
          break;
        case -92:   // SNMPv1 Trap
        case -89:   // SNMPv2 Trap
          if (proxyType == SnmpProxyModule.TRAP) match = true;
          break;
        case -90:   // InformRequest
          if (proxyType == SnmpProxyModule.INFORM) match = true;
          break;
        // Any other PDU type, such as a response, never matches and is only logged to standard
        // output.
        default:
          System.out.println("Default request : " + command);
      }

      return match;
    }
}
