package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;

/**
 * 定位器提示实现接口
 * 
 */
public interface IPmLocationToolTip {
    /**
     * 角色
     */
    final static String ROLE = "com.talletia.ums.api.common.pm.ppu.extension.wsf.IPmLocationToolTip";

    /**
     * 取tips
     * 
     * @return String
     * @throws PmBasicException PmBasicException
     * @param groupName group name
     */
    public String getToolTipInfo(String groupName) throws PmBasicException;

}
