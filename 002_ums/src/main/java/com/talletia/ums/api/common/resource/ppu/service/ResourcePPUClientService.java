package com.talletia.ums.api.common.resource.ppu.service;

import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.BusinessResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentData;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentDataAsynQueryListener;
import com.talletia.ums.api.common.resource.ppu.entity.Definition;
import com.talletia.ums.api.common.resource.ppu.entity.IMocTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.LinkData;
import com.talletia.ums.api.common.resource.ppu.entity.MappingMocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.ModeDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResTreeFilterChangeListener;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceChangeListener;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.entity.SelectedPanelExtInfo;
import com.talletia.ums.api.common.resource.ppu.query.Scope;
import com.talletia.ums.api.common.resource.ppu.query.wsf.ComponentAsynQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.wsf.ComponentQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.wsf.LinkQueryCondition;
import com.talletia.ums.api.common.resource.ppu.query.wsf.NodeQueryCondition;

import javax.swing.ImageIcon;

/**
 * Client-side resource service, looked up under ROLE, for resource trees, node, link and component
 * queries, and model definitions.
 */
public interface ResourcePPUClientService {

	public static final String ROLE = ResourcePPUClientService.class
			.getName();

	/**
	 * @param filter
	 *            the ResourceTreeContainer <code>Filter</code>
	 * @return IResourceTreeContainer
	 */
	IResourceTreeContainer getResourceTree(ResourceTreeFilter filter);
	
    /**
     * @param filter
     * @param filterListener
     * @return IResourceTreeContainer
     */
    IResourceTreeContainer getResourceTree(ResourceTreeFilter filter,ResTreeFilterChangeListener filterListener);
    
    /**
     * @param filter
     * @param panelExtInfo
     * @return IResourceTreeContainer
     */
    IResourceTreeContainer getResourceTree(ResourceTreeFilter filter,SelectedPanelExtInfo panelExtInfo);

	IResourceTreeModel getTreeModel(ResourceTreeFilter filter);

	/**
	 * replace by {@link #getTreeModel(ResourceTreeFilter filter)}
	 * @param resData 
	 * @param filter 
	 * @param model 
	 * @param attrNames 
	 * @param isQueryModeAttr 
	 * @return the ResourceTreeData object data
	 * @throws ResourceException
	 */
	@Deprecated
	public IResourceTreeModel getComponentTreeModel(ResourceData resData,
			Scope filter, String[] model, String[] attrNames,
			boolean isQueryModeAttr) throws ResourceException;

	/**
     * 在树刷新的时候触发该事件进行界面的刷新操作
	 * @param changeListener
	 */
	void addNodeChangeListener(ResourceChangeListener changeListener);

	void removeNodeChangeListener(ResourceChangeListener changeListener);

	/**
	 * <dl>
	 * <dt>功能描述</dt>
	 * <dd>根据OID码获得该OID的路径显示名称：[MOC]SDL_RID:DisplayName->[MOC]SDL_RID:DisplayName格式</dd>
	 * <dt>调用方法</dt>
	 * <dd>public String getNodePathName(String nodeOid, String componentOid)</dd>
	 * <dt>输入参数</dt>
	 * <dd>nodeOid 节点oid码</dd>
	 * <dd>componentOid 组件oid码</dd>
	 * <dt>输出参数</dt>
	 * <dd>返回值</dd>
	 * <dt>返回类型说明</dt>
	 * <dd>String</dd>
	 * </dl>
	 * 
	 */
	String getNodePathName(String nodeOid,String componentOid);

	/**
	 * <dl>
	 * <dt>功能描述</dt>
	 * <dd>根据OID码获得该OID的显示名称：DisplayName 组件</dd>
	 * <dt>调用方法</dt>
	 * <dd>public String getComponentDisplayName(String oid)  </dd>
	 * <dt>输入参数</dt>
	 * <dd>oid 组件oid码</dd>
	 * <dt>输出参数</dt>
	 * <dd>返回值</dd>
	 * <dt>返回类型说明</dt>
	 * <dd>String</dd>
	 * </dl>
	 * 
	 */
	String getComponentDisplayName(String oid);

	/**
	 * Returns the ancestors of data.
	 */
	ResourceData[] getAncestorNodeDatas(ResourceData data);

	/**
	 * 根据node节点的oid获取 nodedatas
	 * 
	 * @param oid
	 * @return
	 */
	NodeData[] queryNodeDatas(String oid);

	/**
	 * Looks up one link by oid.
	 */
	LinkData queryLinkData(String oid);

