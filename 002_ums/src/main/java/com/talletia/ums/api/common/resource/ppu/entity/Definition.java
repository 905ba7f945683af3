/*
 * Node of a serializable definition tree with id, name and parent id; sortId orders siblings.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;

/**
 * 资源定义接口，定义资源与数据库中表的关联关系,一般为子对像、网元等资源定义提供支持
 */
public interface Definition extends Serializable
{

    public String getId();

    public String getName();

    public String getParentId();
    
    /**
     * 排序编号, 当parent相同时,按照sortId排序, 
     * 如果sortId相同或者<=0则按id排序
     */
    public int getSortId();
}
