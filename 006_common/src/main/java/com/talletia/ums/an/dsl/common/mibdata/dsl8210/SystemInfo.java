package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import java.io.Serializable;

/**
 *
 * This object is used to wrap system information in DSL device
 *
 *     sysName :                         String
 *     sysLocation:                         String
 *     sysContact:                String
 *     sysObjectID:                     String
 *     sysUpTime:                     String
 *     sysDescr:                        String
 *     zxDslamSnmpManagerServerIpAddress : String
 *     SysOutBandMacAddr:          String
 *     SysInBandMacAddr:          String
 */
public class SystemInfo implements Serializable{
    /**
     * All fields are public, start as null, and are strings, including sysUpTime and the MAC and
     * IP addresses.
     */
    public   String  sysName;
    public   String  sysLocation;
    public   String  sysContact;
    public   String  sysObjectID;
    public   String  sysUpTime;
    public   String  sysDescr;
    public   String  zxDslamSnmpManagerServerIpAddress;
    public   String  SysOutBandMacAddr;
    public   String  SysInBandMacAddr;
    /**
     * Fields that are null print as "null". Pairs are separated by single spaces, with no trailing
     * separator.
     */
    public String toString(){
        String rtnStr = "sysName= " + sysName;
        rtnStr += " " + "sysLocation= " + sysLocation;
        rtnStr += " " + "sysContact= " + sysContact;
        rtnStr += " " + "sysObjectID= " + sysObjectID;
        rtnStr += " " + "sysUpTime= " + sysUpTime;
        rtnStr += " " +"sysDescr= " + sysDescr;
        rtnStr += " " +"zxDslamSnmpManagerServerIpAddress= " + zxDslamSnmpManagerServerIpAddress;
        rtnStr += " " +"SysOutBandMacAddr= " + SysOutBandMacAddr;
        rtnStr += " " +"SysInBandMacAddr= " + SysInBandMacAddr;
        return rtnStr;
    }
}
