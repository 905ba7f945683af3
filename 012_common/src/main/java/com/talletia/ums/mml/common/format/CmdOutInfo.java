package com.talletia.ums.mml.common.format;

/**
 * <p>
 * 后台发送命令结果信息类.
 * </p>
 * 
 */
public class CmdOutInfo {
	/** 命令成功所对应的返回码，为0. */
	public static final int SUCCESS = 0;

	/** 错误码. */
	private int errorCode = SUCCESS;

	/** 输出信息. */
	private String msg = "";

	/**
	 * <p>
	 * 构造函数.
	 * </p>
	 * 
	 * @param inErrorCode
	 *            错误码.
	 * @param inMsg
	 *            输出信息.
	 */
	public CmdOutInfo(int inErrorCode, String inMsg) {
		// Stores the code as given; any value other than SUCCESS (0) means the command failed.
		this.errorCode = inErrorCode;
		this.msg = inMsg;
	}

	/**
	 * <p>
	 * 获取错误码.
	 * </p>
	 * 
	 * @return 错误码.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

	/**
	 * <p>
	 * 获取输出信息.
	 * </p>
	 * 
	 * @return 输出信息.
	 */
	public String getCmdOutStr() {
		return this.msg;
	}
}
