/*
 * Adds an IP address and port to the resource information contract.
 */
package com.talletia.ums.api.common.srm.pmu.entity;

public interface CascadeSystemInfo extends SRInfo
{
    public String getIP();
    
    public int getPort();
}
