/*
 * Names the level at which performance is monitored: a monitorType taken from the MONITORTYPE
 * constants, a level ID and an optional display name. Equality and hashing use only the type and
 * the ID, so two objects that differ only in name count as the same level. clone copies all three
 * fields and toString shows the name.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 性能监视层级对象
 */
public class PmMonitorLevelType implements Serializable, Cloneable
{

    /**
     * Fixes the serialized form's version; changing it breaks reading objects stored under the old
     * value.
     */
    private static final long serialVersionUID = 6613336421330401368L;

    /**
     * 监视类型：网元层
     */
    public static final int   MONITORTYPE_NE   = 2;

    /**
     * 监视类型：MO层
     */
    public static final int   MONITORTYPE_MOLAYER    = 1;
    
    /**
     * 监视类型：不指定网元或MO层
     */
    public static final int   MONITORTYPE_NONE    = 0;

    /**
     * The MONITORLEVEL strings are constants for level values; nothing in this class reads them.
     */
    public static final String MONITORLEVEL_NE     = "==monitorLevel_ne==";
    
    public static final String MONITORLEVEL_NONE   = "==monitorLevel_none==";
    /** 性能监视类型 */
    private int               monitorType;

    /**
     * 监视MOD层级ID
     */
    private String            monitorLevelId;
    
    /**
     * 监视MOD层级名称
     */
    private String            monitorLevelName;

    /***************************************************************************
     * 构造函数
     * 
     * @param monitorType 监视类型
     * @param monitorLevelId 监视MOD层级ID
     **************************************************************************/
    public PmMonitorLevelType(int monitorType, String monitorLevelId)
    {
        // The two-argument form leaves the name null, so toString returns null until
        // setMonitorLevelName is called.
        this(monitorType, monitorLevelId, null);
    }
    
    /**
     * 构造函数
     *
     * @param monitorType 监视类型
     * @param monitorLevelId 监视MOD层级ID
     * @param monitorLevelName 监视MOD层级名称
     */
    public PmMonitorLevelType(int monitorType, String monitorLevelId, String monitorLevelName)
    {
        this.monitorType   = monitorType;
        this.monitorLevelId = monitorLevelId;
        this.monitorLevelName = monitorLevelName;
    }

    /***************************************************************************
     * 返回监视类型
     * 
     * @return 监视类型
     **************************************************************************/
    public int getMonitorType()
    {
        return monitorType;
    }

    public void setMonitorType(int monitorType)
    {
        this.monitorType = monitorType;
    }

    public String getMonitorLevelId()
    {
        return monitorLevelId;
    }

    public void setMonitorLevelId(String monitorLevelId)
    {
        this.monitorLevelId = monitorLevelId;
    }
    
    public void setMonitorLevelName(String monitorLevelName)
    {
        this.monitorLevelName = monitorLevelName;
    }

    public String getMonitorLevelName()
    {        
        return monitorLevelName;
    }
    

    /**
     * 判断两个PmMonitorLevelType对象的值是否一样。
     * 
     * @param obj 要判断的对象。
     * @return 值一样返回true，否则返回false。
     */
    public boolean equals(Object obj)
    {
        // Null and objects of other types are unequal; instanceof lets a subclass instance
        // through.
        if ((obj == null) || (obj instanceof PmMonitorLevelType == false))
        {
            return false;
        }

        PmMonitorLevelType object = (PmMonitorLevelType)obj;

        if (this.monitorType != object.monitorType)
        {
            return false;
        }

        // The level ID is compared through PmCommonLocation.isObjectEqual, and monitorLevelName is
        // never compared.
        if (PmCommonLocation.isObjectEqual(this.monitorLevelId, object.monitorLevelId))
        {
            return true;
        }

        return false;
    }

    /**
     * 根据监视类型和监视MOD层级ID计算哈希值，与equals保持一致。
     * 
     * @return 哈希值。
     */
    public int hashCode()
    {
        // Mixes the same two fields that equals compares: for monitorType 2 and a null ID, the
        // result is 31 × 2 + 0 = 62.
        int result = monitorType;
        result = 31 * result + ((monitorLevelId == null) ? 0 : monitorLevelId.hashCode());
        return result;
    }

    /**
     * 复制本对象到一个新对象，同时复制成员变量的内容。
     * 
     * @return 返回复制新对象。
     */
    public Object clone()
    {
        // The three fields are an int and two Strings, all immutable, so sharing them keeps the
        // copy independent.
        return new PmMonitorLevelType(this.monitorType, this.monitorLevelId, this.monitorLevelName);
    }
    
    public String toString()
    {
        // Returns the display name, which is null when the object was built without one.
        return this.monitorLevelName;
    }
}
