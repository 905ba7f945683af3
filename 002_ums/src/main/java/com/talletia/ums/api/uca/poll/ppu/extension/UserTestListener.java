/*
 * Callbacks keyed by an IP string for four poll outcomes, including SNMP and ICMP availability
 * combinations.
 */
package com.talletia.ums.api.uca.poll.ppu.extension;

public interface UserTestListener
{
    public void pollAvailable(String ip);
    public void pollUnAvailable(String ip);
    public void snmpUnAvailableIcmpAvailable(String ip);
    public void snmpUnAvailableIcmpUnAvailable(String ip);
}
