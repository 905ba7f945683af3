/*
 * Describes how query results are grouped: a groupType from the GROUPTYPE constants, location and
 * attribute grouping levels, an optional list of fixed MO DNs, and four flags for grouping by
 * product, by group location, by PLMN and for including virtual cells. The GROUPLOCLEVEL strings
 * are constants for location-level values; nothing in this class reads them. clone builds a new
 * object through the setters and copies every field, giving fresh arrays. equals compares only the
 * type, the product flag and the three arrays.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 性能查询分组条件对象
 */
public class PmQueryGroupConditon implements Serializable,Cloneable
{
    /**
     * Fixes the serialized form's version; changing it breaks reading objects stored under the old
     * value.
     */
    private static final long serialVersionUID = 5250024610252252902L;

    /**
     * 分组类型：无分组类类型
     */
    public static final int GROUPTYPE_NONE          = 0;

    /**
     * 分组类型：MO层分组类型，如按MBTS分组
     */
    public static final int GROUPTYPE_MOLAYER       = 1;

    /** 分组类型：网元分组 */
    public static final int  GROUPTYPE_NE            = 2;

    /** 分组类型：全部网元 */
    public static final int  GROUPTYPE_NEALL         = 3;

    /** 分组类型：按拓扑分组树 */
    public static final int  GROUPTYPE_TOPOGROUP     = 4;
    
    /** 分组类型：指定MO分组 */
    public static final int  GROUPTYPE_MO            = 9;
    
    /** 无 */
    public static final String GROUPLOCLEVEL_NONE      = "==groupLocLevel_none==";
    /** 网元 */
    public static final String GROUPLOCLEVEL_NE        = "==groupLocLevel_ne==";
    /** 全部 */
    public static final String GROUPLOCLEVEL_ALL       = "==groupLocLevel_all==";
    /** 拓扑分组 */
    public static final String GROUPLOCLEVEL_TOPOGROUP = "==groupLocLevel_topogroup==";
    /** 指定MO */
    public static final String GROUPLOCLEVEL_FIXEDMO   = "==groupLocLevel_fixedMo==";

    /***************************************************************************
     * 构造函数
     **************************************************************************/
    public PmQueryGroupConditon()
    {
    }

    /***************************************************************************
     * 构造函数
     * 
     * @param groupType 分组类型
     * @param groupLocLevels 位置分组信息
     * @param groupAttLevels 属性分组信息
     * @param isGroupByProduct 是否按产品分组
     **************************************************************************/
    public PmQueryGroupConditon(int groupType, String[] groupLocLevels, String[] groupAttLevels, boolean isGroupByProduct)
    {
        // Sets four of the fields and stores both arrays by reference; the group-location, PLMN
        // and virtual-cell flags stay false and fixedMoDns stays null.
        super();
        this.groupType = groupType;
        this.groupLocLevels = groupLocLevels;
        this.groupAttLevels = groupAttLevels;
        this.isGroupByProduct = isGroupByProduct;
    }

    /***************************************************************************
     * 获取分组类型
     * 
     * @return 分组类型
     **************************************************************************/
    public int getGroupType()
    {
        return groupType;
    }

    /***************************************************************************
     * 设置分组类型
     * 
     * @param groupType 分组类型
     **************************************************************************/
    public void setGroupType(int groupType)
    {
        // Any int is stored without a check against the GROUPTYPE constants.
        this.groupType = groupType;
    }

    /***************************************************************************
     * 返回位置分组
     * 
     * @return 位置分组
     **************************************************************************/
    public String[] getGroupLocLevels()
    {
        // Returns the internal array, so writes into it change this condition and its equality.
        return groupLocLevels;
    }

    /***************************************************************************
     * 设置位置分组
     * 
     * @param groupLocLevels 位置分组
     **************************************************************************/
    public void setGroupLocLevels(String[] groupLocLevels)
    {
        // Keeps the caller's array by reference without copying it.
        this.groupLocLevels = groupLocLevels;
    }

    /***************************************************************************
     * 返回属性分组
     * 
     * @return 属性分组
     **************************************************************************/
    public String[] getGroupAttLevels()
    {
        // Returns the internal array, so writes into it change this condition.
        return groupAttLevels;
    }

    /***************************************************************************
     * 设置属性分组
     * 
     * @param groupAttLevels 属性分组
     **************************************************************************/
    public void setGroupAttLevels(String[] groupAttLevels)
    {
        // Keeps the caller's array by reference without copying it.
        this.groupAttLevels = groupAttLevels;
    }

    /***************************************************************************
     * 是否按产品分组
     * 
     * @return true:按产品分组 false:不按产品分组
     **************************************************************************/
    public boolean isGroupByProduct()
    {
        return isGroupByProduct;
    }

    /***************************************************************************
     * 设置是否按产品分组，true:按产品分组 false:不按产品分组
     * 
     * @param isGroupByProduct 是否按产品分组
     **************************************************************************/
    public void setGroupByProduct(boolean isGroupByProduct)
    {
        // This is the only one of the four flags that equals compares.
        this.isGroupByProduct = isGroupByProduct;
    }

    /***************************************************************************
     * 是否按GroupLocation分组
     * 
     * @return true:按GroupLocation分组 false:不按GroupLocation分组
     **************************************************************************/
    public boolean isGroupByGroupLocation()
    {
        // Copied by clone but not compared in equals, so two conditions differing only here are
        // equal.
        return isGroupByGroupLocation;
    }

