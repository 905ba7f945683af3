/*
 * Base read-only view of a resource in the resource tree. A resource is located by its oid
 * together with its locate id, because the oid alone may not be unique. Parent links use the
 * matching pair of parent oid and parent locate id. The string constants are the attribute names
 * that go with the getters below. Attribute lookup by name can throw ResourceException when it
 * fails.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.ResourceException;

import java.io.Serializable;

public interface ResourceData extends Serializable
{
    /**
     * 资源的标识，可能不唯一，用LocateId
     */
    public static final String OID = "OID";

    /**
     * 资源的父资源
     */
    public static final String PARENT_OID = "PARENTOID";

    /**
     * 资源的locate id，用来唯一区别资源
     */
    public static final String LOCATE_ID = "LOCATEID";

    /**
     * 父资源locateid
     */
    public static final String PARENT_LOCATE_ID = "PARENTLOCATEID";

    /**
     * 资源的名称，可能不唯一，用oid
     */
    public static final String NAME = "NAME";

	/**
	 * 资源在界面上显示的名称
	 */
	public static final String DISPLAYNAME = "DISPLAYNAME";

    /**
     * 资源在数据库中对应的moc名称
     */
    public static final String MOC = "MOC";

    /**
     * 资源的管理单位
     */
    public static final String MANAGED_BY = "MANAGEDBY";

    /**
     * 获取此资源的唯一标识符
     * 
     * @return 此资源的唯一标识符
     */
    public abstract String getOid();

    /**
     * 获取此资源的对象类定义(moc)
     * 
     * @return 此资源的对象类定义(moc)
     */
    public abstract String getMoc();

    /**
     * 获取此资源的名称
     * 
     * @return 此资源的名称
     */
    public abstract String getName();

    /**
     * 获取此资源指定名称的属性值
     * 
     * @return 此资源指定名称的属性值
     * @throws ResourceException
     *             获取属性值失败时
     */
    public abstract String getAttrValueByName(String name) throws ResourceException;

    /**
     * 获取此资源的管理单位
     * 
     * @return 此资源的管理单位
     */
    public abstract String getManagedBy();
    
    /**
     * 取得此资源的基础moc
     */
    public abstract String getBaseMoc();
    
    /**
     * Together with getOid, this identifies the resource uniquely;
     * IResourceTreeModel.findResourceData(resId, locateId) takes this pair.
     */
    public abstract String getLocateId();
    
    public abstract String getParentLocateId();
    
    /**
     * Together with getParentLocateId, this identifies the parent. ComponentData explains how the
     * two are set for sub-objects of a network element.
     */
    public abstract String getParentOid();
    
    /**
     * Text shown in the UI, which can differ from getName.
     */
    public abstract String getDisplayName();
    
    /**
     * Moc definition for this resource's class, giving its table, modules and subtypes.
     */
    public abstract MocDefinition getDefinition();
    
    /** 
     * 为方便查询统一获取资源字串
     * @see Object#toString()
     */
    @Override
    public abstract String toString();
}
