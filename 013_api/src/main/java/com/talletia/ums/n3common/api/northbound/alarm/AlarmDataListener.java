/*
 * Ties an alarm mailbox subscription to the life of the service and of the current node. Starting
 * the service adds a node listener. An up event for the current node registers this object on the
 * FM_NAF_MAILBOX mailbox at the uca/uca-fm/osf path, and a down event releases that registration.
 * Stopping the service removes the node listener and, if a registration is held, releases it and
 * sets registerOnStart, so the next start registers again at once. regInfo holds the registration
 * handle these paths share, and subclasses supply onMessage to handle the messages.
 */
package com.talletia.ums.n3common.api.northbound.alarm;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.NodeListener;
import com.talletia.ums.api.usf.env.NodeStateEvent;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;

import org.apache.log4j.Logger;

/**
 * 本类主要的功能是:
 * 添加本地网元节点监听器，.<br> 
 */
public abstract class AlarmDataListener extends BaseMBeanSupport implements NodeListener, NotificationListener
{
	/**
	 * Named after the runtime class, so log lines carry the subclass name.
	 */
	private Logger logger = ZXLogger.getLogger(this.getClass().getName());// 日志记录对象
    /**
     * Handle returned by registerNotification; null while not registered, which stopService checks
     * before releasing.
     */
    private NotificationRegistryInfo regInfo;
    /**
     * Set only by stopService after it releases a registration; startService reads it and clears
     * it.
     */
    private boolean registerOnStart;

    public AlarmDataListener()
    {
    	
    }

    /**
     * Subclasses handle the mailbox messages here; this object is the listener given to
     * registerNotification.
     */
    public abstract void onMessage(EMessage message);
    
    @Override
    protected void startService() throws Exception
    {
        super.startService();//启动服务
           
        SystemEnvService systemEnvService = ServiceAccess.getSystemEnvService();
        // On the first start, registration with the mailbox waits for the current node's up event
        // delivered to stateChanged; a registration released by stopService is made again here.
        systemEnvService.addNodeListener(this);
        if (registerOnStart)
        {
            registerOnStart = false;
            register();
        }
        logger.info("Add AlarmDataListener success");
    }
    
    @Override
    protected void stopService() throws Exception
    {
        super.stopService();
        // The node listener is removed on stop and an active mailbox registration is released; it is
        // registered again when the service starts.
        ServiceAccess.getSystemEnvService().removeNodeListener(this);
        if (regInfo != null)
        {
            unrigister();
            registerOnStart = true;
        }
        logger.info("Stop AlarmDataListener success");
    }

    /**
     * 注册监听
     */
    private void register()
    {
    	try {
			EMBService service = ServiceAccess.getEMBService();
			Path destPath = ServiceAccess.getSystemEnvService().getPath("uca", "uca-fm", "osf");
			// A failed registration is only logged, so regInfo keeps its earlier value and nothing
			// is retried.
			regInfo = service.registerNotification("FM_NAF_MAILBOX", this, destPath);
			logger.info("register AlarmDataListener success");
		} catch (EMBException e) {
			logger.error("register AlarmDataListener error",e);
		}
    }

    /**
     * 取消注册监听
     */
    private void unrigister()
    {
    	EMBService embService = ServiceAccess.getEMBService();
        embService.unrigisterNotification(regInfo);
        // Cleared so a later stopService sees nothing to release.
        regInfo = null;
        logger.info("unrigister AlarmDataListener");
    }

    @Override
    public void stateChanged(NodeStateEvent nodeStateEvent)
    {
        // Events about other nodes are ignored, so only the current node's state drives the
        // registration.
        if(!nodeStateEvent.getNode().equals(ServiceAccess.getSystemEnvService().getCurrentNode()))
                return;

        //{@link com.talletia.ums.api.usf.env.NodeStateEvent}
        switch (nodeStateEvent.getStateChange())
        {
        case 1:
            // getState() == NODE_UP
        	register();
            break;
        case 2:
            // getState() == NODE_DOWN
        	unrigister();
            break;
        default:
            break;
        }
    }
}
