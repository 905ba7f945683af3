/*
 * Holds shared constants for the DSL access-network management code. They cover network-element
 * type codes, batch and security command codes, SNMP interface and status values, fault severities
 * with display colors, database result codes and user roles, plus directory paths, file names and
 * class names. Nothing is computed at run time. The joined path strings are constant expressions
 * of static final String parts, so Java folds them at compile time. Numbers repeat across groups,
 * so a value means something only together with the group it came from.
 */
package com.talletia.ums.an.dsl.common.util.common;

/**
 * All members are public static final fields, so the class is used only through its fields and
 * holds no instance state.
 */
public class IPMSConst
{

  // General Return Values
  public static final byte SUCCESS = 0;
  /**
   * These byte results use 0 for success and 1 for failure. The database results further down use
   * 0 for OK and -1 for error, so the two families should not be mixed in one comparison.
   */
  public static final byte FAILURE = 1;
  public static final byte UNKNOWN = 2;

  // NE Types
  public static final byte NE_ADSL       = 0x01;
  /**
   * The hex codes read as 0x0B = 11, 0x15 = 21, 0x1F = 31, 0x20 = 32 and 0x29 to 0x2B = 41 to 43.
   * All fit in a byte without a cast. The plain family codes take 1 to 6, and the codes with a
   * model number in their name sit above them.
   */
  public static final byte NE_ADSL8426   = 0x0B;
  public static final byte NE_WBAS       = 0x02;
  public static final byte NE_BWA3E      = 0x15;
  public static final byte NE_ES         = 0x03;
  public static final byte NE_ES2903      = 0x1F;
  public static final byte NE_ES2202A    = 0x20;
  public static final byte NE_UAS        = 0x04;
  public static final byte NE_UAS4800     = 0x29;
  public static final byte NE_UAS1500     = 0x2A;
  public static final byte NE_UAS5000		= 0x2B;
  public static final byte NE_HOMEPNA    = 0x05;
  public static final byte NE_EDSL       = 0x06;

  // NE Strings
  public static final String NE_STR_ADSL      = "ADSL";
  /**
   * NE_STR_WBAS holds "BWA-3A", not "WBAS". Only eight codes have a display string here: ES2903,
   * ES2202A, UAS4800, UAS1500 and UAS5000 have none.
   */
  public static final String NE_STR_ADSL8426  = "ADSL8426";
  public static final String NE_STR_WBAS      = "BWA-3A";
  public static final String NE_STR_BWA3E      = "BWA-3E";
  public static final String NE_STR_ES        = "ES";
  public static final String NE_STR_UAS       = "UAS";
  public static final String NE_STR_HOMEPNA   = "HOMEPNA";
  public static final String NE_STR_EDSL      = "EDSL";

  // NE class type names
  public static final String NE_CLASSTYPE_ADSL    = "AdslNe";
  /**
   * This list includes ES2213 and UAS2500, which have no NE type code above. The EDSL entry is
   * keyed EDSLLR1.
   */
  public static final String NE_CLASSTYPE_WBAS    = "WbasNe";
  public static final String NE_CLASSTYPE_ES2903  = "EsNe2903";
  public static final String NE_CLASSTYPE_ES2202A  = "EsNe2202A";
  public static final String NE_CLASSTYPE_ES2213  = "Es2213Ne";
  public static final String NE_CLASSTYPE_UAS4800 = "UAS4800";
  public static final String NE_CLASSTYPE_UAS1500 = "UAS1500";
  public static final String NE_CLASSTYPE_UAS5000 = "UAS5000";
  public static final String NE_CLASSTYPE_UAS2500 = "UAS2500";
  public static final String NE_CLASSTYPE_EDSLLR1 = "EdslNe";

  // for identifying the change in the Entity fetched for card
  public static final int ENTCHANGE_CARD_DOWN = 1;
  /**
   * Card change codes run from 1 to 5 with no 0, so an int field left at its default of 0 matches
   * none of them.
   */
  public static final int ENTCHANGE_CARD_ADD  = 2;
  public static final int ENTCHANGE_CARD_UP   = 3;
  public static final int ENTCHANGE_CARD_CHANGE = 4;
  public static final int ENTCHANGE_CARD_NOCHANGE = 5;


