/*
 * RMI client socket factory whose sockets use an optional connect timeout and read timeout, both
 * in milliseconds. The timeouts are set through setTimeout before sockets are created, and zero or
 * a negative value leaves that step unbounded. Two factories are equal when both of their timeouts
 * match.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

/**
 *
 * 通用的客户端socket工厂方法
 * 
 * 可以设置2个时间变量：
 * 1、connTimeout  连接超时时间
 * 2、soTimeOut	      读取超时时间
 * 这2个时间的作用是防止因为网络问题造成线程挂死，请根据实际网络环境来设置一个合理的值，以确保调用失败时不阻塞
 * 如果不设置，采用默认值，表示不超时
 * 
 */
public class FITimedRMIClientSocketFactory implements RMIClientSocketFactory, Serializable 
{
    /**
     * 功能：持久化类ID，序列化用到
     */
    private static final long serialVersionUID = 435605276487164800L;
    
    /**
     * 默认的连接超时时间为0，表示不超时
     */
    protected static final int DEFAULT_CONN_TIMEOUT = 0;
	
    /**
     * 默认的读取超时时间为0，表示不超时
     */
    protected static final int DEFAULT_SO_TIMEOUT = 0;
    
    protected int connTimeout = DEFAULT_CONN_TIMEOUT;
    protected int soTimeout = DEFAULT_SO_TIMEOUT;
    
    /** 
     * 功能：客户端创建socket连接，并设置相关参数
     * 参数：addr - 远程地址
     *      port - 制定端口
     * @return 返回一个Socket
     * @throws IOException
     */
    public Socket createSocket(String addr, int port)
    throws IOException 
    { 
		Socket s = null; 
		s = new Socket();
        // Only a positive value is passed as the connect timeout. Zero or a negative value uses
        // the blocking connect, because Socket.connect rejects a negative timeout.
        if (connTimeout > 0)
            s.connect(new InetSocketAddress(addr, port), connTimeout);
        else
            s.connect(new InetSocketAddress(addr, port));
		// When soTimeout is 0 or less, the socket keeps its default, and reads block with no
		// limit. With 5000, a stalled read throws SocketTimeoutException after 5 seconds.
		if (soTimeout > 0)
		    s.setSoTimeout( soTimeout );
		return s;
	}
   
   	/** 
     * 功能：检测其他对象是否和本对象相同
     * 逻辑：只要是同一个类，并且所有时间变量相同，则视为相同
     * 参数：obj - 指定检测的对象
     * @return true - 相同的对象 false 非相同的对象
     */
   public boolean equals(Object obj)
    {
		if (obj instanceof FITimedRMIClientSocketFactory)
		{
		    FITimedRMIClientSocketFactory factory = (FITimedRMIClientSocketFactory) obj;
		    return  factory.connTimeout == connTimeout && factory.soTimeout == soTimeout;
		}
		
		return false;
    }
   
   
	public int hashCode()
	{
		// Hashes by class name only, so two instances of this class with equal timeouts share a
		// hash code.
		return getClass().getName().hashCode();
	}
   
    /** 
     * 功能：设置socket 的超时时间
     * 参数：conn - 连接的超时时间
     *      so - 读取的超时时间
     */
   public void setTimeout(int conn, int so)
   {
       // The new values affect only sockets created after this call; sockets that already exist
       // keep their settings.
       connTimeout = conn;
       soTimeout = so;
   }
}
