/*
 * Extension contract that supplies extra Swing components, such as buttons, for a current-query
 * condition.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmCurrQueryCondition;

import javax.swing.JComponent;

public interface PmCurrQueryBtnsProvider {

	/**
	 * Derived from the class name, so it stays correct if the interface is renamed or moved.
	 */
	public static final String EXTENSION_ID = PmCurrQueryBtnsProvider.class.getName();
	
	/**
	 * Get buttons
	 * 
	 * @param queryCondition PmCurrQueryCondition
	 * @return JComponent[]
	 */
	public JComponent[] getBtns(final PmCurrQueryCondition queryCondition);
	
}
