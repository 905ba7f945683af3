package com.talletia.ums.an.commonsh.entity.general;

import java.io.Serializable;

/**
 * Status of one ONU profile; a new profile counts as successful with error code minus one until
 * told otherwise.
 */
public class AnOnuProfile implements Serializable
{
	private static final long serialVersionUID = -5788330716513535061L;
	
	//the status value of OnuProfile
	public final static int PROFILE_STATUS_INPROGRESS = 1;
	public final static int PROFILE_STATUS_SUCESS = 2;
	public final static int PROFILE_STATUS_FAILED = 3;
	
	public static final int PROFILE_TYPE_LINE = 1;
	public static final int PROFILE_TYPE_REMOTE = 2;
	
	public String profileName = "";
	
	/**
	 * Default is success, so an unset profile never reads as in progress.
	 */
	public int profileStatus = AnOnuProfile.PROFILE_STATUS_SUCESS;//the profile status of ONU
	
	public int profileErrorCode = -1;//error value of profile
	
}
