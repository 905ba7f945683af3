package com.talletia.ums.n3common.api.momng.wsf;

/**
 * Interface for interface: com.talletia.ums.n3common.api.momng.wsf.IMoMngDlgService
 * <br>
 */
public interface IMoMngDlgService {
	/**
	 * Status of the operation is success. 
	 */
	public static final int STATUS_SUCCESS = 1;
	/**
	 * Status of the operation is failed. 
	 */
	public static final int STATUS_FAILURE = 2;
	/**
	 * Status of the operation is ui closed. 
	 */
	public static final int STATUS_CLOSE = 3;
	/**
	 * Notify the result of MoMngDlg.
	 * @param operation none
	 * @param statusArg Status Constant Defined in the interface MoMngDlgService, <br>
	 */
	public void notify(int operation, int statusArg);
}
