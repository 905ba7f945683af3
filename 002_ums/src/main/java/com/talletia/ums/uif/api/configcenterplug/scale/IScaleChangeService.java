package com.talletia.ums.uif.api.configcenterplug.scale;

import com.talletia.ums.uif.api.configcenterplug.console.ConsoleObject;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

import java.util.Set;

/**
 * Scale-change context shared with plugins; process names come in three roles (origin, source and
 * target), and each lookup maps one role to another.
 */
public interface IScaleChangeService {

    /**
     * 获取页面设置的配置中心，有可能是本地，有可能是远程的；
     *
     * @return 配置中心服务
     */
    public IConfigCenterService getConfigCenterService();

    /**
     * 通过原进程获取相应的源进程类型
     *
     * @param originProcessName 原进程名
     * @return 源进程名
     */
    public String getSourceProcessByOrigin(String originProcessName);

    /**
     * 通过原进程获取相应的目标进程类型
     *
     * @param originProcessName 原进程名
     * @return 目标进程名
     */
    public String getTargetProcessByOrigin(String originProcessName);

    /**
     * 根据目标进程名称获取对应的源进程名称
     *
     * @param targetProcessName 目标进程名称
     * @return 源进程名称
     */
    public Set<String> getSourceProcessesByTarget(String targetProcessName);

    /**
     * 根据源进程名称获取对应的目标进程名称
     *
     * @param sourceProcessName 源进程名称
     * @return 目标进程名称
     */
    public Set<String> getTargetProcessesBySource(String sourceProcessName);

    /**
     * 根据目标进程名称获取对应的原进程名称
     *
     * @param targetProcessName 目标进程名称
     * @return 原进程名称
     */
    public Set<String> getOriginProcessesByTarget(String targetProcessName);

    /**
     * 根据源进程名称获取对应的原进程名称
     *
     * @param sourceProcessName 源进程名称
     * @return 原进程名称
     */
    public Set<String> getOriginProcessesBySource(String sourceProcessName);

    /**
     * 获取旧的容量
     *
     * @return 旧的容量
     */
    public String getOldScale();

    /**
     * 获取新的容量
     *
     * @return 新的容量
     */
    public String getNewScale();

    /**
     * 获取实例化表
     *
     * @param srcProcessName   源进程名
     * @param originProcessIns 原进程实例
     * @return 源进程实例
     */
    public Set<ConsoleObject> getSourceProcessInsts(String srcProcessName, String originProcessIns);

    /**
     * 获取实例化表
     *
     * @param tagProcessName   目标进程名
     * @param originProcessIns 原进程实例
     * @return 目标进程实例
     */
    public Set<ConsoleObject> getTargetProcessInsts(String tagProcessName, String originProcessIns);

    /**
     * 获取备份目录
     *
     * @return 备份目录
     */
    public String getBakInstallPath();

    /**
     * 获取安装目录
     *
     * @return 安装目录
     */
    public String getInstallPath();

    /**
     * 获取用于缩容情况下，对进程存储的目录和文件的操作
     *
     * @return
     */
    public IProcessInfoMover getProcessInfoMover();


    /**
     * 判断是否在源进程实例部署
     *
     * @param sourceProcessName
     * @param sourceProcessID
     * @param name
     * @param ip
     * @return
     */
    public boolean isDeployedInSrcProcess(String sourceProcessName, String sourceProcessID, String name, String ip);

    /**
     * 判断是否在目的进程实例部署
     *
     * @param targetProcessName
     * @param targetProcessID
     * @param name
     * @param ip
     * @return
     */
    public boolean isDeployedInTargetProcess(String targetProcessName, String targetProcessID, String name, String ip);

    /**
     * 获取服务器部署工具类
     *
     * @return 工具类
     */
    public Object getServerDeploymentTool();


    /**
     * @param balanceKey 配置项
     * @return 获取单点的数量
     */
    public String getMacroNewSize(String balanceKey);
}
