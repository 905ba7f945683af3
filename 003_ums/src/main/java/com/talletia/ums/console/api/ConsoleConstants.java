/*
 * Shared console constants: file names and suffixes, property and system-property key strings,
 * default ports, millisecond timeouts, integer flags and status codes, and placeholder tokens for
 * script templates. Nothing here computes anything. Every member is a compile-time constant, and
 * javac inlines such constants into the classes that use them. So after a value changes, each
 * using class must be recompiled, or it keeps the old value.
 */
package com.talletia.ums.console.api;

/**
 * Fields in an interface are implicitly public static final, so a class implementing it can use
 * these names without qualification.
 */
public interface ConsoleConstants {
	/**
	 * 国际化资源文件名
	 */
	public static final String I18N_FILE_NAME = "usf-console-i18n.xml";
	/**
	 * 国际化资源文件后缀
	 */
	public static final String I18N_FILE_SUFFIX = "-i18n.xml";
	/**
	 * hostagent配置文件后缀
	 */
	public static final String HOSTAGENT_PROCESS_SUFFIX = "-hostAgent.xml";
	/**
	 * 用户定制命令配置文件后缀
	 */
	public static final String CUSTOMIZE_ACTION_SUFFIX = "-customize-action.xml";

	/**
	 * console进程、操作配置文件
	 */
	public static final String CONSOLE_PROCESS_CONFIG_FILE = "console-process-config.xml";
	/**
	 * Name of the properties file that holds the console socket keys declared further down.
	 */
	public static final String CONSOLE_CONFIG_FILE = "deploy-console.properties";

	/**
	 * process-pid文件
	 */
	public static final String PROCESS_PID_FILE = "process-pid.properties";

	/**
	 * console socket配置，defined in the
	 * "deploy-console.properties"(../resources/config/deploy-console.properties");
	 * define console server socket address
	 */
	public static final String CONSOLE_MAIN_IP = "console.main.ip";
	/**
	 * These are property keys, not values: each string names an entry to look up in the console
	 * properties file.
	 */
	public static final String CONSOLE_SPARE_IP = "console.spare.ip";
	/**
	 * There are three separate keys for the server, socket and RMI ports.
	 * ConsoleInfo.setServerPort instead derives the socket and RMI ports as the server port + 1
	 * and + 2.
	 */
	public static final String CONSOLE_SERVER_PORT = "console.serversocket.port";
	public static final String CONSOLE_SOCKET_PORT = "console.socket.port";
	public static final String CONSOLE_RMI_PORT = "console.rmi.port";
	public static final String AUTHORIZED_IP = "authorized.ip";

	/**
	 * define underlying system environment timeout(ms)
	 */
	public static final int DEFAULT_SYSENVTIMEOUT = 10 * 1000;
	/**
	 * 进程状态监控的默认间隔时间
	 */
	public static final long DEFAULT_CHECK_INTERVLA = 3 * 1000;
	/**
	 * 连接断开的最大次数
	 */
	public static final int MAX_DISCONNECTION = 5;
	/**
	 * 高可靠HA下，链路断开的最大次数
	 */
	public static final int MAX_DISCONNECTION_MULTIPLE = 6;

	/**
	 * 默认的MainController socket端口
	 */
	public static final int DEFAULT_MAINCONTROLLER_PORT = 32001;
	/**
	 * 默认的MainController rmi端口
	 */
	public static final int DEFAULT_MAINCONTROLLER_RMIPORT = 32002;
	/**
	 * 默认hostagent的socket端口
	 */
	public static final int DEFAULT_HOSTAGENT_PORT = 32003;
	/**
	 * 默认hostagent的rmi端口
	 */
	public static final int DEFAULT_HOSTAGENT_RMIPORT = 32004;

