package com.talletia.ums.console.api.remote;

import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.IllegalRequestException;
import com.talletia.ums.console.api.NoSuchProcessException;
import com.talletia.ums.console.api.SecurityEcxeption;
import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.entity.ProcessInfo;
import com.talletia.ums.console.api.entity.ProcessRequest;
import com.talletia.ums.console.api.entity.ProcessResult;
import com.talletia.ums.console.api.entity.ProcessState;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** 
 * 用户和MainController交互接口.
 */
public interface IMainController extends Remote {
    /**
     * 用户设置进程状态.
     * @param state 进程状态
     * @param group 进程组ID
     * @param processID 进程ID
     * @throws RemoteException 与进程的通讯异常
     **/
    void setProcessState(ProcessState state, String group, String processID) throws RemoteException;
    
    /**
     * 获取一组进程的状态.
     * @param processIDs 进程ID
     * @return 进程状态
     * @throws RemoteException 与进程的通讯异常
     **/
    String getProcessStatus(String processIDs) throws RemoteException;
    
    /**
     * 用户控制请求.
     * @param request 进程请求
     * @param groupId 进程组ID
     * @throws RemoteException 与进程的通讯异常
     * @throws IllegalRequestException 非法请求异常
     * @return 进程处理结果
     **/
    ProcessResult request(ProcessRequest request, String groupId) throws RemoteException, IllegalRequestException;
    
    /**
     * 用户设置进程状态.
     * @param state 进程状态
     * @param groupId 进程组ID
     * @return boolean
     * @throws RemoteException 与进程的通讯异常
     **/
    
    boolean setProcessStateByMML(ProcessState state, String groupId) throws RemoteException;
    
    /** 
     * 打印指定进程的堆栈跟踪信息.
     * @param processNames
     *            进程名称（列表）
     * @return 各进程的堆栈信息
     * @throws RemoteException 通讯异常
     * @throws ConsoleException 控制台异常
     */
    String printStack(String processNames) throws RemoteException, ConsoleException;

    /**
     * 启动进程.
     * @param processId 进程ID
     * @param restart 是否重启
     * @param hostId 主机ID
     * @param ipport IP端口
     * @return 进程启动状态
     * @throws RemoteException 与进程的通讯异常
     * @throws NoSuchProcessException 进程不存在异常
     * @throws StartProcessException 进程启动异常
     */
    ProcessResult startProcess(String processId, boolean restart, String hostId, String ipport) 
            throws RemoteException, NoSuchProcessException, StartProcessException;
    
    /**
     * 关闭进程.
     * @param processId 进程ID
     * @param restart 是否重启
     * @param hostId 主机ID
     * @param ipport IP端口
     * @return 进程当前状态
     * @throws RemoteException 与进程的通讯异常
     * @throws NoSuchProcessException 进程不存在异常
     * @throws StopProcessException 进程关闭异常
     */

    ProcessResult stopProcess(String processId, boolean restart, String hostId, String ipport) 
            throws RemoteException, NoSuchProcessException, StopProcessException;
    
    /**
     * 获取指定进程的堆栈情况.
     * @param processName 进程名
     * @return 各进程堆栈情况
     * @throws RemoteException 通讯异常
     * @throws ConsoleException 控制台异常
     */  
    String dumpHeap(String processName) throws RemoteException, ConsoleException;
    
    /** 
     * 设置时区.
     * @param tz 时区
     * @throws java.rmi.RemoteException 通讯异常
     */
    void setTimeZone(TimeZone tz) throws RemoteException;

    /**
     * 设置登入鉴权.
     * @param info
     *            用户信息
     * @throws java.rmi.RemoteException RMI异常
     * @throws SecurityEcxeption 安全异常
     * @return 鉴权信息
     */
    Object handShake(Object info) throws SecurityEcxeption, RemoteException;

    /**
     * 判断agent是否存活.
     * @return agent是否存活
     * @throws RemoteException
     *             通讯异常
     */
    boolean isMainControllerAlive() throws RemoteException;


    /**
     * 发送退出指令.
     * @param user
     *            用户
     * @param ipAddress
     *            登入地址
     * @param additional
     *            附加字段
     * @return 返回退出信息
     * @throws RemoteException
     *             通讯异常
     * @throws SecurityEcxeption
     *             安全异常
     */
    String[] exit(String user, String ipAddress, String additional) throws SecurityEcxeption, RemoteException;


   /** 
    * 获取上传Token.
    * @param fileName
    *            名称
    * @param userIp
    *            登入地址
    * @return 上传Token
    * @throws RemoteException
    *             通讯异常
    */
    String getUploadToken(String fileName, String userIp) throws RemoteException;

    /**
     * 获取正运行进程列表.
     * @return List
     * @throws RemoteException
     *             如果通信异常
     */
    List<String[]> getRunningProcesses() throws RemoteException;

    /** 
     * 获取所有的进程，包括比较重要的进程和不太重要的进程.
     * @return list
     * @throws java.rmi.RemoteException 异常
     */
    List<ProcessInfo> getAllProcesses() throws RemoteException;
    
    /**
     * 获得所有进程列表.
     * @param isAll 是否所有进程
     * @param groupId 进程组ID
     * @return 进程信息列表
     * @throws RemoteException
     *             如果通信异常
     * @throws ConsoleException 控制台异常
     */
    List<ProcessInfo> getProcesses(String isAll, String groupId) throws RemoteException, ConsoleException;

    /** 
     * 判断服务是否存活.
     * @return 进程存活状态
     * @throws RemoteException 异常
     */
    boolean isAlive() throws RemoteException;

     /** 
     * 判断分组agent进程是否存活.
     * @param groupID 进程分组ID
     * @return 进程存活状态
     * @throws RemoteException 异常
     */
    boolean checkGroupId(String groupID) throws RemoteException;

    /**
     * Action.
     * @param params 调用Action的所需参数
     * @param actionName action名称
     * @return Map 远程调用结果
     * @throws RemoteException 远程通讯异常
     * @throws ConsoleException 自定义Action实现时抛出的异常
     */
    Map processCustomAction(Map params, String actionName) throws RemoteException, ConsoleException;

    /**
     * 调用AgentCustomizeAction.
     * @param params 调用Action的所需参数
     * @param actionName action名称
     * @param groupID 进程分组ID
     * @param parameterTypes 参数类型
     * @param initargs 参数值
     * @return Map 远程调用结果
     * @throws RemoteException 远程通讯异常
     * @throws NoSuchProcessException 进程不存在异常
     */
    Map<String, Object> invoke(String params, String actionName, String groupID, Class[] parameterTypes,
            Object[] initargs) throws RemoteException, NoSuchProcessException;
    
    /** 
     * 设置升级标志.
     * @param flag 是否正升级
     * @throws RemoteException 远程通讯异常
     */
    void setUpdateFlag(boolean flag) throws RemoteException;
    
    /**
     * 刷新ums节点信息
     * @throws Exception 异常
     */
    void refresh() throws Exception;
}
