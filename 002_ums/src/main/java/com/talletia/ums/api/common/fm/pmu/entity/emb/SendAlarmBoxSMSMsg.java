package com.talletia.ums.api.common.fm.pmu.entity.emb;

import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * EMB message body asking the environment monitoring collector to send an alarm SMS: the text, the
 * receiving address and, optionally, the alarm box that sends it. Its message code is
 * FmUtil.RPT_API_ALARMBOX_SMS.
 */
public class SendAlarmBoxSMSMsg implements EMessageObject {

	private static final long serialVersionUID = 2212563001453357735L;

	private String address;

	private String content;

	private String alarmBoxName;

	public int getMessageCode() {
		// Every instance reports the same code, whatever its fields hold.
		return FmUtil.RPT_API_ALARMBOX_SMS;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the alarm box to send through, or null for the collector's choice
	 */
	public String getAlarmBoxName() {
		return alarmBoxName;
	}

	public void setAlarmBoxName(String alarmBoxName) {
		this.alarmBoxName = alarmBoxName;
	}

	@Override
	public String toString() {
		// The full SMS text and address go into this string, and so into any log that prints it.
		return "address=" + address + ", content=" + content + ", alarmBoxName=" + alarmBoxName;
	}
}
