/*
 * Numeric codes and display strings for MIB macros, syntax types, status values and access values.
 * Each string array lines up with its code range by offset.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

public interface MIBConstants {

	//complex ones
	public static final int
	OBJECT_IDENTIFIER			= 1,
	TEXTUAL_CONVENTION			= 2,
	TRAP_TYPE					= 3,
	SEQUENCE					= 4,

	OBJECT_TYPE					= 32,
	AGENT_CAPABILITIES			= 33,
	MODULE_IDENTITY				= 34,
	OBJECT_IDENTITY				= 35,
	NOTIFICATION_TYPE			= 36,
	OBJECT_GROUP				= 37,
	MODULE_COMPLIANCE			= 38,
	NOTIFICATION_GROUP			= 39;


	/**
	 * The index is the macro code minus 32, so OBJECT_TYPE (32) maps to "OBJECT-TYPE" and
	 * NOTIFICATION_GROUP (39) maps to index 7.
	 */
	public static final String[] macroStr = {
	 "OBJECT-TYPE",
	 "AGENT-CAPABILITIES",
	 "MODULE-IDENTITY",
	 "OBJECT-IDENTITY",
	 "NOTIFICATION-TYPE",
	 "OBJECT-GROUP",
	 "MODULE-COMPLIANCE",
	 "NOTIFICATION-GROUP"
	};

	public static final int
	INTEGER			= 64,
	INTEGER32		= 65,
	UNSIGNED32		= 66,
	GAUGE			= 67,
	GAUGE32			= 68,
	COUNTER			= 69,
	COUNTER32		= 70,
	COUNTER64		= 72,
	TIMETICKS		= 71;

	/**
	 * The index is the code minus 64. TIMETICKS (71) is index 7 and COUNTER64 (72) is index 8,
	 * even though the constants above are declared in a different order.
	 */
	public static final String[] numericStr = {
	 "INTEGER",
	 "Integer32",
	 "Unsigned32",
	 "Gauge",
	 "Gauge32",
	 "Counter",
	 "Counter32",
	 "TimeTicks",
	 "Counter64"
	};

	public static final int
	OCTETSTRING			= 96,
	IPADDRESS			= 97,
	OPAQUE				= 98,
	NETWORKADDRESS		= 99,
	BITSTRING			= 100,
	NULL				= 101;

	/**
	 * The index is the code minus 96, so NULL (101) maps to index 5.
	 */
	public static final String[] alphaStr = {
	 "OCTET STRING",
	 "IpAddress",
	 "Opaque",
	 "NetworkAddress",
	 "BITS",
	 "NULL"
	};

	public static final int
	STATUS_MANDATORY			= 0,
	STATUS_CURRENT				= 1,
	STATUS_OPTIONAL				= 2,
	STATUS_DEPRECATED			= 3,
	STATUS_OBSOLETE				= 4;

	/**
	 * The status value is used directly as the index.
	 */
	public static final String[] statusStr = {
	"mandatory",
	"current",
	"optional",
	"deprecated",
	"obsolete"
	};

	public static final int
	ACCESS_NOT_ACCESSIBLE        = 0,
	ACCESS_READ_ONLY             = 1,
	ACCESS_READ_WRITE            = 2,
	ACCESS_WRITE_ONLY            = 3,
	ACCESS_READ_CREATE           = 4,
	ACCESS_ACCESSIBLE_FOR_NOTIFY = 5,
	ACCESS_NOT_IMPLEMENTED       = 6;

	/**
	 * The access value is used directly as the index, so the -1 that ACVariation uses for "not
	 * set" has no entry here.
	 */
	public static final String[] accessStr = {
	"not-accessible",
	"read-only",
	"read-write",
	"write-only",
	"read-create",
	"accessible-for-notify",
	"not-implemented"
	};

}