  // Batch configuration command type
  // for adsl
	public static final short ADSL_CREATE_VCX = 0;
	/**
	 * ADSL batch command types run from 0 to 22 without gaps. Single-item operations use 0 to 12,
	 * and their batch forms use 13 to 20.
	 */
	public static final short ADSL_DELETE_VCX = 1;
	public static final short ADSL_ENABLE_VCX = 2;
	public static final short ADSL_DISABLE_VCX = 3;
	public static final short ADSL_RENAME_VCX = 4;
	public static final short ADSL_CREATE_LINE_PARAM=5;
	public static final short ADSL_CREATE_LINEPROFILE_PARAM = 6;
	public static final short ADSL_MODIFY_LINEPROFILE_PARAM = 7;
	public static final short ADSL_DELETE_LINEPROFILE_PARAM = 8;
	public static final short ADSL_CREATE_ALARMPROFILE_PARAM = 9;
	public static final short ADSL_MODIFY_ALARMPROFILE_PARAM = 10;
	public static final short ADSL_DELETE_ALARMPROFILE_PARAM = 11;
	public static final short ADSL_ENABLE_OR_DISABLE_PORT=12;
	public static final short ADSL_BATCH_CREATE_VCX = 13;
	public static final short ADSL_BATCH_CREATE_LINE_PARAM = 14;
	public static final short ADSL_BATCH_CREATE_LINEPROFILE_PARAM = 15;
	public static final short ADSL_BATCH_CREATE_ALARMPROFILE_PARAM = 16;
	public static final short ADSL_BATCH_DELETE_VCX=17;
	public static final short ADSL_BATCH_DELETE_LINE_PARAM = 18;
	public static final short ADSL_BATCH_DELETE_LINEPROFILE_PARAM = 19;
	public static final short ADSL_BATCH_DELETE_ALARMPROFILE_PARAM = 20;
	public static final short ADSL_SYSTEM_CONFIG=21;
	public static final short ADSL_REFRESH = 22;
	// for security module
	public static final short SECURITY_ADD_AREA = 1000;
	/**
	 * Security command types start at 1000, so they cannot collide with the ADSL range of 0 to 22.
	 * 1009 is declared before 1006 to 1008, so declaration order is not numeric order.
	 */
	public static final short SECURITY_DELETE_AREA = 1001;
	public static final short SECURITY_MODIFY_AREA = 1002;
	public static final short SECURITY_ADD_USER = 1003;
	public static final short SECURITY_DELETE_USER = 1004;
	public static final short SECURITY_MODIFY_USER = 1005;
	public static final short SECURITY_CHANGE_USER_PASSWORD = 1009;
	public static final short SECURITY_ADD_FE = 1006;
	public static final short SECURITY_DELETE_FE = 1007;
	public static final short SECURITY_MODIFY_FE = 1008;
	public static final short SECURITY_LOGIN     = 1010;
	/**
	 * NE-level commands at 9000 and 9001 form a third range. Every command value stays below
	 * Short.MAX_VALUE, 32767.
	 */
	public static final short REFRESH_NE  = 9000;
	public static final short DELETE_NE  = 9001;


	// Ne Class Names
	public static final String ADSL_CLASS = "com.talletia.e10.ems.adsl.adslconfig.AdslUIComInterfaceImpl";
	/**
	 * ES_CLASS and ES2903_CLASS hold the same fully qualified name, as do ES_CLASS2 and
	 * ES2213_CLASS. Code that branches on these strings cannot tell the paired types apart.
	 */
	public static final String ES_CLASS     = "com.talletia.e10.ems.es.es2903config.EsUIComInterfaceImpl";
	public static final String ES_CLASS2    = "com.talletia.e10.ems.es.EsUIComInterfaceImpl2";
	public static final String ES2903_CLASS     = "com.talletia.e10.ems.es.es2903config.EsUIComInterfaceImpl";
	public static final String ES2202A_CLASS     = "com.talletia.e10.ems.es.es2202a.es2202aconfig.Es2202AUIComInterfaceImpl";

	public static final String ES2213_CLASS    = "com.talletia.e10.ems.es.EsUIComInterfaceImpl2";

