/*
 * Message payload sent over the EMB bus, carrying one MML command text and the session id it runs
 * in; SEEmbHandler reads both when executing the command.
 */
package com.talletia.ums.common.mml.osf.clis.seemb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class SEEMBObj implements EMessageObject {
	private static final long serialVersionUID = 6026745659862969101L;
	
	private String mml = null;
	
	private long sessionid = 0l;
	
	public String getMml(){
		return mml;
	}//end getMml
	
	public void setMml(String mml){
		this.mml = mml;
	}//end setMml
	
	public long getSessionid(){
		return sessionid;
	}//end getSessionid
	
	public void setSessionid(long sessionid){
		this.sessionid = sessionid;
	}//end setSessionid
}
