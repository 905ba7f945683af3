/*
 * Holds the shared constants of the MML command layer: separators, parameter type and optionality
 * codes, syntax-check result codes, error codes, XML element names and label keys. It also has a
 * few static helpers. Class initialization runs the field initializers in text order and fills
 * generalChar. It then reads usf-embmml-config.xml to override the reduce settings and the first
 * big-array threshold, and finally creates the statistics printer. The reduce getters and
 * prnBigByteArray therefore see the configured values, or the coded defaults when the file is
 * absent or cannot be read. getFilesInPpusAndSsf separately turns the node's file search results
 * into File objects.
 */
package com.talletia.ums.uep.pfl.embmml.common;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.SystemInfoService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.MPPrn;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Every member is static, so callers go through the class name, and the config read in the static
 * block happens once, when the class is first initialized.
 */
public class EMBMmlConst {
	/**
	 * Declared before both static blocks so it is already set when they log; Java runs static
	 * initializers in text order, so moving this below the config block would leave it null when
	 * that block logs.
	 */
	private static DebugPrn dMsg = new DebugPrn(EMBMmlConst.class.getName());

	//reduce
	private static int MML_REDUCE_TOKEN_1 = 100;
	/**
	 * These reduce defaults are overwritten by the config block further down, which runs after
	 * these initializers, so the coded numbers stay in effect only when the file is missing or the
	 * read fails before reaching the matching element.
	 */
	private static int MML_REDUCE_TOKEN_1_SIZE = 50;
	private static int MML_REDUCE_TOKEN_2 = 100;
	/**
	 * Default slice text, replaced by the text of the reduce_token_regex element; unlike the
	 * numeric settings it is taken as read, with no parsing.
	 */
	private static String MML_REDUCE_TOKEN_SLICE = "@^$";

	//16进制数组（byte[]，字符串数组）解析的length要求if (length > MML_BYTE_ARRAY)规定的值时，要有打印Bigarray日志；
	//if (length > MML_BYTE_ARRAY_1)规定的值时，要有告警
	private static int MML_BYTE_ARRAY = 100000;
	/**
	 * Only MML_BYTE_ARRAY is read from the config file; this second threshold stays at 500000
	 * whatever the file holds.
	 */
	private static int MML_BYTE_ARRAY_1 = 500000;
	
    //****************************预定义常量定义*********************************//
    public static final String EMB_APPTYPE = "emb";            //对外应用类型
    /**
     * Built from the EMB_APPTYPE text, a colon (the same character as DESCRIBE_SEG) and "true".
     */
    public static final String EMB_APPTYPE_RECEIVE = "emb:true";//对外应用类型导入icc用
    
    /**
     * Callers outside the class reach these getters only after class initialization has finished,
     * so they get either the configured value or the default, never a half-loaded state.
     */
    public static int getMML_REDUCE_TOKEN_1() {
		return MML_REDUCE_TOKEN_1;
	}

	public static int getMML_REDUCE_TOKEN_1_SIZE() {
		return MML_REDUCE_TOKEN_1_SIZE;
	}

	public static int getMML_REDUCE_TOKEN_2() {
		return MML_REDUCE_TOKEN_2;
	}

	/**
	 * Returns either the default "@^$" or whatever text the config element held.
	 */
	public static String getMML_REDUCE_TOKEN_SLICE() {
		return MML_REDUCE_TOKEN_SLICE;
	}

