/*
 * Defines a serializable command broadcast exposing its command number, OMM MOI, getAckMML and
 * getExtMML strings, serializable attributes, data before and after the operation, random key and
 * command session.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;

public interface ICmdBroadCast extends Serializable{

	String getOmmMoi();	
	int getCmdno();	
	String getAckMML() throws CLISException;	
	String[] getExtMML() throws CLISException;	
	
	Serializable getAttribute(Serializable key);	
	void setAttribute(Serializable key, Serializable value);
	
	ICmdDataOperate getBeforeOperData();
	
	ICmdDataOperate getAfterOperData();
	
	int getCurNe();	
	
	int getRandomkey();
	
	ICmdSession getCmdSession() throws CLISException;

}
