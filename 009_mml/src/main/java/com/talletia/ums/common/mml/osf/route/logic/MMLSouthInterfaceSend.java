/*
 * Sends MML commands for a route id to its EMS over the notification bus, either synchronously or
 * asynchronously. Entry points look up the NE and EMS route records and refuse commands while the
 * target's model is updating. They load the version model once per OMM or EMS id through
 * initModel, then build an Inputmml. sendMML2EMS either sends the Inputmml over the bus or passes
 * it to MmlNorthHandler when the EMS is on this node. Asynchronous sends register an
 * MMLSouthInterfaceAsynListener before the request goes out. A reply ack starting with
 * "Unsuccessful:" becomes a CLISException, while the threaded variant posts failures to the return
 * mailbox instead.
 */
package com.talletia.ums.common.mml.osf.route.logic;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Inputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.embentity.Outputmml;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.EMSRouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.NERouteInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.route.RouteAttribute;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.lamination.MmlNorthHandler;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.tool.OSSVerionManager;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.mml.common.util.VersionLockManager;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.rmi.RemoteException;

public class MMLSouthInterfaceSend 
{
	private DebugPrn dMsg = new DebugPrn(MMLSouthInterfaceSend.class.getName());
	
	private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
	
	/**
	 * Returns a new instance on every call; instances share no state besides what each one builds
	 * for itself.
	 */
	public static MMLSouthInterfaceSend getInstance()
	{
		return new MMLSouthInterfaceSend();
	}
	
	/**
	 *  同步发送消息
	 * @param mml
	 * @return
	 */
	public Outputmml synSendMML(String id, String mml,boolean isForceEms,RouteAttribute routeAttribute) throws CLISException
	{
		// Session 0 and synchronous mode; the EMS reply is returned once its ack does not start
		// with "Unsuccessful:".
		return sendMML(id, mml, 0, false, isForceEms, routeAttribute);
	}
	
	
	/**
	 * 异步发送消息
	 * @param mml
	 * @param sessionId
	 */
	public void asynSendMML(String id, String mml, long sessionId, boolean isForceEms, RouteAttribute routeAttribute) throws CLISException
	{	
		// Asynchronous mode returns nothing here; replies reach the listener registered inside
		// sendMML2EMS.
		sendMML(id, mml, sessionId, true, isForceEms, routeAttribute);
	}
	
	/**
	 * Builds an ended reply carrying the error and posts it to the same mailbox, with the same
	 * session marker, that the listener forwards to.
	 */
	private void sendExceptionMsg(long sessionid, String errorMsg)
	{
		Outputmml outputmml = new Outputmml();
		outputmml.setSessionid(sessionid);
		outputmml.setAckmml("Unsuccessful:" + errorMsg);
		outputmml.setErrorInfo(errorMsg);
		outputmml.setIsAsyncEnd(true);
		
		EMBService service = ServiceAccess.getEMBService();
        SystemEnvService envService = ServiceAccess.getSystemEnvService();
        Path destPath = envService.getPath("uca", "uca-mml", "osf");
    
        // Unlike the listener, this message names an explicit destination path (uca/uca-mml/osf)
        // and the local path as its source.
        EMessage eMessageUca = service.newEMessage(MMLConst.RETURN_TO_ASYNC_ON_BACK,destPath,MMLCLISTool.getLocalPath());        
        eMessageUca.setMarker(String.valueOf(outputmml.getSessionid()));
        eMessageUca.addMessageObject(outputmml);
        try 
        {
            service.sendNotification("ROUTE_ASYNC_RETURN_ON_BACK_MAIL_BOX",eMessageUca);
            dMsg.info("Send [" + errorMsg + "] on session[" + sessionid + "]"); 
        }
        catch (EMBException e) 
        {
        	dMsg.error("Fail to send [" + errorMsg + "] on session[" + sessionid + "]", e);
        }
	}
	
