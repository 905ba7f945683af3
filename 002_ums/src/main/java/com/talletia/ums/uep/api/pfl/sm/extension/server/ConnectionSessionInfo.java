package com.talletia.ums.uep.api.pfl.sm.extension.server;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Description: 连接建立时获得相关信息的定义(暂定);
 */
public interface ConnectionSessionInfo extends Serializable,Cloneable {

	/**
	 * Description: 返回系统中的用户名；<br>
	 * 
	 * @return String
	 */
	public String getUserName();
	/**
	 * Description: 返回系统中的用户标识一个用户系统内部所唯一的ID号）；<br>
	 * 
	 * @return int
	 */
	public int getUserID();
	/**
	 * Description: 返回会话ID；<br>
	 * 
	 * @return short
	 */
	public short getSessionID();
	/**
	 * Description: 返回当前连接的类型(Telnet、...)；<br>
	 * 
	 * @return String
	 */
	public String getConnectionType();
	/**
	 * Description: 返回客户端的IP地址（对应远程登录）；<br>
	 * 
	 * @return InetAddress
	 */
	public InetAddress getClientIP(); 

	/**
	 * Description: 返回用户登录的时间；<br>
	 * 
	 * @return Calendar
	 */
	public Calendar getLoginTime();
	
	
	/**
	 * Description: 返回用户更多的信息(暂时没定义好,也可能会取消);<br>
	 * 
	 * @return HashMap
	 */
	public HashMap getOtherInfo();
	
  
}
