/*
 * Supplies the dotted OID strings for columns of the standard interface table and packs them into
 * arrays in a fixed order, so a table walk returns values that callers read by position.
 * getIfInfoOID gives nine columns beginning with IFINDEX, and getIfXInfoOID gives the same nine
 * plus IfName as a tenth. Each call builds a new array.
 */
package com.talletia.ums.n3common.api.maplink.common;

/**
 * snmp接口oid的定义
 */
public class SnmpInterfaceOID
{
    private SnmpInterfaceOID()
    {}

    public static final String IFINDEX = ".1.3.6.1.2.1.2.2.1.1";

    /**
     * Unlike the other columns, this one sits under the ifXTable branch of IF-MIB, not under
     * ifTable.
     */
    public static final String IfName = ".1.3.6.1.2.1.31.1.1.1.1";
    /**
     * String型
     */
    public static final String IFDESCR = ".1.3.6.1.2.1.2.2.1.2";

    /**
     * int型
     */
    public static final String IFTYPE = ".1.3.6.1.2.1.2.2.1.3";

    /**
     * int型
     */
    public static final String IFMTU = ".1.3.6.1.2.1.2.2.1.4";

    /**
     * int型
     */
    public static final String IFSPEED = ".1.3.6.1.2.1.2.2.1.5";

    /**
     * String型(mac address)
     */
    public static final String IFPHYSADDRESS = ".1.3.6.1.2.1.2.2.1.6";

    /**
     * int型
     */
    public static final String IFADMINSTATUS = ".1.3.6.1.2.1.2.2.1.7";

    /**
     * int型
     */
    public static final String IFOPERSTATUS = ".1.3.6.1.2.1.2.2.1.8";

    /**
     * int型
     */
    public static final String IFLASTCHANGE = ".1.3.6.1.2.1.2.2.1.9";

    @SuppressWarnings({ "PMD" })
    public static String[] getIfInfoOID()
    {
        String ifinfo[] = { IFINDEX, IFDESCR, IFTYPE, IFMTU, IFSPEED, IFPHYSADDRESS, IFADMINSTATUS,
                IFOPERSTATUS, IFLASTCHANGE };
        return ifinfo;
    }
    
    @SuppressWarnings( { "PMD" })
    public static String[] getIfXInfoOID()
    {
        // IfName must stay last, because SnmpInterfaceOper reads it from row position 10 only when
        // a row has eleven elements.
        String ifinfo[] = { IFINDEX, IFDESCR, IFTYPE, IFMTU, IFSPEED, IFPHYSADDRESS, IFADMINSTATUS,
                IFOPERSTATUS, IFLASTCHANGE, IfName };
        return ifinfo;
    }
}
