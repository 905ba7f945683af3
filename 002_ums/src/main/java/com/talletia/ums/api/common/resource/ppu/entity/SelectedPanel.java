package com.talletia.ums.api.common.resource.ppu.entity;

import javax.swing.JPanel;

/**
 * 资源选择面板
 */
public abstract class SelectedPanel extends JPanel
{
    /**
     * 返回此资源树的的选择面板
     * 
     * @return 返回此资源树选择面板的当前所有已选资源列表
     */
    public abstract NodeData[] getSelectedNodes();
}