	/**
	 * Returns at once. Any failure of the send is reported through sendExceptionMsg instead of
	 * being thrown to the caller.
	 */
	public void asynSendMMLInThread(final String id, final String mml, final long sessionId, final boolean isForceEms, final RouteAttribute routeAttribute)
	{		
		new Thread()
		{
			@Override
			public void run()
			{
				// 执行命令前先休眠1000毫秒
				try {
					// An interrupt only cuts the pause short; the command is still sent.
					Thread.sleep(1000);
				} catch (InterruptedException ignore) {
				}
				
				try
				{
					asynSendMML(id, mml, sessionId, isForceEms, routeAttribute);
				}
				catch (CLISException e)
				{
					dMsg.info("Fail to send mml[" + mml + "] on session[" + sessionId + "].", e);
					// CLISException failures report their detail info; other exceptions report
					// getMessage.
					sendExceptionMsg(sessionId,e.getDetailInfo());
				}
				catch(Exception e)
				{
					dMsg.info("Fail to send mml[" + mml + "] on session[" + sessionId + "].", e);
					sendExceptionMsg(sessionId,e.getMessage());
				}
			}
		}.start();
	}
	
	/** 
	 * 发送同步消息，直接发送给EMS，不进行指令参数校验
	 * @param neRouteInfo   网元路由信息
	 * @param mml
	 * @return
	 * @throws CLISException
	 */
	public ICmdResponse sendSystemSyncMML(NERouteInfo neRouteInfo, String mml) throws CLISException
	{
		String strEmsId= neRouteInfo.getEmsid();
		EMSRouteInfo emsRouteInfo = MMLRouteDealer.queryEMSRoute(strEmsId);
		// Passes no NE id and no OMM id and skips initModel, so the command goes to the EMS as a
		// synchronous session-0 request.
		Outputmml outVersion = sendMML2EMS(emsRouteInfo, null, null, strEmsId, mml, 0, false, false, null, null);
		// 清除返回的MOI
		outVersion.setMoi(null);
		MmlPPUServerService mmlPPUServerService = (MmlPPUServerService) ServiceAccess.lookup(MmlPPUServerService.ROLE);
		// 转换为CmdResponse
		ICmdResponse response = null;
		try
		{
			response = mmlPPUServerService.BuildResponse(new ImplCmdResponse(10), outVersion);
		}
		catch (RemoteException e)
		{
			dMsg.error("Fail to build response for mml : " + mml,e);
		}

		// Returns null when BuildResponse throws RemoteException.
		return response;
	}
	
	
	
	/**
	 * Shared path for synSendMML and asynSendMML: route lookup, then the model-update check, then
	 * initModel, then sendMML2EMS.
	 */
	private Outputmml sendMML(String id, String mml, long sessionId, boolean isAsyn, boolean isForceEms, RouteAttribute routeAttribute) throws CLISException
	{		
		// 查询网元路由信息
		NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(id);
		if (neRouteInfo == null)
		{
			dMsg.error("Route id : " + id + " is not exist");
			MMLToolUtilities.buildCLISException(19554L);
		}
		
		// 获取MOI
		String moi = null;
		// The MOI is the OMM id when one is set, otherwise the EMS id; initModel and
		// checkAndRegistreModel pick their key the same way.
		if( neRouteInfo.getOmmid() != null && !neRouteInfo.getOmmid().equals(""))
		{
			moi = neRouteInfo.getOmmid();
		}
		else
		{
			moi = neRouteInfo.getEmsid();
		}
		if( ImplModelUpdateService.getInstance().isUpdatingModel(moi) )
		{
			// Error 19571 carries its looked-up title and the route id as argument; if the title
			// lookup fails, the error is still thrown without a title.
			CLISException e = new CLISException(19571L);
			
			try 
			{
				e.setErrorTitle(MMLSupportToolService.getMmlPPUInfoService().getErrorInfo(19571L).getInfo());
				e.setArgs(new String[]{id});
			} catch (RemoteException e1) 
			{
				dMsg.error("Fail to get error info", e1);
			}
			
			throw e;
		}
		
		String strEmsId= neRouteInfo.getEmsid();
		EMSRouteInfo emsRouteInfo = MMLRouteDealer.queryEMSRoute(strEmsId);
		if (emsRouteInfo == null)
		{
			MMLToolUtilities.buildCLISException(19560L);
		}
		
		// 初始化模型
		try 
		{
			initModel(neRouteInfo,emsRouteInfo, sessionId);
		} 
		catch (CLISException e) 
		{
			// Adds a title to an exception with an empty message before passing it on.
			buildCLISException(e);
			throw e;
		}
		
		return sendMML2EMS(emsRouteInfo, neRouteInfo.getEmsneid(), neRouteInfo.getOmmid(), strEmsId, mml, sessionId,
				isAsyn, isForceEms, routeAttribute,id);
	}
	
