package com.talletia.ums.api.common.resource.pmu.service;

import com.talletia.ums.api.common.resource.pmu.entity.AdvancedFilterListener;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.ComponentDataAsynQueryListener;
import com.talletia.ums.api.common.resource.ppu.query.wsf.ComponentAsynQueryCondition;

public interface ResourcePMUClientService {
	/**
	 * The role key is taken from the class name, so it stays correct if the interface is renamed.
	 */
	String ROLE = com.talletia.ums.api.common.resource.pmu.service.ResourcePMUClientService.class.getName();

	/**
	 * 根据查询条件ComponentAsynQueryCondition，进行后台查询数据。
	 * 
	 * @param condition
	 *            异步查询条件对象
	 * @param listener
	 *            异步查询结果的监听者
	 * @param registerName 注册名字
	 */
	void queryComponentDatasAsyn(ComponentAsynQueryCondition condition, ComponentDataAsynQueryListener listener, String registerName)
			throws ResourceException;

	/**
	 * 根据查询条件ComponentAsynQueryCondition，进行后台查询数据。
	 * 
	 * @param condition
	 *            异步查询条件对象
	 * @param listener
	 *            异步查询结果的监听者
	 * @param registerName 注册名字
	 * @param cacheAttrMap 缓存字段
	 */
	public void queryComponentDatasAsyn(final ComponentAsynQueryCondition condition, final ComponentDataAsynQueryListener listener,
			String registerName, final String[] cacheAttrMap) throws ResourceException;

	/**
	 * 将该监听者之前的查询请求取消掉
	 * 
	 * @param listener
	 *            异步查询结果的监听者
	 */
	void unRegisterQueryComponentDatasListener(ComponentDataAsynQueryListener listener);

	/**
	 * 功能描述：根据Ne的OID、和PM的MOC将其转换PM中的RDN数组。
	 * 
	 * @param oid
	 * @param moc
	 * @return String[]
	 */
	String[] convertOid2PMRdn(String oid, String moc) throws ResourceException;

	String[] getNodePaths(String oid) throws ResourceException;

	String[] getVisibleNodePaths(String oid) throws ResourceException;

	String getNodePath(String oid, String delimiter) throws ResourceException;

	String[] getComponentDisplayName(String[] oids, String registerName) throws ResourceException;
	
	/**
	 * These methods add, remove or read the additional state codes of a node, which is picked by
	 * its oid.
	 */
	void addNodeAdditionalState(final String oid, final int state) throws ResourceException; 

	void removeNodeAdditionalState(final String oid, final int state) throws ResourceException; 

	int[] getNodeAdditionalState(final String oid) throws ResourceException;
	
	/**
	 * 功能描述：判断一个moc是否为层级业务资源。
	 * 
	 * @param moc
	 * @return boolean
	 */
	public boolean isHierarchicalBusinessResource(String moc) throws ResourceException;

	/**
	 * 功能描述：判断一个moc是否存在高级过滤组件。
	 * 
	 * @param mocs
	 * @return boolean
	 */
	boolean isExistAdvanceFilterProvider(String[] mocs) throws ResourceException;

	/**
	 * 功能描述：获取树型结构的高级过滤组件，调用者需要使用事件机制来获取组件和过滤结果.
	 * 
	 * @param mocs
	 * @param listener
	 * @param registerName
	 */
	void getAdvanceFilterComponent(String[] mocs, AdvancedFilterListener listener, String registerName);
	
	/**
	 * This reports whether the port with the given oid has a link.
	 */
	boolean isPortHasLink(String portOid)throws ResourceException;

}
