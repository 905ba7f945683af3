package com.talletia.ums.common.mml.wsf.clis.api.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CmdOutputData;
import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.awt.Component;

/**
 * MML命令执行的接口
 * */
public interface IMmlExecutor
{
    /**
     * 服务名称
     */
    String ROLE = IMmlExecutor.class.getName();
    
    /**
     * 执行命令
     * @param command        要执行的命令
     * @param session      会话
     * @param owner         需要阻塞的窗口
     * @param extendParam   扩展参数
     * @return  执行结果
     */
    public CmdOutputData execute(String command, IMmlSession session, Component owner, String extendParam);
        
    /**
     * 同步执行命令，直接返回 {@link CmdOutputData}
     */
    public CmdOutputData execute(String request, IMmlSession session, Component parent);
    
    /**
     * 执行多条命令
     * @param requests 多个命令
     * @param session  会话
     * @param parent   需要阻塞的窗口
     * @return 执行结果
     */
    public CmdOutputData execute(String[] requests, IMmlSession session, Component parent);
    
    /**
     * 执行命令
     * @param request 要执行的命令
     * @param session 会话
     * @return 执行结果
     */
    public CmdOutputData execute(String request, IMmlSession session);
    
    /**
     * 处理危险命令的确认
     * 
     * @param confirmData
     * @param session
     * @param parent
     * @return
     */
    public CmdOutputData confirmDangerCmd(DangerCmdConfirm confirmData, IMmlSession session, Component parent);
    
    /**
     * 根据异常获取命令结果
     */
    public CmdOutputData getCmdOutputData(ErrorCodeException ex, IMmlSession session, String cmdCode);
    
    /**
     * 异步执行命令
     * @param command command
     * @param session session
     * @param type 消息类型
     */
    public void asyncExecute(String command, IMmlSession session, String type);
    
    /**
     * 处理请求的返回结果
     * @param request
     * @return
     */
    public CmdOutputData handleReturn( Object  request, IMmlSession session, Component  owner );
    
}
