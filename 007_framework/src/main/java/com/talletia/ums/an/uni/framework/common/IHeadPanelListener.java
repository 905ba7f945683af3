/*
 * Lets IPanelListener callbacks be registered and removed.
 */
package com.talletia.ums.an.uni.framework.common;

public interface IHeadPanelListener {
    	
	 void addResListener(IPanelListener listener);
	 
	 void removeResListener(IPanelListener listener);
}
