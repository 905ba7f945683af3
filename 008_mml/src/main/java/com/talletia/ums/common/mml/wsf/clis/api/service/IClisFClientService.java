package com.talletia.ums.common.mml.wsf.clis.api.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.DangerCmdConfirm;
import com.talletia.ums.common.mml.wsf.clis.api.entity.IMmlSession;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

import java.awt.Component;

/**
 * Client entry point for running MML commands, looked up by ROLE. The overloads differ in blocking
 * window, sync flag and message type; asyncRequestx returns nothing, so its results arrive by
 * message type.
 */
public interface IClisFClientService
{
    /** 
     * CLIS Client 服务名称
     */
    String ROLE = IClisFClientService.class.getName();
    
    /**
     * 统一执行MML命令入口
     * 
     * @param request 	MML命令
     * @param owner Java GUI 编程中的owner
     * @param session 会话
     * @param isSync 是否同步执行
     * @return 执行结果
     * @throws FIException
     * */
    Object requestx(String request, Component owner, IMmlSession session, boolean isSync) throws FIException;

    /***
     * 执行命令，可指定消息类型
     * @param mml 要执行的命令
     * @param owner 需要阻塞的窗口
     * @param session 会话
     * @param isSync 是否同步执行
     * @param mtype 消息类型
     * @return 执行结果
     * @throws FIException
     */
    Object requestx(String mml, Component owner, IMmlSession session, boolean isSync, String mtype) throws FIException;
    
    /***
     * 执行命令
     * @param request 要执行的命令
     * @param owner 需要阻塞的窗口
     * @param session 会话
     * @return 执行结果
     * @throws FIException 如果有错误则抛系统异常
     */
    Object requestx(String request, Component owner, IMmlSession session) throws FIException;

    /****
     * 危险命令确认后的处理
     * @param dangerCmdConfirm 危险命令确认对象
     * @param parent 父窗口
     * @param session 会话
     * @return 执行结果
     * @throws FIException 如果有错误则抛系统异常
     */
    Object requestx(DangerCmdConfirm dangerCmdConfirm, Component parent, IMmlSession session) throws FIException;
 
    /***
     * 同步或者异步执行命令
     * @param request 要执行的命令
     * @param session 会话
     * @param isSync 是否同步执行
     * @return 执行结果
     * @throws FIException 如果有错误则抛系统异常
     */
    Object requestx(String request, IMmlSession session, boolean isSync) throws FIException;
    
    /***
     * 执行多条命令
     * <p></p>
     * @param request 要执行的命令
     * @param owner 需要阻塞的窗口
     * @param session 会话
     * @param isSync 是否同步执行
     * @return 执行结果
     * @throws FIException 如果有错误则抛系统异常
     */
    Object requestx(String[] request, Component owner, IMmlSession session, boolean isSync) throws FIException;
  
    /**
     * 异步执行命令，结果按消息类型返回
     * @param request mml命令
     * @param session 会话参数
     * @param mtype 消息类型
     */
    public void asyncRequestx(String request, IMmlSession session, String mtype);
    
    /**
     * 尝试停止当前正在执行的命令
     */
    public void stopRunningCmd();
    
}