	/**
	 * 默认hostagent的超时时间（毫秒）
	 */
	public static final int DEFAULT_AGENT_SOTIMEOUT = 30 * 1000;
	/**
	 * Holds the same 30 000 ms as DEFAULT_AGENT_SOTIMEOUT, but as a separate constant, so changing
	 * one leaves the other alone. HostAgent's own agentTimeout field starts at 5000 rather than
	 * this value.
	 */
	public static final int DEFAULT_AGENT_TIMEOUT = 30 * 1000;
	/**
	 * 默认报告状态时间
	 */
	public static final int DEFAULT_AGENT_STATE_REPORT_INTERVAL = 3 * 1000;
	/**
	 * console启动进程的默认延时间隔，用于同host上的其他进程退出完成的时间
	 */
	public static final int DEFAULT_PROCESS_STARTING_TIME = 5 * 1000;
	/**
	 * 默认的控制器group id
	 */
	public static final String UMS = "main";
	/**
	 * These are further group id values besides UMS ("main"). ConsoleInfo compares group ids with
	 * case-sensitive equals, so the exact spelling matters.
	 */
	public static final String CLUSTER = "cluster";
	public static final String MAINCONTROL = "mainControl";

	/**
	 * 显示进程重启信息
	 */
	public static final int SHOW_RESTART_INFO = 1;
	/**
	 * Off value of the 1/0 flag pair whose on value is SHOW_RESTART_INFO.
	 */
	public static final int HIDE_RESTART_INFO = 0;

	/**
	 * 是否插入系统日志
	 */
	public static final int INSERT_SYSLOG = 1;
	/**
	 * Off value of the 1/0 flag pair whose on value is INSERT_SYSLOG.
	 */
	public static final int NOT_INSERT_SYSLOG = 0;

	/**
	 * 全局配置文件里配置的操作超时时间的默认值
	 */
	public static final long DEFAULT_START_TIMEOUT = 180 * 1000;
	/**
	 * These products are computed in int and then widened to long. The largest, 30*60*1000 = 1 800
	 * 000 ms (30 minutes), fits easily, but a factor large enough to pass about 2.1 billion would
	 * overflow before widening.
	 */
	public static final long DEFAULT_STOP_TIMEOUT = 1 * 1000;
	public static final long DEFAULT_RESTART_INTERVAL = 10 * 1000;
	public static final long DEFAULT_CMD_MODE_TIMEOUT = 30 * 60 * 1000;
	/**
	 * This is 4, while MAX_DISCONNECTION above is 5. The two are distinct constants, so each
	 * caller must pick the one it means.
	 */
	public static final int DEFAULT_MAX_DISCONNECTION = 4;
	public static final int DEFAULT_MAX_DISCONNECTION_MULT = 6;

	/**
	 * 执行脚本文件模板中环境变量属性的占位符
	 */
	public static final String SCRIPT_ENV_PROPERTY = "@ENV_PROPERTY@";
	/**
	 * 执行脚本文件模板中脚本所在文件夹属性的占位符
	 */
	public static final String SCRIPT_WORK_DIR = "@WORK_DIR@";
	/**
	 * 执行脚本文件模板中java命令打包标记的占位符
	 */
	public static final String SCRIPT_JAVA_CMD_TAG = "@JAVA_CMD@";
	/**
	 * 执行脚本文件模板中java命令标记的占位符
	 */
	public static final String SCRIPT_JAVA_PATH = "@JAVA@";
	/**
	 * Placeholder using the same @...@ delimiters as the other script template tokens.
	 */
	public static final String SCRIPT_C_CMD_TAG = "@C_CMD@";
	/**
	 * 执行脚本文件模板中子进程命令标记的占位符
	 */
	public static final String SCRIPT_FILE_TAG_SUBPRROCESS_BEGIN = "@SUBPROCESS_CMD_BEGIN@";
	/**
	 * Closing marker of the pair opened by SCRIPT_FILE_TAG_SUBPRROCESS_BEGIN.
	 */
	public static final String SCRIPT_FILE_TAG_SUBPRROCESS_END = "@SUBPROCESS_CMD_END@";
	/**
	 * 执行脚本文件模板中调用标记的占位符
	 */
	public static final String SCRIPT_CALL_TAG = "@CALL_TAG@";

	/**
	 * 虚拟机标签
	 */
	public static final String JVM_LABEL = "com.talletia.ums.console.jvmlabel";

