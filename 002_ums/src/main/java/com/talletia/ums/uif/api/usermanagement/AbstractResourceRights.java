/*
 * Base for checking and setting access rights on a file or folder path. Subclasses implement
 * checkRights and setRights and report failure with RightsErrorException. They may use the
 * config-center and i18n services handed in together through setService.
 */
package com.talletia.ums.uif.api.usermanagement;

import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;
import com.talletia.ums.uif.api.stepplugin.service.Ii18nService;

/**
 * 该类定义了UIF卸载过程中需要检查或者设置文件或者文件夹访问权限的
 * 类需要实现的接口, 方法具体执行过程中若出错,则抛出RightsErrorException
 * 异常,若用户忽略错误,则需要将UserSetValue对象的checkRightIgnoreSet集合
 * 或者setRightIgnoreSet(根据相关方法说明)中添加相应的错误参数.
 * AbstractResourceRights.java
 * com.talletia.ums.uif.api.usermanagement
 */
public abstract class AbstractResourceRights
{
	/** 检查访问权限错误代码.*/
    public static final String CHECK_RIGHT_ERROR = "80000";
    /** 设置访问权限错误代码.*/
	public static final String SET_RIGHT_ERROR = "80001";
	
	private IConfigCenterService service;
	private Ii18nService i18nService;
	
	/**
	 * The accessors and setService are final, so subclasses read the services but cannot change
	 * how they are stored; both stay null until setService is called.
	 */
	public final IConfigCenterService getService()
    {
        return service;
    }

    public final Ii18nService getI18nService()
    {
        return i18nService;
    }

    public final void setService(IConfigCenterService service, Ii18nService i18nService)
    {
        this.service = service;
        this.i18nService = i18nService;
    }

    /**
	 * 对应的资源为文件或者文件夹，此方法的作用是检查资源访问权限。
	 * @param filePath 文件或者文件夹路径相对路径或者绝对路径
	 * @throws RightsErrorException 访问权限出错异常
	 * abstract void
	 */
    public abstract void checkRights(String filePath) throws RightsErrorException;
	
    /**
     * 设置对应的资源为文件或者文件夹的访问权限。
     * @param filePath 文件或者文件夹路径相对路径或者绝对路径
	 * @throws RightsErrorException 访问权限出错异常.
     */
	public abstract void setRights(String filePath) throws RightsErrorException;
}
