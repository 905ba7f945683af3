package com.talletia.ums.an.commonsh.api.neservice.voip;

import java.io.Serializable;

/**
 * 媒体网关控制器信息类
 *
 */
public class VoipMgcInfo implements Serializable
{
    /** MGC的索引 */
    private int mgcId = -1;
    /** MGC 的端口号 */
    private int mgcPort = -1;
    /** MGC 的IP地址或是域名 */
    private String mgcIp = "";

     /**
      * 获取MGC的索引
      * @return  int
      */
    public int getMgcId()
    {
        // Defaults to -1 until set. There is no named constant for that value in this class.
        return mgcId;
    }

    /**
     * 设置MGC的索引
     * @param mgcId int
     */
    public void setMgcId(int mgcId)
    {
        this.mgcId = mgcId;
    }

    /**
     * 获取MGC的端口号
     * @return int
     */
    public int getMgcPort()
    {
        // Defaults to -1 until set, so an unset port is never a valid port number.
        return mgcPort;
    }

    /**
     * 设置MGC的IP地址
     * @param mgcIp String
     */
     public void setMgcIp(String mgcIp)
     {
         // Holds either an IP address or a domain name. No format check is made.
         this.mgcIp = mgcIp;
     }
     /**
      * 获取MGC的IP地址
      * @return String
      */
     public String getMgcIp()
     {
         return mgcIp;
     }
     /**
      * 设置MGC的端口号
      * @param port int
      */
    public void setMgcPort(int port)
    {
        this.mgcPort = port;
    }

    /**
     * Prints the raw -1 defaults when the fields are unset. There is no clone here, since this
     * class is not Cloneable.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("  MgcId     = " + getMgcId() +"\n");
        sb.append("  MgcIp     = " + getMgcIp() +"\n");
        sb.append("  MgcPort   = " + getMgcPort() +"\n");
        return sb.toString();
    }
}
