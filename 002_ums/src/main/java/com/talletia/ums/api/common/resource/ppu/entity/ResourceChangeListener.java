package com.talletia.ums.api.common.resource.ppu.entity;

/**
 * Every callback has an empty body, so a subclass overrides only the events it needs.
 */
public abstract class ResourceChangeListener
{
    /**
     * The priority defaults to 5, and setPRI does no range check.
     */
    private int pri = 5;

    /**
     * This method is final, so subclasses cannot change how the priority is stored.
     */
    public final void setPRI(int pri)
    {
        this.pri = pri;
    }

    public final int getPRI()
    {
        return pri;
    }

    /**
     * 资源更新事件
     * 
     * @param oldResources
     *            更新前的旧资源数据
     * @param newResources
     *            更新后的新资源数据
     */
    public void updateResource(ResourceData[] oldResources, ResourceData[] newResources)
    {
    }

    /**
     * 资源添加事件
     * 
     * @param parents 关联的父资源数据
     * @param resources 新添加的资源数据
     */
    public void addResource(ResourceData[] parents, ResourceData[] resources)
    {

    }

    /**
     * 资源删除事件
     * 
     * @param resources 被删除的资源数据
     */
    public void deleteResource(ResourceData[] resources)
    {

    }

    /**
     * 资源迁入事件
     * 
     * @param parents 关联的父资源数据
     * @param resources 新添加关联的资源数据
     */

    public void addResourceRelation(ResourceData[] parents, ResourceData[] resources)
    {

    }

    /**
     * 资源迁移事件
     * 
     * @param oldParents 原关联的父资源数据
     * @param newParents 新关联的父资源数据
     * @param resources 被迁移的资源数据
     */
    public void moveResourceRelation(ResourceData[] oldParents, ResourceData[] newParents, ResourceData[] resources)
    {

    }

    /**
     * 资源迁出事件
     * 
     * @param parents 原关联的父资源数据
     * @param resources 关联的子资源数据
     */
    public void deleteResourceRelation(ResourceData[] parents, ResourceData[] resources)
    {

    }

    /**
     * 网元资源位置改变事件
     * 
     * @param nodes 坐标变化的网元列表
     */
    public void updatePosXY(NodeData[] nodes)
    {

    }
    
    /**
     * 资源管理任务界面的资源刷新完成后，触发此消息
     */
    public void resourceRefreshed()
    {
    	
    }
    
    /**
     * 资源管理任务界面中增加监控网元后，触发此消息
     * @param neMoc 监控网元的moc
     */
    public void addManagementNeMoc(MocDefinition[] neMoc)
    {
    	
    }
    
    /**
     * 资源管理任务界面中删除监控网元后，触发此消息
     * @param neMoc 监控网元的moc
     */
    public void delManagementNeMoc(MocDefinition[] neMoc)
    {
    	
    }

}
