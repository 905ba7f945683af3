/*
 * Holds one license attribute as an id, name and value triple, passed as a message object. It is
 * the map value type in the lcs file parsing calls of the license services.
 */
package com.talletia.ums.api.common.license.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 简单的License属性名值对
 */
public class SimpleLicenseInfo implements EMessageObject
{
    private static final long serialVersionUID = -6833040192896175726L;
    
    private String id = null;
    
    private String name = null;
    
    private String value = null;
    
    /**
     * The no-argument constructor leaves all three fields null until the setters fill them.
     */
    public SimpleLicenseInfo()
    {}
    
    public SimpleLicenseInfo(String paramId, String paramName, String paramValue)
    {
        this.id = paramId;
        this.name = paramName;
        this.value = paramValue;
    }
    
    public void setValue(String strValue)
    {
        this.value = strValue;
    }
    
    
    public String getValue()
    {
        return this.value;
    }
    
    public void setName(String strName)
    {
        this.name = strName;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public void setId(String strId)
    {
        this.id = strId;
    }
    
    public String getId()
    {
        return this.id;
    }
    
}
