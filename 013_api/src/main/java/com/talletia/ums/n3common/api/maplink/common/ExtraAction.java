/*
 * Callbacks for apply-button visibility, an after-apply hook, dialog size and link tip.
 */
package com.talletia.ums.n3common.api.maplink.common;

import java.awt.Dimension;

public interface ExtraAction {
	boolean isApplyButtonVisible(); 
	void doAfterApply();
	Dimension getDlgSize();
	String getLinkTip();
}