    /**
     * Asks the local node's SystemInfoService for the URLs matching the given path and returns one
     * File per URL in the same order; an empty URL array gives an empty File array.
     */
    public static File[] getFilesInPpusAndSsf(String pathfile) {
        SystemInfoService systemInfoService = FrameServiceAccess.getSystemLocalService().getNodeInfo();
        URL[] s = systemInfoService.searchFiles(pathfile);
        // Sized from the URL array so each index in the result lines up with the URL it came from.
        File[] files = new File[s.length];
        for (int i = 0; i < s.length; i++) {
            // The URL path is decoded, so a path with spaces or non-ASCII characters is usable.
            String path = s[i].getFile();
            try {
                // URI.getPath decodes escapes, so file:/opt/a%20b/x.xml becomes /opt/a b/x.xml; it
                // returns null for opaque URIs such as jar:file:/a.jar!/x.xml, and then the raw
                // path is kept.
                String decoded = s[i].toURI().getPath();
                if (decoded != null) {
                    path = decoded;
                }
            } catch (URISyntaxException e) {
                // A URL that is not a legal URI is only logged; the loop goes on with the
                // undecoded path, so one bad entry does not drop the others.
                dMsg.error("cannot decode url path:" + path, e);
            }
            // new File does not check that the path exists, so an entry can still name a missing
            // file.
            files[i] = new File(path);
        }
        return files;
    }
    
    
    //错误码定义
    public static final int ERRORCODE_APP_TYPE_NULL = 1015001;      //无法识别的对外接口
    public static final int ERRORCODE_INPUT_PARA_NULL = 1015002;    //用户输入的内容为空
    public static final int ERRORCODE_PARSER_CMD_ERROR = 1015003;   //解析命令错误
    public static final int ERRORCODE_READ_FILE_ERROR = 1015004;    //读取文件错误
    public static final int ERRORCODE_APP_TYPE_NOT_EXIST = 1015005; //应用类型不存在
    public static final int ERRORCODE_NO_HELP_INFO = 1015006;       //获取help信息错误

    public static final int ERRORCODE_INIT_PRASER = 1015007;        //初始化解析器错误
    public static final int ERRORCODE_NO_CMDCODE = 1015008;         //无相应的CMDCODE
    public static final int ERRORCODE_NO_METHOD = 1015009;          //无相应的METHOD
    public static final int ERRORCODE_NO_CLASS = 1015010;           //无相应的CLASS
    public static final int ERRORCODE_EMESSAGE_NOT_MATCH = 1015011;  //与EMESSAGE不匹配
    public static final int ERRORCODE_GET_PARSER_ERROR = 1015012;   //取解析器错误
    public static final int ERRORCODE_DIRECT_EMESSAGE_NOT_MATCH = 1015013;  //EMSG与DIRECT命令不匹配

    public static final int ERRORCODE_CMDCODE_NOT_INT = 1015014;    //CmdCode is not int
    public static final int ERRORCODE_CLASS_INSTANCE = 1015015;     //Cannot Get Class Instance
    public static final int ERRORCODE_CLASS_ACCESS = 1015016;       //Class Init Not Access
    public static final int ERRORCODE_INIT_NOT = 1015017;           //Class init not

    /**
     * Codes in this group are not in text order: the i18n label code 1015061 sits before 1015051
     * to 1015060, and the EMB label takes 1015062. A new code should be checked against every
     * value here to avoid a duplicate.
     */
    public static final int ERRORCODE_I18N_LABEL = 1015061;         //多语言错误
    public static final int ERRORCODE_LOAD_PARANAME_NULL = 1015051; //参数名为空
    public static final int ERRORCODE_LOAD_PARATYPE_NULL = 1015052; //参数类型为空
    public static final int ERRORCODE_LOAD_PARAOPTIONAL_NULL = 1015053; //参数可选性为空
    public static final int ERRORCODE_LOAD_CMDCODE_NULL = 1015054;  //命令码为空
    public static final int ERRORCODE_LOAD_CMDPCODE_NULL = 1015055;  //伪码为空
    public static final int ERRORCODE_LOAD_ENUMVALUE_NULL = 1015056;  //枚举值列表为空
    public static final int ERRORCODE_LOAD_COLNAME_NULL = 1015057;  //列名为空
    public static final int ERRORCODE_LOAD_REFBLOCK_NOTEXIST = 1015058; //引用块不存在
    public static final int ERRORCODE_LOAD_ARRAY_IN_BLOCKARRAY = 1015059; //不能在block-array中再包含填写array
    public static final int ERRORCODE_LOAD_PRIMARY_TYPE = 1015060;   //非基本类型的数据无法Primary
    public static final int ERRORCODE_EMB_LABEL = 1015062;

    /**
     * This code lies in the 1014xxx range, outside the 1015xxx block used by the codes above.
     */
    public static final int EMB_FILE_ERROR = 1014019; //接入侧导入导出

    //常用路径文件名常量定义
    public static final String ID_INTERFACE_SYNTAXCHECKER = "uep.cliframe.SyntaxChecker";  //语法检查接口标识
    /**
     * Each suffix includes the leading hyphen and the .xml extension, so appending one to a prefix
     * such as abc gives abc-embcommandcode.xml.
     */
    public static final String COMMANDCODE_FILE_SUFFIX = "-embcommandcode.xml";    //命令码文件后缀
    public static final String DIRECTCMD_FILE_SUFFIX = "-directcommand.xml";        //直通命令表文件后缀
    
