/*
 * Declares shared fault-management constants. These are integer message codes for reports (RPT_),
 * commands (CMD_) and replies (ACK_), service request and reply codes, numeric error codes,
 * mailbox name strings, and byte result codes for an operation set. Message codes are grouped in
 * blocks of the 10004xxx range: client reports at 100040xx, NAF reports at 100041xx, and client
 * commands counting down from 10004999, where each reply is its command minus one (10004999
 * answered by 10004998). NAF service calls sit at 100048xx, with deprecated predecessors at
 * 100047xx. No two message codes here share a value, so a new one must take an unused slot.
 */
package com.talletia.ums.api.common.fm.ppu;

public class FmUtil
{
	/**
	 * The constructor does nothing and every member is static, so an instance carries no data.
	 */
	public FmUtil()
	{
	}
	/**
	 * Client report codes start at 10004000 and rise by one per event, leaving 10004003 and
	 * 10004015 unassigned.
	 */
	public static final int RPT_ALARM_RAISE = 10004000;
	public static final int RPT_ALARM_CLEAR = 10004001;
	public static final int RPT_ALARM_CHANGE = 10004002;
	public static final int RPT_COMMENT_CHANGE = 10004004;
	public static final int RPT_NOTIFICATION = 10004005;
	
	
	public static final int RPT_CLEARED_ALARM = 10004006;

    public static final int RPT_SYNC_REQUEST = 10004007;
    
    public static final int RPT_RESTRAIN_RELATION = 10004008;
    
    public static final int RPT_SUBNAME1_CHANGE = 10004009;
    
    public static final int RPT_PATH_CHANGE = 10004010;

    public static final int RPT_BATCH_ALARM = 10004011;
    
    public static final int RPT_ALARM_CUSATTRS_CHANGE = 10004012;
    
    /** client通知controler开始同步服务端清除历史告警的结果 */
    public static final int RPT_CLEAR_HIS_ALARM = 10004013;
    
    /** 按照OMMID清除的动作在客户端上报延迟的话,controller可能要全面刷新 */
    public static final int RPT_SYNC_ALARM_MASK_RULE_BY_OMMID = 10004014;
    
    /** 告警信道连通性变化 */
    public static final int RPT_LINK_CHANGE = 10004016;
    
    
	/** controler 请求同步未确认告警给客户端 */
	public static final int CMD_SYNC_ALARM = 10004999;
	/** 客户端请求同步未确认告警的应答 */
	public static final int ACK_SYNC_ALARM = 10004998;
	/** 清除未清除告警的命令 */
	public static final int CMD_CLEAR_ALARM = 10004997;
	/** 清除未清除告警的应答消息 */
	public static final int ACK_CLEAR_ALARM = 10004996;
	
	/** 为告警添加备注信息的命令 */
	public static final int CMD_COMMENT_ALARM = 10004993;
	/** 为告警添加备注信息的应答消息 */
	public static final int ACK_COMMENT_ALARM = 10004992;
	
	/** 屏蔽功能与过滤分开,如果专业需要只是屏蔽而不需要过滤就请考虑采用下面3个消息 */
    /** 请求为告警添加屏蔽规则 */
    public static final int CMD_ADD_MASK_RULE = 10004991;
	/** 请求取消告警的屏蔽规则 */
    public static final int CMD_DEL_MASK_RULE = 10004990;
	/** 请求同步告警的屏蔽规则 */
    public static final int CMD_SYNC_MASK_RULE = 10004985;
    

	/** 当前页查询命令 */
	public static final int CMD_SYNC_HIS_ALARM = 10004989;
	/** 当前页查询、总页数查询的应答消息 */
	public static final int ACK_SYNC_HIS_ALARM = 10004988;
	/** 清除历史告警命令 */
	public static final int CMD_CLEAR_HIS_ALARM = 10004987;
	/** 清除历史告警的应答 */
	public static final int ACK_CLEAR_HIS_ALARM = 10004986;

