package com.talletia.ums.n3common.api.northbound.if112agent;

import com.talletia.ums.n3common.support.if112.common.TargetOnuInfo;

import java.io.Serializable;

/**
 * A request for the ONU a 112 line test is aimed at; TargetOnuResponseInfo answers it.
 */
public class TargetOnuRequestInfo implements Serializable {

	/**
	 * Null until setOnuInfo is called. Nothing here checks the value.
	 */
	private TargetOnuInfo onuInfo = null;

	public TargetOnuInfo getOnuInfo() {
		return onuInfo;
	}

	public void setOnuInfo(TargetOnuInfo onuInfo) {
		this.onuInfo = onuInfo;
	}
}
