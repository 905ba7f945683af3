/*
 * Holds the compile-time constants shared across the DSL element-management code: device model
 * names, card type codes and comma-separated card-class lists, log and database type codes,
 * directory and file names, status and result codes, policy operation names and numeric command
 * codes. The class has no methods or state, and every member is a public static final value that
 * other code reads directly. The primitive and String members are compile-time constants, so Java
 * copies their values into the classes that use them. A changed value therefore reaches only the
 * callers that are recompiled.
 */
package com.talletia.ums.an.dsl.common.util.common;

public class EMSConst
{
    /**
     * 2 * 1000 evaluates to 2000. The unit is not fixed here; it depends on whatever call receives
     * the value.
     */
    public static final int DSL_TELNET_LOGIN_TIMEOUT=2 * 1000;
    /**
     * The event, operation and performance log caps are separate constants with equal values, so
     * one can be changed without touching the others.
     */
    public static final int LOG_MAX_EVENTLOG_NUM=3000;
    public static final int LOG_MAX_OPERLOG_NUM=3000;
    public static final int LOG_MAX_PERFLOG_NUM=3000;

    /**
     * Model names are plain strings; compare values read at run time with equals rather than ==.
     */
    public static final String ADSL_8220 = "ZXDSL8220";
    public static final String ADSL_8426 = "ZXDSL8426";
    public static final String ADSL_8203 ="ZXDSL8203";

