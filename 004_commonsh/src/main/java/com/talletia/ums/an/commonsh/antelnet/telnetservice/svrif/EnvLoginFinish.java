/*
 * Pairs a login-finished flag with a returned string, both kept in public, reassignable fields.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

class EnvLoginFinish{
	
	public boolean isLoginFinish = false;
	public String  rtnStr = "";
	
	public EnvLoginFinish(boolean isLoginFinish, String rtnStr){
		this.isLoginFinish = isLoginFinish;
		this.rtnStr = rtnStr;
		
	}
	
}