	/**
	 * main controller IP
	 */
	public static final String MAIN_CONTROLLER_IPADDRESS = "com.talletia.ums.console.mainconroller.ipaddress";
	/**
	 * Unlike MAIN_CONTROLLER_IPADDRESS, these keys have no "ums" segment, so they name different
	 * entries.
	 */
	public static final String MAIN_IPASSRESS = "com.talletia.console.main.ip";
	public static final String SLAVE_IPASSRESS = "com.talletia.console.slave.ip";
	/**
	 * main controller socket端口
	 */
	public static final String MAIN_CONTROLLER_SOCKETPORT = "com.talletia.ums.console.mainconroller.socketport";
	/**
	 * host agent IP
	 */
	public static final String HOST_AGENT_IP = "com.talletia.ums.hostagent.ip";
	/**
	 * host agent 端口
	 */
	public static final String HOST_AGENT_PORT = "com.talletia.ums.hostagent.port";
	/**
	 * JVM序列号
	 */
	public static final String JVM_SERIAL = "com.talletia.ums.console.jvmserial";
	/**
	 * Process id标签
	 */
	public static final String PROCESS_ID_LABEL = "console.process.nodename";

	/**
	 * 执行文件后缀
	 */
	public static final String RUN_FILE_SUFFIX = "exc";

	/**
	 * 扫描进程存活情况所用到的，默认Type
	 */
	public static final int PROCESS_ALIVE_TYPE_DEFAULT = 0;
	/**
	 * 扫描进程存活情况所用到的，非默认Type
	 */
	public static final int PROCESS_ALIVE_TYPE_SUBTLY = 1;
	/**
	 * 扫描进程存活次数的判断标准
	 */
	public static final int PROCESS_NEEDRESTART_MAXTIMER = 5;

	/**
	 * 默认进程重启等待的时间(ms)
	 */
	public static final long DEFAULT_RESTART_WAITTIME = 30 * 1000;

	/**
	 * 因内存泄漏造成进程OOM后，默认进程重启等待的时间(ms)
	 */
	public static final long DEFAULT_RESTART_OOM_WAITTIME = 30 * 10 * 1000;

	/**
	 * 进程dump文件保存的个数
	 */
	public static final int DEFAULT_DUMP_FILE_COUNT = 2;

	/**
	 * These are short fragments, not full OS names. An os.name value such as "Windows 10" matches
	 * only after lowercasing and a substring test, not with equals.
	 */
	public static final String OS_NAME_WIN = "win";

	public static final String OS_NAME_SOLARIS = "sun";

	/**
	 * Includes the leading dot, unlike RUN_FILE_SUFFIX, which has none.
	 */
	public static final String RUN_FILE_SUFFIX_WIN = ".bat";

	public static final String RUN_FILE_SUFFIX_SOLARIS = ".sh";

	/**
	 * 临时执行命令的标签，表示自动启动的命令
	 */
	public static final String AUTO_START = "AutoStart";
	/**
	 * 临时执行命令的标签，表示由GUI触发的停止命令
	 */
	public static final String GUI_STOP = "GUIStop";
	/**
	 * 临时执行命令的标签，表示由GUI触发的启动命令
	 */
	public static final String GUI_START = "GUIStart";

	/**
	 * Always a bare LF whatever the platform, unlike System.lineSeparator().
	 */
	public static final String END_OF_LINE = "\n";

	/**
	 * USF Console 线程名前缀
	 */
	public static final String THREAD_NAME_PREFIX = "USF_CONSOLE ";
	/**
	 * 综合查询，查找是否有运行中的进程
	 */
	public static final int PROCESS_RUNNING = 100;
	/**
	 * 综合查询，查找是否有停止的进程
	 */
	public static final int PROCESS_SHUTDOWN = 200;

	/**
	 * 综合查询，host代理没存在
	 */
	public static final int HOSTAENT_NOT_EXIST = -101;
	/**
	 * 综合查询，进程未在host代理上存在
	 */
	public static final int PROCESS_NOT_EXIST_ON_HOSTAGENT = -200;
}