    /**
     * Card type codes are Java bytes, so each must lie in -128..127. The largest used here is 126
     * (CARD_ISUGB4), and a literal of 128 or more would not compile without a cast. The codes are
     * declared out of numeric order, so search the whole block for a value before reusing it.
     */
    public static final byte CARD_UNKNOWN = 0;
    public static final byte CARD_WANE = 12;
    public static final byte CARD_ATUC_AL = 6;
    public static final byte CARD_ATUC_TI = 5;
    public static final byte CARD_ATUC_D = 14;
    public static final byte CARD_ATUC_E = 15;
    public static final byte CARD_ATUC_F = 16;
    public static final byte CARD_ATUC_H = 18;
    public static final byte CARD_ATUC_I = 19;
    public static final byte CARD_CORE = 1;
    public static final byte CARD_COREA = 8;
    public static final byte CARD_COREC = 9;
    public static final byte CARD_COREA2 = 21;
    public static final byte CARD_COREB2 = 22;
    public static final byte CARD_COREC2 = 23;
    public static final byte CARD_COREA3 = 24;
    public static final byte CARD_COREC3 = 26;
    public static final byte CARD_COREB3 = 25;
    public static final byte CARD_COREX_SDH = 91;
    public static final byte CARD_COREX_E3 = 92;
    public static final byte CARD_COREX_IMA = 93;
    public static final byte CARD_WANB = 2;
    public static final byte CARD_WANA = 3;
    public static final byte CARD_WANAD = 11;
    public static final byte CARD_WANB1 = 42;
    public static final byte CARD_WANFS = 73;
    public static final byte CARD_WANFM = 74;
    public static final byte CARD_WANFL = 75;
    public static final byte CARD_WANC = 76;
    public static final byte CARD_WANAB = 77;
    public static final byte CARD_WANAS = 78;
    public static final byte CARD_WANAM = 79;
    public static final byte CARD_WANAL = 80;
    public static final byte CARD_ATUGA = 17;
    public static final byte CARD_ATUGB = 44;
    public static final byte CARD_ATUGB2 = 96;
    public static final byte CARD_ATUGI = 41;
    public static final byte CARD_LANA_A = 28;
    public static final byte CARD_LANA_B = 29;
    public static final byte CARD_LANA_C = 30;
    public static final byte CARD_LANA_D = 31;
    public static final byte CARD_STUCA = 40;
    public static final byte CARD_STUCB = 45;
    public static final byte CARD_VTUCA = 90;
    public static final byte CARD_VTUCB = 47;
    public static final byte CARD_PSUB = 48;
    public static final byte CARD_PSUP = 49;
    public static final byte CARD_PSUD = 50;
    public static final byte CARD_ISUP = 51;
    public static final byte CARD_ISUB = 52;
    public static final byte CARD_ISUD = 53;
    public static final byte CARD_VSUA = 54;
    public static final byte CARD_VSUB = 55;
    public static final byte CARD_SSU = 56;
    public static final byte CARD_PSUTA = 57;
    public static final byte CARD_PSUTP = 58;
    public static final byte CARD_PSUTD = 59;
    public static final byte CARD_ISUTP = 60;
    public static final byte CARD_ISUTB = 61;
    public static final byte CARD_ISUTD = 62;
    public static final byte CARD_VSUTA = 63;
    public static final byte CARD_VSUTB = 64;
    public static final byte CARD_SSUT = 65;
    public static final byte CARD_MATUD = 66;
    public static final byte CARD_LNP = 67;
    public static final byte CARD_LNR = 68;
    public static final byte CARD_COREM = 69;
    public static final byte CARD_CORES = 43;
    public static final byte CARD_WANDT = 70;
    public static final byte CARD_WANDB = 86;
    public static final byte CARD_WANDG = 87;
    public static final byte CARD_WANDF = 88;
    public static final byte CARD_WANDS = 89;
    public static final byte CARD_GEIA = 71;
    public static final byte CARD_WANF = 72;
    public static final byte CARD_IMAA = 20;
    public static final byte CARD_IMAB = 27;
    public static final byte CARD_IMAD = 81;
    public static final byte CARD_E1A = 82;
    public static final byte CARD_IMAX = 83;
    public static final byte CARD_E1X = 84;
    public static final byte CARD_E1B = 85;
    public static final byte CARD_WANA1 = 10;
    public static final byte CARD_WANK = 94;
    public static final byte CARD_COREX_E1 = 95;
    public static final byte CARD_COREX_SDHSDH = 98;
    public static final byte CARD_COREX_E3SDH = 99;
    public static final byte CARD_COREX_E1SDH = 100;
    public static final byte CARD_COREX_IMASDH = 101;
    public static final byte CARD_ASUGB2 = 102;
    public static final byte CARD_ASUGB3 = 103;
    public static final byte CARD_ISUGB4 = 126;
    public static final byte CARD_VSUE = 104;
    /**
     * CARD_WANGT and CARD_WANG both hold 105, so a card code of 105 matches either name and a
     * lookup from code to name cannot separate them. isWANDCard lists 105 once.
     */
    public static final byte CARD_WANGT = 105;
    public static final byte CARD_WANGF = 124;
    public static final byte CARD_WANGS = 125;
    public static final byte CARD_WANG =105;
    public static final byte CARD_ATUGB3 = 106;
    public static final byte CARD_CORED  = 107;
    public static final byte CARD_STUDB = 108;
    public static final byte CARD_SCCA_E1 = 109;
    public static final byte CARD_SCCA_IMA = 110;
    public static final byte CARD_SCCA_E1SDH = 111;
    public static final byte CARD_SCCA_IMASDH = 112;
    public static final byte CARD_ATTD =113;
    public static final byte CARD_ASTD =116;
     /**
     * 单板分类字符串
     */
    public static final String isCORECard = "69,107,43,1,8,9,21,22,23,24,26,25,91,92,93,95,109,110,111,112";
    /**
     * Each card-class string lists decimal CARD_ codes separated by commas without spaces. For
     * example, isSHDSLCard "40,108,45" is CARD_STUCA, CARD_STUDB and CARD_STUCB. Adding a card
     * type means adding its code to every class string it belongs to.
     */
    public static final String isADSLCard =
        "6,5,14,15,16,18,19,17,102,103,126,106,44,41,113,116,96";
    public static final String isSHDSLCard = "40,108,45";
    public static final String isVdslCard = "90,47,104";
    /**
     * isUserCard is the isADSLCard list followed by isSHDSLCard and then isVdslCard. Keep it in
     * step whenever any of those three changes.
     */
    public static final String isUserCard =
        "6,5,14,15,16,18,19,17,102,103,126,106,44,41,113,116,96,40,108,45,90,47,104";
    /**
     * The STM-1 class holds CARD_WANA (3), CARD_WANA1 (10), CARD_WANC (76) and CARD_WANAB (77).
     * Since 77 also forms isWANABCard on its own, one card can fall in more than one class.
     */
    public static final String isSTM1Card = "3,10,76,77";
    public static final String isSTM4Card = "72";
    public static final String isIMACard = "20,27,81,83";
    public static final String isLANCard = "28,29,30,31";
    public static final String isWANBCard = "42,2";
    public static final String isWANDCard = "70,105";
    public static final String isWANABCard = "77";
	/**
	 * These 9000 lists are not checked against the CARD_ bytes above. For instance, 12 and 14 sit
	 * in is9000CORECard, while CARD_WANE is 12 and CARD_ATUC_D is 14.
	 */
	public static final String is9000CORECard = "1,11,12,13,14";
    public static final String is9000ADSLCard =
        "7,17,113,116,66,71,72,79,80,81,82,83,84,85,86";
    public static final String is9000SHDSLCard = "104,105";
    public static final String is9000VdslCard = "2,6";
    /**
     * is9000UserCard is is9000ADSLCard, then is9000SHDSLCard, then is9000VdslCard, joined with
     * commas.
     */
    public static final String is9000UserCard =
        "7,17,113,116,66,71,72,79,80,81,82,83,84,85,86,104,105,2,6";
    
