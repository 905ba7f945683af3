package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;

/**
 * isUsedBy takes varargs, so several module names can be checked in one call.
 */
public interface SubTypeDefinition extends Serializable
{

    /**
     * 返回此Sub Type的Name
     */
    String getSubType();

    /**
     * 返回此Sub Type的显示名称
     */
    String getSubTypeName();
    
    /**
     * 返回此Sub Type的Moc_ID
     */
    String getMocId();
    
    /**
     * 取SubType被哪些module使用
     */
    String[] getUsedBy();

    /**
     * 判断此SubType是否被指定模块所使用
     * @param modules 模块名
     */
    boolean isUsedBy(String... modules);
}
