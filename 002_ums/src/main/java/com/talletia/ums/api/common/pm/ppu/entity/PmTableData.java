package com.talletia.ums.api.common.pm.ppu.entity;

import com.talletia.ums.api.common.fm.ppu.entity.EnumTimeZoneType;

import java.util.HashMap;

/**
 * 性能表格数据
 */
public class PmTableData
{

    private long beginDate;

    private long endDate;

    private String position1;

    private String subPosition1;

    /**
     * Starts as an empty map but the setter replaces it without checking, so after
     * setCounterIdandValue(null) the getter returns null.
     */
    private HashMap<String, String> counterIdandValue = new HashMap<String, String>();

    private String moType;

    private EnumTimeZoneType zoneType;

    /**
     * Unlike counterIdandValue this map has no initial value and stays null until set.
     */
    private HashMap<String, String> neMap;

    /**
     * 获取 beginDate 属性值
     * 
     * @return beginDate 属性值
     */
    public long getBeginDate()
    {
        return beginDate;
    }

    /**
     * 设置 beginDate 属性值
     * 
     * @param beginDate beginDate 属性值
     */
    public void setBeginDate(long beginDate)
    {
        this.beginDate = beginDate;
    }

    /**
     * 获取 endDate 属性值
     * 
     * @return endDate 属性值
     */
    public long getEndDate()
    {
        return endDate;
    }

    /**
     * 设置 endDate 属性值
     * 
     * @param endDate endDate 属性值
     */
    public void setEndDate(long endDate)
    {
        this.endDate = endDate;
    }

    /**
     * 获取 position1 属性值
     * 
     * @return position1 属性值
     */
    public String getposition1()
    {
        return position1;
    }

    /**
     * 设置 position1 属性值
     * 
     * @param position1 position1 属性值
     */
    public void setPosition1(String position1)
    {
        this.position1 = position1;
    }

    /**
     * 获取 subPosition1 属性值
     * 
     * @return subPosition1 属性值
     */
    public String getSubPosition1()
    {
        return subPosition1;
    }

    /**
     * 设置 subPosition1 属性值
     * 
     * @param subPosition1 subPosition1 属性值
     */
    public void setSubPosition1(String subPosition1)
    {
        this.subPosition1 = subPosition1;
    }

    /**
     * 设置 counterIdandValue 属性值
     * 
     * @param counterIdandValue counterIdandValue 属性值
     */
    public void setCounterIdandValue(HashMap<String, String> counterIdandValue)
    {
        this.counterIdandValue = counterIdandValue;
    }

    /**
     * 获取 counterIdandValue 属性值
     * 
     * @return counterIdandValue 属性值
     */
    public HashMap<String, String> getCounterIdandValue()
    {
        return counterIdandValue;
    }

    public HashMap<String, String> getNeMap()
    {
        return neMap;
    }

    public void setNeMap(HashMap<String, String> neMap)
    {
        this.neMap = neMap;
    }

    public EnumTimeZoneType getZoneType()
    {
        return zoneType;
    }

    public void setZoneType(EnumTimeZoneType zoneType)
    {
        this.zoneType = zoneType;
    }

    public String getMoType()
    {
        return moType;
    }

    public void setMoType(String moType)
    {
        this.moType = moType;
    }

}
