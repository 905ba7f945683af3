/*
 * Pairs a return flag with a CmdResultInfo result; the constructor stores both arguments unchecked
 * in public fields.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdResultInfo;

class EnvResultInfo {

	public boolean isReturn = false;
	public CmdResultInfo resultInfo = null;
	
	public EnvResultInfo(boolean isReturn, CmdResultInfo resultInfo) {
		this.isReturn = isReturn;
		this.resultInfo = resultInfo;
	}

}