    //常用串常量定义
    public static final String DESCRIBE_SEG = ":";             //描述段分隔符
    public static final String EMPTY_STRING = "";              //空字符串
    public static final String ZERO_STRING = "0";              //‘0’字符串
    /**
     * CHANGE_LINE and MML_CHANGELINE hold the same newline text; CHANGE_LINE_CHAR is its char form
     * for per-character comparisons.
     */
    public static final String CHANGE_LINE = "\n";             //换行
    public static final char CHANGE_LINE_CHAR = '\n';         //换行符
    
    //TYPE接口实现类参数类型定义
    public static final byte TYPE_BOOLEAN = 0;
    /**
     * Type codes run from 0 to 30 with no gaps. Each type that has an array form takes code n, and
     * its array form takes n+1, e.g. TYPE_INTEGER 1 and TYPE_INTEGER_ARGUMENT 2. Boolean, date,
     * both time types, duration, temperature, percent, datetime and 2D table have no array
     * partner.
     */
    public static final byte TYPE_INTEGER = 1;
    public static final byte TYPE_INTEGER_ARGUMENT = 2;
    public static final byte TYPE_FLOAT = 3;
    public static final byte TYPE_FLOAT_ARGUMENT = 4;
    public static final byte TYPE_IDENTIFIER = 5;
    public static final byte TYPE_IDENTIFIER_ARGUMENT = 6;
    public static final byte TYPE_ENUMERATE = 7;
    public static final byte TYPE_ENUMERATE_ARGUMENT = 8;
    public static final byte TYPE_DATE = 9;
    public static final byte TYPE_SECOND_TIME = 10;
    public static final byte TYPE_MINUTE_TIME = 11;
    public static final byte TYPE_DURATION = 12;
    public static final byte TYPE_MINUTE_TIME_SLICE = 13;
    public static final byte TYPE_MINUTE_TIME_SLICE_ARGUMENT = 14;
    public static final byte TYPE_SECOND_TIME_SLICE = 15;
    public static final byte TYPE_SECOND_TIME_SLICE_ARGUMENT = 16;
    public static final byte TYPE_TEMPERATURE = 17;
    public static final byte TYPE_PERCENT = 18;
    public static final byte TYPE_STRING = 19;
    public static final byte TYPE_STRING_ARGUMENT = 20;
    public static final byte TYPE_LONG = 21;
    public static final byte TYPE_LONG_ARGUMENT = 22;
    public static final byte TYPE_BYTE = 23;
    public static final byte TYPE_BYTE_ARGUMENT = 24;
    public static final byte TYPE_SHORT = 25;
    public static final byte TYPE_SHORT_ARGUMENT = 26;
    public static final byte TYPE_DATETIME = 27;
    public static final byte TYPE_2D_TABLE = 28;
    /**
     * The double codes come after TYPE_2D_TABLE rather than next to the float codes, so code order
     * does not match where the double _DES keys sit further down.
     */
    public static final byte TYPE_DOUBLE = 29;
    public static final byte TYPE_DOUBLE_ARGUMENT = 30;
    
    //参数类型的可选性
    public static final byte ESSENTEIAL_PARAMETER = 0;                  //必填参数
    /**
     * Optionality codes are not in text order: required is 0, general group 1, special group 2 and
     * plain optional 3.
     */
    public static final byte OPTIONAL_PARAMETER = 3;                    //可选参数
    public static final byte GENERAL_OPTIONAL_PARAMETER_GROUP = 1;     //一般可选参数组
    public static final byte SPECIAL_OPTIONAL_PARAMETER_GROUP = 2;     //特殊可选参数组
    public static final int GROUP_RADIX = 100;                         //参数组基数
    
