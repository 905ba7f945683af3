package com.talletia.ums.uep.api.pfl.finterface;

import java.util.Map;

/**
 * 服务器端负责发布消息接口.
 * <p>Description:服务器端负责发布消息接口</p>
 */
public interface FServerService {
    
    /** 注册标识. */
    public static final String ROLE = FServerService.class.getName();
    
    /** 客户端强制登出命令号. */
    public static final int CLIENT_OUT_CMD = 1403;
    /** 客户端登录命令号. */
    public static final int CLIENT_LOGIN_CMD = 1410;
    

    /**
     * 发布FIMessage消息, 该消息包括请求及回应.
     * 
     * @param request
     *            FIMessage 请求消息
     * @param response
     *            FIMessage 回复消息
     * @throws FIException fi异常
     */
    void publish(FIMessage request, FIMessage response) throws FIException;
    
    /** 发送请求消息.
     * @param message FIMessage 消息体
     * @return FIMessage 返回消息体 
     * @throws FIException fi异常
     */
    FIMessage requestxToEmf(FIMessage message) throws FIException;
    /**
     * 非GUI请求接口.
     * @param requestMsg FIMessage 消息体
     * @return FIMessage 返回消息体
     * @throws FIException fi异常
     */
    FIMessage requestForNonGUI(FIMessage requestMsg) throws FIException;
    
    /**
     * 非GUI异步请求接口.
     * 
     * @param requestMsg
     *            FIMessage 消息体
     * @param listener
     *            ResponseListener 监听器
     */
    void requestAsynForNonGUI(FIMessage requestMsg, ResponseListener listener);
    
    /**
     * 异步请求接口, 回应通过监听器返回.
     *
     * @param request FIMessage 消息体
     * @param listener ResponseListener 监听器
     */
    void requestAsyn(FIMessage request, ResponseListener listener);
    
    /**
     * 从当前服务器发送同步消息请求.
     * 
     * @param requestMsg
     *            FIMessage 消息体
     * @return FIMessage 消息体
     * @throws FIException fi异常
     */
    FIMessage requestFromService(FIMessage requestMsg) throws FIException;
    
    /**
     * 根据命令号获取命令信息.
     * @param commandID int 命令号
     * @return CommandInfo 命令信息
     */
    CommandInfo getCommandInfo(int commandID);
    
    /**
     * 根据SessionID获取登录用户信息.
     * @param sessionID short SessionID
     * @return SessionInfo 登录用户信息
     */
    SessionInfo getSessionInfo(short sessionID);
    
    /**
     * 从命令名称获取模块标识.
     * @param cmdName 命令名
     * @return 模块标识
     */
    String getModuleName(String cmdName);
    
    /**
     * 返回FI允许的所有命令.
     * @return CommandInfo[] 命令信息
     * @throws FIException fi异常
     */
    CommandInfo[] getAllCommandInfo() throws FIException;
    
    /**
     * 返回FI所有隐藏命令.
     * @return CommandInfo[] 隐藏命令信息
     * @throws FIException fi异常
     */
    CommandInfo[] getAllHiddenCommandInfo() throws FIException;
    
    
    /**
     * 设置FI的登录状态.
     * @param success 登录成功或失败
     * @param ssinfo 登录信息
     */
    void setLoginState(boolean success, Map ssinfo);
    
    /**
     * 获得客户端和服务端的时间差信息.
     * 
     * @return 由客户端与服务端的时间差组成的数组
     */
    String[] getTimeinfo();
}
