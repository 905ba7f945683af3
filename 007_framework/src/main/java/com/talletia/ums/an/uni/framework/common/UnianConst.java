/*
 * Holds shared constants for the UNI framework: head-panel and dialog class names, CPN, PVC and
 * layer-3 type codes, localization paths, add/modify modes, SNMP truth values, VLAN and
 * data-source kinds, and service-port modes. The static final int and String fields are
 * compile-time constants that the compiler copies into every class that uses them, so changing one
 * needs those classes rebuilt. NE_VERSION_V10, NE_VERSION_V20 and MockNeType are not final and are
 * read at run time.
 */
package com.talletia.ums.an.uni.framework.common;

/**
 * Class names here and below are held as strings, so the compiler does not catch a renamed or
 * moved target class, and any such change must be mirrored in these values.
 */
public class UnianConst {
	
	// 是否使用光猫节点the head panel的接口
	public static final String UiImpl_Is_Epon_Onu_Head = 
		"com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.ui.uibase.HeadPanelOnu";
	
	// 是否使用光猫桥接口the head panel的接口
	public static final String UiImpl_Is_Epon_Port_Head = 
		"com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.ui.uibase.HeadPanelGport";
	
	// 是否使用C300/C220节点the head panel的接口
	public static final String UiImpl_Is_Epon_Ne_Head = 
		"com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.ui.uibase.HeadPanelNe";
	
	//是否使用C300/C220节点,槽位headpanel
	public static final String UiImpl_Is_Epon_Card_Head = 
		"com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.ui.uibase.HeadPanelCard";
	
	/**
	 * Not final, so any code can reassign it and every later reader sees the new value.
	 */
	public static String NE_VERSION_V10 = "1.0";
    
    public static String NE_VERSION_V20 = "2.0";
    
	public final static String MockMoi = "ManagedElementID=0,SUBNETID=1,NEID=8";
	/**
	 * Same key string, "C220v1.1", that UniNeMock passes to NeMockDataFactory for the C220 mock;
	 * unlike MockMoi above it, this field is not final.
	 */
	public static String MockNeType = "C220v1.1";

	/**
	 * CPN的Type类型
	 */
	public final static int CPN_TYPE_COMMON = 1;

	public final static int CPN_TYPE_DSLPVC = 2;

	public final static int CPN_TYPE_EPONONU = 3;

	public final static int CPN_TYPE_EPON = 4;

	public final static int CPN_TYPE_ATMPVL = 5;

	public final static int CPN_TYPE_VDSL = 6;

	public final static int CPN_TYPE_SERVICEPORT = 7;

	public final static int CPN_TYPE_GEMPORT = 8;

	public final static int CPN_TYPE_ONUUNI = 9;

	public final static int CPN_TYPE_PORTVLAN = 10;

	/**
	 * CPN的SubType类型
	 */
	public final static int CPN_SUBTYPE_COMMON = 0;

	/**
	 * Subtype numbers do not follow the type numbers: DSLPVC is type 2 but subtype 6, and EPONONU
	 * is type 3 but subtype 1, so a type code must not be used where a subtype is expected.
	 */
	public final static int CPN_SUBTYPE_EPONONU = 1;

	public final static int CPN_SUBTYPE_EPON = 2;

	public final static int CPN_SUBTYPE_SERVICEPORT = 3;

	public final static int CPN_SUBTYPE_GEMPORT = 4;

	public final static int CPN_SUBTYPE_ONUUNI = 5;

	public final static int CPN_SUBTYPE_DSLPVC = 6;

	public final static int CPN_SUBTYPE_ATMPVL = 7;

	public final static int CPN_SUBTYPE_PORTVLAN = 8;

	/**
	 * PVC的 Type 类型
	 */
	public final static int PVC_TYPE_ADSL = 1;

	public final static int PVC_TYPE_VDSL = 2;

	public final static int PVC_TYPE_SHDSL = 3;

	public final static int PVC_TYPE_VDSLCOEXIST = 4;