	/**
	 * 根据resourceData和scope、nodeQueryCondition对node进行过滤，scope中的级别是相对于resourceData
	 * 如查询全部则resourceData设置为null
	 * 
	 * @param resourceData
	 * @param scope
	 * @param nodeQueryCondition
	 * @param noVirtual
	 * @return
	 */
	NodeData[] queryNodeResourceDatas(NodeData resourceData, Scope scope,
			NodeQueryCondition[] nodeQueryCondition, boolean noVirtual);

	/**
	 * 根据resourceData和scope、componentQueryCondition对component进行过滤，scope中的级别是相对于resourceData，
	 * 如查询全部则resourceData设置为null
	 * 
	 * 注意：若对overlaycode，mib属性的值进行查询，经传入queryCondition，但是
	 * queryCondition中需要查询该类属性的属性名（大写），否则不能进行条件过滤
	 * 
	 * @param resourceData
	 * @param scope
	 * @param componentQueryCondition
	 * @param componentOverlayCodeDatas
	 * @param isAbsolute
	 * @return
	 * @deprecated 也会返回满足条件的overlay属性
	 */
	@Deprecated
	ComponentData[] queryComponentResourceDatas(ResourceData resourceData,
			Scope scope, ComponentQueryCondition[] componentQueryCondition,
			String[] componentOverlayCodeDatas, boolean isAbsolute)
			throws ResourceException;
	
