/*
 * Swing tree built from a given root node; subclasses must read and set which operations and
 * command IDs are selected, using an OperationCommandSelection.
 */
package com.talletia.ums.api.common.role.pmu.entity;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

abstract public class AbstractOperationCommandTree extends JTree {
	protected AbstractOperationCommandTree(DefaultMutableTreeNode root) {
		super(root);
	}

	abstract public void setSelectedOperationandCommand(OperationCommandSelection sel) ;
	abstract public OperationCommandSelection getSelectedOperationandCommand();
}