	public final static int PVC_TYPE_SHDSLCOEXIST = 5;

	/**
	 * Zero marks an unknown PVC kind and sits outside the 1 to 5 range of the known kinds.
	 */
	public final static int PVC_TYPE_UNKNOWN = 0;

	public final static int LEVEL3_TYPE = 0x000F;

	/**
	 * The older codes put 0xF in the high nibble of the low byte and number the kinds 1 to 6 in
	 * the low nibble. LEVEL3_SUBTYPE_* below uses the same kind names in the same 1 to 6 order, so
	 * VLAN is 0x00F2 here and 0x0002 there.
	 */
	public final static int LEVEL3_TYPE_SMARTGROUP = 0x00F1;

	public final static int LEVEL3_TYPE_VLAN = 0x00F2;

	public final static int LEVEL3_TYPE_SUPERVLAN = 0x00F3;

	public final static int LEVEL3_TYPE_LOOPBACK = 0x00F4;

	public final static int LEVEL3_TYPE_INBANDVLAN = 0x00F5;

	public final static int LEVEL3_TYPE_PW = 0x00F6;

	/**
	 * FE下的FE交换机里的3层对象类型。
	 */
	public final static int LEVEL3_NEWTYPE = 0x0002;

	public final static int LEVEL3_SUBTYPE_SMARTGROUP = 0x0001;

	public final static int LEVEL3_SUBTYPE_VLAN = 0x0002;

	public final static int LEVEL3_SUBTYPE_SUPERVLAN = 0x0003;

	public final static int LEVEL3_SUBTYPE_LOOPBACK = 0x0004;

	public final static int LEVEL3_SUBTYPE_INBANDVLAN = 0x0005;

	public final static int LEVEL3_SUBTYPE_PW = 0x0006;

	// 本地化配置文件的期望根目录：需要丛conf根目录起算
	public final static String DIR_LOCALIZE = "an-uni-service-wsf/conf/localize/"; //webclient
	
	/**
	 * These paths are relative and end in a slash, so a file name is appended directly. Each
	 * webclient path has a server counterpart that differs only in the service directory name.
	 */
	public final static String DIR_LOCALIZE_SVR = "an-uni-service-emf/conf/localize/"; //server
	
	public final static String CONF_LOCALIZE = "an-uni-service-wsf/conf/"; //webclient
	
	public final static String CONF_LOCALIZE_SVR = "an-uni-service-emf/conf/"; //server
	
	/**
	 * Framework-level counterparts of the service paths above, in the same relative form ending in
	 * a slash.
	 */
	public final static String FRAMEWORK_DIR_LOCALIZE = "an-uni-framework/conf/localize/";
	
	public final static String FRAMEWORK_CONF_LOCALIZE = "an-uni-framework/conf/";

	
	/**
	 * ADDMODEL and model_add hold the same value (0), as do MODIFYMODEL and model_modify (1), so
	 * code using either spelling compares equal.
	 */
	public static final int ADDMODEL = 0;
	public static final int MODIFYMODEL = 1;
	public static final int model_add = 0;
	public static final int model_modify = 1;
	
	/**
	 * False is 2 and true is 1, so a value of 0 is neither and must not be read as false.
	 */
	public static final int TruthValue_false = 2;

	public static final int TruthValue_true = 1;

	public static final int SNMP_ERROR_CODE_OFFSET=60100000;
	
	public static final String VIRTUAL_NODEDATA_MOI = "ManagedElementID=0,IPADDRESS=0.0.0.0";
	
	/**
	 * The VLAN kinds (1 to 3) and the SmartGroup/UplinkPort kinds (1 to 2) reuse the same numbers,
	 * so an int alone does not say which set it belongs to.
	 */
	public static final int TLSVlan=1;
	
	public static final int CVlan=2;
	
	public static final int SVlan=3;

	public static final int SmartGroup=1;
	
	public static final int UplinkPort=2;
	
