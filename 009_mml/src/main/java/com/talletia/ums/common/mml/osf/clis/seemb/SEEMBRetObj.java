/*
 * Reply payload for an executed MML command, holding the acknowledgement MML text and a session id
 * taken from the command response; SEEmbHandler fills it and adds it to the ack message.
 */
package com.talletia.ums.common.mml.osf.clis.seemb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class SEEMBRetObj implements EMessageObject {
	private static final long serialVersionUID = -8849806801779537026L;
	
	private String ackmml = null;
	
	private long sessionid = 0l;
	
	public String getAckmml(){
		return ackmml;
	}//end getAckmml
	
	public void setAckmml(String ackml){
		this.ackmml = ackml;
	}//end setAckmml
	
	public long getSessionid(){
		return sessionid;
	}//end getSessionid
	
	public void setSessionid(long sessionid){
		this.sessionid = sessionid;
	}//end setSessionid
}