	/** 查询可修改的故障原因 */
	public static final int CMD_SYNC_MODIFIABLE_PROBABLECAUSE = 10004983;
	/** 查询可修改故障原因的应答 */
	public static final int ACK_SYNC_MODIFIABLE_PROBABLECAUSE = 10004982;
	
    /** mailbox for nafreporter */
	public static final String FM_NAF_EMB_MAILBOX = "FM_NAF_MAILBOX";
    
	
	/**
	 * NAF report codes keep the client offset for the first three events: raise, clear and change
	 * are 10004100 to 10004102 against 10004000 to 10004002.
	 */
	public static final int RPT_NAF_ALARM_RAISE = 10004100;
	public static final int RPT_NAF_ALARM_CLEAR = 10004101;
	public static final int RPT_NAF_ALARM_CHANGE = 10004102;	
	public static final int RPT_NAF_ACK_STATE_CHANGE = 10004103;
	public static final int RPT_NAF_COMMENT_CHANGE = 10004104;	
	public static final int RPT_NAF_NOT_FOUND_ALARM_CLEAR = 10004105;
	public static final int RPT_NAF_NOTIFICATION = 10004106;
	/**
	 * Despite lacking the NAF prefix, this value lies in the NAF report block, unlike
	 * RPT_CLEARED_ALARM at 10004006.
	 */
	public static final int RPT_CLEARED_ALARM_RAISE = 10004107;
	/**
	 * 10004108 and 10004109 are unassigned, so the NAF block jumps from 10004107 to 10004110.
	 */
	public static final int RPT_NAF_PATH_CHANGE= 10004110;
	public static final int RPT_NAF_ALARM_CUSATTRS_CHANGE = 10004111;
	public static final int RPT_NAF_ALARM_VISIBLE_STATE_CHANGE = 10004112;
	
	public static final int RPT_NAF_DELETE_HISTORY_ALARM = 10004113;
	public static final int RPT_NAF_REBUILD_ALARM_LIST=10004114;
	
	public static final int RPT_NAF_ACK_CLEARANCE=10004115;
	public static final int RPT_NAF_RESTRAIN_RELATION = 10004116;
	
	public static final int RPT_NAF_SUBNAME1_CHANGE = 10004117;
	
	public static final int RPT_NAF_HIS_COMMENT_CHANGE = 10004118;
	public static final int RPT_NAF_HIS_ACK_STATE_CHANGE = 10004119;
	
	public static final int RPT_NAF_ALARM_CORRELATION_CREATE = 10004120;
	
	
	/**
	 * In the 100048xx block each reply is its request plus one. For example, 10004801 is answered
	 * by 10004802 and 10004805 by 10004806.
	 */
	public static final int SERVICE_CMD_NAF_GET_CURRENT_ALARM = 10004801;
	public static final int SERVICE_ACK_NAF_GET_ALARM_LIST = 10004802;
	
	public static final int SERVICE_CMD_NAF_GET_HISTORY_ALARM =	10004803;
	public static final int SERVICE_ACK_NAF_GET_HISTORY_ALARM = 10004804;
	
	public static final int SERVICE_CMD_NAF_GET_CURRENT_ALARM_COUNT = 10004805;
	public static final int SERVICE_ACK_NAF_GET_CURRENT_ALARM_COUNT = 10004806;
	
	/**
	 * The assign and deassign pairs follow the same request-plus-one rule: 10004815 to 10004816,
	 * and 10004817 to 10004818.
	 */
	public static final int CMD_NAF_ASSIGN_ASAP = 10004815;
	public static final int ACK_NAF_ASSIGN_ASAP = 10004816;
	public static final int CMD_NAF_DEASSIGN_ASAP = 10004817;
	public static final int ACK_NAF_DEASSIGN_ASAP = 10004818;
	
