package com.talletia.ums.uep.api.pfl.finterface;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Date;

/**
* <p>
* Description: 登录用户会话信息.
* </p>
* <li>SessionInfo: 作为UEP系统中表示用户会话信息的接口 </li>
*/
public interface SessionInfo extends Serializable{

    /**
    * 获得用户会话ID号.
    * @return 返回SessionID
    */
    short getSessionID();

    /**
    * 获得用户名.
    * @return 用户名
    */
    String getUserName();

    /**
    * 获得登录用户主机IP地址.
    * @return 返回登录用户主机IP地址
    */
    InetAddress getIP();

    /**
    * 获得用户登录时间.
    * @return 返回用户登录时间
    */
    Date getLoginDate();

    /**
    * 获得登录用户主机MAC地址.
    * @return 返回MAC地址, 未知时为null
    */
    String getMAC();
}
