package com.talletia.ums.usf.bsf.system.server;

/**
 * One data source of the deploy properties: the keys &lt;module&gt;.&lt;jndi name&gt;.ds.&lt;field&gt;
 * (dstype, ip, port, user, password, databasename, superuser, superpassword) of one JNDI name.
 */
public class DataSourceInfo {

	private final String jndiName;

	private String dbType;

	private String ip;

	private int port;

	private String user;

	private String password;

	private String dbName;

	private String superUser;

	private String superPassword;

	/**
	 * Package-private, so instances are built within this package. Only the JNDI name is fixed;
	 * the other fields start null, or 0 for the port, and are filled in by set.
	 */
	DataSourceInfo(String jndiName) {
		this.jndiName = jndiName;
	}

	/**
	 * Matches the field name exactly and case-sensitively. An unknown name is ignored and a
	 * repeated one overwrites the earlier value. "port" is parsed, so set("port", "5432") stores
	 * 5432, while a non-numeric value throws NumberFormatException and leaves the port unchanged.
	 */
	void set(String field, String value) {
		if (field.equals("dstype"))
			dbType = value;
		else if (field.equals("ip"))
			ip = value;
		else if (field.equals("port"))
			port = Integer.parseInt(value);
		else if (field.equals("user"))
			user = value;
		else if (field.equals("password"))
			password = value;
		else if (field.equals("databasename"))
			dbName = value;
		else if (field.equals("superuser"))
			superUser = value;
		else if (field.equals("superpassword"))
			superPassword = value;
	}

	public String getJndiName() {
		return jndiName;
	}

	public String getDbType() {
		return dbType;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getDbName() {
		return dbName;
	}

	public String getSuperUser() {
		return superUser;
	}

	public String getSuperPassword() {
		return superPassword;
	}
}