    public static final long Time19940101 = 757353600l;
    
    //IPMS LOG TYPE    
    public static final int LOG_EVENTLOG=1;
    public static final int LOG_OPERLOG=2;
    public static final int LOG_PERFLOG=3;

    //路径常量

    public static final String DIR_LOCALIZE_LOG="/ipms/localize/log";
    public static final String DIR_LOCALIZE_TL1="/ipms/localize/tl1";
    public static final String DIR_DATAS_LOG="/ipms/datas";
    public static final String DIR_LOCALIZE_VPN="/ipms/localize/vpn";

    public static final String DIR_CURRENTDATA="/polldata/current";
    public static final String DIR_HISTORYDATA="/polldata/history";

    public static final String DIR_LOGDATADIR="/";


    /**
     * DB类型
     */
    public static final byte DB_UNKNOWN = 0x00;
    /**
     * DB type codes are bytes 0 to 4. DB_UNKNOWN is 0, which is also the value a byte field holds
     * before it is assigned.
     */
    public static final byte DB_ORACLE = 0x01;
    public static final byte DB_SQLSERVER = 0x02;
    public static final byte DB_SYBASE = 0x03;
    public static final byte DB_MYSQL   = 0x04;

    /**
     * Backup kinds are the String codes "1" to "3", so they are compared as text with equals, not
     * as numbers.
     */
    public static final String DB_COMPLETE_BACKUP="1";
    public static final String DB_INCREMENT_BACKUPP="2";
    public static final String DB_TABLE_BACKUP="3";

    /**
     * 配置文件路径
     */
    public static final String DIR_IPMS_CONF="an-dsl-base/conf/";
    /**
     * DIR_IPMS_CONF ends in a slash, so DIR_IPMS_CONF + IPMS_CONF_FILE gives
     * "an-dsl-base/conf/logarchive_params.conf". DIR_WEBNMS_CONF has no trailing slash, so plain
     * concatenation with WEBNMS_CONF_FILE would give "/confdatabase_params.conf"; a separator is
     * needed there.
     */
    public static final String DIR_WEBNMS_CONF = "/conf";

    /**
     * 配置文件常量
     */
    public static final String IPMS_CONF_FILE = "logarchive_params.conf";
    public static final String WEBNMS_CONF_FILE = "database_params.conf";