    //通用语法符号定义
    public static final String MML_BLOCK_SEP = ":";             //块分隔符
    public static final String MML_PARAMETER_SEP = ",";         //参数分隔符
    public static final String MML_NAMEVALUE_SEP = "=";         //名值对分隔符
    public static final String MML_COMMAND_END = ";";           //结束符
    public static final String MML_ARRAY_SEG = "&";             //数组值分隔符
    /**
     * The '-' character also serves as MINUS_SYMBOL, IDENTIFIER_OID_SYMBOL and
     * DATE_SPLITTER_SYMBOL, so a '-' alone does not say which role it plays.
     */
    public static final String MML_2ARRAY_SEG = "-";             //二维数组值分隔符
    public static final String MML_BLANK = " ";                 //空格
    public static final String MML_QUOTA = "\"";                //引号
    /**
     * This is a single backslash; the Java literal needs two.
     */
    public static final String MML_SPLASH = "\\";               //转义符号
    public static final String MML_CHANGELINE = "\n";           //换行
    public static final String MML_ENTER = "\r";               //回车
    public static final String MML_TAB = "\t";                 //tab

    /**
     * Raw Vector of autoboxed Character objects, filled once in the static block below; final
     * fixes only the reference, so any holder can still add or remove entries.
     */
    public static final Vector generalChar;

    static {
        // The 25 entries are punctuation plus the space, and none of the MML syntax characters : ,
        // = ; & - " or \ is among them. Membership tests must pass a Character: contains('!') is
        // true, while contains("!") is false because a String never equals a Character.
        generalChar = new Vector();
        generalChar.add('!');
        generalChar.add('%');
        generalChar.add('\'');
        generalChar.add('(');
        generalChar.add(')');
        generalChar.add('*');
        generalChar.add('+');
        generalChar.add('#');
        generalChar.add('.');
        generalChar.add('/');
        generalChar.add('<');
        generalChar.add('>');
        generalChar.add('?');
        generalChar.add('_');
        generalChar.add('~');
        generalChar.add('`');
        generalChar.add('@');
        generalChar.add('$');
        generalChar.add('^');
        generalChar.add('|');
        generalChar.add('{');
        generalChar.add('}');
        generalChar.add('[');
        generalChar.add(']');
        generalChar.add(' ');
    }

    //数字后缀
    public static final char DECIMAL_SYMBOL = 'D';            //十进制
    /**
     * HEX_SYMBOL 'H' equals IDENTIFIER_HOUR_DURATION, and DECIMAL_SYMBOL 'D' equals
     * IDENTIFIER_DAY_DURATION, so a trailing letter alone does not tell a number suffix from a
     * duration unit.
     */
    public static final char HEX_SYMBOL = 'H';                //十六进制
    public static final char MINUS_SYMBOL = '-';              //负数

    //时间与时区之间的分隔符
    public static final String TIME_AND_ZONE_SEP = "|";

    //eMessage参数的简标类型标识符
    public static final char IDENTIFIER_PERCENT = '%';        //百分号
    public static final char IDENTIFIER_TEMPERATURE = 'C';    //摄氏度
    public static final char IDENTIFIER_DAY_DURATION = 'D';   //天
    public static final char IDENTIFIER_WEEK_DURATION = 'W';  //周
    public static final char IDENTIFIER_MONTH_DURATION = 'M'; //月
    public static final char IDENTIFIER_YEAR_DURATION = 'Y';  //年
    public static final char IDENTIFIER_HOUR_DURATION = 'H';  //时
    public static final char IDENTIFIER_MINUTE_DURATION = 'N';//分
    public static final char IDENTIFIER_SECOND_DURATION = 'S';//秒

    public static final char IDENTIFIER_ARGUMENT_SYMBOL = '&';        //一维数组标识符
    public static final String IDENTIFIER_DOUBLE_AND = "&&";         //二维数组标识符

    public static final char IDENTIFIER_OID_SYMBOL = '-';             //对象标识符
    /**
     * These strings nest: "&" is a prefix of "&&", "&-" and "&&-", and "&&" is a prefix of "&&-".
     * A prefix or contains test on them gives different answers depending on which form is tried
     * first.
     */
    public static final String IDENTIFIER_DOUBLE_AND_OID = "&&-";     //二维数组对象标识符
    public static final String IDENTIFIER_AND_OID = "&-";             //一维数组对象标识符

    //其他的参数属性定义
    public static final char DATE_SPLITTER_SYMBOL = '-';      //日期分隔符
    public static final char TIME_SPLITTER_SYMBOL = ':';      //时间分隔符