    /***************************************************************************
     * 设置是否按GroupLocation分组
     * 
     * @param isGroupByGroupLocation 是否按GroupLocation分组
     **************************************************************************/
    public void setGroupByGroupLocation(boolean isGroupByGroupLocation)
    {
        this.isGroupByGroupLocation = isGroupByGroupLocation;
    }

    /**
     * 是否按照PLMN分组查询
     *
     * @return
     */
    public boolean isGroupByPlmn()
    {
        // Copied by clone but not compared in equals.
        return isGroupByPlmn;
    }

    /**
     * 设置是否按照PLMN分组查询
     *
     * @param isGroupByPlmn
     */
    public void setGroupByPlmn(boolean isGroupByPlmn)
    {
        this.isGroupByPlmn = isGroupByPlmn;
    }

    /***************************************************************************
     * 设置指定要分组的mo dn
     * 
     * @param fixedMoDns 指定mo dn
     **************************************************************************/
    public void setFixedMoDns(String[] fixedMoDns)
    {
        // Stored by reference; with no initializer the field is null until set.
        this.fixedMoDns = fixedMoDns;
    }

    /***************************************************************************
     * 获取指定要分组的mo dn
     * 
     * @return 指定mo dn
     **************************************************************************/
    public String[] getFixedMoDns()
    {
        return this.fixedMoDns;
    }
    
    /***************************************************************************
     * 判断两个PmQueryGroupConditon对象的值是否一样。
     * 
     * @param obj 要判断的对象。
     * @return 值一样返回true，否则返回false。
     **************************************************************************/
    public boolean equals(Object obj)
    {
        // Null and objects of other types are unequal; instanceof lets a subclass instance
        // through.
        if ((obj == null) || (obj instanceof PmQueryGroupConditon == false))
        {
            return false;
        }

        PmQueryGroupConditon object = (PmQueryGroupConditon)obj;

        // The int and boolean checks run first, before any of the array helpers.
        if (this.groupType != object.groupType)
        {
            return false;
        }

        if (this.isGroupByProduct != object.isGroupByProduct)
        {
            return false;
        }
        
        // A true result from isObjectsChanged means the arrays differ, so each of the three array
        // checks returns false on true.
        if (PmCommonLocation.isObjectsChanged(this.groupLocLevels, object.groupLocLevels))
        {
            return false;
        }

        if (PmCommonLocation.isObjectsChanged(this.groupAttLevels, object.groupAttLevels))
        {
            return false;
        }

        if (PmCommonLocation.isObjectsChanged(this.fixedMoDns, object.fixedMoDns))
        {
            return false;
        }

        return true;
    }

    /***************************************************************************
     * 复制本对象到一个新对象，同时复制成员变量的内容。
     * 
     * @return 返回复制新对象。
     **************************************************************************/
    public Object clone()
    {
        // The copy is a fresh instance filled field by field, so a field added to the class must
        // also be copied here or the clone keeps its default.
        PmQueryGroupConditon groupConditon = new PmQueryGroupConditon();
        groupConditon.setGroupType(this.groupType);
        groupConditon.setGroupByProduct(this.isGroupByProduct);
        groupConditon.setGroupByGroupLocation(this.isGroupByGroupLocation);
        groupConditon.setGroupByPlmn(this.isGroupByPlmn);
        groupConditon.setGroupContainVirtualCell(this.isGroupContainVirtualCell);

        // Array clone gives a new array holding the same String entries; Strings are immutable, so
        // edits to either array's slots never show in the other.
        if (this.groupLocLevels != null)
        {
            groupConditon.setGroupLocLevels(this.groupLocLevels.clone());
        }
        else
        {
            // A null array stays null in the copy instead of becoming an empty array.
            groupConditon.setGroupLocLevels(null);
        }
        
        
        if (this.groupAttLevels != null)
        {
            groupConditon.setGroupAttLevels(this.groupAttLevels.clone());
        }
        else
        {
            groupConditon.setGroupAttLevels(null);
        }
        
        // fixedMoDns is copied the same way as the two level arrays, so the clone never shares an
        // array with this object.
        if (this.fixedMoDns != null)
        {
            groupConditon.setFixedMoDns(this.fixedMoDns.clone());
        }
        else
        {
            groupConditon.setFixedMoDns(null);
        }

        // The returned object has all seven fields set, including the three flags that equals
        // ignores.
        return groupConditon;
    }

    /** 分组类型 */
    private int groupType = GROUPTYPE_NONE;

    /** 位置分组 */
    private String[] groupLocLevels = null;

    /** 属性分组 */
    private String[] groupAttLevels = null;
    
    /** 是否对产品进行分组 */
    private boolean isGroupByProduct = false;
    
    /** 是否对按GroupLocation分组 */
    private boolean isGroupByGroupLocation = false;

    /** 是否按照PLMN进行分组查询 */
    private boolean isGroupByPlmn = false;

    /** 按分组查询小区SON数据时，是否分组查询虚拟表数据 */
    private boolean isGroupContainVirtualCell = false;
    
    /** 指定MO分组的MO DN集合 */
    private String[] fixedMoDns;
    
    
    /**
     * 按分组查询小区SON数据时，是否分组查询虚拟表数据
     *
     * @return
     */
    public boolean isGroupContainVirtualCell()
    {
        // Copied by clone but not compared in equals.
        return isGroupContainVirtualCell;
    }

    /**
     * 按分组查询小区SON数据时，是否分组查询虚拟表数据
     *
     * @param isGroupContainVirtualCell
     */
    public void setGroupContainVirtualCell(boolean isGroupContainVirtualCell)
    {
        // Stored as given; defaults to false.
        this.isGroupContainVirtualCell = isGroupContainVirtualCell;
    }

}
