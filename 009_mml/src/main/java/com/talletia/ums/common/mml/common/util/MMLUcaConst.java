/*
 * Shared constant pool for the MML module: database kind codes, working directories, session and
 * request attribute keys, command and error codes, and XML element names for timing-task result
 * files. As interface fields, every value is implicitly public static final, so callers read them
 * as MMLUcaConst.X or by implementing the interface. Most values are plain literals. The ppus
 * paths built with File.separator take the platform separator, while RUNBATCH_TEMP_PATH and
 * MML_OSSMODEL_TEMP are derived from MMLUsfConst.MML_TEMP_PATH and change with it.
 */
package com.talletia.ums.common.mml.common.util;

import com.talletia.ums.mml.common.util.MMLUsfConst;

import java.io.File;

public interface MMLUcaConst
{
	/**
	 * Database kinds are told apart only by these integer values, so each must stay unique.
	 */
	int MSSQL = 1;
	int ORACLE = 2;
	int SYBASE = 3;

	String HTML_PATH = "html";

	String ICON_PATH = "res";

	/**
	 * Relative to the process working directory; the trailing slash lets a file name be appended
	 * directly, e.g. "./mml-config/" + "a.xml" gives "./mml-config/a.xml".
	 */
	String MML_CONFIG_DIR = "./mml-config/";

	String JMS_TOPIC = "TOPIC_MML_DATAREPORT";
	
	String RPT_REQ_TAG = "Rpt";
	
	/**
	 * RPT_ACK_TAG starts with RPT_REQ_TAG, so a prefix test for "Rpt" also matches "Rpt Ack"; test
	 * for the longer tag first when the two must be told apart.
	 */
	String RPT_ACK_TAG = "Rpt Ack";
	String MA_OPERLOG_KEY="MA_OPERLOG";
	
	/**
	 * Error format of MML SCRIPT
	 */
	int Error_Format = 8167;
	//(上解)当前位置不是session
	int MML_MA_NO_VMSCID = 2000;
	//调用返回
	String EMS_CHECK_VERSION_NAME="CHECK VERSION";
	//执行逻辑取消用户
	String SYS_CANCEL_COMMAND_NAME="cancel";
	
	/**
	 * The constant name says USERNAME but the stored key is "MML_ATTRI_UPPER_USERID"; any lookup
	 * matches on this string value, not on the name.
	 */
	String MML_ATTRI_UPPER_USERNAME = "MML_ATTRI_UPPER_USERID";
	
	String MML_ATTRI_UPPER_CLIENTTYPE = "MML_ATTRI_UPPER_CLIENTTYPE";
	
	//客户端传到服务端保存的虚拟id
    String MML_MA_NAME_VMSCID="maVmscidx";
    
    String TERMINAL_VIEW_ID = "clis-module";
    
	/**
	 * HELPCMD_CMDNAME and HELPCMD_SIMPLEINFONAME both hold "cmd", so a value comparison cannot
	 * tell which of the two was meant.
	 */
	String HELPCMD_CMDNAME = "cmd";
	String HELPCMD_SIMPLEINFONAME = "cmd";
	
	//区分异步命令
	String ASYNC_MAIL="ASYNC_MAIL";
	/**
	 * Includes the trailing colon, so text appended after it follows the colon directly.
	 */
	String UNSUCCESSFUL="Unsuccessful:";
	/**
	 * These log command codes are strings, not ints, so comparing them with a numeric code needs a
	 * String conversion first.
	 */
	String EMS_LOG_COMMAND = "4486";
	String OMM_LOG_COMMAND = "4487";
	String EMS_LOG_RUNBATCH_SCRIPT = "4488";
	String EMS_LOG_MMLSCRIPT = "4489";
	
	/**
	 * The command codes below are ints; ENABLE_BROADCAST, DISABLE_BROADCAST and OPEN_BROADCAST
	 * take the consecutive values 186, 187 and 188.
	 */
	int SET_MULTI_NE = 198;
	
	int OPEN_BROADCAST = 188;
	
	int ENABLE_BROADCAST = 186;
	
	int DISABLE_BROADCAST = 187;
	
	int SET_BUREAU = 170;
	
	int RUN_BATCH = 155; 
	
	int EXIT = 197; 
	
	int REFRESH_SESSION = 191; 
	
	int SEARCH_CMD  = 165; 
	
	String BATCHSTATUS = "BATCHSTATUS"; 
	
	String BATCH_NOBATCH = "NOBATCH"; 
	
	String BATCH_RUNNING = "RUNNING"; 
	
	String BATCHTHREAD = "BATCHTHREAD"; 
	
	String BATCH_STOPBYUSER = "STOPBYUSER"; 
	