	/** @deprecated use {@link #SERVICE_CMD_NAF_CLEAR_ALARM}  */
	@Deprecated
	public static final int CMD_NAF_CLEAR_ALARM =	10004799;
	/**
	 * The deprecated 100047xx pairs count down, with the reply one less than the request (10004799
	 * then 10004798). Their replacements count up (10004813 then 10004814), so a reply code cannot
	 * be derived from a request code by one rule across both sets.
	 */
	public static final int SERVICE_CMD_NAF_CLEAR_ALARM =	10004813;
	/** @deprecated use {@link #SERVICE_ACK_NAF_CLEAR_ALARM}  */
	 @Deprecated
	public static final int ACK_NAF_CLEAR_ALARM =	10004798;
	public static final int SERVICE_ACK_NAF_CLEAR_ALARM = 10004814;
	
	/** @deprecated use {@link #SERVICE_CMD_NAF_ACK_ALARM}  */
	@Deprecated
	public static final int CMD_NAF_ACK_ALARM =	10004797;
	public static final int SERVICE_CMD_NAF_ACK_ALARM =	10004811;
	/** @deprecated use {@link #SERVICE_ACK_NAF_ACK_ALARM}  */
	@Deprecated
	public static final int ACK_NAF_ACK_ALARM =	10004796;
	public static final int SERVICE_ACK_NAF_ACK_ALARM =	10004812;
	
	/** @deprecated use {@link #SERVICE_CMD_NAF_COMMENT_ALARM}  */
	@Deprecated
	public static final int CMD_NAF_COMMENT_ALARM =	10004795;
	public static final int SERVICE_CMD_NAF_COMMENT_ALARM =	10004809;
	/** @deprecated use {@link #SERVICE_ACK_NAF_COMMENT_ALARM}  */
	@Deprecated
	public static final int ACK_NAF_COMMENT_ALARM =	10004794;
	public static final int SERVICE_ACK_NAF_COMMENT_ALARM =	10004810;
	
	/** @deprecated use {@link #SERVICE_CMD_NAF_GET_ALARMLIST}  */
	@Deprecated
	public static final int CMD_NAF_GET_ALARM_LIST = 10004793;
	/**
	 * The replacement for CMD_NAF_GET_ALARM_LIST (10004793) is 10004807, and its reply 10004808 is
	 * declared separately below.
	 */
	public static final int SERVICE_CMD_NAF_GET_ALARMLIST =	10004807;
	/** @deprecated use {@link #SERVICE_ACK_NAF_GET_ALARMLIST}  */
	 @Deprecated
	public static final int ACK_NAF_GET_ALARM_LIST = 10004792;
	public static final int SERVICE_ACK_NAF_GET_ALARMLIST	= 10004808;
	
	/**
	 * The asynchronous pairs continue the request-plus-one rule past the highest synchronous code
	 * 10004818, running from 10004819 to 10004822.
	 */
	public static final int SERVICE_CMD_NAF_ASYN_GET_ALARMLIST = 10004819;
	public static final int SERVICE_ACK_NAF_ASYN_GET_ALARMLIST = 10004820;
	public static final int SERVICE_CMD_NAF_ASYN_GET_CURRENTALARM = 10004821;
	public static final int SERVICE_ACK_NAF_ASYN_GET_CURRENTALARM = 10004822;
	
	
	/**设置专业SNMP告警接收开关请求*/
	public static final int SERVICE_SET_SNMP_ENABLE_STATE = 10004900;

	/*驻留在请求服务端的应答消息码 */
	public static final int SERVICE_ACK_SET_SNMP_ENABLE_STATE = 10004901;


