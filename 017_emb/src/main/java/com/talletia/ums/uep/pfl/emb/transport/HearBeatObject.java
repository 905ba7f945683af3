package com.talletia.ums.uep.pfl.emb.transport;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Heartbeat message listing command ids for a remote url.
 */
public class HearBeatObject implements EMessageObject{

	private static final long serialVersionUID = 8318507799829117321L;

	/**
	 * Left null until setCmdIDArray is called; there is no default array.
	 */
	private String[] cmdIDS;
	
	private String remoteUrl;
	
	public HearBeatObject()
	{
		
	}
	/**
	 * 
	 * @param cmdIDS String[]
	 */
	public void setCmdIDArray(String[] cmdIDS)
	{
		this.cmdIDS = cmdIDS;
	}
	
	/**
	 * 
	 * @return String[]
	 */
	public String[]getCmdIDArray()
	{
		return cmdIDS;
	}
	
	/**
	 * 
	 * @param url String
	 */
	public void setRemoteURL(String url)
	{
		this.remoteUrl = url;
	}
	
	/**
	 * get remote URL address;
	 * @return String
	 */
	public String getRemoteURL()
	{
		return this.remoteUrl;
	}
	
}
