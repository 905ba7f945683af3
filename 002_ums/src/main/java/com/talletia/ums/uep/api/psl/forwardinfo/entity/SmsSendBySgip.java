/*
 * Sends SMS over SGIP. sgipConfig fixes the account, charging and format settings. connect then
 * opens a session, and send delivers one text to a list of destinations.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import com.talletia.ums.uep.api.psl.forwardinfo.ForwardinfoException;

import java.util.ArrayList;

public interface SmsSendBySgip {

	public void sgipConfig(String groupId, String member, String loginName,
			String loginPassword, String spNumber, String corpId, int msgSrc,
			String chargeNumber, String userNumber, int chargeusertype,
			String userCount, String serviceType, int feeType, int tpPid,
			int tpudhi, String feeValue, String givenValue, int msgFmt,
			int reportFlag, int maxSendCount, int maxReceiveCount, String linkId);

	public boolean connect(String svr, int lopn);

	/**
	 * Each string in desturl is one destination, and context is the single text sent to all of
	 * them.
	 */
	public boolean send(ArrayList<String> desturl, String context)throws ForwardinfoException;
}
