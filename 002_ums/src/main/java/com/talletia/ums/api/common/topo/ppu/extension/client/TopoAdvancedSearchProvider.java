/*
 * Base for a pluggable advanced-search condition. A subclass supplies an ID, a name, a condition
 * component, a validity check, the matching resources and a release step. `getResultDatas` may
 * throw `TopoException`. `clearParameters` does nothing and `isExecute` returns false unless a
 * subclass overrides them.
 */
package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.topo.TopoException;

import java.awt.Component;

/**
 * <p>Title: TopoAdvancedSearchProvider</p>
 * <p>Description: TopoAdvancedSearchProvider</p>
 */
public abstract class TopoAdvancedSearchProvider
{
    /** Extension id. */
    public static final String EXTENSION_ID = TopoAdvancedSearchProvider.class.getName();

    /**
     * <p>Description: 条件组件ID</p>
     */
    public abstract String getID();

    /**
     * <p>Description: 条件组件名</p>
     */
    public abstract String getName();

    /**
     * <p>Description: 是否合法</p>
     */
    public abstract boolean isValid();

    /**
     * <p>Description: 获取条件组件</p>
     */
    public abstract Component getAdvancedSearchComponent();

    /**
     * <p>Description: 获取查询对象</p>
     * @throws TopoException 
     */
    public abstract ResourceData[] getResultDatas() throws TopoException;

    /**
     * <p>Description: 释放条件组件</p>
     */
    public abstract void release();
    
    /**
     * <p>Description: 复原条件</p>
     */
    public void clearParameters()
    {
        
    }
    
    /**
     * <p>Description: 是否为执行相应的组件</p>
     */
    public boolean isExecute()
    {
        // Returns false by default, so a provider counts as not executing until a subclass
        // overrides this.
        return false;
    }
}
