/*
 * Carries three string arrays for a license check call. Each getter turns a null array into an
 * empty one, so callers can loop over the result without null checks.
 */
package com.talletia.ums.api.common.license.ppu.entity;

import java.io.Serializable;

/**
 *@功能描述：设置checklicense方法调用中条目
 */
public class LicenseCheckItem implements Serializable
{
    private static final long serialVersionUID = 8894372627619228310L;

    private String[] lcsKeys;
    
    private String[] emsLcsValues;
    
    private String[] keyNames;

    public String[] getLcsKeys()
    {
        // A field that was never set, or was set to null, is replaced by a length-zero array and
        // stored, so later reads return that same empty array.
        if(null == lcsKeys)
        {
            lcsKeys = new String[0];
        }
        return lcsKeys;
    }

    public void setLcsKeys(String[] paramLcsKeys)
    {
        // The setter keeps null as given; normalisation happens only on the next read through the
        // getter.
        this.lcsKeys = paramLcsKeys;
    }

    public String[] getEmsLcsValues()
    {
        if(null == emsLcsValues)
        {
            emsLcsValues = new String[0];
        }
        return emsLcsValues;
    }

    public void setEmsLcsValues(String[] paramEmsLcsValues)
    {
        this.emsLcsValues = paramEmsLcsValues;
    }
    public String[] getKeyNames()
    {
        if(null == keyNames)
        {
            keyNames = new String[0];
        }
        return keyNames;
    }

    public void setKeyNames(String[] keyNames)
    {
        this.keyNames = keyNames;
    }
}
