package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmCurrTableDate;

import javax.swing.JComponent;

/**
 * Supplies extra popup menu items for one row of a current query result; the id follows the
 * interface name.
 */
public interface PmCurrQueryTablePopupMenuProvider {
    public static final String EXTENSION_ID = PmCurrQueryTablePopupMenuProvider.class.getName();
    
    /**
     * 获取结果查询结果集弹出菜单的扩展方法
     * @param rawData Table data from query result
     * @return JComponent[]
     */
    public JComponent[] getQueryTablePopupMenu(PmCurrTableDate rawData);
        
    
}
