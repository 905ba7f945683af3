package com.talletia.ums.api.common.resource.ppu.service;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.emb.NodeMsg;
import com.talletia.ums.api.common.resource.ppu.entity.BusinessResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentDataAsynQueryListener;
import com.talletia.ums.api.common.resource.ppu.entity.Definition;
import com.talletia.ums.api.common.resource.ppu.entity.IMocTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.LinkData;
import com.talletia.ums.api.common.resource.ppu.entity.MappingMocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ModeDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.query.ComponentAuthParam;
import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.api.common.resource.ppu.query.osf.ComponentAsynOsfQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.osf.Filter;

/**
 * Server-side resource service, exposed remotely through ResourceServiceObject.
 */
public interface ResourcePPUServerService{
    public static final String ROLE = ResourcePPUServerService.class.getName();

    /**
     * 根据node节点的oid获取 node datas,nodedata是否必须存在由oid的值决定
     * 
     * @param oids
     * @return
     */
    NodeData[] queryNodeDatas(String oids) throws ResourceException; 

    /**
     * 根据组件的oid获取 组件data,nodedata是否必须存在由oid的值决定
     * 
     * @param oid
     * @param moc
     * @return
     */
    ComponentData queryComponentData(String oid,String moc) throws ResourceException;
    
    /**
     * 根据组件的oid获取 组件data,data是否必须存在由oid的值决定
     * 
     * @param oid
     * @param moc
     * @param attrNames 
     * @return
     */
    ComponentData[] queryComponentDatas(String oid,String[] moc, String[] attrNames) throws ResourceException;
    
    

    /**
     * 根据resourceData和scope、nodeQueryCondition对node进行过滤，scope中的级别是相对于resourceData 如查询全部则resourceData设置为null
     * 
     * @param resourceData
     * @param scope
     * @param query
     * @param attrNames
     *            不返回是默认查询所有属性
     * @return
     */
    NodeData[] queryNodeDatas(NodeData resourceData, Scope scope, Filter query,String[] attrNames)
            throws ResourceException;
    
    /**
     * 
     * @param resourceDatas
     * @param osfQueryCondition
     * @param attrNames
     * @return
     * @throws ResourceException
     */
    public NodeData[]  queryRelationTableNodeDatas(String[] resourceDatas,Filter osfQueryCondition,String[] attrNames)
    throws ResourceException;
    /**
     * 关系表格中链路查询
     * @param osfQueryCondition
     * @param attrNames
     * @return
     * @throws ResourceException
     */
    public LinkData[] queryRelationTableLinkDatas(Filter osfQueryCondition,String[] attrNames)
     throws ResourceException;
    
  /**
   * 
   * @param resourceDatas
   * @param osfQueryCondition
   * @param attrNames
   * @return
   * @throws ResourceException
   */
    public ComponentData[]  queryRelationTableComponentDatas(String[] resourceDatas,Filter osfQueryCondition,String[] attrNames)
    throws ResourceException;
    
    /**
     * 根据resourceData和scope、componentQueryCondition对component进行过滤，scope中的级别是相对于resourceData，如查询全部则resourceData设置为null
     * @param oid
     * @param resourceData
     * @param scope
     * @param query
     * @param attrNames
     * @return
     */
    ComponentData[] queryComponentDatas(String oid, ResourceData resourceData, Scope scope, Filter query,String[] attrNames) throws ResourceException;
    
    /**
     * 根据resourceData列表和Scope、ComponentAsynOsfQueryCondition对component进行过滤，
     * scope中的级别是相对于resourceData
     * 
     * @param componentAsynOsfQueryCondition
     * @param listener
     *          
     */
    public void queryComponentDatasAsyn(
            ComponentAsynOsfQueryCondition componentAsynOsfQueryCondition, 
            ComponentDataAsynQueryListener listener) throws ResourceException;
  
    /**
     * 取消query交互事件监听
     * @param listener
     */
    void unRegisterQueryComponentDatasListener(ComponentDataAsynQueryListener listener);

    /**
     * 根据resourceData和scope、linkQueryCondition对node进行过滤，scope中的级别是相对于resourceData
     * 如查询全部则resourceData设置为null
     * 
     * @param resourceData
     * @param scope
     * @param query
     * @param attrNames
     * @return
     */
    LinkData[] queryLinkDatas(ResourceData resourceData, Scope scope, Filter query,String[] attrNames)
            throws ResourceException;

    /**
     * 获取OSS根节点
     * 
     * @return
     */
    NodeData getRoot() throws ResourceException;

    /**
     * 获取NM系统本身的node
     *      
     * @return
     */
    NodeData getLocalEms() throws ResourceException;

