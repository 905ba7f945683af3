/*
 * Holds one local listener registration (server url, mailbox name and listener), fixed at
 * construction. Its equals lets MailBox detect duplicate registrations and find the entry to
 * remove.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.notification;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.pfl.emb.transport.TransportNotifyRegInfo;

final class LocalRegInfo implements TransportNotifyRegInfo {
	private final EMBUrl url;
	private final String mailBoxName;
	private final NotificationListener listener;

	LocalRegInfo(EMBUrl url, String mailBoxName, NotificationListener listener) {
		this.url = url;
		this.mailBoxName = mailBoxName;
		this.listener = listener;
	}

	/**
	 * @return 返回 mailBoxName。
	 */
	public String getMailBoxName() {
		return mailBoxName;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.talletia.ums.uep.pfl.emb.transport.TransportNotifyRegInfo#getServerUrl
	 * ()
	 */
	public EMBUrl getServerUrl() {
		return url;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		}
		if (!(obj instanceof LocalRegInfo)) {
			return false;
		}
		LocalRegInfo info = (LocalRegInfo) obj;
		// The listener is compared by identity and the name and url by equals, so registering the
		// same listener object twice for one mailbox and url counts as a duplicate.
		return info.listener == this.listener
				&& info.mailBoxName.equals(this.mailBoxName)
				&& info.url.equals(this.url);
	}

	/**
	 * 返回结果
	 * 
	 * @return NotificationListener
	 */
	public NotificationListener getListener()
	{
		return this.listener;
	}
}
