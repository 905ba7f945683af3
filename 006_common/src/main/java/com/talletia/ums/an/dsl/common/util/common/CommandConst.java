/*
 * Holds the fixed values for several element families: type tag strings, two text fragments built
 * from the line.separator property, and short codes for RMON, security, element-wide, alarm,
 * performance, ADSL, ADSL8426, ES, UAS, WBAS, EDSL and BWA3E operations. Most families also get a
 * short array of their codes and a String array of keys, mostly prefixed RES_. In each of the
 * eleven pairs both arrays have the same length and their entries match by index, so a code's key
 * is the entry at the code's position in its short array. Array order does not always follow
 * numeric order, and some numbers occur in more than one family, so the result depends on which
 * pair is searched. Every member is static and set once when the class initialises, but the array
 * elements stay writable, so any caller that changes one changes it for every other reader in the
 * JVM.
 */
package com.talletia.ums.an.dsl.common.util.common;

/**
 * Every member is static, so callers read the fields through the class itself. No constructor is
 * declared, so only the implicit public no-argument one exists, and an instance would carry no
 * state of its own.
 */
public class CommandConst
{
	/**
	 * Seven type tag strings, all different from one another, so any one value names a single
	 * family. They are compared as character content, so AdslNe and Adsl8426 are unrelated values
	 * even though both begin with Adsl.
	 */
	public static final String NE_ADSL_TYPE     = "AdslNe";
     public static final String NE_ADSL8426_TYPE     = "Adsl8426";
	public static final String NE_ES_TYPE       = "EsNe";
	public static final String NE_UAS_TYPE      = "UasNe";
	public static final String NE_WBAS_TYPE      = "WbasNe";
     public static final String NE_EDSL_TYPE = "EdslNe";
     public static final String NE_BWA3E_TYPE = "Bwa3ENe";

	/**
	 * Built once at class initialisation from the platform line separator, the word Process, a
	 * space and colon, and then a run of spaces. On a Unix-like JVM the separator is a single
	 * newline and on Windows it is carriage return plus newline, so the fragment always begins a
	 * fresh line wherever it is appended.
	 */
	public static final String rmi_bind_failed1 = new StringBuilder().append(
		System.getProperty(("line.separator"))).append("Process")
		.append(" :").append("       ").toString();
	/**
	 * Starts with a run of spaces and the fixed failure text, and ends with the same line
	 * separator, so any text placed after it starts on a new line. Both fragments are computed
	 * during class loading, so changing the line.separator property later at runtime does not
	 * alter them.
	 */
	public static final String rmi_bind_failed2 = new StringBuilder()
		.append("          bound in RMI Registry failed").append(
			System.getProperty("line.separator")).toString();

     // Rmon配置资源信息
     public static final short RMON_CREATE_ALARM         = 901;
     /**
      * The nine RMON values, starting with RMON_CREATE_ALARM at 901 just above, run without gaps
      * to 909. Alarm, event and history each take three consecutive values, in the order create,
      * modify, delete. For example, 905 is 4 above 901: 4 / 3 = 1 selects event and 4 % 3 = 1
      * selects modify.
      */
     public static final short RMON_MODIFY_ALARM         = 902;
     public static final short RMON_DELETE_ALARM         = 903;
     public static final short RMON_CREATE_EVENT         = 904;
     public static final short RMON_MODIFY_EVENT         = 905;
     public static final short RMON_DELETE_EVENT         = 906;
     public static final short RMON_CREATE_HISTORY       = 907;
     public static final short RMON_MODIFY_HISTORY       = 908;
     public static final short RMON_DELETE_HISTORY       = 909;

     /**
      * Lists the nine RMON codes in ascending order and is paired by index with Rmon_Com, so
      * RMON_COM[4] = 905 matches Rmon_Com[4] = RES_RMON_MODIFY_EVENT. Inserting, removing or
      * reordering an entry here without the same edit there shifts the key for every later
      * position.
      */
     public static final short[] RMON_COM =
     {
          CommandConst.RMON_CREATE_ALARM, CommandConst.RMON_MODIFY_ALARM, CommandConst.RMON_DELETE_ALARM,
          CommandConst.RMON_CREATE_EVENT, CommandConst.RMON_MODIFY_EVENT, CommandConst.RMON_DELETE_EVENT,
          CommandConst.RMON_CREATE_HISTORY, CommandConst.RMON_MODIFY_HISTORY,
          CommandConst.RMON_DELETE_HISTORY };

     /**
      * Nine keys, each made of RES_ followed by the exact name of the constant at the same index
      * of RMON_COM. The final modifier fixes only the reference, so writing an element through
      * this field changes it for every user of the class.
      */
     public static final String[] Rmon_Com =
     {
          "RES_RMON_CREATE_ALARM",
          "RES_RMON_MODIFY_ALARM",
          "RES_RMON_DELETE_ALARM",
          "RES_RMON_CREATE_EVENT",
          "RES_RMON_MODIFY_EVENT",
          "RES_RMON_DELETE_EVENT",
          "RES_RMON_CREATE_HISTORY",
          "RES_RMON_MODIFY_HISTORY",
          "RES_RMON_DELETE_HISTORY" };

     /**
      * Security codes occupy 1000 to 1010, the highest values in the class outside the 9000 range.
      * They are not declared in numeric order: the password-change code 1009 appears before the FE
      * codes 1006 to 1008.
      */
     public static final short SECURITY_ADD_AREA = 1000;
     public static final short SECURITY_DELETE_AREA = 1001;
     public static final short SECURITY_MODIFY_AREA = 1002;
     public static final short SECURITY_ADD_USER = 1003;
     public static final short SECURITY_DELETE_USER = 1004;
     public static final short SECURITY_MODIFY_USER = 1005;
     /**
      * Both security arrays list this code at index 6, right after the user codes, even though
      * 1009 is larger than the FE codes that follow it. Position in the array, not numeric value,
      * decides which key a code is paired with.
      */
     public static final short SECURITY_CHANGE_USER_PASSWORD = 1009;
     public static final short SECURITY_ADD_FE = 1006;
     public static final short SECURITY_DELETE_FE = 1007;
     public static final short SECURITY_MODIFY_FE = 1008;
     public static final short SECURITY_LOGIN = 1010;

     /**
      * Eleven entries, one for each security constant declared above. They pair by index with
      * Com_Security: COM_SECURITY[7] = 1006 (SECURITY_ADD_FE) lines up with Com_Security[7] =
      * RES_SECURITY_ADD_FE.
      */
     public static final short[] COM_SECURITY =
    {
        SECURITY_ADD_AREA, SECURITY_DELETE_AREA, SECURITY_MODIFY_AREA, SECURITY_ADD_USER, SECURITY_DELETE_USER, SECURITY_MODIFY_USER,
        SECURITY_CHANGE_USER_PASSWORD, SECURITY_ADD_FE, SECURITY_DELETE_FE, SECURITY_MODIFY_FE, SECURITY_LOGIN
    };

     /**
      * Same length and order as COM_SECURITY, with each key being RES_ plus the constant name.
      * Because COM_SECURITY runs 1000 to 1005, then 1009, then 1006, it is not sorted, so a binary
      * search over it would miss entries; only a linear scan by value finds the right position.
      */
     public static final String[] Com_Security =
     {
          "RES_SECURITY_ADD_AREA",
          "RES_SECURITY_DELETE_AREA",
          "RES_SECURITY_MODIFY_AREA",
          "RES_SECURITY_ADD_USER",
          "RES_SECURITY_DELETE_USER",
          "RES_SECURITY_MODIFY_USER",
          "RES_SECURITY_CHANGE_USER_PASSWORD",
          "RES_SECURITY_ADD_FE",
          "RES_SECURITY_DELETE_FE",
          "RES_SECURITY_MODIFY_FE",
          "RES_SECURITY_LOGIN" };

     /**
      * Element-wide codes 9000 to 9003 lie far above every device-family range here (the highest
      * of those is 1010), so they cannot clash with any per-family code.
      */
     public static final short REFRESH_NE = 9000;
     public static final short DELETE_NE = 9001;
     public static final short REDISCOVERY_NE = 9002;
     public static final short REDISCOVERY_BY_PROXY = 9003;
    // 告警修改,删除,清除,屏蔽
     public static final short Modify_Alert_Level   = 9100;
     public static final short Clear_Alert          = 9101;
     public static final short Delete_Alert         = 9102;
     public static final short Shield_Alert         = 9103;
     // 各种统一的公共操作
     public static final short[] COM_COMMON =
     {
          REFRESH_NE, DELETE_NE
     };
     /**
      * Two keys paired with COM_COMMON: index 0 is RES_REFRESH_NE for 9000 and index 1 is
      * RES_DELETE_NE for 9001. These are separate from the per-family refresh and delete codes,
      * such as ADSL_REFRESH_NE (23) or ES_REFRESH_NE (208), which have keys only in their own
      * family pair.
      */
     public static final String[] Com_Common =
     {
          "RES_REFRESH_NE",
          "RES_DELETE_NE"
     };

     //------------作为统计任务控制------config命令------------
     public static final short Perf_Stop_History_Task = 9201;
     /**
      * The statistics task controls are consecutive from 9201, the stop code just above, to 9205;
      * 9200 itself is not declared.
      */
     public static final short Perf_Add_History_Task = 9202;
     public static final short Perf_Del_History_Task = 9203;
     public static final short Perf_Del_History_Data = 9204;
     public static final short Perf_Modify_History_Task = 9205;

