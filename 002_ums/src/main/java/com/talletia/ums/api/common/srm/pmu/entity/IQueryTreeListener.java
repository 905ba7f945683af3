/*
 * Callback contract a query tree uses to check whether a query may run and to build the root node
 * of the result.
 */
package com.talletia.ums.api.common.srm.pmu.entity;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public interface IQueryTreeListener {
	public DefaultMutableTreeNode queryCallBack(Object dialog,String rootId,JTree jtree);

	public boolean checkCanQuery(JTree jtree);
}
