/*
 * Adds a network access domain string to the creation data inherited from CommonObjectCreationData
 * and includes it in equality.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

/**
 * 资源创建<br/>
 */
public class CommonResourceCreateData extends CommonObjectCreationData
{
    
    private String networkAccessDomain; 
    
    public String getNetworkAccessDomain()
    {
        return networkAccessDomain;
    }
    
    public void setNetworkAccessDomain(String networkAccessDomain)
    {
        this.networkAccessDomain = networkAccessDomain;
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        if (obj == null || !(obj instanceof CommonResourceCreateData))
        {
            return false;
        }
        
        // Equal only when the parent's equals holds and isObjAttrEquals matches the two network
        // access domains.
        CommonResourceCreateData other = (CommonResourceCreateData)obj;
        return super.equals(other) && isObjAttrEquals(this.networkAccessDomain, other.getNetworkAccessDomain());
    }
}
