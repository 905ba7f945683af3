/*
 * Describes one OMM entry by ID, type and name, with key and value string arrays. The license
 * config checker extension receives these as the already configured license data. The arrays are
 * never returned as null, but the three strings may be.
 */
package com.talletia.ums.api.common.license.ppu.entity;

import java.io.Serializable;

public class OMMLicenseInfo implements Serializable
{

    private static final long serialVersionUID = -2350630983172771641L;

    private String ommID;
    private String ommType;
    private String ommName;
    private String[] keys;
    private String[] values;
    /**
     * 功能描述：omm ID
     */
    public String getOmmID()
    {
        return ommID;
    }
    /**
     * 功能描述：omm ID
     */
    public void setOmmID(String ommID)
    {
        this.ommID = ommID;
    }
    /**
     * 功能描述：omm component type
     */
    public String getOmmType()
    {
        return ommType;
    }
    /**
     * 功能描述：omm component type
     */
    public void setOmmType(String ommType)
    {
        this.ommType = ommType;
    }
    /**
     * 功能描述：omm 名字
     */
    public String getOmmName()
    {
        return ommName;
    }
    /**
     * 功能描述：omm 名字
     */
    public void setOmmName(String ommName)
    {
        this.ommName = ommName;
    }
    /**
     * 功能描述：Keys
     */
    public String[] getKeys()
    {
        // Reading a null keys array stores and returns a new empty array, so a caller that passed
        // null to the setter still gets length zero.
        if(null == keys)
        {
            keys = new String[0];
        }
        return keys;
    }
    /**
     * 功能描述：Keys
     */
    public void setKeys(String[] keys)
    {
        this.keys = keys;
    }
    /**
     * 功能描述：Values
     */
    public String[] getValues()
    {
        // Works the same way as keys. The two arrays are held independently, and nothing here
        // checks that their lengths match.
        if(null == values)
        {
            values = new String[0];
        }
        return values;
    }
    /**
     * 功能描述：Values
     */
    public void setValues(String[] values)
    {
        this.values = values;
    }

}
