/*
 * Serves one socket connection as a line-based command shell. The telnet server creates it through
 * createShell() and calls run(), which reads characters until the connection ends. Each line feed
 * ends a command, and the trimmed text is sent through deal() to the command service, with the
 * reply written back. deal() carries the session and server ids from each reply into the next
 * request, so one connection stays in one session. The shell registers with SockConnectionManager
 * when built and unregisters in logout(); the manager pushes messages in through inform and
 * rptMML.
 */
package com.talletia.ums.common.mml.osf.clis.cln.sock;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IConnectClient;
import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.util.MMLConst;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.telnet.api.extension.ConnectionEvent;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfConnection;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfShell;
import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;

import java.rmi.RemoteException;

public class SockShell implements IfShell, IConnectClient
{
    private IfConnection m_Connection;
    /**
     * m_Connection and m_IO stay null until run() is called; the inform and rptMML methods check
     * m_IO and do nothing before then.
     */
    private IfTerminal m_IO;
    private StringBuffer curInput;
    /**
     * sessionId and serverid start at 0 and are replaced by the values in each reply that deal()
     * receives.
     */
    private long sessionId;
    private int serverid;
    private static DebugPrn dMsg;

    /**
     * Registers this shell with the socket manager as soon as it is built. If the manager lookup
     * throws RemoteException, the error is logged and the shell stays unregistered, so it receives
     * no pushed messages.
     */
    public SockShell()
    {
        m_Connection = null;
        m_IO = null;
        curInput = new StringBuffer();
        sessionId = 0L;
        serverid = 0;
        SockConnectionManager manager = null;
		try {
			manager = (SockConnectionManager)MMLSupportToolService.getMmlPPUMessageService().getIConnectManager(SockConnectionManager.MANAGERKEY);
		} catch (RemoteException e) {
			dMsg.error("SockShell RemoteException ",e);
			return;
		}
        manager.registClient(this);
    }

    public static IfShell createShell()
    {
        return new SockShell();
    }

    public void run(IfConnection con)
    {
        m_Connection = con;
        m_IO = con.getTerminal();
        boolean done = false;
        for(; !done;)
        {
            int i = m_IO.readc();
            // negative codes signal end of input or a closed connection
            if(i == -1 || i == -2)
            {
                done = true;
                break;
            }
            // A line feed completes the command. Trimming drops surrounding spaces and a trailing
            // carriage return. Blank lines send nothing but still flush.
            if(isInputEnd(curInput, i))
            {
                String cmd = curInput.toString().trim();
                if(cmd.length() != 0)
                {
                    curInput.setLength(0);
                    // Holding the terminal lock for the whole command keeps output from the inform
                    // methods from interleaving with this reply.
                    synchronized(m_IO)
                    {
                        dealAndShow(cmd);
                    }
                }
                m_IO.flush();
            } else
            {
                curInput.append((char)i);
            }
        }

        logout();
    }

    public void connectionIdle(ConnectionEvent connectionevent)
    {
    }

    public void connectionTimedOut(ConnectionEvent connectionevent)
    {
        m_Connection.close();
    }

    public void connectionLogoutRequest(ConnectionEvent connectionevent)
    {
        m_Connection.close();
    }

    /**
     * A broken link logs out first, so the logout command is sent and the manager entry is removed
     * before the connection closes.
     */
    public void connectionBroken(ConnectionEvent connectionevent)
    {
        logout();
        m_Connection.close();
    }

    public void connectionSentBreak(ConnectionEvent connectionevent)
    {
        m_Connection.close();
    }

    public void stop()
        throws CLISException
    {
        m_Connection.close();
    }

    /**
     * The ids are ignored because the manager has already chosen this client. The request must be
     * an ImplCmdWriteRequest; its MML text is written, followed by CRLF.
     */
    public void inform(long sessionid, int randomkey, ICmdRequest request)
        throws CLISException
    {
        if(m_IO != null)
            synchronized(m_IO)
            {
            	m_IO.write(((ImplCmdWriteRequest)request).getMML());
                m_IO.write("\r\n");
                m_IO.flush();
            }
    }

    public void inform(long sessionid, int randomkey, ICmdResponse response)
        throws CLISException
    {
        if(m_IO != null)
            synchronized(m_IO)
            {
                m_IO.write(response.getAckMML());
                m_IO.write("\r\n");
                m_IO.flush();
            }
    }