	public static final String UAS_CLASS    = "com.talletia.e10.ems.uas.UASUIComInterfaceImpl";
	public static final String BWA_CLASS    = "com.talletia.e10.ems.wbas.WbasUIComInterfaceImpl";
	public static final String EDSLLR1_CLASS  = "com.talletia.e10.ems.edsl.edsllr1.config.EdslUIComInterfaceImpl";;
	public static final String BWA3E_CLASS  = "com.talletia.e10.ems.bwa.BwaUIComInterfaceImpl";;

  // Standard Interface Constants as per IF_MIB (Object: ifType, ifIndexList)
  public static final int IF_ETHERCS        = 6;
  public static final int IF_DS1            = 18;
  public static final int IF_E1             = 19;
  public static final int IF_PPP            = 23;
  public static final int IF_ATM            = 37;
  public static final int IF_SONET          = 39;
  public static final int IF_AAL5           = 49;
  public static final int IF_SONETPATH      = 50;
  public static final int IF_SONETVT        = 51;
  public static final int IF_ADSL           = 94;
  public static final int IF_ADSLINTERLEAVE = 124;
  public static final int IF_ADSLFAST       = 125;
  public static final int IF_ADSLSHDSL      = 169;

  // Admin Status Constants as per IF_MIB (Object: ifAdminStatus)
  public static final int ADMIN_UP    = 1 ;
  public static final int ADMIN_DOWN  = 2 ;

  // Operational Status Constants as per INTERFACEOPS_MIB (Object: intfOperStatus)
  public static final int OPER_UP   = 1 ;
  public static final int OPER_DOWN = 2 ;

  // Admin/Oper Status Combination Constants as per INTERFACEOPS_MIB (Object: intfAdminOperStatus)
  public static final int ADMIN_UP_OPER_UP     = 11 ;
  /**
   * Each combination code equals 10 + 2 * (admin - 1) + oper, using the ADMIN_ and OPER_ values
   * above. For admin down (2) and oper up (1) that gives 10 + 2 + 1 = 13.
   */
  public static final int ADMIN_UP_OPER_DOWN   = 12 ;
  public static final int ADMIN_DOWN_OPER_UP   = 13 ;
  public static final int ADMIN_DOWN_OPER_DOWN = 14 ;

  // Admin/Oper Status Color Coding
  public static final int ADMIN_UP_OPER_UP_COLOR     = 0x00FF00;  // Green
  public static final int ADMIN_UP_OPER_DOWN_COLOR   = 0x0080FF;  // Sky Blue
  /**
   * Colors are 24-bit RGB packed as 0xRRGGBB. For example, 0xE08080 splits into red 224, green 128
   * and blue 128.
   */
  public static final int ADMIN_DOWN_OPER_UP_COLOR   = 0xE08080;
  public static final int ADMIN_DOWN_OPER_DOWN_COLOR = 0xFF00FF;  // Pink

  /**
   * This is a relative path with no leading slash, unlike the DIR_IPMS-based paths below.
   */
  public static final String RMON_MIB_FILENAME = "mibs/RFC1757.MIB";
  public static final String DIR_CONF = "/conf";
  /**
   * DIR_IPMS starts with a slash and has no trailing one, so other segments that start with a
   * slash can be appended directly.
   */
  public static final String DIR_IPMS        = "/ipms";
  public static final String DIR_IPMS_HELP   = "/help/html";
  public static final String DIR_IPMS_CONF   = "an-dsl-base/conf/";
  /**
   * The parts join into "/ipms/conf/ems5100", with no trailing slash. DIR_IPMS_CONF and
   * DIR_IPMS_LOCALIZE are relative and end in a slash, so only the joined kind needs a separator
   * before a file name.
   */
  public static final String DIR_IPMS_CONF_EMS5100   =  DIR_IPMS + DIR_CONF + "/ems5100";;
  public static final String DIR_IPMS_CONF_EMS5200   =  DIR_IPMS + DIR_CONF + "/ems5200";;

  public static final String DIR_IPMS_CONF_EMS5300   =  DIR_IPMS +  DIR_CONF + "/ems5300";;
  public static final String DIR_IPMS_CONF_EMS5400   =  DIR_IPMS +  DIR_CONF + "/ems5400";;
  public static final String DIR_IPMS_CONF_EMS5401   =  DIR_IPMS +  DIR_CONF + "/ems5401";;
  public static final String DIR_IPMS_CONF_EMS5402   =  DIR_IPMS +  DIR_CONF + "/ems5402";;
  public static final String DIR_IPMS_CONF_EMS5500   =  DIR_IPMS +  DIR_CONF + "/ems5500";;
  public static final String DIR_IPMS_CONF_EMS5301   =  DIR_IPMS +  DIR_CONF + "/ems5301";;

