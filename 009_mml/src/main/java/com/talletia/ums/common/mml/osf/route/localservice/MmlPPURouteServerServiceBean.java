/*
 * Session-bean front end for MML routing: it stores, changes, deletes and queries EMS and NE route
 * records, refreshes models, and sends MML to an NE over a southbound session. Route calls pass
 * straight to MMLRouteDealer and MMLNeRouteInfoDealer, model refreshes go to
 * ImplModelUpdateService, and each send uses a new MMLSouthInterfaceSend. Synchronous sends fill
 * in a missing moi with the NE's EMS id. Unless a caller-supplied session is used, they close the
 * session afterwards with "set amo:ems" and then "logout". Asynchronous sends open a session with
 * "wait:0" and run the command in the background.
 */
package com.talletia.ums.common.mml.osf.route.localservice;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.EMSRouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.NERouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.RouteAttribute;
import com.talletia.ums.common.mml.osf.route.logic.ImplModelUpdateService;
import com.talletia.ums.common.mml.osf.route.logic.MMLNeRouteInfoDealer;
import com.talletia.ums.common.mml.osf.route.logic.MMLRouteDealer;
import com.talletia.ums.common.mml.osf.route.logic.MMLSouthInterfaceSend;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class MmlPPURouteServerServiceBean implements SessionBean
{
    private static DebugPrn dMsg = new DebugPrn(MmlPPURouteServerServiceBean.class.getName());

    /**
     * Set by the container through setSessionContext; the lifecycle methods of this bean do
     * nothing.
     */
    private SessionContext sessionContext = null;

    public MmlPPURouteServerServiceBean()
    {
    }

    public void ejbCreate() throws EJBException, RemoteException
    {
    }

    public void ejbActivate() throws EJBException, RemoteException
    {
    }

    public void ejbPassivate() throws EJBException, RemoteException
    {
    }

    public void ejbRemove() throws EJBException, RemoteException
    {
    }

    public void setSessionContext(SessionContext sessionContext)
            throws EJBException, RemoteException
    {
        this.sessionContext = sessionContext;
    }

    /**
     * 增加EMS的路由信息
     * 
     * @param emsid 唯一标示ems的字段
     * @param info 路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public void addEMSRouteInfo(String emsid, EMSRouteInfo info)
            throws CLISException, RemoteException
    {

        MMLRouteDealer.createEMSRoute(emsid, info);
    }

    /**
     * 修改EMS的路由信息
     * 
     * @param emsid 唯一标示ems的字段
     * @param info 路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public void modifyEMSRouteInfo(String emsid, EMSRouteInfo info)
            throws CLISException, RemoteException
    {

        MMLRouteDealer.modifyEMSRoute(emsid, info);
    }

    /**
     * 删除EMS的路由信息
     * 
     * @param emsid 唯一标示ems的字段
     * @throws CLISException
     * @throws RemoteException
     */
    public void delEMSRouteInfo(String emsid) throws CLISException,
            RemoteException
    {
        MMLRouteDealer.delEMSRoute(emsid);
    }

    /**
     * 查询EMS路由信息
     * 
     * @param emsid 唯一标示ems的字段
     * @return 路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public EMSRouteInfo queryEMSRouteInfo(String emsid) throws CLISException,
            RemoteException
    {
        return MMLRouteDealer.queryEMSRoute(emsid);
    }
    
   
    
    /**
     * 增加EMS管理网元的路由
     * 
     * @param info 路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public void addNERouteInfo(NERouteInfo info) throws CLISException,
            RemoteException
    {
        MMLNeRouteInfoDealer.createNeRouteInfo(info);
    }

    /**
     * 增加ne路由接口
     * 
     * @param info
     *            路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public void addNERouteInfo(NERouteInfo[] info) throws CLISException,
            RemoteException
    {
        // Array form of addNERouteInfo, handing the whole batch to one createNeRouteInfo call.
        MMLNeRouteInfoDealer.createNeRouteInfo(info);
    }    
    
    /**
     * 修改EMS管理网元的路由
     * 
     * @param info 路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public void modifyNERouteInfo(NERouteInfo info) throws CLISException,
            RemoteException
    {
        MMLNeRouteInfoDealer.modifyNeRouteInfo(info);
    }

    /**
     * 删除EMS管理网元的路由
     * 
     * @param neId 网元ID
     * @throws CLISException
     * @throws RemoteException
     */
    public void delNERouteInfo(String neId) throws CLISException,
            RemoteException
    {
        MMLNeRouteInfoDealer.delNeRouteInfo(neId);
    }

    /**
     * 向EMS发送(同步)MML命令
     * 
     * @param neId 网元ID
     * @param mml mml命令
     * @throws CLISException
     * @throws RemoteException
     */
    public Outputmml synSendMML(String neId, String mml)
            throws CLISException, RemoteException
    {
        MMLSouthInterfaceSend sendMML = new MMLSouthInterfaceSend();
        // The command runs in a new session, and its output carries that session's id, which the
        // closing commands below use.
        Outputmml outputMML = sendMML.synSendMML(neId, mml,false,null);
        
        // The NE's route record is read after the send. A moi that is null, empty or LOCAL_MOI is
        // replaced by the EMS id from that record.
        NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(neId);
        String emsId = neRouteInfo.getEmsid();
        if (outputMML.getMoi() == null || outputMML.getMoi().equals("")
        		|| outputMML.getMoi().equals("LOCAL_MOI"))
        {
        	outputMML.setMoi(emsId);
        }
        
	 	// Closing steps: set amo:ems runs first, and the session id it returns is used for logout.
	 	// Any failure is only logged, so the command output is still returned.
	 	try{
	 		//最后，执行set amo:ems命令，修改为本地模式：
	        Outputmml tempOut = sendMML.executeMML(neId, 
	        		outputMML.getSessionid(), "set amo:ems",null);
	        //最后，执行LOGOUT命令
	        sendMML.executeMML(neId, tempOut.getSessionid(), "logout",null);
	 	}catch(Exception e){
	 		dMsg.warn("Fail to logout for : " + neId, e);
	 	}        

        return outputMML;
    }

    

    /**
     * 向EMS发送(异步)MML命令
     * 
     * @param neId 网元ID
     * @param mml mml命令
     * @throws CLISException
     * @throws RemoteException
     */
    public Outputmml asynSendMML(String neId, String mml) throws CLISException, RemoteException
    {
        MMLSouthInterfaceSend sendMML = new MMLSouthInterfaceSend();
        // A wait:0 command opens the session synchronously. Its output is what this method
        // returns, not the result of mml, and its session id carries the real command to a
        // background thread.
        Outputmml outputMML = sendMML.synSendMML(neId, "wait:0",true,null);

        // The final arguments are false and null, so no route attribute reaches the background
        // send.
        sendMML.asynSendMMLInThread(neId, mml, outputMML.getSessionid(),false,null);
        return outputMML;
    }

    /**
     * 查询EMS某个网元的路由信息
     * 
     * @param neId 网元ID
     * @return 路由信息
     * @throws CLISException
     * @throws RemoteException
     */
    public NERouteInfo queryNERouteInfo(String neId) throws CLISException,
            RemoteException
    {
        return MMLNeRouteInfoDealer.queryNeRouteInfo(neId);
    }

    /**
     * 批量查询NE的路由接口
     * 
     * @param emsneid string[] 页面或外部接口传进来的需要查询的网元标识.
     * @return NERouteInfo[]
     * @throws CLISException,
     * @throws RemoteException
     */
    public NERouteInfo[] queryNERouteInfos(String[] emsneid)
            throws CLISException, RemoteException
    {
        return MMLNeRouteInfoDealer.queryNERouteInfos(emsneid);
    }

    /**
     * 按EMS删除ne和ems的关联信息.
     * 
     * @param emsid string 页面或外部接口传进来的要删除的用户资源标识.
     * @throws CLISException
     */
    public void cascadeDelEMSRouteInfo(String emsid) throws CLISException,
            RemoteException
    {
        MMLNeRouteInfoDealer.cascadeDelEMSRouteInfo(emsid);
    }
    
    /**
     * 更新指定id对应的模型.
     * 
     * @param neId 网元id或者ems的id
     * @throws CLISException,
     * @throws RemoteException
     */
   public void updateModels(String[] neId) throws CLISException, RemoteException
   {
        // updateModels and forceUpdateModels differ only in the flag passed: false here, true in
        // forceUpdateModels.
        ImplModelUpdateService.getInstance()
                .updateModels(neId,false);
   }
    
   public void forceUpdateModels(String[] neId) throws CLISException, RemoteException
   {
        ImplModelUpdateService.getInstance()
                .updateModels(neId,true);
   }

    /**
     * 向EMS发送(同步)MML命令
     * 
     * @param neId 网元ID
     * @param mml mml命令
     * @throws CLISException
     * @throws RemoteException
     */
    public Outputmml synSendMML(RouteAttribute routeAttribute, String neId, String mml)
            throws CLISException, RemoteException
    {
        MMLSouthInterfaceSend sendMML = new MMLSouthInterfaceSend();
        Outputmml outputMML = sendMML.synSendMML(neId, mml,false,routeAttribute);
        
        NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(neId);
        String emsId = neRouteInfo.getEmsid();
        if (outputMML.getMoi() == null || outputMML.getMoi().equals("")
        		|| outputMML.getMoi().equals("LOCAL_MOI"))
        {
        	outputMML.setMoi(emsId);
        }
        
        // 未指定已有会话时，退出本次使用的会话
	 	if (routeAttribute == null || routeAttribute.getSessionid() == -1) {
	 		try{
	 			//执行set amo:ems命令，修改为本地模式：
		        Outputmml tempOut = sendMML.executeMML(neId, 
		        		outputMML.getSessionid(), "set amo:ems",null);
		        //最后，执行LOGOUT命令
		        sendMML.executeMML(neId, tempOut.getSessionid(), "logout",null);			 		
	 		}catch(Exception e){
	 			dMsg.warn("Fail to logout for : " + neId, e);
	 		}
	 	}     
        return outputMML;
    }

    /**
     * 向EMS发送(异步)MML命令
     * 
     * @param neId 网元ID
     * @param mml mml命令
     * @throws CLISException
     * @throws RemoteException
     */
    public Outputmml asynSendMML(RouteAttribute routeAttribute, String neId, String mml) throws CLISException, RemoteException
    {
        MMLSouthInterfaceSend sendMML = new MMLSouthInterfaceSend();

        //已指定会话时，直接在该会话上异步发送.
        if (routeAttribute != null && routeAttribute.getSessionid() != -1 ){
	        sendMML.asynSendMML(neId, mml, routeAttribute.getSessionid(),false,routeAttribute);
	        return null;
        } else {
	        // Otherwise this works like the two-argument asynSendMML, except that the route
	        // attribute goes along with the background send.
	        Outputmml outputMML = sendMML.synSendMML(neId, "wait:0",true,null);
	        sendMML.asynSendMMLInThread(neId, mml, outputMML.getSessionid(),false,routeAttribute);
	        return outputMML;
        }
    }

    /**
     * 已经登录后的mml执行的接口.
     * @param neId id
     * @param sessionid 链接id
     * @param mml 命令
     * @return
     * @throws CLISException
     * @throws RemoteException
     */
    public Outputmml synSendMML(String neId, long sessionid, String mml) throws CLISException, RemoteException {
    	MMLSouthInterfaceSend sendMML = new MMLSouthInterfaceSend();
    	Outputmml outputMML = null;
		// This runs on a session that is already logged in: nothing opens or closes a session
		// here, and the moi is filled in as in the other synchronous sends.
		outputMML = sendMML.executeMML(neId, sessionid, mml,true);
        NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(neId);
        String emsId = neRouteInfo.getEmsid();
        if (outputMML.getMoi() == null || outputMML.getMoi().equals("")
        		|| outputMML.getMoi().equals("LOCAL_MOI"))
        {
        	outputMML.setMoi(emsId);
        }
    	return outputMML;
    }
    
}
