package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import java.io.Serializable;

/**
 * 对象创建数据的公共基类<br/>
 * It holds no attributes of its own, so any two instances compare equal; subclasses add their
 * attributes to equals through isObjAttrEquals.
 */
public class CommonObjectCreationData implements Serializable
{
    
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        
        // An instance of any subclass is equal as well, unless that subclass overrides equals.
        return obj instanceof CommonObjectCreationData;
    }
    
    public int hashCode()
    {
        // The same value for every instance, consistent with equals treating all instances as
        // equal.
        return CommonObjectCreationData.class.hashCode();
    }
    
    /**
     * Null-tolerant compare: two nulls are equal, and null against a value is not.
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
