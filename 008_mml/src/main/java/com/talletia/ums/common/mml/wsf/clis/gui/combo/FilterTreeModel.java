/*
 * Tree model that, while its filtered flag is set, exposes only the children listed in each
 * FilterTreeNode's visible child indexes. getChild, getChildCount and getIndexOfChild translate
 * between visible positions and real child indexes; with the flag clear, they defer to
 * DefaultTreeModel. Every parent must be a FilterTreeNode or the casts fail, and setFiltered fires
 * no event, so callers refresh views themselves.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Define tree model which support filter feature
 * 
 */
public class FilterTreeModel extends DefaultTreeModel {

	private static DebugPrn dMsg = new DebugPrn(FilterTreeModel.class.getName());

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1279662334954071947L;

	private boolean isFiltered = false;

	public FilterTreeModel(TreeNode root) {
		// Passing false makes isLeaf ask the node itself, so a FilterTreeNode's leaf flag is
		// honoured.
		super(root, false);
	}

	@Override
	public Object getChild(Object parent, int index) {
		FilterTreeNode parentNode = ((FilterTreeNode) parent);
		// With visible indexes [0, 3], visible position 1 returns real child 3 and position 2
		// returns null.
		if (isFiltered) {
			ArrayList<Integer> visibleChildrenIndex = parentNode
					.getIndexesOfVisibleChild();
			if (null == visibleChildrenIndex) {
				return null;
			} else {
				if (visibleChildrenIndex.size() > index) {
					return parentNode.getChildAt(visibleChildrenIndex
							.get(index));
				} else {
					return null;
				}
			}
		} else {
			return super.getChild(parent, index);
		}
	}

	@Override
	public int getChildCount(Object parent) {
		FilterTreeNode parentNode = ((FilterTreeNode) parent);
		if (isFiltered) {
			ArrayList<Integer> visibleChildrenIndex = parentNode
					.getIndexesOfVisibleChild();
			if (null == visibleChildrenIndex) {
				return 0;
			} else {
				return visibleChildrenIndex.size();
			}
		} else {
			return super.getChildCount(parent);
		}
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		FilterTreeNode parentNode = ((FilterTreeNode) parent);
		if (isFiltered) {
			// Maps the real index back to its visible position: with [0, 3], real child 3 gives 1,
			// and a hidden child gives -1.
			int originalIndex = super.getIndexOfChild(parent, child);
			ArrayList<Integer> newIndex = parentNode.getIndexesOfVisibleChild();
			if (newIndex == null) {
				return -1;
			} else {
				return newIndex.indexOf(originalIndex);
			}

		} else {
			return super.getIndexOfChild(parent, child);
		}
	}

	@Override
	public boolean isLeaf(Object node) {
		if (null == node) {
			dMsg.warn("node is null");
			return true;
		} else {
			return super.isLeaf(node);
		}
	}

	public boolean isFiltered() {
		return isFiltered;
	}

	public void setFiltered(boolean isFiltered) {
		this.isFiltered = isFiltered;
	}

}