	/**
	 * 直接往EMS发送MML，不经过命令拦截器
	 * @param id
	 * @param sessionid
	 * @param mml
	 * @param isSwitchNe
	 * @return
	 */
	public Outputmml executeMML(String id, long sessionid, String mml, boolean isSwitchNe) throws CLISException
	{	
		// This overload always asks for model registration and only lets the caller choose NE
		// switching.
		CmdAttr cmdAttr = new CmdAttr();
		cmdAttr.setRegisterModel(true); // 需要重新注册模型
		cmdAttr.setSwitchNe(isSwitchNe);
		
		return executeMML(id, sessionid, mml, cmdAttr);
	}
	
	/**
	 * Differs from sendMML2EMS: it is always synchronous and always goes over the bus. Client type
	 * comes from cmdAttr, with a null cmdAttr giving 4, and no registration then runs. Bus errors
	 * are rethrown with their display text.
	 */
	public Outputmml executeMML(String id, long sessionid, String mml, CmdAttr cmdAttr) throws CLISException
	{
		// 查询网元路由信息
		NERouteInfo neRouteInfo = MMLNeRouteInfoDealer.queryNeRouteInfo(id);
		if(neRouteInfo == null)
		{
			dMsg.error("Route id : " + id + " is not exist");
			MMLToolUtilities.buildCLISException(19554L);
		}
		
		String strEmsId= neRouteInfo.getEmsid();
		EMSRouteInfo emsRouteInfo = MMLRouteDealer.queryEMSRoute(strEmsId);
		if(emsRouteInfo == null)
		{
			dMsg.error("EMS route  : " + strEmsId + " is not exist");
			MMLToolUtilities.buildCLISException(19560L);
		}
		
		// 注册模型
		if( cmdAttr != null && cmdAttr.isRegisterModel() )
		{
			checkAndRegistreModel(neRouteInfo, emsRouteInfo, sessionid);
		}
		
		// The EMS port is stored as text; a non-numeric value makes parseInt throw
		// NumberFormatException.
		EMBUrl embUrl = new EMBUrl(emsRouteInfo.getEmsip(), Integer.parseInt(emsRouteInfo.getEmsport()));
		
		EMBService service = ServiceAccess.getEMBService();
		EMessage message = service.new3XEMessage(MMLConst.CSP_EMB_MML_CODE, embUrl);
		Inputmml inPutMml = new Inputmml();
		inPutMml.setMml(mml);
		
		String emsNeId = neRouteInfo.getEmsneid();
		String ommId = neRouteInfo.getOmmid();
		if (emsNeId != null && !emsNeId.equals(""))
		{
			inPutMml.setEmsneid(emsNeId);
		}
		if (ommId != null && !ommId.equals(""))
		{
			inPutMml.setOmmid(ommId);
		}
		
		//设置命令是否需要EMS自动跳转到网元
		if( cmdAttr != null && cmdAttr.isSwitchNe())
		{
			inPutMml.setIExtendClientType(2);
		}
		else
		{
			inPutMml.setIExtendClientType(4);
		}
		
		if( inPutMml.getTimezoneOffset() == -1 )
		{
			TimezoneTool.setTimezone(inPutMml);
		}
		
		inPutMml.setCmdInterfaceType(2);
		inPutMml.setSessionid(sessionid);
		
		EMessage rtMessage = null;
		try 
		{
			message.addMessageObject(inPutMml);
			rtMessage = service.syncRequest(message);
		} 
		catch (EMBException e) 
		{
			dMsg.info("EMBException", e);
			throw new CLISException(e.getDisplayText(), e.getDisplayText());
		}

		Outputmml outputmml = (Outputmml) rtMessage.getAllMessageObject().get(0);
		String strAckMML = outputmml.getAckmml();
		dMsg.info("synSendMML return:" + strAckMML);
		if (strAckMML.startsWith("Unsuccessful:"))
		{
			// For "Unsuccessful:bad value" the split yields ["", "bad value"], so parts[1] is the
			// text after the prefix.
			String[] parts = strAckMML.split("Unsuccessful:");
			CLISException clisExp = new CLISException(i18n.getLabelValue("DefaultAuthenStrategy_TITILE"), parts[1]);
			throw clisExp;
		}
		return outputmml;
	}
	
