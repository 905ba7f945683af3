/*
 * Abstract Swing panel that exposes a JTree and a query listener, plus a flag saying whether a
 * type filter applies; subclasses supply all storage for them.
 */
package com.talletia.ums.api.common.srm.pmu.entity;

import javax.swing.JPanel;
import javax.swing.JTree;

public abstract class IQueryTreePanel extends JPanel {

	public abstract IQueryTreeListener getQueryListener();

	public abstract JTree getJtree();

	public abstract void setQueryListener(IQueryTreeListener listener);

	public abstract void setJtree(JTree jtree);
	
	public abstract void setHasTypeFilter(boolean hasTypeFilter);
	
	public abstract boolean isHasTypeFilter();

}
