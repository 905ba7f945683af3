/*
 * Holds one parsed report entry: a target command code, a broadcast type and the handler instance
 * created for it. The constructor sets all three and the getters read them.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

public class RptXmlData {
	String targetCmdNo = null;

	String broadcasttype = null;

	Object handle = null;

    public RptXmlData(String targetCmdNo,String broadcasttype,Object cismsghandle){
    	this.targetCmdNo = targetCmdNo;
    	this.broadcasttype = broadcasttype;
    	this.handle = cismsghandle;
    }
    

	public final String getBroadcasttype() {
		return broadcasttype;
	}

	public final Object getHandle() {
		return handle;
	}

	public final String getTargetCmdNo() {
		return targetCmdNo;
	}
}