	/**
	 * 检查模型是否正在更新，然后初始化模型
	 * @param neRouteInfo
	 * @param emsRouteInfo
	 * @param sessionid
	 * @throws CLISException
	 */
	private void checkAndRegistreModel(NERouteInfo neRouteInfo, EMSRouteInfo emsRouteInfo, long sessionid) throws CLISException
	{
		// 获取MOI
		String moi = null;
		if( neRouteInfo.getOmmid() != null && !neRouteInfo.getOmmid().equals(""))
		{
			moi = neRouteInfo.getOmmid();
		}
		else
		{
			moi = neRouteInfo.getEmsid();
		}
		if( ImplModelUpdateService.getInstance().isUpdatingModel(moi) )
		{
			CLISException e = new CLISException(19571L);
			
			try 
			{
				e.setErrorTitle(MMLSupportToolService.getMmlPPUInfoService().getErrorInfo(19571L).getInfo());
				e.setArgs(new String[]{neRouteInfo.getId()});
			} catch (RemoteException e1) 
			{
				dMsg.error("Fail to get error info", e1);
			}
			
			throw e;
		}
		
		try 
		{
			initModel(neRouteInfo,emsRouteInfo, sessionid);
		} 
		catch (CLISException e) 
		{
			buildCLISException(e);
			throw e;
		}
	}
	
	/**
	 * 如果异常信息错误是空，那么转换支持系统的错误信息
	 */
	private void buildCLISException(CLISException e)
	{
		if( e.getMessage() == null || e.getMessage().equals("") )
		{
			String errorTitle = OmmsInfoSvrManager.getInstance().getErrorTitle(e);
			e.setErrorTitle(errorTitle);
		}
	}
	
	/**
	 * Loads the server cache for the target's version the first time a given OMM or EMS id is
	 * seen. When a version is already recorded for that id, no command is sent.
	 */
	private void initModel(NERouteInfo neRouteInfo,EMSRouteInfo emsRouteInfo, long sessionId) throws CLISException
	{
		String strOMMid = neRouteInfo.getOmmid();
		String strEmsId  = neRouteInfo.getEmsid();
		String strVersion = null;
		
		String oid = null;
		if( strOMMid != null && !strOMMid.equals(""))
		{
			oid = strOMMid;
		}
		else
		{
			oid = strEmsId;
		}
		
		// 只有当版本信息为空时，才发送获取版本号的命令
		strVersion = OSSVerionManager.getInstance().getVersion(oid);
		if(strVersion == null)
		{
			String moi = null;
			if( strOMMid != null && !strOMMid.equals(""))
			{
				moi = strOMMid;
			}
			else
			{
				// 没有OMM时使用LOCAL_MOI
				moi = "LOCAL_MOI";
			}
			
			// For OMM id 12 this is search version:moi="12"; without an OMM id the text is
			// moi="LOCAL_MOI".
			String strCheckVersinMML = "search version:moi=\"" + moi +"\"";
			
			Outputmml outVersion = sendMML2EMS(emsRouteInfo, null, null, strEmsId, strCheckVersinMML, sessionId,
					false, false, null, null);
			// 清除返回的MOI
			outVersion.setMoi(null);
			MmlPPUServerService mmlPPUServerService = (MmlPPUServerService) ServiceAccess.lookup(MmlPPUServerService.ROLE);
			// 转换为CmdResponse
			ICmdResponse response = null;
			try 
			{
				response = mmlPPUServerService.BuildResponse(new ImplCmdResponse(10), outVersion);
			} 
			catch (RemoteException e) 
			{
				dMsg.error("", e);
			}
			// The version is the show value of VERSION inside the first INFO complex parameter of
			// the reply.
			strVersion = response.getIComplexParaValueByName("INFO")[0].getIParaValue("VERSION").getShowValue();
			// 按版本加锁，避免同一版本重复初始化
			Object lock = VersionLockManager.getVersionLockManager().getLockForVersion(strVersion);
			// Inside the lock the id is checked again, so concurrent first calls for one id load
			// the cache once. The version is recorded only after loading, so readers outside the
			// lock never see it early.
			synchronized(lock)
			{
				if(OSSVerionManager.getInstance().getVersion(oid) == null)
				{
					EhcacheManager.getInstance().initServerCache2Memory(strVersion);
					OSSVerionManager.getInstance().setVersion(oid, strVersion);
				}
			}
		}
	}
	