	/**
	 * Relative folder written with a forward slash; MML_BATH_PATH ends in the same folder name but
	 * is rooted under ppus/uca.ppu/uca-mml.pmu.
	 */
	String MMLBATCHPATH = "mmlbatchfiles/";

    String MML_USERID = "userId";
   
    String CLIENT_TYPE="CLIENT_TYPE";
    
    String F_SESSIONID = "sessionid";
    
    String MML_SESSIONID = "MML_SESSIONID";
    
    String CURRENTMOI = "CURRENTMOI";
    //命令本是否是telnet
    String TELNET_CLINET = "TELNET_CLINET";
    
    String CD_TYPE = "CD";
    
    String LIST_TYPE = "LIST";
    
    String LISTCMD_TYPE = "LIST CMD";
     
    String CLIENT_IP = "ip";
    
    String MML_USERNAME = "userName";
    
    String RESULT="Result";
    
    String MML_ATTRI_UPPER_ATTRIBUTE = "MML_ATTRI_UPPER_ATTRIBUTE";
    
    String MMLOUTPUTFILES = "mmloutputfiles";
    
    /**
     * Built with File.separator, so on a '/' platform it reads
     * ppus/uca.ppu/uca-mml.pmu/mmlbatchfiles/ and on a '\' platform it uses backslashes; it always
     * ends with a separator, ready for a file name.
     */
    String MML_BATH_PATH = "ppus"+File.separator+"uca.ppu"+File.separator+"uca-mml.pmu"+File.separator + "mmlbatchfiles" + File.separator;
    
    /**
     * Parent of MML_BATH_PATH: the same prefix without the mmlbatchfiles folder.
     */
    String MML_BATH_RESULT = "ppus"+File.separator+"uca.ppu"+File.separator+"uca-mml.pmu"+File.separator;
    
    /**
     * Batch error codes 8168 to 8170 follow Error_Format (8167) in one run of values.
     */
    int ERROR_BATCH_STOPPED = 8168;
	
	int ERROR_BATCH_TIMEOUT = 8169;
	
	int ERROR_BATCH_NOBATCH = 8170;
	
	/**
	 * 应用类过滤器
	 */
	String FILTER_BY_APP = "com.talletia.ums.common.mml.osf.clis.filter.FilterByApplication";
	
	/**
	 * EMS级网元过滤器
	 */
	String FILTER_BY_EMS_NEID = "com.talletia.ums.common.mml.osf.clis.lamination.MmlNorthHandler";
	
	/**
	 * 发送的MML台找不到会话类型
	 */
    int MML_TASK_NAME_NULL = 19541; 
    
    /**
	 * MML服务方登陆并发会话超过上限
	 */
    int MML_SESSION_OUT_OF_LIMIT = 19542;
    
    
	/**
	 * 本地版本更新中
	 */
    int MML_UPDATA_lOCAL_VERSION = 19543;
    
    String IN_BACK_CMD = "IN_BACK_CMD";
    
    String IN_BACK_ASYNC_CMD_SESSION_ID = "IN_BACK_ASYNC_CMD_SESSION_ID";
	
	/**
	 * 用户名为空
	 */
    int MML_USERNAME_NULL = 19544;
    
    String MML_EXEC_START_TIME = "MML_EXEC_START_TIME";
    
    String MML_ORI_CMD_INPUT = "MML_ORI_CMD_INPUT";
    
    String OMM_ERROR_CODE = "OMM_ERROR_CODE";
    
    int ASSOCIATE_USER_LOGIN = 19545;
    
    
    //异步命令重复登录
    int REPEAT_LOGIN = 19552;
    
    //modelfile拷贝没有完成
    int MODELFILECOPY_NOT_FINISHED = 8172;
    
    /**
     * Matches the uca-mml segment of the uca-mml.pmu folder used in the ppus paths.
     */
    String MML_MODUL_ID = "uca-mml";
    
    String SSH_TYPE = "SSH_TYPE";
    
    //删除任务的schedule时出错
    int ERROR_DEL_ACTION_TASK = 8173;
    
    //批量执行结果文件不存在
    int ERROR_FAIL_CREATE_BATCHRESULT = 8174;
    
    String FTP_USER_SYSBAK = "sysbak";
    
    String INIT_DATA_ERROR = "INIT_DATA_ERROR";
    
    String NE_USERLABEL = "NE_USERLABEL";
    
    String CMD_NAME = "CMD_NAME";
    
