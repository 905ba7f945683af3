package com.talletia.ums.api.common.resource.ppu.entity;

/**
 * 此接口定义资源树的操作，各个实现此接口的类一般用来完成树节点的获取、遍历，向或则从数据库查询
 */
public interface IResourceTreeModel
{

    /**
     * 返回ResourceTreeModel的树根节点
     * 
     * @return 返回ResourceTreeModel树的根节点
     */
    ResourceData getTreeRoot();

    /**
     * 根据资源的oid获取指定oid的资源
     * 
     * @return 返回指定oid的资源
     */
    ResourceData findResourceData(String resId);

    /**
     * 根据资源的oid,locateid获取指定oid,locateid的资源
     * 
     * @return 返回指定oid,locateid的资源
     */
    ResourceData findResourceData(String resId, String locateId);

    /**
     * 根据别名查找资源数据
     * 
     * @param name
     *            需要查找的别名
     * @return 根据别名查找到的资源数据
     */
    ResourceData[] findResourceDatas(String name);

    /**
     * 根据父节点获取此节点下总的子节点数目
     * 
     * @param parent
     *            父节点资源
     * @return 返回该父节点下总的子节点数目
     */
    int getChildCount(ResourceData parent);

    /**
     * 获取指定resData下的子资源
     * <p>
     * 
     * @param parent
     *            指定的父资源
     * 
     * @return 返回指定的父资源下的所有子资源,包括物理设备等 <br>
     *         如果不存在，返回空列表
     */
    ResourceData[] getChildren(ResourceData parent);

    /**
     * 获取指定resData的父资源
     * 
     * @param resData
     *            指定的子资源对像
     * 
     * @return 返回指定的子资源对像的父资源对像<br>
     *         如果不存在，则返回null
     */
    ResourceData getParent(ResourceData resData);

    /**
     * 获取指定的父资源下子孙资源的广度优先遍历子树
     * 
     * @param parent
     *            父资源
     * @return 返回以父资源为根的广度优先子树。 如果不存在，则返回空列表
     */
    ResourceData[] breadthFirstEnumeration(ResourceData parent);

    /**
     * 根据父节点的oid,locateid获取此节点下子孙资源的广度优先遍历子树
     * 
     * @param resId
     *            父资源的oid
     * @param locatedId
     *            父资源的locatedId
     * @return 返回以父资源的resId为根的广度优先子树<br>
     *         如果不存在，则返回空列表
     */
    ResourceData[] breadthFirstEnumeration(String resId, String locatedId);

    /**
     * 根据资源是否属于某组来过滤资源
     * 
     * @param datas
     * @return datas中过滤后剩余的子资源列表，若全被过滤掉，返回长度为0的数组
     */
    ResourceData[] extensionFilter(ResourceData[] datas);
    
    /**
     * 当不再使用资源树时，需要调用本方法释放相关资源,如定时器等
     */
    public void release();
    
    /**
     * 以broadth first顺序查找所有子孙节点。
     * @param resId
     * @param locatedId
     * @return 不为<code>null</code>,子孙节点为全部的有效节点。
     */
    public NodeData[] breadthFirstEffectiveNode(String resId, String locatedId);
    
    /**
     * 判断资源节点是否为叶子（无法拥有子资源）。
     * @param resData
     * @return 如果没有子资源返回<code>true</code>，否则返回false。
     */
    public boolean isLeaf(ResourceData resData);

}
