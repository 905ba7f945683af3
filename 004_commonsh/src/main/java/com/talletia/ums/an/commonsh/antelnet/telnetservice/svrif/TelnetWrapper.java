/*
 * Puts a connect, execute and close interface in front of one TelnetSocket, sharing a
 * TelnetConnInfo with it and counting users in connectNum. The socket object is built in the
 * constructor but only opens in connect(), which waits 2 s and stores the greeting in connInfo.
 * Each executeCommand sends bytes and then reads until a prompt, and callers serialise use with
 * acquire() and release(). disconnect() lowers the count and closes the socket when it reaches
 * zero, after which the socket reference is null.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetConnInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;

import java.io.IOException;

/*
 * 类TelnetWrapper的功能说明；执行telnet命令之前需要调用连接。
 *
 */
public class TelnetWrapper
{
    
    private TelnetLoginInfo loginInfo;
    
    private CliCmdInfo cmdInfo;
    
    /**
     * Created here and handed to the socket, which sets its state to "0" when the connection
     * closes.
     */
    private TelnetConnInfo connInfo = new TelnetConnInfo();
    
    private TelnetSocket telnetSocket;
    
    /**
     * Number of users sharing this connection; a successful connect() sets it to 1.
     */
    private int connectNum = 0;
    
    /**
     * constructor of TelnetWrapper.
     * @param loginInfo
     *            loginInfo
     */
    public TelnetWrapper(final TelnetLoginInfo loginInfo)
    {
        this.loginInfo = loginInfo;
        telnetSocket = new TelnetSocket(loginInfo, connInfo);
    }
    
