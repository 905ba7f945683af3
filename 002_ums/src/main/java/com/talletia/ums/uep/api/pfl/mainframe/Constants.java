package com.talletia.ums.uep.api.pfl.mainframe;

/**
 * 
 * [类型名]Constants
 * [描述]
 * 常量信息的声明。
 */
public class Constants
{
    
    /**
     * 当前用户状态代码:未登陆
     */
    final public static int USER_TO_LOGIN_STATE = 1;
    
    /**
     * 当前用户状态代码：正在登录
     */
    final public static int LOGGING_STATE = 2;
    
    /**
     * 当前用户状态代码：已登录
     */
    final public static int LOGGED_ON_STATE = 3;
    
    /**
     * 当前用户状态代码：登出
     */
    final public static int LOGOUT_STATE = 4;
    
    /*
     * 返回码常量定义
		*/

    /**
     * 打开功能间成功标记
     */
    final public static int OPENVIEWSUCCESS = 0;
    
    /**
     * splitPanel左边窗体宽度
     */
    final public static int SPLITPANEL_LEFT_WIDTH = 300;
}
