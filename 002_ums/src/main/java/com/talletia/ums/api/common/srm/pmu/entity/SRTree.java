package com.talletia.ums.api.common.srm.pmu.entity;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * <p>
 * SRTree.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：资源树的抽象类</li>
 * </ul>
 * </p>
 */
public abstract class SRTree extends JTree {
	/**
	 * 创建资源树
	 * 
	 * @param tureModel
	 *            JTree模型
	 */
	protected SRTree(TreeModel tureModel) {
		// The tree model is fixed when the tree is built; subclasses only decide how the selection
		// is turned into resource info.
		super(tureModel);
	}

	/**
	 * 得到当前选中的资源信息
	 * 
	 * @return CascadeSystemInfo[] 资源信息数组
	 */
	public abstract CascadeSystemInfo[] getSelectionResourceInfo();
}
