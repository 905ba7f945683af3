/*
 * Handle that listener registration returns and deregistration takes back, exposing a server URL.
 */
package com.talletia.ums.uep.pfl.emb.transport;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;

public interface TransportNotifyRegInfo {

	public abstract EMBUrl getServerUrl();

}