	//用于配置数据库数据源
	public static final int DATASOURCE_TYPE_UNKNOWN=0;
	
	/**
	 * Known data-source kinds run from 1 to 5, with 0 meaning unknown.
	 */
	public static final int DATASOURCE_TYPE_MSSQL=1;
	
	public static final int DATASOURCE_TYPE_ORACLE=2;
	
	public static final int DATASOURCE_TYPE_SYBASE=3;
	
	public static final int DATASOURCE_TYPE_POSTGRESQL=4;
	
	public static final int DATASOURCE_TYPE_MYSQL=5;
	
	public static final String SERVICE_PORT_HEADPANELCLASS
	="com.talletia.ums.an.pon.ros.c300.conf.uniconf.ui.commonheadpanel.HeadPanelBridgePort";
	
	/**
	 * Same simple class name as SERVICE_PORT_HEADPANELCLASS but in a different package, so the two
	 * strings name different classes.
	 */
	public static final String SERVICE_PORT_HEADPANELCLASS_C220
	="com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.ui.commonheadpanel.HeadPanelBridgePort";
	
	/**
	 * Identical string to UAPS_C300_NE, so changing only one of them makes the two uses point at
	 * different classes.
	 */
	public static final String C300_NE_HEADPANELCLASS
	="com.talletia.ums.an.pon.ros.c300.conf.uniconf.ui.commonheadpanel.HeadPanelNe";
	
	/**
	 * Held as a String rather than an int, so compare it with equals against string card codes.
	 */
	public static final String PON_GPON_CARD="41";

	/**
	 * Modes pair a base mode with its _ENCAP variant on the next number: untag is 1/2, priority
	 * 3/4 and tag 5/6, while TLS stands alone at 7.
	 */
	public static final int SERVICE_PORT_MODE_UNTAG=1;
	
	public static final int SERVICE_PORT_MODE_UNTAG_ENCAP=2;
	
	public static final int SERVICE_PORT_MODE_PRIORITY=3;
	
	public static final int SERVICE_PORT_MODE_PRIORITY_ENCAP=4;
	
	public static final int SERVICE_PORT_MODE_TAG=5;
	
	public static final int SERVICE_PORT_MODE_TAG_ENCAP=6;
	
	public static final int SERVICE_PORT_MODE_TLS=7;
	
	public static final String VIRTUAL_PORT_HEADPANELCLASS = "com.talletia.ums.an.pon.ros.c300.conf.uniconf.ui.commonheadpanel.HeadPanelVirtualPort";
	
	/**
	 * The add and modify dialog names differ only in the final class name; the third entry names a
	 * server-side class.
	 */
	public static final String C300_PMLOG_INTERFACE4UI_IMPCLASS4ADD = "com.talletia.ums.an.pon.ros.c300.perf.ui.AddPmLogDlg";
	public static final String C300_PMLOG_INTERFACE4UI_IMPCLASS4MODIFY = "com.talletia.ums.an.pon.ros.c300.perf.ui.ModifyPmLogDlg";
	public static final String C300_PMLOG_INTERFACE4SVR_IMPCLASS = "com.talletia.ums.an.pon.ros.c300.perf.svr.hisperf.PerfMetricUtil";

	
	public static final String UAPS_C300_NE = "com.talletia.ums.an.pon.ros.c300.conf.uniconf.ui.commonheadpanel.HeadPanelNe";
	
	/**
	 * Differs from UiImpl_Is_Epon_Ne_Head only in its package (commonheadpanel instead of uibase),
	 * so the two name different HeadPanelNe classes.
	 */
	public static final String UAPS_C220_Ne = "com.talletia.ums.an.pon.ros.roscommon.conf.uniconf.ui.commonheadpanel.HeadPanelNe";
	
	public static final String C300_CARD_HEADPANNELCLASS
	="com.talletia.ums.an.pon.ros.c300.conf.uniconf.ui.commonheadpanel.HeadPanelCard";
}
