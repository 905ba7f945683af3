/*
 * Holds string constants shared by the atomic layer. These are RDN key names used in resource name
 * maps, lowercase tokens searched for inside RDN values, the two separators AtomicUtil uses to
 * flatten maps and lists into single strings, and database table names.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

public class AtomicConst
{
	/**
	 * Keys of the RDN map: AtomicUtil.getCPN looks a name up under NAME_EQUIPMENT_HOLDER or
	 * NAME_PTP, and getVlanId under NAME_CTP.
	 */
	public static final String NAME_MANAGED_ELEMENT = "ME";
	public static final String NAME_ASAP_REF = "ASAP";
	public static final String NAME_PTP = "PTP";
	public static final String NAME_MATRIX_FLOW_DOMAIN = "MFD";
	public static final String NAME_MANAGED_DOMAIN = "MD";
	public static final String NAME_EQUIPMENT_HOLDER = "EH";
	public static final String NAME_EQUIPMENT = "EQ";
	public static final String NAME_FLOW_DOMAIN = "FD";
	public static final String NAME_OS = "OS";
	public static final String NAME_CTP = "CTP";
	public static final String NAME_FDFR = "FDFR";
	/** 转发点RDN名称*/
	public static final String NAME_MFDFR = "MFDFR";
	/** 配置模板RDN名称*/
	public static final String NAME_TRANSMISSION_DESCRIPTOR = "TMD";
	/**
	 * Substrings searched for inside RDN values: AtomicUtil treats a value containing remote_unit
	 * as ONU-related, additionally checks for slot and port, and reads a VLAN number after
	 * ethcvid.
	 */
	public static final String NAME_REMOTE_UNIT = "remote_unit";
	public static final String NAME_ETHCVID = "ethcvid";
	public static final String NAME_REMOTE_SUB_SLOT = "remote_sub_slot";
	public static final String NAME_PORT = "port";
	public static final String NAME_RACK = "rack";
	public static final String NAME_SHELF = "shelf";
	public static final String NAME_SLOT = "slot";

	public static final String NAME_NAMING_OS = "ZTE-EMS";

	/**
	 * DB_STRING_SEPARATOR sits between a key and its value, and DB_STRING_PAIRS_SEPARATOR between
	 * entries, e.g. ME-->>1&@$&EQ-->>2. The pairs separator contains $, a regex metacharacter, so
	 * it must only be passed to literal splitters such as StringUtils.splitByWholeSeparator.
	 */
	public static final String DB_STRING_SEPARATOR = "-->>";
	public static final String DB_STRING_PAIRS_SEPARATOR = "&@$&";

	public static final String DB_EH_TABLE = "MTNM_EQUIPMENTHOLDER";
	public static final String DB_CARD_TABLE = "MTNM_CARD";
	public static final String DB_EMS_TABLE = "MTNM_EMS";
	public static final String DB_FD_TABLE = "MTNM_FD";
    public static final String DB_MFDFR_TABLE = "MTNM_MFDFR";
    public static final String DB_MFD_TABLE = "MTNM_MFD";
	public static final String DB_NE_TABLE = "MTNM_NE";
	public static final String DB_ONU_TABLE = "MTNM_ONU";
	public static final String DB_PORT_TABLE = "MTNM_PORT";
	public static final String DB_SERVICEFLOW_TABLE = "MTNM_SERVICEFLOW";
	public static final String DB_VLAN_TABLE = "MTNM_VLAN";
	public static final String DB_OS_TABLE = "MTNM_OS";
}
