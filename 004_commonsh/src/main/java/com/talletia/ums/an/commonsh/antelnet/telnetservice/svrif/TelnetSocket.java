/*
 * Holds one CLI session to a device, over either a plain telnet socket or an SSH shell as chosen
 * in the constructor by loginInfo.isSsh(). Both transports are exposed through the same
 * telnetInput and telnetOutput streams, so the send and receive logic is shared. connect() must
 * run before any send: it opens the transport and starts a background thread running run(). That
 * thread sends a carriage return every heartbeat period and, once no command has been sent for the
 * keep-alive time, may save the configuration and then closes the session. Callers bracket
 * commands with lock() and unlock(), which guard the inuse flag that the heartbeat also checks,
 * while receive() reads until a known prompt, answers paging prompts on the way and strips control
 * characters.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.transport.ClientTransportManager;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetConnInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;
import com.talletia.ums.n3common.api.ZXLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.apache.log4j.Logger;

/*
 * 类TelnetSocket的功能说明：
 *     Telnet登录、命令执行、保活 
 *
 */
public class TelnetSocket implements Runnable 
{
    private static Logger logger = ZXLogger.getLogger(TelnetSocket.class.getName());

    private InputStream telnetInput;
    private OutputStream telnetOutput;
    private TelnetLoginInfo loginInfo;
    private TelnetConnInfo connInfo;
    private CliCmdInfo cmdInfo;
    /**
     * Time in milliseconds of the last command send or command read loop. The idle check in run()
     * compares against it, so heartbeat and auto-save reads, which pass recordTime false, never
     * extend the session.
     */
    private long lastOperateTime;
    private Thread heartBeatThread;
    private boolean heartBeatStop = false;
    /**
     * Set while a caller holds lock(), and for a short time by heartBeat() and autoWrite(); lock()
     * waits on this object while it is true.
     */
    private boolean inuse = false;
    /**
     * Index in the lowercased output of the last paging flag answered. It is reset to -1 at the
     * start of each receive, so that each new flag is answered exactly once.
     */
    private int lastIndexOfContinue;
    
    private Socket socket = null;
    /**
     * Set once any command without "show " in its text is sent, and never cleared here; it is one
     * of the conditions for saving the configuration before the idle close.
     */
    private boolean hasNonShowCmd = false;

    /**
     * TelnetSocket构造函数
     * @param loginInfo Telnet登录信息
     * @param connInfo 连接信息
     */
    public TelnetSocket(TelnetLoginInfo loginInfo, TelnetConnInfo connInfo)
    {
        this.loginInfo = loginInfo;
        this.connInfo = connInfo;
        // Only the transport object is created here; nothing touches the network until connect().
        if (loginInfo.isSsh())
        {
            sshConnection = new Connection(loginInfo.getIpAddress(), loginInfo.getPort());
            logger.info(loginInfo.getIpAddress() + " is use SSH Connection");
        }
        else
        {
            socket = new Socket();
            logger.info(loginInfo.getIpAddress() + " is use Telnet Connection");
        }
    }
    
	public String getLocalAddress()
	{
		if(loginInfo.isSsh())
		{
			// For SSH, the local endpoint is read from the library's own socket, which
			// getSshSocket() reaches by reflection.
			return getSshSocket().getLocalAddress().getHostAddress();
		}
		
		return this.socket.getLocalAddress().getHostAddress();
	}
    
	public int getLocalPort()
	{
		if(loginInfo.isSsh())
		{
			return getSshSocket().getLocalPort();
		}
		
		return this.socket.getLocalPort();
	}

