/*
 * Stand-in for the fault-management collector (the alarm collection of uca/uca-fm/osf on the EMB,
 * with its environment-monitoring alarm boxes; not in the tree), used by 002's
 * AlarmBoxForwardSMSServiceImpl (EMB request 10004200, one SendAlarmBoxSMSMsg). The server start
 * binds it (its server home's conf/fm-collector-standin-embaction.xml); it sends no SMS: it logs the
 * address, the content and the alarm box of each message it takes.
 */
package com.talletia.ums.common.fm.standin;

import com.talletia.ums.api.common.fm.pmu.entity.emb.SendAlarmBoxSMSMsg;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;

import org.apache.log4j.Logger;

public class FmCollectorStandIn implements EMessageHandler {

	private static final Logger logger = Logger.getLogger(FmCollectorStandIn.class);

	public EMessage request(EMessage message) throws EMBException {
		SendAlarmBoxSMSMsg sms = (SendAlarmBoxSMSMsg) message.getAllMessageObject().get(0);
		logger.info("alarm SMS to " + sms.getAddress() + ": " + sms.getContent() + " (alarm box " + sms.getAlarmBoxName() + ")");
		return null;
	}
}
