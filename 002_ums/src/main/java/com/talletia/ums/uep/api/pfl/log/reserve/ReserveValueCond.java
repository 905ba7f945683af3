package com.talletia.ums.uep.api.pfl.log.reserve;

/**
 * 
 * [类型名]ReserveValueCond
 * [描述]
 * ReserveValueCond定制了uep日志查询界面的扩展查询条件接口。
 * 三个保留字段的值
 */
public interface ReserveValueCond extends ReserveCond
{
    
    /**
     * [概要]获取第一个保留字段的值<br>
     * [描述]<br>
     * 第一个保留字段的值。
     * 
     * @return String 第一个保留字段的值
     */
    public String getFirstValue();
    
    /**
     * [概要]设置第一个保留字段的值<br>
     * [描述]<br>
     * 设置第一个保留字段的值。
     * 
     * @param value 第一个保留字段的值
     */
    public void setFirstValue(String value);
    
    /**
     * [概要]获取第二个保留字段的值<br>
     * [描述]<br>
     * 获取第二个保留字段的值。
     * 
     * @return String 返回第二个字段值
     */
    public String getSecondValue();
    
    /**
     * [概要]设置第二个保留字段的值<br>
     * [描述]<br>
     * 设置第二个保留字段的值。
     * 
     * @param value 第二个保留字段的值
     */
    public void setSecondValue(String value);
    
    /**
     * [概要]获取第三个保留字段的值<br>
     * [描述]<br>
     * 获取第三个保留字段的值。
     * 
     * @return String 第三个保留字段的值
     */
    public String getThirdValue();
    
    /**
     * [概要]设置第三个保留字段的值<br>
     * [描述]<br>
     * 设置第三个保留字段的值。
     * 
     * @param value 第三个保留字段的值
     */
    public void setThirdValue(String value);
    
    /**
     * [概要]设置查询ID<br>
     * [描述]<br>
     * 设置查询ID
     * @param queryId 查询ID
     */
    public void setQueryId(String queryId);
}