    /**
     * DIR_DB_BACKRES_CONF repeats the "/conf" value of DIR_WEBNMS_CONF but is a separate constant,
     * so the two can be changed independently.
     */
    public static final String DIR_DB_BACKRES_CONF = "/conf";
    public static final String DB_BACKRES_CONF_FILE = "DBParamsconf.conf";

    public static final String ORACLE_OUTPUT_FILE = "output.txt";

    //数据库定义标记
    public static final String DB_BEGIN_ORACLE="##Oracle begin##";
    /**
     * Begin and end markers come in pairs per database. Only Oracle and SQL Server have markers
     * here, although DB_SYBASE and DB_MYSQL are defined above.
     */
    public static final String DB_END_ORACLE="##Oracle end##";
    public static final String DB_BEGIN_SQLSERVER="##SqlServer begin##";
    public static final String DB_END_SQLSERVER="##SqlServer end##";
	/**
	 * This is the base for the status codes below. DB_OPER_ERR is COMMON_CODE - 1 = -1 and
	 * DB_OPER_OK is 0. The other codes run from 1 (DB_TASK_EXIST) to 13 (DB_RS_DBUSEDERR), so
	 * changing COMMON_CODE shifts every one of them together.
	 */
	public static final int COMMON_CODE=0;
    public final static int DB_OPER_ERR=COMMON_CODE - 1;

    /**
     * 定义公用日志操作状态码
     * 用于记录操作日志或执行日志
     */
    public final static int DB_OPER_OK=COMMON_CODE; //操作成功
    /**
     * Each code is COMMON_CODE plus a distinct offset from 1 to 13 with no gaps. A new code needs
     * the next offset, 14, to stay unique.
     */
    public final static int DB_TASK_EXIST=COMMON_CODE + 1; //任务已经存在
    public final static int DB_NO_DATABASE_INFO=COMMON_CODE + 2; //没有数据库信息
    public final static int LOG_BACKUP_ERR=COMMON_CODE + 3; //日志备份错误
    public final static int LOG_RESTORE_ERR=COMMON_CODE + 4; //日志恢复错误
    public final static int DB_TEL_CONNECT_ERR=COMMON_CODE + 5; //TELNET连接错误
    public final static int LOG_BACKUP_NODATA=COMMON_CODE + 6;//用户选择的日志没有数据
    public final static int LOG_LOGTYPE_NOTEXIST=COMMON_CODE + 7;//用户选择的日志类型不存在
    public final static int DB_FILE_NOTEXIST=COMMON_CODE + 8; //用于数据库恢复时，选择的文件不存在.
    public final static int LOG_CONFFILE_NOTEXIST=COMMON_CODE + 9;//日志配置文件不存在
    public final static int LOG_BACKUP_NODIREC=COMMON_CODE + 10;//没有日志目录信息
    public final static int DB_BACKUP_ERR=COMMON_CODE + 11; //数据库备份错误
    public final static int DB_RESTORE_ERR=COMMON_CODE + 12; //数据库恢复错误
    public final static int DB_RS_DBUSEDERR=COMMON_CODE + 13; //表被使用，不能访问

    public static final String DIR_DATABASE_TOOL="/ipms/localize";
    public static final String DIR_NAVIGATETREE="/";

    /**
     * DIR_LOCALIZE_EMSBASE and DIR_LOCALIZE_POLICY hold the same relative path with a trailing
     * slash, so a file name can be appended directly.
     */
    public static final String DIR_LOCALIZE_EMSBASE="an-dsl-base/conf/localize/";
    public static final String DIR_LOCALIZE_POLICY="an-dsl-base/conf/localize/";
    public static final String DIR_LOCALIZE_DSLUNI="an-dsl-dsluniconf/conf/localize/";



    //策略中的比较常量
    public static final String OPER_SYN_DATA = "synData"; //业务数据同步
    public static final String OPER_UPLOAD_DATA = "upLoadData"; //业务数据上载 配置数据上载到网管上来
    public static final String OPER_DOWNLOAD_DATA = "downLoadData"; //业务数据下载

