package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]LctExtension
 * [描述]
 * 该类用于用户登陆的相关信息扩展处理。
 */
public interface LctExtension
{
    /**
     * Lookup key for login extensions that supply a user name, password and IP; done is called
     * once login handling is finished.
     */
    public final static String ROLE = "uep.mainframe.LctExtension";
    
    /**
     * [概要]获取用户名<br>
     * [描述]<br>
     * 获取用户名
     * 
     * @return String类型的username用户名
     */
    public String getUsername();
    
    /**
     * [概要]获取用户密码<br>
     * [描述]<br>
     * 获取用户密码
     * 
     * @return String类型的password用户密码
     */
    public String getPassword();
    
    /**
     * [概要]获取IP地址<br>
     * [描述]<br>
     * 获取IP地址
     * 
     * @return String类型的ip地址
     */
    public String getIP();
    
    /**
     * [概要]程序处理完毕<br>
     * [描述]<br>
     * 程序登陆处理完毕
     */
    public void done();
}
