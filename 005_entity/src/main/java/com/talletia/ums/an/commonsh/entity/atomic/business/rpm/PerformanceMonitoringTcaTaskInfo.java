/*
 * Mutable bean that names a TCA task's target by NE OID, profile name, MOC type and location info.
 * All four are strings that stay null until set, and nothing checks them. Unlike
 * TcaParameterProfileData, it does not implement Serializable.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

/**
 * TCA创建Model类 <br/>
 * 
 */
public class PerformanceMonitoringTcaTaskInfo
{
    
    /**
     * NE的OID<br/>
     */
    private String neOid;
    
    /**
     * 配置文件名字<br/>
     */
    private String profileName;
    
    /**
     * MOC类型<br/>
     */
    private String mocType;
    
    /**
     * 位置信息<br/>
     */
    private String locationInfo;

    public String getNeOid()
    {
        return neOid;
    }

    public void setNeOid(String neOid)
    {
        this.neOid = neOid;
    }

    public String getProfileName()
    {
        return profileName;
    }

    public void setProfileName(String profileName)
    {
        this.profileName = profileName;
    }

    public String getMocType()
    {
        return mocType;
    }

    public void setMocType(String mocType)
    {
        this.mocType = mocType;
    }

    public String getLocationInfo()
    {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo)
    {
        this.locationInfo = locationInfo;
    }
    
}
