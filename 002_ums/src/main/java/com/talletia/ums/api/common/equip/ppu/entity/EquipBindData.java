/*
 * Holds one binding between a virtual shelf as drawn and the actual physical rack, shelf and
 * device it maps to, together with a product type and a free-form map of string properties. Every
 * field except the map is a plain setter and getter pair with no checks. The map is the only part
 * with rules: a null key reads back as null, and a null value is never stored.
 */
package com.talletia.ums.api.common.equip.ppu.entity;

import java.util.HashMap;

/**
 * 功能描述：存放与OSS门户&宽带实现中存放绑定关系的数据结构
 */
public class EquipBindData
{
    /**
     * 表示虚拟机框对应的产品类型,对应于模板中的属性product
     */
    private String strProduct;
    /**
     * 图元对应的设备OID
     */
    private String virtualNeOid;
    /**
     * 存放虚拟机框ID
     */
    private String virtualShelfId;
    /**
     * 存放虚拟机框的显示名
     */
    private String virtualShelfDisplayName;
    /**
     * 存放实际物理设备框ID
     */
    private String actualNeRackId;
    /**
     * 存放实际物理设备机框ID
     */
    private String actualNeShelfId;
    /**
     * 图元对应的物理机框OID,如：1440#2720
     */
    private String actualNeOid;
    /**
     * 扩展属性Map
     */
    private HashMap<String, String> propertyMap = new HashMap<String, String>();

    /**
     * Leaves every identifier and the product null until its setter is called; propertyMap is
     * already created at declaration, so the property methods work on a fresh instance.
     */
    public EquipBindData()
    {

    }

    /**
     * 设置产品类型
     *
     * @param strProduct
     */
    public void setProduct(String strProduct)
    {
        this.strProduct = strProduct;
    }

    /**
     * 获取产品类型
     *
     * @return
     */
    public String getProduct()
    {
        return this.strProduct;
    }

    /**
     * 设置虚拟设备OID
     *
     * @param virtualNeOid
     */
    public void setVirtualNeOid(String virtualNeOid)
    {
        this.virtualNeOid = virtualNeOid;
    }

    /**
     * 获取虚拟设备OID
     *
     * @return
     */
    public String getVirtualNeOid()
    {
        return this.virtualNeOid;
    }

    /**
     * 设置虚拟机框ID
     *
     * @param virtualShelfId
     */
    public void setVirtualShelfId(String virtualShelfId)
    {
        this.virtualShelfId = virtualShelfId;
    }

    /**
     * 获取虚拟机框ID
     *
     * @return
     */
    public String getVirtualShelfId()
    {
        return this.virtualShelfId;
    }

    /**
     * 获取虚拟机框显示名
     *
     * @return
     */
    public String getVirtualShelfDisplayName()
    {
        return this.virtualShelfDisplayName;
    }

    /**
     * 设置虚拟机框显示名
     *
     * @param virtualShelfDisplayName
     */
    public void setVrtualShelfDisplayName(String virtualShelfDisplayName)
    {
        // The setter is named setVrtualShelfDisplayName and pairs with getVirtualShelfDisplayName;
        // callers must use these exact names.
        this.virtualShelfDisplayName = virtualShelfDisplayName;
    }

    /**
     * 设置物理机框ID
     *
     * @param actualNeRackId
     */
    public void setActualNeRackId(String actualNeRackId)
    {
        this.actualNeRackId = actualNeRackId;
    }

    /**
     * 获取物理机框ID
     *
     * @return
     */
    public String getactualNeRackId()
    {
        // Returns the value stored by setActualNeRackId; the lowercase getactualNeRackId is the
        // name callers must use.
        return this.actualNeRackId;
    }

    /**
     * 设置对应的物理机框OID
     *
     * @param actualNeOid
     */
    public void setActualNeOid(String actualNeOid)
    {
        this.actualNeOid = actualNeOid;
    }

    /**
     * 获取对应的实际物理设备机框ID
     *
     * @return
     */
    public String getActualNeShelfId()
    {
        return this.actualNeShelfId;
    }

    /**
     * 设置对应的实际物理设备机框ID
     */
    public void setActualNeShelfId(String actualNeShelfId)
    {
        this.actualNeShelfId = actualNeShelfId;
    }

    /**
     * 获取对应的实际物理设备OID
     *
     * @return
     */
    public String getActualNeOid()
    {
        return this.actualNeOid;
    }

    /**
     * 获取扩展属性值
     *
     * @param attributeKey
     * @return
     */
    public String getProperties(String attributeKey)
    {
        // A null key short-circuits to null; for any other key the map returns null when it is
        // absent, so callers cannot tell an absent key from one never set.
        if (attributeKey == null)
        {
            return null;
        }
        return propertyMap.get(attributeKey);
    }

    /**
     * 设置扩展属性值
     *
     * @param attributeKey
     * @param attributeValue
     */
    public void setProperties(String attributeKey, String attributeValue)
    {
        // A null value is dropped, so it cannot clear an entry: after setProperties("a", "1") and
        // then setProperties("a", null), getProperties("a") still returns "1".
        if (attributeValue != null)
        {
            // Replaces any earlier value for the same key.
            propertyMap.put(attributeKey, attributeValue);
        }
    }
}