     /**
      * Five entries in declared order, which here is also ascending from 9201 to 9205. Perf_Com
      * gives the key at the same index, for example PERF_COM[3] = 9204 with
      * RES_PERF_DEL_HISTORY_DATA.
      */
     public static final short[] PERF_COM =
     {
          Perf_Stop_History_Task, Perf_Add_History_Task, Perf_Del_History_Task, Perf_Del_History_Data, Perf_Modify_History_Task
     };
     /**
      * The keys are upper-case forms of the mixed-case constant names, for example
      * Perf_Add_History_Task goes with RES_PERF_ADD_HISTORY_TASK. The pairing depends on position
      * alone, not on the names matching.
      */
     public static final String[] Perf_Com =
     {
          "RES_PERF_STOP_HISTORY_TASK",
          "RES_PERF_ADD_HISTORY_TASK",
          "RES_PERF_DEL_HISTORY_TASK",
          "RES_PERF_DEL_HISTORY_DATA",
          "RES_PERF_MODIFY_HISTORY_TASK"
     };

     //----------------ADSL网元配置相关命令码-----------------------------
     public static final short ADSL_CREATE_VCX = 0;
     /**
      * ADSL codes start at 0 with ADSL_CREATE_VCX just above and climb to 103, making them the
      * lowest values in the class. Zero is a real ADSL command in the ADSL pairs, so it cannot
      * mark "no command" when searching those arrays.
      */
     public static final short ADSL_DELETE_VCX = 1;
     public static final short ADSL_ENABLE_VCX = 2;
     public static final short ADSL_DISABLE_VCX = 3;
     public static final short ADSL_RENAME_VCX = 4;
     public static final short ADSL_CREATE_LINE_PARAM = 5;
     public static final short ADSL_CREATE_LINEPROFILE_PARAM = 6;
     public static final short ADSL_MODIFY_LINEPROFILE_PARAM = 7;
     public static final short ADSL_DELETE_LINEPROFILE_PARAM = 8;
     public static final short ADSL_CREATE_ALARMPROFILE_PARAM = 9;
     public static final short ADSL_MODIFY_ALARMPROFILE_PARAM = 10;
     public static final short ADSL_DELETE_ALARMPROFILE_PARAM = 11;
     public static final short ADSL_ENABLE_PORT = 12;
     /**
      * ADSL_DISABLE_PORT is 18 even though it is declared next to ADSL_ENABLE_PORT (12), because
      * 13 to 17 go to the batch codes below. Neighbouring declarations therefore do not show which
      * ADSL values are already taken.
      */
     public static final short ADSL_DISABLE_PORT = 18;
     public static final short ADSL_BATCH_CREATE_VCX = 13;
     public static final short ADSL_BATCH_CREATE_LINE_PARAM = 14;
     public static final short ADSL_BATCH_CREATE_LINEPROFILE_PARAM = 15;
     public static final short ADSL_BATCH_CREATE_ALARMPROFILE_PARAM = 16;
     public static final short ADSL_BATCH_DELETE_VCX = 17;
     public static final short ADSL_BATCH_DELETE_LINEPROFILE_PARAM = 19;
     public static final short ADSL_BATCH_DELETE_ALARMPROFILE_PARAM = 20;
     public static final short ADSL_SYSTEM_CONFIG = 21;
     public static final short ADSL_REFRESH = 22;
     public static final short ADSL_REFRESH_NE = 23;
     public static final short ADSL_DELETE_NE = 24;
     public static final short ADSL_ADD_NE = 25;
     public static final short ADSL_CLEAR = 26;
     public static final short ADSL_STAT = 27;
     public static final short ADSL_Batch_Enable_VCX = 28;
     public static final short ADSL_Batch_Disabel_VCX = 29;
     public static final short Modify_ADSL_User = 30;
     public static final short Delete_ADSL_User = 31;
     public static final short Add_ADSL_User = 32;
     public static final short BATCH_ENABLE_PORT = 33;
     public static final short BATCH_DISABLE_PORT = 34;
     /**
      * Save_Flash (35), ADSL_SAVE_IMA (57) and ADSL_LAN_SAVEFLASH (69) are three distinct codes.
      * Each has its own key in the ADSL pair, at indexes 36, 68 and 82 of ADSL_COM_CONF.
      */
     public static final short Save_Flash = 35;
     public static final short ADSL_CREATE_VLAN = 36;
     public static final short ADSL_DELETE_VLAN = 37;
     public static final short ADSL_MD_VLANNM = 38;
     public static final short ADSL_ED_VLANPORT = 39;
     public static final short ADSL_SET_VLANPVID = 40;
     public static final short ADSL_REBOOT_SYSTEM = 41;
     public static final short ADSL_SAVE_WANE = 42;
     public static final short ADSL_FLOOD_SET = 42;
     public static final short ADSL_BACKUP_CORE = 43;
     public static final short ADSL_REBOOT_CORE = 44;
     public static final short ADSL_VERSION_DOWNLOAD = 45;
     public static final short ADSL_VERSION_SWITCH = 46;
     public static final short ADSL_REBOOTSINGLECORE = 47;
     public static final short ADSL_SET_MGRIP = 48;
     public static final short ADSL_BATCH_RESET_LINE = 49;
     public static final short ADSL_BATCH_CREATE_OPTICAL_CONNECTION = 50;
     public static final short ADSL_ATUC_RESET_CARD = 51;
     public static final short ADSL_ATUC_RESET_PORT = 52;
     /************************ IMA配置 ************************/
     public static final short ADSL_CREATE_IMAGRP = 53;          //获取创建IMA组的命令码
     public static final short ADSL_DELETE_IMAGRP = 54;          //获取删除IMA组的命令码
     public static final short ADSL_MD_IMAGRP = 55;              //获取修改IMA组的命令码
     public static final short ADSL_ED_ENAGRP = 56;              //获取使能IMA组的命令码
     public static final short ADSL_SAVE_IMA = 57;               //获取保存IMA参数的命令码
     public static final short ADSL_CLEAR_IMA = 58;              //获取清除IMA参数的命令码
     /****************************** 更新命令配置 **********************/
     public static final short ADSL_SET_SCRAMBLE = 59;           //设置扰码,真属性
     public static final short ADSL_LAN_TRUNKING = 60;           //设置带宽参数,真属性
     public static final short ADSL_LAN_SETIGMP = 61;           //设置IGMP组播功能,真属性
     public static final short ADSL_LAN_SETVCCPARAM = 62;       //设置绑定端ATM VCC基本参数,真属性
     public static final short ADSL_LAN_DELETE_USERVLAN = 63;   //删除用户VLAN
     public static final short ADSL_ED_USERVLANPORT = 64;       //使能/去使能勾选VLAN的端口
     public static final short ADSL_CREATE_USERVLAN = 65;       //创建用户VLAN
     public static final short ADSL_MD_USERVLANNM = 66;         //修改USERVLAN的VLAN名
     public static final short ADSL_SET_USERVLANPVID = 67;      //修改USERVLAN的PVID
     public static final short ADSL_REBOOTLAN = 68;             //重启LAN板
     public static final short ADSL_LAN_SAVEFLASH = 69;         //保存FLASH

     public static final short ADSL_LAN_ETHERNET_PORT_CONFIG = 70;//修改ETHERNET以太网端口

     public static final short ADSL_LAN_ADD_MULTICAST_GROUP = 71;//添加组播地址
     public static final short ADSL_LAN_MODIFY_MULTICAST_GROUP = 72;//修改组播地址
     public static final short ADSL_LAN_DELETE_MULTICAST_GROUP = 73;//删除组播地址

     public static final short ADSL_LAN_PROTOCOL_MGMT = 74;//协议管理
     public static final short ADSL_LAN_STP_PROTOCOL_CONFIG = 75;//STP协议配置
     public static final short ADSL_LAN_STP_PORT_CONFIG = 76;//修改STP的端口配置

     public static final short ADSL_LAN_ADD_VLAN = 77;//添加VLAN命令码
     public static final short ADSL_LAN_MODIFY_VLAN = 78;//修改VLAN命令码
     public static final short ADSL_LAN_DELETE_VLAN = 79;//删除VLAN命令码

     public static final short ADSL_VLAN_PORT_CONFIG = 80;//设置VLAN的端口
     public static final short ADSL_LAN_CLEARFLASH = 81;//清除FLASH
     public static final short ADSL_LAN_SETSOFTIGMP = 82;//设置IGMPSOFT功能

