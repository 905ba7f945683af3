package com.talletia.ums.n3common.api.momng;

/**
 * MM常量类接口
 * 
 */

public interface IMmConst {

    /**
     * MM操作类型-增加MO
     */
    int MM_OPERATE_CREATE = 4002081;
    /**
     * MM操作类型-删除MO
     */
    int MM_OPERATE_DELETE = 4002082;
    /**
     * MM操作类型-修改MO
     */
    int MM_OPERATE_MODIFY = 4002083;
    /**
     * MM操作类型-查询MO
     */
    int MM_OPERATE_QUERY = 4002084;
    /**
     * MM操作类型-事前修改MO
     */
    int MM_OPERATE_BEFORE = 4002085;
    /**
     * MM操作类型-事后修改MO
     */
    int MM_OPERATE_AFTER = 4002086;
    /**
     * MM操作类型-查询EMF节点
     */
    int MM_OPERATE_QUERY_EMFNODE = 4002087;

}
