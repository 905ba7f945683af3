/*
 * Collects a system's identity and resource readings and prints them as one bracketed name=value
 * line. The identity readings are name, location, contact, object ID, uptime, description and an
 * IP/MAC address; the resource readings are CPU and memory utilization and four flash
 * utilizations.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class SystemInfo
    implements Serializable
{

    public SystemInfo()
    {
        // Every field is a String initialised to empty text, including uptime and the utilization
        // figures, so any numeric format or unit comes from the code that fills them and nothing
        // here compares them as numbers.
        sysName = "";
        sysLocation = "";
        sysContact = "";
        sysObjectID = "";
        sysUpTime = "";
        sysDescr = "";
        tmsCommonIPMACAddr = "";
        cpuUtilization = "";
        memoryUtilization = "";
        mainVersionFlashUtilization = "";
        slaveVersionFlashUtilization = "";
        configureDataFlashUtilization = "";
        durableDataFlashUtilization = "";
    }

    public String toString()
    {
        // No field starts null, so a fresh instance prints every name followed by an empty value,
        // as in [sysName=, sysLocation=, ...].
        return (new StringBuilder("[sysName=")).append(sysName).append(", sysLocation=").append(sysLocation).append(", sysContact=").append(sysContact).append(", sysObjectID=").append(sysObjectID).append(", sysUpTime=").append(sysUpTime).append(", sysDescr=").append(sysDescr).append(", tmsCommonIPMACAddr=").append(tmsCommonIPMACAddr).append(", cpuUtilization=").append(cpuUtilization).append(", memoryUtilization=").append(memoryUtilization).append(", mainVersionFlashUtilization=").append(mainVersionFlashUtilization).append(", slaveVersionFlashUtilization=").append(slaveVersionFlashUtilization).append(", configureDataFlashUtilization=").append(configureDataFlashUtilization).append(", durableDataFlashUtilization=").append(durableDataFlashUtilization).append("]").toString();
    }

    public String sysName;
    public String sysLocation;
    public String sysContact;
    public String sysObjectID;
    public String sysUpTime;
    public String sysDescr;
    public String tmsCommonIPMACAddr;
    public String cpuUtilization;
    public String memoryUtilization;
    public String mainVersionFlashUtilization;
    public String slaveVersionFlashUtilization;
    public String configureDataFlashUtilization;
    public String durableDataFlashUtilization;
}
