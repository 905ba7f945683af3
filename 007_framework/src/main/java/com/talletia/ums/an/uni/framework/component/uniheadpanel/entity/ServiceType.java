/*
 * Wraps one service kind code, normally one of the constants below, as a value object compared by
 * that code.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.entity;

public class ServiceType
{
    public static final int GPON  = 1;
    public static final int EPON  = 2;
    public static final int ETH   = 3;
    public static final int ADSL  = 4;
    public static final int VDSL  = 5;
    public static final int SHDSL = 6;
    public static final int VOICE = 7;

    private int             serviceType;

    public ServiceType(int serviceType)
    {
        this.serviceType = serviceType;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a ServiceType.
     */
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        ServiceType otherServiceType = (ServiceType) other;
        return this.serviceType == otherServiceType.serviceType;
    }

    public int hashCode()
    {
        // The hash is just the code, since 0 XOR n is n; this is consistent with equals, so
        // instances work as HashMap keys.
        int rtn = 0;
        rtn ^= serviceType;
        return rtn;
    }
}
