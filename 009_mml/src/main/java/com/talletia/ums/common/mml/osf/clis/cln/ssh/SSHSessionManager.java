/*
 * Base for SSH session managers that counts open sessions and builds the connection, terminal and
 * MML shell thread for each SSH shell. startMMLShell raises the count, and closeSession, reached
 * through ConnectionCallback when the shell thread's destroy runs, lowers it.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.sshd.server.ExitCallback;

abstract public class SSHSessionManager implements ConnectionCallback{

    private static DebugPrn dMsg = new DebugPrn(SSHSessionManager.class.getName());
	
	protected boolean isRun = true;
    
    /**
     * A value below zero is logged as an error in closeSession but left as it is.
     */
    private  int currentSessionCount = 0;//当前会话数
    
    
    
    
    
	public void closeSession() {
		currentSessionCount--;
		if ( currentSessionCount <0){
			dMsg.error("currentSessionCount is wrong:" + currentSessionCount);
		}
	}
	
	
    
	/**
	 * Create the  SSHShellForMml that support the mml management to the net element.
	 * @param in 来自客户端的数据的输入流
	 * @param os 返回客户端的数据输出流
	 * @param exitCallback 客户端的管理控制流
	 * @return SSHShellForMml
	 */  
    protected  SSHShellForMml startMMLShell(final InputStream in,
			OutputStream os, final ExitCallback exitCallback,
			String remoteAddress, String localAddress, long sessionID,
			int userID, String username, boolean lineMode, String termType,
			boolean isAuthByCA, short fSessionId) {
		addSession();
		final SSHConnection con = new SSHConnection(remoteAddress, localAddress, exitCallback);								
										
		final SSHTerminal terminal = new SSHTerminal(con,
				new DataInputStream(in), new DataOutputStream(os),lineMode,termType);
		// The terminal is attached before the shell thread starts, so the shell gets a connection
		// already wired to its streams.
		con.setTerminal(terminal);
		final SSHShellForMml mml = new SSHShellForMml(con,
				sessionID, userID, "\""+username+"\"", this, isAuthByCA, fSessionId);
		// The shell runs on its own thread, so this method returns the started thread at once.
		mml.start();
		return mml;
    }
	
	
	
	protected void addSession(){
		currentSessionCount++;
	}
	
	
}
