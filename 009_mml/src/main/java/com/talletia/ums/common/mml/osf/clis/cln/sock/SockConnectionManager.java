/*
 * Runs a socket command-line service on the telnet server library and keeps the set of connected
 * shells so that messages can reach them. start() builds a Properties map that names the service,
 * the shell driver class, the terminal device types and the port, then hands it to a
 * TsTelnetServer and starts it. Each SockShell adds itself to clientSet when built and removes
 * itself on logout. The inform overloads and rptMML send requests, responses, broadcasts and
 * reports to one client chosen by session id, or to all clients, while holding the set's lock.
 */
package com.talletia.ums.common.mml.osf.clis.cln.sock;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectManager;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.common.mml.osf.clis.cln.telnet.TelnetConnectManager;
import com.talletia.ums.mml.common.tool.MMLCLISTool;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.telnet.impl.StringUtil;
import com.talletia.ums.uep.protocol.telnet.impl.TsTelnetServer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class SockConnectionManager implements IConnectManager{

	/**
	 * Key under which this manager is fetched from the MML message service; SockShell uses the
	 * same key to find it.
	 */
	public static final String MANAGERKEY="SOCKETCONNECTION";
	protected static DebugPrn dMsg;
	
	protected String ConnName;
	protected String port;
	protected String serverName;
	protected String shellDriverName;
    
	static {
		dMsg = new DebugPrn(SockConnectionManager.class.getName());
	}
	
	/**
	 * Defaults used by start(): the connection name, the listening port (kept if getServerPort
	 * fails), the service name, and SockShell as the shell driver class.
	 */
	public SockConnectionManager() {
	    ConnName = "CLISSOCKET";
	    port = "26665";
	    serverName = "clissocket";
	    shellDriverName = SockShell.class.getName();
	    
		clientSet = new HashSet();
		
	}
	
	public void start() throws CLISException 
	{
		try {
			TsTelnetServer telnet = new TsTelnetServer(this.ConnName);
			Properties props = new Properties();
			String name=null;
			
			// Each key is built with StringUtil.merge from ConnName, plus serverName for the
			// shell-class, port and login-shell keys, so these settings belong to this connection
			// name only.
			name = StringUtil.merge(".telnet.shell", this.ConnName, ".");
			props.put(name,serverName);
			String clas=null;
			clas = StringUtil.merge(".telnet.shell.class", this.ConnName +"." +serverName, ".");
			props.put(clas,shellDriverName);
			name = StringUtil.merge(".telnet.device", this.ConnName, ".");
			props.put(name,"vt100,windoof");
			String alia = null;
			clas = StringUtil.merge(".telnet.device.class", this.ConnName +".vt100", ".");
			alia = StringUtil.merge(".telnet.device.aliases", this.ConnName +".vt100", ".");
			props.put(clas,"com.talletia.ums.uep.protocol.telnet.impl.core.device.vt100");
			props.put(alia,"default,vt100-am,vt102,dec-vt100");
			clas = StringUtil.merge(".telnet.device.class", this.ConnName +".windoof", ".");
			alia = StringUtil.merge(".telnet.device.aliases", this.ConnName +".windoof", ".");
			props.put(clas,"com.talletia.ums.uep.protocol.telnet.impl.core.device.Windoof");
	        
			String name_key = null;
			String port_key = null;
			String shel_key = null;
			name_key = StringUtil.merge(".telnet.service", this.ConnName, ".");
			port_key = StringUtil.merge(".telnet.service.port", this.ConnName+"."+serverName, ".");
			shel_key = StringUtil.merge(".telnet.service.loginshell", this.ConnName+"."+serverName, ".");
			dMsg.info(port_key);
			props.put(name_key,serverName);
			
			// If the configured port can't be read, the exception is only logged and port keeps
			// its constructor value.
			try {
			//telnet port
			port = this.getServerPort();
			} catch (Exception e) {
			    dMsg.warn("May be is running junit test,or not config userdefined-csp-mml-clis.TelnetPort in ums property file,telnet will running in 26666 port.");
			}
			
			props.put(port_key,this.port);
			props.put(shel_key,this.serverName);
	    
			telnet.set(props);
			telnet.start();
	    
			
		} catch (Exception e){
			// Any startup failure is logged here and not rethrown, so start() returns normally
			// even when the server did not start.
			dMsg.error(e.getMessage(),e);
		}
	    
	 }
	    
	 public void stop() throws CLISException {
	 
	}
	 
	    /**
	     * Field initializers run before the constructor body, so this null is replaced by the
	     * HashSet the constructor assigns.
	     */
	    private Set clientSet = null;
	 /**
	  * Never assigned in the shown code, so getRtpType returns 0.
	  */
	 private int type = 0;

	    public int getClientNum() {
	    	return clientSet.size();
	    }
	 
	    public void inform(ICmdRequest request) throws CLISException {
	    	// The request goes to the one client with a matching session id only when both
	    	// SYS_SESSION and SYS_RANDOM are present. If either is missing, it goes to every
	    	// registered client with 0 for both ids. Example: session 42 with random 7 reaches
	    	// only the shell with session 42, while session 42 with no random reaches all of them.
	    	Long sessionID= (Long)request.getAttribute("SYS_SESSION");
	    	Integer randomID=(Integer)request.getAttribute("SYS_RANDOM");
	     	
	     	if(sessionID!=null&&randomID!=null)
	     	{
	     		long sessionid = sessionID.longValue();
	     		int randomid = randomID.intValue();
	     		IConnectClient client=getConnectClient(sessionid, randomid);
	    		if(client!=null)
	    			client.inform(sessionid,randomid, request);
	     	}
	    	else
	    	{
		    	// The set stays locked while iterating, so registClient or unregistClient calls
		    	// from shell threads can't change it mid-loop.
		    	synchronized (clientSet) {
		            Iterator ite = clientSet.iterator();
		            while(ite.hasNext())
		            {
		            	IConnectClient client = (IConnectClient) ite.next();
		                 client.inform(0,0,request);
		       	    }
		    	}
	    	}
		}
	    /**
	     * 获取指定会话的连接
	     * @param sessionid 会话id
	     * @param randomkey 随机键
	     * @return 找到则返回链接，没有找到返回null
	     */
	    public IConnectClient getConnectClient(long sessionid,int randomkey)
	    {
	    	// The match uses the session id alone, and the first client with that id is returned.
	    	// randomkey is not compared.
	    	synchronized (clientSet) {
	            Iterator ite = clientSet.iterator();
	            while(ite.hasNext())
	            {
	            	IConnectClient client = (IConnectClient) ite.next();
	            	if(client.getSessionId()==sessionid)
	            		return client;
	       	    }
	    	}
	    	return null;
	    }
	    public static void main(String[] args) {
	        TelnetConnectManager manager = new TelnetConnectManager();
	        try {
	            manager.start();
	        } catch (CLISException e) {
	            dMsg.warn("CLISException:",e);
	        }
	    }

		/**
		 * Called from each SockShell constructor; adding the same shell twice leaves one entry.
		 */
		public void registClient(IConnectClient client) {
			synchronized (clientSet) {
				clientSet.add(client);
			}
		}
		public void unregistClient(IConnectClient client) {
			synchronized (clientSet) {
				clientSet.remove(client);
			}
		}
	    public void inform(ICmdResponse response) throws CLISException {
	    	// Uses the same routing as the request overload: one client by session id when both
	    	// ids are present, otherwise all clients.
	    	Long sessionID= (Long)response.getAttribute("SYS_SESSION");
	    	Integer randomID=(Integer)response.getAttribute("SYS_RANDOM");
	     	
	     	if(sessionID!=null&&randomID!=null)
	     	{
	     		long sessionid = sessionID.longValue();
	     		int randomid = randomID.intValue();
	     		IConnectClient client=getConnectClient(sessionid, randomid);
	    		if(client!=null)
	    			client.inform(sessionid,randomid, response);
	     	}
	    	else
	    	{
		    	synchronized (clientSet) {
		            Iterator ite = clientSet.iterator();
		            while(ite.hasNext())
		            {
		            	IConnectClient client = (IConnectClient) ite.next();
		            	client.inform(0,0,response);
		       	    }
		    	}
	    	}
		}
		
		/**
		 * Reads uca.mml.socketport from the UMS properties and parses it with
		 * MMLCLISTool.pasePort; start() catches any exception thrown here.
		 */
		public String getServerPort()
		{
			String sport = ServiceAccess.getSystemSupportService().getUMSProperty("uca.mml.socketport");
			return MMLCLISTool.pasePort(sport);
		}

		
	    public int getRtpType() {
	        return type;
	    }

	    /**
	     * rptType is not used. A null userName sends mml to every client. Otherwise mml goes only
	     * to clients whose user name matches, ignoring case, so clients with no user name are
	     * skipped.
	     */
	    public void rptMML(int rptType, String userName, String mml){
	    	synchronized (clientSet) {
	            Iterator ite = clientSet.iterator();
	            while(ite.hasNext())
	            {
	            	IConnectClient client = (IConnectClient) ite.next();
	            	String clientUser = client.getUserName();
	            	if(userName!=null)
	            	{
	            		if(clientUser!=null&&clientUser.equalsIgnoreCase(userName))
	            			client.rptMML(mml);
	            	}
	            	else
	            		client.rptMML(mml);
	       	    }
	    	}
		}

		public void inform(ICmdBroadCast broadcast) throws CLISException {
			Long sessionID= (Long)broadcast.getAttribute("SYS_SESSION");
	    	Integer randomID=(Integer)broadcast.getAttribute("SYS_RANDOM");	     	
	     	if(sessionID!=null&&randomID!=null)
	     	{
	     		long sessionid = sessionID.longValue();
	     		int randomid = randomID.intValue();
	     		IConnectClient client=getConnectClient(sessionid, randomid);
	    		if(client!=null)
	    			client.inform(sessionid,randomid, broadcast);
	     	}
	    	else
	    	{
		    	synchronized (clientSet) {
		            Iterator ite = clientSet.iterator();
		            while(ite.hasNext())
		            {
		            	IConnectClient client = (IConnectClient) ite.next();
			            client.inform(0,0,broadcast);
		       	    }
		    	}
	    	}
		}

}
