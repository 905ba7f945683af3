/*
 * Declares VoIP configuration operations for a media gateway identified by MgId: the getters
 * return info objects or untyped Vectors, while add, set and delete calls report their outcome as
 * a VoipConfResult. Both standard and NB extended-info variants are offered.
 */
package com.talletia.ums.an.commonsh.api.neservice.voip;

import java.util.Vector;

public interface VoipConfServiceI {
	
	public VoipMgInfo getVoipMgInfo(String MgId); 	
	public VoipConfResult addVoipMgInfo(String MgId,VoipMgInfo mgInfo);
	public VoipConfResult setVoipMgInfo(String MgId,VoipMgInfo mgInfo);
	public VoipConfResult delVoipMgInfo(String MgId,VoipMgInfo mgInfo);
	public VoipConfResult setVoipMgcSwitchInfo(String MgId,VoipMgcSwitchInfo mgcSwitchInfo);

	public VoipMgExtendInfo getVoipMgExtendInfo(String MgId); 
	public VoipConfResult setVoipMgExtendInfo(String MgId,VoipMgExtendInfo mgExtendInfo);
	
	/**get MgcInfo
	 * @param MgId
	 */
	public Vector getVoipMgcInfo(String MgId); 	
	public Vector getRegistrationInfoAndCtlProtocalType(String MgId); 	
	public Vector getMAC4RegisterationDomain(String MgId); 	
	
	public VoipNBMgExtendInfo getNBVoipMgExtendInfo(String MgId);
	public VoipConfResult setNBVoipMgExtendInfo(String MgId,VoipNBMgExtendInfo voipMgExtendInfo);

}
