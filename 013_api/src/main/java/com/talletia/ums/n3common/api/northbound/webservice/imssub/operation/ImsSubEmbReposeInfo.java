package com.talletia.ums.n3common.api.northbound.webservice.imssub.operation;

import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubInfoEntity;

import java.io.Serializable;

/**
 * The answer to an ImsSubEmbRequestInfo: an error code and detail (0 and null on success) and, for
 * a query, the subscription found.
 */
public class ImsSubEmbReposeInfo implements Serializable {

	/**
	 * An int starts at 0, so a response whose code was never set reads as success.
	 */
	private int errorCode;

	private String errorDetail;

	/**
	 * Stays null unless set, as for any request other than a query.
	 */
	private ImsSubInfoEntity imsSubInfo;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public ImsSubInfoEntity getImsSubInfo() {
		return imsSubInfo;
	}

	public void setImsSubInfo(ImsSubInfoEntity imsSubInfo) {
		this.imsSubInfo = imsSubInfo;
	}
}
