/*
 * Management bean that starts the MML command service when the process runs as a server and only
 * logs a message in client mode; server or client mode is fixed once, at class load. Startup
 * prepares the application settings, builds the command center for the emb application, loads the
 * special parser configurations and then initializes the parser factory.
 */
package com.talletia.ums.uep.pfl.embmml.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.embmml.api.base.LoadSpecialParser;
import com.talletia.ums.uep.pfl.embmml.command.ApplicationHelper;
import com.talletia.ums.uep.pfl.embmml.command.CmdCenter;

public class EMBMmlInit extends BaseMBeanSupport implements EMBMmlInitMBean
{
    // 默认使用JAVACC解析方法
    public static boolean   praseWithJavaCC = true;
    
    static DebugPrn      debugPrn = new DebugPrn(EMBMmlInit.class.getName());
    
    //判断服务器启动 Server 还是 Client  
    public static boolean isServer = isServer();
    
    protected void startService() throws EMBException
    {        
    		if( isServer ){
    			startServiceImpl();
    		}
    		else{
    			debugPrn.info("embmml start in client mode");
    		}
    }
    
    static void startServiceImpl() throws EMBException {
        // ApplicationHelper must be initialized first, because EMBMmlManager.getCmdCenter checks
        // the application and reads its files through it.
        ApplicationHelper.getInstance().init();
        CmdCenter cmdCenter = EMBMmlManager.getCmdCenter("emb");
        debugPrn.info("end parser emb files: embcommandcode.xml");
        try
        {
            // Failures while loading special parser configurations are only logged, so startup
            // still continues to the parser factory.
            LoadSpecialParser.loadSpecialParserConfigs(cmdCenter);
        } catch (Exception e)
        {
            debugPrn.info("loadSpecialParserConfigs error",e);
        }
        EMBMmlParserFactory.init();
    }
    
    public void setPraseMethod(boolean praseMethod)
    {
        // This sets a static flag, so the choice applies to the whole process, not to one bean.
        praseWithJavaCC = praseMethod;
    }
    
    protected void createService()
    {
        ;
    }
    
    protected void stopService()
    {
        ;
    }
    
    protected void destroyService()
    {
        ;

    }
    
    public boolean isPraseMethod()
    {
        return praseWithJavaCC;
    }
    
    /**
     * ums.type 不为 client 时视为服务端
     */
    private static boolean isServer(){
    	// Any value other than exactly "client", including a missing one, counts as server.
    	String key = FrameServiceAccess.getSystemSupportService().getUMSProperty("ums.type");
    	if(!"client".equals(key)){
    		return true;
    	}
    	return false;
    }
}
