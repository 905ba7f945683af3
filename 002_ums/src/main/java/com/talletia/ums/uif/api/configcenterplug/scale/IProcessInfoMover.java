package com.talletia.ums.uif.api.configcenterplug.scale;

import com.talletia.ums.uif.api.InstallException;

import java.io.File;

/**
 *
 * <pre>
 *
 * 说    明：用于缩容情况下，对进程存储的目录和文件的操作
 * </pre>
 */
public interface IProcessInfoMover {

    /**
     * 移动缩容后废弃的进程的运行时信息（运行时目录）
     * @param sourceIp 原进程所在的IP
     * @param sourceProcessName 实例所属的进程名(指向原进程)
     * @param sourceProcessInstanceId 实例所属的进程实例id(指向原进程)
     * @param targetIp 新进程所在的IP
     * @param targetProcessName 实例所属的进程名
     * @param targetProcessInstanceId 实例所属的进程实例id
     * @throws InstallException
     */
    public void moveRuntimeDir(String sourceIp,
                               String sourceProcessName,
                               String sourceProcessInstanceId,
                               String targetIp,
                               String targetProcessName,
                               String targetProcessInstanceId) throws InstallException;

    /**
     * Gives the runtime file of a process instance on the source side of a scale-down move.
     */
    public File getSrcProRuntimeFile(String processName, String processInstanceId);

    /**
     * Gives the runtime file of a process instance on the target side of a scale-down move.
     */
    public File getTargetProRuntimeFile(String processName, String processInstanceId);

}
