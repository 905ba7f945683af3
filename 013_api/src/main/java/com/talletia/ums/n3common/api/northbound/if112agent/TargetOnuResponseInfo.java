/*
 * Serializable reply wrapper that holds one TargetOnuInfo. It is packed by
 * responseMessagePack4TargetOnu and read back by responseInfoParse4TargetOnu, and onuInfo stays
 * null until it is set.
 */
package com.talletia.ums.n3common.api.northbound.if112agent;

import com.talletia.ums.n3common.support.if112.common.TargetOnuInfo;

import java.io.Serializable;

public class TargetOnuResponseInfo implements Serializable{
	
	private TargetOnuInfo onuInfo = null;
	
	public TargetOnuResponseInfo(){
		
	}

	public TargetOnuInfo getOnuInfo() {
		return onuInfo;
	}

	public void setOnuInfo(TargetOnuInfo onuInfo) {
		this.onuInfo = onuInfo;
	}
}
