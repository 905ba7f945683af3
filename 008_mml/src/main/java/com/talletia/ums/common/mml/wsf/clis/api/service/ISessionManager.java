package com.talletia.ums.common.mml.wsf.clis.api.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;

/**
 * Session管理，新建、加入、移除 
 * 及获取Session 的管理统一接口
 */
public interface ISessionManager
{
    /***
     * 服务名称
     */
    String ROLE = ISessionManager.class.getName();
    
    /***
     * 新建一个Session
     */    
    IMmlSession newSesssion() throws CLISException;
    
    /*
     * 加入一个Session
     */
    void addSession(String sessionId, IMmlSession session);
    
    /**
     * 移除一个Session
     */
    void removeSession(String sessionId);
    
    /**
     * 
     * 获取Session
     */
    IMmlSession getSession(String sessionId);
}
