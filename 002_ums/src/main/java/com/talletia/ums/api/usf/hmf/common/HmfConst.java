/*
 * Defines the integer and string constants used across the EMS management layer, grouped into
 * nested classes for error codes, file command codes, embedded command codes, and shared names,
 * states and table columns. Most numeric families are built by adding fixed offsets to one base
 * value. If a base changes, the whole family moves with it. A new entry takes the next offset
 * after the current highest. Command constants come in request and acknowledgement pairs whose
 * values differ by one. Every member is a static final primitive or string, so Java inlines the
 * values into the classes that read them, and those classes must be recompiled when a value
 * changes.
 */
package com.talletia.ums.api.usf.hmf.common;

/**
 * Outer holder with no fields or methods of its own. Each nested class is a non-static inner
 * class, but its members are static compile-time constants, so callers read them as
 * HmfConst.ErrorCode.NAME without creating any instance.
 */
public class HmfConst {
	/**
	 * Error code define: go on at 17051
	 */
	public class ErrorCode {
		/**
		 * Every error code is this base plus an offset. The offsets run without gaps from 0 to
		 * 106, giving 17051 through 17157, so the next new code is ERR_HMF_CODE_BASE + 107, which
		 * is 17158. In this class, the Chinese comment under each constant describes the constant
		 * above it, not the one below.
		 */
		public static final int ERR_HMF_CODE_BASE =17051;
		/**
		 * Offset zero gives this code the same value as the base, 17051, so an equality test or
		 * switch cannot tell the two names apart.
		 */
		public static final int ERR_HMF_AGENT_EMBCMD = ERR_HMF_CODE_BASE;	
		// 下发emb给EMS Agent出错
		public static final int ERR_HMF_CREATE_HMO_EMSID_NULL = ERR_HMF_CODE_BASE+1;
		// 创建EMSAdaptor,从数据库中获取NEId空值
		public static final int ERR_HMF_CREATE_HMO_SUBADP_NULL = ERR_HMF_CODE_BASE+2;
		// 创建EMSAdaptor,从数据库中获取子Adaptor空值
		public static final int ERR_HMF_CREATE_HMO_OTHER_ERR = ERR_HMF_CODE_BASE+3;
		// 创建EMSAdaptor时出错
		public static final int ERR_HMF_START_HMO_NOT_EXIST = ERR_HMF_CODE_BASE+4;
		// 启动EMS时EMSAdaptor不存在
		public static final int ERR_HMF_START_HMO_OTHER_ERR = ERR_HMF_CODE_BASE+5;
		/**
		 * Offset 6 gives 17057. Start, stop, destroy and request each have a not-exist code and an
		 * other-error code at adjacent offsets: 4/5, 6/7, 8/9, and 10 to 12 for request, which
		 * adds a not-active code at 11.
		 */
		public static final int ERR_HMF_STOP_HMO_NOT_EXIST = ERR_HMF_CODE_BASE+6;
		// 停止EMS时EMSAdaptor不存在
		public static final int ERR_HMF_STOP_HMO_OTHER_ERR = ERR_HMF_CODE_BASE+7;
		/**
		 * Offset 8 gives 17059, paired with the destroy other-error code at 17060.
		 */
		public static final int ERR_HMF_DESTROY_HMO_NOT_EXIST = ERR_HMF_CODE_BASE+8;
		// 删除EMS时EMSAdaptor不存在
		public static final int ERR_HMF_DESTROY_HMO_OTHER_ERR = ERR_HMF_CODE_BASE+9;
		// ***删除EMS时其它异常
		public static final int ERR_HMF_REQUEST_HMO_NOT_EXIST = ERR_HMF_CODE_BASE+10;
		// 请求EMS时EMSAdaptor不存在
		public static final int ERR_HMF_REQEST_HMO_NOT_ACTIVE = ERR_HMF_CODE_BASE+11;
		// EMSAdaptor不激活
		public static final int ERR_HMF_REQEST_HMO_OTHER_ERR = ERR_HMF_CODE_BASE+12;
		// 请求EMS时其它异常
		 public static final int ERR_HMF_INSTANCE_SUBADP_ERR = ERR_HMF_CODE_BASE+13;
		// 实例化子Adaptor异常
		public static final int ERR_HMF_CODE_NAF_EMBCMD = ERR_HMF_CODE_BASE+14;
		// 下发emb给NAF出错
		public static final int ERR_EMS_CREATE_FAIL = ERR_HMF_CODE_BASE + 15;
		// 创建ems失败
		public static final int ERR_EMS_IS_BUSY = ERR_HMF_CODE_BASE + 16;
		// 系统处于正忙状态
		public static final int ERR_EMS_MUST_DELETE = ERR_HMF_CODE_BASE + 17;
		// 该EMS只可删除，不可修改
		public static final int ERR_MODIFY_EMS_ACTIVE = ERR_HMF_CODE_BASE + 18;
		// 激活状态下的EMS，不可修改
		public static final int ERR_EMS_IPADDRESS_CAN_NOT_127 = ERR_HMF_CODE_BASE + 19;
		// 所输入的EMSIP地址不能是“127.0.0.1”
		public static final int ERR_UPDATE_RECORD = ERR_HMF_CODE_BASE + 20;
		// 实体更新数据异常
		public static final int INTERNAL_ERROR_OCCURED = ERR_HMF_CODE_BASE + 21;
		// 内部异常
		public static final int ERR_EMS_ACTIVATE_FAIL = ERR_HMF_CODE_BASE + 22;
		// EMS激活失败
		public static final int ERR_MODIFY_EMS_RECREATE_ADAPTOR = ERR_HMF_CODE_BASE + 23;
		// 该EMS服务器IP可用，需重建该EMS适配器
		public static final int ETCERROR_CODE_EXT_HMF = ERR_HMF_CODE_BASE + 24;
		// 等待异常界面
		public static final int ERR_REPORT_RESOURCE_SEND_EMB = ERR_HMF_CODE_BASE + 25;
		// 上报资源时，下发emb给NAF失败
		public static final int ERR_DUPLICATE_EMS_NAME = ERR_HMF_CODE_BASE + 26;
		// 该EMS名称已存在
		public static final int ERR_EMS_IPADDRESS_DUPLICATE = ERR_HMF_CODE_BASE + 27;
		// 该EMS的IPAddress与现有EMS重复
		public static final int ERR_EMS_MODIFY_FAIL = ERR_HMF_CODE_BASE + 28;
		// EMS修改失败
		public static final int ERR_DEL_RECORD = ERR_HMF_CODE_BASE + 29;
		// 实体删除数据异常
		public static final int ERR_EMS_HAS_ALREADY_BEEN_DELETED = ERR_HMF_CODE_BASE + 30;
		// 该EMS已经被删除
		public static final int ERR_STATUS_ERROR_CODE_EXT_EMS = ERR_HMF_CODE_BASE + 31;
		// 无法进行该操作，当前EMS处于启动/修改/删除/初始化
		public static final int ERR_CONNECTION_ERROR_CODE_EXT_EMS = ERR_HMF_CODE_BASE + 32;
		// 无测试结果，无法获取当前EMS与服务器的连通性状态
		public static final int ERR_EMS_START_FAIL = ERR_HMF_CODE_BASE + 33;
		// EMS启动失败
		public static final int ERR_EMS_STOP_FAIL = ERR_HMF_CODE_BASE + 34;
		// EMS停止失败
		public static final int SEND_MESSAGE_BUT_NOT_STATR = ERR_HMF_CODE_BASE + 35;
		// 该EMS尚未启动成功
		public static final int SUB_ADAPTOR_NOTFOUND = ERR_HMF_CODE_BASE + 36;
		// 该子EMS的适配器不存在
		public static final int ERR_FTP_ABNORMAL = ERR_HMF_CODE_BASE + 37;
		// EMS sfmmu FTP下载模板异常
		public static final int CONSTRUC_MAIN_ADAPTOR_ERR = ERR_HMF_CODE_BASE + 38;
		// 构建主Adaptor失败
		public static final int ERR_EMS_BEAN_PARA_NULL = ERR_HMF_CODE_BASE + 39;
		// emsBean对象为null
		public static final int ERR_LOCALE_NOT_COHERENT = ERR_HMF_CODE_BASE + 40;
		// 源EMS的语言和本地语言不一致，不可操作EMS
		public static final int ERR_EMS_CAN_NOT_CONNECTED = ERR_HMF_CODE_BASE + 41;
		// 该资源无法与EMS接通
		public static final int ERR_EMS_IS_EMSSERVER = ERR_HMF_CODE_BASE + 42;
		// 操作EMS是EMS Server不允许操作
		public static final int ERR_PROCESS_MODEL_RSP = ERR_HMF_CODE_BASE + 43;
		// 处理模型上报请求错误
		public static final int ERR_OPER_TIME_OUT = ERR_HMF_CODE_BASE + 44;
		// 操作超时
		public static final int ERR_CM_SYNC_FAIL_BECAUSE_BUSY = ERR_HMF_CODE_BASE + 45;
		// 同步失败，系统正忙，请稍候重试！
		public static final int ERR_CONCURR_ACCESS_FAIL = ERR_HMF_CODE_BASE + 46;
		// 暂时不能执行该操作，请稍候再试！
		public static final int ERR_EMS_DELETE_FAIL = ERR_HMF_CODE_BASE + 47;
		// EMS删除数据异常，非常见异常错误，不可以操作
		public static final int ERR_UNSUPPORTED_GUI_COMP = ERR_HMF_CODE_BASE + 48;
		// 该控件无法识别，系统无相关说明
		public static final int ERR_ESSENTIAL_ATTR_IS_NULL = ERR_HMF_CODE_BASE + 49;
		// 表名中必要字段不可为空
		public static final int ERR_EMPTY_EMS_NAME = ERR_HMF_CODE_BASE + 50;
		// EMS名称不能为空
		public static final int ERR_EMPTY_EMS_IPADDRESS = ERR_HMF_CODE_BASE + 51;
		// EMS IP地址不能为空
		public static final int ERR_INSERT_RECORD = ERR_HMF_CODE_BASE + 52;
		// 实体增加数据异常
		public static final int ERR_GET_RECORD = ERR_HMF_CODE_BASE + 53;
		// 实体获取数据异常
		public static final int ERR_GEN_ADAPTOR_FROM_DB = ERR_HMF_CODE_BASE + 54;
		// 各生成数据表异常
		public static final int ERR_SAME_OPERATION_BEEN_DOING = ERR_HMF_CODE_BASE + 55;
		// 同一emsOid操作已经在进行
		public static final int ERR_BUSY_DOING = ERR_HMF_CODE_BASE + 56;
		// 系统正忙，不接受新任务
		public static final int ERR_EMS_NOT_IN_DB = ERR_HMF_CODE_BASE + 57;
		// 在记录表中没有此网元的记录表记录
		public static final int ERR_HMF_CREATE_MAINADAPTOR = ERR_HMF_CODE_BASE +58;
		// 修改或者删除EMS时未在adaptorManager中找到EMSAdaptor
		public static final int ERR_ADD_EMS_OPE_PROBLEM = ERR_HMF_CODE_BASE +59;
		// 向数据库中添加OPE错误
		public static final int ERR_REMOVE_EMS_OPE_PROBLEM = ERR_HMF_CODE_BASE +60;
		// 删除数据库中OPE错误
		public static final int ERR_HMF_SET_EMS_WORKSTATE = ERR_HMF_CODE_BASE +61;
		// 向数据库中加锁错误
		public static final int ERR_DB_FEILD_TOO_LONG = ERR_HMF_CODE_BASE +62;
		// 数据超长
		public static final int ERR_HMF_IS_STILL_LOADING = ERR_HMF_CODE_BASE +63;
		// 模型还在加载中
		public static final int ERR_HMF_CODE_CREATE_FMESSAGE  = ERR_HMF_CODE_BASE +64;
		// 创建fmessage失败
		public static final int ERR_HMF_CODE_MODIFY_FMESSAGE  = ERR_HMF_CODE_BASE +65;
		// 修改fmessage失败
		public static final int ERR_HMF_CODE_XML_PARSER = ERR_HMF_CODE_BASE +66;
		// XML解析异常
		public static final int ERR_HMF_GET_DATA_FROM_RESOURCE = ERR_HMF_CODE_BASE +67;
		/**
		 * Offset 68 gives 17119. From here through offset 89, the meaning of each code rests only
		 * on its constant name.
		 */
		public static final int ERR_HMF_SEND_ADAPTOR_CMD = ERR_HMF_CODE_BASE +68;
		/**
		 * Offset 69 gives 17120.
		 */
		public static final int ERR_HMF_EMS_OID_OR_NAME_IS_NULL = ERR_HMF_CODE_BASE +69;
		public static final int ERR_HMF_EMS_VERSION_NULL = ERR_HMF_CODE_BASE +70;
		public static final int ERR_HMF_NO_SUBADAPTOR_IN_SCOPE = ERR_HMF_CODE_BASE +71;
		/**
		 * Offset 72 gives 17123. References must use the name exactly as spelled here.
		 */
		public static final int ERR_HMF_UNKOWN = ERR_HMF_CODE_BASE +72;
		public static final int ERR_HMF_SUBADAPTOR_INSTANCE_IS_NULL = ERR_HMF_CODE_BASE +73;
		public static final int ERR_HMF_GET_RESOURCE_SERVICE_FAILED = ERR_HMF_CODE_BASE +74;
		public static final int ERR_HMF_GET_EMS_OID_NAME_ERROR = ERR_HMF_CODE_BASE +75;
		/**
		 * Offset 76 gives 17127. This is a separate value from ERR_CM_SYNC_FAIL (17139) and
		 * ERR_CM_SYNC_FAIL_BECAUSE_BUSY (17096), so a caller checking for sync failures must test
		 * each code it cares about.
		 */
		public static final int ERR_HMF_CM_SYN = ERR_HMF_CODE_BASE +76;
		public static final int ERR_EMS_VIEW_FAIL = ERR_HMF_CODE_BASE +77;
		public static final int ERR_HMF_DATA_FORMAT = ERR_HMF_CODE_BASE +78;
		public static final int ERR_EMS_GET_PROBLEM_FAIL = ERR_HMF_CODE_BASE +79;
		public static final int ERR_EMS_GET_VERSION_FAIL = ERR_HMF_CODE_BASE +80;
		public static final int ERR_EMS_GET_TIMEZONE_FAIL = ERR_HMF_CODE_BASE +81;
		public static final int ERR_EMS_GET_ALL_ACTIVE_EMS_FAIL = ERR_HMF_CODE_BASE +82;
		public static final int ERR_EMS_GET_EMS_FAIL = ERR_HMF_CODE_BASE +83;
		public static final int ERR_EMS_GET_EMS_LIST_FAIL = ERR_HMF_CODE_BASE +84;
		public static final int ERR_EMS_GET_SUBADAPTOR_FAIL = ERR_HMF_CODE_BASE +85;
		public static final int ERR_EMS_GET_SUBEMS_OID_NAME_ERROR = ERR_HMF_CODE_BASE +86;
		/**
		 * Offset 87 gives 17138.
		 */
		public static final int ERR_PORT_FORMAT_ERROR = ERR_HMF_CODE_BASE +87;
		public static final int ERR_CM_SYNC_FAIL = ERR_HMF_CODE_BASE +88;
		/**
		 * Offset 89 gives 17140, the last code before the block whose descriptions are Javadoc
		 * blocks placed after each constant.
		 */
		public static final int ERR_DEL_EMS_REMOVE_ENV_NODE_FAIL = ERR_HMF_CODE_BASE +89;
		/**
		 * Offset 90 gives 17141. The Javadoc block that follows describes this constant, in the
		 * same below-the-constant layout as the line comments above.
		 */
		public static final int EMS_AGENT_SUBEMS_OID_INCOHERENT = ERR_HMF_CODE_BASE+90;
		/**
		 * 子ems和主ausf的局点标识号即EmsVendor不一致
		 */
		public static final int EMS_SUB_OTHER_INTO_ERROR = ERR_HMF_CODE_BASE+91;
		/**
		 * 子ems的相关信息不正确，请联系该子ems厂商。
		 */
		public static final int EMS_MAIN_ADAPTOR_INIT_ERROR = ERR_HMF_CODE_BASE+92;
		/**
		 * 子ems的主适配器无法初始变化，请联系该子ems厂商。
		 */
		public static final int ERR_EMS_ADD_ENV_NODE_ERROR = ERR_HMF_CODE_BASE+93;
		/**
		 * Add env node failed
		 */
		public static final int ERR_HMF_GET_EMS_AGENT_MODEL_VER = ERR_HMF_CODE_BASE+94;
		/**
		 * 获取上完模型后的ems agent meta model version失败，请查看hmf日志。
		 */
		public static final int ERR_HMF_SUB_EMS_MAIN_PROC_DOWN_GOON = ERR_HMF_CODE_BASE+95;
		/**
		 * 子EMS主进程不正确，点击确定将修改该EMS在网管中的主进程。
		 */
		public static final int ERR_HMF_SUB_EMS_MAIN_PROC_DOWN = ERR_HMF_CODE_BASE+96;
		/**
		 * 子EMS主进程不正确着，点击取消将不创建该EMS。
		 */
		public static final int EMS_NAF_SUB_OTHER_INTO_ERROR = ERR_HMF_CODE_BASE+97;
		/**
		 * EMS与NAF的EmsVendor不一致
		 */
		public static final int EMS_AGENT_AUTH_USERNAM_OR_PASS_NULL =  ERR_HMF_CODE_BASE+98;
		/**
		 * EMS Agent需要网管鉴权，鉴权用户名或密码为空
		 */
		public static final int EMS_AGENT_AUTH_FAIL =  ERR_HMF_CODE_BASE+99;
		/**
		 * EMS Agent鉴权失败
		 */
		public static final int EMS_AGENT_CERTIFICATE_OTHER_ERROR = ERR_HMF_CODE_BASE+100;
		/**
		 * 获取EMS Agent许可证信息时其他错误
		 */
		 public static final int ERR_SAME_OMM_IN_UPPER_LOWER_EMS = ERR_HMF_CODE_BASE+101;
				// 上下EMS中存在同一个OMM
		 public static final int ERR_EMS_AGENT_LINK_BROKEN = ERR_HMF_CODE_BASE+102;
				// EmsAgent连接中断
		 public static final int ERR_EMS_AGENT_IP_ILLEGAL = ERR_HMF_CODE_BASE+103;
				// EMS Agent IP地址非法
		 public static final int ERR_EMS_SYN = ERR_HMF_CODE_BASE+104;
		 /**
		  * Offset 105 gives 17156.
		  */
		 public static final int ERR_EMS_SSH = ERR_HMF_CODE_BASE+105;
			/**
			 * Offset 106 gives 17157, the highest error code defined, so any addition continues at
			 * offset 107.
			 */
			public static final int ERR_DUPLICATE_EMS_OID = ERR_HMF_CODE_BASE+106;
				// 该EMS 的OID已经存在
	}
	/**
	 * File command code define: go on at 6210
	 * */
	public class FCmdCode{
	/**
	 * File command codes run from this base, 6210, through FCMD_HMF_BASE + 12 = 6222 without gaps,
	 * so the next free value is 6223. Numeric order does not follow operation grouping: background
	 * stop sits at offset 12, far from background start at offset 2.
	 */
	public static final int FCMD_HMF_BASE = 6210;
	/**
	 * 网元创建
	 * 入参：实体对象
	 */
	public static final  int FCMD_HMF_EMS_CREATE = FCMD_HMF_BASE;
	/**
	 * 网元激活
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_START = FCMD_HMF_BASE+1;
	/**
	 * 网元后台激活
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_BK_START = FCMD_HMF_BASE+2;
	/**
	 * 网元停止
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_STOP = FCMD_HMF_BASE+3;
	/**
	 * 修改停止
	 * 入参：实体对象
	 */
	public static final  int FCMD_HMF_EMS_MODIFY = FCMD_HMF_BASE+4;
	/**
	 * 删除网元
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_DELETE = FCMD_HMF_BASE+5;
	/**
	 * 获取问题
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_VIEW = FCMD_HMF_BASE+6;
	/**
	 * 获取操作问题
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_OPER_PROBLEM = FCMD_HMF_BASE+7;
	/**
	 * 模型同步
	 * 入参：网元oid
	 */
	public static final  int FCMD_EMS_CM_SYNC = FCMD_HMF_BASE+8;
	/**
	 * 网元同步时清除EMS问题列表
	 * 入参：List<EMSproblem> 
	 */
	public static final int CMD_CLEAR_EMS_PROBLEMS = FCMD_HMF_BASE+9;
	/**
	 * 根据emsoid判断是否是hmf域邓的ems，该ems是否为hmf的特殊ems
     * int：1表示是;0表示不是。
	 */
	public static final int CMD_GET_EMS_IS_HMF_UPPER = FCMD_HMF_BASE+10;
	/**
	 * emsAgent是否需要鉴权
	 */
	public static final int CMD_GET_EMSAGENT_NEED_AUTH = FCMD_HMF_BASE+11;
	/**
	 * 网元后台停止
	 * 入参：网元oid
	 */
	public static final  int FCMD_HMF_EMS_BK_STOP = FCMD_HMF_BASE+12;
	}
	/**
	 * Embedded command code define: go on at 10009170
	 */
	public class EMBCmdCode{
	/**
	 * Base 10009170 for the embedded command family. Offsets 0 to 10 hold the adaptor commands,
	 * hex offsets 0x1f to 0x36 (31 to 54) hold query and sync commands, and offset 0x37 starts the
	 * USF-to-NAF sub-family. Several constants below are plain literals rather than base offsets.
	 */
	public static final int ECMD_HMF_BASE = 10009170;
	/**
	 * 发送局点信息给EMS
	 */
	public static final int ECMD_EMS_LINK_DETECT = 10009190;
    /**
     * The literals 10009190 to 10009197 equal base offsets 20 to 27. No offset-built constant in
     * this class uses that range, so they stay distinct from the derived codes. As elsewhere, each
     * ack is its request plus one.
     */
    public static final int ECMD_ACK_EMS_LINK_DETECT = 10009191;
    public static final int ECMD_EMS_GET_LOCALE = 10009192;
    public static final int ECMD_ACK_EMS_GET_LOCALE = 10009193;
    public static final int ECMD_EMS_CAN_BE_MANAGED = 10009194;
    public static final int ECMD_ACK_EMS_CAN_BE_MANAGED = 10009195;
  	/**
  	 * Timezone request at 10009196, with its ack at 10009197 as the top of the literal block.
  	 */
  	public static final int ECMD_EMS_GET_TIMEZONE = 10009196;
  	public static final int ECMD_ACK_EMS_GET_TIMEZONE = 10009197;
	/**
	 * 向资源模块发送EMS名称版本号变化
	 */
	 public static final int ECMD_SEND_EMS_VERSION_CHANGE = 10001801;
	/**
	 * 向资源模块发送EMS已删除的消息
	 */
	public static final int ECMD_SEND_EMS_DELELTED_MSG = 10001833;
	/**
	 * 从资源模块接收模型升级版本
	 */
	 public static final int ECMD_RECEIVE_MODEL_UPGRADE_FINISH = 10001811;
	/**
	 * 从资源模块接收模型加载完成后 综管模型：true有，false没有;M2000模型：true有，false没有。
	 */
	 public static final int ECMD_RECEIVE_MODEL_HAD_MANAGEABILITY = 10001821;
	/**
	 * 从资源模块接收模型加载完成后 综管模型：false没有;M2000模型：false没有。
	 */
	 public static final int ECMD_RECEIVE_MODEL_NO_MANAGEABILITY = 10001823;
	/**
	 * 从资源模块接收模型升级异常完成
	 */
	 public static final int ECMD_RECEIVE_MODEL_EXCEPTION_FINISH = 10001831;
	/**
	 * 收到资源模块推过来的最新Ｍｏｏｎ坐标
	 */
	 public static final int ECMD_RECEIVE_RES_COORDINATE_UPDATE = 10006112;
	/**
	 * 从资源模块接收EMS状态
	 */
	 public static final int ECMD_RECEIVE_MODEL_EMS_STATE = 10001850;