    /**
     * 连接登陆
     * @return 字符串
     */
    public String connect()
    {
        String rcvStr = "";
        try
        {
            if (telnetSocket.connect())
            {
				// 延迟2s，以便接收服务器端返回的提示符
            	try {
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                // Only a successful connect reads the greeting and sets the count; an IOException
                // marks relogin and leaves an empty greeting in connInfo.
                rcvStr = telnetSocket.telnetReceive();
                connectNum = 1;
            }
        }
		catch (IOException ex)
		{
			loginInfo.setRelogin(true);
		}
        connInfo.setConnReturnStr(rcvStr);
        return rcvStr;
    }
    
    /**
     * disconnect.
     * @return int
     */
    public int disconnect()
    {
        // With two users, the first call returns 1 and keeps the socket, and the second reaches 0
        // and closes it. A count already at or below zero also closes.
        connectNum--;
        if (connectNum <= 0)
        {
            closeTelnetSocket();
            return 0;
        }
        return connectNum;
    }
    
    /**
     * 会话是否有效
     * @return boolean 是否有效
     */
    public boolean isKeepActive()
    {
        // Active means a socket object exists, is connected and is not closed; for SSH, both
        // checks reduce to whether the session object is still held.
        return telnetSocket != null
                && telnetSocket.isConnected()
                && !telnetSocket.isClosed();
    }
    
    /**
     * getConnInfo
     * @return TelnetConnInfo
     */
    public TelnetConnInfo getConnInfo()
    {
        return connInfo;
    }

    /**
     * getTelnetClientAddress
     * @return String
     */
    public String getTelnetClientAddress() {
    	String addr = "";
    	if(telnetSocket != null)
    	{
    		addr = telnetSocket.getLocalAddress();
    	}
    	
    	return addr;
    }
    
    /**
     * getTelnetClientPort
     * @return int
     */
    public int getTelnetClientPort() {
    	int port = 0;
    	if(telnetSocket != null)
    	{
    		port = telnetSocket.getLocalPort();
    	}
    	
    	return port;
    }

    /**
     * setConnectNum.
     * @param connectNum int
     */
    public void setConnectNum(final int connectNum)
    {
        this.connectNum = connectNum;
    }
    
    /**
     * setCmdInfo.
     * @param cmdInfo CliCmdInfo
     */
    public void setCmdInfo(final CliCmdInfo cmdInfo)
    {
        this.cmdInfo = cmdInfo;
        telnetSocket.setCmdInfo(cmdInfo);
    }

    /**
     * setLoginInfo.
     * @param loginInfo TelnetLoginInfo
     */
    public void setLoginInfo(final TelnetLoginInfo loginInfo)
    {
        this.loginInfo = loginInfo;
    }
    
    /**
     * getConnectNum.
     * @return int
     */
    public int getConnectNum()
    {
        return connectNum;
    }
    
    /**
     * getCmdInfo.
     * @return CliCmdInfo
     */
    public CliCmdInfo getCmdInfo()
    {
        return cmdInfo;
    }
    
    /**
     * getLoginInfo.
     * @return TelnetLoginInfo
     */
    public TelnetLoginInfo getLoginInfo()
    {
        return loginInfo;
    }
    
    /**
     * 使用cliCmdInfo中的Cmd
     * @return String
     */
    public String executeCommand()
    {
        if (cmdInfo == null || cmdInfo.getCmd() == null)
        {
            return "";
        }
        
        // cmdInfo's control flag is appended as the terminator, in place of the fixed carriage
        // return added by the String overload.
        String command = cmdInfo.getCmd() + cmdInfo.getCtrlFlag();
        String retStr = "";
        if (telnetSocket.telnetSend(command.getBytes()))
        {
            retStr = telnetSocket.telnetReceive();
        }
        return retStr;
    }
    
    /**
     * 使用字符串作为Cmd
     * @param command
     *            命令字符串
     * @return 字符串
     */
    public String executeCommand(final String command)
    {
        if (command == null)
        {
            return "";
        }
        String retStr = "";
        // A carriage return ends the line, and a 500 ms pause lets the device start replying
        // before the read.
        if (telnetSocket.telnetSend((command + "\r").getBytes()))
        {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            retStr = telnetSocket.telnetReceive();
        }
        return retStr;
    }
    
    /**
     * 使用字节流作为命令
     * @param bCmd
     *            字节流命令
     * @return 字符串
     */
    public String executeCommand(final byte[] bCmd)
    {
        if (bCmd == null || bCmd.length == 0)
        {
            return "";
        }
        String retStr = "";
        // The bytes are sent as given, with no terminator added.
        if (telnetSocket.telnetSend(bCmd))
        {
            retStr = telnetSocket.telnetReceive();
        }
        return retStr;
    }
    
    /**
     * 设置Telnet超时信息.
     * @param timeout
     *            Telnet超时时间(单位：秒)
     * @return 是否设置成功的本地标识
     */
    public boolean setTelnetTimeout(final int timeout)
    {
        return telnetSocket.setSoTimeout(timeout);
    }
    
    /**
     * acquire.
     */
    public void acquire()
    {
        if (telnetSocket != null)
        {
            telnetSocket.lock();
        }
    }
    
    /**
     * release.
     */
    public void release()
    {
        if (telnetSocket != null)
        {
            telnetSocket.unlock();
        }
    }
    
    /**
     * 关闭Telnet连接.
     * @return boolean
     */
    public boolean closeTelnetSocket()
    {
        if (telnetSocket != null)
        {
            telnetSocket.closeTelnetSocket();
            // Nulling the reference makes a second close, acquire(), release() and the address
            // getters do nothing; the getters then return "" and 0.
            telnetSocket = null;
        }
        return true;
    }
    
    /**
     * 睡眠.
     * @param time
     *            线程需要睡眠的时间
     */
    public void waiting(final long time)
    {
        // Zero or a negative time returns at once; an interrupt ends the sleep early and is
        // otherwise ignored.
        if (time <= 0)
        {
            return;
        }
        try
        {
            Thread.sleep(time);
        }
        catch (InterruptedException ex)
        {}
    }
    
}
