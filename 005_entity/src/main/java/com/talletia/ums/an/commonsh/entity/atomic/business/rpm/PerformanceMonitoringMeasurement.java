/*
 * Serializable pair of a parameter name and its measured float value, written through the public
 * fields and read through the getters.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;

/**
 * 性能监视参数测量结果<br/>
 */
public class PerformanceMonitoringMeasurement implements Serializable
{
    public String param;
    public float value;
    
    public String getPmParameterName()
    {
        return param;
    }
    
    public float getMeaValue()
    {
        return value;
    }
}
