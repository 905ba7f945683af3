package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import javax.swing.JComponent;

/**
 * Popup menu items for a resource tree node.
 */
public interface PmResTreePopupMenuProvider {
    public static final String EXTENSION_ID = PmResTreePopupMenuProvider.class.getName();
    
    /**
     * 获取结果查询结果集弹出菜单的扩展方法
     * @param resData Resource data from resource tree
     * @return JComponent[]
     */
    public JComponent[] getPopupMenu(ResourceData resData);
        
    
}