    //语法检查结果标识符
    public static final byte CHECK_SUCCESS = 0;                  //成功或不校验
    /**
     * Result codes run from 0 to 13 in text order. Each has a label key further down, e.g.
     * CHECK_PARA_VALUE_OVERFLOW 12 pairs with CHECK_PARA_VALUE_OVERFLOW_DES
     * "ChkParaValOverflowDes".
     */
    public static final byte CHECK_SYSTEM_ERROR = 1;             //系统错误
    public static final byte CHECK_NO_COMMAND = 2;               //无此命令
    public static final byte CHECK_NO_DEFAULTVALUE = 3;          //无对应的defaultvalue
    public static final byte CHECK_NO_PARAMETER = 4;             //无对应参数
    public static final byte CHECK_OPTIONAL_ERROR = 5;           //可选参数出错
    public static final byte CHECK_GENERAL_OPTIONAL_ERROR = 6;   //一般可选参数出错
    public static final byte CHECK_SPECIAL_OPTIONAL_ERROR = 7;   //特殊可选参数出错
    public static final byte CHECK_PARANAME_REPEATED = 8;        //参数名重复
    public static final byte CHECK_PARATYPE_ERROR = 9;           //参数类型错误
    public static final byte CHECK_PARA_TYPE_NOT_MATCH = 10;     //参数类型不匹配
    public static final byte CHECK_PARA_DEFINE_ERROR = 11;       //参数定义错误
    public static final byte CHECK_PARA_VALUE_OVERFLOW = 12;     //参数值超出范围
    public static final byte CHECK_DEFAULTVALUE_ERROR = 13;      //只有0/1/false/true才行

    //应用类型描述节点常量定义（与命令文件结构有关）
    public static final String FILE_ROOT_ELEM = "actions";          //根节点

    /**
     * Several node names repeat: "desc" is used for command type, command, block, parameter, enum
     * value and column, and "name" for parameter, column and block. The constant chosen only
     * documents which node is meant, because the text is identical.
     */
    public static final String FILE_APP_TYPE = "app";                //应用类型
    public static final String FILE_I18N_PATH = "i18nfile";          //i18n文件路径
    
    public static final String FILE_IGNORE_CASE = "ignorecase";          //参数名大小写
    
    public static final String FILE_APP_DESC = "label-key";          //应用类型描述
    public static final String FILE_APP_DETAIL = "detail-label-key";          //应用类型详细描述
    
    //命令类型描述节点常量定义（与命令文件结构有关）
    public static final String FILE_CMD_TYPE = "actiontype";         //命令类型
    //命令节点常量定义（与命令文件结构有关）
    public static final String FILE_CMD_ELEM = "action";             //命令
    public static final String FILE_CMDTYPE_DES = "desc";            //命令类型描述
    public static final String FILE_CMD_CODE = "code";               //命令码
    public static final String FILE_CMD_PSEUDOCODE = "pseudo";       //命令伪码
    public static final String FILE_CMD_FUNTYPE = "funtype";         //命令功能类型
    public static final String FILE_CMD_SYN = "synchronize";         //命令是否同步
    public static final String FILE_CMD_DESCRIPTION = "desc";        //命令描述
    public static final String FILE_CMD_RECEIVE_MML = "receive-mml"; //无命令码命令对应的命令文件替换
    public static final String FILE_CMD_EXAMPLE = "example";         //示例串
    public static final String FILE_CMD_REMARK = "remark";           //备注串
    public static final String FILE_CMD_DANGER = "isdanger";         //命令是否危险
    //块节点常量定义（与命令文件结构有关）
    public static final String FILE_BLOCK_ELEM = "block";            //块
    public static final String FILE_BLOCK_DES = "desc";              //块描述
    //参数节点常量定义（与命令文件结构有关）
    public static final String FILE_PARA_ELEM = "param";             //参数
    public static final String FILE_PARA_NAME = "name";              //参数名
    public static final String FILE_PARA_TYPE = "type";              //参数类型
    public static final String FILE_PARA_DEFAULTVALUE = "defaultvalue"; //默认值
    public static final String FILE_PARA_OPTIONAL = "option";        //参数可选性
    public static final String FILE_PARA_DES = "desc";               //参数描述
    public static final String FILE_PARA_MAX = "maxvalue";           //参数最大值
    public static final String FILE_PARA_MIN = "minvalue";           //参数最小值
    public static final String FILE_PARA_REMARK = "remark";          //参数备注
    //枚举值常量定义（与命令文件结构有关）
    public static final String FILE_ENUM_ELEM = "enumvalue";         //枚举值
    public static final String FILE_ENUM_VALUE = "value";            //枚举值
    public static final String FILE_ENUM_DES = "desc";               //枚举值描述
    //列常量定义（与命令文件结构有关）
    public static final String FILE_COL_ELEM = "column";             //列
    public static final String FILE_COL_NAME = "name";               //列名
    public static final String FILE_COL_DES = "desc";                //列描述
    //Eobjects常量
    public static final String FILE_EOBJECTS = "eobjects";           //特殊Emessage对应的Eobjects
    public static final String FILE_EOBJECT_ELEM = "eobject";        //特殊Emessage对外eobjec单元路径
    public static final String FILE_BLOCK_NAME = "name";           //block对应的实体类名
    //Block常量
    public static final String FILE_BLOCK_REF = "ref";               //引用
    public static final String FILE_BLOCK_ISARRAY = "isarray";       //是否是数组
    //其他节点（与命令文件结构有关）
    public static final String FILE_PACKAGE_PATH = "package";        //路径包名
    public static final String FILE_CMD_HANDLER = "handler";         //对应Class名
    public static final String FILE_OBJ_REF = "ref-obj";             //需要消息记录内容的命令配置的参考命令码