    String CSV_RESNO = "CSV_RESNO";
	/**
	 * 定时任务执行结果文件目录
	 */
	String DIR_MML_TIMING_TASK_RESULT = "/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/";
	/**
	 * 用于输出定时任务执行结果的文件
	 */
	String MML_TIMER_TASK_XML_FILE_NAME = "timing-task-result.xml";
	/**
	 * 根节点
	 */
	String MML_TIMER_TASK_XML_ROOT = "mml-timinig-task";
	/**
	 * 子节点
	 */
	String MML_TIMER_TASK_XML_ROOT_TASK_INFO = "cmd-info";

	/**
	 * 编号
	 */
	String MML_TIMER_TASK_XML_NO = "no";
	
	/**
	 * 名称
	 */
	String MML_TIMER_TASK_XML_NAME = "name";
	
	/**
	 * 执行时间
	 */
	String MML_TIMER_TASK_XML_EXE_TIME = "exe-time";
	
	/**
	 * 执行结果
	 */
	String MML_TIMER_TASK_XML_EXE_RESULT = "exe-result";
	
	/**
	 * 执行对象oid
	 */
	String MML_TIMER_TASK_XML_OID = "exe-oid";
	
	/**
	 * MML支持修改属性类型文件
	 */
	String UCA_TASK_PMU = "uca-task.pmu";
	
	/**
	 * 枚举类型MML属性为"null"字符串的数字值
	 */
	String ENUM_NULL_VALUE = "-1";
	
	String MML_SYNC_MSG = "MML_SYNC_MSG";
	
	String MML_ACK_SYNC_MSG = "MML_ACK_SYNC_MSG";
	
	String SUB_RESPONSE_OSS = "SUB_RESPONSE_OSS";
	
	/**
	 * uca-mml命令优先路由属性为空
	 */
	int ROUTE_ATTRIBUTE_IS_NULL = 19577;
    
    int CLIENT_TYPE_NOT_CONFIGURED = 19584;
    
    String ROUTE_TIMEOUT = "ROUTE_TIMEOUT";
    
    /**
     * Unlike the other ppus paths, this one is written with literal '/' separators rather than
     * File.separator.
     */
    String MML_RUNTIME_PATH = "ppus/uca.ppu/uca-mml.pmu/tempResult/";
    
    String LOCAL_VERION_NAME_ZIP="uca-mml-LOCAL_VERSION-model.zip";
    
    //标识异步命令是否提交成功
    String ASYNCMD_PROCESSING = "ASYNCMD_PROCESSING";
    
    //异步命令第二个返回前，需增加一个标识，用来标识第一次返回和第二次返回
    String IS_ASYNCMD = "IS_ASYNCMD";
    
    int ERROR_INVALID_DATE = 8177;
    
    String SECOND_SWICTH = "Second_Switch";
    
    String UEP_COMMON_USER = "uepcommon";
    
    String RUNBATCH_PATH = "ppus"+File.separator+"uca.ppu"+File.separator+"uca-mml.pmu"+File.separator + "runbatch_script" + File.separator;
    
    /**
     * Both suffixes include the leading dot, so "result" + CSV_SUFFIX gives "result.csv".
     */
    String CSV_SUFFIX = ".csv";
    
    String ZIP_SUFFIX = ".zip";
    
    String USER_FAVORITE_PATH = "ppus"+File.separator+"uca.ppu"+File.separator+"uca-mml.pmu"+File.separator + "user_favorite" + File.separator;
    
    String IS_CHECK_ATTR = "IS_CHECK_ATTR";
    
    //设置行编辑模式的情况下，安全模式/危险模式的标识
    String DANEROURS_MODE = "DaneroursMode";

    //当前处于安全模式
    String DANEROURS_MODE_CONFIRM = "Confirm";
    
    //当前处于危险模式
    String DANEROURS_MODE_EXECUTE = "Execute";
    
    /**
     * Name and value differ: the stored key is "ASYNCMD_EXECUTE", and lookups match on that
     * string.
     */
    String ASYN_CMD_EXECUTE = "ASYNCMD_EXECUTE";
    
    String MML_LOG_PATH = "MML_LOG_PATH";
    
    String OSF_I18N_FILE =  "uca-osf-mml-clis-i18n.xml";
    
    String OPERATION_SUCCESS = "operation_success";
    
    String MML_RES_RESULT = "MML_RES_RESULT";
    
    String RES_SUCCESS = "RES_SUCCESS";
    
    String RES_FAIL = "RES_FAIL";
    
    //解密密码错误
    int ERROR_PASSWORD_INVALID = 8178;
    
    //批量执行IP地址不合法（EMS命令）
    int ERROR_IPADDRESS_INVALID = 8179;
    
    //加密错误
    int ERROR_ECRYPT = 8180;
    
    String MML_TIME_TASK_NAME = "MML_TIME_TASK_NAME";
    
    String MML_TIME_TASK_ID = "MML_TIME_TASK_ID";
    
