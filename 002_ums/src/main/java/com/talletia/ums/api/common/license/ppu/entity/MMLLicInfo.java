/*
 * Adds an OID string array to the key/value license message. It starts empty rather than null, but
 * the setter stores null unchanged.
 */
package com.talletia.ums.api.common.license.ppu.entity;

public class MMLLicInfo extends MMLLicenseInfo
{
    private static final long serialVersionUID = -6397832980582529640L;
    protected String[] oidArray = new String[0];
    
    public void setOidArray(String[] oidArray)
    {
        this.oidArray = oidArray;
    }
    public String[] getOidArray()
    {
        return oidArray;
    }
    
}