	/**
	 * Error codes are small integers in the 5000s, a space separate from the 10004xxx message
	 * codes. 5061 and 5062 sit next to each other for the acknowledged and unacknowledged cases.
	 */
	public static final int NAF_ERRORCODE_NO_SUCH_ALARM = 5001;
	public static final int NAF_ERRORCODE_ALARM_HASBEEN_ACKED =5061;
	public static final int NAF_ERRORCODE_COMMON_ERROR =5304;	
	/**
	 * 5063 and 5064 follow 5062, so the acknowledgement-related codes run from 5061 to 5064.
	 */
	public static final int NAF_ERRORCODE_UNACK_SYSTEMID_NOT_CONSIST=5063;
	public static final int NAF_ERRORCODE_UNACK_USERID_NOT_CONSIST=5064;
	public static final int NAF_ERRORCODE_ALARM_HASBEEN_UNACKED = 5062;
	
	public static final int CLIENT_ERRORCODE_INVALID_POSITION_ATTR_NAME = 5323;
//	定位属性名称无效
	public static final int CLIENT_ERRORCODE_INVALID_POSITION_ATTR_TYPE = 5324;
//	定位属性类型无效
	
	/** 查询历史告警时的错误码 */
	public static final int NAF_ERRORCODE_GETHISALARM_COUNT_OVER=5401;               //超过单次查询条数最大值^
	public static final int NAF_ERRORCODE_GETHISALARM_TIMEERRO=5402;                 //查询开始时间大于查询结束时间^
	public static final int NAF_ERRORCODE_GETHISALARM_REQUEST_OVER=5403; //每次查询，只允许存在1 个查询请求，如已存在查询请求，则不处理后续查询任务
	public static final int NAF_ERRORCODE_GETHISALARM_ALARMCODERROR = 5404; //查询的告警代码中有非法的告警代码（有的告警代码根本不是属于专业的）
	
	
	/*告警风暴*/
	public static final int NAF_ERRORCODE_BUSSINESS_ALARM_STORM_START = 5339;
	/**
	 * Storm start and end use consecutive codes, 5339 then 5340.
	 */
	public static final int NAF_ERRORCODE_BUSSINESS_ALARM_STORM_END = 5340;
	
	/**告警导入时，文件关键字格式错误返回值*/
	public static final int IMPORTNE_ERRORCODE_FILEFORMART = 9000;
	
	/** mailbox for naf. */
	@Deprecated
	public static final String FM_NAF_MML_MAILBOX = "FM_NAF_MML_MAILBOX";
	
	/**
	 * The MML report codes form their own 100043xx block and are deprecated along with
	 * FM_NAF_MML_MAILBOX.
	 */
	@Deprecated
	public static final int RPT_NAF_MML_ALARM_RAISE = 10004300;
	@Deprecated
	public static final int RPT_NAF_MML_ALARM_CLEAR = 10004301;
	
	/**
	 * Mailboxes are identified by string constants rather than numeric codes; each value here ends
	 * in MAILBOX.
	 */
	public static final String FM_EMF_EMB_MAILBOX = "FM_EMF_MAILBOX";
	
	public final static String FM_API_EMB_MAILBOX = "FM_API_MAILBOX";
    /**
     * This is the only code in the 100042xx block, declared next to the API mailbox.
     */
    public final static int RPT_API_ALARMBOX_SMS = 10004200;
    
    
    	
    /** 说明整个的操作都是成功的； */
	public static final byte OPERATION_SUCCESSED 			 =  0;
	/** 说明整个的操作都是失败的； */
	public static final byte OPERATION_FAILED 			   =  1;
	/** 说明该操作集的操作有些是成功，有些则是失败的； */
	public static final byte OPERATION_PARTIALLY_FAILED  =  2;
	/** 说明该操作集的操做是NAF系统所不支持的； */
	public static final byte OPERATION_NOT_SUPPORTED  =  3;
	
	/**
	 * Unlike the mailbox strings above, this value does not end in MAILBOX and uses a UCA_FM_
	 * prefix.
	 */
	public static final String SEVERITY_COLOR_KEY = "UCA_FM_SEVERITY_COLOR";
}
