package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
* EDSL Trap服务器信息管理对象 
*/
public class Edsl9210TrapServerInfo implements Serializable, Cloneable
{

    
    /** TrapServer编号 */
    private int     tmsTrapTargetIndex         = -1;

    /** IP地址 */
    private String  tmsTrapTargetIpAddr        = null;

    /** 团体名 */
    private String  tmsTrapTargetCommunity     = null;

    /** 是否基于ZTE NMS 的服务器*/
    private boolean tmsTrapHostIsZteNmsSever   = false;

    /**
     * Description: 构造函数
     * 
     */
    public Edsl9210TrapServerInfo()
    {
    }

    /**
     * Description: Trap Server编号 
     * @return int Trap Server编号 
     */
    public int getTrapServerIndex()
    {
        return tmsTrapTargetIndex;
    }

    /**
     * Description: 设置Trap Server 编号
     * @param trapServerIndex Trap Server编号
     * 
     */
    public void setTrapServerIndex(int trapServerIndex)
    {
        tmsTrapTargetIndex = trapServerIndex;
    }

    /**
     * Description: IP地址
     * @return String IP地址
     */
    public String getIPAddr()
    {
        return tmsTrapTargetIpAddr;
    }

    /**
     * Description: 设置IP地址
     * @param ipAddr IP地址
     * 
     */
    public void setIPAddr(String ipAddr)
    {
        tmsTrapTargetIpAddr = ipAddr;
    }

    /**
     * Description: 团体名
     * @return String 团体名
     */
    public String getCommunity()
    {
        return tmsTrapTargetCommunity;
    }

    /**
     * Description: 设置团体名
     * @param community 团体名
     * 
     */
    public void setCommunity(String community)
    {
        tmsTrapTargetCommunity = community;
    }

    /**
     * Description: 是否基于ZTE NMS服务器
     * @return boolean 是否基于ZTE NMS服务器
     */
    public boolean getIsZteNmsServer()
    {
        return tmsTrapHostIsZteNmsSever;
    }

    /**
     * Description: 设置是否基于ZTE NMS服务器
     * @param isZteNmsServer 是否基于ZTE NMS服务器
     * 
     */
    public void setIsZteNmsServer(boolean isZteNmsServer)
    {
        tmsTrapHostIsZteNmsSever = isZteNmsServer;
    }

    /**
     * Shallow copy. The two String fields are shared with the original, which is harmless because
     * String is immutable. If the clone is refused, null is returned after the trace is printed.
     */
    public Object clone()
    {
        Edsl9210TrapServerInfo temp = null;
        try
        {
            temp = (Edsl9210TrapServerInfo) super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            ex.printStackTrace();
        }
        return temp;
    }

    /**
     * The community is printed as stored, so anything logging this object also logs the community
     * string.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  trapServerIndex = ").append(tmsTrapTargetIndex).append("\n");
        sb.append("  ipAddr          = ").append(tmsTrapTargetIpAddr).append("\n");
        sb.append("  community       = ").append(tmsTrapTargetCommunity).append("\n");
        sb.append("  isZteNmsSever   = ").append(tmsTrapHostIsZteNmsSever).append("\n");
        return sb.toString();
    }

}