    //树形结构EMB客户化标签因子语义定义
    public static final String TREE_ROOT_NODE = "TreeRootLabel";              //根节点命令描述名
    /**
     * Label keys for the CHECK_ result codes, listed in the same order as the byte codes above.
     */
    public static final String CHECK_SUCCESS_DES = "ChkSuccessDes";           //成功或不校验
    public static final String CHECK_SYSTEM_ERROR_DES = "ChkSystemErrDes";           //系统错误
    public static final String CHECK_NO_COMMAND_DES = "ChkNoCommandDes";        //无此命令
    public static final String CHECK_NO_DEFAULTVALUE_DES = "ChkNoDefaultDes";   //无对应的defaultvalue
    public static final String CHECK_NO_PARAMETER_DES = "ChkNoParaDes";             //无对应参数
    public static final String CHECK_OPTIONAL_ERROR_DES = "ChkOptionalErrDes";    //可选参数出错
    public static final String CHECK_GENERAL_OPTIONAL_ERROR_DES = "ChkGenOptErrDes";    //一般可选参数出错
    public static final String CHECK_SPECIAL_OPTIONAL_ERROR_DES = "ChkSpcOptErrDes";    //特殊可选参数出错
    public static final String CHECK_PARANAME_REPEATED_DES = "ChkParaNameRepeatDes";      //参数名重复
    public static final String CHECK_PARATYPE_ERROR_DES = "ChkParaTypeErrDes";        //参数类型错误
    public static final String CHECK_PARA_TYPE_NOT_MATCH_DES = "ChkParaTypeNotMatchDes";  //参数类型不匹配
    public static final String CHECK_PARA_DEFINE_ERROR_DES = "ChkParaDefErrDes";    //参数定义错误
    public static final String CHECK_PARA_VALUE_OVERFLOW_DES = "ChkParaValOverflowDes";  //参数值超出范围
    public static final String CHECK_DEFAULTVALUE_ERROR_DES = "ChkDefaultErrDes";   //只有0/1/false/true才行