    /**
     * Returns false when the reply's result code is non-zero. A reply whose command number is 160
     * closes the connection after its text has been taken.
     */
    private boolean dealAndShow(String mml)
    {
        boolean flag = true;
        String result = null;
        try
        {
            ICmdResponse response = deal(mml);
            if(response.getResultCode() != 0L)
                flag = false;
            result = response.getAckMML();
	            if(response.getCmdno() == 160)
	                m_Connection.close();
        }
        catch(Exception e)
        {
            // For a CLISException, the error code is appended to any text already held. When deal
            // threw, result is still null, so error code 5 gives "\r\nErrorCode:5". Other
            // exceptions write ErrorCode:8712 and are logged.
            if(e instanceof CLISException)
            {
                if(result == null)
                    result = "";
                result = result + "\r\n" + "ErrorCode:" + String.valueOf(((CLISException)e).getErrorcode());
            } else
            {
                result = "ErrorCode:" + String.valueOf(8712);
                dMsg.error(e.getMessage(), e);
            }
        }
        m_IO.write(result);
        m_IO.write("\r\n");
        m_IO.flush();
        return flag;
    }

    /**
     * Sends "logout;" through the normal command path and ignores its failure, then removes this
     * shell from the manager.
     */
    private void logout()
    {
        try
        {
            deal("logout;");
        }
        catch(CLISException cliexception)
        {
        }
        SockConnectionManager manager = null;
		try {
			manager = (SockConnectionManager)MMLSupportToolService.getMmlPPUMessageService().getIConnectManager(SockConnectionManager.MANAGERKEY);
		} catch (RemoteException e) {
			dMsg.error("logout RemoteException",e);
			return;
		}
        manager.unregistClient(this);
    }

    /**
     * Wraps the MML in a CmdInputData with the current session id, the client host address and
     * client type 3. It sends this synchronously through requestForNonGUI and reads the
     * CmdOutputData from the reply's first section. The target node is set only once a server id
     * is known, so the first command goes without a target.
     */
    private ICmdResponse deal(String mml)
        throws CLISException
    {
        FIMessage message;
        
        message = new FIMessage(MMLConst.CSP_MML_CMD_F);
        
        try{
        if(serverid != 0)
            message.setTargetNode(serverid);
        CmdInputData inputData = new CmdInputData();
        inputData.setMml(mml);
        inputData.setSessionid(sessionId);
        inputData.setHostIp(m_Connection.getHostAddress());
        inputData.setClienttype(3);
        FIObjectSection paraSection = new FIObjectSection();
        paraSection.setObject(inputData);
        message.addFISection(paraSection);
        
        FIMessage rtMessage = MMLLoadToolService.getFServerService().requestForNonGUI(message);
        FIObjectSection rtnObjSec = (FIObjectSection)rtMessage.getFISectionAt(0);
        CmdOutputData outputData = (CmdOutputData)rtnObjSec.getObject();

        // Storing the returned ids makes later commands, logout included, run in the same session
        // on the same node.
        sessionId = outputData.getSessionid();
        serverid = outputData.getServerid();
        return outputData.getCmdResponse();
        }
        catch(FIException e)
        {
        throw new CLISException(8712L);
    	}
    }

    // a line feed ends a command
    private boolean isInputEnd(StringBuffer sb, int ch)
    {
        if(ch == 10)
            return true;
        else
            return false;
    }

    public long getSessionId()
    {
        return sessionId;
    }

    /**
     * Returns null before the first reply sets a session id, or when the session lookup fails;
     * rptMML in the manager skips such clients when a user name is given.
     */
    public String getUserName()
    {
        if(sessionId != 0L)
        {
            try
            {
                ICmdSession session = ClisFactory.getICmdSessionManager().getCmdSession(sessionId, -1);
                String userName = (String)session.getAttribute("USERNAME");
                return userName;
            }
            catch(CLISException cliexception)
            {
                dMsg.warn(cliexception.getMessage());
            }
            return null;
        } else
        {
            return null;
        }
    }

    /**
     * Called by the manager's rptMML; does nothing until run() has set m_IO.
     */
    public void rptMML(String mml)
    {
        if(m_IO != null)
        {
            m_IO.write(mml);
            m_IO.write("\r\n");
            m_IO.flush();
        }
    }

    public void inform(long sessionid, int randomkey, ICmdBroadCast broadcast)
        throws CLISException
    {
        if(m_IO != null)
            synchronized(m_IO)
            {
                m_IO.write(broadcast.getAckMML());
                m_IO.write("\r\n");
                m_IO.flush();
            }
    }

    /**
     * Static initializers run when the class loads, before any constructor, so dMsg is ready even
     * though this block comes last.
     */
    static 
    {
        dMsg = new DebugPrn(com.talletia.ums.common.mml.osf.clis.cln.sock.SockShell.class.getName());
    }

}