     /************************ UAPE MANAGE配置 ************************/
     public static final short ADSL_LAN_MACADDRESS_CONFIG = 91;  //添加/删除静态地址
     /************************ STUCA配置 ************************/
     public static final short ADSL_STUCA_SPAN_CONFIG = 83;                          //SPAN的配置
     /**
      * Values in this stretch are not declared in order: ADSL_LAN_MACADDRESS_CONFIG (91) comes
      * before the STUCA codes 83 to 90, and 92 to 94 follow them. A new value must be checked
      * against the whole 0 to 103 range.
      */
     public static final short ADSL_STUCA_ADD_SPAN_CONF_PROFILE = 84;            //生成SPAN配置配置文件
     public static final short ADSL_STUCA_MODIFY_SPAN_CONF_PROFILE = 85;        //修改SPAN配置配置文件
     public static final short ADSL_STUCA_DELETE_SPAN_CONF_PROFILE = 86;       //删除SPAN配置配置文件
     public static final short ADSL_STUCA_ADD_ENDPOINT_ALARM_PROFILE = 87;    //创建端点告警配置文件
     public static final short ADSL_STUCA_MODIFY_ENDPOINT_ALARM_PROFILE = 88; //修改端点告警配置文件
     public static final short ADSL_STUCA_DELETE_ENDPOINT_ALARM_PROFILE = 89;//删除端点告警配置文件
     public static final short ADSL_STUCA_CREATE_LINE_PARAM = 90;               //创建用户线端口
     /**
      * ADSL_COM_CONF lists 92 at index 70, directly after ADSL_CLEAR_IMA (58), not next to 91 or
      * 93.
      */
     public static final short ADSL_REBOOTIMA = 92;                        //重启IMA板
     /**
      * This is the last entry of both ADSL_COM_CONF and AdslCom_Conf, at index 105, so each of
      * those arrays holds 106 entries.
      */
     public static final short ADSL_RECREATEVCC = 93;
     public static final short ADSL_STUCA_SETENDPOINT = 94;                     //修改端点
     /*********************** IMA BOND配置 ************************/
     public static final short ADSL_CREATE_IMABGRP = 95;     //创建IMA BOND组
     public static final short ADSL_DELETE_IMABGRP = 96;     //删除IMA BOND组
     public static final short ADSL_MD_IMABGRP = 97;         //修改IMA BOND组
     public static final short ADSL_SAVE_IMAB = 98;           //保存IMA BOND的FLASH
     public static final short ADSL_CLEAR_IMAB = 99;       //清除IMA BOND的FLASH


     /**表二--cfgImaLink**/
     public static final short CRT_IMAB_LINK = 100;//创建IMA链路
     /**
      * 100 to 103 are the highest ADSL values. 101 to 103 equal the ES values Cfg_Console,
      * Cfg_Port_AdminStatus and Reboot, so each of these numbers means a different command
      * depending on which family's array it is looked up in.
      */
     public static final short DEL_IMAB_LINK = 101;//删除IMA链路
     public static final short MD_IMAB_LINK = 102;//修改IMA链路
     /**表三---port-linkup-clean**/
     public static final short ADSL_PORT_LINKUP_CLEAR = 103;//端口Linkup 计数清零
     /**-----ADSL7250网元配置相关命令码-----**/
     public static final short SAVE_FLASH_TO_RAM = 701;
     /**
      * The 701 to 733 block is shared: ADSL_COM_CONF takes only 701 to 710 (indexes 54 to 63),
      * while ADSL8426_COM_CONF lists all 33 values from 701 through 733.
      */
     public static final short SAVE_RAM_TO_FLASH = 702;
     public static final short READ_CFG_FROM_PC = 703;
     public static final short DOWNLOAD_CFG_TO_PC = 704;
     public static final short DOWNLOAD_VER = 705;
     public static final short UPDATE_VER = 706;
     public static final short SWITCH_VER = 707;
     public static final short CRT_PVC = 708;
     public static final short DEL_PVC = 709;
     public static final short MODIFY_PVC = 710;
     public static final short LOAD_DEFAULT = 711;
     public static final short MD_PPP = 712;
     public static final short ENABLE_PPP = 713;
     public static final short DISABLE_PPP = 714;
     public static final short FAST_TEST = 715;
     public static final short COMPLETE_TEST = 716;
     public static final short MD_PORT_VLAN = 717;
     /**
      * This is a separate code from CRT_IMAB_LINK (100) despite the similar name. The link codes
      * 718 to 720 appear only in ADSL8426_COM_CONF, not in ADSL_COM_CONF.
      */
     public static final short CRT_IMA_LINK = 718;
     public static final short DEL_IMA_LINK = 719;
     public static final short MD_IMA_LINK = 720;
     public static final short SWITCH_TO_ONE_IMA_PVC = 721;
     public static final short SWITCH_TO_TWEENTYSIX_IMA_PVC = 722;
     public static final short MD_IMA_PVC = 723;
     public static final short ACTIVE_IMA_GRP = 724;
     public static final short ADD_NMS_IP = 725;
     public static final short MD_NMS_IP = 726;
     public static final short SET_NMS_FILTER = 727;
     public static final short DEL_NMS_IP = 728;
     public static final short RESET_NMS_IP = 729;
     public static final short CRT_ROUTE = 730;
     public static final short DEL_ROUTE = 731;
     public static final short SET_GATE_WAY = 732;
     public static final short DELETE_GATE_WAY = 733;

     /**
      * Holds 106 entries: ADSL codes at indexes 0 to 53, then 701 to 710, then the IMA, LAN and
      * STUCA codes. Position order differs from value order, for example index 14 holds 52 and
      * index 15 holds 13. A code's key must therefore be found by scanning for its value, never by
      * using the code as an index.
      */
     public static final short[] ADSL_COM_CONF =       // 整合ADSL7150与ADSL7250命令码
     {     ADSL_CREATE_VCX, ADSL_DELETE_VCX, ADSL_ENABLE_VCX, ADSL_DISABLE_VCX, ADSL_RENAME_VCX, ADSL_CREATE_LINE_PARAM,
              ADSL_CREATE_LINEPROFILE_PARAM, ADSL_MODIFY_LINEPROFILE_PARAM, ADSL_DELETE_LINEPROFILE_PARAM, ADSL_CREATE_ALARMPROFILE_PARAM,
              ADSL_MODIFY_ALARMPROFILE_PARAM, ADSL_DELETE_ALARMPROFILE_PARAM, ADSL_ENABLE_PORT, ADSL_DISABLE_PORT, ADSL_ATUC_RESET_PORT,
              ADSL_BATCH_CREATE_VCX, ADSL_BATCH_CREATE_LINE_PARAM, ADSL_BATCH_CREATE_LINEPROFILE_PARAM, ADSL_BATCH_CREATE_ALARMPROFILE_PARAM,
              ADSL_BATCH_DELETE_VCX, ADSL_BATCH_DELETE_LINEPROFILE_PARAM, ADSL_BATCH_DELETE_ALARMPROFILE_PARAM, ADSL_SYSTEM_CONFIG, ADSL_REFRESH,
              ADSL_REFRESH_NE, ADSL_DELETE_NE, ADSL_ADD_NE, ADSL_CLEAR, ADSL_STAT, ADSL_Batch_Enable_VCX, ADSL_Batch_Disabel_VCX, Modify_ADSL_User,
              Delete_ADSL_User, Add_ADSL_User, BATCH_ENABLE_PORT, BATCH_DISABLE_PORT, Save_Flash, ADSL_CREATE_VLAN, ADSL_DELETE_VLAN, ADSL_MD_VLANNM,
              ADSL_ED_VLANPORT, ADSL_SET_VLANPVID, ADSL_REBOOT_SYSTEM, ADSL_SAVE_WANE, ADSL_FLOOD_SET, ADSL_BACKUP_CORE, ADSL_REBOOT_CORE,
              ADSL_VERSION_DOWNLOAD, ADSL_VERSION_SWITCH, ADSL_REBOOTSINGLECORE, ADSL_ATUC_RESET_CARD, ADSL_SET_MGRIP, ADSL_BATCH_RESET_LINE,
              ADSL_BATCH_CREATE_OPTICAL_CONNECTION,
              /*ADSL7250*/
              SAVE_FLASH_TO_RAM,
              SAVE_RAM_TO_FLASH, READ_CFG_FROM_PC, DOWNLOAD_CFG_TO_PC, DOWNLOAD_VER, UPDATE_VER, SWITCH_VER, CRT_PVC, DEL_PVC, MODIFY_PVC,
              ADSL_CREATE_IMAGRP, ADSL_DELETE_IMAGRP, ADSL_MD_IMAGRP, ADSL_ED_ENAGRP, ADSL_SAVE_IMA, ADSL_CLEAR_IMA, ADSL_REBOOTIMA,
              ADSL_SET_SCRAMBLE, ADSL_LAN_TRUNKING, ADSL_LAN_SETIGMP, ADSL_LAN_SETVCCPARAM, ADSL_LAN_DELETE_USERVLAN, ADSL_ED_USERVLANPORT,
              ADSL_CREATE_USERVLAN, ADSL_MD_USERVLANNM, ADSL_SET_USERVLANPVID, ADSL_REBOOTLAN, ADSL_LAN_SAVEFLASH,
              ADSL_LAN_ETHERNET_PORT_CONFIG, ADSL_LAN_ADD_MULTICAST_GROUP,
              ADSL_LAN_MODIFY_MULTICAST_GROUP, ADSL_LAN_DELETE_MULTICAST_GROUP,
              ADSL_LAN_PROTOCOL_MGMT, ADSL_LAN_STP_PROTOCOL_CONFIG,
              ADSL_LAN_STP_PORT_CONFIG, ADSL_LAN_ADD_VLAN, ADSL_LAN_MODIFY_VLAN, ADSL_LAN_DELETE_VLAN, ADSL_VLAN_PORT_CONFIG, ADSL_LAN_CLEARFLASH,
              ADSL_LAN_SETSOFTIGMP, ADSL_LAN_MACADDRESS_CONFIG, ADSL_STUCA_SPAN_CONFIG, ADSL_STUCA_ADD_SPAN_CONF_PROFILE,
              ADSL_STUCA_MODIFY_SPAN_CONF_PROFILE, ADSL_STUCA_DELETE_SPAN_CONF_PROFILE, ADSL_STUCA_ADD_ENDPOINT_ALARM_PROFILE,
              ADSL_STUCA_MODIFY_ENDPOINT_ALARM_PROFILE, ADSL_STUCA_DELETE_ENDPOINT_ALARM_PROFILE, ADSL_STUCA_CREATE_LINE_PARAM, ADSL_STUCA_SETENDPOINT,
              ADSL_RECREATEVCC
     };