	/**
	 * Offset 0 gives this constant the base value itself, 10009170.
	 */
	public static final  int ECMD_EMSSTATE_CHANGE_CODE = ECMD_HMF_BASE;
	/**
	 * The adaptor pairs are create 10009171/10009172, start 10009173/10009174, stop
	 * 10009175/10009176, delete 10009177/10009178 and request 10009179/10009180. Each request sits
	 * at an odd offset, and its ack sits at the next offset.
	 */
	public static final  int ECMD_ADA_CREATE = ECMD_HMF_BASE+1;
	public static final  int ECMD_ACK_ADA_CREATE = ECMD_HMF_BASE+2;
	public static final  int ECMD_ADA_START = ECMD_HMF_BASE+3;
	public static final  int ECMD_ACK_ADA_START = ECMD_HMF_BASE+4;
	public static final  int ECMD_ADA_STOP = ECMD_HMF_BASE+5;
	public static final  int ECMD_ACK_ADA_STOP = ECMD_HMF_BASE+6;
	public static final  int ECMD_ADA_DELETE = ECMD_HMF_BASE+7;
	public static final  int ECMD_ACK_ADA_DELETE = ECMD_HMF_BASE+8;
	public static final  int ECMD_ADA_REQUEST = ECMD_HMF_BASE+9;
	public static final  int ECMD_ACK_ADA_REQUEST = ECMD_HMF_BASE+10;
	/**
	 * Hex offsets begin here. 0x1f is 31, so this request is 10009201 and its ack at 0x20 is
	 * 10009202.
	 */
	public static final  int ECMD_HMF_GET_EMS_OID_NAM = ECMD_HMF_BASE+0x1f;			//获取EMS OID和名称
	public static final  int ECMD_ACK_HMF_GET_EMS_OID_NAM = ECMD_HMF_BASE+0x20;
	/**
	 * 0x21 is 33, giving 10009203, with the ack at 10009204.
	 */
	public static final  int ECMD_HMF_CHECK_PPU = ECMD_HMF_BASE+0x21;				//选择PPU并检查(即将开展业务的emsid，ems的oid，ped，chs)
	public static final  int ECMD_ACK_HMF_CHECK_PPU = ECMD_HMF_BASE+0x22;
	/**
	 * 0x23 is 35, giving 10009205. The three sync requests at 0x23, 0x25 and 0x27 each have an ack
	 * one above them.
	 */
	public static final  int ECMD_HMF_CM_SYN = ECMD_HMF_BASE+0x23;					//模型同步
	public static final  int ECMD_ACK_HMF_CM_SYN = ECMD_HMF_BASE+0x24;
	public static final  int ECMD_HMF_CM_SYN_OMM = ECMD_HMF_BASE+0x25;				//模型同步OMM
	public static final  int ECMD_ACK_HMF_CM_SYN_OMM = ECMD_HMF_BASE+0x26;
	public static final  int ECMD_HMF_CM_SYN_OMMLINK = ECMD_HMF_BASE+0x27;			//模型同步OMMLINK
	public static final  int ECMD_ACK_HMF_CM_SYN_OMMLINK = ECMD_HMF_BASE+0x28;
	/**
	 * 0x29 is 41, giving 10009211. The matching ack at 0x2a is 10009212.
	 */
	public static final  int ECMD_EMS_GET_VERSION = ECMD_HMF_BASE+0x29;//获取ems agent的版本信息
	public static final  int ECMD_ACK_EMS_GET_VERSION = ECMD_HMF_BASE+0x2a;//返回ems agent的版本信息
	/**
	 * 0x2b is 43, giving 10009213, with the ack at 10009214.
	 */
	public static final  int ECMD_EMS_DELETE_SUB_EMS = ECMD_HMF_BASE+0x2b;
	public static final  int ECMD_ACK_EMS_DELETE_SUB_EMS = ECMD_HMF_BASE+0x2c;
	public static final  int ECMD_SUB_EMS_OTHERS_INFO = ECMD_HMF_BASE+0x2d;
	public static final  int ECMD_ACK_SUB_EMS_OTHERS_INFO = ECMD_HMF_BASE+0x2e;
	/**
	 * 0x30 is 48, giving 10009218. No constant in this class takes 0x2f.
	 */
	public static final  int ECMD_ACK_SUB_EMS_MAIN_DOWN = ECMD_HMF_BASE+0x30;
	/**
	 * 0x31 is 49, giving 10009219, with the ack at 10009220.
	 */
	public static final  int ECMD_UP_EMS_START_EMSAGENT = ECMD_HMF_BASE+0x31;
	public static final  int ECMD_ACK_UP_EMS_START_EMSAGENT = ECMD_HMF_BASE+0x32;
	/**
	 * 发送EMS Agent鉴权用户名密码
	 */
	public static final  int ECMD_EMS_AGENT_AUTH = ECMD_HMF_BASE+0x33;
	/**
	 * 0x34 is 52, giving 10009222.
	 */
	public static final  int ECMD_ACK_EMS_AGENT_AUTH = ECMD_HMF_BASE+0x34;
	/**
	 * 查询emsagent ftp密码
	 */
	public static final  int ECMD_EMS_FTP_PASSWORD = ECMD_HMF_BASE+0x35;
	/**
	 * 0x36 is 54, giving 10009224, the last hex-offset code. Offset 0x37 already belongs to
	 * EMB_HMF_EMS_BASE, so a new constant here at 0x37 would equal EMB_HMF_EMS_CREATE.
	 */
	public static final  int ECMD_ACK_EMS_FTP_PASSWORD = ECMD_HMF_BASE+0x36;
    // the embeded command between USF and NAF
	public static final  int EMB_HMF_EMS_BASE = ECMD_HMF_BASE+0x37;

