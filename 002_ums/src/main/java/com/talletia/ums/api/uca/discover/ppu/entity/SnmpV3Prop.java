/*
 * Holds the SNMP settings for one managed node: version, port and community, plus the SNMP V3
 * user, context, authentication protocol and password fields. No setter stores null: each one
 * replaces null with its field's default, and setAuthProtocol accepts only the three protocol
 * constants. The full constructor sends every argument through these setters. equals compares only
 * the six V3 fields, and toString writes all nine fields in a fixed order for printing.
 */
package com.talletia.ums.api.uca.discover.ppu.entity;

import java.io.Serializable;

/**
 * 存取管理站 SNMP V3 协议属性
 */
public class SnmpV3Prop implements Serializable {

	/**
	 * A fixed serial version lets instances serialized before a compatible class change still
	 * deserialize; changing it makes streams written with the old value fail to load.
	 */
	private static final long serialVersionUID = 5981733852946025857L;

	/** 不使用验证（安全）协议 */
	public static final String NO_AUTH = "NO_AUTH";

	/** MD5验证协议 */
	public static final String MD5_AUTH = "MD5";

	/** SHA验证协议 */
	public static final String SHA_AUTH = "SHA";

	/** 用户名(相当于SNMP V1 和 SNMP V2c 的 community)，默认是空字符串 */
	private String userName = "";

	/** 验证协议 (SHA 或 MD5)，默认是不使用验证协议 */
	private String authProtocol = NO_AUTH;

	/** 验证密码 ，默认是空字符串 */
	private String authPassword = "";

	/** 加密密码 ，默认是空字符串 */
	private String privPassword = "";

	/** SNMPV3的context参数，默认是空字符串 */
	private String contextID = "";

	/** SNMPV3的context参数，默认是空字符串 */
	private String contextName = "";

	/** 网元的SNMP版本(v1 v2c v3) 默认是 "v3" */
	private String snmpVersion = "v3";

	/** 网元的SNMP端口  默认是 "161" */
	private String snmpPort = "161";

	/** SNMP Community 默认是 "public" */
	private String snmpCommu = "public";

	/**
	 * Leaves every field at its initializer default: version v3, port 161, community public,
	 * protocol NO_AUTH, and empty strings elsewhere.
	 */
	public SnmpV3Prop() {
		super();
	}

	/**
	 * 根据提供的参数构造一个SnmpV3Prop实例的构造函数
	 *  
	 */
	public SnmpV3Prop(String version, String port, String conmmu, String username, String contextname,
			String contextid, String authprotocol, String authpassword, String privpassword) {

		// The setters run after the field initializers, so a null argument falls back to that
		// field's default; for example, a null version stays v3.
		setSnmpVersion(version);
		setSnmpPort(port);
		setSnmpCommu(conmmu);

		setUsername(username);
		setContextName(contextname);
		setContextID(contextid);

		// An unrecognised protocol, such as lowercase md5 or null, is ignored here and leaves the
		// initial NO_AUTH.
		setAuthProtocol(authprotocol);
		setAuthPassword(authpassword);
		setPrivPassword(privpassword);
	}

	/**
	 * @return Returns the authPassword.
	 */
	public String getAuthPassword() {
		return authPassword;
	}

	/**
	 * @param authPassword
	 *            The authPassword to set.
	 */
	public void setAuthPassword(String authPassword) {
		// Null is stored as an empty string, so equals can call equals on this field without a
		// null check.
		if (authPassword != null) {
			this.authPassword = authPassword;
		} else {
			this.authPassword = "";
		}
	}

	/**
	 * @return Returns the authProtocol.
	 */
	public String getAuthProtocol() {
		return authProtocol;
	}

	/**
	 * @param authProtocol
	 *            The authProtocol to set.
	 */
	public void setAuthProtocol(String authProtocol) {
		// 仅当给定的代表SNMP验证协议的参数是NO_AUTH MD5 或 SHA的时候，才正确的给参数赋值，否则不修改参数内容
		if (SHA_AUTH.equals(authProtocol) || MD5_AUTH.equals(authProtocol) || NO_AUTH.equals(authProtocol)) {
			// Reached only on an exact, case-sensitive match with SHA, MD5 or NO_AUTH; any other
			// value, null included, keeps the previous protocol instead of failing.
			this.authProtocol = authProtocol;
		}
	}

	/**
	 * @return Returns the contextID.
	 */
	public String getContextID() {
		return contextID;
	}

	/**
	 * @param contextID
	 *            The contextID to set.
	 */
	public void setContextID(String contextID) {
		if (contextID != null) {
			this.contextID = contextID;
		} else {
			this.contextID = "";
		}
	}

	/**
	 * @return Returns the contextName.
	 */
	public String getContextName() {
		return contextName;
	}

