/*
 * Serializable TCA profile template that names the NE, profile, MOC type, PoId and counter, and
 * holds four trigger and clear threshold pairs, from highest down to lowest. Every value, the
 * thresholds included, is kept as a string behind plain getters and setters. Nothing here parses
 * numbers or checks that a clear value lies on the right side of its trigger.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;

/**
 * 
 * 创建模板Model类<br/>
 * 
 */
public class TcaParameterProfileData implements Serializable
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
     * PoId<br/>
     */
    private String poId;
    
    /**
     * Counter类型<br/>
     */
    private String counterType;
    
    /**
     * Counter名字<br/>
     */
    private String counterName;
    
    /**
     * 最高触发阈值<br/>
     */
    private String highest;
    
    /**
     * 最高清除阈值<br/>
     */
    private String highestClear;
    
    /**
     * 高触发阈值<br/>
     */
    private String high;
    
    /**
     * 高清除阈值<br/>
     */
    private String highClear;
    
    /**
     * 低触发阈值<br/>
     */
    private String low;
    
    /**
     * 低清除阈值<br/>
     */
    private String lowClear;
    
    /**
     * 最低触发阈值<br/>
     */
    private String lowest;
    
    /**
     * 最低清除阈值<br/>
     */
    private String lowestClear;

    /**
     * neOid, profileName and mocType also appear in PerformanceMonitoringTcaTaskInfo, but no
     * inheritance or conversion links the two classes here.
     */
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

    public String getPoId()
    {
        return poId;
    }

    public void setPoId(String poId)
    {
        this.poId = poId;
    }

    public String getCounterType()
    {
        return counterType;
    }

    public void setCounterType(String counterType)
    {
        this.counterType = counterType;
    }

    public String getCounterName()
    {
        return counterName;
    }

    public void setCounterName(String counterName)
    {
        this.counterName = counterName;
    }

    /**
     * Threshold getters return the stored string unchanged, or null when unset. Comparing "90"
     * with "100" as strings puts "100" first, so numeric order needs parsing.
     */
    public String getHighest()
    {
        return highest;
    }

    public void setHighest(String highest)
    {
        this.highest = highest;
    }

    /**
     * Each clear value is stored apart from its trigger, and setting one never changes the other.
     */
    public String getHighestClear()
    {
        return highestClear;
    }

    public void setHighestClear(String highestClear)
    {
        this.highestClear = highestClear;
    }

    public String getHigh()
    {
        return high;
    }

    public void setHigh(String high)
    {
        this.high = high;
    }

    public String getHighClear()
    {
        return highClear;
    }

    public void setHighClear(String highClear)
    {
        this.highClear = highClear;
    }

    public String getLow()
    {
        return low;
    }

    public void setLow(String low)
    {
        this.low = low;
    }

    public String getLowClear()
    {
        return lowClear;
    }

    public void setLowClear(String lowClear)
    {
        this.lowClear = lowClear;
    }

    public String getLowest()
    {
        return lowest;
    }

    public void setLowest(String lowest)
    {
        this.lowest = lowest;
    }

    public String getLowestClear()
    {
        return lowestClear;
    }

    public void setLowestClear(String lowestClear)
    {
        this.lowestClear = lowestClear;
    }
}
