package com.talletia.ums.uif.api.uninstall;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.Ii18nService;

/**
 * 卸载扩展抽象类，对应为每个产品的卸载扩展对应一个子类
 * AbstractExtraAct.java
 * com.talletia.ums.uif.api.uninstall
 */
public abstract class AbstractExtraAct
{
	/** 卸载服务对象*/
    private IUninstallService service;
    /** 国际化服务对象*/
    protected Ii18nService i18nService;
    
    /** 用于初始化对应的上下文环境的init方法，完成卸载过程中需要的
     * 各资源的初始化工作
     * @param service 卸载服务接口对象
     * @param i18nService 国际化服务接口对象.
     * void
     */
    public void init(IUninstallService service, Ii18nService i18nService)
    {
        // Must be called before any action method; getUninstallService returns null until then.
        this.service = service;
        this.i18nService = i18nService;
    }
    /** 对应初始化阶段的抽象方法，该方法完成卸载工作的初始化操作包括
     * 原对应原中间件的初始化，数据库的初始化工作等，出错时该方法
     * 调用IUninstallService的setErrorLevel方法，设置出错和具体错误消息
     * void
     */
    public abstract void initAction();
    /** 完成检测工作，该方法执行失败时，将停止卸载工作
     * 检查完成后进行流程的跳转， 到backup步骤.
     * 如果当前步骤失败， 则设置错误状态并进行流程跳转，进到finish步骤。
     * void
     * @throws InstallException 卸载错误时抛出的异常.
     */
    public void checkAction() throws InstallException{}
    /**完成备份方法,初始化阶段和检测阶段成功后进入到该步骤
     * 调用结束后，进行流程的跳转，跳转到删除产品的步骤。
     * 如果当前步骤失败， 则设置错误状态并进行流程跳转
     *      恢复模式
     *          跳转进到finish步骤。
     *      搬迁模式
     *      安装模式
     *          跳转进到rollbacking步骤。 */
    public abstract void backupAction();
    /**完成恢复方法， 恢复前面备份的内容。
     * 如果当前步骤不在ROLLBACKING阶段，则直接跳过。
     * 如果当前步骤失败， 直接设置错误状态。    
     * void
     */
    public abstract void recoverAction();
    
    /** 产品卸载动作的抽象方法，完成删除安装盘中的
     * 安装文件、删除原对应原中间件的安装信息、删除共享内存、
     * 停止进程等操作。
     * 该步骤成功后跳转到下一个步骤（删除数据库）等
     * 如果当前步骤失败，设置错误状态并进行流程跳转
     *      卸载过程
     *          进到rollbacking阶段，
     *      回退过程。 
     *          直接向外抛出严重错误 （fatal）。
     * void
     */
    public abstract void delProductAction();
    
    /** 删除数据库方法的抽象方法，删除对应的数据库、数据库账号等的工作
     * 该步骤完成成功后，跳转到postAction方法
     * 某个子步骤失败后 
     *      卸载过程
     *          进到rollbacking阶段， 等待后续恢复动作完成。
     *      回退过程
     *          直接向外抛出严重错误 （fatal）。
     * void
     */
    public abstract void delDatabaseAction();
    /** 后续操作的抽象方法，完成对应的工作，该方法完成后不调用
     * IUninstallService的setUninstallWorkNode方法，流程交给下一个流程进行控制。
     * postAction步骤执行失败抛出异常，进行流程的跳转，跳转到
     * rollbacking步骤。上面的步骤抛出异常后处理方法：
     * 设置错误等级状态FATAL并进行流程的跳转
     *      正常卸载过程
     *          进到rollbacking阶段，等待后续恢复动作完成
     *      回退过程。根据当前步骤，进行跳转。
     * void
     */
    public abstract void postAction();
    
    /**获取对应的IUninstallService对象
     * @return 卸载服务对象
     * IUninstallService
     */
    public IUninstallService getUninstallService()
    {
        // Null until init has been called.
        return this.service;
    }
    
    /**
     * 获取对应的Ii18nService对象
     * @return 国际化服务对象.
     * Ii18nService
     */
    public Ii18nService getI18nService()
    {
        return i18nService;
    }
}