    /**
     * 返回资源数据componentData或者nodeDate父节点,如果是nodeDate1 父节点至少为NavigatorEms,吧包含的根节点OSS和ManageEvent过滤掉
     * 
     * 
     * @param resourceData
     * @return
     */
    ResourceData[] getAncestorResourceDatas(ResourceData resourceData) throws ResourceException;

    /**
     * 获得parentMoc/childrenMoc关系下的moc记录
     * 
     * @param parentMoc
     * @param childrenMoc
     * @return
     */
    String[] queryMocIds(String parentMoc, String[] childrenMoc);

    /**
     * 获取moc的后台模型
     * 
     * @param moc
     * @return
     */
    public Definition getDefinition(String moc);

    /**
     * 获取moc的后台模型
     * 
     * @param mocs
     * @return
     */
    public Definition[] getDefinition(String[] mocs);

    /**
     * 根据表名，获得后台模型
     * 
     * @param tableName
     * @return
     */
    MocDefinition[] getMocByTableName(String tableName);

    /**
     * 获得mocs对应的模型树的根节点（最小祖先moc model）
     * 
     * @param mocs
     * @return
     */
    public IMocTreeModel getMocTree(String[] mocs);

    /**
     * 获取parentMoc/childrenMoc关系下的可管理的moc记录
     * 
     * @param parentMoc
     * @param childrenMoc
     * @return
     */
    MocDefinition[] getComponentMoc(String parentMoc, String childrenMoc);

    /**
     * 获取moc的模型及其可显示属性集合，
     * 
     * @param moc
     * @param attrNames[] null表示返回所有属性
     * @return
     */
    public MocDefinition[] getDefinition(String moc, String[] attrNames);
    
    
    /**
     * 获取nodeData可管理的ACTIVE组件
     * 
     * @param nodeOid
     * @param mocs 若为null则表示为所有组件
     * @param neOids
     * @return
     */
    public NodeData[] queryManagedNodeDatas(String nodeOid, String[] mocs, String[] neOids)
    		throws ResourceException;
    /**
     * @param vFilter集合
     * @return 带有虚拟属性的NodeData
     */
    public NodeData[] queryNodeDatas(Filter vFilter,String[] attrNames) throws ResourceException;
    /**
     * @param vFilter集合
     * @return 带有虚拟属性的componentData
     */
    public ComponentData[] queryComponentDatas(Filter vFilter,String[] attrNames) throws ResourceException;
    /**
     * @param vFilter集合
     * @return 带有虚拟属性的LinkData
     */
    public LinkData[] queryLinkDatas(Filter vFilter,String[] attrNames) throws ResourceException;
    /**
     * @param oid
     * @param attrNames
     * @return 带有虚拟属性的LinkData
     */
    public LinkData queryLinkDatas(String oid,String[] attrNames) throws ResourceException;
    /**
     * @param oid
     * @param attrNames
     * @return 带有虚拟属性的NodeData
     */
    public NodeData queryNodeDatas(String oid,String[] attrNames) throws ResourceException;
    /**
     * @param oids,分packed/unpacked查询多个节点
     * @param attrNames
     * @return 带有虚拟属性的NodeData
     */
    public NodeData[] queryNodeDatas(String[] oids,String[] attrNames) throws ResourceException;
    
    
    /**
     * 获取节点树路径名
     * @param nodeOid
     * @param componentOid
     * @return
     * @throws ResourceException
     */
    public String getNodePathName(String nodeOid,String componentOid) throws ResourceException;

    /**
     * 获取组件的显示名
     * 
     * @param oid
     * @return
     */
    public String getComponentDisplayName(String oid) throws ResourceException;

    /**
     * Description:
     * 根据OMC物理资源oid获取OMC虚拟化后的MO实例对应的oid路径名称： 
     * [NE分支路径]node1.xml->node2.xml->sub1.xml格式，当不带组件组件oid时<p>
     * [NE分支路径：MEG虚拟化对应的mo对象oid]:5-3-8-1->5-3-8->5-3->5->neOid:10101:0：G009：6格式，当带组件oid时<p>
     * @param String [] componentOid
     * @return String [] componentOid Path
     */
    public String[] getComponentDisplayName(String[] componentOid)
       throws ResourceException;

    /**
     * 获取neOid物理资源对应的OMC虚拟化后的MO实例在Cache中的索引
     * @param neOid
     * @return
     * @throws ResourceException
     */
    public int[] getNeIndex(String[] neOid) throws ResourceException;

    /**
     * 获取索引对应的neOid
     * @param index
     * @return
     * @throws ResourceException
     */
    public String[] getNeOid(int[] index) throws ResourceException;

    /**
     * 组件权限校验
     * @param module
     * @param role
     * @param name
     * @param authParams
     * @return
     */
    boolean componentAuth(String module, String role, String name, ComponentAuthParam authParams)
            throws ResourceException;