  public static final String DIR_IPMS_LOCALIZE   = "an-dsl-base/conf/localize/";
  /**
   * Resolves to "/ipms/logs/save", a child of DIR_IPMS_LOGS.
   */
  public static final String DIR_IPMS_LOG_SAVE      = DIR_IPMS + "/logs/save";
  /**
   * Joins through a literal "/localize/", giving "/ipms/localize/ems5100". This list has an
   * ems5201 entry that the conf list lacks.
   */
  public static final String DIR_IPMS_LOCALIZE_EMS5100   =  DIR_IPMS + "/localize/" + "ems5100";
  public static final String DIR_IPMS_LOCALIZE_EMS5200   =  DIR_IPMS + "/localize/" + "ems5200";
  public static final String DIR_IPMS_LOCALIZE_EMS5201   =  DIR_IPMS + "/localize/" + "ems5201";
  public static final String DIR_IPMS_LOCALIZE_EMS5300   =  DIR_IPMS + "/localize/" + "ems5300";
  public static final String DIR_IPMS_LOCALIZE_EMS5301   =  DIR_IPMS + "/localize/" + "ems5301";
  public static final String DIR_IPMS_LOCALIZE_EMS5400   =  DIR_IPMS + "/localize/" + "ems5400";
  public static final String DIR_IPMS_LOCALIZE_EMS5401   =  DIR_IPMS + "/localize/" + "ems5401";
  public static final String DIR_IPMS_LOCALIZE_EMS5402   =  DIR_IPMS + "/localize/" + "ems5402";
  public static final String DIR_IPMS_LOCALIZE_EMS5500   =  DIR_IPMS + "/localize/" + "ems5500";

  public static final String DIR_IPMS_LOGS   =  DIR_IPMS +  "/logs";
  public static final String FILE_LOG        = "IPMSlog"; 

  /**
   * These directories are written as literals rather than joined from DIR_IPMS, so changing
   * DIR_IPMS does not move them.
   */
  public static final String DIR_IPMS_DEF_VAL_XML_EMS5100  =     "/ipms/uidefdata/ems5100";
  public static final String DIR_IPMS_DEF_VAL_XML_EMS5200  =     "/ipms/uidefdata/ems5200";
  public static final String DIR_IPMS_DEF_VAL_XML_EMS5300  =     "/ipms/uidefdata/ems5300";
  public static final String DIR_IPMS_BATCH_CONFIG_EMS5100_CREATE  =     "/ipms/batchconfig/ems5100/createvcx";
  public static final String DIR_IPMS_BATCH_CONFIG_EMS5100_DELETE  =     "/ipms/batchconfig/ems5100/deletevcx";
  public static final String DIR_IPMS_BATCH_CONFIG_EMS5100_ENABLE  =     "/ipms/batchconfig/ems5100/enablevcx";
  public static final String DIR_IPMS_LOCALIZE_RMON = "/ipms/localize/rmon";
  public static final String DIR_IPMS_HELP_RMON = "/help/html/rmon";
  /**
   * DIR_CURRENTDATA ends in a slash and DIR_HISTORYDATA does not, so they join to a file name
   * differently.
   */
  public static final String DIR_CURRENTDATA = "an-dsl-dsl9000conf/conf/current/";
  public static final String DIR_HISTORYDATA = "an-dsl-dsl9000conf/conf/history";
  public static final String WEBNMS_DIR   = "WebNms";
  public static final String WEBNMS_IMAGE_DIR = "an-dsl-base/res/";
  /**
   * Same value as CONF_SNMP_COMMUNITY below.
   */
  public static final String COMMUNITY_CONF_FILENAME = "SnmpCommunity.conf";

  public static final String CONF_SEED_FILE       = "seed.file";
  public static final String CONF_OIDTYPE_DATA    = "OIDType.data";
  public static final String CONF_NODE_TEMPLATE   = "NodeTemplate.conf";
  public static final String CONF_SNMP_COMMUNITY  = "SnmpCommunity.conf";
  public static final String CONF_NETYPE_EXIST  = "NeType.conf";

