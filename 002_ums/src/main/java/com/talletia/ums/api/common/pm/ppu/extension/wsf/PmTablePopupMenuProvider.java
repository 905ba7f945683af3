package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import javax.swing.JComponent;

/**
 * Popup menu items for the table view itself, independent of any selected row.
 */
public interface PmTablePopupMenuProvider {
	public static final String EXTENSION_ID = PmTablePopupMenuProvider.class.getName();
	
	/**
	 * Get table view popup menu(when you click and drag mouse on it, 
	 * the popup menu pops up)
	 * 
	 * @return JComponent[]
	 */
	public JComponent[] getQueryTablePopupMenus();
	
	
}
