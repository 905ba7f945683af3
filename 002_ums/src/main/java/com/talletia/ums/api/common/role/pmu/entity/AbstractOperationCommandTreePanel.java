/*
 * Swing panel whose subclasses expose the operation-command tree they hold through
 * getOpCmdTreeTree.
 */
package com.talletia.ums.api.common.role.pmu.entity;

import javax.swing.JPanel;

abstract public class AbstractOperationCommandTreePanel extends JPanel {
	protected AbstractOperationCommandTreePanel() {}

	abstract public AbstractOperationCommandTree getOpCmdTreeTree();
}
