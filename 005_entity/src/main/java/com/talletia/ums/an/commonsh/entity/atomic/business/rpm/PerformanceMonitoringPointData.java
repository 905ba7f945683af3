/*
 * Serializable monitoring point record that adds layer rate, PM location, granularity, supervision
 * and monitoring states, a parameter name list and a threshold list to the resource data inherited
 * from CommonResourceInfo. The values are plain strings and lists, and nothing here checks them.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import com.talletia.ums.an.commonsh.entity.atomic.resource.CommonResourceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 性能监视点数据<br/>
 */
public class PerformanceMonitoringPointData extends CommonResourceInfo implements Serializable
{
    
    private String layerRate;
    private String pmLocation;
    private String granularity;
    private String supervisionState;
    private String monitoringState;
    private List<String> pmParameterList;
    private List<PerformanceMonitoringThreshold> pmThresholdList;
    
    public String getLayerRate()
    {
        return layerRate;
    }

    public void setLayerRate(String layerRate)
    {
        this.layerRate = layerRate;
    }

    public String getPmLocation()
    {
        return pmLocation;
    }

    public void setPmLocation(String pmLocation)
    {
        this.pmLocation = pmLocation;
    }

    public String getGranularity()
    {
        return granularity;
    }

    public void setGranularity(String granularity)
    {
        this.granularity = granularity;
    }

    public String getSupervisionState()
    {
        return supervisionState;
    }

    public void setSupervisionState(String supervisionState)
    {
        this.supervisionState = supervisionState;
    }

    public String getMonitoringState()
    {
        return monitoringState;
    }

    public void setMonitoringState(String monitoringState)
    {
        this.monitoringState = monitoringState;
    }

    /**
     * Unlike the threshold list, this getter creates nothing lazily, so it returns null until a
     * list is set.
     */
    public List<String> getPmParameterList()
    {
        return pmParameterList;
    }
    
    public void setPmParameterList(List<String> pmParameterList)
    {
        this.pmParameterList = pmParameterList;
    }
    
    /**
     * Creates and keeps an empty ArrayList on the first read when none is set, so callers can add
     * thresholds without a null check. A null passed to the setter is replaced on the next read.
     */
    public List<PerformanceMonitoringThreshold> getPmThresholdList()
    {
        if(pmThresholdList == null)
        {
            pmThresholdList = new ArrayList<PerformanceMonitoringThreshold>();
        }
        return pmThresholdList;
    }
    
    public void setPmThresholdList(List<PerformanceMonitoringThreshold> pmThresholdList)
    {
        this.pmThresholdList = pmThresholdList;
    }
}