     /**
      * Matches ADSL_COM_CONF index for index across all 106 entries; for example index 54 is
      * RES_SAVE_FLASH_TO_RAM against SAVE_FLASH_TO_RAM (701). From index 64 on, several keys are
      * written without the RES_ prefix, such as ADSL_CREATE_IMAGRP. Each key is used exactly as
      * written and paired only by position.
      */
     public static final String[] AdslCom_Conf =        // 整合ADSL7150与ADSL7250命令码
     {     "RES_ADSL_CREATE_VCX", "RES_ADSL_DELETE_VCX", "RES_ADSL_ENABLE_VCX", "RES_ADSL_DISABLE_VCX",
              "RES_ADSL_RENAME_VCX", "RES_ADSL_CREATE_LINE_PARAM", "RES_ADSL_CREATE_LINEPROFILE_PARAM",
              "RES_ADSL_MODIFY_LINEPROFILE_PARAM", "RES_ADSL_DELETE_LINEPROFILE_PARAM", "RES_ADSL_CREATE_ALARMPROFILE_PARAM",
              "RES_ADSL_MODIFY_ALARMPROFILE_PARAM", "RES_ADSL_DELETE_ALARMPROFILE_PARAM", "RES_ADSL_ENABLE_PORT",
              "RES_ADSL_DISABEL_PORT", "RES_ADSL_ATUC_RESET_PORT", "RES_ADSL_BATCH_CREATE_VCX", "RES_ADSL_BATCH_CREATE_LINE_PARAM",
              "RES_ADSL_BATCH_CREATE_LINEPROFILE_PARAM", "RES_ADSL_BATCH_CREATE_ALARMPROFILE_PARAM", "RES_ADSL_BATCH_DELETE_VCX",
              "RES_ADSL_BATCH_DELETE_LINEPROFILE_PARAM", "RES_ADSL_BATCH_DELETE_ALARMPROFILE_PARAM", "RES_ADSL_SYSTEM_CONFIG",
              "RES_ADSL_REFRESH", "RES_ADSL_REFRESH_NE", "RES_ADSL_DELETE_NE", "RES_ADSL_ADD_NE", "RES_ADSL_CLEAR",
              "RES_ADSL_STAT", "RES_ADSL_Batch_Enable_VCX", "RES_ADSL_Batch_Disable_VCX", "RES_Modify_ADSL_User",
              "RES_Delete_ADSL_User", "RES_Add_ADSL_User", "RES_BATCH_ENABLE_PORT", "RES_BATCH_DISABLE_PORT",
              "RES_Save_Flash", "RES_ADSL_CREATE_VLAN", "RES_ADSL_DELETE_VLAN", "RES_ADSL_MD_VLANNM", "RES_ADSL_ED_VLANPORT",
              "RES_ADSL_SET_VLANPVID", "RES_ADSL_REBOOT_SYSTEM", "RES_ADSL_SAVE_WANE", "RES_ADSL_FLOOD_SET",
              "RES_ADSL_BACKUP_CORE", "RES_ADSL_REBOOT_CORE", "RES_ADSL_VERSION_DOWNLOAD", "RES_ADSL_VERSION_SWITCH",
              "RES_ADSL_REBOOTSINGLECORE", "RES_ADSL_ATUC_RESET_CARD", "RES_ADSL_SET_MGRIP", "RES_ADSL_BATCH_RESET_LINE",
              "RES_ADSL_BATCH_CREATE_OPTICAL_CONNECTION",
              /*ADSL7250*/
              "RES_SAVE_FLASH_TO_RAM",
              "RES_SAVE_RAM_TO_FLASH", "RES_READ_CFG_FROM_PC", "RES_DOWNLOAD_CFG_TO_PC", "RES_DOWNLOAD_VER", "RES_UPDATE_VER", "RES_SWITCH_VER",
              "RES_CRT_PVC", "RES_DEL_PVC", "RES_MODIFY_PVC", "ADSL_CREATE_IMAGRP", "ADSL_DELETE_IMAGRP", "ADSL_MD_IMAGRP", "ADSL_ED_IMAGRP",
              "ADSL_SAVE_IMA", "ADSL_CLEAR_IMA", "ADSL_REBOOTIMA", "ADSL_SET_SCRAMBLE", "ADSL_LAN_TRUNKING", "ADSL_LAN_SETIGMP",
              "ADSL_LAN_SETVCCPARAM", "ADSL_LAN_DELETE_USERVLAN", "ADSL_ED_USERVLANPORT", "ADSL_CREATE_USERVLAN",
              "ADSL_MD_USERVLANNM", "ADSL_SET_USERVLANPVID", "ADSL_REBOOTLAN", "ADSL_LAN_SAVEFLASH",
              "RES_ADSL_LAN_ETHERNET_PORT_CONFIG", "RES_ADSL_LAN_ADD_MULTICAST_GROUP", "RES_ADSL_LAN_MODIFY_MULTICAST_GROUP",
              "RES_ADSL_LAN_DELETE_MULTICAST_GROUP", "RES_ADSL_LAN_PROTOCOL_MGMT", "RES_ADSL_LAN_STP_PROTOCOL_CONFIG",
              "RES_ADSL_LAN_STP_PORT_CONFIG", "RES_ADSL_LAN_ADD_VLAN", "RES_ADSL_LAN_MODIFY_VLAN",
              "RES_ADSL_LAN_DELETE_VLAN", "RES_ADSL_VLAN_PORT_CONFIG", "ADSL_LAN_CLEARFLASH", "ADSL_LAN_SETSOFTIGMP",
              "RES_ADSL_LAN_MACADDRESS_CONFIG", "RES_ADSL_STUCA_SPAN_CONFIG", "RES_ADSL_STUCA_ADD_SPAN_CONF_PROFILE",
              "RES_ADSL_STUCA_MODIFY_SPAN_CONF_PROFILE", "RES_ADSL_STUCA_DELETE_SPAN_CONF_PROFILE",
              "RES_ADSL_STUCA_ADD_ENDPOINT_ALARM_PROFILE", "RES_ADSL_STUCA_MODIFY_ENDPOINT_ALARM_PROFILE",
              "RES_ADSL_STUCA_DELETE_ENDPOINT_ALARM_PROFILE", "ADSL_STUCA_CREATE_LINE_PARAM", "ADSL_STUCA_SETENDPOINT",
              "ADSL_RECREATEVCC"
     };

     /**-----ADSL8426网元配置相关命令码-----  begin**/
     public static final short[] ADSL8426_COM_CONF =
     {
          ADSL_CREATE_LINE_PARAM, ADSL_CREATE_LINEPROFILE_PARAM,
          ADSL_MODIFY_LINEPROFILE_PARAM, ADSL_DELETE_LINEPROFILE_PARAM,
          ADSL_CREATE_ALARMPROFILE_PARAM, ADSL_MODIFY_ALARMPROFILE_PARAM,
          ADSL_DELETE_ALARMPROFILE_PARAM, ADSL_ENABLE_PORT, ADSL_DISABLE_PORT,
          ADSL_SYSTEM_CONFIG, ADSL_REFRESH, ADSL_REFRESH_NE, ADSL_DELETE_NE,
          ADSL_ADD_NE, ADSL_CLEAR, ADSL_STAT, Modify_ADSL_User, Delete_ADSL_User,
          Add_ADSL_User, BATCH_ENABLE_PORT, BATCH_DISABLE_PORT, ADSL_CREATE_VLAN,
          ADSL_DELETE_VLAN, ADSL_MD_VLANNM, ADSL_ED_VLANPORT, ADSL_SET_VLANPVID,
          ADSL_REBOOT_SYSTEM, ADSL_VERSION_DOWNLOAD, ADSL_VERSION_SWITCH, ADSL_SET_MGRIP,
          SAVE_FLASH_TO_RAM, SAVE_RAM_TO_FLASH, READ_CFG_FROM_PC, DOWNLOAD_CFG_TO_PC,
          DOWNLOAD_VER, UPDATE_VER, SWITCH_VER, CRT_PVC, DEL_PVC, MODIFY_PVC,
          LOAD_DEFAULT, MD_PPP, ENABLE_PPP, DISABLE_PPP, FAST_TEST,
          COMPLETE_TEST, MD_PORT_VLAN, CRT_IMA_LINK, DEL_IMA_LINK, MD_IMA_LINK,
          SWITCH_TO_ONE_IMA_PVC, SWITCH_TO_TWEENTYSIX_IMA_PVC, MD_IMA_PVC, ACTIVE_IMA_GRP,
          ADD_NMS_IP, MD_NMS_IP, SET_NMS_FILTER, DEL_NMS_IP, RESET_NMS_IP,
          CRT_ROUTE, DEL_ROUTE, SET_GATE_WAY, DELETE_GATE_WAY
     };