    //Oracle数据库更新历史信息用户不存在
    int ERROR_RECORDLOG_FAIL = 19585;
    /**
     * 是否更新oid，用于设置和解析lastOid
     */
    String IS_UPDATE_OID = "IS_UPDATE_OID";
    
    /**
     * Camel-case value, unlike the upper-case keys around it; String.equals on this key is
     * case-sensitive.
     */
    String LASTOID = "lastOid";
    
    /**
	 * EMS后台控制台接入方式,作为MMLSESSION表类型
	 */
    int EMSSESSION_ACCESS_TYPE = 4;//0透明，1直连,2文件,3校验,4控制台后台
	
	
	/**
	 * sessionMgr中的login方法入参的标志，用来标识强制注销和正常注销
	 */
	String LOGOUT_FLAG = "LOGOUT_FLAG";
	
	/**
	 * MML_CMD_CHECK_F, MMLBATCH_CMD_CHECK_F and MML_CHECK_USER_F take 4407, 4408 and 4409, next to
	 * MML_CMD_BATCH_SCRIPT at 4403.
	 */
	int MML_CMD_CHECK_F = 4407;

	String LOGOUT_FORCERETURN_FLAG = "LOGOUT_FORCERETURN_FLAG";
	
	int MMLBATCH_CMD_CHECK_F = 4408;
    
	//点击MML脚本中的校验按钮 
	int MML_CMD_BATCH_SCRIPT = 4403;
	
	String MML_CMD_CHECK_SESSION = "MML_CMD_CHECK_SESSION";
	
	String MML_CMD_CHECK_MML = "MML_CMD_CHECK_MML";
	
	String MML_CMD_CHECK_RESULT = "MML_CMD_CHECK_RESULT";
	
	String MODETYPE_CHANGED = "MODETYPE_CHANGED";
	
	/**
	 * Derived when the interface is initialised from MMLUsfConst.MML_TEMP_PATH, appending
	 * "/runbatch/" with a literal slash; MML_OSSMODEL_TEMP follows the same pattern with
	 * "/ossmodel/".
	 */
	String RUNBATCH_TEMP_PATH = MMLUsfConst.MML_TEMP_PATH + "/runbatch/";
	
	String MML_OSSMODEL_TEMP = MMLUsfConst.MML_TEMP_PATH + "/ossmodel/";
	
	int MML_CHECK_USER_F = 4409;
	
	String MML_CHECK_USER = "MML_CHECK_USER";
	
	//根据客户端标识(command不能输入多网元和网元匹配则会失败)
	String MML_CLIENT_GUI = "MML_CLIENT_GUI";
	
	//不自动保存
	int NO_SAVE_MODE = 1;
	//自动匹配网元
	int AUTOSAVE_MODE = 2;
	//自动保存多网元
	int AUTOSAVE_MULTINE_MODE = 3;
	
	
	// 发送MML相关问题服务
	int EMB_SEEMB_SEND_MML = 5000101;
	
	//发送MML相关问题服务
	int EMB_SEEMB_ACK_MML = 5000102;
	
	String IS_MATCH_BY_NETYPE="IS_MATCH_BY_NETYPE";
	
	long THRESHOLD_MP = 1000;
	
	String DEFAULT_CONFIRM_INFO = "DEFAULT_CONFIRM_INFO";
	
	String RES_BASE_TYPE = "RES_BASE_TYPE";
	
	//无效的oid报告
	String MANAGED_BY_OID="MANAGED_BY_OID";
	//没有对应的网元
	String ERR_NO_NE = "ERR_NO_NE";
	//多个网元
	String ERR_MULTI_NE = "ERR_MULTI_NE";
	//无效的oid
	String ERR_OID_INVALID = "ERR_OID_INVALID";
	
	String MML_TASK_ID = "MML_TASK_ID"; 
	
	String SCRIPT_DISPLAY = "SCRIPT_DISPLAY"; 
	
	String MML_TASK_NAME = "MML_TASK_NAME"; 
	
	String MMLSCRIT_DETAIL = "MMLSCRIT_DETAIL";
	/**
	 * 执行MMLScript执行但超时，需要界面刷新结果
	 */
	String ERR_MMLSCRIT_EXECUTION = "ERR_MMLSCRIT_EXECUTION";
	
	String FAIL_MML = "FAIL_MML";
	
	String SET_AMO_LOWER_OMM = "SET_AMO_LOWER_OMM";
	
	String OPEN_RUNBATCH = "uca.mml.operate.runbatch";
	
	int EMS_AGENT_NOT_CONNECT = 19600;
	
	int ERROR_INVALID_ROUTE = 19601;
	//获取CLIENT MAC
	String COMMON_CLIENT_MAC = "COMMON_CLIENT_MAC";
	
}
