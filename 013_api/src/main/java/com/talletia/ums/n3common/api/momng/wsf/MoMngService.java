package com.talletia.ums.n3common.api.momng.wsf;

import com.talletia.ums.n3common.support.momng.wsf.MoMngDlg;

import java.awt.Frame;

/**
 * Factory for IMoMngDlg instances.
 * <br>
 */
public class MoMngService {
	/**
	 * Get the IMoMngDlg
	 * @param parentFrame 
	 * @return The MoMngDlg
	 */
	public static IMoMngDlg getMoMngDlg(Frame parentFrame) {
		// Each call builds a new dialog bound to the given frame; a null frame is passed through
		// as it stands.
		return new MoMngDlg(parentFrame);
	}
	/**
	 * Get the IMoMngDlg for unit test
	 * @param isUnitTestArg boolean value <br>
	 * @return The MoMngDlg
	 */
	public static IMoMngDlg getMoMngDlg(boolean isUnitTestArg) {
		// Unit-test variant that builds the dialog without a parent frame.
		return new MoMngDlg(isUnitTestArg);
	}
}
