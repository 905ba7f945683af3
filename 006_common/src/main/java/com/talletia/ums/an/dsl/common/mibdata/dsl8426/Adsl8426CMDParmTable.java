/*
 * Groups the parameters of one command entry: a target IP address, a file name, an FTP login, a
 * version text and two integer codes.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426CMDParmTable implements Serializable
{
	public String zxDslamCMDParmIPAddr;
	public String zxDslamCMDParmFileName;
	public String zxDslamCMDParmFtpUser;
	public String zxDslamCMDParmFtpPwd;
	public String zxDslamCMDParmVerDiscr;
	public int zxDslamCMDParmPartType;
	public int zxDslamCMDParmVerID;
}