    /**
     * The socket of the SSH connection: Connection keeps its transport manager in the private
     * field tm, and the manager keeps the socket in the protected field sock.
     */
    private Socket getSshSocket()
    {
        try
        {
            Field tm = Connection.class.getDeclaredField("tm");
            tm.setAccessible(true);
            Field sock = ClientTransportManager.class.getDeclaredField("sock");
            sock.setAccessible(true);
            // The inner get reads this connection's transport manager and the outer get reads that
            // manager's socket. Any reflection failure, such as a missing field, is rethrown as an
            // unchecked IllegalStateException.
            return (Socket) sock.get(tm.get(sshConnection));
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * 连接登录
     * @return Telnet是否登录成功的本地标识
     * @throws IOException Telnet登录连接时，抛出网络IO异常
     */
    public boolean connect() throws IOException 
    {
        boolean isConnectOk = true;
        
        // 登录信息是空，返回false
        if (loginInfo == null || loginInfo.getIpAddress() == null) {
            // A null login or address returns false before any transport is opened or heartbeat
            // thread started.
            return false;
        }
        
        // 创建连接
        if (loginInfo.isSsh())
        {
            // SSH authentication failure is reported as false, while a telnet connect failure
            // surfaces as an IOException from connectOfTelnet().
            isConnectOk = connectOfSSH();
            if (!isConnectOk)
                return false;
        }
        else
        {
            connectOfTelnet();
        }
        
        // The idle clock starts at connect time, so the keep-alive period counts from here. The
        // heartbeat thread runs run() on this object until the session is closed or stopped.
        lastOperateTime = System.currentTimeMillis();
        heartBeatThread = new Thread(this,"com.talletia.ums.zxnm01.ip.common.tools.cli.svrif.TelnetSocket");
        heartBeatThread.start();
        return true;
    }
    
    /**
     * 进行Telnet连接
     * 
     * @throws IOException Telnet登录连接时，抛出网络IO异常
     */
    private void connectOfTelnet() throws IOException
    {
        SocketAddress sockAddr = new InetSocketAddress(loginInfo.getIpAddress(),
                loginInfo.getPort());
        // loginInfo's timeout is in seconds: for example, 30 gives 30000 ms, used both as the
        // connect timeout and as the timeout for each read. With zero or less, neither the connect
        // nor the reads have a timeout.
        int timeout = loginInfo.getTimeout() * 1000;
        if (timeout > 0)
        {
            socket.connect(sockAddr, timeout);
            socket.setSoTimeout(timeout); // 通讯的超时时间
        }
        else
        {
            socket.connect(sockAddr);
        }

        telnetInput = socket.getInputStream();
        telnetOutput = socket.getOutputStream();
    }
    
    /**
     * 进行SSH连接
     * 
     * @return 是否认证成功
     * @throws IOException SSH登录连接时，抛出网络IO异常
     */
    private boolean connectOfSSH() throws IOException
    {
        int timeout = loginInfo.getTimeout() * 1000;
        // The millisecond timeout is the connect timeout. The key-exchange timeout is 0 and no
        // host key verifier is passed (null).
        sshConnection.connect(null, timeout, 0);
        String username = loginInfo.getUserName();
        String password = loginInfo.getPassword();
        boolean isAuthenticated = sshConnection.authenticateWithPassword(username, password);
        if (isAuthenticated == false)
        {
            System.out.println("[TelnetSocket]connect, Authentication failed.");
            return false;
        }
        
        // A dumb pseudo-terminal with an interactive shell makes the SSH channel present the same
        // prompt dialogue as telnet, so its stdout and stdin can stand in for the socket streams.
        sshSession = sshConnection.openSession();
        sshSession.requestDumbPTY();
        sshSession.startShell();
        
        telnetInput = sshSession.getStdout();
        telnetOutput = sshSession.getStdin();
        
        return true;
    }
    
    /**
     * 设置CLI命令信息
     * @param cmdInfo CliCmdInfo
     */
    public void setCmdInfo(CliCmdInfo cmdInfo) 
    {
        this.cmdInfo = cmdInfo;
    }

    /**
     * 设置Telnet超时信息
     * @param timeout Telnet超时时间(单位：秒)
     * @return 是否设置成功的本地标识
     */
    public boolean setSoTimeout(int timeout) 
    {
        try 
        {
            // The timeout is in seconds, like loginInfo's timeout; it is multiplied to
            // milliseconds. It applies only to the telnet socket, because the SSH socket is read
            // by the library's own receive thread.
            if (loginInfo.isSsh())
                return false;
            else
                socket.setSoTimeout(timeout * 1000);
            return true;
        }
        catch (IOException ex) 
        {
            return false;
        }
    }

    /**
     * Telnet锁定
     */
    public void lock() 
    {
        // Blocks until no holder (a caller, the heartbeat or auto-save) has inuse set, then claims
        // it. If interrupted while waiting, it wakes the other waiters and returns without setting
        // inuse.
        synchronized(this) {

            try
            {
                while (inuse)
                {
                    wait();
                }
                inuse = true;
            } catch (InterruptedException ex)
            {
                notifyAll();
                System.out.println(ex.getMessage());
            }
        }
    }

    /**
     * Telnet解锁
     */
    public void unlock() 
    {
        synchronized(this) {
            // Clears the flag no matter who set it, and wakes every thread waiting in lock().
            inuse = false;
            notifyAll();
        }
    }
    
    /**
     * TelnetWrapper发送命令
     * @param command byte[]
     * @return 是否发送成功的本地标识
     */
    public boolean telnetSend(byte[] command)
    {
        // Only command sends reset the idle clock; paging answers and heartbeats go through send()
        // directly and do not.
        lastOperateTime = System.currentTimeMillis();
        return send(command);
    }
    
    /**
     * TelnetWrapper接收命令
     * @return 命令返回的信息
     */
    public String telnetReceive()
    {
        // Passing true refreshes the idle clock on every read pass, so a long output is not
        // counted as idle time.
        String retStr = receive(true);
        return retStr;
    }
    
    /**
     * 关闭Telnet的Socket连接
     */
    public void closeTelnetSocket()
    {
        try
        {
            // Streams are closed and nulled first, so afterwards tryRead() reads end of stream and
            // heartBeat() skips writing.
            if (telnetInput != null)
            {
                telnetInput.close();
                telnetInput = null;
            }
            if (telnetOutput != null)
            {
                telnetOutput.close();
                telnetOutput = null;
            }
            
            closeSSH();
            
            if (socket != null && !socket.isClosed())
            {
                socket.close();
            }
        } catch (IOException ex)
        {
            System.out.println("[TelnetSocket]closeTelnetSocket, exception, " + ex);
        }
        // The state and stop flag are set even when closing threw an IOException, so the heartbeat
        // loop ends on its next pass.
        connInfo.setConnState("0");
        heartBeatStop = true;
    }
    
    /**
     * 关闭SSH Connection
     */
    private void closeSSH()
    {
        if (sshSession != null)
        {
            sshSession.close();
            sshSession = null;
        }
        if (sshConnection != null)
        {
            sshConnection.close();
            sshConnection = null;
        }
    }
    
    /**
     * Telnet是否关闭
     * @return 是否关闭的本地标识
     */
    public boolean isClosed() 
    {
        // For SSH, "open" means a session object is still held; closeSSH() nulling it is what
        // turns this to true.
        if (loginInfo.isSsh())
        {
            if (sshSession != null)
                return false;
            return true;
        }
        
        return socket == null ? true : socket.isClosed();
    }
    
    /**
     * Telnet是否连接成功
     * @return 是否连接成功的本地标识
     */
    public boolean isConnected() 
    {
        if (loginInfo.isSsh())
        {
            if (sshSession != null)
                return true;
            return false;
        }
        
        return socket == null ? false : socket.isConnected();
    }

    /**
     * Telnet心跳线程
     * @see java.lang.Runnable#run()
     */
    public void run() 
    {
        // curTime is advanced by a nominal 60 s per pass rather than read again from the clock. An
        // interrupted sleep adds neither time nor a count.
        long curTime = System.currentTimeMillis();
        int minuteCount = 0;
        while (!heartBeatStop && !isClosed()) 
        {
        	try {
                Thread.sleep(60000L);
                curTime += 60000L;
                minuteCount += 1;
            } catch (InterruptedException ex) 
            { 
            }
            int heartBeatPeriod = SessionUtil.getSessionParam().getHeartbeatPeriod();
            // The period is read again on each pass; with a period of 5, the heartbeat goes out on
            // the fifth pass, after about five minutes, and the count restarts.
            if (minuteCount == heartBeatPeriod)//心跳检测周期到时，执行心跳
            {
                heartBeat();
                minuteCount = 0;
            }
            
			int keepAliveTime = SessionUtil.getSessionParam().getKeepAliveTime();

			// 存活周期到时还没有发送业务命令，关闭telnet连接
			if (curTime - lastOperateTime >= keepAliveTime * 60000)
			{
				// autoWrite() runs before the close because it needs the open streams.
				autoWrite();
				closeTelnetSocket();
			}
        }
    }

    /**
     * 发送Telnet命令
     * @param command byte[]
     * @return 是否发送成功的本地标识
     */
    private boolean send(byte[] command)
    {
        boolean isSendOk = true;
        try 
        {
            // Any exception, including writing to a stream that was never opened, marks the login
            // for relogin and returns false.
            telnetOutput.write(command);
            telnetOutput.flush();
            if (cmdInfo != null)
            {
            	String cmd = cmdInfo.getCmd();
            	// The test uses the current cmdInfo command, whatever bytes were written: "show
            	// vlan" leaves the flag alone, while "vlan 10" sets it.
            	if(cmd != null && cmd.toLowerCase().indexOf("show ") < 0)
            	{
            		hasNonShowCmd = true;
            	}
            }
            
        } catch (Exception ex) 
        {
            loginInfo.setRelogin(true);
            isSendOk = false;
        }
        return isSendOk;
    }

    /**
     * 读取Telnet命令返回信息
     * 
     * @param recordTime 是否重置时间
     * @return Telnet命令执行返回的字符串
     */
    private String receive(boolean recordTime) 
    {
        // Each receive starts with a fresh paging position and empty buffers. The special prompt
        // is taken from cmdInfo once, for the RETURN_INSTANTLY and RETURN_AFTER_CONFIRM modes.
        lastIndexOfContinue = -1;
        StringBuffer rcvResult = new StringBuffer("");
        StringBuffer lowerCaseResult = new  StringBuffer("");//返回内容的小写形式
        byte[] buff = new byte[1024];
        int num_read = -1;
        String specialPrompt = cmdInfo != null ? cmdInfo.getSpecialPrompt() : null;
        return doWhileForReceive(recordTime, rcvResult, lowerCaseResult, buff,
                num_read, specialPrompt);
    }

    /**
     * 循环接受命令执行结果
     * 
     * @param recordTime recordTime
     * @param rcvResult rcvResult
     * @param lowerCaseResult lowerCaseResult
     * @param buff buff
     * @param num_read num_read
     * @param specialPrompt specialPrompt
     * @return Telnet命令执行返回的字符串
     */
    private String doWhileForReceive(boolean recordTime,
            StringBuffer rcvResult, StringBuffer lowerCaseResult, byte[] buff,
            int num_read, String specialPrompt) 
    {
        String str_read = null;
        do
        {
        	//特殊场景下直接返回成功 如：退出
            if(null != specialPrompt && specialPrompt.equals("RETURN_INSTANTLY"))
            {
                return "successfully";
            }
            
			doWhileForReceiveByRecordTime(recordTime);

            num_read = tryRead(buff);
            // A negative count (end of stream, a read error or timeout, or a closed input) ends
            // the loop and returns what has been gathered so far.
            if (num_read >= 0) 
            {
                str_read = new String(buff, 0, num_read);
                rcvResult.append(str_read);
            }
            else
            {
                break;
            }
            // The end test runs on the whole accumulated text, because a prompt may arrive split
            // across two reads.
            if(checkEnd(rcvResult.toString()))
            {
            	break;
            }
            
            lowerCaseResult.append(str_read.toLowerCase());
            if(doWhileForReceiveIfBoolean(lowerCaseResult, specialPrompt))
            {
            	return "successfully";
            }
        }
        while (num_read >= 0);
		
		return dealInvisibleChar(rcvResult.toString());
    }
    
    /**
     * @param lowerCaseResult
     * @param specialPrompt
     */
    private boolean doWhileForReceiveIfBoolean(StringBuffer lowerCaseResult, String specialPrompt)
    {
        // checkContinue() is evaluated first on every read, so paging flags are answered in every
        // mode. Only under RETURN_AFTER_CONFIRM does an answered flag end the receive with
        // "successfully" instead of the output.
        return (!(checkContinue(lowerCaseResult.toString()) && null != specialPrompt 
        		&& specialPrompt.equals("RETURN_AFTER_CONFIRM"))) ? false : true;
    }
    
    /**
     * @param recordTime
     */
    private void doWhileForReceiveByRecordTime(boolean recordTime)
    {
        if (recordTime)
        {
            lastOperateTime = System.currentTimeMillis();
        }
    }
    
    /**
     * @param buff
     */
    private int tryRead(byte[] buff)
    {
        int num_read = -1;
        try 
        {
			// A null stream reads as end of stream. An IOException, including a read timeout,
			// requests relogin and also yields -1.
			num_read = telnetInput == null ? -1 : telnetInput.read(buff);
        } 
        catch (IOException ex) 
		{
			loginInfo.setRelogin(true);
		}
        
        return num_read;
    }
    
    /**
     * @param content
     */
    private String dealInvisibleChar(String content)
    { 
        //检查字符，处理返回中存在的字符矩阵和退格符
    	int len = content.length();
    	byte[] retBytes = new byte[len];
    	int pos = 0;
    	for(int i=0; i<len; ++i)
    	{
    		// Each char is cut to its low byte. Printable 0x20 to 0x7E and newline are kept,
    		// backspace removes the previous kept byte, and everything else (carriage return,
    		// escape, bytes above 0x7E) is dropped: for example, "ab\b\r\nc" becomes "a\nc".
    		byte b = (byte)content.charAt(i);
    		if(b < 0x20 || b > 0x7e)
    		{
    			// A backspace with nothing kept yet is dropped like any other control character.
    			if(b == 0x08 && pos > 0)//退格符需要在此处处理
    			{
    				--pos;
    				continue;
    			}
    			else if(b != 0x0A)//换行符可见
    			{
    			    continue;
    			}
    		}
    		retBytes[pos++] = b;
    	}
    	
    	return new String(retBytes, 0, pos);
    }
    
	/**
	 * @param content
	 */
	private boolean checkEnd(String content)
	{
		// Prompts are matched against the text with surrounding whitespace removed, so a trailing
		// newline or space after the prompt does not prevent a match.
		String contentStr = content.trim();
		String promptAmongRtnStr = this.cmdInfo != null ? this.cmdInfo.getPromptAmongReturnStr() : "";
		String specialPrompt = this.cmdInfo != null ? this.cmdInfo.getSpecialPrompt() : "";

		// The special prompt is checked first and, once matched, cleared on cmdInfo so that it
		// cannot end a later read of the same command.
		if(checkIsEndOfPrompt(specialPrompt,"",contentStr))//检查特殊回显提示
		{
			cmdInfo.setSpecialPrompt("");
			return true; 
		}

	    // The login prompts are tried in order: enable, user, login, password. A prompt equal to
	    // cmdInfo's promptAmongReturnStr is never used as an end marker.
	    if(checkIsEndOfPrompt(loginInfo.getEnablePrompt(), promptAmongRtnStr, contentStr))
		{
			return true;
		}
		
		if(checkIsEndOfPrompt(loginInfo.getUserPrompt(), promptAmongRtnStr, contentStr))
		{
			return true;
		}
		
		if(checkIsEndOfPrompt(loginInfo.getLoginPrompt(), promptAmongRtnStr, contentStr))
		{
			return true;
		}
		
		if(checkIsEndOfPrompt(loginInfo.getPasswordPrompt(), promptAmongRtnStr, contentStr))
		{
			return true;
		}
		
		return false;
	}
	
	private boolean checkIsEndOfPrompt(String specialPrompt, String promptAmongRtnStr, String contentStr)
	{
		// Only a match at the very end counts: "Router#" matches "...\nRouter#" but not "Router#
		// show".
		if(specialPrompt != null && !specialPrompt.equals(promptAmongRtnStr))
        {
            if(contentStr.endsWith(specialPrompt))
            {
            	return true;
            }
        }
		
		return false;
	}
    
    /**
     * 判断是否有"Continue"，如果有发" "
     * @param lowerCaseContent String
     * @return 是否有"Continue"的本地标识
     */
    private boolean checkContinue(String lowerCaseContent)
    {
        // Without cmdInfo, the flag is "more" and the reply a single space. Only the text after
        // the last newline is searched, and a flag is answered only at a later index than the last
        // answer, so a pending prompt is not answered again as more bytes of its line arrive.
        String continueFlag = cmdInfo != null ? cmdInfo.getContinueFlag().toLowerCase() : "more";
        int lastRowPos = lowerCaseContent.lastIndexOf('\n');
        int curIndexOfContinue = lowerCaseContent.indexOf(continueFlag, lastRowPos + 1);
        if (curIndexOfContinue > lastIndexOfContinue)
        {
            lastIndexOfContinue = curIndexOfContinue;
            String continueAction = cmdInfo != null
                    ? cmdInfo.getContinueAction() : " ";
            boolean continueActionEnter = cmdInfo != null ? cmdInfo
                    .hasContinueActionEnter() : false;
            // When the enter option is set, a carriage return follows the action: for example,
            // action "y" is sent as "y\r".
            String continueCmd = continueActionEnter ? continueAction
                    + "\r" : continueAction;
            send(continueCmd.getBytes());
            return true;
        }
        return false;
    }

    /**
     * Telnet心跳检测
     */
    private void heartBeat() 
    {
        // The inuse test and set are made under the same monitor as lock(), so a command cannot
        // start between them.
        synchronized (this)
        {
            if (inuse)//命令正在执行时，不发送心跳
                return;
            
            inuse = true;
        }
        try 
        {
            // The heartbeat is a bare carriage return (13). Its echo is read with receive(false),
            // so it neither refreshes the idle clock nor delays the idle close. Any failure marks
            // relogin, and unlock() then clears inuse and wakes waiters.
            if (telnetOutput != null)
            {
                telnetOutput.write(13);
                telnetOutput.flush();
                receive(false);
            }
        } catch (Exception ex) 
        {
            loginInfo.setRelogin(true);
        }
        unlock();
    }
	
	/**
	 * 自动保存配置
	 */
	private void autoWrite()
	{
	    // A save is tried only when auto-write is enabled in the session parameters, a non-show
	    // command has been sent, and inuse is clear.
	    if (!isNeedToAutoWrite())
        {
		    return;
        }
		inuse = true;
		
		// gotoEnPath() runs first, so that write is issued from the enable path rather than a
		// deeper configuration prompt.
		gotoEnPath();
		sendWriteCmd();
		
		inuse = false;
	}
	
	/**
	 * 发送write命令，返回中含有'%'时改发save命令
	 */
	private void sendWriteCmd()
	{
	    // write is tried first; if its reply contains '%', save is sent instead. Both replies are
	    // read with receive(false), so the expired idle clock stays expired.
	    String writeCmd = "write" + "\r";
        String rtnStr = null;
        if (send(writeCmd.getBytes()))
            rtnStr = receive(false);
        
        if (rtnStr != null && rtnStr.indexOf('%') != -1)
        {
            writeCmd = "save" + "\r";
            if (send(writeCmd.getBytes()))
                rtnStr = receive(false);
        }
	}
	
    /**
     * 进入配置态的命令行
     */
    private void gotoEnPath()
    {
        String enPath = loginInfo.getEnablePath();
        
        // A bare carriage return draws a fresh prompt. Ctrl-Z is sent only when enablePath is set
        // and the prompt ends with the enable prompt but not with enablePath.
        if (send(new byte[]{13}))
        {
            String curPath = receive(false);
            if (enPath != null && !enPath.equals(""))
            {
                if(curPath.endsWith(loginInfo.getEnablePrompt()))//如果提示命令行是配置描述符，则需要发送^Z进入enable态
                {
                    if(!curPath.endsWith(enPath))
                    {
                        byte[] command = {(byte)0x1a}; //发送^Z
                        if(send(command))
                        {
                            receive(false);
                        }
                    }
                }
            }
        }
    }
	
	private boolean isNeedToAutoWrite()
	{
	    return SessionUtil.getSessionParam().isAutoWrite() && hasNonShowCmd && !inuse;
	}
    
    /**
     * Set only for SSH logins; closeSSH() nulls both, and isClosed() and isConnected() rely on
     * that.
     */
    private Connection sshConnection = null;
    private Session sshSession = null;
}
