/*
 * Callback told, through a boolean flag, that a tree was filtered.
 */
package com.talletia.ums.common.mml.wsf.clis.gui.combo;

public interface FilterTreeListener {
	public void treeFiltered(boolean fileterFlag);
}