    /**
     * The key for a type code is the constant of the same name plus _DES, e.g. TYPE_SHORT 25 maps
     * to TYPE_SHORT_DES "TypeShort".
     */
    public static final String TYPE_BOOLEAN_DES = "TypeBoolean";                           //Boolean参数 YES-|-NO
    public static final String TYPE_INTEGER_DES = "TypeInteger";                           //一般Integer参数
    public static final String TYPE_INTEGER_ARGUMENT_DES = "TypeIntegerArgu";                  //Integer参数数组
    public static final String TYPE_FLOAT_DES = "TypeFloat";                               //一般Float参数
    public static final String TYPE_FLOAT_ARGUMENT_DES = "TypeFloatArgu";                      //Float参数数组
    public static final String TYPE_DOUBLE_DES = "TypeDouble";                               //一般Double参数
    public static final String TYPE_DOUBLE_ARGUMENT_DES = "TypeDoubleArgu";                      //Double参数数组
    public static final String TYPE_IDENTIFIER_DES = "TypeIdentifier";                         //Identifier参数
    public static final String TYPE_IDENTIFIER_ARGUMENT_DES = "TypeIdentifierArgu";                //Identifier参数数组
    public static final String TYPE_ENUMERATE_DES = "TypeEnumerate";                          //V型参数
    public static final String TYPE_ENUMERATE_ARGUMENT_DES = "TypeEnumerateArgu";         //V型参数数组
    public static final String TYPE_DATE_DES = "TypeDate";                                    //日期参数
    public static final String TYPE_SECOND_TIME_DES = "TypeSecondTime";                        //秒时刻
    public static final String TYPE_MINUTE_TIME_DES = "TypeMinuteTime";                      //分时刻
    public static final String TYPE_DURATION_DES = "TypeDuration";                          //持续时间
    public static final String TYPE_MINUTE_TIME_SLICE_DES = "TypeMinuteTimeSlice";        //一般分时间段参数，如10:25-15:35
    public static final String TYPE_MINUTE_TIME_SLICE_ARGUMENT_DES = "TypeMinuteTimeSliceArgu";        //数组分时间段参数，如10:25-15:35&13:25-15:35
    public static final String TYPE_SECOND_TIME_SLICE_DES = "TypeSecondTimeSlice";        //一般秒时间段参数，如10:25:34-15:35:34
    public static final String TYPE_SECOND_TIME_SLICE_ARGUMENT_DES = "TypeSecondTimeSliceArgu";        //数组秒时间段参数，如10:25:34-15:35:34&10:25:34-15:35:34
    public static final String TYPE_TEMPERATURE_DES = "TypeTemperature";                        //温度参数
    public static final String TYPE_PERCENT_DES = "TypePercent";                            //百分比参数
    public static final String TYPE_STRING_DES = "TypeString";                              //普通字符串参数
    public static final String TYPE_STRING_ARGUMENT_DES = "TypeStringArgu";                     //字符串数组
    public static final String TYPE_LONG_DES = "TypeLong";                                //long参数
    public static final String TYPE_LONG_ARGUMENT_DES = "TypeLongArgu";                     //long数组
    public static final String TYPE_BYTE_DES = "TypeByte";                                //Byte参数
    public static final String TYPE_BYTE_ARGUMENT_DES = "TypeByteArgu";                     //Byte数组
    public static final String TYPE_SHORT_DES = "TypeShort";                               //Short参数
    public static final String TYPE_SHORT_ARGUMENT_DES = "TypeShortArgu";                    //Short数组
    public static final String TYPE_DATETIME_DES = "TypeDateTime";                            //日期时间参数
    public static final String TYPE_2D_TABLE_DES = "Type2DTable";                            //2D数组


    /**
     * Keys for the four optionality codes, paired by name in the same way, e.g. OPTIONAL_PARAMETER
     * 3 with "OptionalParameter".
     */
    public static final String ESSENTEIAL_PARAMETER_DES = "EssentialParameter";            //必填参数
    public static final String OPTIONAL_PARAMETER_DES = "OptionalParameter";              //可选参数
    public static final String GENERAL_OPTIONAL_PARAMETER_GROUP_DES = "GeneralOptionalGroup";   //一般可选参数组
    public static final String SPECIAL_OPTIONAL_PARAMETER_GROUP_DES = "SpecialOptionalGroup";   //特殊可选参数组

    //commandcode节点
    public static final String COMMAND_CODE_DES = "CmdCodeDes";                           //命令码
    public static final String PCOMMAND_CODE_DES = "PCmdCodeDes";                           //命令伪码
    public static final String COMMAND_FUNC_DES = "CmdFuncDes";                             //功能描述
    public static final String COMMAND_REMARK_DES = "CmdRemarkDes";           		      //备注
    public static final String EXAMPLE_DES = "ExampleDes";
    //paraobj节点
    public static final String PARA_NAME_DES = "ParaNameDes";                           //参数名
    public static final String BLOCK_NAME_DES = "BlockNameDes";                           //块名
    public static final String PARA_FUNC_DES = "ParaFuncDes";                             //功能描述
    public static final String PARA_TYPE_DES = "ParaTypeDes";           		      //参数类型
    public static final String PARA_DEFAULT_VAL = "ParaDefaultVal";                        //参数默认值
    public static final String PARA_OPTIONAL_DES = "ParaOptionalDes";                    //可选描述
    public static final String PARA_MAX_VAL = "ParaMaxVal";                          //参数最大值
    public static final String PARA_MIN_VAL = "ParaMinVal";                          //参数最小值
    public static final String PARA_REMARK_DES = "ParaRemarkDes";              //参数备注
    public static final String PARA_ENUM_DES = "ParaEnumDes";               //枚举描述
    //columnobj节点
    public static final String COL_NAME_DES = "ColNameDes";               //列名

