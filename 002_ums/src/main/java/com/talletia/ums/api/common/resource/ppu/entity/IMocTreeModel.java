package com.talletia.ums.api.common.resource.ppu.entity;

import java.io.Serializable;

/**
 * 资源定义树，为资源树显示提供支撑
 */
public interface IMocTreeModel extends Serializable
{
    /**
     * 返回MocTreeModel的树根节点
     * 
     * @return 返回MocTreeModel树的根节点
     */
    Definition getTreeRoot();

    /**
     * 获取指定moc的定义
     */
    Definition findDefinition(String id);

    /**
     * 根据父节点获取此节点下总的子节点数目
     * 
     * @param parentId
     *            父节点的moc
     * @return 返回该父节点下总的子节点数目
     */
    int getChildCount(String parentId);

    /**
     * 获取指定moc下的子定义
     * <p>
     * 
     * @param parentId
     *            指定的父资源moc
     * 
     * @return 返回指定的父资源moc下的资源定义列表<br>
     *         如果不存在，返回空列表
     */
    Definition[] getChildren(String parentId);

    /**
     * 获取指定moc的父定义
     */
    Definition getParent(String parentId);

    /**
     * 根据父资源的指定moc,获取该资源下子孙资源的广度优先遍历子树
     * 
     * @param parentId
     *            父资源的moc
     * @return 返回以父资源指定moc为根的广度优先子树。 如果不存在，则返回空列表
     */
    Definition[] breadthFirstEnumeration(String parentId);

    /**
     * 根据给定的父资源定义，获取其所有的子资源
     * 
     * @param parent
     *            父资源MocDefinition
     * @return 根据给定的父资源定义，获取的所有子资源
     */
    Definition[] getChildren(Definition parent);
    
    /**
     * 根据父节点获取此节点下总的子节点数目
     * 
     * @param parent
     *            父资源MocDefinition
     * @return 返回该父节点下总的子节点数目
     */
    int getChildCount(Definition parent);

    /**
     * 根据给定的父资源定义，获取其所有的子孙资源的一个广度遍历子树
     * 
     * @param parent
     *            父资源MocDefinition
     * @return 返回获取的资源的一个广度遍历子树
     */
    Definition[] breadthFirstEnumeration(Definition parent);
    
    /**
     * 当不再使用定义树时，需要调用本方法释放相关资源,如定时器等
     */
    public void release();

}
