package com.talletia.ums.uep.api.pfl.log.reserve;

import java.io.Serializable;

/**
 * 
 * [类型名]ReserveCond
 * [描述]
 * ReserveCond定制了uep日志查询界面的扩展查询条件接口。
 */
public interface ReserveCond extends Serializable
{
    /**
     * Keys for the three reserve fields, used on the left of the key=value pairs in the condition
     * string, as in reserve1=level like '已解决%'.
     */
    public final static String RESERVE_1_NAME = "reserve1";
    public final static String RESERVE_2_NAME = "reserve2";
    public final static String RESERVE_3_NAME = "reserve3";
    
    /**
     * [概要]获取条件字符串<br>
     * [描述]<br>
     * 获得键值对的字符串，
     * 例如reserve1=level like '已解决%'
     * 
     * @return String 条件字符串
     */
    public String getCondString();
    
    /**
     * [概要]设置条件<br>
     * [描述]<br>
     * 根据键值对设置获取的条件。
     * 
     * @param condString 条件
     */
    public void setCondString(String condString);
    
    /**
     * 获取查询字符语句
     * @return 返回Sql语句
     */
    public String getSql();
}
