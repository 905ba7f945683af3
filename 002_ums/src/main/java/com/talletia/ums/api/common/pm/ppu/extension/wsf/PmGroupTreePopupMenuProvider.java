/*
 * Extension contract that returns popup menu components for a group tree node, keyed by the
 * interface's class name.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmGroupNodeObj;

import javax.swing.JComponent;

public interface PmGroupTreePopupMenuProvider {
    public static final String EXTENSION_ID = PmGroupTreePopupMenuProvider.class.getName();
    
    /**
     * 获取结果查询结果集弹出菜单的扩展方法
     * @return JComponent[]
     */
    public JComponent[] getQueryTablePopupMenu(PmGroupNodeObj groupNodeObj);
        
    
}