	/**
	 * @param contextName
	 *            The contextName to set.
	 */
	public void setContextName(String contextName) {
		if (contextName != null) {
			this.contextName = contextName;
		} else {
			this.contextName = "";
		}
	}

	/**
	 * @return Returns the privPassword.
	 */
	public String getPrivPassword() {
		return privPassword;
	}

	/**
	 * @param privPassword
	 *            The privPassword to set.
	 */
	public void setPrivPassword(String privPassword) {
		if (privPassword != null) {
			this.privPassword = privPassword;
		} else {
			this.privPassword = "";
		}
	}

	/**
	 * @return Returns the userName.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            The userName to set.
	 */
	public void setUsername(String userName) {
		if (userName != null) {
			this.userName = userName;
		} else {
			this.userName = "";
		}
	}

	public String getSnmpVersion() {
		return snmpVersion;
	}

	public void setSnmpVersion(String snmpVersion) {
		// Unlike the V3 string fields, null here restores the non-empty default v3 rather than an
		// empty string.
		if (snmpVersion != null) {
			this.snmpVersion = snmpVersion;
		} else {
			this.snmpVersion = "v3";
		}
	}

	public String getSnmpPort() {
		return snmpPort;
	}

	public void setSnmpPort(String snmpPort) {
		// Null restores the default port 161; the value is not checked to be numeric.
		if (snmpPort != null) {
			this.snmpPort = snmpPort;
		} else {
			this.snmpPort = "161";
		}
	}

	public String getSnmpCommu() {
		return snmpCommu;
	}

	public void setSnmpCommu(String snmpCommu) {
		// Null restores the default community public.
		if (snmpCommu != null) {
			this.snmpCommu = snmpCommu;
		} else {
			this.snmpCommu = "public";
		}
	}

	/**
	 * 对象的 equals()方法的重定义
	 *  
	 */
	public boolean equals(Object prop) {
		// instanceof is false for null, so equals(null) returns false.
		if (prop instanceof SnmpV3Prop) {
			SnmpV3Prop v3prop = (SnmpV3Prop) prop;
			// Version, port and community are not compared, so two objects that differ only in
			// those fields are equal. The receiver's fields are dereferenced directly, which
			// depends on no setter storing null.
			return this.userName.equals(v3prop.getUserName()) && this.authProtocol.equals(v3prop.getAuthProtocol())
					&& this.authPassword.equals(v3prop.getAuthPassword())
					&& this.privPassword.equals(v3prop.getPrivPassword()) && this.contextID.equals(v3prop.getContextID())
					&& this.contextName.equals(v3prop.getContextName());
		} else {
			return false;
		}
	}

	/**
	 * 重新定义打印方式，方便在需要打印的时候使用
	 */
	public String toString() {
		// Each field is written as its value, as BLANK when empty or only whitespace, or as NULL
		// when null, with single spaces between fields; a default instance prints v3 161 public
		// BLANK BLANK BLANK NO_AUTH BLANK BLANK.
		StringBuffer sb = new StringBuffer();

		if (this.snmpVersion == null) {
			sb.append("NULL");
		} else {
			// Because of trim, a value made only of spaces also prints as BLANK and cannot be told
			// apart from an empty one in the output.
			if (this.snmpVersion.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.snmpVersion);
			}
		}
		sb.append(" ");

		if (this.snmpPort == null) {
			sb.append("NULL");
		} else {
			if (this.snmpPort.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.snmpPort);
			}
		}
		sb.append(" ");

		if (this.snmpCommu == null) {
			sb.append("NULL");
		} else {
			if (this.snmpCommu.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.snmpCommu);
			}
		}
		sb.append(" ");

		if (this.userName == null) {
			sb.append("NULL");
		} else {
			if (this.userName.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.userName);
			}
		}
		sb.append(" ");

		if (this.contextName == null) {
			sb.append("NULL");
		} else {
			if (this.contextName.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.contextName);
			}
		}
		sb.append(" ");

		if (this.contextID == null) {
			sb.append("NULL");
		} else {
			if (this.contextID.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.contextID);
			}
		}
		sb.append(" ");

		if (this.authProtocol == null) {
			sb.append("NULL");
		} else {
			if (this.authProtocol.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.authProtocol);
			}
		}
		sb.append(" ");

		if (this.authPassword == null) {
			sb.append("NULL");
		} else {
			if (this.authPassword.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.authPassword);
			}
		}
		sb.append(" ");

		if (this.privPassword == null) {
			sb.append("NULL");
		} else {
			if (this.privPassword.trim().equals("")) {
				sb.append("BLANK");
			} else {
				sb.append(this.privPassword);
			}
		}

		// No space follows the last field, so nine fields give exactly eight separators.
		return sb.toString();
	}
}