    public static final String POLICY_SAVEFLASH_FILE = "BatSaveFlashPolicyCustomizer.csv";							//批量保存数据
    public static final String POLICY_REFRESHTABLE_FILE = "BatRefreshTablePolicyCustomizer.csv";				//refresh
    public static final String POLICY_NEDATABACKUP_FILE = "NEDataBackupPolicyCustomizer.csv";						//备份恢复设备数据

    public static final String Adsl8210SaveFlashClass = "Adsl8210SaveFlash";
    public static final String Adsl8220SaveFlashClass = "Adsl8220SaveFlash";
    public static final String Adsl8200RefreshTabClass = "Adsl8200RefreshTab";
    public static final String Adsl8210NEDataBackupClass = "Adsl8210NEDataBackup";
    public static final String Adsl8220NEDataBackup = "Adsl8220NEDataBackup";
    /**
     * Class names are bare simple names with no package. Adsl8220NEDataBackup, the two
     * BatSaveFlashImpl constants, AdslNEDataBackupImplClass and Adsl8426NEDataBackupImplClass all
     * hold "Adsl8220NEDataBackup", so comparing by value cannot tell them apart.
     */
    public static final String Adsl8220BatSaveFlashImplClass = "Adsl8220NEDataBackup";
    public static final String Adsl8210BatSaveFlashImplClass = "Adsl8220NEDataBackup";
    public static final String AdslNEDataBackupImplClass = "Adsl8220NEDataBackup";

    public static final String Adsl8426NEDataBackupImplClass = "Adsl8220NEDataBackup";
    public static final String Adsl8426NEDataBackupClass = "Adsl8426NEDataBackup";

    public static final String EdslSaveFlashClass = "EdslSaveFlash";
    public static final String EdslRefreshTableClass = "EdslRefreshTable";
    public static final String EdslNEDataBackupClass = "EdslNEDataBackup";

    public final static int MAX_THREAD_NUM = 50; 			    //最大允许建立的线程数常量定义。
    /**
     * REGIST_THREAD and UNREGIST_THREAD are just true and false, so they pass straight into a
     * boolean parameter.
     */
    public final static boolean REGIST_THREAD = true;           //注册线程
    public final static boolean UNREGIST_THREAD = false;        //去注册线程
    public final static int POLICY_GETEVENTTIME = 24;           // 与策略相关, 取得调用执行结果前的延时

    /**
     * 用户接口类型描述信息
     */
    public static final String[] USER_INTERFACE_TYPE = {"RES_IntType_Unknown",			//"未知的接口类型"
    "RES_IntType_Ethernet",		//"以太网口"
    "RES_IntType_USB"};				//"USB口类型"

    /**
     * 161 is the standard SNMP agent port.
     */
    public static final int SNMP_PING_PORT=161;
    public static final String SNMP_PING_OID="1.1.0";

    /**
     * SUCCESS, FAILURE and FINISH are the byte codes 0, 1 and 2. They share values with unrelated
     * codes such as DB_OPER_OK, so the meaning of a value depends on which field it is compared
     * with.
     */
    public static final byte SUCCESS = 0;
    public static final byte FAILURE = 1;
    public static final byte FINISH = 2;			//用于下发设备的流程控制

    /**
     * The cast makes TOPO_LEVEL_NO differ from TOPO_LEVEL_ALL. (byte)0xFF is -1 and stays -1 when
     * widened to int, while TOPO_LEVEL_ALL is the int 255, so a level equal to one never equals
     * the other.
     */
    public static final int TOPO_LEVEL_NO = (byte)0xFF;
    public static final int TOPO_LEVEL_ALL = 0xFF;
    /**
     * The shelf, slot and port levels are 1, 2 and 3. None of them collides with -1 or 255 above.
     */
    public static final int TOPO_LEVEL_SHELF = 1;
    public static final int TOPO_LEVEL_SLOT = 2;
    public static final int TOPO_LEVEL_PORT = 3;

