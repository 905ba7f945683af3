package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

/**
 * Range of IP addresses.
 */
class IpScope {
    /**
     * Both bounds default to 0.
     */
    int startIp = 0;
    int endIp = 0;
}
