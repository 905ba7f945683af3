/*
 * Declares one hook run before products are uninstalled, given the user's settings.
 */
package com.talletia.ums.uif.api.uninstall;

import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

/**
 * 定义卸载产品服务的接口。
 * com.talletia.ums.uif.api.uninstall
 * IUninstallProductService.java
 */
public interface IUninstallProductService
{
    public void preUninstall(UserSetValue userSetValue);
}
