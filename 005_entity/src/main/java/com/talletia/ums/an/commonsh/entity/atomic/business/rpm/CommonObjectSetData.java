/*
 * Serializable set of common object attributes: a user label, a force-uniqueness flag, an owner,
 * and string maps for alias names and vendor extensions. The map getters replace a null field with
 * a new empty HashMap, so they never return null, even after a null is passed to the setter.
 * equals and hashCode read through these getters, so comparing or hashing can allocate the maps,
 * and a null map counts the same as an empty one. The flag is left out of both methods.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CommonObjectSetData implements Serializable
{

    private String userLabel;
    private boolean isForceUniqueness;
    private String owner;
    private Map<String, String> aliasNameList;
    private Map<String, String> vendorExtensions;
    
    public String getUserLabel()
    {
        return userLabel;
    }
    public void setUserLabel(String userLabel)
    {
        this.userLabel = userLabel;
    }
    public boolean isForceUniqueness()
    {
        return isForceUniqueness;
    }
    public void setForceUniqueness(boolean isForceUniqueness)
    {
        this.isForceUniqueness = isForceUniqueness;
    }
    public String getOwner()
    {
        return owner;
    }
    public void setOwner(String owner)
    {
        this.owner = owner;
    }
    public Map<String, String> getAliasNameList()
    {
        if (aliasNameList == null)
        {
            aliasNameList = new HashMap<String, String>();
        }
        return aliasNameList;
    }
    /**
     * The given map reference is stored without copying, so later changes to it show through this
     * object.
     */
    public void setAliasNameList(Map<String, String> aliasNameList)
    {
        this.aliasNameList = aliasNameList;
    }
    public Map<String, String> getVendorExtensions()
    {
        if (vendorExtensions == null)
        {
            vendorExtensions = new HashMap<String, String>();
        }
        return vendorExtensions;
    }
    public void setVendorExtensions(Map<String, String> vendorExtensions)
    {
        this.vendorExtensions = vendorExtensions;
    }
    
    /**
     * Two objects are equal when their alias names, owners, user labels and vendor extensions
     * all match.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        // instanceof also accepts subclasses, so a subclass instance can equal a base instance
        // when the four values match.
        if (obj == null || !(obj instanceof CommonObjectSetData))
        {
            return false;
        }
        
        return isValueSame(obj);
    }
    
    /**
     * Hashes the same four getter values that equals compares, so equal objects produce equal
     * hashes.
     */
    public int hashCode()
    {
        return Objects.hash(getAliasNameList(), getOwner(), getUserLabel(), getVendorExtensions());
    }
    
    private boolean isValueSame(Object obj)
    {
        CommonObjectSetData typeForAn = (CommonObjectSetData)obj;
        
        return isObjAttrEquals(this.getAliasNameList(), typeForAn.getAliasNameList())
            && isObjAttrEquals(this.getOwner(), typeForAn.getOwner())
            && isObjAttrEquals(this.getUserLabel(), typeForAn.getUserLabel())
            && isObjAttrEquals(this.getVendorExtensions(), typeForAn.getVendorExtensions());
    }

    /**
     * Null-aware compare: (null, null) gives true, (null, "a") gives false, and otherwise the
     * first value's equals decides.
     */
    protected boolean isObjAttrEquals(Object obj1, Object obj2)
    {
        if (obj1 != null)
        {
            return obj1.equals(obj2);
        }
        else
        {
            return (obj2 == null);
        }
    }
}
