package com.talletia.ums.an.commonsh.api.neservice.voip;

import java.io.Serializable;

/**
 * 
 * <p> Media Gateway extension settings beyond the basic H248 standard,
 * indexed by zxAnMgId.
 * 
 * MG Id (zxAnMgId)
 *     identification of this MG
 * MG Protocol type (zxAnMgProtocolType)
 *     Enumeration value:
 *     1.sgcp
 *     2.mgcp
 *     3.h248Ip
 *  MG SCGP port Configuration (zxAnMgCfgPort)
 *     port for the SCGP protocol
 *  MG Configure domain name of service or IP address (zxAnMgCfgDomainName)
 *  MG Description (zxAnMgDescription)
 *  MGC ids 1 to 4 (zxAnMgcId1 .. zxAnMgcId4)
 *
 */
public class VoipNBMgExtendInfo
		implements Serializable, Cloneable
{

	/**
	 * MG Id (zxAnMgId)
	 * For this MG identification mark
	 */
	private int zxAnMgId;

	/**
	 * MG Protocol type (zxAnMgProtocolType)
	 * Configuration for Managing Transportation Agreement
	 * Range: 1 (sgcp), 2 (mgcp), 3 (h248)
	 */
	private int zxAnMgProtocolType;

	/**
	 * MG SCGP port Configuration (zxAnMgCfgPort)
	 * Configuration for port to be used for SCGP protocol
	 */
	private int zxAnMgCfgPort;

	/**
	 * MG Configure domain name of service or IP address (zxAnMgCfgDomainName)
	 */
	private String zxAnMgCfgDomainName;

	/**
	 * MG Description (zxAnMgDescription)
	 * For whether the string of this MG describes
	 */
	private String zxAnMgDescription;

	/**
	 * MG naming type (zxAnMgNamingType)
	 * Configuration for M name type
	 */
	private int zxAnMgNamingType;

	/**
	 * MGC id 1 (zxAnMgcId1)
	 * First MGC the Media Gateway connects to
	 */
	private int zxAnMgcId1;

	/**
	 * MGC id 2 (zxAnMgcId2)
	 * Second MGC the Media Gateway connects to
	 */
	private int zxAnMgcId2;

	/**
	 * MGC id 3 (zxAnMgcId3)
	 * 3rd MGC the Media Gateway connects to
	 */
	private int zxAnMgcId3;

	/**
	 * MGC id 4 (zxAnMgcId4)
	 * Fourth MGC the Media Gateway connects to
	 */
	private int zxAnMgcId4;

	/**
	 * current MGC Id (zxAnCurrentMgcId)
	 * MGC switch identification of MG register
	 */
	private int zxAnCurrentMgcId;

	/**
	 * MG Tranlet or not (zxAnMgTranslay)
	 * Configure whether MG to use TRANSLET
	 */
	private int zxAnMgTranslay;

	/**
	 * MG Prottool(zxAnMgTransProtocol)
	 * MG Translet Protocol value to be used. Value: 0:UDP 1:TCP
	 */
	private int zxAnMgTransProtocol;

	/**
	 * MG Business Max Number to be sent(zxAnTransactionNum)
	 */
	private int zxAnTransactionNum;

	/**
	 * MG Fax Prioritycy(zxAnRtpFaxPri1)
	 * First transfer priority to be used for MG Fax
	 */
	private int zxAnRtpFaxPri1;

	/**
	 * MG Fax Prioritycy(zxAnRtpFaxPri2)
	 * 2nd transfer priority to be used for MG Fax
	 */
	private int zxAnRtpFaxPri2;

	/**
	 *MG swith domain (zxAnSelfExchange)
	 * <p>
	 *   1:self route
	 * </p><p>
	 *   2:MGC route
	 * </p>
	 */
	private int zxAnSelfExchange;

	/**
	 * MG protection call time (zxAnProtectCall)
	 * MGtime to be set
	 */
	private int zxAnProtectCall;

	/**
	 * MG RTP2833 type (zxAnRtp2833Type)
	 * MG UsertThe redirection modes to be used for use by User RTP2833 messages
	 * 0: not support
	 * 1: support
	 * 2: dynamic
	 */
	private int zxAnRtp2833Type;

	/**
	 * MG packet maximum business number (zxAnPacketMaxTransactionNumber)
	 * Maximun Number subject to the maximun business packet for further segmenting of MG
	 */
	private int zxAnPacketMaxTransactionNumber;

	/**
	 * Whether MG shortcut with the free line (zxAnHotlineWithSpace)
	 *  No supported (1), supported (2), supported ineffectively(3).
	 */
	private int zxAnHotlineWithSpace;

	/**
	 * Whether MG always report free open events (zxAnAlwaysReportOffhookEvent);
	 * No (0), yes (1)
	 */
	private int zxAnAlwaysReportOffhookEvent;
	
	/**
	* Whether MG always report hung up the phone event (zxAnAlwaysReportOnhookEvent)
	* No (0), yes (1)
	*/
	private int zxAnAlwaysReportOnhookEvent;


	/**
	* Suspend and reconnect message RTP bind (zxAnSubSuspendRtp)
	* single sending (0), double sending (1)
	*/
	private int zxAnSubSuspendRtp;

	/**
	* Disaster recovery (zxAnDisasterProt)
	* 0,No
	* 1,based on service priority and order
	* 2,for low priority service
	*/
	private int zxAnDisasterProt;



	public int getZxAnMgId()
	{
		// Index of this record; it identifies which MG the other settings describe.
		return zxAnMgId;
	}

	public void setZxAnMgId(int zxAnMgId)
	{
		this.zxAnMgId = zxAnMgId;
	}

	public int getZxAnMgProtocolType()
	{
		return zxAnMgProtocolType;
	}

	public void setZxAnMgProtocolType(int zxAnMgProtocolType)
	{
		// The value is stored as given, without a range check. The field notes give 1 sgcp, 2 mgcp
		// and 3 h248.
		this.zxAnMgProtocolType = zxAnMgProtocolType;
	}

	public int getZxAnMgCfgPort()
	{
		return zxAnMgCfgPort;
	}

	public void setZxAnMgCfgPort(int zxAnMgCfgPort)
	{
		// Stored unchecked; nothing here limits the value to a valid port range.
		this.zxAnMgCfgPort = zxAnMgCfgPort;
	}

	public String getZxAnMgCfgDomainName()
	{
		return zxAnMgCfgDomainName;
	}

	public void setZxAnMgCfgDomainName(String zxAnMgCfgDomainName)
	{
		// May be set to null; toString then prints "null" for it.
		this.zxAnMgCfgDomainName = zxAnMgCfgDomainName;
	}

	public String getZxAnMgDescription()
	{
		return zxAnMgDescription;
	}

	public void setZxAnMgDescription(String zxAnMgDescription)
	{
		this.zxAnMgDescription = zxAnMgDescription;
	}

	public int getZxAnMgNamingType()
	{
		return zxAnMgNamingType;
	}

	public void setZxAnMgNamingType(int zxAnMgNamingType)
	{
		this.zxAnMgNamingType = zxAnMgNamingType;
	}

	public int getZxAnMgcId1()
	{
		return zxAnMgcId1;
	}

	public void setZxAnMgcId1(int zxAnMgcId1)
	{
		// The four MGC ids are independent ints; nothing here checks for duplicates or ordering
		// between them.
		this.zxAnMgcId1 = zxAnMgcId1;
	}

	public int getZxAnMgcId2()
	{
		return zxAnMgcId2;
	}

	public void setZxAnMgcId2(int zxAnMgcId2)
	{
		this.zxAnMgcId2 = zxAnMgcId2;
	}

	public int getZxAnMgcId3()
	{
		return zxAnMgcId3;
	}

	public void setZxAnMgcId3(int zxAnMgcId3)
	{
		this.zxAnMgcId3 = zxAnMgcId3;
	}

	public int getZxAnMgcId4()
	{
		return zxAnMgcId4;
	}

	public void setZxAnMgcId4(int zxAnMgcId4)
	{
		this.zxAnMgcId4 = zxAnMgcId4;
	}

	public int getZxAnCurrentMgcId()
	{
		return zxAnCurrentMgcId;
	}

	public void setZxAnCurrentMgcId(int zxAnCurrentMgcId)
	{
		// Stored independently of zxAnMgcId1 to zxAnMgcId4; nothing here checks that it matches
		// one of them.
		this.zxAnCurrentMgcId = zxAnCurrentMgcId;
	}

	public int getZxAnMgTranslay()
	{
		return zxAnMgTranslay;
	}

	public void setZxAnMgTranslay(int zxAnMgTranslay)
	{
		this.zxAnMgTranslay = zxAnMgTranslay;
	}

	public int getZxAnMgTransProtocol()
	{
		return zxAnMgTransProtocol;
	}

	public void setZxAnMgTransProtocol(int zxAnMgTransProtocol)
	{
		// Per the field note, 0 means UDP and 1 means TCP; no other value is rejected here.
		this.zxAnMgTransProtocol = zxAnMgTransProtocol;
	}

	public int getZxAnTransactionNum()
	{
		return zxAnTransactionNum;
	}

	public void setZxAnTransactionNum(int zxAnTransactionNum)
	{
		this.zxAnTransactionNum = zxAnTransactionNum;
	}

	public int getZxAnRtpFaxPri1()
	{
		return zxAnRtpFaxPri1;
	}

	public void setZxAnRtpFaxPri1(int zxAnRtpFaxPri1)
	{
		this.zxAnRtpFaxPri1 = zxAnRtpFaxPri1;
	}

	public int getZxAnRtpFaxPri2()
	{
		return zxAnRtpFaxPri2;
	}

	public void setZxAnRtpFaxPri2(int zxAnRtpFaxPri2)
	{
		this.zxAnRtpFaxPri2 = zxAnRtpFaxPri2;
	}

	public int getZxAnSelfExchange()
	{
		return zxAnSelfExchange;
	}

	public void setZxAnSelfExchange(int zxAnSelfExchange)
	{
		// Per the field note, 1 means self route and 2 means MGC route; the value is not
		// validated.
		this.zxAnSelfExchange = zxAnSelfExchange;
	}

	public int getZxAnProtectCall()
	{
		return zxAnProtectCall;
	}

	public void setZxAnProtectCall(int zxAnProtectCall)
	{
		this.zxAnProtectCall = zxAnProtectCall;
	}

	public int getZxAnRtp2833Type()
	{
		return zxAnRtp2833Type;
	}

	public void setZxAnRtp2833Type(int zxAnRtp2833Type)
	{
		// Per the field note, 0 means not supported, 1 supported and 2 dynamic; other ints are
		// stored as given.
		this.zxAnRtp2833Type = zxAnRtp2833Type;
	}

	public int getZxAnPacketMaxTransactionNumber()
	{
		return zxAnPacketMaxTransactionNumber;
	}

	public void setZxAnPacketMaxTransactionNumber(int zxAnPacketMaxTransactionNumber)
	{
		this.zxAnPacketMaxTransactionNumber = zxAnPacketMaxTransactionNumber;
	}

	public int getZxAnHotlineWithSpace()
	{
		return zxAnHotlineWithSpace;
	}

	public void setZxAnHotlineWithSpace(int zxAnHotlineWithSpace)
	{
		// Uses 1, 2 and 3 rather than 0 and 1, unlike the report-event flags below.
		this.zxAnHotlineWithSpace = zxAnHotlineWithSpace;
	}

	public int getZxAnAlwaysReportOffhookEvent() {
		return zxAnAlwaysReportOffhookEvent;
	}

	public void setZxAnAlwaysReportOffhookEvent(int zxAnAlwaysReportOffhookEvent) {
		// Per the field note, 0 means no and 1 means yes.
		this.zxAnAlwaysReportOffhookEvent = zxAnAlwaysReportOffhookEvent;
	}

	public int getZxAnAlwaysReportOnhookEvent() {
		return zxAnAlwaysReportOnhookEvent;
	}

	public void setZxAnAlwaysReportOnhookEvent(int zxAnAlwaysReportOnhookEvent) {
		// Per the field note, 0 means no and 1 means yes. This field does not appear in toString.
		this.zxAnAlwaysReportOnhookEvent = zxAnAlwaysReportOnhookEvent;
	}

	public int getZxAnSubSuspendRtp() {
		return zxAnSubSuspendRtp;
	}

	public void setZxAnSubSuspendRtp(int zxAnSubSuspendRtp) {
		// Per the field note, 0 means single sending and 1 means double sending.
		this.zxAnSubSuspendRtp = zxAnSubSuspendRtp;
	}

	public int getZxAnDisasterProt() {
		return zxAnDisasterProt;
	}

	public void setZxAnDisasterProt(int zxAnDisasterProt) {
		// Per the field note, 0 means no, 1 means by service priority and order, and 2 means for
		// low-priority service.
		this.zxAnDisasterProt = zxAnDisasterProt;
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Builds one aligned "name = value" line per field, each ending in a newline. The order
		// follows the field declarations.
		StringBuffer sb = new StringBuffer();
		sb.append("  zxAnMgId                        = ").append(zxAnMgId).append("\n");
		sb.append("  zxAnMgProtocolType              = ").append(zxAnMgProtocolType).append("\n");
		sb.append("  zxAnMgCfgPort                   = ").append(zxAnMgCfgPort).append("\n");
		// A null domain name prints as the text "null" rather than throwing, because
		// StringBuffer.append accepts a null String.
		sb.append("  zxAnMgCfgDomainName             = ").append(zxAnMgCfgDomainName).append("\n");
		// A null description prints as "null" in the same way.
		sb.append("  zxAnMgDescription               = ").append(zxAnMgDescription).append("\n");
		sb.append("  zxAnMgNamingType                = ").append(zxAnMgNamingType).append("\n");
		// The blank lines below only group the appends in the source; they add nothing to the
		// output.
		sb.append("  zxAnMgcId1                      = ").append(zxAnMgcId1).append("\n");

		sb.append("  zxAnMgcId2                      = ").append(zxAnMgcId2).append("\n");
		sb.append("  zxAnMgcId3                      = ").append(zxAnMgcId3).append("\n");
		sb.append("  zxAnMgcId4                      = ").append(zxAnMgcId4).append("\n");
		sb.append("  zxAnCurrentMgcId                = ").append(zxAnCurrentMgcId).append("\n");

		sb.append("  zxAnMgTranslay                  = ").append(zxAnMgTranslay).append("\n");
		sb.append("  zxAnMgTransProtocol             = ").append(zxAnMgTransProtocol).append("\n");
		sb.append("  zxAnTransactionNum              = ").append(zxAnTransactionNum).append("\n");
		sb.append("  zxAnRtpFaxPri1                  = ").append(zxAnRtpFaxPri1).append("\n");

		sb.append("  zxAnRtpFaxPri2                  = ").append(zxAnRtpFaxPri2).append("\n");
		sb.append("  zxAnSelfExchange                = ").append(zxAnSelfExchange).append("\n");
		sb.append("  zxAnProtectCall                 = ").append(zxAnProtectCall).append("\n");
		sb.append("  zxAnRtp2833Type                 = ").append(zxAnRtp2833Type).append("\n");

		sb.append("  zxAnPacketMaxTransactionNumber  = ").append(zxAnPacketMaxTransactionNumber).append("\n");
		sb.append("  zxAnHotlineWithSpace            = ").append(zxAnHotlineWithSpace).append("\n");
		// zxAnAlwaysReportOnhookEvent has no line here, so a dump of this object never shows that
		// field's value.
		sb.append("  zxAnAlwaysReportOffhookEvent    = ").append(zxAnAlwaysReportOffhookEvent).append("\n");
		sb.append("  zxAnSubSuspendRtp               = ").append(zxAnSubSuspendRtp).append("\n");
		sb.append("  zxAnDisasterProt                = ").append(zxAnDisasterProt).append("\n");
		return sb.toString();
	}

}
