/*
 * Static facade that hands platform services to callers of the framework API. Every public method
 * except the SFTP client getter forwards to the static ServiceAccess method of the same name. Some
 * of these find a service by ID through lookup, others use a typed getter, and
 * injectServiceBinding registers an implementation under an ID in that same class. The SFTP client
 * is taken from SftpClntServiceImpl.getInstance() instead. A service has to be bound before it is
 * looked up; otherwise the lookup reports ServiceNotFoundException.
 */
package com.talletia.ums.api;

import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.embfwd.EMBFwdService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.saf.SAFService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.psl.clocksync.ClockSynService;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.psl.filetransfer.FileTransferClientService;
import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoServerService;
import com.talletia.ums.uep.api.psl.jmswrapper.MessageService;
import com.talletia.ums.uep.api.psl.systemmonitor.SystemMonitorService;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.SftpClntServiceImpl;
import com.talletia.ums.uep.psl.jsch.jcraft.sftp.api.SftpClientService;

/**
 * All members are static and the class has no fields, so each call fetches the service at that
 * moment. Any reuse of instances comes from the delegates.
 */
public class FrameServiceAccess
{
    
    /**
     * 根据指定的ID查找注册的服务类对象。
     * 
     * @param serviceID
     *            指定的服务ID，通常为服务对应接口的全限定名。
     * @return Object 根据指定的ID查找注册的服务类对象。
     * @throws ServiceNotFoundException
     *             当外部应用根据服务接口ID查找服务接口时，若该服务接口未绑定，将抛出此异常。
     */
    public static Object lookup(String serviceID) throws ServiceNotFoundException
    {
    	// The ID is passed on unchanged, and the ServiceNotFoundException for an unbound ID comes
    	// from ServiceAccess.
    	return ServiceAccess.lookup(serviceID);
    }
    
    /**
     * 系统公共服务接口，提供查询和设置系统公共信息的一组方法。
     * 
     * @return SystemSupportService
     * 
     * @throws ServiceNotFoundException
     *             服务未找到
     */
    public static SystemSupportService getSystemSupportService() throws ServiceNotFoundException
    {
    	// Like every getter below except getSftpClientService, this only forwards to the
    	// ServiceAccess method of the same name. Which instance comes back, and when the exception
    	// is thrown, are decided there.
    	return ServiceAccess.getSystemSupportService();
    }
    
    /**
     * 系统监控服务接口。
     * 
     * @return SystemMonitorService
     * 
     * @throws ServiceNotFoundException
     *             服务未找到
     */
    public static SystemMonitorService getSystemMonitorService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getSystemMonitorService();
    }
    
    /**
     * 文件传输服务，包含FTP、SFTP、文件过滤相关接口
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static FileTransferClientService getFileTransferClientService() throws ServiceNotFoundException
    {
        return ServiceAccess.getFileTransferClientService();
    }
    
    /**
     * JMS消息服务，包含发送消息和订阅消息相关接口
     * 
     * @return MessageService MessageService接口
     * @throws ServiceNotFoundException
     */
    public static MessageService getMessageService() throws ServiceNotFoundException
    {
        return ServiceAccess.getMessageService();
    }
    
    /**
     * 获取Timer服务
     * 
     * @return TimerService Timer服务接口
     * @throws ServiceNotFoundException
     *             如果服务未找到，抛出此异常
     */
    public static TimerService getTimerService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getTimerService();
        
    }
    
    /**
     * 虚拟文件系统接口
     * 
     * @return VfsService 操作文件的服务类
     * @throws ServiceNotFoundException
     *             服务未找到
     */
    public static VfsService getVfsService() throws ServiceNotFoundException
    {
        
    	return ServiceAccess.getVfsService();
        
    }
    
    /**
     * SFTP客户端初始化服务，用于初始化一个SFTP客户端服务实例，该实例实现SFTPClientService客户端相关接口
     * 
     * @return SftpClientService 生成SFTP客户端实例的接口
     * @throws ServiceNotFoundException
     */
    public static SftpClientService getSftpClientService() throws ServiceNotFoundException
    {
        // Does not go through ServiceAccess, so a binding registered through injectServiceBinding
        // is never consulted for the SFTP client.
        return SftpClntServiceImpl.getInstance();
    }
    
    /**
     * 系统平台环境服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static SystemEnvService getSystemEnvService() throws ServiceNotFoundException
    {
    	
    	return ServiceAccess.getSystemEnvService();
    	
    }
    
    /**
     * 和系统本地服务接口
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static SystemLocalService getSystemLocalService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getSystemLocalService();
    }
    
    /**
     * EMB 跨域转发服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static EMBFwdService getEMBFwdService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getEMBFwdService();
    }
    
    /**
     * EMB 内部服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static EMBService getEMBService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getEMBService();
    }
    
    /**
     * EMB 执行Mml服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static EMBMmlService getEMBMmlService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getEMBMmlService();
    }
    
    /**
     * 集群时间同步服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static ClockSynService getClockSynService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getClockSynService();
    }
    
    /**
     * 分布式锁服务---文件锁
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static CrossJvmFileLockService getCrossJvmFileLockService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getCrossJvmFileLockService();
    }
    
    /**
     * 集群转管服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static ForwardinfoServerService getForwardinfoServerService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getForwardinfoServerService();
    }
    
    /**
     * 分布式文件同步服务
     * 
     * @return
     * @throws ServiceNotFoundException
     */
    public static SAFService getSAFService() throws ServiceNotFoundException
    {
    	return ServiceAccess.getSAFService();
    }
    
    /**
     * 注入服务的接口绑定关系
     * 
     * @param serviceID
     *            服务ID
     * @param interfaceClass
     *            接口类
     * @param serviceImplObject
     *            服务实现类实例
     */
    public static void injectServiceBinding(String serviceID, Class interfaceClass, Object serviceImplObject)
    {
    	// Registers the binding in ServiceAccess, the class that lookup and the other getters
    	// call. The arguments are passed on without any checks here.
    	ServiceAccess.injectServiceBinding(serviceID, interfaceClass, serviceImplObject);
    }
    
    private static Object getServiceInterface(String serviceID) throws ServiceNotFoundException
    {
    	return ServiceAccess.lookup(serviceID);
    }
    
}