	/**
	 * EMB_HMF_EMS_BASE is 10009170 + 55 = 10009225. This family runs to EMB_HMF_EMS_BASE + 17 =
	 * 10009242, with requests at even offsets and their acks at the following odd offsets.
	 */
	public static final  int EMB_HMF_EMS_CREATE = EMB_HMF_EMS_BASE;
	public static final  int EMB_HMF_EMS_REATE_ACK = EMB_HMF_EMS_BASE+1;
	/**
	 * The activate pair is 10009227/10009228.
	 */
	public static final  int EMB_HMF_EMS_ACTIVATE = EMB_HMF_EMS_BASE+2;
	public static final  int EMB_HMF_EMS_ACTIVATE_ACK = EMB_HMF_EMS_BASE+3;
	/**
	 * The background activate pair is 10009229/10009230.
	 */
	public static final  int EMB_HMF_EMS_BKACTIVATE = EMB_HMF_EMS_BASE+4;
	public static final  int EMB_HMF_EMS_BKACTIVATE_ACK = EMB_HMF_EMS_BASE+5;
	public static final  int EMB_HMF_EMS_STOP = EMB_HMF_EMS_BASE+6;
	public static final  int EMB_HMF_EMS_STOP_ACK = EMB_HMF_EMS_BASE+7;
	public static final  int EMB_HMF_EMS_MOIDFY = EMB_HMF_EMS_BASE+8;
	public static final  int EMB_HMF_EMS_MOIDFY_ACK = EMB_HMF_EMS_BASE+9;
	/**
	 * The delete pair is 10009235/10009236.
	 */
	public static final  int EMB_HMF_EMS_DELETE = EMB_HMF_EMS_BASE+10;
	public static final  int EMB_HMF_EMS_DELETE_ACK = EMB_HMF_EMS_BASE+11;
	public static final  int EMB_HMF_EMS_VIEW_PROBLEM = EMB_HMF_EMS_BASE+12;
	public static final  int EMB_HMF_EMS_VIEW_PROBLEM_ACK = EMB_HMF_EMS_BASE+13;
	/**
	 * The model sync pair is 10009239/10009240.
	 */
	public static final  int EMB_HMF_EMS_CMSYN = EMB_HMF_EMS_BASE+14;
	public static final  int EMB_HMF_EMS_CMSYN_ACK = EMB_HMF_EMS_BASE+15;
	/**
	 * The background stop pair is 10009241/10009242, the top of the whole embedded range. A new
	 * EMB pair would start at offset 18, which is 10009243.
	 */
	public static final  int EMB_HMF_EMS_BKSTOP = EMB_HMF_EMS_BASE+16;
	public static final  int EMB_HMF_EMS_BKSTOP_ACK = EMB_HMF_EMS_BASE+17;
	}
	/**
	 * Hmf Common constants
	 */
	public class CommonConst{
	/**
	 * The plain tags "rm" and "fm" differ from the hyphenated scopes below, so "rm", "hmf-rm" and
	 * "usf-rm" are three separate values.
	 */
	public static final String RM_SUB_ADP_SCOPE = "rm";
	public static final String FM_SUB_ADP_SCOPE = "fm";
	/*
	 * Hmf子Adaptor的Scope
	 */
	public static final String HMF_SUB_ADP_SCOPE = "hmf-rm";
	/*
	 * 资源子Adaptor的Scope
	 */
	public static final String RESOURCE_SUB_ADP_SCOPE = "usf-rm";
	/**
	 * ppu model actions
	 * 在解释hmfo消息时动作
	 */
	public static final  String HMF_MODEL_PPU = "uca";
	/**
	 * pmu model actions use
	 * （在HMF中）该HMF作为PMU时，解释PMU消息时动作
	 */
	public static final String HMF_MODEL_PMU = "uca-hmf";
	/**
	 * Three more PMU-related tags sit alongside HMF_MODEL_PMU, each a distinct lowercase string.
	 */
	public static final String HMF_MODEL_PMUFUNC = "hemf";
	public static final String HMF_MODEL_NAF_PMUFUNC = "hnaf";
	public static final String HMF_MODEL_WSF_PMUFUNC = "hwsf";
	/**
	 * A fully qualified class name held as a plain string, so the compiler does not check it.
	 * Renaming or moving that class leaves this value stale with no build error.
	 */
	public static final  String HMF_EMS_OPE_DBUTIL = "com.talletia.ums.common.hmf.osf.common.db.EmsBeanDbUtilImpl";
	//在分级博弈中，子EMS的Adaptor在usfp上存在的格式,0:为单域模式，2：为现在的Enbsdk模式。3:为USF模式。
	public static final int EMS_SUBADA_TYPE = 3;
	/**
	 * Table names used as strings. Matching them against names stored in a database depends on
	 * that database's case rules.
	 */
	public static final String HMF_SUB_ADAPTOR_TAB = "HMF_SUBADAPTOR_TABLE";//数据表名称
	public static final String BASE_EMS_LINK_TABLE = "BASEOMMLINK";
    /**
     * Three marker strings share the _END_OF_PROCESS_MSG prefix. A prefix test against the first
     * would also match the other two, so telling them apart needs exact equality.
     */
    public static final String END_OF_PROCESS_MSG  = "_END_OF_PROCESS_MSG_";// EMBed command reach output point,some operation should be done.
    public static final String END_OF_PROCESS_MSG_ON_EXCEPTION  = "_END_OF_PROCESS_MSG_ON_EXCEPTION_";
    public static final String END_OF_PROCESS_MSG_NO_WAIT_TOPO_SYNC  = "_END_OF_PROCESS_MSG_NO_WAIT_TOPO_SYNC_";
    /**
     * Topic name and notification key stored as literal strings.
     */
    public static final String TOPIC_COMMON_HMF_BASE_PROCESS_MSG = "TOPIC_COMMON_HMF_BASE_PROCESS_MSG";
    public static final String HMF_EMS_STATE_NOTIFY = "usf.sdk.hmf.state.notify";
    /**
     * EMS状态码
     */
    public static final int STATE_GRAY = 4;//灰色状态（后台激活站点）
    /**
     * Gray 4, abnormal 11, background start 12, background-start wait 13 and modify 31 form one
     * state-code set. These values overlap the operation codes below (4 is both STATE_GRAY and
     * EMS_DESTROY), so a value from one set must not be read as a member of the other.
     */
    public static final int STATE_ABNORMAL = 11;//异常状态
    public static final int STATE_BKSTART = 12;//后台激活
    public static final int STATE_BKSTART_WAIT = 13;//后台激活等待
    public static final int STATE_MODIFY = 31;//修改状态