	 /**
     * 根据resourceData列表和Scope、ComponentAsynQueryCondition对component进行过滤，
     * scope中的级别是相对于resourceData
     * 
     * @param componentAsynQueryCondition
     * @param listener
     *          
     */
    public void queryComponentDatasAsyn(
            ComponentAsynQueryCondition componentAsynQueryCondition, 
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
	 * @param linkQueryCondition
	 * @param absolute
	 * 
	 * @return
	 */
	LinkData[] queryLinkResourceDatas(ResourceData resourceData, Scope scope,
			LinkQueryCondition[] linkQueryCondition, boolean absolute);

	/**
	 * Returns moc ids under parentMoc limited to children.
	 */
	String[] queryMocIds(String parentMoc, String[] children);

	/**
	 * 可管理的节点或者组件
	 * 
	 * @param parentMoc
	 * @param children
	 * @return
	 */
	String[] queryManagementMocIds(String parentMoc, String[] children);

	/**
	 * Single moc form; the array form follows below.
	 */
	Definition getDefinition(String moc);

	Definition[] getDefinition(String[] mocs);

	IMocTreeModel getMocTree(String[] mocs);

	IMocTreeModel getMocTree(String moc, String[] subType);

	/**
	 * 支持虚拟节点的配置
	 * 
	 * @param moc
	 * @param subType
	 * @return
	 */
	MocDefinition[] getComponentMoc(String moc, String subType);

	/**
	 * 支持虚拟节点的配置
	 * 
	 * @param ancestorMoc
	 * @param moc
	 * @param subType
	 * @return
	 */
	MocDefinition[] getAncestorMoc(String ancestorMoc, String moc,
			String subType);

	/**
	 * 支持虚拟节点的配置
	 */
	MocDefinition[] getMocByTableName(String tableName) ;

	/**
	 * 支持虚拟节点的配置
	 */
	MocDefinition[] getDefinition(String moc, String[] subTypes);

	/**
	 * 支持虚拟节点的配置
	 * 
	 * @param logicalName
	 * @param moc
	 * @return
	 */
	ImageIcon getTreeIcon(String logicalName, String moc);

	/**
	 * 1.当queryCondition为null时，返回的attrNames，则oid对应的所有属性值
	 * 2.根据queryCondition对返回的oid进行过滤，不满足进行的oid的attrNames值为null
	 * 
	 * @param oids
	 * @param pageScope
	 * @param querys
	 * @param attrNames
	 * @param subTypes
	 * @return
	 * @throws ResourceException
	 */
	@Deprecated
	IResourceTreeModel[] getComponentTreeModel(String[] oids, Scope pageScope,
			String[] querys, String[] attrNames, boolean subTypes)
			throws ResourceException;

	

	/**
	 * 1.LocalEms的nodedata
	 * 2.used to use by SelectionTreePopDlg,LogTreePopDlg,StatusNotificationView
	 * and etc.
	 * 
	 * @return
	 * @throws ResourceException
	 */
	NodeData getRoot() throws ResourceException;

	/**
	 * 这里只获取UxgwLocalEms
	 */
	NodeData getLocalEms() throws ResourceException;

	/**
	 * 在视图参考控制针对NE进行查询中认为ne_index不同为不同的NE
	 * 
	 * @param oid
	 * @return
	 * @throws ResourceException
	 */
	int[] getNeIndex(String[] oid) throws ResourceException;

	/**
	 * 获得当前oid对应的ne_Oid
	 * 
	 * @param index
	 * @return
	 * @throws ResourceException
	 */
	String[] getNeOid(int[] index) throws ResourceException;

	/**
	 * look at ResourceDataCreator.isAllNeData()
	 * 
	 * @return
	 */
	boolean isAllNeData();
	
	/**
	 * 根据资源OID，返回节点的显示名，PackedNodeData也同样处理 return null 如果node不存在
	 */
	String[] getNodeDisplayName(String[] oids);
	
	/**
     * 根据资源OID，返回节点的显示名，PackedNodeData也同样处理，只查询displayname索引标记之外的属性
     * return null 如果node不存在
     */
    String[] getNodeDisplayName(String[] oids,String[] optimizedAttrs);
	/**
	 * Tree icon by moc alone; the two-argument form also takes logicalName.
	 */
	ImageIcon getTreeIcon(String moc);

	/**
	 * Ordering used for sorting component data.
	 */
	int compare(ComponentData data1, ComponentData data2);

	/**
	 * 是否使用MEG协调对象进行坐标协调
	 * 
	 * @return
	 * @throws ResourceException
	 */
	boolean isUseCoordinateOnOMM() throws ResourceException;

	/**
	 * oid为一个本地EMSNodeData
	 * 
	 * @param oid
	 * @return
	 * @throws ResourceException
	 */
	boolean isLocalEmsNode(String oid) throws ResourceException;

	/**
	 * 根据网元oid获取所有在本EMS进行维护的NE
	 * 
	 * @param oid
	 * @return
	 * @throws ResourceException
	 */
	NodeData  getManagedEms(String oid) throws ResourceException;

	/**
	 * 获得moc的未激活模型，用于识别未激活的网元
	 * @param moc
	 * @return
	 */
	MocDefinition getInActiveMocDefinition(String moc);

	/**
	 * Icon for a node's oid within the given tree; may throw ResourceException.
	 */
	ImageIcon getNodeDataTreeIcon(String oid, String treeId)
			throws ResourceException;

	/**
	 * 根据虚拟moc和ems网元类型获得对应的模型对象
	 * 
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
	 * 
	 * @param virtualMoc
	 * @param id
	 * @return
	 * @throws ResourceException
	 */
	MappingMocDefinition[] getMappingMocDefinitionByVMoc(String virtualMoc,
			String id) throws ResourceException;

	/**
	 * 获得网元参考的模型对象
	 * 
	 * @param oid
	 * @return
	 * @throws ResourceException
	 */
	ModeDefinition getModeDefinition(String oid) throws ResourceException;

	/**
	 * 获得全部网元参考的模型对象
	 * 
	 * @return
	 * @throws ResourceException
	 */
	ModeDefinition[] getAllModeDefinition() throws ResourceException;

	/**
	 * 获得moc对应的subtype的模型对象
	 * 
	 * @param mocs
	 * @param subTypes
	 * @param logicalName
	 * @return
	 */
	MocDefinition[] getDefinition(String[] mocs, String[] subTypes,
			String logicalName) throws ResourceException;

	/**
	 * Business attribute values for oids, limited to userAttrNames.
	 */
	BusinessResourceData[] queryBusinessResource(String[] oids,
			String[] userAttrNames) throws ResourceException;
	

	/**
	 * 增加节点附加状态
	 * 
	 * @param neOid
	 * @param nodeAdditionalState
	 * @throws ResourceException
	 */
	void addNodeAdditionalState(String neOid, int nodeAdditionalState)
			throws ResourceException;

	/**
	 * 删除节点附加状态
	 * 
	 * @param neOid
	 * @param nodeAdditionalState
	 * @throws ResourceException
	 */
	void removeNodeAdditionalState(String neOid, int nodeAdditionalState)
			throws ResourceException;

	/**
	 * 获取节点附加状态
	 * 
	 * @param neOid
	 * @return
	 * @throws ResourceException
	 */
	int[] getNodeAdditionalState(String neOid) throws ResourceException;
	/**
	 * 获取客户端站址位置的坐标模式 ， 通过OMMCALevel结合发送给客户端包括STM/DWDM/Sonet。
	 * @return
	 */
	int getCoordinateStyle() throws ResourceException;
	
	
}
