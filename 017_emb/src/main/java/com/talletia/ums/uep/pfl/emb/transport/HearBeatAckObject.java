/*
 * Heartbeat acknowledgement message carrying the command IDs reported as finished plus a remote
 * URL string, with plain getters and setters over both fields.
 */
package com.talletia.ums.uep.pfl.emb.transport;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class HearBeatAckObject implements EMessageObject {

	private static final long serialVersionUID = -2282743605305153047L;

    private String[] finishedCmdIDS;
	
	private String remoteUrl;
	
	/**
	 * Starts with an empty array rather than null, so the finished-ID array is non-null until a
	 * setter or the two-argument constructor supplies another value.
	 */
	public HearBeatAckObject()
	{
		finishedCmdIDS = new String[0];
		remoteUrl = null;
	}
	
	public HearBeatAckObject(String[] finishedCmdIDS, String remoteUrl)
	{
		this.finishedCmdIDS = finishedCmdIDS;
		this.remoteUrl = remoteUrl;
	}
	public void setRemoteURL(String remoteUrl)
	{
		this.remoteUrl = remoteUrl;
	}
	
	public String getRemoteURL()
	{
		return remoteUrl;
	}
	
	public void setFinishedCmdIDArray(String[] finishedCmdIDS)
	{
		this.finishedCmdIDS = finishedCmdIDS;
	}
	
	public String[]getFinishedCmdIDArray()
	{
		return finishedCmdIDS;
	}
}
