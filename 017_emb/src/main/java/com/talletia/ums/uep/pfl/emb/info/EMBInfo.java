/*
 * Implements the EMB management bean as thin read-outs over runtime singletons: the command
 * dispatcher's buffer, the notification dispatcher, loaded action files, the system environment
 * service, the socket configuration and I/O processor, and EMBLogInfo's log switch. Each method
 * returns its answer as text or a primitive and keeps no state of its own.
 */
package com.talletia.ums.uep.pfl.emb.info;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.pfl.emb.service.ActionFileLoader;
import com.talletia.ums.uep.pfl.emb.service.EmbInit;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketIoProcessor;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

public class EMBInfo extends BaseMBeanSupport implements EMBInfoMBean {
	public static boolean isLog=true;
	@Override
	public String showCmdInfo(String cmd) throws Exception {
		// A numeric cmd selects one command, while blank or non-numeric input leaves all true so
		// every command is listed; for example "12" gives (12,false) and "abc" gives (0,true).
		int commandInt=0;
		boolean all=true;
		if (EMBConst.isNotBlank(cmd)){
			try{
				commandInt=Integer.parseInt(cmd);
				all=false;
			}catch(Exception ex){
				// not a number: show all commands
			}
		}
		// Before the dispatcher exists an empty string is returned instead of buffer info.
		if (EmbInit.getCmdDispatcher()!=null)
			return EmbInit.getCmdDispatcher().getCmdBuffer().getCmdInfo(commandInt,all);
		else
			return "";
	}
	public String showMailBoxInfo(String name) throws Exception {
		return EmbInit.getNotificationDispatcher().getListenerInfo(name);
	}

	public String showAllMailBoxName() throws Exception {	
		String[] mbList=ActionFileLoader.getAllMailBoxNames();
		StringBuffer result=new StringBuffer();
		// Each name is followed by the EMBConst.LL separator, so an empty list yields an empty
		// string.
		for(int i=0;i<mbList.length;i++)
			result.append(mbList[i]).append(EMBConst.LL);
		return result.toString();
	}

	public String getEMBUrl(String pathString) throws Exception{
		Path path=Path.getInstanceByString(pathString);
		EMBUrl url=FrameServiceAccess.getSystemEnvService().getEMBUrl(path);
		// String concatenation turns a null URL into the text "null" rather than failing.
		return url+"";
	}
	public String getEMBPort() throws Exception{
		return SocketConfig.getInstance().getListenPort()+"";
	}
	public boolean getRunnable() throws Exception{
		return SocketConfig.getInstance().getEmbRunable();
	}
	public long getCycleCount() throws Exception{
		return SocketIoProcessor.getInstance().getCycleCount();
	}
	public String startLog() throws Exception {
		return EMBLogInfo.startLog();
	}

	public String stopLog() throws Exception {
		return EMBLogInfo.stopLog();
	}
	public boolean getLogEnable(){
		return EMBLogInfo.isLogEnable();
	}
}
