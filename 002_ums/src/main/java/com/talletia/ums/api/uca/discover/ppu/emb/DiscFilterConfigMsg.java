/*
 * Serializable message object holding one device filter entry: an include flag plus a name and
 * value pair. equals and hashCode use the same three fields, so equal entries hash alike and can
 * be used as keys in hash-based collections. On a mismatch, equals writes a debug line naming the
 * first field that differs.
 */
package com.talletia.ums.api.uca.discover.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * 设备发现过滤信息
 */
public class DiscFilterConfigMsg implements EMessageObject
{
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -8476194734332267835L;
    
    /**
     *打印Debug
     */
    private static DebugPrn dMsg = new DebugPrn(DiscFilterConfigMsg.class.getName());

    /**
     * 是否为过滤器
     */
    private boolean isInclude;

    /**
     * 设备类型过滤对象
     */
    private String  filterName;

    /**
     * 设备类型过滤对象值
     */
    private String  filterValue;

    /**
     * 获取是否为过滤器.
     * @return 是否为过滤器
     */
    public boolean getIsInclude()
    {
        return isInclude;
    }

    /**
     * 设置是否为过滤器.
     * @param isInclude 是否为过滤器
     */
    public void setIsInclude(boolean isInclude)
    {
        this.isInclude = isInclude;
    }

    /**
     * 获取设备类型过滤对象.
     * @return 设备类型过滤对象
     */
    public String getFilterName()
    {
        return filterName;
    }

    /**
     * 设置设备类型过滤对象.
     * @param filterName  设备类型过滤对象
     */
    public void setFilterName(String filterName)
    {
        this.filterName = filterName;
    }

    /**
     * 获取设备类型过滤对象值.
     * @return 设备类型过滤对象值
     */
    public String getFilterValue()
    {
        return filterValue;
    }

    /**
     * 设置设备类型过滤对象值.
     * @param filterValue 设备类型过滤对象值
     */
    public void setFilterValue(String filterValue)
    {
        this.filterValue = filterValue;
    }
    
    /**
     * 逐个字段比较是否相等.
     * @param   o 比较对象
     * @return  是否相等
     */
    @Override
    public boolean equals(Object o)
    {
        // The instanceof test already rejects null, so the explicit null check only exits earlier.
        // Subclass instances pass this test.
        if ((o == null) || !(o instanceof DiscFilterConfigMsg))
        {
            return false;
        }
        
       // The identity shortcut comes after the type check, so comparing an object with itself
       // still pays for the instanceof test.
       if (this == o)
       {
            return true;
       }

       DiscFilterConfigMsg filterConfigMsg = (DiscFilterConfigMsg)o;
       
       // Fields are checked in the order flag, name, value; the first mismatch returns false after
       // logging which field it was.
       if (isInclude != filterConfigMsg.isInclude)
       {
           dMsg.debug("isInclude not equal");
           return false;
       }
       
       // Null-safe comparison: two null names count as equal, while null against non-null does
       // not; non-null names must match exactly, including case.
       if (filterName != null)
       {
           if (!filterName.equals(filterConfigMsg.filterName))
           {
               dMsg.debug("filterName not equal");
               return false;
           }
       } else
       {
           if (filterConfigMsg.filterName != null)
           {
               dMsg.debug("filterName not equal null");
               return false;
           }
       }
       
       if (filterValue != null)
       {
           if (!filterValue.equals(filterConfigMsg.filterValue))
           {
               dMsg.debug("filterValue not equal");
               return false;
           }
       } else
       {
           if (filterConfigMsg.filterValue != null)
           {
               dMsg.debug("filterValue not equal null");
               return false;
           }
       }

       return true;
    }

    /**
     * 根据各字段计算哈希值.
     * @return 哈希值
     */
    @Override
    public int hashCode()
    {
        // Starts from 1 or 0 for the flag, then folds in name and value with multiplier 31, using
        // 0 for null. Example: flag true, name "a" (hash 97), value null gives (31*1+97)*31+0 =
        // 3968. Any field added to equals must also be added here.
        int result = isInclude ? 1 : 0;
        result = 31 * result + ((filterName != null) ? filterName.hashCode() : 0);
        result = 31 * result + ((filterValue != null) ? filterValue.hashCode() : 0);
        return result;
    }
}
