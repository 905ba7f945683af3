package com.talletia.ums.api.common.resource.ppu.entity;

import javax.swing.JComponent;

/**
 * 资源树容器，为获取资源树、判断资源树是否改变提供支撑
 */
public interface IResourceTreeContainer {
	
	/**
	 * 获取资源树的过滤面板
	 * @return 不为空
	 */
	public JComponent getTreeWithFilter();

    /**
     * 获取树拓扑
     * @return 不为空
     */
    public ResourceTree getTree();

    /**
     * 获取树过滤面板，优先调用本方法
     * @return 可为空
     */
	public JComponent getTreeWithAdvancedFilter();
	
	/**
	 * 获取资源选择面板
	 * @return 不为空
	 */
    public SelectedPanel getResourceSelectedPanel();
    
    /**
     * 释放资源
     */
    public void release();

}
