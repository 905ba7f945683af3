/*
 * Switches a command session's current target (SET AMO). The target can be a local subnet manager,
 * a subordinate EMS, a subnet manager under a lower EMS, or the local side ("LOCAL_MOI"). deal
 * resolves the target either by name (parameter 1) through getAmoMoiByName or by moi (parameter 2)
 * through the OMM and EMS beans. An EMS target only relabels the session's last interface entity.
 * Other targets pass activity, MML-usage and rights checks, and then the session's navigation tree
 * is reset when the target changes. A subnet manager under a lower EMS is switched by setLowerAmo,
 * which sends two nested SET AMO commands into the same session, after which deal returns early.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.InterfaceEntity;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.MocDefinition;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUServerService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.api.usf.hmf.service.HmfServerService;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisDispatch;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.SpecParaValue;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPTool;

/**
 * 切换的应用
 */
public class ImplSetAmoApp implements IApp {

    /** 性能跟踪打印对象 */
    private static MPTool mPprn = new MPTool("uca.mml.ems.cmd.setamo",new String[] {});

    /** 调试跟踪打印对象 */
    private DebugPrn dMsg = new DebugPrn(ImplSetAmoApp.class.getName());

    /** 旧路径名 */
    final static String oldPathName = "$oldpath";

    /**
     * 根据输入参数，执行切换的SET AMO命令并刷新树目录
     * @param request 请求信息
     * @param response 响应信息
     * @throws CLISException 切换异常
     */
    public void deal(ICmdRequest request, ICmdResponse response)
            throws CLISException {
        // The finally block records the end mark and prints the performance trace on every exit,
        // including early returns and exceptions.
        try {
            boolean isExecuteOnEms = false;
            mPprn.addInfo("cmd set amo start");
            String name = null;
            String moi = null;
            String[] results = null;
            IParaValue[] vs = request.getIParaValueByNo(1);
            // When parameter 1 has a value, the name is used and parameter 2 is not read at all.
            if(vs.length>0){
            	 name = vs[0].toString();//amo名称
            } else {
            	String temp = request.getIParaValueByNo(2)[0].toString();//moi
            	// A bare value is given the "OMMOID=" prefix; LOCAL_MOI and values already holding
            	// "OMMOID=" at the start or "EMS=" anywhere are kept as they are.
            	if(!temp.startsWith("OMMOID=") && temp.indexOf("EMS=") ==-1 && !"LOCAL_MOI".equals(temp)){ // 需要补充OMMOID前缀
            		// For example, an input of "12" becomes "OMMOID=12".
            		moi = "OMMOID=" + temp;
            	} else {
            		moi = temp;	
            	}
            }
            if (name != null || "LOCAL_MOI".equals(moi)) {
            	//为了ems命令的兼容性
            	if("ems".equalsIgnoreCase(name) || "LOCAL_MOI".equals(moi)){
            		name="";
            		moi = "LOCAL_MOI";
            	} else {
            		// An exact match is tried first. Only a not-found error (8790) for a name with
            		// leading or trailing spaces is retried, and the retry trims the candidates'
            		// names as well. For example, " abc " is retried as "abc". The trimmed name is
            		// kept for the labels set later.
            		try {
            		    //首先按照完全匹配的方式搜索
            			results = getAmoMoiByName(name,request,true);
            		} catch (CLISException e) {
            		    //如果找不到对应的moi
            		    if (e.getErrorcode() == 8790L) { //找不到对应的moi
            		        if (name.startsWith(" ") || name.endsWith(" ")) { //如果首尾有空格，则去掉空格再匹配一次。
                		        results = getAmoMoiByName(name.trim(), request,false);
                		        name = name.trim();
            		        } else { //其他情况原样抛出异常
            		            throw e;
            		        }
            		    } else { //其他情况原样抛出异常
                             throw e;
            		    }
            		}

            		// Three elements mean the lower OMM was already switched inside
            		// getAmoMoiByName through setLowerAmo, so nothing below may run again.
            		if (results.length == 3){// lowerOmm 已在setLowerAmo中切换，不需要执行后面的代码。
            			return;
            		}
            		// The second element is non-null only for an EMS match, which sends control to
            		// the EMS relabel branch instead of the OMM checks.
            		moi = results[0];
            		if (results[1] != null)
            			isExecuteOnEms = true;
            	}
            } else {
                //按moi查找子网管或ems
                BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(moi);
                BaseEmsMocBean emsbean = null;
                // A non-null bean means moi is a subnet manager. Its managing EMS decides whether
                // the switch is local or has to be delegated to setLowerAmo and end here.
                if (baseOmmMocBean != null) {
                	try {
                		ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService.getService(ResourcePPUServerService.ROLE);
                		NodeData nodeData = resourceService.getManagedEms(baseOmmMocBean.getOid());
                		//非本地ems管理的子网管，按下级子网管切换
                		if (!resourceService.isLocalEmsNode(nodeData.getOid())) {
                			setLowerAmo(moi, request.getCmdSession().getSessionId());
                			return;
                		}
                		name = baseOmmMocBean.getName();
                		// The bean's name becomes the label, and an OMM whose connection state is
                		// 1 or whose administrative state is 0 is refused with 9044.
                		if (baseOmmMocBean.getConnectionState() == 1 || baseOmmMocBean.getAdministrativeState() == 0) {
                			throw new CLISException(9044L);
                		}
                	} catch (ResourceException e) {
                		// Resource lookup failures are logged and reported as not-found (8790).
                		dMsg.error("ResourceException when set LowerOmm", e);
                		throw new CLISException(8790L);
                	}
                } else {
                	// A moi that is not an OMM is treated as an EMS oid. An EMS whose link is down
                	// or that is inactive gives EMS_AGENT_NOT_CONNECT, and a missing service, an
                	// HMF error or an unknown oid gives 8790.
                	try {
                		HmfServerService hmfService = (HmfServerService) ServiceAccess.lookup(HmfServerService.ROLE);
                		emsbean = hmfService.getEmsBeanByOid(moi);
                		if (emsbean != null && (!hmfService.isEmsLinkOk(emsbean.getOid())
                				|| !hmfService.isEmsActive(emsbean.getOid()))) {
                			dMsg.info("Failed to getAmoMoiByName by isEmsLinkOk name:" + name);
                			throw new CLISException(MMLUcaConst.EMS_AGENT_NOT_CONNECT);
                		}
                	} catch (ServiceNotFoundException e) {
                		throw new CLISException(8790L);
                	} catch (HmfException e) {
                		dMsg.error("HmfException when SET AMO", e);
                		throw new CLISException(8790L);
                	}
                	if (emsbean == null) {
                		throw new CLISException(8790L);
                	}
                	// The EMS display name becomes the path label used in the branch below.
                	isExecuteOnEms = true;
                	name = emsbean.getDisplayName();
                }
                if (name == null) {
                	throw new CLISException(8790L);
                }
            }
            //如果是下级Ems
            if (isExecuteOnEms) {
            	// The EMS branch records the EMS id and relabels the last interface entity as
            	// "/"+name. It also sets neid to {0}, and a failure there is only logged. It
            	// returns before the activity, MML and rights checks and before the tree reset.
            	ImplCmdSession session = (ImplCmdSession)request.getCmdSession();
            	session.setEmsid(moi);
            	InterfaceEntity entify = session.getLastInterfaceEntity();
                entify.set(oldPathName, new IParaValue[] {new SpecParaValue("/"+name)});
                //ems目录位于根目录下，路径为"/"+name
            	entify.setLabel("/"+name);
            	try {
					((ImplSysParaRequest)session.getSessionICmdRequest()).setInt("neid", new int[] {0});//转到ems一级时清除当前ne
				} catch (CLISException e) {
					dMsg.warn("modifyInterfaceEntity error", e);
				}
                session.modifyInterfaceEntity();
                return;
            }
            //检查子网管是否激活
            if (!moi.equals("LOCAL_MOI")) {
    			// isActive also returns false for ids that are not subnet managers, so such values
    			// end here with 8790.
    			if (!isActive(moi)) {
    				throw new CLISException(8790L);
    			}
        	}
            if (!moi.equals("LOCAL_MOI")) {
            	ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService.getService(ResourcePPUServerService.ROLE);
            	try {
            		// The target's MOC must be marked as used by MML. A ResourceException during
            		// this check is only logged, so the switch goes on.
            		NodeData nodeData = resourceService.queryNodeDatas(moi,new String[]{"OID","MOC"});
            		MocDefinition definition = (MocDefinition) resourceService.getDefinition(nodeData.getMoc());
                	if(!definition.isUsedBy("MML")) {
                		throw new CLISException(MMLUsfConst.ERROR_NOT_USED_BY_MML);
                	}
            	} catch (ResourceException e) {
                	dMsg.error("ResourceException in ImplSetAmoApp", e); 
                }
            }

            // The returned command info is not used; the call matters only for the CLISException
            // it can throw, which aborts the switch before the session is changed.
            OmmsInfoSvrManager.getInstance().getCmdInfo(moi, 200); //检查用户权限
            ImplCmdSession session = (ImplCmdSession)request.getCmdSession();
            String curMoi = session.getCurOMMMOI();
            // 当处于特殊子网管树节点时，再次不能直接回到本地子网管下，这一情况是需要强制refresh树节点
            if( (curMoi != null && (!curMoi.equals(moi)))
                    || (curMoi == null && (!moi.equals("LOCAL_MOI")))
                    || session.isMultiOperate()
              ){
            	// The reset runs when the target differs from the current OMM, when there is no
            	// current OMM and the target is not LOCAL_MOI, or when the session is
            	// multi-operate. For example, current "OMMOID=1" to "OMMOID=2" resets, while
            	// current null to LOCAL_MOI does not.
            	MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();
            	session.setOmmMoi(moi);
            	long timeOut=0;
            	// The timeout defaults to 0. A write request supplies its send timeout, which the
            	// SET_EMB_TIME_OUT attribute overrides when present; that attribute must parse as
            	// a long or Long.parseLong throws.
            	if(request instanceof ImplCmdWriteRequest){
            		timeOut=((ImplCmdWriteRequest)request).getSendOmmTimeOut();
            		if(((ImplCmdWriteRequest)request).getAttribute("SET_EMB_TIME_OUT")!=null){
            			timeOut=Long.parseLong((String)((ImplCmdWriteRequest)request).getAttribute("SET_EMB_TIME_OUT"));
            		}
            	}
                try {
					// Any failure of the neid-clearing command is swallowed. neid is then cleared
					// locally to an empty array either way.
					service.execute("set:neid=0", session.getSessionId(), request.getRandomkey(), timeOut);//清除当前ne
				} catch (Exception e) {
				}
				((ImplSysParaRequest)session.getSessionICmdRequest()).setInt("neid", new int[] {});//清除当前ne
                // exit is called until it returns false, so the session is back at the root before
                // the root entity is relabelled.
                while(session.exit()){
                	//clear up from the node the session has in
                }
                session.setOmmMoi(moi);
                // The emspath attribute, the root label and the old-path value all take the
                // resolved name; the new moi is also reported in the response.
                session.setAttribute("emspath", name);
                InterfaceEntity entity = session.getRootInterfaceEntity();
                entity.setLabel(name);
                entity.set(oldPathName, new IParaValue[] {new SpecParaValue(name)});
                session.modifyRootInterfaceEntity(entity);
                response.setOmmMoi(moi);
            }
            if("LOCAL_MOI".equals(moi)){
            	//本地网管时重置当前网元类型和型号
            	session.setCurNetypeId(Long.MAX_VALUE);
            	session.setCurModeTypeID(Long.MIN_VALUE);
            }
            // Pending new-NE information in the response is cleared on every path that reaches the
            // end of the switch.
            response.getNewNeInfos().clear();
        } finally {
            mPprn.addInfo("end");
            mPprn.print(1000L);
        }
    }
    /**
     * 根据名称查找子网管或ems的moi
     * @param name 名称
     * @param request 请求信息
     * @param isExactMatch 为false时比较前先去掉候选名称的首尾空格
     * @return {oid,null} 为子网管；{oid,oid} 为ems；长度为3 表示已切换到下级ems的子网管
     * @throws CLISException 查找失败或对象不可用
     */
    private String[] getAmoMoiByName(String name, ICmdRequest request, boolean isExactMatch) throws CLISException  {
		// Only this check trims the input. Names are then matched against local OMMs, active EMSs
		// and the OMMs of lower EMSs, in that order, and the first match wins.
		if("ems".equalsIgnoreCase(name.trim()))
			return new String[]{"LOCAL_MOI", null};

		String emsName;
		String emsDispName;
		AmfServerService service = AmfServiceAccess
				.getAmfServerService();
		// 先检查AMO
		BaseOmmMocBean[] amos = service.getOmmSubMocBeans();
		for (int i = 0; i < amos.length; i++) {
		    String ommName = amos[i].getName();
		    if (!isExactMatch) {
		        ommName = ommName.trim();
		    }
			if (ommName.equalsIgnoreCase(name)) {
				// A matched OMM whose connection state is 1 ends the search with 9044, so a later
				// candidate with the same name is never tried.
				if (amos[i].getConnectionState() == 1){
		        	throw new CLISException(9044L);
		        }
				return new String[]{amos[i].getOid(), null};
			}

		}
		// 再检查EMS
		try {
			HmfServerService hmfService = (HmfServerService) ServiceAccess
					.lookup(HmfServerService.ROLE);
			
			BaseEmsMocBean[] hmfEmsBean = hmfService.getAllActiveEmsBeans();
			
			int i=0;
			for(;i<hmfEmsBean.length;i++){
			    emsName = hmfEmsBean[i].getName();
			    emsDispName = hmfEmsBean[i].getDisplayName();
			    if (!isExactMatch) {
			        emsName = emsName.trim();
			        emsDispName = emsDispName.trim();
			    }
				// The EMS name is compared ignoring case, but the display name must match exactly
				// in case.
				if(emsName.equalsIgnoreCase(name) || emsDispName.equals(name)){
					// A matched EMS with a broken link gives 9044; a working link returns its oid
					// twice, which marks an EMS for the caller.
					if(hmfService.isEmsLinkOk(hmfEmsBean[i].getOid())){
						return new String[]{hmfEmsBean[i].getOid(), hmfEmsBean[i].getOid()};
					} else {
					    dMsg.info("Failed to getAmoMoiByName by isEmsLinkOk name:" + name);
					    throw new CLISException(9044L);
					}
				}
			}
		} catch (ServiceNotFoundException e) {
			throw new CLISException(8790L);
		} catch (HmfException e){
			dMsg.error("HmfException when SET AMO by moi", e);
            throw new CLISException(8790L);
		}
		// 再检查lowerEMS
		try {
			BaseOmmMocBean[] lowerAmos = service.getAllOmmOfAllLowerEms();
			for (int i = 0; i < lowerAmos.length; i++) {
			    String ommName = lowerAmos[i].getName();
                if (!isExactMatch) {
                    ommName = ommName.trim();
                }
				if (ommName.equalsIgnoreCase(name)) {
				    if (lowerAmos[i].getConnectionState() == 1) {
					    throw new CLISException(9044L);
					}
				    // The switch to the lower OMM happens inside this lookup. The three-element
				    // result tells deal that the work is already done.
				    setLowerAmo(lowerAmos[i].getOid(), request.getCmdSession().getSessionId());
					return new String[]{lowerAmos[i].getOid(), lowerAmos[i].getOid(),lowerAmos[i].getOid()};
				}
			}
		} catch (AmfException e) {
			dMsg.error("AmfException when set lower amo by name", e);
            throw new CLISException(8790L);
		} catch (ResourceException e) {
			dMsg.error("ResourceException when set lower amo by name", e);
            throw new CLISException(8790L);
		}

		dMsg.info("Failed to getAmoMoiByName name:" + name);
		// A name that matches nothing in the three sources gives 8790, the code deal's trim retry
		// looks for.
		throw new CLISException(8790L);
	}