    /**
     * Operation codes run from 1 to 6 with no gaps.
     */
    public static final int EMS_CREATE = 1;//创建
    public static final int EMS_START = 2;//激活
    public static final int EMS_STOP = 3;//停止
    public static final int EMS_DESTROY = 4;//销毁
    public static final int EMS_LINK_BROKEN = 5;//站点链路故障
    public static final int EMS_LINK_RESUME = 6;//故障恢复

    /**
     * Mailbox and queue names. Senders and receivers must use identical strings to meet.
     */
    public static final String OTHER_PROCESS_NEED_CACHE_EMS_MAILBOX = "Need_Cache_EMS_MailBox";//其它进程需要缓冲的邮箱
    public static final String MODEL_OPERATION_MAILBOX = "OPMODEL_MAILBOX";//模型操作队列
    public static final String HMF_EMS_CM_SYN_MAILBOX = "HMF_CM_SYN_EMS_MAILBOX";//网元的模型同步
    /**
     * Holds the same string as HMF_SUB_EMS_MAIN_DOWN further down, so the two names are
     * interchangeable in equality checks.
     */
    public static final String HMF_SUB_EMS_MAIN_PROC_DOWN = "MAIN_STATE_1";// 子EMS所对用的业务进程down掉了
    /**
     * Keys for the agent auth user name and password. Their values differ from the AUTH_USERNAME
     * and AUTH_PASSWD column names in Ems, so a key and a column are not interchangeable.
     */
    public static final String HMF_EMS_AGENT_AUTH_USER_NAM = "HMF_EMS_AGENT_AUTH_USER_NAM";
    public static final String HMF_EMS_AGENT_AUTH_PASSWD = "HMF_EMS_AGENT_AUTH_PASSWD";
    /**
     * Keys for creation time and SSH settings, each equal to its own constant name.
     */
    public static final String HMF_EMS_CREATETIME = "HMF_EMS_CREATETIME";
    public static final String HMF_EMS_OPENSSH = "HMF_EMS_OPENSSH";
    public static final String HMF_EMS_SSHPORT = "HMF_EMS_SSHPORT";
    /**
     * Column names of the EMSBEAN table. A field name does not always match its stored string:
     * MEMO maps to DESCRIPTION and MAIN_ADAPTOR_CLASS_NAME to MAINADPCLSNAM. Any SQL built from
     * these uses the values, not the field names.
     */
    public class Ems{//表：EMSBEAN中的字段
    	public static final String OID = "OID";
        public static final String NAME = "NAME";
        public static final String PARENTOID = "PARENTOID";
        public static final String PRODUCT = "PRODUCT";
        public static final String MOC = "MOC";
        public static final String DBUTIL_NAME = "DBUTILNAME";
        /**
         * The management and state columns up to USAGE_STATE are stored in upper case with their
         * underscores removed.
         */
        public static final String MANAGEDBY = "MANAGEDBY";
        public static final String TIME_ZONE = "TIMEZONE";
        public static final String IS_VISIBLE = "ISVISIBLE";
        public static final String IS_MOVABLE = "ISMOVABLE";
        public static final String ADMINISTRATIVE_STATE = "ADMINISTRATIVESTATE";
        public static final String MANAGEMENT_STATE = "MANAGEMENTSTATE";
        public static final String CONNECTION_STATE = "CONNECTIONSTATE";
        public static final String HAD_FIRST_STARTED = "HADFIRSTSTARTED";
        public static final String MODIFIED_STATE = "MODIFIEDSTATE";
        public static final String USAGE_STATE = "USAGESTATE";
        public static final String EXT_PROPERTIES = "EXTPROPERTIES";
        public static final String VENDOR = "VENDOR";
        /**
         * The field uses mixed case, IPAddress, while its value is the upper-case column
         * IPADDRESS.
         */
        public static final String IPAddress = "IPADDRESS";
        public static final String PORT = "PORT";	//主备同步
        public static final String FTP_PORT = "FTPPORT";
        public static final String VERSION = "VERSION";//Ppu版本
        public static final String UEP_VERSION = "UEPVERSION";//Ems Agent版本
        public static final String FTP_USERNAME = "FTPUSERNAME";
        public static final String FTP_PASSWORD = "FTPPASSWORD";
        /**
         * Port and class-name columns are strings naming columns, not the stored port numbers or
         * classes themselves.
         */
        public static final String JNDI_PORT = "JNDIPORT";
        public static final String MAIN_ADAPTOR_CLASS_NAME = "MAINADPCLSNAM";
        public static final String SUB_ADAPTOR_CLASS_NAMES = "SUBADPCLSNAMS";
        public static final String LOCATION = "LOCATION";
        public static final String POSX = "POSX";
        public static final String POSY = "POSY";
        public static final String LINK_CHECKPERIOD = "LINKCHECKPERIOD";
        public static final String WORKSTATE = "WORKSTATE";
        /**
         * The field is named MEMO but resolves to the DESCRIPTION column.
         */
        public static final String MEMO = "DESCRIPTION";
        /**
         * The auth columns keep their underscore, unlike most columns in this class.
         */
        public static final String AUTH_USERNAME = "AUTH_USERNAME";
        public static final String AUTH_PASSWD = "AUTH_PASSWD";
        
    }
    /**
     * A table identifier that sits outside the Ems column class.
     */
    public static final String OPERATIONPROBLEM = "EMS_OPERATION_PROBLEM";//表：EmsOPEPROBLEM中的字段名称

