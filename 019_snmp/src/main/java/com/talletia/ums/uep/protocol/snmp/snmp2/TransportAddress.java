package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.net.UnknownHostException;

/**
 * Address of a transport protocol domain.
 */
abstract class TransportAddress {
    /**
     * Domain id for IP; the packet and socket factories compare against it too.
     */
    static final int IPDOMAIN = 1;

    /**
     * Only IPDOMAIN is supported; any other domain value gives IllegalArgumentException rather
     * than null.
     */
    static TransportAddress getByName(int domain, String addr) throws UnknownHostException {
        switch (domain) {
            case IPDOMAIN:
                return IpTAddress.getByName(addr);
        }
        throw new IllegalArgumentException(SnmpUtils.getString("Invalid protocol"));
    }

    abstract String getAddress();

    abstract int getDomainId();

    /**
     * Get the name of the domain
     *
     * @return String with the domain name
     */
    abstract String getDomainName();

    /**
     * Get the an instance of the protocol address.
     *
     * @return Object
     */
    abstract Object getProtocolAddress();

    /**
     * Return a string with all data.
     *
     * @return String
     */
    public abstract String toString();
}