     /**
      * Holds 63 keys aligned with ADSL8426_COM_CONF, which reuses ADSL codes and adds the whole
      * 701 to 733 block. The same code can therefore have a key in both ADSL pairs:
      * ADSL_ENABLE_PORT (12) is at index 12 of AdslCom_Conf and at index 7 here.
      */
     public static final String[] Adsl8426Com_Conf =
     {
          "RES_ADSL_CREATE_LINE_PARAM", "RES_ADSL_CREATE_LINEPROFILE_PARAM",
          "RES_ADSL_MODIFY_LINEPROFILE_PARAM", "RES_ADSL_DELETE_LINEPROFILE_PARAM",
          "RES_ADSL_CREATE_ALARMPROFILE_PARAM", "RES_ADSL_MODIFY_ALARMPROFILE_PARAM",
          "RES_ADSL_DELETE_ALARMPROFILE_PARAM", "RES_ADSL_ENABLE_PORT",
          "RES_ADSL_DISABEL_PORT", "RES_ADSL_SYSTEM_CONFIG", "RES_ADSL_REFRESH",
          "RES_ADSL_REFRESH_NE", "RES_ADSL_DELETE_NE", "RES_ADSL_ADD_NE",
          "RES_ADSL_CLEAR", "RES_ADSL_STAT", "RES_Modify_ADSL_User", "RES_Delete_ADSL_User",
          "RES_Add_ADSL_User", "RES_BATCH_ENABLE_PORT", "RES_BATCH_DISABLE_PORT",
          "RES_ADSL_CREATE_VLAN", "RES_ADSL_DELETE_VLAN", "RES_ADSL_MD_VLANNM",
          "RES_ADSL_ED_VLANPORT", "RES_ADSL_SET_VLANPVID", "RES_ADSL_REBOOT_SYSTEM",
          "RES_ADSL_VERSION_DOWNLOAD", "RES_ADSL_VERSION_SWITCH", "RES_ADSL_SET_MGRIP",
          "RES_SAVE_FLASH_TO_RAM", "RES_SAVE_RAM_TO_FLASH", "RES_READ_CFG_FROM_PC",
          "RES_DOWNLOAD_CFG_TO_PC", "RES_DOWNLOAD_VER", "RES_UPDATE_VER", "RES_SWITCH_VER",
          "RES_CRT_PVC", "RES_DEL_PVC", "RES_MODIFY_PVC", "RES_LOAD_DEFAULT",
          "RES_MD_PPP", "RES_ENABLE_PPP", "RES_DISABLE_PPP", "RES_FAST_TEST",
          "RES_COMPLETE_TEST", "RES_MD_PORT_VLAN", "RES_CRT_IMA_LINK",
          "RES_DEL_IMA_LINK", "RES_MD_IMA_LINK", "RES_SWITCH_TO_ONE_IMA_PVC", "RES_SWITCH_TO_TWEENTYSIX_IMA_PVC",
          "RES_MD_IMA_PVC", "RES_ACTIVE_IMA_GRP", "RES_ADD_NMS_IP", "RES_MD_NMS_IP",
          "RES_SET_NMS_FILTER", "RES_DEL_NMS_IP", "RES_RESET_NMS_IP", "RES_CRT_ROUTE",
          "RES_DEL_ROUTE", "RES_SET_GATE_WAY", "RES_DELETE_GATE_WAY"
     };
     /**-----Adsl8426网元配置相关命令码-----end**/

     /**-----ES网元配置相关命令码-----**/
     public static final short Cfg_Console = 101;
     /**
      * The ES codes start at 101 with Cfg_Console just above. They fall in two runs, 101 to 121
      * and 202 to 260, with 122 to 201, 203 to 204, 210 to 240 and 250 to 259 left unassigned.
      */
     public static final short Cfg_Port_AdminStatus = 102;
     public static final short Reboot = 103;
     public static final short Save = 104;
     public static final short Cfg_Port_STP = 105;
     public static final short Cfg_STP = 106;
     public static final short Cfg_SystemInfo = 107;
     public static final short Modify_Admin_Pass = 108;
     public static final short Cfg_SNMP = 109;
     public static final short Cfg_Bridge = 110;
     public static final short Cfg_Port = 111;
     public static final short Add_Vlan = 112;
     public static final short Del_Vlan = 113;
     public static final short Edit_Vlan = 114;
     public static final short Edit_VlanIp = 115;
     public static final short Edit_RIP = 116;
     public static final short Edit_ipNetToMedia = 117;
     public static final short Edit_DHCP = 118;
     public static final short Edit_Trunk = 119;
     public static final short Edit_Mirror = 120;
     public static final short Tftp_CfgFile = 121;
     public static final short Cfg_Base = 202;
     public static final short Cfg_trunk = 205;
     public static final short Edit_TrapReceiver = 206;
     public static final short Edit_SecuredIP = 207;
     /**
      * The ES family has its own refresh and delete codes, 208 and 209, separate from REFRESH_NE
      * (9000), DELETE_NE (9001) and ADSL_REFRESH_NE (23). Each of these appears only in its own
      * family's array.
      */
     public static final short ES_REFRESH_NE = 208;
     public static final short ES_DELETE_NE = 209;
     /**
      * Both Reboot (103) and ES_SYS_REBOOT (241) appear in ES_COM_CONF, at indexes 2 and 27. Each
      * has its own key: RES_Es2903_Reboot and RES_ES_SYS_REBOOT.
      */
     public static final short ES_SYS_REBOOT = 241;
     public static final short ES_CFG_GVRP = 242;
     public static final short ES_ADD_VLAN = 243;
     public static final short ES_MODIFY_VLAN = 244;
     public static final short ES_DELETE_VLAN = 245;
     public static final short ES_MODIFY_PORTST = 246;
     public static final short ES_CFG_PVID = 247;
     public static final short ES_CFG_PROTOCOL = 248;
     public static final short ES_RefreshPortTables = 249;
     /**
      * The value jumps to 260 after 249, and it is the last entry of ES_COM_CONF, at index 36 of
      * 37. It is distinct from Save (104), which sits at index 3.
      */
     public static final short ES_Save_Config = 260;

     /**
      * Holds 37 codes in two groups and pairs with EsCom_Conf. Unlike the ADSL list, its values
      * happen to be in ascending order, 101 through 260.
      */
     public static final short[] ES_COM_CONF =
     {
          //ES2903公共配置资源
          CommandConst.Cfg_Console, CommandConst.Cfg_Port_AdminStatus, CommandConst.Reboot,
          CommandConst.Save, CommandConst.Cfg_Port_STP, CommandConst.Cfg_STP,
          CommandConst.Cfg_SystemInfo, CommandConst.Modify_Admin_Pass, CommandConst.Cfg_SNMP,
          CommandConst.Cfg_Bridge, CommandConst.Cfg_Port, CommandConst.Add_Vlan,
          CommandConst.Del_Vlan, CommandConst.Edit_Vlan, CommandConst.Edit_VlanIp,
          CommandConst.Edit_RIP, CommandConst.Edit_ipNetToMedia,
          CommandConst.Edit_DHCP, CommandConst.Edit_Trunk, CommandConst.Edit_Mirror,
          CommandConst.Tftp_CfgFile,
          //ES2202A公共配置资源
          CommandConst.Cfg_Base, CommandConst.Cfg_trunk, CommandConst.Edit_TrapReceiver,
          CommandConst.Edit_SecuredIP, ES_REFRESH_NE, ES_DELETE_NE,

          ES_SYS_REBOOT, ES_CFG_GVRP, ES_ADD_VLAN, ES_MODIFY_VLAN, ES_DELETE_VLAN,
          ES_MODIFY_PORTST, ES_CFG_PVID, ES_CFG_PROTOCOL, ES_RefreshPortTables,
          ES_Save_Config
     };

     /**
      * Its 37 keys line up with ES_COM_CONF. For example, index 14 holds Edit_VlanIp (115) in the
      * short array and RES_Es2903_Edit_VlanIP here. The first 21 keys use an Es2903 prefix and the
      * next four an Es2202A prefix, while the constant names carry no model.
      */
     public static String[] EsCom_Conf =        // 整合ES2903与ES2202命令码
     {
          "RES_Es2903_Cfg_Console", "RES_Es2903_Cfg_Port_AdminStatus", "RES_Es2903_Reboot",
          "RES_Es2903_Save", "RES_Es2903_Cfg_Port_STP", "RES_Es2903_Cfg_STP", "RES_Es2903_Cfg_SystemInfo",
          "RES_Es2903_Modify_Admin_Pass", "RES_Es2903_Cfg_SNMP", "RES_Es2903_Cfg_Bridge", "RES_Es2903_Cfg_Port",
          "RES_Es2903_Add_Vlan", "RES_Es2903_Del_Vlan", "RES_Es2903_Edit_Vlan", "RES_Es2903_Edit_VlanIP",
          "RES_Es2903_Edit_RIP", "RES_Es2903_Edit_ipNetToMedia", "RES_Es2903_Edit_DHCP", "RES_Es2903_Edit_Trunk",
          "RES_Es2903_Edit_Mirror", "RES_Es2903_Tftp_CfgFile",
          "RES_Es2202A_Cfg_Base", "RES_Es2202A_Cfg_trunk", "RES_Es2202A_Edit_TrapReceiver", "RES_Es2202A_Edit_SecuredIP",
          "RES_ES_REFRESH_NE", "RES_ES_DELETE_NE",

          "RES_ES_SYS_REBOOT", "RES_ES_CFG_GVRP", "RES_ES_ADD_VLAN", "RES_ES_MODIFY_VLAN", "RES_ES_DELETE_VLAN",
          "RES_ES_MODIFY_PORTST", "RES_ES_CFG_PVID", "RES_ES_CFG_PROTOCOL",
          "RES_ES_RefreshPortTables", "RES_ES_Save_Config"
     };

     /** --------------- Uas Command ID------------ */
     public static final short Uas_Refresh_Tables = 301;
     /**
      * The UAS codes run 301 to 304 and then 306 to 386; no constant here takes 305.
      */
     public static final short Uas_Sysinfo_Conf = 302;
     public static final short Uas_Refresh_Ne = 303;
     public static final short Uas_Delete_Ne = 304;

