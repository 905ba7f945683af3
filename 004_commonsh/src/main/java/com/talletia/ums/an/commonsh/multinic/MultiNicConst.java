/*
 * Shared default SNMP retry and timeout values, NIC status codes and a thread timeout used across
 * the multi-NIC lookup.
 */
package com.talletia.ums.an.commonsh.multinic;

public class MultiNicConst
{
    public static final int SNMP_TIMEOUT = 5;

    public static final int SNMP_RETRIES = 2;

    public static final int NIC_STATUS_CONNECT = 0;

    public static final int NIC_STATUS_DISCONNECT = 1;

    public static final int NIC_STATUS_UNKNOWN = -1;

    public static final int THREAD_TIMEOUT = 40000;
}
