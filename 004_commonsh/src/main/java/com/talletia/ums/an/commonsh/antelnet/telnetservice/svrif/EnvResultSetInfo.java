/*
 * Pairs a continue flag with a CmdSetResultInfo; unlike the other holders in this package the
 * class is public, so outside code can build it.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;

public class EnvResultSetInfo {

	public boolean isContinue = false;
	public CmdSetResultInfo cmdSetResultInfo = null;
	public EnvResultSetInfo(boolean isContinue, CmdSetResultInfo cmdSetResultInfo) {
		this.isContinue = isContinue;
		this.cmdSetResultInfo = cmdSetResultInfo;
	}

}
