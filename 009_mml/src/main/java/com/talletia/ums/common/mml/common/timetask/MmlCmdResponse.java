package com.talletia.ums.common.mml.common.timetask;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

import java.rmi.RemoteException;

/**
 * Command Response
 */
public class MmlCmdResponse {

	/** 内部变量，记录该MML是否抛出异常 */
	private boolean isException = false;

	/** 内部变量，记录该MML执行返回结果 */
	private long resultCode = 0;

	/** 内部变量，记录该MML执行成功详细信息 */
	private String succesfulDetail = null;

	/** 内部变量，记录该MML执行错误详细信息 */
	private String exceptionMsgInfo = null;

	/** 内部变量，记录该MML执行错误详细信息 */
	private String errorDetailInfo = null;

	/**
	 *构造函数,MmlCmdResponse构造函数
	 * @param isException boolean
	 * @param response ICmdResponse
	 * @param exceptionMsgInfo CLISException
	 */
	public MmlCmdResponse(boolean isException, ICmdResponse response, CLISException exceptionMsgInfo) {
		super();
		this.isException = isException;
		init(response);
		// A CLISException's detail info takes precedence, and its plain message is used only when
		// the detail is null or empty.
		if (exceptionMsgInfo != null) {
			String msgInfo = exceptionMsgInfo.getDetailInfo();
			if (msgInfo != null && !msgInfo.equals("")) {
				this.exceptionMsgInfo = msgInfo;
			} else {
				this.exceptionMsgInfo = exceptionMsgInfo.getMessage();
			}
		}
	}

	/**
	 *构造函数,MmlCmdResponse构造函数
	 * @param isException boolean
	 * @param response ICmdResponse
	 * @param exceptionMsgInfo RemoteException
	 */
	public MmlCmdResponse(boolean isException, ICmdResponse response, RemoteException exceptionMsgInfo) {

		super();
		this.isException = isException;
		init(response);
		if (exceptionMsgInfo != null) {
			// For a RemoteException only getMessage is kept, since there is no detail-info field
			// to prefer.
			this.exceptionMsgInfo = exceptionMsgInfo.getMessage();
		}
	}

	/**
	 *构造函数,MmlCmdResponse构造函数
	 * 
	 * @param isException
	 *            boolean
	 * @param response
	 *            ICmdResponse
	 */
	public MmlCmdResponse(boolean isException, ICmdResponse response) {
		super();
		this.isException = isException;
		init(response);
	}

	/**
	 * 从命令响应中初始化结果信息
	 * @param response ICmdResponse
	 */
	public void init(ICmdResponse response) {

		// A null response leaves resultCode at 0 and both detail strings null, so callers cannot
		// tell a missing response from result code 0.
		if (response != null) {
			this.resultCode = response.getResultCode();
			// The attribute key is spelled "successfullDetail" with a double l, and the cast
			// throws ClassCastException if the stored value is not a String.
			this.succesfulDetail = (String) response.getAttribute("successfullDetail");
			this.errorDetailInfo = response.getErrorDetailInfo();
		}
	}

	/**
	 * Returns the isException.
	 * 
	 * @return boolean
	 */
	public boolean isException() {
		return isException;
	}

	/**
	 * Returns the resultCode.
	 * 
	 * @return long
	 */
	public long getResultCode() {
		return resultCode;
	}

	/**
	 * Returns the succesfulDetail.
	 * 
	 * @return String
	 */
	public String getSuccesfulDetail() {
		return succesfulDetail;
	}

	/**
	 * Returns the exceptionMsgInfo.
	 * 
	 * @return String
	 */
	public String getExceptionMsgInfo() {
		return exceptionMsgInfo;
	}

	/**
	 * Returns the errorDetailInfo.
	 * 
	 * @return String
	 */
	public String getErrorDetailInfo() {
		return errorDetailInfo;
	}

}