     /**
      * From 306 the values are consecutive up to 386, mostly as add, modify and delete triples.
      * The VCC groups add an unbind step and so take four values, for example 313 to 316 for the
      * Ethernet VCC.
      */
     public static final short UAS_Set_Global_Params = 306;
     public static final short UAS_Add_Acc_Server = 307;
     public static final short UAS_Md_Acc_Server = 308;
     public static final short UAS_Del_Acc_Server = 309;
     public static final short UAS_Add_Auth_Server = 310;
     public static final short UAS_Md_Auth_Server = 311;
     public static final short UAS_Del_Auth_Server = 312;
     public static final short UAS_Add_Eth_Vcc = 313;
     public static final short UAS_Md_Eth_Vcc = 314;
     public static final short UAS_Unbind_Eth_Vcc = 315;
     public static final short UAS_Del_Eth_Vcc = 316;
     public static final short UAS_Add_Atm_Vcc = 317;
     public static final short UAS_Md_Atm_Vcc = 318;
     public static final short UAS_Unbind_Atm_Vcc = 319;
     public static final short UAS_Del_Atm_Vcc = 320;
     public static final short UAS_Add_Context = 321;
     public static final short UAS_Md_Context = 322;
     public static final short UAS_Del_Context = 323;
     public static final short UAS_Add_Context_Alias = 324;
     public static final short UAS_Md_Context_Alias = 325;
     public static final short UAS_Del_Context_Alias = 326;
     public static final short UAS_Add_Interface = 327;
     public static final short UAS_Md_Interface = 328;
     public static final short UAS_Del_Interface = 329;
     public static final short UAS_Add_Interface_IpPool = 330;
     public static final short UAS_Md_Interface_IpPool = 331;
     public static final short UAS_Del_Interface_IpPool = 332;
     public static final short UAS_Add_Interface_SecondaryIp = 333;
     public static final short UAS_Md_Interface_SecondaryIp = 334;
     public static final short UAS_Del_Interface_SecondaryIp = 335;
     public static final short UAS_Add_L2tp = 336;
     public static final short UAS_Md_L2tp = 337;
     public static final short UAS_Del_L2tp = 338;
     public static final short UAS_Add_L2tp_Alias = 339;
     public static final short UAS_Md_L2tp_Alias = 340;
     public static final short UAS_Del_L2tp_Alias = 341;
     public static final short UAS_Add_User_Register = 342;
     public static final short UAS_Md_User_Register = 343;
     public static final short UAS_Del_User_Register = 344;
     public static final short UAS_Set_Perf_Threshold = 345;
     public static final short UAS_Md_Port = 346;
     public static final short UAS_Add_Vlan = 347;
     public static final short UAS_Del_Vlan = 348;
     public static final short UAS_Add_VlanBind = 349;
     public static final short UAS_Unbind_VlanBind = 350;
     public static final short UAS_Del_VlanBind = 351;
     public static final short UAS_Add_IPAccess = 352;
     public static final short UAS_Md_IPAccess = 353;
     public static final short UAS_Del_IPAccess = 354;

     /**
      * Values continue from 354 without a gap. The DHCP relay pair has only add (361) and delete
      * (362), so the triple pattern does not hold for every group.
      */
     public static final short UAS_Add_PortalServer = 355;
     public static final short UAS_Md_PortalServer = 356;
     public static final short UAS_Del_PortalServer = 357;
     public static final short UAS_Add_WebServer = 358;
     public static final short UAS_Md_WebServer = 359;
     public static final short UAS_Del_WebServer = 360;
     public static final short UAS_Add_DhcpRelayServe = 361;
     public static final short UAS_Del_DhcpRelayServe = 362;
     public static final short UAS_Add_RipInfo = 363;
     public static final short UAS_Md_RipInterface = 364;
     public static final short UAS_Add_RipNetInfo = 365;
     public static final short UAS_Del_RipNetInfo = 366;
     public static final short UAS_Set_OspfInfo = 367;
     public static final short UAS_Add_OspfPort = 368;
     public static final short UAS_Del_OspfPort = 369;
     public static final short UAS_Add_TrafficProfile = 370;
     public static final short UAS_Modify_TrafficProfile = 371;
     public static final short UAS_Del_TrafficProfile = 372;

     /**
      * Both UAS_Add_RipInfo (363) and UAS_Add_RIP (376) exist, and each has its own key in the UAS
      * pair.
      */
     public static final short UAS_Add_Host = 373;
     public static final short UAS_Modify_Host = 374;
     public static final short UAS_Del_Host = 375;
     public static final short UAS_Add_RIP = 376;
     public static final short UAS_Modify_RIP = 377;
     public static final short UAS_Del_RIP = 378;
     public static final short UAS_Modify_Interface_RIP = 379;
     public static final short UAS_Conf_GlobalRIP = 380;
     public static final short UAS_Add_IpHost = 381;
     public static final short UAS_Md_IpHost = 382;
     public static final short UAS_Del_IpHost = 383;
     public static final short UAS_Add_Dhcp = 384;
     public static final short UAS_Md_Dhcp = 385;
     public static final short UAS_Del_Dhcp = 386;

     /**
      * Holds 85 entries, one for each of 301 to 304 and 306 to 386, in ascending order.
      * UAS_COM_CONF[i] equals 301 + i for i below 4 and 302 + i from i = 4 on: index 4 holds 306
      * and index 84 holds 386.
      */
     public static final short[] UAS_COM_CONF =
     {
          Uas_Refresh_Tables, Uas_Sysinfo_Conf, Uas_Refresh_Ne,
          Uas_Delete_Ne, UAS_Set_Global_Params,
          UAS_Add_Acc_Server, UAS_Md_Acc_Server, UAS_Del_Acc_Server,
          UAS_Add_Auth_Server, UAS_Md_Auth_Server, UAS_Del_Auth_Server,
          UAS_Add_Eth_Vcc, UAS_Md_Eth_Vcc, UAS_Unbind_Eth_Vcc, UAS_Del_Eth_Vcc,
          UAS_Add_Atm_Vcc, UAS_Md_Atm_Vcc, UAS_Unbind_Atm_Vcc, UAS_Del_Atm_Vcc,
          UAS_Add_Context, UAS_Md_Context, UAS_Del_Context,
          UAS_Add_Context_Alias, UAS_Md_Context_Alias, UAS_Del_Context_Alias,
          UAS_Add_Interface, UAS_Md_Interface, UAS_Del_Interface,
          UAS_Add_Interface_IpPool, UAS_Md_Interface_IpPool, UAS_Del_Interface_IpPool,
          UAS_Add_Interface_SecondaryIp, UAS_Md_Interface_SecondaryIp, UAS_Del_Interface_SecondaryIp,
          UAS_Add_L2tp, UAS_Md_L2tp, UAS_Del_L2tp,
          UAS_Add_L2tp_Alias, UAS_Md_L2tp_Alias, UAS_Del_L2tp_Alias,
          UAS_Add_User_Register, UAS_Md_User_Register, UAS_Del_User_Register,
          UAS_Set_Perf_Threshold, UAS_Md_Port, UAS_Add_Vlan, UAS_Del_Vlan,
          UAS_Add_VlanBind, UAS_Unbind_VlanBind, UAS_Del_VlanBind,
          UAS_Add_IPAccess, UAS_Md_IPAccess, UAS_Del_IPAccess,
          UAS_Add_PortalServer, UAS_Md_PortalServer, UAS_Del_PortalServer,
          UAS_Add_WebServer, UAS_Md_WebServer, UAS_Del_WebServer,
          UAS_Add_DhcpRelayServe, UAS_Del_DhcpRelayServe,

          UAS_Add_RipInfo, UAS_Md_RipInterface,
          UAS_Add_RipNetInfo, UAS_Del_RipNetInfo,
          UAS_Set_OspfInfo, UAS_Add_OspfPort, UAS_Del_OspfPort,
          UAS_Add_TrafficProfile, UAS_Modify_TrafficProfile, UAS_Del_TrafficProfile,

          UAS_Add_Host, UAS_Modify_Host, UAS_Del_Host,
          UAS_Add_RIP, UAS_Modify_RIP, UAS_Del_RIP,
          UAS_Modify_Interface_RIP,
          UAS_Conf_GlobalRIP,
          UAS_Add_IpHost, UAS_Md_IpHost, UAS_Del_IpHost,
          UAS_Add_Dhcp, UAS_Md_Dhcp, UAS_Del_Dhcp

     };

