package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmCurrTableDate;

import javax.swing.JComponent;

/**
 * Popup menu items for a selection of several current query rows at once.
 */
public interface PmMultiCurrQueryTablePopupMenuProvider {
    public static final String EXTENSION_ID = PmMultiCurrQueryTablePopupMenuProvider.class.getName();
    
    /**
     * 获取结果查询结果集弹出菜单的扩展方法
     * @param tableData Multi Table data from query result
     * @return JComponent[]
     */
    public JComponent[] getQueryTablePopupMenu(PmCurrTableDate[] tableData);
        
    
}