    private void setLowerAmo(String lowerOid, long sessionid) throws CLISException, ResourceException{
    	ResourcePPUServerService resourceService = (ResourcePPUServerService) MMLSupportToolService
		.getService(ResourcePPUServerService.ROLE);
    	// Two SET AMO commands are dispatched without security checks on new requests bound to the
    	// same session id, first to the lower OMM's managing EMS and then to the OMM itself. The
    	// session is then marked with SET_AMO_LOWER_OMM.
    	NodeData nodeData = resourceService.getManagedEms(lowerOid);
    	String mml="SET AMO:MOI=\""+nodeData.getOid()+"\";";
    	ImplCmdWriteRequest request1=new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionid, 0);
    	ImplClisDispatch.getInstance().inceptNoSecurity(request1, mml);
    	mml="SET AMO:MOI=\""+lowerOid+"\";";
    	//open session and set currently lowerEms default operation as lowerOmm
    	ImplCmdWriteRequest request2=new ImplCmdWriteRequest(-1, "127.0.0.1", 0L, sessionid, 0);
    	ImplClisDispatch.getInstance().inceptNoSecurity(request2, mml);
    	//mark the session as switched to a lower omm
    	request2.getCmdSession().setAttribute("SET_AMO_LOWER_OMM", "SET_AMO_LOWER_OMM");
    	
    }
	private boolean isActive(String moi) {
		AmfServerService service = AmfServiceAccess
				.getAmfServerService();
		try {
			// AmfException is mapped to false, so any id the OMM service rejects counts as
			// inactive.
			return service.isOmmActive(moi);
		} catch (AmfException e) {//非子网管时会出现此异常，返回false
			return false;
		}
	}
}