    /**
     * Parameter key, followed by the string value used with it.
     */
    public static final String  EMS_TYPE = "EMS_TYPE";//NBI Param
	public static final String ZTE_UEP_EMS = "ZTE_UepEMS";

    /**
     * Three parameter keys for the EMS address and ports. These are key names, not addresses or
     * port numbers.
     */
    public static final String EMS_IP = "EMSIPAddress";//NBI Param
    public static final String EMS_EMB_PORT = "EMSEmbPort";//NBI Param
    public static final String EMS_FTP_PORT = "EMSFtpPort";//NBI Param

    /**
     * Parameter key. The two int constants that follow are plain limits of 10 and 5, inlined
     * wherever they are read.
     */
    public static final String EMS_MODEL_FAIL = "EMSModelUpgradeFail";//NBI Param
    public static final int MAX_BK_START_THREAD_NUM = 10;
    public static final int MAX_BK_START_TRY_NUM = 5;

    /**
     * Three version keys that share the HMF_GET_EMS_FTP_ prefix and differ only in the word before
     * _VER.
     */
    public static final String HMF_GET_EMS_FTP_USER_VER = "HMF_GET_EMS_FTP_USER_VER";
    public static final String HMF_GET_EMS_FTP_PASS_VER = "HMF_GET_EMS_FTP_PASS_VER";
    public static final String HMF_GET_EMS_FTP_TYPE_VER = "HMF_GET_EMS_FTP_TYPE_VER";