  public static final String SECURITY_HELP_PATH  = "/help/html";

  public static final String SNMP_COMMUNITY_SEPERATOR = "@";
  /**
   * Indexes of the three fields of one community entry kept in a vector: the community at 0, the
   * IP address at 1 and the port at 2.
   */
  public static final int    COMMUNITY_LOCATION_IN_VECTOR =   0;
  public static final int    IPADDRESS_LOCATION_IN_VECTOR   = 1;
  public static final int    PORTNO_LOCATION_IN_VECTOR      = 2;

  /**
   * Values 1 to 6 match the SNMPv2 RowStatus convention, from active to destroy, so they compare
   * directly with a row status column.
   */
  public static final int RST_ACTIVE         =        1 ;
  public static final int RST_NOTINSERVICE   =       2 ;
  public static final int RST_NOTREADY        =      3 ;
  public static final int RST_CREATEANDGO    =       4 ;
  public static final int RST_CREATEANDWAIT   =      5 ;
  public static final int RST_DESTROY         =      6 ;

  /**
   * Severity runs from critical at 1 to clear at 5. FAULT_INFO (6) has no color constant below, so
   * a color lookup by severity has no entry for it.
   */
  public static final int FAULT_CRITICAL      =      1;
  public static final int FAULT_MAJOR         =      2;
  public static final int FAULT_MINOR         =      3;
  public static final int FAULT_WARNING       =      4;
  public static final int FAULT_CLEAR         =      5;
  public static final int FAULT_INFO      =       6;
  public static final int FAULT_CRITICAL_COLOR =     0xFF0000;
  public static final int FAULT_MAJOR_COLOR     =   0xFFC800;
  public static final int FAULT_MINOR_COLOR      =  0xFFFF00;
  public static final int FAULT_WARNING_COLOR     = 0x00FFFF;
  public static final int FAULT_CLEAR_COLOR      =  0x33FF33;

  // db commands
  public static final int CONFIG_COMMAND = 1;
  public static final int PERFORMANCE_COMMAND = 2;
  public static final int LOG_COMMAND = 3;
  public static final int SYSTEM_COMMAND = 4;
  public static final int TOPO_COMMAND = 5;

  //	Agent command
  public static final int DBCOM_OTHER = 0;
  /**
   * 0 is the catch-all OTHER code, and 1 to 4 name specific database vendors.
   */
  public static final int DBCOM_ORACLE = 1;
  public static final int DBCOM_MYSQL = 2;
  public static final int DBCOM_MSSQLSERVER = 3;
  public static final int DBCOM_SYBASE = 4;



  public static final int ORACLEDB_TABLENAME_MAXLENGTH = 30;


  //Constant for checking of the resource is up or down.
  public static final int UP   = 1;
  public static final int DOWN = 2;

  /**
   * Role values run from 0 to 3. Each role has a matching default-menu directory further down.
   */
  public static final int MONITOR_USER_VALUE     = 0;
  public static final int REGION_OPERATOR_VALUE  = 1;
  public static final int REGION_MANAGER_VALUE   = 2;
  public static final int ADMINISTRATOR_VALUE    = 3;
  public static final int bufferSize=100;

  //Constants for Date Display format

  public static final int DATE_YEAR_MONTH_DAY=1;
  public static final int DATE_HH_MM_SS=2;
  /**
   * Format 3 combines formats 1 and 2, and format 4 adds milliseconds to 3.
   */
  public static final int DATE_YEAR_MONTH_DAY_HH_MM_SS=3;
  public static final int DATE_YEAR_MONTH_DAY_HH_MM_SS_MILLIS=4;

  //Constants for default values in Users context menu displays

  public static final String DIR_MONITOR_USER_DEFAULT_MENU    = "/html/defaultsToNewMonitorUsers";
  public static final String DIR_REGION_OPERATOR_DEFAULT_MENU = "/html/defaultsToNewRegionOperators";
  public static final String DIR_REGION_MANAGER_DEFAULT_MENU  = "/html/defaultsToNewRegionManagers";
  public static final String DIR_ADMINISTRATOR_DEFAULT_MENU   = "/html/defaultsToNewAdministrators";
  public static final String DIR_USERS_DEFAULT_MENU           = "/users";

