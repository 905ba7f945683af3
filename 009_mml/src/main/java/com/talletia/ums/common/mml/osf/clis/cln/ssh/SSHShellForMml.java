/*
 * Thread that runs one MML shell session over an SSH connection: run creates the shell and blocks
 * in it until the session ends, and destroy reports the end to the callback so the manager's
 * session count goes down.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.common.mml.osf.clis.cln.telnet.AbstractShell;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.util.DebugPrn;

public class SSHShellForMml extends Thread{
	
	private static DebugPrn dMsg = new DebugPrn(SSHShellForMml.class.getName());
	
	private SSHConnection con;
    private long sessionID;
    private int userID;
    private  boolean isAuthByCA;
    private ConnectionCallback callback;
    private short fSessionId;
    String username;
    
    public SSHShellForMml(SSHConnection con, long sessionID, int userID, String username, ConnectionCallback callback,
    		boolean isAuthByCA,short fSessionId) {
		super();
		this.con = con;
		this.sessionID = sessionID;
		this.userID = userID;
		this.username = username;
		this.callback = callback;
		this.isAuthByCA = isAuthByCA;
		this.fSessionId = fSessionId;
		this.setName("SSHShellForMml");
		
	}

	public void run(){
		try{			
			// If the shell service is missing, the error is logged at info level and the thread
			// ends without closing the connection or calling the callback.
			AbstractShell shell = (AbstractShell) AbstractShell.createShell(8);
			shell.run(con, false, sessionID, userID, username, isAuthByCA, fSessionId);// waiting for shell returns
		}catch( ServiceNotFoundException e ){			
			dMsg.info("ServiceNotFoundException", e);			
		}
	}
	
	/**
	 * This override does not stop the thread; it only calls closeSession on the callback.
	 */
	public void destroy(){
		callback.closeSession();
	}
	
}