    public static final int MAIN_SHELF_GUI_NO = 1;
    public static final int SLAVE_SHELF_GUI_NO = 2;

    //用户管理子系统执行结果码定义
    public static final int USER_MNG_SUCCESS = 0;
    /**
     * Failure is -1, while the specific conflicts are positive (1 to 3). A result above 0
     * therefore names which value already exists, and 0 is the only success.
     */
    public static final int USER_MNG_FAILED = -1;
    public static final int USER_MNG_USERPHONE_EXIST = 1;
    public static final int USER_MNG_USERID_EXIST = 2;
    public static final int USER_MNG_USERPORT_EXIST = 3;

    //统计相关常量定义
    public static final int STATISTIC_USERINFO = 1;
    public static final int STATISTIC_ADMIN_STATUS = 2;
    public static final int STATISTIC_INOUT_BYTE = 3;

    public static final String OPER_GET_STATISTIC_INFO = "getStatisticInfo";
    public static final String OPER_GET_HISTORY_INFO = "getHistoryInfo";
    public static final String OPER_START_HISTORY_SAMPLE = "startHistorySample";
    public static final String OPER_STOP_HISTORY_SAMPLE = "stopHistorySample";
    public static final String OPER_GET_SAMPLING_PORTS = "getSamplingPorts";
    public static final String OPER_GET_SAMPLING_NUM = "getSamplingNum";
    public static final String DIR_RMONDATA = "/polldata";
    public static final String OPER_REENABLE_PORTS = "reEnablePorts";
    public static final String OPER_REDISABLE_PORTS = "reDisablePorts";

    //批量开关
    public static final String OPER_ENABLE_PORTS = "EnablePorts"; //批量开
    public static final String OPER_DISABLE_PORTS = "DisablePorts"; //批量关

    /**
     * This is 4 as a byte, outside the 0 to 2 range used by SUCCESS, FAILURE and FINISH.
     */
    public final static byte PROFILE_OCCUPIED = 4 ;  	//表明PROFILE还在被绑定的端口使用着

    public final static String UTILIZATION_RATIO = "UtilizationRatio";
    public final static String AtucAtur_RATEDIFF_RATIO = "AtucAturRateDiff";//上下行速率差
    public final static String LOSS_RATIO ="PacketLossRatio";
    public final static String ERROR_RATIO ="PacketErrorRatio";
    public final static String IN_UTILIZATION_RATIO ="InUtilizationRatio";
    public final static String OUT_UTILIZATION_RATIO ="OutUtilizationRatio";


    /**
     * Comparison operator codes run 0 to 4. MORETHAN_EQUAL and LESSTHAN_EQUAL are the inclusive
     * forms of MORETHAN and LESSTHAN.
     */
    public static final int EQUAL = 0;
    public static final int MORETHAN = 1;
    public static final int MORETHAN_EQUAL = 2;
    public static final int LESSTHAN = 3;
    public static final int LESSTHAN_EQUAL = 4;
    //VIP用户常量
    public static final int IS_VIPUSER = 1;
    public static final int ISNOT_VIPUSER = 0;

