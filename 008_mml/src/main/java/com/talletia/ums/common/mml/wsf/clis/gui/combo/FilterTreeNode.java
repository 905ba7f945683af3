package com.talletia.ums.common.mml.wsf.clis.gui.combo;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Define the tree node which supporting the hide feature which hide the node
 * which no specified value before
 * 
 */
public class FilterTreeNode extends DefaultMutableTreeNode {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 5701644668407841078L;

	/** used to store the visible index of children nodes */
	protected ArrayList<Integer> visibleChildIndexes;

	/**
	 * While filtered, a node counts as visible only if it has a visible-index list, even an empty
	 * one.
	 */
	protected boolean isFiltered = false;

	/**
	 * Set true to force leaf display even when children exist; false defers to the real child
	 * count.
	 */
	private boolean isLeaf = false;

	public FilterTreeNode() {
		super();
	}

	public FilterTreeNode(Object userObject) {
		super(userObject);
	}

	@Override
	public boolean isLeaf() {
		if (!isLeaf) {
			return super.isLeaf();
		} else {
			return true;
		}
	}

	public void setLeafFlag(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public boolean isVisible() {
		// Unfiltered nodes are always visible.
		return ((!isFiltered) || (null != visibleChildIndexes));
	}

	public ArrayList<Integer> getIndexesOfVisibleChild() {
		return visibleChildIndexes;
	}

	public void setIndexesOfVisibleChild(ArrayList<Integer> visibleChildIndex) {
		this.visibleChildIndexes = visibleChildIndex;
	}

	public boolean isFiltered() {
		return isFiltered;
	}

	public void setFiltered(boolean isFiltered) {
		this.isFiltered = isFiltered;
	}

}