	/**
	 * Builds the request and picks between remote and in-process delivery. In asynchronous mode it
	 * registers the reply listener first and returns null on success; in synchronous mode it
	 * returns the reply.
	 */
	private Outputmml sendMML2EMS(EMSRouteInfo emsRouteInfo, String emsNeId, String ommId, String emsid, 
			String mml, long sessionId, boolean isAsyn, boolean isForceEms, RouteAttribute routeAttribute, String id) throws CLISException
	{
		EMBUrl embUrl = new EMBUrl(emsRouteInfo.getEmsip(), Integer.parseInt(emsRouteInfo.getEmsport()));

		EMBService service = ServiceAccess.getEMBService();
		EMessage message = service.new3XEMessage(MMLConst.CSP_EMB_MML_CODE, embUrl);
		Inputmml inPutMml = new Inputmml();
		inPutMml.setMml(mml);
		
		if (emsNeId != null && !emsNeId.equals(""))
		{
			inPutMml.setEmsneid(emsNeId);
		}
		if (ommId != null && !ommId.equals(""))
		{
			inPutMml.setOmmid(ommId);
		}
		// This path always uses client type 2, unlike executeMML, which chooses between 2 and 4.
		inPutMml.setIExtendClientType(2);
		
		if( inPutMml.getTimezoneOffset() == -1 )
		{
			TimezoneTool.setTimezone(inPutMml);
		}
		
		if (isAsyn)
		{
			// Interface type 1 marks an asynchronous command and 2 a synchronous one.
			inPutMml.setCmdInterfaceType(1);
		}
		else
		{
			inPutMml.setCmdInterfaceType(2);
		}
		
		// 强制发送到EMS
		if (isForceEms)
		{
			// Clears both ids after they were set above, so the command is addressed only to the
			// EMS.
			inPutMml.setOmmid(null);
			inPutMml.setEmsneid(null);
		}
		
		if (routeAttribute != null)
		{
			// 只有异步命令才设置超时时间
			
			inPutMml.setUsername(routeAttribute.getUsername());
			inPutMml.setClientType(routeAttribute.getClientType());
			if (isAsyn)
			{
				// Timeout, username and client type are copied only when a RouteAttribute is
				// given.
				inPutMml.setTimeout(routeAttribute.getTimeout());
			}
		}
		
		EMessage rtMessage = null;
		Outputmml outputmml = null;
		
		try 
		{
				
			if (isAsyn)
			{	
				boolean isLogoutSession = true;
				
				// 使用指定的session时，命令结束后不注销该session
				if( routeAttribute != null && routeAttribute.getSessionid() != -1 )
				{
					isLogoutSession = false;
					sessionId = routeAttribute.getSessionid();
				}
					
				inPutMml.setSessionid(sessionId);
				
				MMLSouthInterfaceAsynListener listener = new MMLSouthInterfaceAsynListener(sessionId, emsid, id, isLogoutSession);
				dMsg.info("Add route asynListener for session[" + sessionId + "]");
					// 添加异步消息处理监听
					NotificationRegistryInfo regInfo = service.registerNotification("ASYNC_RETURN_ON_BACK_MAIL_BOX", listener, embUrl, String.valueOf(sessionId));
					//从attribute中取超时时间，如果取不到则使用-1
					if(routeAttribute != null)
						listener.setTimeout(routeAttribute.getTimeout(),regInfo);
					else
						listener.setTimeout(-1,regInfo);
			}			
				
			// Applies the caller's session to synchronous sends too, which skip the block above.
			if(routeAttribute != null && routeAttribute.getSessionid() != -1)
			{
				inPutMml.setSessionid(routeAttribute.getSessionid());
			}
				
			message.addMessageObject(inPutMml);
			
			dMsg.info("send route mml[" + mml + "] session[" + inPutMml.getSessionid() + "]");
			
			long startTime = System.currentTimeMillis();
			
			SystemEnvService envSrv = ServiceAccess.getSystemEnvService();
			boolean isIpSame = envSrv.atSameNode(emsRouteInfo.getEmsip(),Integer.parseInt(emsRouteInfo.getEmsport()));
			
			// When the EMS address is this node, MmlNorthHandler processes the request directly
			// and rtMessage stays null.
			if(!isIpSame)
			{
				rtMessage = service.syncRequest(message);
			}
			else
			{				
				inPutMml.setIpAddress(emsRouteInfo.getEmsip());
				outputmml = new MmlNorthHandler().process(inPutMml, null);
			}
			
			dMsg.info("send route finish mml[" + mml + "] session[" + inPutMml.getSessionid() + "] " + (System.currentTimeMillis() - startTime));

		} 
		catch (EMBException e) 
		{
			dMsg.info("EMBException", e);
			// Bus failures become error 19533, with the bus display text as detail.
			CLISException clisEx = new CLISException(19533L);
			clisEx.setDetailInfo(e.getDisplayText());
			throw clisEx;
		}
		
		if(outputmml == null)
		{
			outputmml = (Outputmml) rtMessage.getAllMessageObject().get(0);
		}
		
		if (isAsyn)
		{
			// The asynchronous check uses contains while the synchronous one uses startsWith, so
			// "Cmd Unsuccessful:x" fails only here.
			if(outputmml.getAckmml().contains("Unsuccessful:"))
			{
				String strAckMML = outputmml.getAckmml();
				dMsg.info("asynSendMML return:" + strAckMML);
				String[] parts = strAckMML.split("Unsuccessful:");
				CLISException clisExp = new CLISException(i18n.getLabelValue("DefaultAuthenStrategy_TITILE"),parts[1]);
				throw clisExp;
			}
			return null;
		}
		else
		{
			String strAckMML = outputmml.getAckmml();
			dMsg.info("synSendMML return:" + strAckMML);
			if (strAckMML.startsWith("Unsuccessful:"))
			{
				String[] parts = strAckMML.split("Unsuccessful:");
				CLISException clisExp = new CLISException(i18n.getLabelValue("DefaultAuthenStrategy_TITILE"), parts[1]);
				throw clisExp;
			}
		}
		return outputmml;
	}
	
	/**
	 * Rejects a null attribute or a null or empty username. Only client types 1, 2, 3, 4, 5 and 8
	 * are accepted; 6 is refused.
	 */
	public void checkRouteAttribute(RouteAttribute attribute) throws CLISException
	{
		if (attribute == null)
		{
			MMLToolUtilities.buildCLISException(MMLUcaConst.ROUTE_ATTRIBUTE_IS_NULL);
		}
		if (attribute.getUsername()==null || attribute.getUsername().equals(""))
		{
			MMLToolUtilities.buildCLISException(MMLUcaConst.MML_USERNAME_NULL);
		}
		
		int clientType = attribute.getClientType();
		if (clientType!=1 &&
				clientType!=4 &&
				clientType!=8 &&
				clientType!=3 &&
				clientType!=2 &&
				clientType!=5)
		{
			MMLToolUtilities.buildCLISException(MMLUcaConst.CLIENT_TYPE_NOT_CONFIGURED);
		}
	}

}