  /**
   * The value is negative, so it never equals a valid 0-based index or a non-negative count.
   */
  public static final int FALSE         = -1;
  public static final int PASSWORD_MAX_LENGTH = 20;

  // slot types for ADSL module
  public static final byte SLOT_TYPE_UNKNOWN = 0;
  /**
   * Slot types 1 to 8 come in S/D pairs per name. 0 means unknown, which is also the default of an
   * unset byte field.
   */
  public static final byte SLOT_TYPE_VS1=1;
  public static final byte SLOT_TYPE_VD1=2;
  public static final byte SLOT_TYPE_VS2=3;
  public static final byte SLOT_TYPE_VD2=4;
  public static final byte SLOT_TYPE_HS1=5;
  public static final byte SLOT_TYPE_HD1=6;
  public static final byte SLOT_TYPE_HS2=7;
  public static final byte SLOT_TYPE_HD2=8;

  public static final int GET_RMI_TIME = 30;
  public static final int GET_RMI_PERIOD = 2000;

  /**
   * 300000 ms is 5 * 60 * 1000.
   */
  public static final int MAX_REFRESHNE_COSTTIME = 300000;// 5 minutes for refresh ne.


  // database operation result
  public static final int DB_OPER_ERR       = -1;
  public static final int DB_OPER_OK        = 0;
  public static final int DB_IPADDR_EXIST   = 1;
  public static final int DB_SECU_AREA_NOTEXIST   = 2;
  public static final int DB_SECU_USER_NOTEXIST   = 3;
  public static final int DB_SECU_FE_NOTEXIST     = 4;
  public static final int DB_SECU_EQUIPMENT_NOTEXIST = 5;
  public static final int DB_SECU_USER_EXIST = 6;
  public static final int DB_SECU_AREA_EXIST = 7;
  public static final int DB_SECU_FE_EXIST= 8;
  public static final int DB_SECU_PARAM_ERR = 9;


  // special database result for ADSL if there is same vlanid or imaindex in list
  public static final int DB_ADSL_VLAN_VLANIDOCCUPIED   = 31;
  public static final int DB_ADSL_IMA_IMAGROUPINDEXOCCUPIED = 32;


  // network agent server type
  public static final String BE_SERVER_TYPE = "BeServer";
  public static final String FE_SERVER_TYPE = "FeServer";
  public static final int PERIOD_FE2BE_LINK_CHECK_FE = 2000; // fe side check link OK
  public static final int PERIOD_FE2BE_LINK_CHECK_CLIENT = 2000;// client check link ok
  public static final int DOUBLE_INDEX=1;
	
  // task types
  public static final int Task_Line =1;
  public static final int Task_Ima =2; 

  /**
   * Models share location files: the three ES names resolve to EsLocation.conf and the three UAS
   * names to UASLocation.conf.
   */
  public static final String ADSL_LOCATION_CONF_FILENAME="DslamLocation.conf";	
  public static final String ES2903_LOCATION_CONF_FILENAME="EsLocation.conf";
  public static final String ES2202_LOCATION_CONF_FILENAME="EsLocation.conf";
  public static final String ES2213_LOCATION_CONF_FILENAME="EsLocation.conf";
  public static final String UAS1500_LOCATION_CONF_FILENAME="UASLocation.conf";
  public static final String UAS2500_LOCATION_CONF_FILENAME="UASLocation.conf";
  public static final String UAS4800_LOCATION_CONF_FILENAME="UASLocation.conf";
  public static final String EDSLLR1_LOCATION_CONF_FILENAME="edslLocation.conf";
  public static final String UAS_TYPE="ZXR10-UAS";
  public static final String ES_TYPE="ZXR10-ES";
  public static final String DSL_TYPE="ZXDSL";

  // for system log
  public static final String MAP_VIEW=" Map View";
  public static final String CONFIG_MODIFY=" Configuration Modify";
  public static final String PERF_MODIFY=" Performance Modify";
   
  public static final String LOG_CONFIG_MODUL = "config";
  public static final String LOG_TOPO_MODUL = "topo";
  public static final String LOG_MAP_MODUL = "map";
  public static final String LOG_FAULT_MODUL = "fault";
  public static final String LOG_PERF_MODUL = "performance";

}