    //公共字段获取常量定义
    public static final String COMMONEMSG_METHOD = "fieldNameAndType";    //定义公共emsg的字段和类型list方法的方法名称
    public static final String EMB_ACTION_DEBUG_STRING = "the value of label is null or wrong :"; //EMB接口，出现label为null的时候，会打印到调试日志中的一个标识串

    /**
     * Has no initializer; it is assigned at the end of the config block and is used only by
     * prnInfo and prnStatus.
     */
    private static MPPrn prn;
    
    /**
     * Key under which prnBigByteArray reports large arrays through prnInfo.
     */
    public static final String BBG_MSG = "uep.usf.embmml.byte.message";

    static {
        //****************获取EMBMML相关配置*********************************//
    		String fileName = "usf-embmml-config.xml";  
    		// Only the SSF search path is used here, and only the first hit is read when several
    		// files match.
    		URL[] fileUrl = FrameServiceAccess.getSystemLocalService().getNodeInfo().searchFilesInSSF(fileName);
    		if (fileUrl != null && fileUrl.length >= 1) {
    			SAXBuilder builder = new SAXBuilder();
    			Document doc = null;
    			try {
    				// SAXBuilder.build parses the whole document; a missing file goes to the else
    				// branch, while malformed XML lands in the catch.
    				doc = builder.build(fileUrl[0]);
    				Element root = doc.getRootElement();
    				// Element names are spelled "tonken", so the config file must use the same
    				// spelling. getChildText returns null for a missing element, and
    				// Integer.parseInt(null) throws NumberFormatException, which ends the read at
    				// that step.
    				String temp = root.getChildText("reduce_tonken_1");
    				MML_REDUCE_TOKEN_1 = Integer.parseInt(temp);
    				
    				temp = root.getChildText("reduce_tonken_1_size");
    				MML_REDUCE_TOKEN_1_SIZE = Integer.parseInt(temp);
    				
    				temp = root.getChildText("reduce_tonken_2");
    				MML_REDUCE_TOKEN_2 = Integer.parseInt(temp);
    				
    				temp = root.getChildText("reduce_token_regex");
    				// Taken as raw text with no parsing, so this step never throws.
    				MML_REDUCE_TOKEN_SLICE = temp;
    				
    				temp = root.getChildText("mml_bytearray");
    				MML_BYTE_ARRAY = Integer.parseInt(temp);
    			} catch (Exception e) {
    				// Any failure is only logged, and values assigned before it are kept. For
    				// example, if reduce_tonken_2 is missing, both token_1 values come from the
    				// file, MML_REDUCE_TOKEN_2 stays 100, the slice stays "@^$" and MML_BYTE_ARRAY
    				// stays 100000.
    				dMsg.error("read embmml config file error:"+fileName, e);
    			}
    		}else {
    			// With no file found, every coded default stays in effect.
    			dMsg.info(fileName + " not found, default value is used");
    		}
    		
    	// Placed after the if/else and outside the try, so prn is set whether the file was found,
    	// missing or unreadable.
    	prn = new MPPrn(EMBMmlConst.class.getName());
    }
    /**
     * Forwards to MPPrn.mpInfo with the same fixed second and third arguments on every call.
     */
    public static void prnInfo(String key, String message){
    	prn.mpInfo(key, "0", 4, message);
    }
    
    /**
     * Passes straight through to MPPrn.printStats.
     */
    public static void prnStatus(String key, String message){
    	prn.printStats(key, message);
    }
    
    /**
     * Both tests are strict and nested. With the defaults, length 100000 logs nothing, 120000
     * sends "120000:" plus target to prnInfo, and 600000 does that and also logs an error. The
     * error branch runs only when the first threshold is also exceeded, so with MML_BYTE_ARRAY
     * configured to 700000, a length of 600000 logs nothing.
     */
    public static void prnBigByteArray(int length, String target){
    	if (length > MML_BYTE_ARRAY) {
    		prnInfo(BBG_MSG, String.valueOf(length)+":"+target);
    		if (length > MML_BYTE_ARRAY_1) {
    			dMsg.error("the length of array is too long:"+String.valueOf(length)+" "+target);
    		}
    	}
    }
}
