package com.talletia.ums.uep.api.pfl.finterface;

import java.awt.Component;

/**
 * <p> Description: 客户端FI服务接口. </p> <li>FClientService: 客户端登录、发送请求及订阅客户端消息 </li>
 */
public interface FClientService {

    /** 注册标识. */
    public static final String ROLE = FClientService.class.getName();

    /**
     * 登录.
     * @param userName 用户名
     * @param passwd 密码
     * @param srvIP 服务器地址
     * @return 错误码, 0表示成功
     * @throws FIException 登录失败
     */
    int login(String userName, String passwd, String srvIP) throws FIException;

    /**
     * 登出.
     * @throws FIException 登出失败
     */
    void logout() throws FIException;

    /**
     * 获取当前会话ID.
     * @return 会话ID
     * @throws FIException 没有会话
     */
    short getSessionID() throws FIException;

    /**
     * 获取会话状态.
     * @return 会话状态
     */
    int getSessionState();

    /**
     * 获取登录用户名.
     * @return 用户名
     */
    String getUserName();

    /**
     * 获取登录用户ID.
     * @return 用户ID
     */
    int getUserID();

    /**
     * 获取服务器地址.
     * @return 服务器地址
     */
    String getSvrIP();

    /**
     * 获取服务器看到的客户端地址.
     * @return 客户端地址, 获取失败为null
     */
    String getClientIP();

    /**
     * 同步请求, 等待时显示进度对话框.
     * @param parentComponent 对话框的父组件
     * @param fmsg 请求消息
     * @return 回应消息
     * @throws FIException 请求失败
     */
    FIMessage requestx(Component parentComponent, FIMessage fmsg) throws FIException;

    /**
     * 同步请求.
     * @param fmsg 请求消息
     * @return 回应消息
     * @throws FIException 请求失败
     */
    FIMessage requestx(FIMessage fmsg) throws FIException;

    /**
     * 异步请求, 回应通过监听器返回.
     * @param fmsg 请求消息
     * @param listener 监听器
     */
    void requestxAsyn(FIMessage fmsg, ResponseListener listener);

    /**
     * 放弃等待异步请求的回应, 监听器以异常结束.
     * @param fmsg 异步请求消息
     */
    void unRegisterAsynListener(FIMessage fmsg);

    /**
     * 订阅客户端消息.
     * @param topic 主题
     * @param listener 监听器
     */
    void subscribeClientMsg(String topic, ClientMessageListener listener);

    /**
     * 取消订阅客户端消息.
     * @param topic 主题
     * @param listener 监听器
     */
    void unSubscribeClientMsg(String topic, ClientMessageListener listener);

    /**
     * 发布客户端消息.
     * @param topic 主题
     * @param fmsg 消息
     */
    void publishClientMsg(String topic, FIMessage fmsg);

    /**
     * 获取命令对应的权限点.
     * @param cmd 命令码
     * @return 权限点
     */
    String getOperationByCmd(int cmd);

    /**
     * 获取命令信息.
     * @param cmdCode 命令码
     * @return 命令信息
     */
    CommandInfo getCommandInfo(int cmdCode);
}
