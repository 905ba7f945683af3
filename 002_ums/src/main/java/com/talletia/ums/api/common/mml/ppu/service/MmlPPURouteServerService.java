/*
 * Remote contract for route records and MML sending. EMS routes are added, modified, deleted and
 * queried by an operation code. NE routes are added or modified as whole records, singly or in a
 * batch, but deleted and queried by an NE id string. The send methods are synchronous or
 * asynchronous, addressed either by an NE type id string or by a RouteAttribute plus an operator,
 * and all return an Outputmml. The asynchronous send by NE type takes a template id where the
 * others take an operation code. Every method declares both CLISException and RemoteException.
 */
package com.talletia.ums.api.common.mml.ppu.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.EMSRouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.NERouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.RouteAttribute;

import java.rmi.RemoteException;

public interface MmlPPURouteServerService {
	
	public static final String ROLE = MmlPPURouteServerService.class.getName();

	/**
     * 添加一条EMS路由信息
     */
	public void addEMSRouteInfo(String operationCode, EMSRouteInfo emsRouteInfo) throws CLISException, RemoteException;

	/**
     * 修改一条EMS路由信息
     */
	public void modifyEMSRouteInfo(String operationCode, EMSRouteInfo emsRouteInfo) throws CLISException, RemoteException;

	/**
     * 删除一条EMS路由信息
     */
	public void delEMSRouteInfo(String operationCode) throws CLISException, RemoteException;

	/**
     * 查询一条EMS路由信息
     */
	public EMSRouteInfo queryEMSRouteInfo(String operationCode) throws CLISException, RemoteException;

	/**
     * 添加一条NE路由信息
     */
	public void addNERouteInfo(NERouteInfo nERouteInfo) throws CLISException, RemoteException;

	/**
     * 批量添加NE路由信息
     */
	public void addNERouteInfo(NERouteInfo[] neRouteInfos) throws CLISException, RemoteException;

	/**
     * 修改一条NE路由信息
     */
	public void modifyNERouteInfo(NERouteInfo nERouteInfo) throws CLISException, RemoteException;

	/**
     * 删除一条NE路由信息
     */
	public void delNERouteInfo(String neID) throws CLISException, RemoteException;

	/**
     * 查询一条NE路由信息
     */
	public NERouteInfo queryNERouteInfo(String neID) throws CLISException, RemoteException;
	
	/**
     * 同步发送MML
     */
	public Outputmml synSendMML(String neTypeID, String operationCode) throws CLISException, RemoteException;
	
	/**
     * 异步发送MML
     */
	public Outputmml asynSendMML(String neTypeID, String templateId) throws CLISException, RemoteException;

	/**
	 * Keyed by an odbId rather than the operation code that delEMSRouteInfo takes.
	 */
	public void cascadeDelEMSRouteInfo(String odbId) throws CLISException, RemoteException;

	/**
	 * Multi-id form of queryNERouteInfo, returning an array of records for the given ids.
	 */
	public NERouteInfo[] queryNERouteInfos(String[] neIDs) throws CLISException, RemoteException;
	
	/**
	 * Takes the same NE id array as forceUpdateModels.
	 */
	public void updateModels(String[] neIDs) throws CLISException, RemoteException;
	
	/**
	 * Shares updateModels' signature, so only the method name selects the forced path.
	 */
	public void forceUpdateModels(String[] neIDs) throws CLISException, RemoteException;
	
     /**
     * 同步发送MML
     */
	public Outputmml synSendMML(RouteAttribute routeAttribute, String operationCode, String operator) throws CLISException, RemoteException;

	/**
     * 异步发送MML
     */
	public Outputmml asynSendMML(RouteAttribute routeAttribute, String operationCode, String operator) throws CLISException, RemoteException;

	/**
     * 同步发送MML
     */
	public Outputmml synSendMML(String neTypeID, long buFlag, String operationCode) throws CLISException, RemoteException;

}
