package com.talletia.ums.an.uni.framework.component.portpvcpanel;

import java.util.Vector;

/**
 * Callback receiving port and PVC numbers as strings after each change.
 */
public interface PortPvcPanelI
{
	/**
	 * 每次port和pvc下拉框有改变后，将通知
	 * @param vecPorts :port的改变
	 * @param vecPvcs :pvc的改变
	 */
	public void updateView4ItemChange(Vector vecPorts, Vector vecPvcs);
}