    // 0：修改无效；1：有效;
	public static final int MODIFIED_EMS_ZERO  = 0;
	/**
	 * With MODIFIED_EMS_ZERO, forms a two-value flag of 0 and 1.
	 */
	public static final int MODIFIED_EMS_ONE  = 1;

	// 1:recreate;2:delete res then create;3:keep res then modify
	public static final int REPORT_RESOURCE_CREATE  = 1;
	/**
	 * Report modes 1, 2 and 3, matching the three cases listed in the comment above them.
	 */
	public static final int REPORT_RESOURCE_DELETE  = 2;
	public static final int REPORT_RESOURCE_UPDATE  = 3;

	//删除资源并发通知类型
	public static final int CLEAR_ONLY_DATABASE = 0;
	/**
	 * Clear types run from 0 to 3. By name, 3 covers both EMS and link, and numerically it equals
	 * 1 | 2.
	 */
	public static final int CLEAR_RESOURCE_EMS = 1;
	public static final int CLEAR_RESOURCE_LINK = 2;
	public static final int CLEAR_RESOURCE_EMS_LINK = 3;

	/**
	 * Three state codes, 0, 1 and 2. They share values with other sets in this class, so they must
	 * not be mixed with them.
	 */
	public static final int APP_ADD_EMS_STATE = 0;
	public static final int APP_REMOVE_EMS_STATE = 1;
	public static final int HMF_ADD_EMS_STATE = 2;

