/*
 * Holds one attribute filter for performance locations: the NE type and MO type it applies to, an
 * attribute type, an attribute name and the values to match. A filter is filled through the
 * five-argument constructor or the setters, and nothing here checks that type, name and values
 * agree with each other or with the ATTRIBUTETYPE and ATTRIBUTENAME constants. equals and hashCode
 * let filters serve as keys in hash-based collections. clone gives a new filter with its own value
 * array, so changing the copy's values leaves this filter alone.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 位置属性过滤器
 */
public class PmLocationAttributeFilter implements Cloneable, Serializable
{

    /**
     * Fixes the serialized form's version; changing it makes filters serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -1539338020319442736L;

    /** 属性过滤类型,所有类型 */
    public static final int ATTRIBUTETYPE_ALL      = 1;

    /** 属性过滤类型,网元节点 */
    public static final int ATTRIBUTETYPE_NE       = 2;

    /** 属性过滤类型,MO层 */
    public static final int ATTRIBUTETYPE_MO       = 3;

    /** 网元属性过滤名称:网元子网类型名称 */
    public static final String ATTRIBUTENAME_NE_SUBTYPE = "##NeSubType##";

    /** 网元属性过滤名称:网元产品名称 */
    public static final String ATTRIBUTENAME_NE_PRODUCT = "##NeProduct##";

    /** MO属性过滤名称:MO子网类型名称 */
    public static final String ATTRIBUTENAME_MO_SUBTYPE = "##MoSubType##";

    /** 网元类型 */
    private String neTypeId;

    /** MO类型 */
    private String moTypeId;

    /** 属性类型 */
    private int attributeType;

    /** 属性名称 */
    private String attributeName;

    /** 属性值 */
    private String[] attributeValues;

    /***************************************************************************
     * 构造函数
     **************************************************************************/
    public PmLocationAttributeFilter()
    {}

    /***************************************************************************
     * 构造函数
     * 
     * @param neTypeId
     * @param moTypeId
     * @param attributeType
     * @param attributeName
     * @param attributeValues
     **************************************************************************/
    public PmLocationAttributeFilter(String neTypeId, String moTypeId, int attributeType, String attributeName,
            String[] attributeValues)
    {
        super();
        // Each field, including the value array, is stored as given without a copy, so a caller
        // who later writes into that array changes what this filter returns and how it compares.
        this.neTypeId = neTypeId;
        this.moTypeId = moTypeId;
        this.attributeType = attributeType;
        this.attributeName = attributeName;
        this.attributeValues = attributeValues;
    }

    /***************************************************************************
     * 获取网元类型
     * 
     * @return 网元类型
     **************************************************************************/
    public String getNeTypeId()
    {
        return neTypeId;
    }

    /***************************************************************************
     * 设置网元类型
     * 
     * @param neTypeId 网元类型
     **************************************************************************/
    public void setNeTypeId(String neTypeId)
    {
        this.neTypeId = neTypeId;
    }

    /***************************************************************************
     * 获取MO类型
     * 
     * @return MO类型
     **************************************************************************/
    public String getMoTypeId()
    {
        return moTypeId;
    }

    /***************************************************************************
     * 设置MO类型
     * 
     * @param moTypeId MO类型
     **************************************************************************/
    public void setMoTypeId(String moTypeId)
    {
        this.moTypeId = moTypeId;
    }

    /***************************************************************************
     * 获取属性类型
     * 
     * @return 属性类型
     **************************************************************************/
    public int getAttributeType()
    {
        return attributeType;
    }

    /***************************************************************************
     * 设置属性类型
     * 
     * @param attributeType 属性类型
     **************************************************************************/
    public void setAttributeType(int attributeType)
    {
        this.attributeType = attributeType;
    }

    /***************************************************************************
     * 获取属性名称
     * 
     * @return 属性名称
     **************************************************************************/
    public String getAttributeName()
    {
        return attributeName;
    }

    /***************************************************************************
     * 设置属性名称
     * 
     * @param attributeName 属性名称
     **************************************************************************/
    public void setAttributeName(String attributeName)
    {
        this.attributeName = attributeName;
    }

    /***************************************************************************
     * 获取属性值
     * 
     * @return 属性值
     **************************************************************************/
    public String[] getAttributeValues()
    {
        // Returns the internal array itself, so writing into the result changes this filter and
        // the outcome of equals.
        return attributeValues;
    }

    /***************************************************************************
     * 设置属性值
     * 
     * @param attributeValues 属性值
     **************************************************************************/
    public void setAttributeValues(String[] attributeValues)
    {
        // Keeps the caller's array by reference; pass a fresh array if the caller will reuse its
        // own.
        this.attributeValues = attributeValues;
    }

    /***************************************************************************
     * @param obj
     * @return
     * @see java.lang.Object#equals(java.lang.Object)
     **************************************************************************/
    @Override
    public boolean equals(Object obj)
    {
        // Null and objects of other types are unequal; because the check is instanceof, an
        // instance of a subclass can still pass.
        if ((obj == null) || (obj instanceof PmLocationAttributeFilter) == false)
        {
            return false;
        }

        PmLocationAttributeFilter object = (PmLocationAttributeFilter)obj;

        // The int type is compared first, so filters of different types are rejected before any
        // helper call.
        if (this.attributeType != object.attributeType)
        {
            return false;
        }

        // Each of the three strings goes through PmCommonLocation.isObjectEqual, and the first
        // mismatch ends the check with false.
        if (!PmCommonLocation.isObjectEqual(this.neTypeId, object.neTypeId))
        {
            return false;
        }

        if (!PmCommonLocation.isObjectEqual(this.moTypeId, object.moTypeId))
        {
            return false;
        }

        if (!PmCommonLocation.isObjectEqual(this.attributeName, object.attributeName))
        {
            return false;
        }

        // Here the helper's sense is inverted: a true result from isObjectsChanged means the value
        // arrays differ, so the filters are unequal.
        if (PmCommonLocation.isObjectsChanged(this.attributeValues, object.attributeValues))
        {
            return false;
        }

        return true;
    }

    /***************************************************************************
     * @return
     * @see java.lang.Object#hashCode()
     **************************************************************************/
    @Override
    public int hashCode()
    {
        // The value array is left out, because equals ignores the order of its entries.
        return Objects.hash(this.attributeType, this.neTypeId, this.moTypeId, this.attributeName);
    }

    /***************************************************************************
     * 复制本类对象
     * 
     * @return 复制得到的新对象
     **************************************************************************/
    public Object clone()
    {
        // Builds the copy through the constructor; the value array is cloned so the copy holds a
        // new array with the same String entries, and since Strings are immutable, edits to either
        // array's slots never show in the other.
        if (this.attributeValues != null)
        {
            return new PmLocationAttributeFilter(this.neTypeId, this.moTypeId, this.attributeType, this.attributeName,
                    this.attributeValues.clone());
        }

        // With no value array there is nothing to copy, so the clone also gets null.
        return new PmLocationAttributeFilter(this.neTypeId, this.moTypeId, this.attributeType, this.attributeName,
                null);
    }
}
