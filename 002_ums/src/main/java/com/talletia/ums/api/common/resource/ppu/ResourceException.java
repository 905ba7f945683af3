package com.talletia.ums.api.common.resource.ppu;

import com.talletia.ums.uep.api.util.ErrorCodeException;

public class ResourceException extends ErrorCodeException {
	private static final long serialVersionUID = 5699508780537383310L;

	/**
	 * 构造函数
	 * 
	 * @param errcode
	 */
	public ResourceException(int errcode) {
		// Constructors with no errcode use 9999999 as the error code.
		super(errcode, "");
	}

	/**
	 * 构造函数
	 * 
	 * @param errcode
	 * @param cause
	 */
	public ResourceException(int errcode, Throwable cause) {
		super(cause, errcode);
	}

	/**
	 * 构造函数
	 * 
	 * @param errcode
	 * @param msg
	 * @param cause
	 */
	public ResourceException(int errcode, String msg, Throwable cause) {
		super(cause, errcode, msg);
	}

	/**
	 * 构造函数
	 * 
	 */
	public ResourceException() {
		// Here the message passed up is null, unlike the errcode-only constructor, which passes
		// "".
		super(ErrorCodeException.UNKNOWN_ERROR_CODE, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param msg
	 */
	public ResourceException(String msg) {
		super(ErrorCodeException.UNKNOWN_ERROR_CODE, msg);
	}

	/**
	 * 构造函数
	 * 
	 * @param cause
	 */
	public ResourceException(Throwable cause) {
		super(cause, ErrorCodeException.UNKNOWN_ERROR_CODE);
	}

	/**
	 * 构造函数
	 * 
	 * @param msg
	 * @param cause
	 */
	public ResourceException(String msg, Throwable cause) {
		super(cause, ErrorCodeException.UNKNOWN_ERROR_CODE, msg);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 * @param errID
	 * @param debugMessage
	 * @param arguments
	 */
	public ResourceException(Throwable source, int errID, String debugMessage, String[] arguments) {
		super(source, errID, debugMessage, arguments);
	}

	/**
	 * 构造函数
	 * 
	 * @param source
	 * @param category
	 * @param code
	 * @param message
	 * @param params
	 */
	public ResourceException(Throwable source, int category, int code, String message, String[] params) {
		super(source, category, code, message, params);

	}

	/**
	 * 获得错误码
	 * 
	 * @return 错误码
	 */
	public int getErrcode() {
		// This is the same value as getErrorCode(), offered under this class's name.
		return super.getErrorCode();
	}

}