	// 0 未操作
	// 1 激活
	// 2 修改
	// 3 后台激活
	// 4 停止
	// 5 删除
	// 6 模型同步
	public static final int LOCAK_STATE_START  = 1;
    /**
     * Lock states run from 1 to 7 without gaps. Value 7, for background start-stop, goes past the
     * 0 to 6 list in the comment above.
     */
    public static final int LOCAK_STATE_MODIFY = 2;
    public static final int LOCAK_STATE_BK_START = 3;
    public static final int LOCAK_STATE_STOP = 4;
	public static final int LOCAK_STATE_DELETE = 5;
	public static final int LOCAK_STATE_SYN = 6;
	public static final int LOCAK_STATE_BK_START_STOP = 7;

	/***************************告警定义BEGIN*********************/
	public static final short ALARM_SYSTEMTYPE = 6;
	/**
	 * The alarm fields use three different widths (short, int, byte), so a caller must assign each
	 * to a variable of at least that width.
	 */
	public static final int ALARM_CODE = 1024;
	public static final byte ALARM_SEVERITY = 1;
	/**
	 * Names, keys and property strings for the alarm section. Several are dotted keys, which
	 * lookups must match exactly.
	 */
	public static final String HMF_EMS_AGENT_MODEL_VER = "HMFEmsAgentModelVer";
	public static final String HMF_SUB_EMS_MAIN_DOWN = "MAIN_STATE_1";
	public static final String HMF_ACCESS_EMS_AGENT_AUTH_GLOBAL_KEY = "usf.hmf.emsagent.need.auth";
	public static final String HMF_SYN_OMM_FAIL_OPER_PROBLEM = "usf.hmf.synommfail.ope.problem";
	public static final String HMF_EMSAGENT_FIRST_START_IN_SYN_CMD = "usf.hmf.emsagent.first.start.state";
	/***************************告警定义END  *********************/


	}
	/**
	 * Declares no members, so referencing it gives access to nothing.
	 */
	public class EmsStatCode{

	}
}
