/*
 * Holds processing-ok, finished and returned-string values; field initializers run before the
 * constructor body, so its arguments replace those defaults.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

class EnvLoginInfo{
	
	
	public EnvLoginInfo(boolean isProcesOk,boolean isFinished,String rtnStr){
		this.isProcesOk = isProcesOk;
		this.isFinished = isFinished;
		this.rtnStr = rtnStr;
	}
	public boolean isFinished = false;
	public String  rtnStr = null;
	public boolean isProcesOk = false;	
}
