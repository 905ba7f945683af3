/*
 * Carries license key and value arrays as a message object. Both start as empty arrays, but the
 * setters store whatever is passed, including null, and the getters return the stored reference
 * itself.
 */
package com.talletia.ums.api.common.license.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class MMLLicenseInfo implements EMessageObject
{
    private static final long serialVersionUID = -2713460244504025129L;
    protected String[] keyArray = new String[0];
    protected String[] valueArray = new String[0];
    
    public void setKeyArray(String[] keyArray)
    {
        this.keyArray = keyArray;
    }
    public String[] getKeyArray()
    {
        return keyArray;
    }
    public void setValueArray(String[] valueArray)
    {
        this.valueArray = valueArray;
    }
    public String[] getValueArray()
    {
        return valueArray;
    }
}
