package com.talletia.ums.console.api.remote;

import com.talletia.ums.console.api.ConfigFileException;
import com.talletia.ums.console.api.ConsoleException;
import com.talletia.ums.console.api.CustomizeException;
import com.talletia.ums.console.api.StartProcessException;
import com.talletia.ums.console.api.StopProcessException;
import com.talletia.ums.console.api.UmsVersionException;
import com.talletia.ums.console.api.entity.ProcessConfig;
import com.talletia.ums.console.api.entity.ProcessResult;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.TimeZone;

/**
 * Console与Agent或进程管理服务端通讯接口.
 */
public interface IProcessService extends Remote {

    /**
     * 启动进程.
     * @param config 进程配置
     * @return 进程执行结果
     * @throws RemoteException 通讯异常
     * @throws StartProcessException 启动异常
     */
    ProcessResult startProcess(ProcessConfig config) throws RemoteException, StartProcessException;

    /**
     * 关闭进程.
     * @param config 进程配置
     * @return 关闭结果
     * @throws RemoteException 通讯异常
     * @throws StopProcessException 关闭进程异常
     */
    ProcessResult stopProcess(ProcessConfig config) throws RemoteException, StopProcessException;

    /**
     * 批量方式关闭进程.
     * @param configArray 进程配置列表
     * @throws RemoteException 通讯异常
     * @throws StopProcessException 关闭进程异常
     */
    void stopProcess(ProcessConfig[] configArray) throws RemoteException, StopProcessException;

    /** 
     * 打印堆栈跟踪信息.
     * @param config 进程配置
     * @return 各进程的堆栈情况
     * @throws RemoteException 通讯异常
     * @throws ConsoleException 未知异常
     */
    String printStack(ProcessConfig config) throws RemoteException, ConsoleException;

    /** 
     * 判断网元是否正常运行.
     * @return 网元运行是否正常
     * @throws RemoteException 通讯异常
     */
    boolean isAlive() throws RemoteException;

    /** 
     * 处理异常生成的dump文件.
     * @param config 进程配置
     * @throws java.rmi.RemoteException 通讯异常
     */
    void processDumpFile(ProcessConfig config) throws RemoteException;

    /**
     * 获取heap.
     * @param config 进程配置
     * @param ifAutoDump 是否自动生成dump文件
     * @return 各堆栈情况
     * @throws RemoteException 通讯异常
     * @throws ConsoleException 未知报错
     */
    String dumpHeap(ProcessConfig config, boolean ifAutoDump) throws RemoteException, ConsoleException;

    /**
     * 获得进程状态.
     * @param processHostID 主机ID
     * @param processID 进程ID
     * @return 进程状态
     * @throws java.rmi.RemoteException 通讯异常
     */
    int getProcessState(String processHostID, int processID) throws RemoteException;

    /**
     * 停止所有进程.
     * @param version 版本
     * @param scriptName 脚本名称
     * @throws java.rmi.RemoteException 通讯异常
     * @throws com.talletia.ums.console.api.UmsVersionException 版本异常
     * @throws com.talletia.ums.console.api.StopProcessException 停止异常
     */
    void stopAllProcesses(String version, String scriptName) 
            throws RemoteException, UmsVersionException, StopProcessException;

    /**
     * 获取所有需要管理的进程配置.
     * @return 所有需要管理的进程配置
     * @throws java.rmi.RemoteException 通讯异常
     * @throws com.talletia.ums.console.api.ConfigFileException 文件异常
     */
    Map<String, byte[]> getAllProcessConfig() throws RemoteException, ConfigFileException;

    /** 
     * 获取进程属性配置文件.
     * @return 属性配置文件
     * @throws RemoteException
     *             通讯异常
     * @throws ConfigFileException
     *             文件异常
     */
    Map<String, byte[]> getAllProcessPropConfig() throws RemoteException, ConfigFileException;

    /** 
     * 获取进程输出.
     * @return 进程输出
     * @throws RemoteException
     *             通讯异常
     */
    Map<String, String> getProcessOutPut() throws RemoteException;

    /**
     * 请求自定义Action.
     * @param params 参数列表
     * @param actionName Action名
     * @return Map 处理结果
     * @throws java.rmi.RemoteException 通讯异常
     * @throws ConfigFileException 文件异常
     * @throws CustomizeException 自定义Action的业务错误
     */
    Map<?, ?> processCustomAction(Map<?, ?> params, String actionName) throws RemoteException, 
        ConfigFileException, CustomizeException;
    
    /**
     * 退出.
     * @throws RemoteException 与进程的通讯异常
     **/
    void exit() throws RemoteException;
    
    /** 
     * 设置时区.
     * @param tz 时区对象
     * @throws java.rmi.RemoteException 通讯异常
     */
    void setTimeZone(TimeZone tz) throws RemoteException;
}
