/*
 * Holds the TL1 agent's shared constants: configuration paths and file names built from the OSS
 * name read at class load, description strings paired by name with integer codes, alarm severity
 * and fault flag labels, and one alarm type value with its label. The OSS-derived names are
 * computed once during class initialisation, so they stay tied to the first OSS_NAME value even
 * though the fields are not final. The default-prefixed names are fixed alternatives that do not
 * depend on the OSS name.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework;

import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1ParamConfFileParser;

public class TL1Const {

	/**
	 * Read from the parameter configuration parser during class initialisation; the request
	 * handler compares it case-insensitively with OSS_NAME_CT to choose the CT response layout.
	 */
	public static String OSS_NAME = TL1ParamConfFileParser.getOssName();

	/**
	 * Built once from OSS_NAME, e.g. n3common-api/conf/CT/ for an OSS name of CT; reassigning
	 * OSS_NAME later leaves this and the names below unchanged.
	 */
	public static String OSS_CONF_FILE_PATH = "n3common-api/conf/" + OSS_NAME + "/";

	/**
	 * For CT this becomes an-commonsh-tl1-errorcode-CT.xml; the alarm code name follows the same
	 * pattern.
	 */
	public static String ERROR_CODE_FILE_NAME = "an-commonsh-tl1-errorcode-" + OSS_NAME + ".xml";
	
	public static String ALARM_CODE_FILE_NAME = "an-commonsh-tl1-alarmcode-" + OSS_NAME + ".xml";
	
	/**
	 * These three names keep a literal leading asterisk; the merge variant puts the OSS name
	 * before -tl1-cmds, e.g. *-CT-tl1-cmds.xml against *-tl1-cmds-CT.xml.
	 */
	public static String MOCK_DATA_FILE_NAME = "*-tl1-mockdata-" + OSS_NAME + ".xml";
	
	public static String CMD_CLASS_FILE_NAME = "*-tl1-cmds-" + OSS_NAME + ".xml";
	
	public static String CMD_CLASS_FILE_NAME_MERGE = "*-" + OSS_NAME + "-tl1-cmds.xml";
	
	/**
	 * Fixed counterparts that use default in place of the OSS name.
	 */
	public static String DEFAULT_OSS_CONF_FILE_PATH = "n3common-api/conf/default/";
	
	public static String DEFAULT_ERROR_CODE_FILE_NAME = "an-commonsh-tl1-errorcode-default.xml";
	
	public static String DEFAULT_MOCK_DATA_FILE_NAME = "*-tl1-mockdata-default.xml";
	
	public static String DEFAULT_CMD_CLASS_FILE_NAME = "*-tl1-cmds-default.xml";
	
	/**
	 * Compared case-insensitively with OSS_NAME, so a configured value of ct also selects the CT
	 * layout.
	 */
	public final static String OSS_NAME_CT 							= "CT";
	/**
	 * Severity labels as plain text; nothing in this class maps them to numbers.
	 */
	public final static String STR_ALARM_SEVERITY_CRITICAL 			= "Critical";
	public final static String STR_ALARM_SEVERITY_MAJOR 			= "Major";
	public final static String STR_ALARM_SEVERITY_MINOR 			= "Minor";
	public final static String STR_ALARM_SEVERITY_WARNING 			= "Warning";
	public final static String STR_ALARM_SEVERITY_INFORM			= "Inform";
	/**
	 * Most texts pair by name with an int below, e.g. STR_ERROR_CODE_DEVICE_BUSY with
	 * ERROR_CODE_DEVICE_BUSY.
	 */
	public final static String STR_ERROR_CODE_OPERATION_SUCCESS 	= "No Error";
	public final static String STR_ERROR_CODE_DEVICE_NO_RESPONSE 	= "device is timeout";
	public final static String STR_ERROR_CODE_DEVICE_BUSY 			= "device is busy";
	public final static String STR_ERROR_CODE_EXCEPTION_HAPPEN 		= "exception happens";
	public final static String STR_ERROR_CODE_DEVICE_OPERATION_FAIL 	= "device operation failed";
	public final static String STR_ERROR_CODE_DEVICE_NOT_SUPPORTED 	= "device may not support this operation";
	public final static String STR_ERROR_CODE_CARD_NOT_SUPPORTED 		= "board may not support this operation";
	public final static String STR_ERROR_CODE_PORT_NOT_SUPPORTED 		= "port may not support this operation";
	public final static String STR_ERROR_CODE_DEVICE_NOT_EXIST 			= "the device does not exist";
	public final static String STR_ERROR_CODE_RESOURCE_NOT_EXIST			= "the resource does not existed";
	public final static String STR_ERROR_CODE_RESOURCE_EXIST				= "the resource has existed";
	public final static String STR_ERROR_CODE_RACK_NOT_EXIST 			= "the rack does not exist";
	public final static String STR_ERROR_CODE_SHELF_NOT_EXIST 			= "the shelf does not exist";
	public final static String STR_ERROR_CODE_SLOT_NOT_EXIST 			= "the board does not exist";
	public final static String STR_ERROR_CODE_PORT_NOT_EXIST 			= "the port does not exist";
	public final static String STR_ERROR_CODE_ALARM_NOT_EXIST 			= "the alarm does not exist";
	public final static String STR_ERROR_CODE_ALARM_ACKNOWLEDGED 		= "the alarm is acknowledged";
	public final static String STR_ERROR_CODE_ALARM_UNACKNOWLEDGED 	= "the alarm is unacknowledged";
	public final static String STR_ERROR_CODE_INPUT_PARAMS_INVALID 	= "input parameter error";
	public final static String STR_ERROR_CODE_INPUT_PARAMS_OUT_OF_RANGE = "input parameter out of range";
	public final static String STR_ERROR_CODE_INPUT_PARAMS_INVALID_FORMAT = "invalid parameter format";
	public final static String STR_ERROR_CODE_INPUT_PARAMS_MISSING 	= "missing parameter";
	public final static String STR_ERROR_CODE_ALREADY_LOGGED_IN			= "already logged in";
	public final static String STR_ERROR_CODE_USER_AUTHENTICATION_FAILED 	= "wrong authentication";
	
	/**
	 * Every int code in this class lies between 60001000 and 60001252, and no two share a value.
	 */
	public final static int ERROR_CODE_OPERATION_SUCCESS 				= 60001000;
	public final static int ERROR_CODE_DEVICE_NO_RESPONSE 			= 60001002;
	public final static int ERROR_CODE_DEVICE_BUSY					= 60001003;
	public final static int ERROR_CODE_EXCEPTION_HAPPEN				= 60001004;
	public final static int ERROR_CODE_DEVICE_OPERATION_FAIL			= 60001006;
	public final static int ERROR_CODE_DEVICE_NOT_SUPPORTED 			= 60001051;
	public final static int ERROR_CODE_CARD_NOT_SUPPORTED 			= 60001052;
	public final static int ERROR_CODE_PORT_NOT_SUPPORTED 			= 60001053;
	public final static int ERROR_CODE_DEVICE_NOT_EXIST 				= 60001100;
	public final static int ERROR_CODE_RESOURCE_NOT_EXIST				= 60001101;
	public final static int ERROR_CODE_RESOURCE_EXIST					= 60001102;
	public final static int ERROR_CODE_RACK_NOT_EXIST 				= 60001103;
	public final static int ERROR_CODE_SHELF_NOT_EXIST 				= 60001104;
	public final static int ERROR_CODE_SLOT_NOT_EXIST 				= 60001105;
	public final static int ERROR_CODE_PORT_NOT_EXIST 				= 60001106;
	public final static int ERROR_CODE_ALARM_NOT_EXIST 				= 60001107;
	public final static int ERROR_CODE_ALARM_ACKNOWLEDGED 			= 60001108;
	public final static int ERROR_CODE_ALARM_UNACKNOWLEDGED 			= 60001109;
	public final static int ERROR_CODE_INPUT_PARAMS_INVALID 			= 60001151;
	public final static int ERROR_CODE_INPUT_PARAMS_OUT_OF_RANGE 		= 60001152;
	public final static int ERROR_CODE_INPUT_PARAMS_INVALID_FORMAT 	= 60001153;
	public final static int ERROR_CODE_INPUT_PARAMS_MISSING 			= 60001154;
	public final static int ERROR_CODE_ALREADY_LOGGED_IN				= 60001155;
	public final static int ERROR_CODE_USER_AUTHENTICATION_FAILED  	= 60001156;

	/**
	 * From here on each code is declared next to its text rather than in separate blocks.
	 */
	public final static int ERROR_CODE_TEST_MODEL_BUSY					= 60001200;
	public final static String STR_ERROR_CODE_TEST_MODEL_BUSY			= "test module is busy";
	public final static int ERROR_CODE_USER_IS_TESTING					= 60001201;
	public final static String STR_ERROR_CODE_USER_IS_TESTING			= "user is testing";
	public final static int ERROR_CODE_USER_IS_BUSY					= 60001202;
	public final static String STR_ERROR_CODE_USER_IS_BUSY				= "user is busy";
	public final static int ERROR_CODE_SYSTEM_NOT_SUPPORT_OPERATION 	= 60001250;
	public final static String STR_ERROR_CODE_SYSTEM_NOT_SUPPORT_OPERATION ="EMS may not support this operation ";
	public final static int ERROR_CODE_SYSTEM_OPERATION_FAIL			= 60001251;
	public final static String STR_ERROR_CODE_SYSTEM_OPERATION_FAIL 	= "system operation failed";
	public final static int ERROR_CODE_SYSTEM_EXCEPTION_HAPPENS 		= 60001252;
	public final static String STR_ERROR_CODE_SYSTEM_EXCEPTION_HAPPENS = "EMS exception happens";
	/**
	 * These three texts have no int counterpart in this class.
	 */
	public final static String STR_ERROR_CODE_USER_NOT_EXIST = "the user is not exist";
	public final static String STR_ERROR_CODE_UORP_ERROR = "Login failed,username or password is error";
	public final static String STR_ERROR_CODE_USER_NOTLOGIN = "authentication failed,the user was not logined";

	/**
	 * Non-final labels; FAULTFLAG_EVENT holds the same text as FAULTFLAG_FAULT, so a value
	 * comparison cannot tell the two apart.
	 */
	public static String FAULTFLAG_FAULT = "Fault";
	public static String FAULTFLAG_RECOVERY = "Recovery";
	
	public static String FAULTFLAG_EVENT = "Fault";
	public static String FAULTFLAG_ONLY = "Fault-Only";
	public static String FAULTFLAG_ALL = "All";

	/**
	 * Byte value and label kept side by side; nothing in this class converts between them.
	 */
	public static final byte ALARM_TYPE_LINKDOWNALARM_VALUE = 0x0A;
	public static final String ALARM_TYPE_LINKDOWNALARM = "LinkDownAlarm";
}
