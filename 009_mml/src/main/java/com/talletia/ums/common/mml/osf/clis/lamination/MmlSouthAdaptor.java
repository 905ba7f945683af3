/*
 * For one EMS id, starting the adapter loads that EMS's MML command data for its version into
 * memory, binds the EMS id to that version, and registers a listener for MML_LAMINATION_MAIL_BOX
 * notifications at the EMS's osf path. stop removes only the notification registration, and
 * destroy removes only the EMS-to-version binding, so a full shutdown needs both. request does
 * nothing and returns null, and the scope reported to the framework is "mml".
 */
package com.talletia.ums.common.mml.osf.clis.lamination;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.adaptor.IHmfSubAdaptor;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.authen.CmdOperationSort;
import com.talletia.ums.mml.common.cache.CmdAllInfo;
import com.talletia.ums.mml.common.cache.EhcacheManager;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.util.DebugPrn;

/**
 * MML协议栈南向适配器
 */
public class MmlSouthAdaptor implements IHmfSubAdaptor {

	public static final String MML_SUBADPTER_NAME = "mml";

	private static DebugPrn dMsg = new DebugPrn(MmlSouthAdaptor.class.getName());
	/**
	 * EMSID
	 */
    String EmsId = null;

    /**
     * Handle returned by registerNotification in start. stop needs it to unregister, and it stays
     * null until a registration succeeds.
     */
    private NotificationRegistryInfo reg = null;
    /**
     * 构造函数
     * @param EmsId String EMSID
     */
    public MmlSouthAdaptor(String EmsId){
        this.EmsId = EmsId;
    }

	public void create() throws HmfException {
	}

	/**
	 * 启动适配器
	 * 
	 * @return void
	 * @throws HmfException
	 */
	public void start() throws HmfException {
	    
	    dMsg.info("mml adaptor start begin " + EmsId);
		EMBService service = ServiceAccess.getEMBService();

        // Runs before the listener is registered, so the command data is loaded before
        // notifications can arrive. Most of its failures are logged rather than thrown.
        rigisterMml();

		try {
		    boolean isTopEms = true;
             
            SystemEnvService envService = ServiceAccess.getSystemEnvService();
            
            // Destination path of the notification, looked up from the EMS id and the fixed names
            // "uca", "uca-mml" and "osf".
            Path destPath = envService.getPath(EmsId, "uca", "uca-mml", "osf");
           
			// The listener is always created with true and is given this adapter's EMS id.
			MmlSouthMessageNotifyListener listener = new MmlSouthMessageNotifyListener(isTopEms);
			listener.setEmsid(EmsId);
			
			reg = service.registerNotification("MML_LAMINATION_MAIL_BOX", listener,
					destPath);

			dMsg.info("mml adaptor is start over "+EmsId);
		} catch (EMBException e) {
		    dMsg.warn("Register Mailbox failed when start :"+EmsId);
			// A bus registration failure is rethrown as HmfException with the same error code.
			throw new HmfException(e,e.getErrorCode());
		}
	}

	/**
	 * 停止适配器
	 * 
	 * @return void
	 * @throws HmfException
	 */
	public void stop() throws HmfException {
		dMsg.info("MML SouthAdpator is stop start!");
		EMBService service = ServiceAccess.getEMBService();

        if (reg != null)
        {
            service.unrigisterNotification(reg);
        }
		
		dMsg.info("MML SouthAdpator is stop end!");
	}

	/**
	 * 销毁适配器
	 * 
	 * @return void
	 * @throws HmfException
	 */
	public void destroy() throws HmfException {
		dMsg.info("MML SouthAdpator is destroy start!");
        
		// Drops only the EMS-to-version binding; the notification registration is handled in stop.
		unRigisterMml();
		
		dMsg.info("MML SouthAdpator is destroy end!");
	}

	/**
	 * 南向适配器接口，留待扩展
	 * 
	 * @param requestMsg
	 * @return EMessage
	 * @throws EMBException
	 */
	public EMessage request(EMessage requestMsg) throws EMBException {
		
		return null;
	}

	public String getScope()
    {
        return MML_SUBADPTER_NAME;
    }
	

    /**
     * 加载内存,如果命令版本为空，那么通过EMS 的版本获得。用于对于多版本lamination
     */
    private void rigisterMml() throws HmfException
    {
         // When MML is not deployed for this EMS, nothing is loaded or bound.
         if(!MMLToolUtilities.isMMLDeployed(EmsId))
         {
             return;
         }
        
        String ver = null;
        try
        {
            // If the version lookup fails, the error is logged, ver stays null, and the steps
            // below still run with null.
            ver = ServiceAccess.getHMFServerService().getEmsAgentModelVer(EmsId);
        }
        catch (HmfException e)
        {
            dMsg.error("rigisterMml HmfException ", e);
        }
        catch (ServiceNotFoundException e)
        {
            dMsg.error("rigisterMml ServiceNotFoundException ", e);
        }

        try
        {           
            dMsg.info("Begin rigisterMml EMSID " + EmsId + "version " + ver);
            // If this version's copy is finished, the cache is loaded only when the version is not
            // yet registered. Otherwise the converted version must exist, or CLISException 9046 is
            // thrown with the version as its argument, and the catch below only logs it.
            if(EhcacheManager.getInstance().isVersionCopyFinish(ver))
            {
                
                if(!CmdAllInfo.isRegist(ver))
                {
                    EhcacheManager.getInstance().initCache2Memory(ver, null, null);
                }                
            }
            else
            {
                //防止UMS的版本跟设备对应的命令版本不对应
                if(!EhcacheManager.getInstance().isExistVersion(MMLToolUtilities.convert(ver)))
                {
                    CLISException cls = new CLISException(9046);
                    cls.setArgs(new String[] { ver });
                    dMsg.info("185 line version not found : " + ver);
                    throw cls;
                }
                
                EhcacheManager.getInstance().initCache2Memory(ver, null, null);
            }           
                     
            dMsg.info("Finish rigisterMml EMSID " + EmsId + "version " + ver);
            
        }
        catch (Exception e)
        {
            dMsg.error("rigisterMml error ", e);
        }
       
        // 确立moi与ems的版本的对应关系
        OmmsInfoSvrManager.getInstance().registMoi(EmsId, ver);          
        CmdOperationSort.getInstacne().getCmdSort(ver);
    }
	
    private void unRigisterMml()
    {
        dMsg.info("unRigisterMml EMSID " + EmsId);

        OmmsInfoSvrManager.getInstance().unregisMoi(EmsId);
    }
}
