/*
 * Abstract Swing JTree for the resource topology. It wraps a TreeModel given at construction and
 * adds resource-level operations: reading and setting the selection as ResourceData, exposing the
 * backing IResourceTreeModel, plugging in tooltip customization and building expand/collapse menu
 * items for a node.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.extension.client.ResourceToolTipProvider;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * 拓扑树界面类 ,定义相关的操作方法
 */
public abstract class ResourceTree extends JTree
{

    /**
     * Protected, so only subclasses create trees; the model is handed straight to JTree.
     */
    protected ResourceTree(TreeModel model)
    {
        super(model);
    }

    /**
     * 获取此资源树的树模型
     * 
     * @return 返回此资源树的树模型
     */
    public abstract IResourceTreeModel getResourceModel();

    /**
     * 获取此资源树当前选择的资源列表 <br>
     * 与{@link SelectedPanel#getSelectedNodes()}返回的数据可能不相同<br>
     * 此方法用于获取当前资源树的选择，而{@link SelectedPanel#getSelectedNodes()}用于获取选择面板中已选的网元
     * 
     * @return 返回当前资源树选择的资源列表
     */
    public abstract ResourceData[] getSelectedData();

    /**
     * 在此资源树中选中指定的资源
     * 
     * @param nes 需要选中的资源
     */
    public abstract void selectData(ResourceData[] nes);
    
    /**
     * 此方法用于给拓扑树注册提示信息定制服务。
     * 当用户将对提示内容进行定制时调用。
     * 
     * @param tooltipProvider 定制服务实例
     */
    public abstract void setToolTipProvider(ResourceToolTipProvider tooltipProvider);

	/**
	 * Builds menu items for expanding or collapsing the subtree under the given node.
	 */
	public abstract JMenuItem[] getExpandAndCollapseJMenuItem(ResourceData node);
}
