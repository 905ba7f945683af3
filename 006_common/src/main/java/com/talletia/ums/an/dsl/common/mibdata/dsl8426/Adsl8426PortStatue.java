/*
 * Gathers a port's data for display: interface indexes, admin and oper status, octet and error
 * counters, current and attainable rates, profile names, user details and VPI/VCI. Counters and
 * rates are long, while VPI, VCI, line type and line code are kept as strings.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8426;

import java.io.Serializable;

public class Adsl8426PortStatue implements Serializable
{

	public String moName;
	public int portType;
	public int portNo;
	public int phyIfindex;
	public int chanIfindex;
	public int atmIfindex;
	public int ifOperStatus;
	public int ifAdminStatus;
	public long ifInOctets;
	public long ifOutOctets;
	public long ifInErrors;
	public long ifOutErrors;
	public long adslAtucChanCurrTxRate;
	public long adslAturChanCurrTxRate;
	public long adslAtucCurrAttainableRate;
	public long adslAturCurrAttainableRate;
	public String adslLineConfProfile;
	public String adslLineAlarmConfProfile;
	public String userName;
	public String userID;
	public String location;
	public String AdslLineType;
	public String AdslLineCode;
	public String VPI;
	public String VCI;
}
