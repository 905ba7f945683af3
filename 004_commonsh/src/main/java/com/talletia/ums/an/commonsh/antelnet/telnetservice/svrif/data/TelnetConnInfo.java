/*
 * Records one connection to a network element: its address and name, the local address and port,
 * the connect time, device type, state text, object key, the text returned when connecting, and an
 * identifier. It is a plain holder, with a getter and a setter for each field, and it declares
 * Serializable and Cloneable.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data;

import java.io.Serializable;

public class TelnetConnInfo implements Cloneable, Serializable 
{

    private static final long serialVersionUID = 1L;
    
    private String neIpAddr;
    private String neName;
    private String localIpAddr;
    /**
     * localPort and connTime start at zero and connReturnStr starts as an empty string. The other
     * strings start as null.
     */
    private int localPort = 0;
    private long connTime = 0L;
    private String devType;
    /**
     * connState is held as text and starts as "0", so compare it as a string rather than a number.
     */
    private String connState = "0";
    private String objKey;
    private String connReturnStr = "";
    private String connectId;
    
    public String getNeIpAddr()
    {
        return this.neIpAddr;
    }
  
    public String getNeName()
    {
        return this.neName;
    }
  
    public String getLocalIpAddr()
    {
        return this.localIpAddr;
    }
 
    public String getObjKey()
    {
        return this.objKey;
    }
 
    public int getLocalPort()
    {
        return this.localPort;
    }
 
    public long getConnTime()
    {
        return this.connTime;
    }
  
    public String getDevType()
    {
        return devType;
    }
   
    public void setConnState(String connState)
    {
        this.connState = connState;
    }

    public void setNeIpAddr(String neIpAddr)
    {
        this.neIpAddr = neIpAddr;
    }
 
    public void setNeName(String neName)
    {
        this.neName = neName;
    }

    public void setLocalIpAddr(String localIpAddr)
    {
        this.localIpAddr = localIpAddr;
    }
   
    public void setObjKey(String objKey)
    {
        this.objKey = objKey;
    }

    public void setLocalPort(int localPort)
    {
        this.localPort = localPort;
    }
  
    public void setConnTime(long connTime)
    {
        this.connTime = connTime;
    }
 
    public void setDevType(String devType)
    {
        this.devType = devType;
    }
 
    public void setConnReturnStr(String connReturnStr)
    {
        this.connReturnStr = connReturnStr;
    }
 
    public void setConnectId(String connectId)
    {
        this.connectId = connectId;
    }
  
    public String getConnState()
    {
        return this.connState;
    }
   
    public String getConnReturnStr()
    {
        return this.connReturnStr;
    }
  
    public String getConnectId()
    {
        return this.connectId;
    }

}
