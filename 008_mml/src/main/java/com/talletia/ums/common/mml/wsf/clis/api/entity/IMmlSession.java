package com.talletia.ums.common.mml.wsf.clis.api.entity;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

/**
 * 执行命令的Session信息
 * 
 * 
 */
public interface IMmlSession
{
    /**
     * Sentinel for a session that is not bound to any CLIS server; real server ids are compared
     * against -1.
     */
    int NO_SERVER_ID = -1;
    /**
     * Sentinel for no terminal. It is 0, not -1 like NO_SERVER_ID, so the two "none" values must
     * not be swapped.
     */
    int NO_Terminal_ID = 0;
    
    /**
     * 
     * 用于获取CLIS Server的ID
     * 
     * @return CLIS Server的ID
     * @see #getTerminalId
     */
    int getServerId();
    
    /**
     * 用于获取Terminal ID
     * @return TerminalID
     */
    int getTerminalId();

    /**
     * CLIS&CS Session ID
     * @return 会话ID
     * @see #isTimeOut()
     */
    long getSessionId();

    /**
     * 获取会话是否已经超时
     * @return true 表示该会话已经超时
     */
    boolean isTimeOut();
    
    /**
     * 检查输入参数的SessionId相应的会话是否超时
     * @param cmdOutputData 命令输出数据
     * @return true 表示该会话已经超时
     */
    boolean isTimeOut(CmdOutputData cmdOutputData);
    /**
     * 检查输入参数的SessionId相应的会话是否超时
     * @param dangerCmdConfirm 危险命令确认对象
     * @return true 表示该会话已经超时
     */
    boolean isTimeOut(DangerCmdConfirm dangerCmdConfirm);
    
    /**
     * 取得当前所在的网元类型
     */
    long getNetypeId();
    
    /**
     * 获取当前用户选择的网元 
     * @see IMmlSession#getNetypeId()
     */
    ManagedElementInfo[] getManagedElementInfos();
    
    /**
     * 设定该SESSION中的网元类型信息
     * @param netypeId 网元类型
     */
    public void setNetypeId(long netypeId);
    
    /**
     * 设定当前Session 中的网元信息
     * @param MEI 
     */
    public void setManagedElementInfos(ManagedElementInfo[] MEI);
    
    /**
     * 获取当前 Session使用命令的模式
     * @return
     */
    public long getModeType();
    
    /**
     * 设置该 MmlSession的命令模式类型
     */
    public void setModeType(long modeType);
    
    /**
     * 关闭命令执行的SESSION
     */
    public void close();
}
