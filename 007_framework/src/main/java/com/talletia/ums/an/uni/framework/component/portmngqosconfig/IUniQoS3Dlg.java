package com.talletia.ums.an.uni.framework.component.portmngqosconfig;

/**
 * Dialog contract whose only result is whether the user confirmed with OK.
 */
public interface IUniQoS3Dlg {
	/**
	 * @return true if user clicks OK, else return false
	 */
	public boolean showDialog();
}
