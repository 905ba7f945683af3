/*
 * Extension point for checking license configuration: subclasses override check and return
 * CHECK_SUCCESS when the check passes.
 */
package com.talletia.ums.api.common.license.ppu.extension;

import com.talletia.ums.api.common.license.ppu.entity.LicenseCheckItem;
import com.talletia.ums.api.common.license.ppu.entity.OMMLicenseInfo;

/**
 * 提供License配置校验，校验通过后返回CHECK_SUCCESS
 *
 */
public abstract class LicenseConfigCheckerClientExt
{
    public static final String EXTENSION_ID = "com.talletia.ums.api.common.license.ppu.extension.LicenseConfigCheckerClientExt";

    public static final String CHECK_SUCCESS = "check.success";
    
    /**
     * 扩展接口，License配置校验
     * 功能描述：供校验License相关配置是否合法，缺省直接返回CHECK_SUCCESS
     * @param licenseCheckItem 要校验的License信息：License本身信息、License对应的配置信息
     * @param ommLicInfo 已配置的License信息
     */
    public String check(LicenseCheckItem licenseCheckItem, OMMLicenseInfo[] ommLicInfo)
    {
        // The default accepts any input, including null arguments, because it reads neither
        // parameter.
        return CHECK_SUCCESS;
    }
}