    /**
     * 看OSFQueryCondition中的LoadOnDemandCondition注释
     * @param ancestorMoc
     * @param currentMoc
     * @param currentSubType
     * @return
     */
    public MocDefinition[] getAncestorMoc(String ancestorMoc, String currentMoc,
            String currentSubType);

    /**
     * 获取nodePath可管理的组件名称
     * @param nodeOids
     * @param componentOids
     * @return
     * @throws ResourceException
     */
    public String[] getNodePathName(String[] nodeOids, String[] componentOids)
            throws ResourceException;

    /**
     * 根据资源OID，返回节点的显示名
     * @param oids
     * @return
     * @throws ResourceException
     */
    public String[] getNodeDisplayName(String[] oids) throws ResourceException;
    
    /**
     * @param filter
     * @return
     * @throws ResourceException
     */
    public IResourceTreeModel getTreeModel(ResourceTreeFilter filter) throws ResourceException;
    
    /**
     * 是否使用MEG协调对象进行坐标协调
     * @return
     * @throws ResourceException
     */
    public boolean isUseCoordinateOnOMM() throws ResourceException;

	/**
	 * Reports whether oid is a local EMS node.
	 */
	public boolean isLocalEmsNode(String oid) throws ResourceException;
	/**
	 * 根据网元oid获取所有在本EMS进行维护的NE
	 * @param oid
	 * @return
	 * @throws ResourceException
	 */
	public NodeData getManagedEms(String oid) throws ResourceException;
	
	/**
	 * 根据网元oid获取所有在本EMS进行维护的NE
	 * @param oids
	 * @return
	 * @throws ResourceException
	 */
	public NodeData[] getManagedEms(String[] oids) throws ResourceException;

	/**
	 * Model used to recognise inactive network elements of moc.
	 */
	MocDefinition getInActiveMocDefinition(String moc);
	/**
	 * 排序资源
	 * @param data1
	 * @param data2
	 * @return
	 */
	public int compare(ComponentData data1, ComponentData data2);
	
	/**
     * 设置LOCALEMS的DISPLAYNAME
     */
    public void setLocalEmsDisplayName(String displayName) throws ResourceException;
    
    /**
	 * 根据虚拟moc和ems网元类型获得对应的模型对象
	 * @param virtualMoc
	 * @param subType
	 * @param specAttrName
	 * @return
	 */
	MappingMocDefinition getMappingMocDefinitionByMocAndSubType(
			String virtualMoc, String[] subType, String specAttrName)
			throws ResourceException;
	/**
     * 根据虚拟Moc获得所有虚拟moc对应的模型对象
     * @param virtualMoc
     * @param id
     * @return
     */
	MappingMocDefinition[] getMappingMocDefinitionByVMoc(String virtualMoc,String id) 
		throws ResourceException;
	
	/**
	 * 获得OMM的modeDefinition
	 * @param mode
	 * @return
	 * @throws ResourceException
	 */
	public ModeDefinition getModeDefinition(String mode) throws ResourceException;
	
	/**
	 * 获得OMM的modeDefinition
	 * @return
	 * @throws ResourceException
	 */
	public ModeDefinition[] getAllModeDefinition() throws ResourceException;
	
	/**
	 * 获得moc对应的subtype的模型对象
	 * @param mocs
	 * @param subTypes
	 * @param logicalName
	 * @return
	 * @throws ResourceException
	 */
	public MocDefinition[] getDefinition(String[] mocs, String[] subTypes, String logicalName)
        throws ResourceException;
    
    /**
     * 获得业务相关资源的资源属性值
     * @param openOids
     * @return
     * @throws ResourceException
     */
    public BusinessResourceData[] queryBusinessResource(String[] openOids)
    throws ResourceException;
    
    /**
     * 获得业务相关资源的资源属性值
     * @param indexs
     * @return
     * @throws ResourceException
     */
    public BusinessResourceData[] queryBusinessResource(long[] indexs) throws ResourceException;
    
    /**
     * 把NodeData转换成适合适配层数据NodeMsg
     * @param resNode
     * @return
     * @throws ResourceException
     */
    public NodeMsg convertNodeData2NodeMsg(NodeData resNode) throws ResourceException;
    
    /**
     * <dl>
     * <dt>功能描述</dt>
     * <dd>获取某资源下的所有node</dd>
     * <dt>输入参数</dt>
     * <dd>String recordOid 记录的OID</dd>
     * <dd>boolean isTotal 是否返回所有</dd>
     * <dt>返回类型说明</dt>
     * <dd>String[]</dd>
     * </dl>
     */
    public String[] getNodeOid(String recordOid, boolean isTotal) throws ResourceException;
    
    /**
     * Returns tree attributes named by properties for the given node.
     */
    public NodeData[] queryNodeDataTreeAttrs(NodeData oid,String[] properties) throws ResourceException;
}
