package com.talletia.ums.uif.api.configcenterplug.service;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.furdev.IFurDevService;
import com.talletia.ums.uif.api.info.InstallContext;
import com.talletia.ums.uif.api.stepplugin.service.IFileService;
import com.talletia.ums.uif.api.stepplugin.service.ISynDataService;
import com.talletia.ums.uif.api.stepplugin.service.Ii18nService;
import com.talletia.ums.uif.api.stepplugin.service.RemoteInvocation;
import com.talletia.ums.uif.api.stepplugin.service.db.DatabaseContext;
import com.talletia.ums.uif.api.stepplugin.service.db.IDBDelegate;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

import java.util.Locale;

/**
 *
 * 说    明：提供配置中心服务的接口
 *
 */
public interface IConfigCenterService extends IFurDevService {

    /**
     * 获取配置中心相关的GUI状态，可更新状态，可禁用等。
     *
     * @return GUI状态
     */
    public IConfigCenterGuiService getGuiStatus();

    /**
     * 获取文件服务
     *
     * @return 文件服务
     */
    public IFileService getFileService();

    /**
     * 获取用户设置值
     *
     * @return 用户设置值
     */
    public UserSetValue getUserSetValue();

    /**
     * 获取远程调用
     *
     * @return 远程调用
     */
    public RemoteInvocation getRemoteInvocation();

    /**
     * 获取数据库服务
     *
     * @param name 数据库标识
     * @return 数据库服务
     */
    public IDBDelegate getDBService(String name);

    /**
     * 获取国际化服务
     *
     * @param baseNames 资源名
     * @param locale    语言环境
     * @return 国际化服务
     */
    public Ii18nService getI18nService(String[] baseNames, Locale locale);

    /**
     * 根据进程名和key获取对应的value数据
     *
     * @param processName 进程名
     * @param key         key
     * @return 对应的value数据
     * @throws InstallException 当获取数据出错时抛出
     */
    public String getProcessValue(String processName, String key) throws InstallException;


    /**
     * 获取所有的进程的相同参数的value值
     *
     * @param key key数据
     * @return 对应的value数据
     * @throws InstallException 当获取数据出错时抛出
     */
    public String getGlobalValue(String key) throws InstallException;

    /**
     * 获取超级用户的数据库上下文
     *
     * @return 数据库上下文
     * @throws InstallException 当获取数据出错时抛出
     */
    public DatabaseContext getSuperUserDatabaseContext() throws InstallException;

    /**
     * 是否Tool模式
     *
     * @return
     */
    public boolean isRunAsTool();

    /**
     * 获取数据库上下文
     *
     * @param name 数据库标识
     * @return 数据库上下文
     * @throws InstallException 当获取数据出错时抛出
     */
    public DatabaseContext getDatabaseContext(String name) throws InstallException;

    /**
     * 获取数据同步服务
     *
     * @return 数据同步服务
     * @throws InstallException 当获取服务出错时抛出
     */
    public ISynDataService getSynDataService() throws InstallException;

    /**
     * 获取安装上下文
     *
     * @return 安装上下文
     */
    public InstallContext getInstallContext();

}