     /**
      * Holds 85 keys in the same order. Many use condensed forms rather than the constant names;
      * for example UAS_Add_Acc_Server at index 5 pairs with RES_UAS_AddAccSvrCfg. A key therefore
      * cannot be built from a constant name; it must be read at the code's position.
      */
     public static final String[] UasCom_Conf =
     {
          "RES_Uas_Refresh_Tables", "RES_Uas_Sysinfo_Conf", "RES_UAS_REFRESH_NE",
          "RES_UAS_DELETE_NE", "RES_UAS_SetGlobalParams",
          "RES_UAS_AddAccSvrCfg", "RES_UAS_MdAccSvrCfg", "RES_UAS_DelAccSvrCfg",
          "RES_UAS_AddAuthSvrCfg", "RES_UAS_MdAuthSvrCfg", "RES_UAS_DelAuthSvrCfg",
          "RES_UAS_AddEthVccCfg", "RES_UAS_MdEthVccCfg", "RES_UAS_UnbindEthVccCfg", "RES_UAS_DelEthVccCfg",
          "RES_UAS_AddAtmVccCfg", "RES_UAS_MdAtmVccCfg", "RES_UAS_UnbindAtmVccCfg", "RES_UAS_DelAtmVccCfg",
          "RES_UAS_AddContextCfg", "RES_UAS_MdContextCfg", "RES_UAS_DelContextCfg",
          "RES_UAS_AddContextAliasCfg", "RES_UAS_MdContextAliasCfg", "RES_UAS_DelContextAliasCfg",
          "RES_UAS_AddInterfaceCfg", "RES_UAS_MdInterfaceCfg", "RES_UAS_DelInterfaceCfg",
          "RES_UAS_AddInterfaceIpPoolCfg", "RES_UAS_MdInterfaceIpPoolCfg", "RES_UAS_DelInterfaceIpPoolCfg",
          "RES_UAS_AddInterfaceSecondaryIpCfg", "RES_UAS_MdInterfaceSecondaryIpCfg", "RES_UAS_DelInterfaceSecondaryIpCfg",
          "RES_UAS_AddL2tpCfg", "RES_UAS_MdL2tpCfg", "RES_UAS_DelL2tpCfg",
          "RES_UAS_AddL2tpAliasCfg", "RES_UAS_MdL2tpAliasCfg", "RES_UAS_DelL2tpAliasCfg",
          "RES_UAS_AddUserRegisterCfg", "RES_UAS_MdUserRegisterCfg", "RES_UAS_DelUserRegisterCfg",
          "RES_UAS_SetPerfThreshold", "RES_UAS_MdPort", "RES_UAS_AddVlan", "RES_UAS_DelVlan",
          "RES_UAS_AddVlanBind", "RES_UAS_UnbindVlanBind", "RES_UAS_DelVlanBind",
          "RES_UAS_AddIPAccess", "RES_UAS_MdIPAccess", "RES_UAS_DelIPAccess",
          "RES_UAS_AddPortalServer", "RES_UAS_MdPortalServer", "RES_UAS_DelPortalServer",
          "RES_UAS_AddWebServer", "RES_UAS_MdWebServer", "RES_UAS_DelWebServer",
          "RES_UAS_AddDhcpRelayServer", "RES_UAS_DelDhcpRelayServer",

          "RES_UAS_AddRipInfo", "RES_UAS_MdRipInterface",
          "RES_UAS_AddRipNetInfo", "RES_UAS_DelRipNetInfo",
          "RES_ UAS_SetOspfInfo", "RES_ UAS_AddOspfPort", "RES_ UAS_DelOspfPort",
          "RES_UAS_AddTrafficProfile", "RES_UAS_MdTrafficProfile", "RES_UAS_DelTrafficProfile",

          "RES_UAS_Add_Host", "RES_UAS_Modify_Host", "RES_UAS_Del_Host",
          "RES_UAS_Add_RIP", "RES_UAS_Modify_RIP", "RES_UAS_Del_RIP",
          "RES_UAS_Modify_Interface_RIP",
          "RES_UAS_Conf_GlobalRIP",
          "RES_UAS_Add_IpHost", "RES_UAS_Md_IpHost", "RES_UAS_Del_IpHost",
          "RES_UAS_Add_Dhcp", "RES_UAS_Md_Dhcp", "RES_UAS_Del_Dhcp"
     };

     /**
      * ----------------PWAS--------------
      **/
     public static final short Bwa_Cfg_Account = 401;
     /**
      * The WBAS codes run from 401, Bwa_Cfg_Account just above, to 432 with no gaps. They are
      * listed in WBAS_COM_CONF in declaration order, so index i holds 401 + i.
      */
     public static final short Bwa_Cfg_AirInterface = 402;
     public static final short Bwa_Cfg_BridgeParam = 403;
     public static final short Bwa_Cfg_BwaSystemInfo = 404;
     public static final short Bwa_Cfg_EthBroadParam = 405;
     public static final short Bwa_Cfg_SecurityParam = 406;
     public static final short Bwa_Cfg_ServiceParam = 407;
     public static final short Bwa_Cfg_SystemInfo = 408;
     public static final short Bwa_Cfg_ToSPriParam = 409;
     public static final short Bwa_Cfg_UnitIPAddr = 410;
     public static final short Bwa_Cfg_VlanSupport = 411;
     public static final short Bwa_Cfg_VlanTrafficPri = 412;
     public static final short Bwa_Set_AccessToNwTrap = 413;
     public static final short Bwa_Set_MngTrapTable = 414;
     public static final short Bwa_Md_MngTrapTable = 415;
     public static final short Bwa_Del_MngTrapTable = 416;
     public static final short Bwa_Set_UserFilterOption = 417;
     public static final short Bwa_Set_UserIpFilter = 418;
     public static final short Bwa_Md_UserIpFilter = 419;
     public static final short Bwa_Del_UserIpFilter = 420;
     public static final short Bwa_DelAll_UserIpFilter = 421;
     public static final short Bwa_Set_VlanFwSupport = 422;
     public static final short Bwa_Set_VlanFwTable = 423;
     public static final short Bwa_Md_VlanFwTable = 424;
     public static final short Bwa_Del_VlanFwTable = 425;
     public static final short Bwa_Set_VlanRelSupport = 426;
     public static final short Bwa_Set_VlanRelayTable = 427;
     public static final short Bwa_Md_VlanRelayTable = 428;
     public static final short Bwa_Del_VlanRelayTable = 429;

     /**
      * These three take 430 to 432 and fill the last positions, 29 to 31, of both WBAS arrays.
      */
     public static final short Bwa_Cfg_Perf_Param = 430;
     public static final short Bwa_Refresh_Ne = 431;
     public static final short Bwa_Delete_Ne = 432;

     /**
      * Holds 32 entries. For example, index 17 is Bwa_Set_UserIpFilter (418 = 401 + 17), which
      * pairs with WbasCom_Conf[17] = RES_Bwa_Set_UserIpFilter.
      */
     public static final short[] WBAS_COM_CONF =
     {
          Bwa_Cfg_Account, Bwa_Cfg_AirInterface, Bwa_Cfg_BridgeParam,
          Bwa_Cfg_BwaSystemInfo, Bwa_Cfg_EthBroadParam,
          Bwa_Cfg_SecurityParam, Bwa_Cfg_ServiceParam,
          Bwa_Cfg_SystemInfo, Bwa_Cfg_ToSPriParam, Bwa_Cfg_UnitIPAddr,
          Bwa_Cfg_VlanSupport, Bwa_Cfg_VlanTrafficPri, Bwa_Set_AccessToNwTrap,
          Bwa_Set_MngTrapTable, Bwa_Md_MngTrapTable, Bwa_Del_MngTrapTable,
          Bwa_Set_UserFilterOption, Bwa_Set_UserIpFilter, Bwa_Md_UserIpFilter,
          Bwa_Del_UserIpFilter, Bwa_DelAll_UserIpFilter, Bwa_Set_VlanFwSupport,
          Bwa_Set_VlanFwTable, Bwa_Md_VlanFwTable, Bwa_Del_VlanFwTable,
          Bwa_Set_VlanRelSupport, Bwa_Set_VlanRelayTable, Bwa_Md_VlanRelayTable,
          Bwa_Del_VlanRelayTable,
          Bwa_Cfg_Perf_Param, Bwa_Refresh_Ne, Bwa_Delete_Ne
     };

     /**
      * Each key is RES_ followed by the exact constant name at the same index, so for this family
      * every pairing can be checked against the names when editing.
      */
     public static final String[] WbasCom_Conf =
     {
          "RES_Bwa_Cfg_Account", "RES_Bwa_Cfg_AirInterface",
          "RES_Bwa_Cfg_BridgeParam", "RES_Bwa_Cfg_BwaSystemInfo",
          "RES_Bwa_Cfg_EthBroadParam", "RES_Bwa_Cfg_SecurityParam",
          "RES_Bwa_Cfg_ServiceParam", "RES_Bwa_Cfg_SystemInfo",
          "RES_Bwa_Cfg_ToSPriParam", "RES_Bwa_Cfg_UnitIPAddr",
          "RES_Bwa_Cfg_VlanSupport", "RES_Bwa_Cfg_VlanTrafficPri",
          "RES_Bwa_Set_AccessToNwTrap", "RES_Bwa_Set_MngTrapTable",
          "RES_Bwa_Md_MngTrapTable", "RES_Bwa_Del_MngTrapTable",
          "RES_Bwa_Set_UserFilterOption", "RES_Bwa_Set_UserIpFilter",
          "RES_Bwa_Md_UserIpFilter", "RES_Bwa_Del_UserIpFilter",
          "RES_Bwa_DelAll_UserIpFilter", "RES_Bwa_Set_VlanFwSupport",
          "RES_Bwa_Set_VlanFwTable", "RES_Bwa_Md_VlanFwTable",
          "RES_Bwa_Del_VlanFwTable", "RES_Bwa_Set_VlanRelSupport",
          "RES_Bwa_Set_VlanRelayTable", "RES_Bwa_Md_VlanRelayTable",
          "RES_Bwa_Del_VlanRelayTable",
          "RES_Bwa_Cfg_Perf_Param", "RES_Bwa_Refresh_Ne", "RES_Bwa_Delete_Ne"
     };
     /** ----------------------------PWAS end -------------------------------- **/

