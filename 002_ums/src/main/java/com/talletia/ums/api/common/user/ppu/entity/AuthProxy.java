package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**用户登录认证代理。
 * 
 * 该抽象类依赖EXTENSION_ID扩展点，由子类实现完认证过程。
 * 
 *
 */
public abstract class AuthProxy{

/**
 * This extension point id is a plain copy of the class name. Moving the class does not update it.
 */
public static final String EXTENSION_ID="com.talletia.ums.api.common.user.ppu.entity.AuthProxy";

/**
 * These are map keys for the user id, error id and session id. The key strings themselves are all
 * lowercase.
 */
public static final String USERID_KEY="userid";//用户ID
public static final String ERRORID_KEY="errorid";//错误ID
public static final String SESSIONID_KEY="sessionid";//会话ID

/**是否启用扩展。
 * 
 * @return
 */
public abstract boolean isEnable();

/**判断是否支持Token机制。
 * 
 * @return
 */
public abstract boolean isSupportToken();

/**使用扩展进行身份认证。
 * 
 * @param info 返回单点登录信息
 * @param loginInfo 登录信息
 * @throws ErrorCodeException 认证失败时抛出异常
 */
public abstract void authenticate(SmLoginResult info,LoginInfo loginInfo)throws ErrorCodeException;

/**通过Token使用扩展进行身份认证。
 * 
 * @param info 返回单点登录信息
 * @param token Token
 * @throws ErrorCodeException 认证失败时抛出异常
 */
public abstract void authenticateByToken(SmLoginResult info,String token) throws ErrorCodeException;

/**使用扩展进行SSH认证。
 * 
 * @param info 返回单点登录信息
 * @param loginInfo 登录信息
 * @throws ErrorCodeException 认证失败时抛出异常
 */
public abstract void authenticateSSH(SmLoginResult info,LoginInfo loginInfo) throws ErrorCodeException;

/**
 *   重要敏感参数加密传送的统一密码认证，默认不做处理
 * @param authInfo
 * @throws ErrorCodeException
 */
public void uniformPasswordAuthenticate(AuthenticationInfo authInfo) throws ErrorCodeException{}


/**销毁。
 * 
 * @throws ErrorCodeException 远程连接错误时抛出异常
 */
public abstract void destroy() throws ErrorCodeException;

}
