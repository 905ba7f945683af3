package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.Serializable;

/**
 * Text for one MIB definition, grouped by the macro each field comes from. Every field starts as
 * "" rather than null.
 */
public class CommentClass implements Serializable {
	/**
	 * A fixed value lets serialized instances still load after compatible changes to this class.
	 */
	private static final long serialVersionUID = -2249015562533529116L;

	public String objType = ""; // objectType

	public String units = ""; // objectType

	public String syntax = ""; // objectType

	public String access = ""; // objectType

	public String status = ""; // objectType

	public String description = ""; // objectType

	public String node = ""; // objectType

	public String index = ""; // objectType

	public String defval = ""; // objectType

	public String reference = ""; // objectType

	public String commentStr = ""; // Module-Identity

	public String lastUpd = ""; // Module-Identity

	public String org = ""; // Module-Identity

	public String conInfo = ""; // Module-Identity

	public String prodRel = ""; // notification

	public String objects = ""; // notification

	public String dispHint = ""; // for Textual Convention
}
