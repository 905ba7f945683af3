package com.talletia.ums.uif.api.configcenterplug.scale;

import com.talletia.ums.uif.api.InstallException;

import java.io.File;
import java.util.Set;

/**
 * <pre>
 * 说    明：伸缩变更的具体实现时的插件接口
 * </pre>
 */
public interface ISCPlugin {

    /**
     * 执行备份前操作
     *
     * @param pluginArgs
     * @throws InstallException
     */
    public void preProcess(Object[] pluginArgs) throws InstallException;


    /**
     * 备份过程
     *
     * @param pluginArgs
     * @throws InstallException 备份失败则抛出InstallException
     */
    public void backup(Object[] pluginArgs) throws InstallException;

    /**
     * 缩容进程重定向
     *
     * @param beforeProcessName  变更前的进程名
     * @param afterProcessName   变更后的进程名
     * @param beforeProcessID    变更前的进程实例id
     * @param afterProcessID     变更后的进程实例id
     * @param args 参数
     * @return 数据库备份操作中完成迁移外的所有文件迁移的源文件列表，如果没有，则返回null
     * @throws InstallException 失败则抛出InstallException
     */
    public Set<File> moveRuntimeDir(String beforeProcessName,
                                    String beforeProcessID,
                                    String afterProcessName,
                                    String afterProcessID, Object[] args) throws InstallException;

    /**
     * 执行备份后操作
     *
     * @param pluginArgs
     * @throws InstallException
     */
    public void postProcess(Object[] pluginArgs) throws InstallException;

    /**
     *
     * 恢复操作：当备份执行失败时，需要相关回滚操作时，由框架调用；
     * <ul>
     * <li> 备份执行失败包括两种情况：调用backup方法出异常;调用postProcess方法出异常</li>
     * <li> 恢复失败直接抛出InstallException往外传递，恢复失败</li>
     * </ul>
     *
     * @param pluginArgs 参数
     * @throws InstallException 执行失败抛出InstallException
     */
    public void recover(Object[] pluginArgs) throws InstallException;

}
