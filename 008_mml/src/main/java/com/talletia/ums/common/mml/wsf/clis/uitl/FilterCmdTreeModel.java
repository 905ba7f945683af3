/*
 * A Swing tree model that shows every non-command node but hides command nodes whose display text
 * (name, plus trimmed description in parentheses) does not contain the filter text, ignoring case.
 * getChild, getIndexOfChild and getChildCount each walk the parent's real children and count only
 * the allowed ones. A visible index is therefore a position among filtered children, and all three
 * must use the same isAllowed test. isLeaf follows the filtered count, so a group whose commands
 * are all hidden shows as a leaf.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.common.mml.wsf.clis.api.ICmdTreeNodeData;
import com.talletia.ums.common.mml.wsf.clis.api.ICommandNodeData;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.apache.commons.lang.StringUtils;

public class FilterCmdTreeModel extends DefaultTreeModel {
	/**
	 * isAllowed replaces this with its space-normalised form. A null filter makes the first
	 * command-node check throw.
	 */
	private String inMatchStr = "";

	public FilterCmdTreeModel(DefaultMutableTreeNode root, String inMatchStr) {
		super(root);
		this.inMatchStr = inMatchStr;
	}

	String getDisplayText(ICommandNodeData cmdNode) {
		String cmdDesc = cmdNode.getCmdDescription();
		// A name "LST X" with description " show x " gives "LST X(show x)". A blank description
		// gives just the name.
		return StringUtils.isBlank(cmdDesc) ? cmdNode.getCmdName() : cmdNode.getCmdName() + "(" + cmdDesc.trim() +
				")";
	}

	/**
	 * Only spaces split tokens: "  A   B " becomes "A B", and tabs stay inside tokens.
	 */
	private String fileterMMLBlank(String inCmd) {
		StringBuffer buffer = new StringBuffer();
		StringTokenizer token = new StringTokenizer(inCmd, " ");
		String tmp = null;
		int flag = 0;
		while (token.hasMoreTokens()) {
			tmp = token.nextToken();
			if (flag > 0) {
				buffer.append(" ");
			}
			buffer.append(tmp);

			flag++;
		}
		return buffer.toString();

	}

	public boolean isAllowed(DefaultMutableTreeNode treeNode) {

		// Every node's user object must be an ICmdTreeNodeData, and command nodes must also be an
		// ICommandNodeData.
		if (!((ICmdTreeNodeData) treeNode.getUserObject()).isCommandNode()) {
			return true;
		}
		ICommandNodeData node = (ICommandNodeData) treeNode.getUserObject();
		String match = getDisplayText(node);
		this.inMatchStr = fileterMMLBlank(inMatchStr);
		// An empty filter matches every command, because indexOf("") returns 0.
		if (match.toLowerCase().indexOf(this.inMatchStr.toLowerCase()) == -1) {
			return false;
		}

		return true;
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// Starting at -1 and incrementing before the comparison makes the first allowed child
		// index 0.
		int index = -1;
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) parent;
		Enumeration en = parentNode.children();
		while (en.hasMoreElements()) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) en.nextElement();
			if (isAllowed(childNode)) {
				index++;
				if (childNode.equals(child)) {
					return index;
				}
			}

		}
		// Returns -1 when child is not found among the visible children.
		return -1;
	}

	@Override
	public Object getChild(Object parent, int index) {
		int currentIndex = -1;
		Enumeration en = ((TreeNode) parent).children();
		while (en.hasMoreElements()) {
			DefaultMutableTreeNode childTreeNode = (DefaultMutableTreeNode) en.nextElement();
			if (isAllowed(childTreeNode)) {
				currentIndex++;
				if (currentIndex == index) {
					return childTreeNode;
				}
			}

		}
		// Returned when index is past the last visible child.
		return null;
	}

	@Override
	public int getChildCount(Object parent) {
		int count = 0;
		Enumeration en = ((TreeNode) parent).children();

		while (en.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) en.nextElement();
			if (isAllowed(child)) {
				count++;
			}
		}
		return count;
	}

	@Override
	public boolean isLeaf(Object node) {
		// Each call walks all children and tests each one, so cost grows with the number of
		// children.
		if (getChildCount(node) == 0) {
			return true;
		}
		return false;
	}

}