     /** ------------------------EDSL config ---------------------- * */
     public static final short Edsl_Md_StaticVlan = 501;
     /**
      * The EDSL codes run 501 to 546 without gaps. Edsl_Md_StaticVlan takes 501, ahead of the add
      * code 502.
      */
     public static final short Edsl_Add_StaticVlan = 502;
     public static final short Edsl_Del_StaticVlan = 503;
     public static final short Edsl_Set_PortStat = 504;
     public static final short Edsl_Set_VdslCfg = 505;
     public static final short Edsl_Set_StpPort = 506;
     public static final short Edsl_Set_SystemInfo = 507;
     public static final short Edsl_Set_StpInfo = 508;
     public static final short Edsl_Refresh_Tables = 509;
     public static final short Edsl_Add_Ne = 510;
     public static final short Edsl_Delete_Ne = 511;
     public static final short Edsl_Refresh_Ne = 512;
     public static final short Edsl_Save_Flash = 513;
     public static final short Edsl_Add_Multicast = 514;
     public static final short Edsl_Del_Multicast = 515;
     public static final short Edsl_Md_Multicast = 516;
     public static final short Edsl_Set_PortVlan = 517;
     public static final short Edsl_Set_MacLock = 518;
     public static final short Edsl_Del_MacLock = 519;
     public static final short Edsl_Set_TriggerForce = 520;
     public static final short Edsl_Set_TriggerAuto = 521;
     public static final short Edsl_Load_VersionFile = 522;
     public static final short Edsl_Load_ConfFile = 523;
     public static final short Edsl_Load_LineVer = 524;
     public static final short Edsl_Switch_Version = 525;
     public static final short Edsl_Control_Port = 526;
     public static final short Edsl_Core_Switch = 527;
     public static final short Edsl_Add_Trunk = 528;
     public static final short Edsl_Add_Port_To_Trunk = 529;
     public static final short Edsl_Delete_Trunk = 530;
     public static final short Edsl_Delete_Port_From_Trunk = 531;
     public static final short Edsl_Vlan_Gmrp = 532;
     public static final short Edsl_Set_SystemParam = 533;
     public static final short Edsl_System_Reset = 534;
     public static final short Edsl_Card_Reset = 535;
     public static final short Edsl_Multicast_Igmp = 536;
     public static final short Edsl_Set_CsvInfo = 537;
     public static final short Edsl_Ping_Test = 538;
     public static final short Edsl_Loop_Modify = 539;
     public static final short Edsl_Package_Test = 540;
     public static final short Edsl_Set_Protocol = 541;
     public static final short Edsl_Set_PortEnable = 542;
     public static final short Edsl_Set_TrapEnable = 543;
     public static final short Edsl_Set_PortManageEnable = 544;
     public static final short Edsl_Refresh_Ports = 545;
     public static final short Edsl_Reset_Port = 546;

     /**
      * Holds 46 entries in declaration order, so index i holds 501 + i. The trailing comma after
      * Edsl_Reset_Port is allowed in a Java array initialiser and adds no element.
      */
     public static final short[] EDSL_COM_CONF =
     {
          Edsl_Md_StaticVlan, Edsl_Add_StaticVlan, Edsl_Del_StaticVlan,
          Edsl_Set_PortStat, Edsl_Set_VdslCfg, Edsl_Set_StpPort,
          Edsl_Set_SystemInfo, Edsl_Set_StpInfo, Edsl_Refresh_Tables,
          Edsl_Add_Ne, Edsl_Delete_Ne, Edsl_Refresh_Ne, Edsl_Save_Flash,
          Edsl_Add_Multicast, Edsl_Del_Multicast, Edsl_Md_Multicast,
          Edsl_Set_PortVlan, Edsl_Set_MacLock, Edsl_Del_MacLock, Edsl_Set_TriggerForce,
          Edsl_Set_TriggerAuto, Edsl_Load_VersionFile, Edsl_Load_ConfFile,
          Edsl_Load_LineVer, Edsl_Switch_Version, Edsl_Control_Port, Edsl_Core_Switch,
          Edsl_Add_Trunk, Edsl_Add_Port_To_Trunk, Edsl_Delete_Trunk, Edsl_Delete_Port_From_Trunk,
          Edsl_Vlan_Gmrp, Edsl_Set_SystemParam, Edsl_System_Reset, Edsl_Card_Reset,
          Edsl_Multicast_Igmp, Edsl_Set_CsvInfo, Edsl_Ping_Test, Edsl_Loop_Modify,
          Edsl_Package_Test, Edsl_Set_Protocol, Edsl_Set_PortEnable, Edsl_Set_TrapEnable,
          Edsl_Set_PortManageEnable, Edsl_Refresh_Ports, Edsl_Reset_Port,
     };

     /**
      * Holds 46 keys, each RES_ plus the exact constant name, aligned by index; for example index
      * 45 is RES_Edsl_Reset_Port for 546.
      */
     public static final String[] EdslCom_Conf =
     {
          "RES_Edsl_Md_StaticVlan", "RES_Edsl_Add_StaticVlan", "RES_Edsl_Del_StaticVlan",
          "RES_Edsl_Set_PortStat", "RES_Edsl_Set_VdslCfg", "RES_Edsl_Set_StpPort",
          "RES_Edsl_Set_SystemInfo", "RES_Edsl_Set_StpInfo", "RES_Edsl_Refresh_Tables",
          "RES_Edsl_Add_Ne", "RES_Edsl_Delete_Ne", "RES_Edsl_Refresh_Ne",
          "RES_Edsl_Save_Flash", "RES_Edsl_Add_Multicast", "RES_Edsl_Del_Multicast", "RES_Edsl_Md_Multicast",
          "RES_Edsl_Set_PortVlan", "RES_Edsl_Set_MacLock", "RES_Edsl_Del_MacLock",
          "RES_Edsl_Set_TriggerForce", "RES_Edsl_Set_TriggerAuto", "RES_Edsl_Load_VersionFile",
          "RES_Edsl_Load_ConfFile", "RES_Edsl_Load_LineVer", "RES_Edsl_Switch_Version", "RES_Edsl_Control_Port",
          "RES_Edsl_Core_Switch", "RES_Edsl_Add_Trunk", "RES_Edsl_Add_Port_To_Trunk", "RES_Edsl_Delete_Trunk",
          "RES_Edsl_Delete_Port_From_Trunk", "RES_Edsl_Vlan_Gmrp", "RES_Edsl_Set_SystemParam", "RES_Edsl_System_Reset",
          "RES_Edsl_Card_Reset", "RES_Edsl_Multicast_Igmp", "RES_Edsl_Set_CsvInfo",
          "RES_Edsl_Ping_Test", "RES_Edsl_Loop_Modify", "RES_Edsl_Package_Test",
          "RES_Edsl_Set_Protocol", "RES_Edsl_Set_PortEnable", "RES_Edsl_Set_TrapEnable",
          "RES_Edsl_Set_PortManageEnable", "RES_Edsl_Refresh_Ports", "RES_Edsl_Reset_Port"
     };

     /** ----------------------EDSL config end ---------------------- * */
     /**
      * --------- bwa3E ---------------------
      **/
     public static final short Bwa3E_Cfg_Board = 601;
     /**
      * The BWA3E codes run from 601, Bwa3E_Cfg_Board just above, to 612 with no gaps. This range
      * ends below the 701 block.
      */
     public static final short Bwa3E_Cfg_Port = 602;
     public static final short Bwa3E_Cfg_UpChannel = 603;
     public static final short Bwa3E_Cfg_DownChannel = 604;
     public static final short Bwa3E_Config_Su = 605;
     public static final short Bwa3E_Cfg_QosProfile = 606;
     public static final short Bwa3E_Config_BtsMac = 607;
     public static final short Bwa3E_Cfg_BtsService = 608;
     public static final short Bwa3E_Cfg_AddSu = 609;
     public static final short Bwa3E_Cfg_DeleteSu = 610;
     public static final short Bwa3E_Cfg_SuService = 611;
     public static final short Bwa3E_Cfg_TrapIp = 612;


     /**
      * Holds 12 entries in declaration order, so index i holds 601 + i. Bwa3eCom_Conf pairs with
      * it by the same index.
      */
     public static final short[] BWA3E_COM_CONF =
     {
          Bwa3E_Cfg_Board,
          Bwa3E_Cfg_Port,
          Bwa3E_Cfg_UpChannel,
          Bwa3E_Cfg_DownChannel,
          Bwa3E_Config_Su,
          Bwa3E_Cfg_QosProfile,
          Bwa3E_Config_BtsMac,
          Bwa3E_Cfg_BtsService,
          Bwa3E_Cfg_AddSu,
          Bwa3E_Cfg_DeleteSu,
          Bwa3E_Cfg_SuService,
          Bwa3E_Cfg_TrapIp
     };

     /**
      * Each of the 12 keys is RES_ followed by the constant name at the same index; for example
      * index 11 is RES_Bwa3E_Cfg_TrapIp for 612.
      */
     public static final String[] Bwa3eCom_Conf =
     {
          "RES_Bwa3E_Cfg_Board",
          "RES_Bwa3E_Cfg_Port",
          "RES_Bwa3E_Cfg_UpChannel",
          "RES_Bwa3E_Cfg_DownChannel",
          "RES_Bwa3E_Config_Su",
          "RES_Bwa3E_Cfg_QosProfile",
          "RES_Bwa3E_Config_BtsMac",
          "RES_Bwa3E_Cfg_BtsService",
          "RES_Bwa3E_Cfg_AddSu",
          "RES_Bwa3E_Cfg_DeleteSu",
          "RES_Bwa3E_Cfg_SuService",
          "RES_Bwa3E_Cfg_TrapIp"
     };
     /** ---------------- Bwa3E end ---------------------- * */
}
