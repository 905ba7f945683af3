/*
 * Shared helpers and constants for the finterface layer. The static methods read the UMS locale
 * property and parse integers written as a sum such as "23+4". They also encrypt and decrypt
 * strings through the CipherAlgorithmService obtained from ServiceAccess, classify a Throwable by
 * walking its cause chain, and build an ERT suffix for log lines from an FIMessage. None of them
 * keep state, so they can be called in any order. The rest of the class is constants: error codes
 * in the 3000s (mostly short), int internal command codes from 1400 to 1531, a temp directory
 * path, batch modes and context key names.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FIConst;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.security.CipherAlgorithmException;
import com.talletia.ums.uep.api.util.security.CipherAlgorithmService;

public class FICommon extends FIConst
{
	/**
	 * Protected rather than private, so the class can still be extended, as it extends FIConst
	 * itself, while outside code outside the package cannot construct it; every member is static.
	 */
	protected FICommon()
	{
	}

	/**
	 * 获得框架ums.properties配置参数locale国际化信息的内容
	 * @return 国际化信息字符串,为空或不存在指定key值时，返回null
	 */
	public static String getLocale()
	{
		// Fetched through the system support service on each call; no value is cached in this
		// class.
		String locale = ServiceAccess.getSystemSupportService().getUMSProperty("ums.locale");
		return locale;
	}

	/**
	 * 整数转换(在int转换基础上，增加可以处理类似23+4这种格式)
	 * @param attr 进行转换的字符串
	 * @param desc 需要转换的属性名称描述
	 * @return 转换后的整数值
	 * @exception NumberFormatException 不能进行转换
	 */
	public static int parseInt(String attr,String desc )
	{
		// Only the first '+' splits the string: "23+4" gives head "23" and tail "4", and the sum
		// is 27. In "1+2+3" the tail is "2+3", which Integer.parseInt rejects with
		// NumberFormatException. A null attr fails here with NullPointerException.
		int i = attr.indexOf("+");
		// With no '+' at all, or a '+' at index 0 as in "+5", the whole untrimmed string goes to
		// Integer.parseInt. That accepts a leading sign, but it throws NumberFormatException on
		// surrounding spaces.
		if (i <= 0) {
			return Integer.parseInt(attr);
		} else {
			String head = attr.substring(0, i);
			String tail = attr.substring(i + 1);
			// Both halves are trimmed, so "23 + 4" also gives 27. The int addition wraps on
			// overflow and does not throw.
			return Integer.parseInt(head.trim())
					+ Integer.parseInt(tail.trim());
		}
	}


	/**
	 * 用默认密钥加密字符串
     * <p>
     * 加密失败返回原字符串
     * </p>
     * @param decrypt 待加密字串
     * @return 加密后的字串
	 */
	public static String encrypt(String decrypt)
	{
		// The service is looked up by its interface name on every call; no instance is kept
		// between calls.
		CipherAlgorithmService cipherAlgorithmService = (CipherAlgorithmService) ServiceAccess.lookup("com.talletia.ums.uep.api.util.security.CipherAlgorithmService");
		String encrypt;
		try {
			encrypt = cipherAlgorithmService.encrypt(decrypt);
		} catch (CipherAlgorithmException ignore) {
			// Only CipherAlgorithmException is turned into a fallback. Any runtime exception
			// thrown by the service still propagates to the caller.
			encrypt = decrypt;
		}
        return encrypt;
	}

	/**
	 * 用默认密钥解密加密字符串
     * <p>
     * 解密失败返回原字符串
     * </p>
     * @param encrypt 待解密字串
     * @return 解密后的字串
	 */
	public static String decrypt(String encrypt)
	{
		// Uses the same per-call lookup as encrypt. Only CipherAlgorithmException leads to the
		// input string being returned unchanged.
		CipherAlgorithmService cipherAlgorithmService = (CipherAlgorithmService) ServiceAccess.lookup("com.talletia.ums.uep.api.util.security.CipherAlgorithmService");
		String decrypt;
		try {
			decrypt = cipherAlgorithmService.decrypt(encrypt);
		} catch (CipherAlgorithmException ignore) {
			decrypt = encrypt;
		}
        return decrypt;
	}

	/**
	 * 根据异常堆栈信息，判断是否是由于网络异常造成的
	 * @param ex 异常类
     *
	 * @return true:由于网络异常造成，false:其它原因
	 */
	public static boolean exceptionCausedByNetwork(Throwable ex)
	{
		// Checks ex first and then each getCause() link until it reaches null; the first link that
		// matches decides. A null ex returns false at once. Example: a RuntimeException wrapping
		// java.rmi.ConnectException returns true at the second link.
		Throwable curEx = ex;
		while(curEx != null)
		{
			String className = curEx.getClass().getName();
			// Matching is by class-name prefix, so subpackages such as java.rmi.server also count.
			// Exceptions from other packages that only wrap a network failure in their message do
			// not match.
			if(className.startsWith("java.net") || className.startsWith("java.rmi") || className.startsWith("javax.naming"))
			{
				return true;
			}
			curEx = curEx.getCause();
		}
		return false;
	}

	/**
	 * 根据异常堆栈信息，判断是否是因为user request超时造成的
	 * @param ex 异常类
	 * @return 超时 true:造成超时,false:没有造成超时。
	 */
	public static boolean exceptionCausedByTimeout(Throwable ex)
	{
		Throwable curEx = ex;
		while(curEx != null)
		{
			// Does a literal, case-sensitive search for "time out" (with a space) in each link's
			// message, and skips links whose message is null. A message such as "request time out"
			// matches, but "Read timed out" does not.
			String msg = curEx.getMessage();
			if(msg != null && msg.indexOf("time out") >= 0)
			{
				return true;
			}
			curEx = curEx.getCause();
		}
		return false;
	}

	/**
	 * 获取ERT消息对应的原始命令码
     *
     * <p>比如ERT的原始域在transmit消息中</p>
	 * @param fmsg 框架消息类
     *
	 * @return 原始消息命令码的信息(格式为",ertOriginalCommandCode=X,ertAction=Y")
	 */
	public static String getErtOriginalCommandCodeInfo(FIMessage fmsg)
	{
		// Only messages with this command code get a suffix; every other message yields "", so the
		// result is never null. Example: with ertOriginalCommandCode "1200" and action "query" the
		// result is ", ertOriginalCommandCode=1200, ertAction=query". Each part is dropped on its
		// own when its value is missing or cannot be read.
		if (fmsg.getCommandCode() == 890000000)
			return getErtCommandCode(fmsg) + getErtAction(fmsg);
		else
			return "";
	}

	/**
	 * 获取ERT消息对应的原始命令码
	 * @param fmsg 框架消息类
	 * @return 原始消息命令码信息
	 */
	private static String getErtCommandCode(FIMessage fmsg)
	{
		String strOriginalCommandCode = fmsg.getValue("ertOriginalCommandCode");
		// A null or empty value yields an empty part, so no key is printed without a value.
		if (strOriginalCommandCode != null && strOriginalCommandCode.length() > 0)
			return ", ertOriginalCommandCode=" + strOriginalCommandCode;
		else
			return "";
	}

	/**
	 * 获取ERT消息对应的action值
	 * @param transmitMessage 框架消息类
	 * @return action值信息
	 */
	private static String getErtAction(FIMessage transmitMessage)
	{
		try
		{
			// Takes the first section of the message as an FIParaSection. If there is no section,
			// the section has another type, or the lookup throws, the catch below absorbs it and
			// this part comes back empty. If the action value is null, string concatenation still
			// prints ", ertAction=null".
			FIParaSection etcHeadSection = (FIParaSection) transmitMessage.getFISectionAt(0);
			return ", ertAction=" + etcHeadSection.getSimpleParaValue("action");
		}
		catch (Throwable e)
		{
		}
		return "";
	}

	/**
	 * 文件转换共用目录
	 */
	public static final String FINTERFACE_TEMP_DIR = "/ppus/uca.ppu/uca-finterface.pmu/uep-pfl-finterface-temp";

	/**
	 * 批量命令模式：采用原子方式，当一个命令执行不成功，就进行回退处理。
	 */
	public static final short BATCH_ATOMIC = 0;

	/**
	 * 批量命令模式：采用部分提交方式，当一个命令执行不成功，就只对没执行或执行不成功的命令截止。
	 */
	public static final short BATCH_MOST_COMMIT = 1;

	/*============================================================================
	                返回的错误号定义
	============================================================================*/
	/**
	 * 有权限
	 */
	public static final short AC_HAVE_RIGHT = 3001;


	/**
	 * 无权限。
	 */
	public static final short AC_NO_RIGHT = 3002;

	/**
	 * 数据处理异常.
	 */
	public static final short AC_PROCESS_ERROR = 3003;

	/**
	 * 命令码在命令表中不存在。
	 */
	public static final short CMD_CODE_NOT_FOUND = 3005;

	/**
	 * 该命令支持的ppu函数在ppu中未发现
	 */
	public static final short PPU_PMU_FUNC_NOEXIST = 3006;

	/**
	 * 服务未找到.
	 */
	public static final short SERVICE_NOT_FOUND = 3007;

	/**
	 * SessionFramework服务未发现,可能由于SessionFramework服务未启动或者命名服务已经不正常(一般是SessionFramework服务程序问题).
	 */
	public static final short SM_SERVICE_NOT_FOUND = 3009;

	/**
	 * 会话句柄为null
	 */
	public static final short SESSION_NULL = 3011;

	/**
	 * 无效用户，用户无权登录.
	 */
	public static final short AC_INVALID_USER = 3016;

	/**
	 * 代码错误。例如，命令消息头部中没有必需的参数项，或输入值发生溢出等.
	 */
	public static final short UNEXPECTED_EXCEPTION = 3017;

	/**
	 * 查找服务时发生异常.
	 */
	public static final short FIND_SERVICE_EXCEPTION = 3018;

	/**
	 * 命令派发未在指定时间内完成.
	 */
	public static final short REQUEST_TIMEOUT = 3019;

	/**
	 * 登录处理出错
	 */
	public static final short LOGIN_PROCESS_ERROR = 3023;

	/**
	 * 发送JMS消息时出错
	 */
	public static final short JMS_ERROR = 3024;

	/**
	 * 交由 csf处理时异常
	 */
	public static final short CSF_REQUEST_EXCEPTION = 3029;


	/**
	 * 命令处理流程未包含此命令
	 */
	public static final short CMD_PROCESS_NOT_INCLUDED = 3030;

	/**
	 * 异步响应请求超时线程异常
	 */
	public static final short WSF_TIME_THREAD_EXCEPTION = 3031;
	/**
	 * 请求被用户中断
	 */
	public static final short REQUEST_INTERRUPT_BYUSER = 3032;

	/**
	 * 请求处理过程中发生未知异常
	 */
	public static final short UNEXCEPTED_EXCEPTION_FROM_REQUEST = 3033;

	/**
	 * 未配置相应的命令服务名称
	 */
	public static final short SEVICE_EJB_NAME_IS_NULL = 3040;

	/**
	 * 版本号不正确.
	 */
	public static final short DIFFERENT_VERSION = 3043;

	/**
	 * 空的命令序列(命令串中无命令).
	 */
	public static final short EMPTY_COMMAND_ARRAY = 3044;

	/**
	 * 批量出错.
	 */
	public static final short ERROR_BATCH = 3045;

	/**
	 * ums.properties配置文件中batchMode设置有误，必须是0或1(不区分大小写).
	 */
	public static final short BAD_BATCH_MODE = 3046;

	/**
	 * 系统没有启动.
	 */
	public static final short SYSTEM_NOT_STARTED = 3047;

	/**
	 * 系统开机太忙，没有空闲会话，请稍后重试.
	 */
	public static final short NO_IDLE_SESSION = 3048;

	/**
	 * FTP传输异常.
	 */
	public static final short FTP_ERROR = 3049;

	/**
	 * 读文件时发生IO错误.
	 */
	public static final short READ_FILE_IO_ERROR = 3050;

	/**
	 * 类未找到.
	 */
	public static final short CLASS_NOT_FOUND = 3051;


	/**
	 * 保存文件时发生IO错误.
	 */
	public static final short SAVE_FILE_IO_ERROR = 3052;

	/**
	 * 会话头参数sessionID错误以致出错.
	 */
	public static final short SESSION_IS_INVALIDE = 3053;

	/**
	 * login 时无法连接服务器
	 */
	public static final short LOGIN_CANNOT_LINK_SERVER = 3054;

	/**
	 * 服务尚未启动
	 */
	public static final short LOGIN_CANNOT_LINK_SERVER_NEW = 3079;
	/**
	 * JNDI错误.
	 */
	public static final short JNDI_ERROR = 3055;

	/**
	 * 不支持的用户类型.
	 */
	public static final short UNKNOWN_USER_TYPE = 3056;

	/**
	 * 关于异步的监听器没有注册
	 */
	public static final short ASYN_LISTENER_UNREGISTER = 3057;

	/**
	 * 发生远程异常。
	 */
	public static final short REMOTE_EXCEPTION = 3058;

	/**
	 * 解密失败。
	 */
	public static final short DECRYPT_ERROR = 3059;

	/**
	 * Unlike the short error codes around it, this code and the next are declared int. Passing
	 * either of them to a parameter of type short therefore needs an explicit cast.
	 */
	public static final int CAN_NOT_FIND_USBSERVICE = 3060;
	/**
	 * 等待开机完成期间发送消息。
	 */
	public static final int SEND_MESSAGE_BEFORE_SERVER_STARTED = 3061;

	/**
	 * 操作类型不存在。
	 */
	public static final short OPERATION_CODE_NOT_FOUND = 3062;

	/**
	 * 任务被logout中断
	 */
	public static final short TASK_TERMINATE_BY_CLIENT_LOGOUT = 3063;
	/**
	 * 此事件传送时的locale和session当前的locale不一致
	 */
	public static final short LOCALE_NOT_IDENTICAL = 3064;
	/**
	 * 此事件找不到对应的资源ID
	 */
	public static final short TOEMF_RESOURCE_ID_NOT_ONE = 3065;
	/**
	 * 告警时，这条告警的资源ID不存在
	 */
	public static final short TOEMF_RESOURCE_ID_NOT_FOUND = 3070;

	/**
	 * 由于用户手动logout而退出的错误码
	 */
	public static final short ERROR_EVENT_LOGOUT_USER = 3066;

	/**
	 * 由于权限变化而退出的错误码
	 */
	public static final short ERROR_EVENT_LOGOUT_RIGHTCHANGE = 3067;

	/**
	 * 由于网络出错而退出的错误码
	 */
	public static final short ERROR_EVENT_LOGOUT_LINKERROR = 3068;

	/**
	 * 由于用户被踢出而退出的错误码
	 */
	public static final short ERROR_EVENT_LOGOUT_KICKUSER = 3069;

	/**
	 * logout的原因
	 */
	public static final short LOGOUT_REASON = 3071;


    /**
     * FInterfaceService未启动
     */
    public static final short FINTERFACE_SERVICE_NOT_FOUND = 3072;

	/**
	 * 引发异常的堆栈
	 */
	public static final short ERROR_CAUSED_EXCEPTION_STATCK = 3073;

	/**
	 * 批量发送命令的时候，长度超出了最大值
	 */
	public static final short ERROR_COMMAND_EXCEED_LIMIT = 3074;

	/**
	 * 实时命令发送时由于网络异常
	 */
	public static final short NET_EXCEPTION_WITH_DISPACTH_COMMAD = 3075;

	/**
	 * 对象序列化错误
	 */
	public static final short SERIALIZE_ERROR = 3076;

	/**
	 * 没有找到对应的session对象
	 */
	public static final short ERROR_NO_SESSION_FOR_COMMAND = 3077;

	/**
	 * 由于操作模型升级，导致错误发生，应让用户退出本次操作
	 */
	public static final short ERROR_OPERATION_MODEL_UPDATING = 3078;

	/**
	 * 登录出错时，权限验证出错
	 */
	public static final short ERROR_CHECK_RIGHT_REASON = 3080;

	/**
	 * 异步消息初始化失败
	 */
	public static final short ERROR_BY_ASYN_INIT_FAIL = 3081;

	/**
	 * 服务端的网络异常，导致链接超时
	 */
	public static final short ERROR_SERVER_NETWORK_EXCEPTION_TIMEOUT = 3082;

	/**
	 * 客户端的网络异常，导致链接超时
	 */
	public static final short ERROR_CLIENT_NETWORK_EXCEPTION_TIMEOUT = 3083;
	/**
	 * 没有采用ssh通讯机制的操作类，采用了ssh方式调用。
	 */
	public static final short ERROR_NOT_UES_SSH_MODE = 3084;

	/**
	 * 框架服务端因为服务停止而丢弃异步消息所造成的错误
	 */
	public static final short ERROR_DISACARD_ASYN_MESSAGE_BY_SERVER_STOP = 3085;

	/**
	 * web模式中，仅仅在客户端支持。
	 */
	public static final short ERROR_ONLY_CLIENT_SUPPORT_HMF = 3086;
	/**
	 * web模式中，仅仅在服务端支持。
	 */
	public static final short ERROR_ONLY_SERVER_SUPPORT_HMF = 3087;

	/**
	 * 通用错误号。
	 */
	public static final short GENERAL_ERROR = 3499;

	/**
	 * 当causedBy参数值为4时，errDesc字段含有的是ComplexRetMessage的二进制输出流。
	 */
	public static final short RETURN_EXCEPTION_STREAM = 3498;

	//===================异步消息内部commandcode补充==========================
	//下面命令码 在客户端没有进行定义，不易和其它命令重复
	public static final int ASYN_RESPONSE_END = 1400;


	//以下是在SessionFramework的KernalManager中内部使用的命令
	/**
	 * SessionFramework中用来踢用户的内部命令.
	 */
	public static final int KICKOFF_USER = 1403;

	/**
	 * The command codes in this block are int values in the same space as ENCRYPT_MSG, which
	 * MessageEncryptTool passes to the FIMessage constructor. Several of them carry no
	 * description.
	 */
	public static final int GET_ALLCURRENTUSER = 1404;

	public static final int BATCH_CMD_REQUEST = 1405;

	public static final int GET_ALL_COMMAND = 1406;

	public static final int RETURN_BY_FILE = 1407;

	public static final int RETURN_BY_OBJ = 1430;

	public static final int TEST_COMMAND = 1408;

	public static final int TEST_COMMAND2 = 1409;

	public static final int TEST_COMMAND3 = 1410;
	public static final int TEST_COMMAND4 = 1411;

	public static final int RETURN_EXCEPTION = 1412;

	/** 消息加解密处理的命令编码 */
	public static final int ENCRYPT_MSG = 1499;
	/**
	 * 服务器MainTopic中，分配给新客户端的登记命令.
	 */
	public static final int SERVER_TOPIC_NEW_CLIENT_LOGIN = 1410;

	/**
	 * 获取服务器的时间.
	 */
	public static final int GET_SERVER_TIME = 1420;

	/**
	 * 取客户端的IP
	 */
	public static final int GET_CLIENT_IP = 1421;

	/**
	 * 取服务端隐藏的操作
	 */
	public static final int GET_HIDE_OPERATION = 1422;

	/**
	 * 取服务端隐藏的命令
	 */
	public static final int GET_HIDE_COMMAND = 1423;

	/**
	 * 集群中,在其他节点上删除会话
	 */
	public static final int DEL_SESSION_ON_OTHER_NODE = 1424;

	/**
	 * 集群中,在其他节点上增加会话
	 */
	public static final int ADD_SESSION_TO_OTHER_NODE = 1425;

	/**
	 * 集群中,获取其他节点上的会话ID列表
	 */
	public static final int GET_SESSION_ON_OTHER_NODE = 1426;

	/**
	 * 集群中,获取节点MAIN标志
	 */
	public static final int GET_MAIN_NODEID = 1427;

	/**
	 * 集群中,获取节点列表
	 */
	public static final int GET_RUNNING_NODES = 1428;

	/**
	 * WEB模式下,在客户端的注册监听器的命令
	 */
	public static final int REGISTER_COMMAND = 1429;

	/**
	 * 取上次没有发出去的异步消息。
	 */
	public static final int GET_DISCARD_ASYN_MESSAGE = 1431;

	/**
	 * 取可执行文件.
	 */
	public static final int GET_RUNTIME_FILE = 1500;

	/**
	 * 取用户的接口配置文件.
	 */
	public static final int GET_CONFIG_PROPERTIES = 1501;

	/**
	 * 更新最后使用时间.
	 */
	public static final int REFRESH_LAST_USE_TIME = 1502;

	/**
	 * 取服务器IP地址.
	 */
	public static final int GET_SERVER_IP = 1504;

	/**
	 * 取用户的操作权限.
	 */
	public static final int GET_USER_RIGHT = 1505;

	/**
	 * 取服务器时间
	 */
	public static final int SERVER_TIME = 1506;

	/**
	 * 取多时区设置.
	 */
	public static final int GET_MULTI_TIME_ZONE_SETTING = 1507;

	/**
	 * 客户端请求服务端删除session
	 */
	public static final int NOTIFY_SERVER_DELETE_SESSION = 1508;

    /**
     * 上传可执行文件.
     */
    public static final int PUT_RUNTIME_FILE = 1509;

	/**
	 * 取服务器当前状态
	 */
	public static final int GET_SERVER_STATE = 1530;

	/**
	 * 取用户信息
	 */
	public static final int GET_USER_INFO = 1531;


	//==============AS800包对象中返回字节流的大小阈值====================================================================
    /** AS800配置文件的参数名称 */
    public static final String CONTEXT_KEY_SIZE_THRESHOLD = "MSG_SIZE_THERSHOLD";
	
	/** UEP-pfl-finterface:消息通信时,压缩传输文件的

	  大小阈值 */
	public static final String CONTEXT_KEY_TRANSMIT_SIZE_THRESHOLD = "MSG_TRANS_SIZE_THERSHOLD";

    /** 压缩消息时间 */
    public static final String COMPRESS_TIME               = "COMPRESS_TIME";
    /** 压缩前消息长度 */
    public static final String ORIGINAL_SIZE               = "ORIGINAL_SIZE";
    /** 压缩后消息长度 */
    public static final String COMPRESSED_SIZE             = "COMPRESSED_SIZE";
    /** 解压缩时间 */
    public static final String UNCOMPRESS_TIME             = "UNCOMPRESS_TIME";
    /** get file from ftp time */
    public static final String GET_FTP_FILE_TIME           = "GET_FTP_FILE_TIME";
    
    /**
     * NodeStatusTracer 节点状态变化消息Topic
     */
    public static final String NODE_STATUS_TOPIC = "UEP_F_NODE_STATUS";
}