    /**
     * Command codes are ints listed out of numeric order. CMD_CODE_SET_USERPORT_IFALIAS (3565828)
     * sits among the 3505xxx codes, and no constant takes 3520143, the value between
     * CMD_CODE_GET_ALL_VIP_PROFILE and CMD_CODE_GET_SINGLE_CARD. Check the whole file for a value
     * before adding one.
     */
    public static final int CMD_CODE_GET_MULTI_PORTINFO = 3505220;
    public static final int CMD_CODE_GET_SINGLE_PORTINFO = 3505221;
    public static final int CMD_CODE_ENABLE_PORTINFO = 3505222;
    public static final int CMD_CODE_DISABLE_PORTINFO = 3505223;
    public static final int CMD_CODE_RESET_PORTINFO = 3505224;
    public static final int CMD_CODE_SET_PORTINFO = 3505225;
    public static final int CMD_CODE_GET_ALLPROFILEINFO = 3505226;
    public static final int CMD_CODE_GET_USERINFO = 3505227;
    public static final int CMD_CODE_ADD_USERINFO = 3505228;
    public static final int CMD_CODE_SET_USERPORT_IFALIAS = 3565828;
    public static final int CMD_CODE_SET_USERINFO = 3505229;
    public static final int CMD_CODE_DEL_USERINFO = 3520140;
    public static final int CMD_CODE_GET_ALL_CARDS = 3520141;
    public static final int CMD_CODE_GET_SINGLE_CARD = 3520144;
    public static final int CMD_CODE_GET_ALL_VIP_PROFILE = 3520142;

    public static final int CMD_CODE_SET_LAYER2INFO = 3520145;
    public static final int CMD_CODE_SET_MAX_MAC_LEARN = 3520146;
    public static final int CMD_CODE_GET_MAX_MAC_LEARN = 3520147;

    /**
     * Service type codes are not contiguous: 1, 2, 6, 10 and 30. A new type cannot be derived by
     * counting up from the last one.
     */
    public static final int SERVICE_TYPE_ADSL = 1;  //端口类型
    public static final int SERVICE_TYPE_ADSL2 = 2;
    public static final int SERVICE_TYPE_SHDSL = 6;
    public static final int SERVICE_TYPE_ALL_USERCARD = 10;  //10代表三种用户板
    public static final int SERVICE_TYPE_VDSL2 = 30;        //VDSL端口

    public static final int CPE_ADMINISTRABLE_STATUS_UP=1; //cpe is valid
    public static final int CPE_ADMINISTRABLE_STATUS_DOWN=2; //cpe is invalid


    //VOIP端口相关命令字
    public static final int CMD_CODE_V201_GET_VOIPPORTINFO = 3565230;
    public static final int CMD_CODE_V201_GET_SINGLE_VOIPPORTINFO = 3565231;
    public static final int CMD_CODE_V201_ADD_TERMINATIONIDINFO = 3565232;
    public static final int CMD_CODE_V201_DEL_TERMINATIONIDINFO = 3565233;
    //CMD_CODE_V201_GET_VOIPPORTINFO相关
    public static final int CMD_CODE_SET_VOIPPORTINFO = 3565234;
    public static final int CMD_CODE_SET_FAXMODEINFO = 3565235;
    public static final int CMD_CODE_SET_PORT_IMTYPE = 3565236;
    public static final int CMD_CODE_SET_PORT_SELFEXCHANGE_NUM = 3565237;
    public static final int CMD_CODE_SET_PORT_USERCLASS = 3565238;
    public static final int CMD_CODE_SET_PORT_EC = 3565239;
    public static final int CMD_CODE_SET_PORT_GAIN = 3565240;
    public static final int CMD_CODE_SET_PORT_CIDTYPE = 3565241;
    /**
     * Block and unblock take 3565245 and 3565246, numerically after the NB user codes 3565242 to
     * 3565244, which follow them in the file.
     */
    public static final int CMD_CODE_BLOCK_VOIP_CIRCUIT = 3565245;
    public static final int CMD_CODE_UNBLOCK_VOIP_CIRCUIT = 3565246;
    public static final int CMD_CODE_ADD_NB_USERINFO = 3565242;
    public static final int CMD_CODE_SET_NB_USERINFO = 3565243;
    public static final int CMD_CODE_DEL_NB_USERINFO = 3565244;
    //注册状态,下发配置
    public static final int CMD_CODE_SET_PORTREGENABLE = 3565707;
    //馈电状态下发日常状态
    public static final int CMD_CODE_SET_PORTIMSTATUS = 3565937;
    //馈电电流下发
    public static final int CMD_CODE_SET_PORTFEEDCURRENT = 3565938;
}
