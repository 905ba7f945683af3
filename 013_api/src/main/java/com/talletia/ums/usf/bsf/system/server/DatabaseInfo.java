package com.talletia.ums.usf.bsf.system.server;

/**
 * One database server of the deploy properties: the keys usf.usf.&lt;name&gt;.db.&lt;field&gt;; the
 * connect type (sid or servicename) and service name say how Oracle is reached.
 */
public class DatabaseInfo {

	private String connectType = "sid";

	private String serviceName;

	void set(String field, String value) {
		if (field.equals("connecttype"))
			connectType = value;
		else if (field.equals("servicename"))
			serviceName = value;
	}

	public String getConnectType() {
		return connectType;
	}

	public String getServiceName() {
		return serviceName;
	}
}
