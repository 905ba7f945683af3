/*
 * Serializable selection filter: a name map plus lists of layer rates, PM locations and
 * granularities. Each getter creates an empty collection when its field is null, but equals
 * compares the raw fields, so a field that was never read and is still null does not equal an
 * empty one.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 性能监视点选择数据<br/>
 */
public class PerformanceMonitoringObjectSelectionData implements Serializable
{
    
    private Map<String, String> name;
    
    private List<String> layerRateList;
    
    private List<String> pmLocationList;
    
    private List<String> pmGranularityList;
    
    public Map<String, String> getName()
    {
        if (name == null)
        {
            name = new HashMap<String, String>();
        }
        return name;
    }
    
    public void setName(Map<String, String> name)
    {
        this.name = name;
    }
    
    public List<String> getLayerRateList()
    {
        if (layerRateList == null)
        {
            layerRateList = new ArrayList<String>();
        }
        return layerRateList;
    }
    
    public void setLayerRateList(List<String> layerRateList)
    {
        this.layerRateList = layerRateList;
    }
    
    public List<String> getPmLocationList()
    {
        if (pmLocationList == null)
        {
            pmLocationList = new ArrayList<String>();
        }
        return pmLocationList;
    }
    
    public void setPmLocationList(List<String> pmLocationList)
    {
        this.pmLocationList = pmLocationList;
    }
    
    public List<String> getPmGranularityList()
    {
        if (pmGranularityList == null)
        {
            pmGranularityList = new ArrayList<String>();
        }
        return pmGranularityList;
    }
    
    public void setPmGranularityList(List<String> pmGranularityList)
    {
        this.pmGranularityList = pmGranularityList;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof PerformanceMonitoringObjectSelectionData))
        {
            return false;
        }
        
        // Reads fields directly rather than through the getters, so a getter call can change the
        // result. After a.getName() runs, a holds an empty map while b's name is still null, and
        // isObjAttrEquals(empty map, null) returns false.
        PerformanceMonitoringObjectSelectionData pmObj = (PerformanceMonitoringObjectSelectionData)obj;
        
        return isObjAttrEquals(this.name, pmObj.name)
            && isObjAttrEquals(this.layerRateList, pmObj.layerRateList)
            && isObjAttrEquals(this.pmLocationList, pmObj.pmLocationList)
            && isObjAttrEquals(this.pmGranularityList, pmObj.pmGranularityList);
    }
    
    /**
     * Null-aware compare: two nulls match, a null against a non-null value does not, and otherwise
     * the first value's equals decides, so a list ["a"] equals another list ["a"].
     */
    private boolean isObjAttrEquals(Object obj1, Object obj2)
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
