package com.talletia.ums.api.common.mml.ppu.entity.clis;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

/**
 * java类说明：连接管理实例接口
 *
 */

public interface IConnectClient
{

    /**
     * 方法功能描述
     * 
     * 停止连接管理实例
     * @throws CLISException CLISException
     */
    void stop() throws CLISException;

    /**
     * 方法功能描述
     * 
     * 通知请求对象
     * @param sessionId 会话ID
     * @param userId 登录用户ID
     * @param request CMD请求接口对象
     * @throws CLISException CLISException
     */
    void inform(long sessionId, int userId, ICmdRequest request)
            throws CLISException;

    /**
     * 方法功能描述
     * 
     * 通知响应对象
     * @param sessionId 会话ID
     * @param userId 登录用户ID
     * @param response CMD响应接口对象
     * @throws CLISException CLISException
     */
    void inform(long sessionId, int userId, ICmdResponse response)
            throws CLISException;

    /**
     * 方法功能描述
     * 
     * 通知广播信息
     * @param sessionId 会话ID
     * @param userId 登录用户ID
     * @param broadCast 广播信息接口对象
     * @throws CLISException CLISException
     */
    void inform(long sessionId, int userId, ICmdBroadCast broadCast)
            throws CLISException;
    
    /**
     * 方法功能描述
     * 
     * 获取全局ID
     * @return 返回全局ID
     */
    long getSessionId();
    
    /**
     * The contract states nothing about a null return when no user is bound.
     */
    public String getUserName();
    
    /**
     * 回调mml
     * @param mml
     */
    void rptMML(String mml);
}
