package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * This abstract class describes the Access Control Model of the code.
 */
public abstract class SnmpACM {
    /**
     * Defines if the acm is used.
     * 
     * @param flag The acm value.
     */
    public abstract void setAcmUsed(boolean flag);

    /**
     * Returns true if the Access control checking is used.
     * 
     * @return boolean True if the Access control checking is used.
     */
    public abstract boolean isAcmUsed();

    /**
     * Checks if access is allowed for the respective oids.
     * 
     * @param pdu The SNMP pdu information.
     * @param oids Oids for which access to be checked.
     * @return int
     */
    public abstract int isAccessAllowed(SnmpPDU pdu, SnmpOID oids);
}
