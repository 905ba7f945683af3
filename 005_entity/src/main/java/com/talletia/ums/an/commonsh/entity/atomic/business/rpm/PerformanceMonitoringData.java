/*
 * Serializable record of retrieved performance data: a TP name map, layer rate, granularity,
 * retrieval time, measurement list and MO id. The fields are public and have getters but no
 * setters, so callers assign them directly. The getters return the stored references, which stay
 * null until assigned.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 性能监视数据<br/>
 */
public class PerformanceMonitoringData implements Serializable
{
    public Map<String, String> tpName;
    public String layerRate;
    public String granularity;
    public String retrievalTime;
    public List<PerformanceMonitoringMeasurement> meaList;
    public String moId;
    
    public Map<String, String> getTpName()
    {
        return tpName;
    }
    
    public String getLayerRate()
    {
        return layerRate;
    }
    
    public String getGranularity()
    {
        return granularity;
    }
    
    public String getRetrievalTime()
    {
        return retrievalTime;
    }
    
    public List<PerformanceMonitoringMeasurement> getPMMeaList()
    {
        return meaList;
    }
    
    public String getMoId()
    {
        return moId;
    }
}
