/*
 * Gathers constants shared by the MML common code: numeric error codes, names of session and
 * context attributes, file-name suffixes and directory paths. As interface fields they are
 * implicitly public, static and final, so implementing classes or static imports read them
 * directly. Most are literals. RUNTIME_PATH, RUNTIME_TEMP_PATH and MML_TIMINGTASK_TEMPPATH are
 * filled in once, when the interface is first initialized, by calls to ServiceAccess, so that
 * service must be reachable when any field of this interface is first used. The derived paths are
 * concatenations of those values.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;

public interface MMLUsfConst{
    /**
     * Most codes fall in 8125 to 8188 or 19528 to 19593, and some conditions have an entry in each
     * range, as with ERROR_CODE_LOGIN_FAILED (8149) and ERROR_LOGIN_FAILED (19536). Declaration
     * order is not numeric (8166 precedes 8157), so check the whole list before picking a new
     * value.
     */
    int ERROR_CODE_FTPERROR = 8125;
    int ERROR_CODE_CLISERROR = 8126;
    int ERROR_CODE_GETEMB = 8127;
    int ERROR_CODE_LOGIN_FAILED = 8149;
    int ERROR_CODE_REMOTE_ERROR = 8150;
    int ERROR_CODE_IO_ERROR = 8151;
    int ERROR_CODE_SQL_ERROR = 8152;
    int ERROR_CODE_DATA_PARSE_ERROR = 8153;
    int ERROR_CMD_NOT_EXIST_MSG = 8154;
    int ERROR_HELP_PARAM_ERROR = 8155;
    int ERROR_SMS_ERROR = 8156;
    int ERROR_LOGIN_ERROR = 8166;
    int ERROR_SMS_BEFORE_ERROR = 8157;
    int ERROR_SMS_AFTER_ERROR = 8158;
    int MacroReplaceError = 19528;
    int MacroDefieError = 19529;
    int MacroRepeatError = 19530;
    int ERROR_STARTING = 19535;
    int ERROR_LOGIN_FAILED = 19536;
    // 该MOI不可操作
    int ERROR_MOI_INVALID = 19537;
    // aminvoke调用错误
    int ERROR_AMF_INVOKE_FAILED = 19538;
    /**
     * The only String among the error entries; it is message text, not a numeric code.
     */
    String ERROR_WRONG_I18N_FILE_MSG = "Wrong i18n file";
    /**
    * 保留字，内部处理结果返回,不返回客户端
    */
    int ERROR_NOT_USED_BY_MML = 19539;
    int MML_FAIL_WRITE_FILE = 19591;
    // 生成路径中不能使用文件名:/
    int MML_FILE_NAME_ILLEGALl = 19592;
    // 定义CLIS错误的APPCODEA
    int CLISAPPCODE = 0;
    /**
     * Format, type and date parse errors take the consecutive codes 8184 to 8186.
     */
    int ERROR_CODE_FORMAT_PARSE_ERROR = 8184;
    int ERROR_CODE_TYPE_PARSE_ERROR = 8185;
    int ERROR_DATE_FORMAT_PARSE_ERROR = 8186;
    // 升级包的sm所在目录
    String MML_SMU_DIR = "./inet/model/incompatible/ums-svr/";
    // 升级包的sm所在目录
    String MML_SMU_XML_DIR = "/client/";
    // 系统目录
    String MML_UPDATE_DIR = "/update/";
    // 系统目录
    String MML_ORIGINAL_DIR = "/original/";
    // 管理服务类型
    String CLISAPPTYPE = "";
    // 分别表示告知客户端停止提示信息，全局广播信息接口名
    String IApp_INFORMCLIENT = "mml.sysinformclient";
    String IApp_BROADCAST = "mml.sysbroadcast";
    String ACK_TAG = "Ack";
    String DATAFORMATNAME = "format";
    /**
     * FORMATHEAD ends with a dot so a name can be appended directly; e.g. FORMATHEAD + "x" gives
     * "clisformat.x".
     */
    String FORMATHEAD = "clisformat.";
    /**
     * The directory is read once during interface initialization and kept in the constant, so a
     * later change in the service is not reflected here.
     */
    String RUNTIME_PATH = ServiceAccess.getSystemSupportService()
            .getRuntimeDirectory();
    String RUNTIME_TEMP_PATH = ServiceAccess.getSystemSupportService().getTempDirectory();
    
    String LOCAL_TEMP_PATH = "/ppus/uca.ppu/uca-mml.pmu/";
    /**
     * Built from the resolved temp directory. If RUNTIME_TEMP_PATH were "/tmp", this would be
     * "/tmp/ppus/uca.ppu/uca-mml.pmu/", and MML_OPMODEL_TEMP would then be
     * "/tmp/ppus/uca.ppu/uca-mml.pmu//opmodel/".
     */
    String MML_TEMP_PATH = RUNTIME_TEMP_PATH + LOCAL_TEMP_PATH;
    // zip-uac-mml-xxx zip压缩文件的解压目的路径
    String MML_OPMODEL_TEMP = MML_TEMP_PATH + "/opmodel/";
    // 文件存放目录
    String mmlLargeDateDir = RUNTIME_PATH + LOCAL_TEMP_PATH;
    // 存放命令中引用的csv文件的目录
    String MML_CSV_DIR = RUNTIME_PATH + LOCAL_TEMP_PATH + "/csv/";
    /**
     * SERVER_CMD_PATH, CLIENT_CMD_PATH and MML_RUNTIME_CMDINFO hold the same text, equal to
     * LOCAL_TEMP_PATH plus "cmdInfo/".
     */
    String SERVER_CMD_PATH = "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
    // 使用配置文件中配置的路径替换
    String CLIENT_CMD_PATH = "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
    /**
     * The entries that start with a hyphen are suffixes that need a prefix in front of them; with
     * PMU_MML_NAME, CMDINFO_FILE would give "uca-mml-mml-cmdinfo.xml".
     */
    String CMD_EHCACHE_FILE = "CmdEhcache";
    String ECHCACHE_FILE_TO_DISK = "Cmdcache";
    String EHCACHE_XML = "-ehcache.xml";
    String CMDINFO_FILE = "-mml-cmdinfo.xml";
    String ERRORINFO_FILE = "-mml-error-info.xml";
    String ENUMINFO_FILE = "-mml-enum.xml";
    // 命令树的结构文件名称
    String CMDTREE_FILE = "-cmd-tree.xml";
    // 命令互斥文件名称
    String RESOUCEMUTEX_FILE = "-mml-resourcemutex.xml";
    // 关联命令互斥文什名称
    String CORRELATEMML_FILE = "-correlatedmml-file.xml";
    // SM树的结构文件名称
    String SM_FILE = "-mml-operationtree-file.xml";
    // SM国际化的文件名称
    String SM_I18N_FILE = "-mml-operationtree-i18n.xml";
    // SM版本
    String SM_VERSION_FILE = "-sm-ommversion.xml";
    // 永久授权文件
    String AUTHEN_FILE = "-mml-features-file.xml";
    /**
     * These names also appear, with ".ppu" and ".pmu" added, as literal text in the paths above
     * and in MML_TIMINGTASK_TEMPPATH, so changing one does not change the others.
     */
    String PPU_MML_NAME = "uca";
    String PMU_MML_NAME = "uca-mml";
    String PMU_FUNC_NAME = "osf";
    // ems主机的配置的在emspath.ini中的key值
    String EMSPATHNAME = "emspath";
    // TP平台支持配置文件中的ossSessionID对应的值
    String SYSPARA_EXIST = "SYSPARA_EXIST";
    String STR_TRUE = "TRUE";
    // 输入主键为空
    int ERROR_CODE_MUSTINPUTKEY = 8159;
    // 存在关联主键
    int ERROR_CODE_GRPINPUTKEY = 8160;
    // 没有输入关键字
    int ERROR_CODE_ONENOINPUTKEY = 8161;
    // 关联主键至少要有一个
    int ERROR_CODE_MULTNOINPUTKEY = 8162;
    // 只能有其中的一个主键
    int ERROR_CODE_ONEMOREINPUTKEY = 8163;
    /**
     * These two sit next to ERROR_CODE_MUSTINPUTKEY (8159) and ERROR_CODE_ONEMOREINPUTKEY (8163)
     * with similar names but different values.
     */
    int ERROR_MUSTINPUTKEY = 8164;
    int ERROR_ONEMOREINPUTKEY = 8165;
    // 异步发送邮箱，SESSION标识
    String ASYNC_MAIL = "ASYNC_MAIL";
    String UNSUCCESSFUL = "Unsuccessful:";
    // mml鉴权描述文件名称
    String AUTHEN_DESC = "uca-mml-authentication.desc";
    String MML_RUNTIME_CMDINFO = "/ppus/uca.ppu/uca-mml.pmu/cmdInfo/";
    // 客户端与服务器版本不一致
    int ERROR_OMM_NOT_STARTUP = 19568;
    String MML_DELETEFILE_LIST = "uca-mml-deletefilelist";
    String MML_BAK = "/mml-bak/";
    String MML_MODEL_KEY = "model";
    int ERROR_NULLENUM_WITH_OTHER = 19573;
    // 大数据量文件存入FTPSERVER的REMOTIONPATH
    String FTP_RUNDATA_MML_LARGE_DATA = "/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file";
    // session中表示大的文件结果地址的变量
    String LARGE_DATA_URL = "LARGE_DATA_URL";
    // 大文件存入FTPSERVER的文件名称
    String LARGE_DATA_FILE_NAME = "mml-large-data-file";
    /**
     * The OMM parameter conditions have both a 195xx entry here and an 81xx entry just below (8175
     * and 8176).
     */
    int ERROR_BUILD_OMMPARAM = 19574;
    int ERROR_PARSE_OMMPARAM = 19575;
    int ERROR_NULL_OMMPARAM = 19576;
    // 创建OMM数据到地址的异常
    int ERROR_CODE_BUILD_OMMPARAM = 8175;
    // 解析OMM数据的异常
    int ERROR_CODE_PARSE_OMMPARAM = 8176;
    // 用于存储客户端的时区时间
    String MML_CLIENT_TIMEZONE_OFFSET = "MML_CLIENT_TIMEZONE_OFFSET";
    String MML_CLIENT_DST_OFFSET = "MML_CLIENT_DST_OFFSET";
    // 用于存储客户端的时区 ID
    String MML_CLIENT_TIMEZONE_ID = "MML_CLIENT_TIMEZONE_ID";
    String ASYN_CMD_RANDOM_CODE = "ASYN_CMD_RANDOM_CODE";
    String ASYN_CMD_NE_COUNT = "ASYN_CMD_NE_COUNT";
    String TRUNCATION_LENGTH = "TRUNCATION_LENGTH";
    String RUNMML = "RUNMML";
    // 当前网元类型ID
    String CURR_NETYPE_ID = "CurrNetypeId";
    // ENB询问时需要至显示的网元类型描述 => "描述<neType>"
    String NETYPEDESC_FORMAT = "NETYPEDESC_FORMAT";
    // smsession会话
    String SM_SESSION_ID = "smSessionId";
    // 客户端类型：http-1,winformtelnet-2,ssh-3
    String CLIENT_TYPE = "clienttype";
    // SSH连接方式下上传或下载文件的文件名称
    String DOWN_LOAD_FILE_NAME = "downloadFileName";
    String DOWN_FORMAT_ZAR_FILE_NAME = "downloadFormatedZarFileName";
    // 标识当前线程为轮询线程
    String MML_TIMING_TASK = "MML-TIMING-TASK";
    // 前端大数据量返回时带的参数的key
    String DATA_INDEX_MAP = "dataIndexMap";
    //是否格式化结果的标识
    String IS_FORMAT_RESULT = "isFormatResult";
    String NO_FTP = "noftp";
    String SERVER = "server";
    String DATE = "date";
    String TEMP_RESULT_DIR = "TEMP_RESULT_DIR";
    String SESSION_ID = "sessionid";
    String OMM_TOPO_ID = "OMM_TOPO_ID";
    String START_COLUM = "STARTCOLUM";
    // 执行mml命令标志
    String EXEMML = "EXEMML";
    // socket唯一标识ID
    String SOCKET_FLOWID = "socket_flowid";
    String REQUEST = "request";
    // 多网元批量对象
    String MULTI_NE_ENTITY = "multineentity";
    /**
     * 多网元批量对象
     */
    String MULTI_AMO = "multiamo";
    /**
     * 单条命令多网元发送服务标识
     */
    String SEND_AMO_BY_EMB = "SendToAmoByEmb";
    /**
     * 多网元版本直接透传连接-超时时长设置
     */
    String SET_EMB_TIME_OUT = "SET_EMB_TIME_OUT";
    /**
     * 对单个网元在ppu上执行mml命令时设置该参数
     */
    String RMON_EXCUTE_MML = "RmonExcuteMML";
    /**
     * 记录批量日志对象
     */
    String LOG = "LOG";
    /**
     * 多网元批量执行命令多线程共享信息对象
     */
    String MULTI_INFO = "multimmlinfo";
    /**
     * 通过Telnet或batch提交命令
     */
    String INPUT_FROM_TELNET_BATCH = "INPUT_BY_TELNET_OR_BATCH";
    String NO_OPER_AUTH = "NOT_OPERATION_AUTH";
    // 超时标识
    String SYS_TIMEOUT = "SET_SYS_TIMEOUT";
    // 执行危险命令
    String RUN_DANGER_CMD = "RUNDANGERCMD";
    // ftp失败的原因
    String FTP_EXCEPTION = "ftpException";
    // 入库成功的mml信息，以便给客户端推送成功的路径。
    String SUCCESS_DETAIL = "successfullDetail";
    // 记录当前的omm版本是否为高版本
    String HIGHT_VERSION = "HIGHT_VERSION_OMM";
    // 保存文件的路径,大文件路径和大文件索引文件路径共用
    String SAVE_FILE_PATH = "savedFilePath";
    // 广播缓存对象
    String BROAD_CAST_CACHE = "BROADCASTCACHE";
    // 大文件索引文件名
    String LARGE_INDEX_FILE = "largeIndexFile";
    String IS_SWITCH = "IS_SWITCH";
    // 是否发送针对子网的回复型消息
    String SUB_RESPONSE_OSS = "SUB_RESPONSE_OSS";
    // 针对不同的NE版本，是否加上"扩展属性"，作为Log key
    String LOG_EXT_KEY = "usf.log.show.extensiondetail";
    String NOT_DEL_LARGEFILE = "NOT_DEL_LARGEFILE";
    String RES_CONVERTED = "RES_CONVERTED";
    // 记录telnet客户端登陆后所提交的txt文件保存路径
    String SESSION_TELNET_SSH_TF_PATH = "SESSION_TELNET_SSH_TF_PATH";
    
    
    int ERROR_IP_INVALID = 19587;
    int ERROR_MML_FINDPWD = 19588;
    
    /**
     * Unlike the other paths, which use '/', this one is joined with File.separator, so on Windows
     * it contains backslashes. It always ends with a separator, so a file name can be appended
     * directly.
     */
    String MML_TIMINGTASK_TEMPPATH = ServiceAccess
    .getSystemSupportService().getTempDirectory()
    + File.separator
    + "ppus"
    + File.separator
    + "uca.ppu"
    + File.separator
    + "uca-mml.pmu"
    + File.separator + "timing-task-temp" + File.separator;
    // 操作模型中不包含终端上下文
    int ERROR_NO_OPMODEL_CONTEXT = 6409;
    // 查询OMM服务是否可用错误号
    int ERROR_QUERY_OMM_TYPE = 19589;
    // 查询HOST上的所有子ems的OMM信息
    int ERROR_QUERY_SUBEMS_OMM = 19590;
    int ERROR_SEND_MML = 8181;
    // MML命令执行-日志标识
    String MML_LOG_FLAG = "UCA.MML";
    // 超时标识-限本次会话
    int TIMEOUT_TOTAL_TYPE = 0;
    // 单条mml有效执行时为超时超时时间
    int TIMEOUT_SINGLE_TYPE = 1;
    /**
     * 客户端IP
     */
    String SESSION_CLIENT_IP = "SESSION_CLIENT_IP";
    /**
     * The same FTP URL condition is given both 19593 and 8188.
     */
    int ERROR_FTPURL_INVALID = 19593;
    int ERRORCODE_FTPURL_INVALID = 8188;
}
